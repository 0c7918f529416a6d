/*
 * Hosts a web page under a title bar, a progress bar and a pull-to-refresh layout, and reacts to
 * callbacks from BaseWebViewActivity. setupLayout looks up the views and wires the back, close and
 * refresh listeners. initWebView installs the command and get JS handlers on the web view's
 * bridge. The base callbacks then drive the progress bar, the title text, title-bar visibility and
 * whether pull-to-refresh is enabled. onJsMessage lets the page configure one of two right-side
 * title-bar buttons, and a click on that button calls back into the page's JavaScript.
 */
package com.fentalor.stock.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.fentalor.stock.R;
import com.fentalor.stock.common.jshandler.YXCommandJSActionHandler;
import com.fentalor.stock.common.jshandler.YXGetJSActionHandler;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseWebViewActivity;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.common.webview.handler.model.TitleBarButton;
import com.yx.basic.common.webview.JSActionBridge;
import com.yx.basic.util.WindowUtils;

import q.rorbin.badgeview.Badge;

public abstract class YXWebViewActivity extends BaseWebViewActivity implements NetStateListener {
    /**
     * Assigned in setupLayout; the callbacks below dereference these fields without null checks.
     */
    protected TitleBar titleBar;
    protected ProgressBar progressBar;
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_base_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before setupLayout assigned titleBar. Only the right
        // view's badge is detached here.
        if (titleBar != null) {
            MessageCenter.getInstance().removeBadge(titleBar.getRightView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onWebPageStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onWebMessage(String title) {
        titleBar.setTitle(title);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The close button is shown while loading. Otherwise it is made INVISIBLE rather than GONE, so
     * it keeps its space in the title bar.
     */
    @Override
    protected void onLoadingChanged(boolean isLoading) {
        titleBar.getLeftRightView().setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Progress is reset to zero, so the next page start begins from an empty bar. Any waiting
     * dialog is also dismissed.
     */
    @Override
    protected void onPageLoadFinished() {
        progressBar.setSecondaryProgress(0);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
        DialogHelper.dismissWaiting();
    }

    @Override
    protected void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        progressBar.invalidate();
    }

    @Override
    protected void onErrorStateChanged(boolean hasError) {
        // Collapses any refresh header still showing. Pull-to-refresh stays enabled only while the
        // page is in an error state.
        refreshLayout.closeHeaderOrFooter();
        refreshLayout.setEnableRefresh(hasError);
    }

    @Override
    @CallSuper
    protected void initWebView() {
        super.initWebView();
        JSActionBridge jsActionBridge = webView.getJSActionBridge();
        // Routes the page's command and get JS actions to handlers bound to this web view.
        jsActionBridge.setCommandHandler(new YXCommandJSActionHandler(webView));
        jsActionBridge.setGetHandler(new YXGetJSActionHandler(webView));
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        titleBar = findViewById(R.id.title_bar);
        titleBar.getLeftView().setOnClickListener(this::onBackClicked);

        // 8dp is used as the left padding of the close button; its other paddings are kept as they
        // are.
        int paddingHorizontal = WindowUtils.dpToPx(8.0F);

        TextView leftRightView = titleBar.getLeftRightView();
        ResUtils.setLeftDrawable(this, leftRightView, R.drawable.ic_close,
                WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
        leftRightView.setPadding(paddingHorizontal, leftRightView.getPaddingTop(), leftRightView.getPaddingRight(), leftRightView.getPaddingBottom());
        // Here the close button starts visible, whereas YXWebViewFragment starts it GONE.
        leftRightView.setVisibility(View.VISIBLE);
        leftRightView.setOnClickListener(this::onCloseClicked);

        progressBar = findViewById(R.id.progress_bar);
        // Assigns the inherited webView field from this layout.
        webView = findViewById(R.id.web_view);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onCloseClicked(View view) {
        closeWebPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A loaded page without errors is first offered the refresh through window.h5Refresh.
        // Otherwise the page is reloaded natively.
        if (webView.isPageLoaded() && !webView.hasReceivedError()) {
            JsActionUtil.invokeJSFunc(webView, "", "window.h5Refresh", this::onH5RefreshResult);
        } else {
            webView.reload();
        }
        // The refresh indicator is finished at once, without waiting for the JS answer or the
        // reload.
        this.refreshLayout.finishRefresh();
    }

    /**
     * Runs the button's clickCallback as a JS function in the page and ignores the result.
     */
    private void onActionClicked(TitleBarButton action, View view) {
        JsActionUtil.invokeJSFunc(webView, "", action.getClickCallback(), null);
    }

    /**
     * Any result other than a case-insensitive "true" triggers a native reload, and that includes
     * null.
     */
    private void onH5RefreshResult(String result) {
        // 若H5返回false，则native进行刷新
        if (!"true".equalsIgnoreCase(result)) {
            webView.reload();
        }
    }

    @Override
    protected void onJsMessage(TitleBarButton action) {
        TextView buttonView;
        // Position 1 selects the right-left view; any other position selects the right view.
        if (action.getPosition() == 1) {
            buttonView = titleBar.getRightLeftView();
        } else {
            buttonView = titleBar.getRightView();
        }
        // Clears the previous text and drawables, so switching from an icon to text (or back)
        // leaves nothing behind.
        buttonView.setText(null);
        buttonView.setCompoundDrawables(null, null, null, null);
        switch (action.getType()) {
            // An unrecognised type returns right after clearing. The button is left blank, with
            // its visibility and click listener unchanged.
            default:
                return;
            case "text":
                setButtonVisibility(buttonView, View.VISIBLE);
                buttonView.setText(action.getText());
                break;
            case "icon":
                setButtonVisibility(buttonView, View.VISIBLE);
                int iconResId;
                // Any icon name not listed falls back to the "more" drawable.
                switch (action.getIcon()) {
                    case "message":
                        iconResId = R.drawable.ic_message_black;
                        break;
                    case "search":
                        iconResId = R.drawable.ic_search;
                        break;
                    case "service":
                        iconResId = R.drawable.ic_service_normal;
                        break;
                    case "setting":
                        iconResId = R.drawable.ic_settings;
                        break;
                    case "more":
                    default:
                        iconResId = R.drawable.ic_more;
                        break;
                }
                // The message icon is drawn at 30dp and gets a badge at offsets 5 and 8; the other
                // icons are drawn at 20dp.
                if (TextUtils.equals(action.getIcon(), "message")) {
                    ResUtils.setLeftDrawable(this, buttonView, iconResId,
                            WindowUtils.dpToPx(30.0F), WindowUtils.dpToPx(30.0F));
                    MessageCenter.getInstance().showBadge(buttonView, 5, 8);
                } else {
                    ResUtils.setLeftDrawable(this, buttonView, iconResId,
                            WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
                }
                break;
            case "custom_icon":
                setButtonVisibility(buttonView, View.VISIBLE);
                Drawable drawable = action.buildCustomIcon();
                ResUtils.setLeftDrawableWithBounds(this, buttonView, drawable,
                        WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
                break;
            case "hide":
                // "hide" returns before the padding and listener setup, so the old click listener
                // stays attached to the hidden button.
                setButtonVisibility(buttonView, View.GONE);
                return;
        }
        int paddingHorizontal = WindowUtils.dpToPx(8.0F);
        buttonView.setPadding(paddingHorizontal, buttonView.getPaddingTop(), paddingHorizontal,
                buttonView.getPaddingBottom());
        buttonView.setVisibility(View.VISIBLE);
        // Replaces the previous listener, so a click runs the callback of the latest action for
        // this button.
        buttonView.setOnClickListener(v -> onActionClicked(action, v));
    }

    /**
     * Shows or hides a title-bar button. When its parent has exactly two children with a Badge
     * second, the parent is toggled too and that second child is always set GONE, even when
     * showing.
     */
    protected void setButtonVisibility(TextView buttonView, int visibility) {
        ViewParent parent = buttonView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // the button shares its parent with a badge view: toggle the container and hide the badge
            if (group.getChildCount() == 2 && group.getChildAt(1) instanceof Badge) {
                group.setVisibility(visibility);
                group.getChildAt(1).setVisibility(View.GONE);
            }
        }
        buttonView.setVisibility(visibility);
    }
}
