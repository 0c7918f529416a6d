/*
 * Reacts to the server's answer to an order modification on the presenter's activity. Success
 * shows a toast, sets RESULT_OK and finishes the activity. Code 100058 opens the trade login
 * dialog and retries through ModifyRetryCallback. Code 407295 asks for confirmation and can
 * resubmit with the force flag, and any other code shows a failure dialog. The presenter, loading
 * dialog, order number and request are kept so that either retry path can call modifyOrder2 again
 * with the same arguments.
 */
package com.fentalor.stock.module.trade.order;

import android.app.Activity;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.api.request.ModifyOrderRequest;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.model.http.engine.base.BaseResponse;

class ModifyOrderObserver extends NetworkErrorHandler<BaseResponse<Object>> {
    final OrderPresenter presenter;
    final CommonDialog commonDialog;
    final long entrustNo;
    final ModifyOrderRequest request;

    ModifyOrderObserver(OrderPresenter presenter, CommonDialog commonDialog, long entrustNo, ModifyOrderRequest request) {
        this.presenter = presenter;
        this.commonDialog = commonDialog;
        this.entrustNo = entrustNo;
        this.request = request;
    }

    /**
     * Sets the flag on the caller's request object itself, so the flag stays set for any later
     * resend of that same object. modifyOrder2 then subscribes a new observer.
     */
    private void resubmitForced(ModifyOrderRequest request, long orderID, CommonDialog loadingDialog) {
        request.setForceEntrustFlag(true);
        presenter.modifyOrder2(orderID, request, loadingDialog);
    }

    @Override
    public void onNext(BaseResponse<Object> baseResponse) {
        super.onNext(baseResponse);
        // The loading dialog stays open on code 407295 because the confirmation prompt may
        // resubmit with it. The prompt's cancel action dismisses it instead.
        if (commonDialog != null && commonDialog.isShowing() && baseResponse.getCode() != 407295) {
            commonDialog.dismiss();
        }
        if (baseResponse.isSuccess()) {
            DialogHelper.showToastRes(R.string.modify_success);
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
        } else if (baseResponse.getCode() == 100058) {
            UserUtil.showTradeLoginDialog(presenter.activity, new ModifyRetryCallback(this));
        } else if (baseResponse.getCode() == 407295) {
            DialogHelper.showConfirmDialogFull(
                    presenter.activity,
                    presenter.activity.getString(R.string.warm_prompt),
                    baseResponse.getMsg(),
                    presenter.activity.getString(R.string.continue_submit),
                    () -> resubmitForced(request, entrustNo, commonDialog),
                    presenter.activity.getString(R.string.cancel),
                    () -> {
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                        }
                    }, false);
        } else {
            DialogHelper.showConfirmWithCancel(
                    presenter.activity,
                    presenter.activity.getString(R.string.submit_failed),
                    baseResponse.getMsg(),
                    null,
                    presenter.activity.getString(R.string.ok));
        }
    }
}
