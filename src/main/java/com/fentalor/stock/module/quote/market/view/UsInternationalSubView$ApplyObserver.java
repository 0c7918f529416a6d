/*
 * Handles the response to an application sent by UsInternationalSubView.postApply. It keeps the
 * request's codes for a retry after trade login and the computed money for the shortfall dialog,
 * and it calls back into the view's package-private hostActivity, addToOptStock and
 * showBalanceNotEnoughDialog.
 */
package com.fentalor.stock.module.quote.market.view;

import android.app.Activity;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.response.EcmApplyResponse;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.engine.base.BaseResponse;

class ApplyObserver extends NetworkErrorHandler<BaseResponse<EcmApplyResponse>> {
    final UsInternationalSubView subView;
    final String listCode;
    final String ecmCode;
    final double amount;

    ApplyObserver(UsInternationalSubView subView, String listCode, String ecmCode, double amount) {
        this.subView = subView;
        this.listCode = listCode;
        this.ecmCode = ecmCode;
        this.amount = amount;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // When the request fails, the stock is still offered to addToOptStock, and its result is
        // ignored.
        subView.addToOptStock();
    }

    @Override
    public void onNext(final BaseResponse<EcmApplyResponse> t) {
        super.onNext(t);
        // Code 100058 is tested before success and before addToOptStock, so this path adds nothing
        // to OptStockManager. After trade login the retry callback calls postApply again, which
        // builds a new observer.
        if (t.getCode() == 100058) {
            UserUtil.showTradeLoginDialog(subView.hostActivity, new ApplyRetryCallback(this));
            return;
        }
        // Every other response runs addToOptStock, whether it succeeded or not. Its result only
        // chooses between the two success messages.
        boolean isOptSuccess = subView.addToOptStock();
        if (t.isSuccess()) {
            // On success the record page opens first. Then the message shows, RESULT_OK is set and
            // the host is finished.
            CommonWebViewActivity.openTitledUrl(subView.hostActivity, "", ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-record?exchangeType=%s", 5)));
            if (isOptSuccess) {
                DialogHelper.showMessage(String.format("%s\n%s"
                        , subView.getResources().getString(R.string.subscribe_commited)
                        , subView.getResources().getString(R.string.subscribe_add_opt)));
            } else {
                DialogHelper.showMessage(subView.getResources().getString(R.string.subscribe_commited));
            }
            subView.hostActivity.setResult(Activity.RESULT_OK);
            subView.hostActivity.finish();
        } else if (t.getCode() == 409919) {
            // amount + "" gives Double.toString text, such as "1200.0", which
            // showBalanceNotEnoughDialog parses back.
            subView.showBalanceNotEnoughDialog(amount + "");
        } else {
            // Any other code shows the server's message.
            DialogHelper.showMessage(t.getMsg());
        }
    }
}
