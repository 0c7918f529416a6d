/*
 * Compound grid cell that inflates layout_hold_grid_item into itself and shows a title, an
 * auto-sizing first value, a second value and a tappable info icon. Every constructor leads into
 * the three-argument one, so the child views are looked up before any setter can run. The setters
 * return this so callers can chain them.
 */
package com.fentalor.stock.module.trade.hold.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.yx.basic.util.WindowUtils;

public class GridItem extends ConstraintLayout {

    private TextView titleView;
    private AutoSizeAppCompatTextView valueOneView;
    private TextView valueTwoView;
    private ImageView aboutIcon;

    public GridItem(Context context) {
        this(context, null);
    }

    public GridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.layout_hold_grid_item, this);
        titleView = findViewById(R.id.tv_title);
        valueOneView = findViewById(R.id.tv_value_one);
        // Caps the auto-size text at 16sp converted to pixels and shows -- until a real value is
        // set.
        valueOneView.setMMaxSize(WindowUtils.spToPx(16.0F));
        valueOneView.setText("--");
        valueTwoView = findViewById(R.id.tv_value_two);
        aboutIcon = findViewById(R.id.iv_about);
    }

    public GridItem setTitle(int res) {
        titleView.setText(res);
        return this;
    }

    /**
     * Hands out the auto-size view itself for settings that the chained setters do not cover.
     */
    public AutoSizeAppCompatTextView getValue1() {
        return valueOneView;
    }

    public GridItem setValueTwo(String value) {
        valueTwoView.setText(value);
        return this;
    }

    public GridItem setValueOne(String value) {
        valueOneView.setText(value);
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        aboutIcon.setEnabled(enabled);
        valueTwoView.setEnabled(enabled);
    }

    public GridItem setIconClickListener(View.OnClickListener listener) {
        aboutIcon.setOnClickListener(listener);
        return this;
    }

    public GridItem setIconVisibility(int visibility) {
        aboutIcon.setVisibility(visibility);
        return this;
    }
}
