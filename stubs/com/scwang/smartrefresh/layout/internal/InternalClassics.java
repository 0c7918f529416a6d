/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; the served 2.x
 * AARs are built on android.support and cannot load beside AndroidX).
 * InternalClassics: the classic header and footer view, a spinner beside a line of text that tells the
 * state.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {
    protected final TextView titleText;
    protected final ProgressBar progressView;

    /**
     * Sizes here are fixed in code; the library's classic header and footer also take an
     * AttributeSet and read their sizes and texts from XML attributes.
     */
    protected InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        int size = DensityUtil.dp2px(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = DensityUtil.dp2px(20);
        addView(progressView, progressParams);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public T setDrawableSize(float dp) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.width = params.height = DensityUtil.dp2px(dp);
        progressView.setLayoutParams(params);
        return (T) this;
    }

    public T setDrawableMarginRight(float dp) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.rightMargin = DensityUtil.dp2px(dp);
        progressView.setLayoutParams(params);
        return (T) this;
    }

    public T setTextSizeTitle(float sp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return (T) this;
    }

    @NonNull
    public View getView() {
        return this;
    }

    /** The text for a state, or null to keep the one shown. */
    protected abstract String textFor(RefreshState state);

    /**
     * This stub shows the spinner only in opening states and swaps the text; the library's classic
     * header also shows an arrow that turns while pulling.
     */
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        progressView.setVisibility(newState.isOpening ? VISIBLE : GONE);
        String text = textFor(newState);
        if (text != null) {
            titleText.setText(text);
        }
    }
}
