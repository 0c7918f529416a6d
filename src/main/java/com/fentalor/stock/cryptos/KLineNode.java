package com.fentalor.stock.cryptos;

import com.yx.quote.domainmodel.model.quote.data.KLineData;

/**
 * One bar of the K-line chart, as the cores and the cross views read it. mTime is the bar's
 * timestamp as the server sends it; mRoc is a percent.
 */
public class KLineNode {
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
        mTime = data.getTime();
        mOpen = data.getOpen();
        mHigh = data.getHigh();
        mLow = data.getLow();
        mClose = data.getClose();
        mPClose = data.getPclose();
        mVolume = data.getVolume();
        mAmount = data.getAmount();
        mChange = data.getChange();
        mRoc = data.getRoc();
    }
}
