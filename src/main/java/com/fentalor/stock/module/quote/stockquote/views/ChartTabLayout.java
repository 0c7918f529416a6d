/*
 * Shows a row of text tabs built from tab entries and tracks one selected index, which gets the
 * primary text colour and a short gradient underline. setTabData rebuilds every child and
 * reapplies the current selection. Clicks go through onTabClick: it ignores them while the layout
 * is disabled, reports a click on the current tab as a reselect, and otherwise selects the tab and
 * then reports it. setCurrentTab changes the selection without telling the listener. landScreen
 * only affects tabs built after it is set, so call setLandScreen before setTabData.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;

/**
 * The chart-type tabs (time-sharing, day, week...). A negative current tab (-1 or -2) means that
 * a chart outside these tabs is shown, so no tab is selected.
 */
public class ChartTabLayout extends LinearLayout {
    /**
     * Reused for every underline; its shader is replaced on each draw so it follows the current
     * tab's position and colours.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab = -1;
    private int startColor = ResUtils.getAppColor(R.color.colorAccent);
    /**
     * Until setIndicatorColors is called, both ends are the accent colour, so the underline is a
     * solid bar.
     */
    private int endColor = startColor;
    private boolean landScreen;
    private OnTabSelectListener listener;

    public ChartTabLayout(Context context) {
        this(context, null);
    }

    public ChartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // The click lambda needs an effectively final copy of the loop index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, landScreen ? 12 : 13);
            int padding = WindowUtils.dpToPx(landScreen ? 10f : 4f);
            tab.setPadding(padding, WindowUtils.dpToPx(8f), padding, WindowUtils.dpToPx(8f));
            tab.setOnClickListener(v -> onTabClick(index));
            // Each tab takes its word's width, the row's room left over shared out equally.
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Reapplies currentTab to the new children; an index past the new count selects nothing
        // and draws no underline.
        updateSelection();
    }

    private void onTabClick(int index) {
        if (!isEnabled()) {
            return;
        }
        if (index == currentTab) {
            if (listener != null) {
                listener.onTabReselect(index);
            }
            return;
        }
        // The selection is updated before the listener runs, so getCurrentTab already returns the
        // new index inside onTabSelect.
        setCurrentTab(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == currentTab);
            tab.setTextColor(ResUtils.getAppColor(i == currentTab ? R.color.textColorPrimary : R.color.textColorThird));
        }
        // Triggers dispatchDraw again so the underline moves to the new tab.
        invalidate();
    }

    /** The underline of the selected tab runs from startColor to endColor. */
    public void setIndicatorColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    /** Keeps room at the end of the row, e.g. for buttons drawn over it. */
    public void setMarginEnd(int marginEnd) {
        // Uses end padding, so in a right-to-left layout the kept room is on the left.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), marginEnd, getPaddingBottom());
    }

    public void setLandScreen(boolean landScreen) {
        this.landScreen = landScreen;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A negative tab (-1, -2) or an index past the children after a rebuild draws no
        // underline.
        if (currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        float width = WindowUtils.dpToPx(16f);
        // Centres the bar under the tab. At 2x density the bar is 32px, so a tab at left 100 that
        // is 80px wide gives left 100 + (80 − 32) / 2 = 124.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        float bottom = tab.getBottom();
        // The gradient spans exactly the bar's width, so both end colours appear in full.
        indicatorPaint.setShader(new LinearGradient(left, 0, left + width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        // A 2dp strip whose bottom edge is the tab's bottom edge, so it is drawn over the tab's
        // bottom padding.
        canvas.drawRect(left, bottom - WindowUtils.dpToPx(2f), left + width, bottom, indicatorPaint);
    }
}
