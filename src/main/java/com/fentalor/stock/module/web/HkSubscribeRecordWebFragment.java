/*
 * Shows the subscription record page in a non-immersive fragment with fullscreen turned off.
 */
package com.fentalor.stock.module.web;

import com.yx.basic.common.ServerUrls;

public class HkSubscribeRecordWebFragment extends CommonWebViewFragment {
    @Override
    protected void initData() {
        super.initData();
        // The format fills in 0, giving the route `#/subscription-record?exchangeType=0`.
        url = ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-record?exchangeType=%s", 0));
    }

    @Override
    protected void bindWebListener() {
        super.bindWebListener();
        onFullscreenChanged(false);
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }
}
