package com.fentalor.stock.cryptos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The time-sharing chart of the cryptos chart layouts. So far it holds the listener type its
 * callers implement; the drawing members come with those layouts.
 */
public class TimeSharingView extends View {

    public TimeSharingView(Context context) {
        this(context, null);
    }

    public TimeSharingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSharingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTimeSharingListener {
        void onCrossLineChange(TimeSharingNode node);

        void onChartClick();

        boolean onChartDoubleClick();
    }
}
