/*
 * Inflates each state view on first use and adds it as a GONE child with shared layout params.
 * show switches states by toggling the three state children and hiding or restoring every other
 * (content) child. The error, timeout, no-network and expired states all reuse one error view,
 * setting its text and whether its refresh text appears before showing it. Style, height, gravity,
 * fill-viewport and error drawable are kept in fields so views inflated later pick them up, and
 * their setters also apply them to views that already exist.
 */
package com.fentalor.stock.views.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.fentalor.stock.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Frame that shows either its own children (the content) or one state view over them: loading
 * (layout_loading), empty (layout_empty) or an error (layout_error, also used for timeout, no
 * network and expired data, each with its own text). The error view's refresh text calls the
 * reload listener.
 */
public class StateLayout extends FrameLayout {

    public enum StateStyle { DARK, LIGHT }

    public enum StateGravity { CENTER, TOP }

    public interface OnReloadListener {
        void onReload();
    }

    /**
     * Each stays null until first needed. show compares children against these three fields to
     * tell state views from content.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * emptyTextView is null when a custom empty view has no tv_empty; the empty text and drawable
     * setters then do nothing.
     */
    private TextView emptyTextView;
    private TextView errorTextView;
    private TextView refreshView;

    /**
     * Read at each showError or showTimeout, so setting it changes the next show, not an error
     * view already on screen.
     */
    private CharSequence errorText;
    private CharSequence timeoutText;
    private Drawable errorSrc;
    private int stateHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private StateGravity stateGravity = StateGravity.CENTER;
    private StateStyle stateStyle = StateStyle.DARK;
    private boolean fillViewport = true;
    private OnReloadListener onReloadListener;
    /**
     * The content children this layout set GONE. showContent makes only these visible again.
     */
    private final Set<View> hiddenContent = new HashSet<>();

