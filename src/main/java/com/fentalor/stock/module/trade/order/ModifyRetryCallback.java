/*
 * Retries the same order modification through the presenter, with the original order number,
 * request and loading dialog, once trade login succeeds.
 */
package com.fentalor.stock.module.trade.order;

import com.fentalor.stock.utils.UserUtil;

class ModifyRetryCallback implements UserUtil.TradeCallback {
    final ModifyOrderObserver observer;

    ModifyRetryCallback(ModifyOrderObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess() {
        observer.presenter.modifyOrder2(observer.entrustNo, observer.request, observer.commonDialog);
    }
}
