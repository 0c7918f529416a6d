/*
 * Shows one IPO application loaded by its applyId, and lets the user change it, apply again or
 * cancel it. initBaseData reads the extras, and initBaseView wires the buttons and starts
 * loadRecord. Each successful load passes the record to showRecord, which keeps it in the record
 * field and fills every row. Change and re-apply both open the subscribe page with that record;
 * cancelApply sends a cancel and reloads on success. All three actions do nothing until a record
 * has loaded.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.ActivityNewStockSubscribeRecordDetailBinding;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.IpoRecordInfo;
import com.fentalor.stock.module.quote.api.bean.ModifyIpoResult;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseBindActivity;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One IPO application (extras "applyId" and "applyMode": 1 cash, 2 financing): what was applied
 * for and its state. While the offer is open it can be changed (on the subscribe page) or
 * cancelled; after a failed application it can be applied for again.
 */
public class NewStockSubscribeRecordDetailActivity extends BaseBindActivity<ActivityNewStockSubscribeRecordDetailBinding> {
    /**
     * Read once from the intent and sent as the only parameter of every record load.
     */
    private String applyId;
    /**
     * Used only to decide whether the financing rows show: "2" shows them even when the record's
     * own apply type is not 2.
     */
    private String applyMode;
    /**
     * Null until the first successful load. The change, re-apply and cancel actions return early
     * while it is null, and each later load replaces it.
     */
    private IpoRecordInfo record;

    @Override
    protected void initBaseData() {
        super.initBaseData();
        applyId = getIntent().getStringExtra("applyId");
        applyMode = getIntent().getStringExtra("applyMode");
        // Without an id there is no record to load, so the page closes.
        if (applyId == null) {
            finish();
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // Only pull refresh is used; it reloads the same applyId, and loadRecord's doFinally ends
        // it.
        mViewBinding.refreshLayout.setEnableLoadMore(false);
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> loadRecord());
        // Change and re-apply share one handler that opens NewStockSubscribeActivity with the
        // loaded record. Which of the two buttons shows depends on the record's canModify and
        // canReconfirm flags.
        mViewBinding.changeText.setOnClickListener(this::openSubscribePage);
        mViewBinding.reconfirmText.setOnClickListener(this::openSubscribePage);
        // Cancelling asks first. Only the confirm button runs cancelApply; the cancel button has
        // no action.
        mViewBinding.revocationText.setOnClickListener(v -> DialogHelper.showConfirmDialogWithTitle(this,
                getString(R.string.ipo_record_cancel_confirm), getString(R.string.confirm), this::cancelApply, getString(R.string.cancel), null));
        loadRecord();
    }