    public StateLayout(@NonNull Context context) {
        this(context, null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both start with the same text until setTimeoutText changes the timeout one.
        errorText = context.getText(R.string.fail_got_data);
        timeoutText = errorText;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(getLoadingView());
    }

    public void showEmpty() {
        show(getEmptyView());
    }

    public void showNoData() {
        showEmpty();
    }

    public void showError() {
        showErrorView(errorText, true);
    }

    public void showTimeout() {
        showErrorView(timeoutText, true);
    }

    public void showNoNetwork() {
        showErrorView(getContext().getText(R.string.network_error), true);
    }

    public void showNetworkError() {
        showNoNetwork();
    }

    public void showNetError() {
        showNoNetwork();
    }

    /**
     * reloadable false hides the refresh text, so an expired state offers no reload.
     */
    public void showExpired() {
        showErrorView(getContext().getText(R.string.expire), false);
    }

    public View getEmptyView() {
        if (emptyView == null) {
            setEmptyView(inflateState(R.layout.layout_empty));
        }
        return emptyView;
    }

    /** Replaces the empty view; a custom view that holds R.id.tv_empty keeps the text setters working. */
    public void setEmptyView(View view) {
        // Read before removal so that, if the old empty view was on screen, the new one is shown
        // in its place.
        boolean shown = emptyView != null && emptyView.getVisibility() == VISIBLE;
        if (emptyView != null) {
            removeView(emptyView);
        }
        // A view that still has a parent cannot be added, because addView throws
        // IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // emptyView must be assigned before addState, which compares against it to decide whether
        // to style the empty text.
        emptyView = view;
        emptyTextView = view.findViewById(R.id.tv_empty);
        addState(view);
        if (shown) {
            show(view);
        }
    }

    public TextView getEmptyTextView() {
        getEmptyView();
        return emptyTextView;
    }

    public void setEmptyText(@StringRes int resId) {
        setEmptyText(getContext().getText(resId));
    }

    public void setEmptyText(CharSequence text) {
        TextView textView = getEmptyTextView();
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setEmptySrc(@DrawableRes int resId) {
        // 0 means no drawable, which clears the icon drawn above the empty text.
        setEmptySrc(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setEmptySrc(@Nullable Drawable drawable) {
        TextView textView = getEmptyTextView();
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    public void setErrorText(@StringRes int resId) {
        errorText = getContext().getText(resId);
    }

    public void setTimeoutText(@StringRes int resId) {
        timeoutText = getContext().getText(resId);
    }

    public void setErrorSrc(@DrawableRes int resId) {
        // Stored so that an error view inflated later gets it in getErrorView; it is applied now
        // only if the error view exists.
        errorSrc = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        if (errorTextView != null) {
            errorTextView.setCompoundDrawablesWithIntrinsicBounds(null, errorSrc, null, null);
        }
    }

    /** The "refresh" text of the error view, which calls the reload listener. */
    public TextView getErrorRefreshView() {
        getErrorView();
        return refreshView;
    }

    /** The timeout state shows the error view, so its "refresh" text is the same view. */
    public TextView getTimeoutRefreshView() {
        return getErrorRefreshView();
    }

    /** Height of the state views; MATCH_PARENT (-1) by default. */
    public void setStateHeight(int height) {
        stateHeight = height;
        // Each view gets its own new params. Views not yet inflated get them later in addState.
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            if (v != null) {
                v.setLayoutParams(stateParams());
            }
        }
    }

    public void setStateGravity(StateGravity gravity) {
        stateGravity = gravity;
        // Reapplies the params with the current height so the new gravity reaches views that
        // already exist.
        setStateHeight(stateHeight);
    }

    public void setStateStyle(StateStyle style) {
        stateStyle = style;
        applyStyle(emptyTextView);
        applyStyle(errorTextView);
    }

    /** Lets the scrolling state views (empty and error) stretch to the layout's height. */
    public void setFillViewport(boolean fill) {
        fillViewport = fill;
        // The loading view is not included, and only state roots that are NestedScrollView are
        // affected.
        for (View v : new View[]{emptyView, errorView}) {
            if (v instanceof NestedScrollView) {
                ((NestedScrollView) v).setFillViewport(fill);
            }
        }
    }

    private void showErrorView(CharSequence text, boolean reloadable) {
        // getErrorView runs first so that errorTextView and refreshView are set. Both come from
        // tv_error and tv_refresh in layout_error.
        View view = getErrorView();
        errorTextView.setText(text);
        refreshView.setVisibility(reloadable ? VISIBLE : GONE);
        show(view);
    }

    private View getLoadingView() {
        if (loadingView == null) {
            loadingView = inflateState(R.layout.layout_loading);
            addState(loadingView);
        }
        return loadingView;
    }

    private View getErrorView() {
        if (errorView == null) {
            errorView = inflateState(R.layout.layout_error);
            errorTextView = errorView.findViewById(R.id.tv_error);
            refreshView = errorView.findViewById(R.id.tv_refresh);
            refreshView.setOnClickListener(this::onRefreshClick);
            if (errorSrc != null) {
                errorTextView.setCompoundDrawablesWithIntrinsicBounds(null, errorSrc, null, null);
            }
            applyStyle(errorTextView);
            addState(errorView);
        }
        return errorView;
    }

    private void onRefreshClick(View v) {
        if (onReloadListener != null) {
            // Loading is shown before onReload so the listener can switch to another state from
            // inside onReload without being overwritten. With no listener set, the click does
            // nothing.
            showLoading();
            onReloadListener.onReload();
        }
    }

    private View inflateState(int layoutId) {
        // Inflated with this layout as parent but not attached, so the root's XML layout
        // attributes are parsed. addState then replaces them with stateParams.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).setFillViewport(fillViewport);
        }
        return view;
    }

    private void addState(View view) {
        // Set GONE before adding so a new state view does not cover the content until show picks
        // it.
        view.setVisibility(GONE);
        addView(view, stateParams());
        if (view == emptyView) {
            applyStyle(emptyTextView);
        }
    }

    private LayoutParams stateParams() {
        // Width is always MATCH_PARENT. The default height of MATCH_PARENT fills the frame; with a
        // pixel height, gravity places the view at the top or in the centre.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stateHeight,
                stateGravity == StateGravity.TOP ? Gravity.TOP : Gravity.CENTER);
    }

    private void applyStyle(TextView textView) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(getContext(),
                    stateStyle == StateStyle.LIGHT ? R.color.textColorSecond_light : R.color.textColorSecond));
        }
    }

    /** Shows the given state view, or the content when it is null. */
    private void show(@Nullable View state) {
        // Example: content A is visible and B is GONE. showEmpty hides A and records it, leaving B
        // alone. A later showLoading leaves A recorded. showContent then restores only A, so B
        // stays GONE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            if (isState) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else if (state == null) {
                // remove returns true only for a recorded child, and it also drops that child from
                // the set.
                if (hiddenContent.remove(child)) {
                    child.setVisibility(VISIBLE);
                }
            } else if (child.getVisibility() == VISIBLE) {
                // Only what this layout hid comes back with the content.
                hiddenContent.add(child);
                child.setVisibility(GONE);
            }
        }
    }
}
