/*
 * Handles the response to a modification sent by UsInternationalSubView.postModify. It keeps the
 * codes for a retry after trade login and the money for the shortfall dialog.
 */
package com.fentalor.stock.module.quote.market.view;

import android.app.Activity;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.bean.CancelEcmResult;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.engine.base.BaseResponse;

/**
 * Unlike ApplyObserver, it does not override onError and never calls addToOptStock.
 */
class ModifyObserver extends NetworkErrorHandler<BaseResponse<CancelEcmResult>> {
    final UsInternationalSubView subView;
    final String listCode;
    final String ecmCode;
    final double amount;

    ModifyObserver(UsInternationalSubView subView, String listCode, String ecmCode, double amount) {
        this.subView = subView;
        this.listCode = listCode;
        this.ecmCode = ecmCode;
        this.amount = amount;
    }

    @Override
    public void onNext(final BaseResponse<CancelEcmResult> t) {
        super.onNext(t);
        // Success is tested before the special codes. It opens the record page, shows the
        // committed text through showErrorToast, returns RESULT_OK and finishes the host.
        if (t.isSuccess()) {
            CommonWebViewActivity.openTitledUrl(subView.hostActivity, "", ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-record?exchangeType=%s", 5)));
            DialogHelper.showErrorToast(subView.getResources().getString(R.string.subscribe_commited));
            subView.hostActivity.setResult(Activity.RESULT_OK);
            subView.hostActivity.finish();
        } else if (t.getCode() == 100058) {
            // After trade login, ModifyRetryCallback posts the modification again with isEncrypt
            // false.
            UserUtil.showTradeLoginDialog(subView.hostActivity, new ModifyRetryCallback(this));
        } else if (t.getCode() == 409919) {
            // The money computed in postModify feeds the shortfall dialog as Double.toString text.
            subView.showBalanceNotEnoughDialog(amount + "");
        } else {
            DialogHelper.showMessage(t.getMsg());
        }
    }
}
