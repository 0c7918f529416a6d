package com.fentalor.stock.cryptos;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.yx.quote.domainmodel.model.quote.data.KLineData;

/**
 * One bar of the K-line chart (the chart's KLineItem) under the field names the cores and the
 * cross views read. mTime is the bar's timestamp as the server sends it; mRoc is a percent.
 */
public class KLineNode extends KLineItem {
    public long mTime;
    public double mOpen;
    public double mHigh;
    public double mLow;
    public double mClose;
    public double mPClose;
    public double mVolume;
    public double mAmount;
    public double mChange;
    public double mRoc;
    public double mPostVolume;
    public double mPostAmount;

    public KLineNode() {
    }

    public KLineNode(KLineData data) {
        super(data);
        mTime = time;
        mOpen = open;
        mHigh = high;
        mLow = low;
        mClose = close;
        mPClose = preClose;
        mVolume = volume;
        mAmount = amount;
        mChange = change;
        mRoc = changeRate;
    }
}