    private void loadRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        // doFinally ends the pull refresh after success, error or disposal, so neither onNext nor
        // the error handler has to.
        new IPOLoader().getIPORecordInfo(params).compose(bindToLifecycle())
                .doFinally(() -> mViewBinding.refreshLayout.finishRefresh())
                .subscribe(new NetworkErrorHandler<BaseResponse<IpoRecordInfo>>() {
                    @Override
                    public void onNext(BaseResponse<IpoRecordInfo> response) {
                        super.onNext(response);
                        // A failed reply or one without data shows the server message and leaves
                        // the page as it was, with the previous record still in place.
                        if (response.isSuccess() && response.getData() != null) {
                            showRecord(response.getData());
                        } else {
                            DialogHelper.showMessage(response.getMsg());
                        }
                    }
                });
    }

    private void showRecord(IpoRecordInfo info) {
        record = info;
        // Every money row below appends this currency name through the num_unit format, after the
        // amount is formatted by formatDecimal with two places.
        String currency = StockUtils.getCurrencyName(this, info.getMoneyType());
        mViewBinding.stockNameText.setText(CommonUtils.orDash(info.getStockName()));
        mViewBinding.stockCodeText.setText(String.format("(%s)", CommonUtils.orDash(info.getStockCode())));
        mViewBinding.statusNameText.setText(CommonUtils.orDash(info.getStatusName()));
        mViewBinding.statusDetailText.setText(CommonUtils.orDash(info.getStatusDetail()));
        mViewBinding.typeGap.setKey(getString(R.string.ipo_record_type));
        mViewBinding.typeGap.setValue1(CommonUtils.orDash(info.getApplyTypeName()));
        mViewBinding.stockNumGap.setKey(getString(R.string.ipo_record_quantity));
        mViewBinding.stockNumGap.setValue1(String.format(getString(R.string.num_unit), info.getApplyQuantity(), getString(R.string.stock_unit)));
        mViewBinding.totalMoneyGap.setKey(getString(R.string.ipo_record_amount));
        mViewBinding.totalMoneyGap.setValue1(String.format(getString(R.string.num_unit), CommonUtils.formatDecimal(2, info.getApplyAmount()), currency));
        mViewBinding.timeGap.setKey(getString(R.string.ipo_record_apply_time));
        mViewBinding.timeGap.setValue1(CommonUtils.orDash(info.getApplyTime()));
        mViewBinding.endTimeGap.setKey(getString(R.string.ipo_record_end_time));
        mViewBinding.endTimeGap.setValue1(CommonUtils.orDash(info.getEndTime()));
        mViewBinding.publishedTimeGap.setKey(getString(R.string.announce_the_successful_signing));
        mViewBinding.publishedTimeGap.setValue1(CommonUtils.orDash(info.getPublishTime()));
        mViewBinding.holdStockNumGap.setKey(getString(R.string.get_signing_num));
        // The allotted quantity is turned into text by concatenation before formatting, so it
        // shows as the plain number.
        mViewBinding.holdStockNumGap.setValue1(String.format(getString(R.string.unit_amount), info.getAllottedQuantity() + ""));
        mViewBinding.returnMoneyGap.setKey(getString(R.string.ipo_record_refund));
        mViewBinding.returnMoneyGap.setValue1(String.format(getString(R.string.num_unit), CommonUtils.formatDecimal(2, info.getRefundAmount()), currency));
        mViewBinding.commissionChargeKeyText.setText(R.string.ipo_record_fee);
        mViewBinding.commissionChargeValueText.setText(String.format(getString(R.string.num_unit), CommonUtils.formatDecimal(2, info.getHandlingFee()), currency));
        // Financing applications show their cash and interest; cash ones hide both.
        boolean financing = info.getApplyType() == 2 || "2".equals(applyMode);
        // The flag is true when either the record's apply type is 2 or the page was opened with
        // applyMode "2", so a page opened for financing shows these rows even if the record says
        // otherwise.
        mViewBinding.financeInterestAmountLayout.setVisibility(financing ? View.VISIBLE : View.GONE);
        mViewBinding.financePropertyLayout.getRoot().setVisibility(financing ? View.VISIBLE : View.GONE);
        // Both amounts are filled even when their rows are hidden, so a later change of visibility
        // is enough to show them.
        mViewBinding.financeInterestAmountValueText.setText(String.format(getString(R.string.num_unit), CommonUtils.formatDecimal(2, info.getFinancingAmount()), currency));
        mViewBinding.moneyValueText.setText(String.format(getString(R.string.num_unit), CommonUtils.formatDecimal(2, info.getCash()), currency));
        // Change and cancel sit in one layout, shown only while the record allows changes;
        // re-apply has its own flag.
        mViewBinding.changeAndRevocationLayout.setVisibility(info.isCanModify() ? View.VISIBLE : View.GONE);
        mViewBinding.reconfirmText.setVisibility(info.isCanReconfirm() ? View.VISIBLE : View.GONE);
    }

    /**
     * The view argument only lets this serve as a click listener. The subscribe page gets the
     * whole record as the "ipoRecordInfo" extra.
     */
    private void openSubscribePage(View view) {
        if (record == null) {
            return;
        }
        Intent intent = new Intent(this, NewStockSubscribeActivity.class);
        intent.putExtra("ipoRecordInfo", record);
        startActivity(intent);
    }

    /** Action type 1 cancels the application (0 changes it). */
    private void cancelApply() {
        if (record == null) {
            return;
        }
        // Sends action type 1 with the applied quantity and null as the last argument. On success
        // the record is reloaded, so the status and the buttons follow the server's new state.
        new IPOLoader().modifyIpo(1, record.getApplyId(), record.getApplyQuantity(), null)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<ModifyIpoResult>>() {
                    @Override
                    public void onNext(BaseResponse<ModifyIpoResult> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            loadRecord();
                        } else {
                            // On failure the server message shows and the page keeps the record as
                            // loaded.
                            DialogHelper.showMessage(response.getMsg());
                        }
                    }
                });
    }
}
