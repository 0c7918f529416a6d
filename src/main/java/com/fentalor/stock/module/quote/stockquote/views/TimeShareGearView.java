/*
 * Bubble popup offering the time-share gear options from ts_gears_timeshare_array, each drawn with
 * item_us_gear, with the arrow on top and offset 10dp. Both the constructor and initItemData load
 * the same array into mData, so the list is filled whichever the parent class uses.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;

import com.fentalor.stock.R;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.util.WindowUtils;

import java.util.Arrays;

public class TimeShareGearView extends MinutePeriodPopup {

    public TimeShareGearView(Context context) {
        super(context);
        mData = Arrays.asList(context.getResources().getStringArray(R.array.ts_gears_timeshare_array));
        mBubbleLayout.setArrowDirection(BubbleDirection.TOP);
        mBubbleLayout.setArrowOffset(WindowUtils.dpToPx(10.0f));
    }

    @Override
    protected void initItemData(Context context) {
        mData = Arrays.asList(context.getResources().getStringArray(R.array.ts_gears_timeshare_array));
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_us_gear;
    }
}
