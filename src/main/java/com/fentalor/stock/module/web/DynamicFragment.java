/*
 * Shows the trade marketing dynamic page in a non-immersive fragment with fullscreen turned off.
 */
package com.fentalor.stock.module.web;

import com.yx.basic.common.ServerUrls;

public class DynamicFragment extends CommonWebViewFragment {
    @Override
    protected void initData() {
        super.initData();
        // Overwrites any URL taken from the arguments by super.initData.
        url = ServerUrls.buildTradeUrl("/webapp/marketing/dynamic-sundrying-hk.html");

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
