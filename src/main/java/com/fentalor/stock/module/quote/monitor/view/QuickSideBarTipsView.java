/*
 * Holds a single SideBarTipsItemView at full width and wrap-content height. showTip sets its text
 * and moves it vertically by changing its top margin.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QuickSideBarTipsView extends RelativeLayout {

    private SideBarTipsItemView tipView;

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The container's own attributes are passed to the tip view as well.
        tipView = new SideBarTipsItemView(context, attrs);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LayoutParams params = new LayoutParams(-1, -2);
        addView(tipView, params);
    }


    /**
     * 显示tipview
     *
     * @param text 文本
     * @param top  距离顶部的距离
     */
    public void showTip(String text, int index, float top) {
        tipView.setText(text);
        LayoutParams layoutParams = (LayoutParams) tipView
                .getLayoutParams();
        // The margin is the given top minus the container width divided by 2.8. For example, with
        // a width of 140 and a top of 300 the margin is 300 - 50 = 250.
        layoutParams.topMargin = (int) (top - getWidth() / 2.8);
        tipView.setLayoutParams(layoutParams);
    }
}
