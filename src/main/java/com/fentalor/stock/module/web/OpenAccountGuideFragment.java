/*
 * Shows the account-opening guide page in an immersive fragment with a transparent title bar. It
 * keeps the last title-bar button the page sent and applies it again after a skin change, because
 * the skin change resets the title bar background.
 */
package com.fentalor.stock.module.web;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.webview.handler.model.TitleBarButton;
import com.yx.basic.util.WindowUtils;

import app.skin.core.loader.res.SkinResources;

public class OpenAccountGuideFragment extends CommonWebViewFragment {
    private TitleBarButton jsHandler;

    @Override
    protected void initData() {
        super.initData();
        url = ServerUrls.buildTradeUrl("/webapp/open-account-hk/apply.html#/");
    }

    @Override
    protected void onSkinChanged(boolean skin) {
        super.onSkinChanged(skin);
        titleBar.setBackgroundColorResId(R.color.colorForeground);
        // Calls the super handler directly, so the stored button is re-applied without being
        // stored again.
        if (jsHandler != null)
            super.onJsMessage(jsHandler);
    }

    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if (visible) {
            // The default skin gets an immersive window; any other skin gets full screen, each
            // time the fragment becomes visible.
            if(SkinResources.getInstance().isDefaultSkin()) {
                WindowUtils.setImmersive(activity);
            } else {
                WindowUtils.setFullScreen(activity);
            }
        }
    }

    @Override
    protected void onJsMessage(TitleBarButton titleBarButton) {
        super.onJsMessage(titleBarButton);
        // Remembers the latest button so onSkinChanged can restore it.
        this.jsHandler = titleBarButton;
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    protected void bindWebListener() {
        super.bindWebListener();
        titleBar.setBackgroundColorResId(R.color.colorForeground);
        titleBar.getLeftImageView().setVisibility(View.VISIBLE);
        titleBar.getTitleBarLayout().setBackgroundResource(android.R.color.transparent);
        titleBar.getTitleView().setTextColor(ResUtils.getAppColor(R.color.white));
        // Clears the title, and then the back text is hidden while the back image stays visible.
        onTitleChanged("");
        titleBar.getLeftView().setVisibility(View.GONE);
    }
}
