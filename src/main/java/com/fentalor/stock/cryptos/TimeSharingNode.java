package com.fentalor.stock.cryptos;

import com.yx.quote.conduct.http.api.response.QuoteEventsResponseV2;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

/**
 * One minute of the time-sharing chart. mVolumeDirect is the sign of the price against the
 * price before it (1 up, 0 flat, -1 down) and colours the volume bar.
 */
public class TimeSharingNode {
    public final long mTime;
    public final double mPClose;
    public final double mPrice;
    public final double mAvg;
    public final double mVolume;
    public final double mAmount;
    public final double mChange;
    public final double mRoc;
    public final int mVolumeDirect;
    public QuoteEventsResponseV2.ListBean mEventListBean;

    /**
     * A flat node with a price only, used to fill the slots before the first trade.
     */
    public TimeSharingNode(long time, double pClose, double price, double avg) {
        mTime = time;
        mPClose = pClose;
        mPrice = price;
        mAvg = avg;
        mVolume = 0;
        mAmount = 0;
        mChange = 0;
        mRoc = 0;
        mVolumeDirect = 0;
    }

    public TimeSharingNode(TimeSharingData data, double prevPrice) {
        mTime = data.getTime();
        mPClose = data.getPclose();
        mPrice = data.getPrice();
        mAvg = data.getAvg();
        mVolume = data.getVolume();
        mAmount = data.getAmount();
        mChange = data.getChange();
        mRoc = data.getRoc();
        mVolumeDirect = Double.compare(mPrice, prevPrice) > 0 ? 1 : (Double.compare(mPrice, prevPrice) == 0 ? 0 : -1);
    }
}
