/*
 * Fragment counterpart of the web-page host: a title bar, a progress bar and pull-to-refresh,
 * driven by BaseWebViewFragment callbacks. setupWindow looks the views up in contentView and wires
 * the back, close and refresh listeners. It also subscribes to IdHolder events on the RxBus; each
 * event rebuilds the user agent and reloads the page. bindWebListener installs the command and get
 * JS handlers. onJsMessage configures a right-side title-bar button and remembers the last action,
 * so onSkinChanged can replay it. Unlike the activity, pull-to-refresh always reloads natively,
 * and back goes through handleHistoryBack.
 */
package com.fentalor.stock.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.IdHolder;
import com.fentalor.stock.common.jshandler.YXCommandJSActionHandler;
import com.fentalor.stock.common.jshandler.YXGetJSActionHandler;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseWebViewFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.common.webview.handler.model.TitleBarButton;
import com.yx.basic.common.webview.JSActionBridge;
import com.yx.basic.util.WindowUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import q.rorbin.badgeview.Badge;

public abstract class YXWebViewFragment extends BaseWebViewFragment {

    /**
     * Holds the last action passed to onJsMessage, whatever its type, and stays null until the
     * page sends one. onSkinChanged replays it.
     */
    private TitleBarButton lastRightButton;

    protected TitleBar titleBar;

    protected ProgressBar progressBar;

    protected SmartRefreshLayout refreshLayout;

    protected View titleLayout;


    /**
     * Back is routed to handleHistoryBack rather than onBackPressed.
     */
    private void onBackClicked(View view) {
        handleHistoryBack();
    }

    private void onActionClicked(TitleBarButton action, View view) {
        JsActionUtil.invokeJSFunc(webView, "",
                action.getClickCallback(), null);
    }

    private void onCloseClicked(View view) {
        closeWebPage();
    }

