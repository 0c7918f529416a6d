package com.fentalor.stock.cryptos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Base of the cryptos chart layouts: holds the callback that the cross line of either chart
 * reports to.
 */
public abstract class BaseChartsLayout extends LinearLayout {

    protected CrossCallBack mCrossCallBack;

    public BaseChartsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCrossCallBack(CrossCallBack crossCallBack) {
        mCrossCallBack = crossCallBack;
    }

    /**
     * Gets the node under the cross line (null and -1 when the line goes away), with the
     * time-sharing days or the K-line type.
     */
    public interface CrossCallBack {
        void onCrossKlineMoved(KLineNode node, int kLineType);

        void onCrossTimeMoved(TimeSharingNode node, int days);
    }
}
