/*
 * Renders a row of four filter tabs with an optional title and reports taps by index. The
 * constructor reads the title and a shared tab background from XML attributes, then inflates the
 * layout and routes every tab's clicks to this view's own handler. A tap only notifies the
 * listener with the tab's index. The highlight changes only when the owner calls
 * setSelectPosition, so the owner decides which tab looks selected.
 */
package com.fentalor.stock.module.trade.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

public class HoldSelectView extends LinearLayout implements View.OnClickListener {
    /**
     * The index in this array is the position sent to the listener and accepted by
     * setSelectPosition: 0 is all_tv, 1 is hold_21_tv, 2 is hold_31_tv and 3 is hold_41_tv.
     */
    private TextView[] tabViews = new TextView[4];
    private TextView titleTv;
    private String title;
    private int itemBackgroundResId;
    private OnItemClickListener onItemClickListener;


    public HoldSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoldSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HoldSelectView);
        title = typedArray.getString(R.styleable.HoldSelectView_hsv_title);
        // -1 means no hsv_itemBackground attribute was given, so initView leaves each tab's
        // background from the layout in place.
        itemBackgroundResId = typedArray.getResourceId(R.styleable.HoldSelectView_hsv_itemBackground, -1);
        typedArray.recycle();
        // Runs after the attributes are read because initView uses title and itemBackgroundResId.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hold_select_view, this, true);
        tabViews[0] = findViewById(R.id.all_tv);
        tabViews[1] = findViewById(R.id.hold_21_tv);
        tabViews[2] = findViewById(R.id.hold_31_tv);
        tabViews[3] = findViewById(R.id.hold_41_tv);
        if (itemBackgroundResId != -1) {
            tabViews[0].setBackgroundResource(itemBackgroundResId);
            tabViews[1].setBackgroundResource(itemBackgroundResId);
            tabViews[2].setBackgroundResource(itemBackgroundResId);
            tabViews[3].setBackgroundResource(itemBackgroundResId);
        }
        tabViews[0].setOnClickListener(this);
        tabViews[1].setOnClickListener(this);
        tabViews[2].setOnClickListener(this);
        tabViews[3].setOnClickListener(this);
        titleTv = findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Starts at 0, so a view without one of the four ids would be reported as position 0.
        int position = 0;
        switch (v.getId()) {
            case R.id.all_tv:
                position = 0;
                break;
            case R.id.hold_21_tv:
                position = 1;
                break;
            case R.id.hold_31_tv:
                position = 2;
                break;
            case R.id.hold_41_tv:
                position = 3;
                break;
        }
        // With no listener set, the tap is dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * Replaces the background of all four tabs at once. tabViews is filled in the constructor, so
     * this can be called right after construction.
     */
    public void setItemBackGroundResId(@DrawableRes int resId) {
        this.itemBackgroundResId = resId;
        tabViews[0].setBackgroundResource(itemBackgroundResId);
        tabViews[1].setBackgroundResource(itemBackgroundResId);
        tabViews[2].setBackgroundResource(itemBackgroundResId);
        tabViews[3].setBackgroundResource(itemBackgroundResId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int position) {
        // Only the tab at position gets the selected state and white text, and every other tab is
        // deselected with the dark default color. A position outside 0–3, such as -1, clears the
        // highlight on all four.
        for (int i = 0; i < tabViews.length; i++) {
            if (i == position) {
                tabViews[i].setSelected(true);
                tabViews[i].setTextColor(ResUtils.getAppColor(R.color.white));
            } else {
                tabViews[i].setSelected(false);
                tabViews[i].setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // Unlike the constructor path, this sets the text even when title is null or empty.
        titleTv.setText(title);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