    /**
     * Always a native reload, with no window.h5Refresh handshake. The indicator is finished
     * immediately rather than when loading completes.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        webView.reload();
        this.refreshLayout.finishRefresh();
    }

    @Override
    protected void onPageStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the button's parent has exactly two children and the second is a Badge.
     */
    protected final boolean hasBadge(TextView titleBtn) {
        ViewParent parent = titleBtn.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (group.getChildCount() == 2) {
                return group.getChildAt(1) instanceof Badge;
            }
        }
        return false;
    }

    @Override
    protected void onPageFinished() {
        progressBar.setSecondaryProgress(0);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
        DialogHelper.dismissWaiting();
    }


    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Views are looked up in the fragment's contentView, not in the activity.
        titleLayout = contentView.findViewById(R.id.title_layout);
        titleBar = contentView.findViewById(R.id.title_bar);
        titleBar.getLeftView().setOnClickListener(this::onBackClicked);

        int paddingHorizontal = WindowUtils.dpToPx(8.0F);

        TextView leftRightView = titleBar.getLeftRightView();
        ResUtils.setLeftDrawable(getContext(), leftRightView, R.drawable.ic_titlebar_close,
                WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
        leftRightView.setPadding(paddingHorizontal, leftRightView.getPaddingTop(),
                leftRightView.getPaddingRight(), leftRightView.getPaddingBottom());
        // The close button starts GONE here; onLoadingChanged later switches it between VISIBLE
        // and INVISIBLE.
        leftRightView.setVisibility(View.GONE);
        leftRightView.setOnClickListener(this::onCloseClicked);

        progressBar = contentView.findViewById(R.id.progress_bar);
        webView = contentView.findViewById(R.id.web_view);

        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Events are observed on the main thread. Each event rebuilds the user agent from the
        // default one each time, so repeated events do not pile up suffixes. For example, a
        // default "A" and a built part "B" always give "A B".
        SingleManager.getRxBus().toAutoLifecycleObservable(this, IdHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<IdHolder>() {
                    @Override
                    public void onNext(IdHolder idHolder) {
                        webView.getSettings().setUserAgentString(webView.getDefaultUserAgent() + " " + webView.buildUserAgent(activity));
                        webView.reload();
                    }
                });
    }


    @Override
    protected void onErrorStateChanged(boolean hasError) {
        // Collapses any showing header. Pull-to-refresh is enabled only while the page is in an
        // error state.
        refreshLayout.closeHeaderOrFooter();
        refreshLayout.setEnableRefresh(hasError);
    }

    @Override
    protected void onSkinChanged(boolean isNight) {
        super.onSkinChanged(isNight);
        // Replays the last button message after the base skin change, so the button's text or icon
        // is applied again.
        TitleBarButton lastRightButton = this.lastRightButton;
        if (lastRightButton != null) {
            onJsMessage(lastRightButton);
        }
    }

    @Override
    protected void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        progressBar.invalidate();
    }

    @Override
    protected void onTitleChanged(String title) {
        titleBar.setTitle(title);
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        titleBar.getLeftRightView().setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onJsMessage(TitleBarButton action) {
        // Saved before the type is checked, so "hide" and unrecognised types are remembered and
        // replayed as well.
        lastRightButton = action;
        TextView buttonView;
        if (action.getPosition() == 1) {
            buttonView = titleBar.getRightLeftView();
        } else {
            buttonView = titleBar.getRightView();
        }
        buttonView.setText(null);
        buttonView.setCompoundDrawables(null, null, null, null);
        switch (action.getType()) {
            // An unrecognised type returns after clearing, leaving visibility and the click
            // listener as they were.
            default:
                return;
            case "text":
                // The text, icon and custom icon cases make the badge container visible again
                // after the switch.
                buttonView.setText(action.getText());

                break;
            case "icon":
                int iconResId;
                // Any icon name not listed falls back to the "more" drawable.
                switch (action.getIcon()) {
                    case "message":
                        iconResId = R.drawable.ic_message_white;
                        break;
                    case "search":
                        iconResId = R.drawable.ic_search_white;
                        break;
                    case "service":
                        iconResId = R.drawable.ic_service_normal;
                        break;
                    case "setting":
                        iconResId = R.drawable.ic_settings_white;
                        break;
                    case "more":
                    default:
                        iconResId = R.drawable.ic_more;
                        break;
                }
                // Sizes are chosen by the resolved drawable: message at 30dp with a badge at
                // offsets 5 and 8, search at 25dp, and everything else at 20dp.
                if (iconResId == R.drawable.ic_message_white) {
                    ResUtils.setLeftDrawable(activity, buttonView, iconResId, WindowUtils.dpToPx(30.0F), WindowUtils.dpToPx(30.0F));
                    MessageCenter.getInstance().showBadge(buttonView, 5, 8);
                } else if (iconResId == R.drawable.ic_search_white) {
                    ResUtils.setLeftDrawable(activity, buttonView, iconResId,
                            WindowUtils.dpToPx(25.0F), WindowUtils.dpToPx(25.0F));
                } else {
                    ResUtils.setLeftDrawable(activity, buttonView, iconResId,
                            WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
                }
                break;
            case "custom_icon":
                Drawable drawable = action.buildCustomIcon();
                ResUtils.setLeftDrawableWithBounds(activity, buttonView, drawable,
                        WindowUtils.dpToPx(20.0F), WindowUtils.dpToPx(20.0F));
                break;
            case "hide":
                // When the button sits in a badge container, the whole container is hidden and the
                // button's own visibility is left untouched.
                if (hasBadge(buttonView)) {
                    ((ViewGroup)buttonView.getParent()).setVisibility(View.GONE);
                } else {
                    buttonView.setVisibility(View.GONE);
                }
                return;
        }
        int paddingHorizontal = WindowUtils.dpToPx(8.0F);
        buttonView.setPadding(paddingHorizontal, buttonView.getPaddingTop(), paddingHorizontal,
                buttonView.getPaddingBottom());
        // The badge container is made visible again; unlike the activity version, the badge
        // child's own visibility is not changed.
        if (hasBadge(buttonView)) {
            ((ViewGroup) buttonView.getParent()).setVisibility(View.VISIBLE);
        }
        buttonView.setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so a click runs the callback of the latest action.
        buttonView.setOnClickListener(v -> onActionClicked(action, v));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_webview;
    }

    @CallSuper
    @Override
    protected void bindWebListener() {
        super.bindWebListener();
        JSActionBridge jsActionBridge = webView.getJSActionBridge();
        // Routes the page's command and get JS actions to handlers bound to this web view.
        jsActionBridge.setCommandHandler(new YXCommandJSActionHandler(webView));
        jsActionBridge.setGetHandler(new YXGetJSActionHandler(webView));
    }

    @Override
    protected void onFullscreenChanged(boolean isFullscreen) {
        titleBar.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
    }

}
