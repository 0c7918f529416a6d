/*
 * Shows the economic calendar web page, whose URL initData builds with ServerUrls.buildTradeUrl,
 * with a non-immersive status bar and fullscreen turned off once web listeners are bound.
 * notifyPageVisible skips its first call after view creation and, on later calls, invokes the
 * page's window.onPageStatusChange. onDestroyView resets that flag.
 */
package com.fentalor.stock.module.information.fragment;

import com.fentalor.stock.module.web.CommonWebViewFragment;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.webview.JsActionUtil;

public class EcoCalendarFragment extends CommonWebViewFragment {
    private boolean pageLoaded;
    @Override
    protected void initData() {
        super.initData();
        url = ServerUrls.buildTradeUrl("/webapp/news/economic-calendar.html");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageLoaded = false;
    }

    public void notifyPageVisible() {
        if (pageLoaded) {
            JsActionUtil.invokeJSFunc(webView, "", "window.onPageStatusChange", null);
        }
        pageLoaded = true;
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
