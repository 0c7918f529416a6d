package com.fentalor.stock.cryptos;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;

/**
 * The landscape stall-and-tick panel: the order book above the tick list.
 */
public class HkStallTickLandLayout extends BaseTickLayout {

    public HkStallTickLandLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_stall_tick_land;
    }
}
