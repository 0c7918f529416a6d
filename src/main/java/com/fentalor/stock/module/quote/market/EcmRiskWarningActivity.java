/*
 * Shows the risk warning step of an ECM subscription and sends the order once the user has signed.
 * The Intent supplies the offering, an optional existing record, the quantity and capital account
 * info. The page loads risk tips into a web view, builds a clickable agreement sentence from the
 * offering's letters and an independence declaration, and asks for a typed name. On submit it
 * checks the name and the checkbox, has the user set a trade password if none is set, and then
 * posts either a new application or a change to an existing one. Both requests handle their
 * results the same way: on success they open the record list and close with RESULT_OK; code 100058
 * leads to trade login and one resubmission; code 409919 shows a balance shortfall dialog.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.base.PdfActivity;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.CancelEcmResult;
import com.fentalor.stock.module.quote.api.bean.CaptitalAccountInfo;
import com.fentalor.stock.module.quote.api.bean.ECMRecordInfo;
import com.fentalor.stock.module.quote.api.bean.EcmInfo;
import com.fentalor.stock.module.quote.api.bean.EcmSubInfo;
import com.fentalor.stock.module.quote.api.response.EcmApplyResponse;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DecimalUtil;

import java.util.Iterator;
import java.util.List;

@Deprecated
public class EcmRiskWarningActivity extends BaseActivity implements TextWatcher,
        CompoundButton.OnCheckedChangeListener {

    private TextView subscribeButton;
    private YXWebView riskTipsWebView;
    private EditText signatureEdit;
    private CheckBox agreeCheckBox;
    private TextView agreementText;

    /**
     * Required input: initBaseData closes the page when it is missing, and the amount, fee,
     * currency, letters and signer name all come from it.
     */
    private EcmInfo ecmInfo;
    private ECMRecordInfo recordInfo;
    private String moneyUnit;
    /**
     * Kept as a string from the offering and parsed with Double.parseDouble only when the
     * shortfall dialog is built.
     */
    private String subMoney;
    /**
     * Passed in as a string extra and sent unchanged to both the apply and modify requests.
     */
    private String applyQuantity;
    private CaptitalAccountInfo captitalAccountInfo;
    private String ecmId;
    private String applyId;//申购记录id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_warning;
    }

    @Override
    protected void initBaseData() {
        Intent intent = getIntent();
        // Each value is read from Intent extras under fixed keys; only ecmInfo is checked before
        // use.
        ecmInfo = (EcmInfo) intent.getSerializableExtra("ecmInfo");
        recordInfo = (ECMRecordInfo) intent.getSerializableExtra("recordInfo");
        applyQuantity = intent.getStringExtra("applyQuantity");
        captitalAccountInfo = (CaptitalAccountInfo) intent.getSerializableExtra("captitalAccountInfo");
        // Finish and return at once, because every line below dereferences ecmInfo.
        if (ecmInfo == null) {
            finish();
            return;
        }
        subMoney = ecmInfo.getSubMoney();
        ecmId = ecmInfo.getEcmId();
        if(recordInfo != null){
            applyId = recordInfo.getApplyId();
        }
        moneyUnit = StockUtils.getCurrencyName(this, ecmInfo.getMoneyType());
        // && binds tighter than ||, so the page closes if subMoney or applyQuantity is empty, or
        // if both ecmId and applyId are empty. Either id is enough, since apply sends ecmId and
        // modify sends applyId.
        if (TextUtils.isEmpty(subMoney)
                || TextUtils.isEmpty(applyQuantity)
                || TextUtils.isEmpty(ecmId) && TextUtils.isEmpty(applyId)) {
            //关键参数为空则退出页面
            finish();
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();

        subscribeButton = findViewById(R.id.tv_subscribe_now);
        riskTipsWebView = findViewById(R.id.mRiskTipsTv);
        signatureEdit = findViewById(R.id.mSignatureEt);
        agreeCheckBox = findViewById(R.id.mCheckboxImage);
        agreementText = findViewById(R.id.mCheckboxAgreement);

        agreeCheckBox.setOnCheckedChangeListener(this);

        initRiskWebView();

        refreshViews();

        //恢复到初始状态
        agreeCheckBox.setChecked(false);
        // The button stays enabled whatever the checkbox state; onSubmitClick checks the name and
        // the checkbox on each tap instead.
        subscribeButton.setEnabled(true);

        subscribeButton.setOnClickListener(this::onSubmitClick);
        // Tapping the label text flips the checkbox, so the label acts as part of the box.
        agreementText.setOnClickListener(this::toggleAgreement);
    }

    /**
     * 跳转入金页面
     */
    private void openDepositPage(MaterialDialog dialog, View view) {
        // Opens the deposit page in a titled web view on the trade host, then dismisses the
        // shortfall dialog that launched it.
        CommonWebViewActivity.openTitledUrl(this,
                getString(R.string.op_deposit),
                ServerUrls.buildTradeUrl("/transaction/open-account-sg/deposit.html#/"));
        dialog.dismiss();
    }

    /**
     * Inverts the checkbox; setChecked also notifies the listener registered in initBaseView.
     */
    private void toggleAgreement(View view) {
        if(agreeCheckBox.isChecked()){
            agreeCheckBox.setChecked(false);
        }else{
            agreeCheckBox.setChecked(true);
        }
    }

    private void refreshViews() {
        if (ecmInfo == null) {
            return;
        }
        // Risk tip content comes from the trade host's generator page; initRiskWebView keeps its
        // links inside the same web view.
        riskTipsWebView.loadUrl(ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=ECM01"));
        agreementText.setText(buildAgreementText());
        agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what lets the ClickableSpans from buildAgreementText receive taps,
        // and the transparent highlight hides the tap background.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        signatureEdit.setHint(String.format(getResources().getString(R.string.please_input_your_name_here), ecmInfo.getDefineName()));
    }

    /**
     * 添加一个超出余额的弹窗
     */
    private void showBalanceNotEnoughDialog() {
        MaterialDialog dialog = DialogHelper.createCustomLayoutDialog(this, R.layout.ipo_balance_not_enough_dialog,
                false, false);

        GapLayout mSubscribeTotalMoney = (GapLayout)dialog.findViewById(R.id.gap_subscribe_total_money);
        GapLayout mFinanceInterest = (GapLayout)dialog.findViewById(R.id.gap_finance_interest);
        GapLayout mGapAvailableMoney = (GapLayout)dialog.findViewById(R.id.gap_available_money);
        GapLayout mGapMarginMoney = (GapLayout)dialog.findViewById(R.id.gap_margin_money);

        // The interest row is hidden; this dialog shows only total, available and shortfall.
        mFinanceInterest.setVisibility(View.GONE);

        TextView mCancelBtn = dialog.findViewById(R.id.cancel_btn);
        TextView mConfirmBtn = dialog.findViewById(R.id.confirm_btn);
        // Buttons are wired before the null check below, so they work even when the amount rows
        // cannot be filled in.
        mCancelBtn.setOnClickListener(view -> dialog.dismiss());
        mConfirmBtn.setOnClickListener(view -> openDepositPage(dialog, view));

        // With no offering or account info the rows keep the values from the layout.
        if(ecmInfo == null ||captitalAccountInfo == null){
            return;
        }

        // Total due is the amount plus the fee; for example subMoney "1000" with a fee of 5 gives
        // 1005.
        double subscribeTotalMoney = DecimalUtil.add2(Double.parseDouble(subMoney), ecmInfo.getEcmFee());
        double availableMoney;
        // When changing an existing record, the amount it already holds counts as available:
        // balance 500 plus record total 300 gives 800, so the shortfall on 1005 is 205.
        if (recordInfo == null) {
            availableMoney = Double.parseDouble(captitalAccountInfo.getYxIpoBalance());
        } else {
            availableMoney = DecimalUtil.add2(Double.parseDouble(captitalAccountInfo.getYxIpoBalance()), recordInfo.getTotalAmount());
        }
        double marginMoney = DecimalUtil.subtract2(subscribeTotalMoney, availableMoney);
        // Only the total row gets its key set here; the other rows keep their keys from the
        // layout.
        mSubscribeTotalMoney.setKey(getResources().getString(R.string.subscribe_total_money));
        mSubscribeTotalMoney.setValue1(CommonUtils.formatDecimal(2, subscribeTotalMoney) + moneyUnit);
        mGapAvailableMoney.setValue1(CommonUtils.formatDecimal(2, availableMoney) + moneyUnit);
        mGapMarginMoney.setValue1(CommonUtils.formatDecimal(2, marginMoney) + moneyUnit);
    }


    /**
     * Sends a new application with the trimmed name read at send time, plus amount, quantity and
     * ecmId. canRetry is true for a user tap and false for the resubmission after trade login.
     */
    private void submitEcmApply(boolean canRetry) {
        String applyUserName = signatureEdit.getText().toString().trim();
        new IPOLoader().postEcmApply(
                        subMoney,
                        applyQuantity,
                        ecmId,
                        applyUserName,
                        "3",
                        canRetry, 2)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<EcmApplyResponse>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<EcmApplyResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            // On success the record list opens, then RESULT_OK tells the caller
                            // the application went through before this page closes.
                            NewStockSubscribeRecordActivity.start(EcmRiskWarningActivity.this, 1);
                            DialogHelper.showErrorToast(getString(R.string.ecm_apply_commit_success));

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Code 100058 opens the trade login dialog and, once login succeeds,
                            // resends with canRetry false; code 409919 shows the shortfall dialog;
                            // any other failure shows the server message.
                            if (response.getCode() == 100058) {
                                UserUtil.showTradeLoginDialog(EcmRiskWarningActivity.this, new UserUtil.TradeCallback() {
                                    @Override
                                    public void onSuccess() {
                                        submitEcmApply(false);
                                    }
                                });

                            } else if (response.getCode() == 409919) {
                                showBalanceNotEnoughDialog();
                            } else {
                                DialogHelper.showMessage(response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as submitEcmApply, but it sends applyId to change an existing record instead of
     * ecmId, and it sends no extra type argument.
     */
    private void submitEcmModify(boolean canRetry) {
        String applyUserName = signatureEdit.getText().toString().trim();
        new IPOLoader().postEcmModify(
                        applyId,
                        subMoney,
                        applyQuantity,
                        applyUserName,
                        canRetry, 2)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<CancelEcmResult>>() {

                    @Override
                    public void onNext(BaseResponse<CancelEcmResult> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            NewStockSubscribeRecordActivity.start(EcmRiskWarningActivity.this, 1);
                            DialogHelper.showErrorToast(getString(R.string.ecm_apply_commit_success));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Failure handling mirrors submitEcmApply, resending through this
                            // method after trade login.
                            if (response.getCode() == 100058) {
                                UserUtil.showTradeLoginDialog(EcmRiskWarningActivity.this, new UserUtil.TradeCallback() {
                                    @Override
                                    public void onSuccess() {
                                        submitEcmModify(false);
                                    }
                                });

                            } else if (response.getCode() == 409919) {
                                showBalanceNotEnoughDialog();
                            } else {
                                DialogHelper.showMessage(response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * An empty name and an unchecked box both show the same prompt and stop before any request.
     */
    private void onSubmitClick(View view) {
        if (TextUtils.isEmpty(signatureEdit.getText().toString().trim())) {
            DialogHelper.showMessageRes(R.string.ecm_risk_check);
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            DialogHelper.showMessageRes(R.string.ecm_risk_check);
            return;
        }
        // With a trade password already set the order goes out directly; otherwise the user is
        // asked to set one, and the order is sent only when that succeeds.
        if (SingleManager.getUserInfo().isTradePassword()) {
            // applyId is set only when a record was passed in, so empty means a new application
            // and non-empty means a change.
            if (TextUtils.isEmpty(applyId)) {
                submitEcmApply(true);
            } else {
                submitEcmModify(true);
            }
        } else {
            UserUtil.showSetTradePwdDialog(EcmRiskWarningActivity.this, new UserUtil.TradeCallback() {
                @Override
                public void onSuccess() {
                    if (TextUtils.isEmpty(applyId)) {
                        submitEcmApply(true);
                    } else {
                        submitEcmModify(true);
                    }
                }

                // Failure does nothing here; shouldToastError returning true asks the helper to
                // show the error.
                @Override
                public void onFailed(int code, String msg) {

                }

                @Override
                public boolean shouldToastError() {
                    return true;
                }
            });
        }
    }

    /**
     * Builds the sentence in two passes: the first filters and joins the letter names into text,
     * the second finds each name in the formatted text and makes it coloured and clickable.
     */
    private SpannableString buildAgreementText() {
        if (ecmInfo == null) {
            return null;
        }
        StringBuilder lettersBuilder = new StringBuilder();
        List<EcmInfo.EcmLetter> letters = ecmInfo.getEcmLetterList();
        // Letters without a name or URL are removed from the offering's own list, so the second
        // pass below sees only the letters that were joined.
        if (letters != null) {
            Iterator<EcmInfo.EcmLetter> iter = letters.iterator();
            while (iter.hasNext()) {
                EcmInfo.EcmLetter letter = iter.next();
                //过滤不符合条件的信函
                if (TextUtils.isEmpty(letter.getPlaceLetterName()) || TextUtils.isEmpty(letter.getPlaceLetterUrl())) {
                    iter.remove();
                    continue;
                }
                // The stored name is replaced with a chevron-wrapped version, so the text searched
                // for later is exactly what was appended.
                letter.setPlaceLetterName(getString(R.string.left_chevron) + letter.getPlaceLetterName() + getString(R.string.right_chevron));
                lettersBuilder.append(letter.getPlaceLetterName());
                // Names are joined with "、", and the last one gets the last_commma string; for
                // letters A and B the text reads ‹A›、‹B› followed by that string.
                if (iter.hasNext()) {
                    lettersBuilder.append("、");
                } else {
                    lettersBuilder.append(getString(R.string.last_commma));
                }
            }
        }

        // The template receives the joined letter names and the declaration title, in that order.
        String agreement = String.format(getResources().getString(R.string.ecm_agreement_str), lettersBuilder.toString(), getString(R.string.ecm_Independence_declaration));
        SpannableString spannableString = new SpannableString(agreement);
        if (letters != null) {
            for (int i = 0; i < letters.size(); i++) {
                EcmInfo.EcmLetter letter = letters.get(i);
                //处理信函部分
                String letterName = letter.getPlaceLetterName();

                // indexOf finds the first occurrence of the name, and both spans cover that range
                // only.
                int slowNIndex = agreement.indexOf(letterName);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorSure));
                ClickableSpan blueSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String url = letter.getPlaceLetterUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // URLs ending in .pdf open in the PDF viewer; all others open in the web
                        // view.
                        if (url.endsWith(".pdf")) {
                            PdfActivity.openTitledUrl(EcmRiskWarningActivity.this, "", url);
                        } else {
                            CommonWebViewActivity.openTitledUrl(EcmRiskWarningActivity.this, "", url);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drops the default link underline, so the link shows only as coloured
                        // text.
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(redSpan, slowNIndex, slowNIndex + letterName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(blueSpan, slowNIndex, slowNIndex + letterName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        //处理独立陈述书部分
        int iIndex = agreement.indexOf(getString(R.string.ecm_Independence_declaration));
        // The declaration URL is built at click time from ecmId, the fee, applyQuantity and the
        // offering's amount.
        ClickableSpan iSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebViewActivity.openTitledUrl(EcmRiskWarningActivity.this, "", new EcmSubInfo(ecmId,
                        ecmInfo.getEcmFee(),
                        applyQuantity,
                        ecmInfo.getSubMoney()).buildIndependenceUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The declaration title gets the same colour and click treatment as the letter names,
        // found by its first occurrence.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorSure)), iIndex, iIndex + getString(R.string.ecm_Independence_declaration).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(iSpan, iIndex, iIndex + getString(R.string.ecm_Independence_declaration).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Each URL the risk page navigates to is loaded into the same web view, and the listener
     * returns true.
     */
    private void initRiskWebView() {
        riskTipsWebView.init(this, new YXWebView.WebViewListener() {
            @Override
            public boolean shouldOverrideUrl(YXWebView webView, String url) {

                webView.loadUrl(url);
                return true;
            }

        });
    }
}
