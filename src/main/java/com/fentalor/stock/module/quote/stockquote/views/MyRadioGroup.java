package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A row of compound buttons of which at most one is checked, addressed by position. A tap checks
 * a button and tells the listener; with the radio box enabled, a tap on the checked button
 * unchecks it (position -1). Positions set in code are not reported.
 */
public class MyRadioGroup extends LinearLayout {
    private int checkedPosition = -1;
    private boolean radioBoxEnable;
    private OnCheckedChangeListener listener;

    public MyRadioGroup(Context context) {
        this(context, null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(this::onChildClick);
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setChecked(indexOfChild(child) == checkedPosition);
        }
    }

    private void onChildClick(View child) {
        int position = indexOfChild(child);
        if (position == checkedPosition) {
            if (!radioBoxEnable) {
                setCheckedPos(position);
                return;
            }
            position = -1;
        }
        setCheckedPos(position);
        if (listener != null) {
            listener.onCheckedChanged(getId(), position);
        }
    }

    public void setRadioBoxEnable(boolean radioBoxEnable) {
        this.radioBoxEnable = radioBoxEnable;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPos(int position) {
        checkedPosition = position;
        refresh();
    }

    /** Shows the checked position on the current children, e.g. after they were rebuilt. */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(i == checkedPosition);
            }
        }
    }

    /** Unchecks every button. */
    public void reset() {
        setCheckedPos(-1);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int groupId, int checkedPosition);
    }
}
