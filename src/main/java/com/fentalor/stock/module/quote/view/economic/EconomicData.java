/*
 * Holds one day of a quote series in display units, built from any of three response row types so
 * every adapter can feed the same chart model. Each constructor divides raw open, close and
 * previous close by the scale DomainModelDataUtil derives from priceBase, and divides percentage
 * fields by 100. Fields a source does not supply keep the Java defaults of 0 or null. The date
 * string is the key under which adapters merge rows into the view's cache, so two rows with equal
 * dates replace one another.
 */
package com.fentalor.stock.module.quote.view.economic;

import com.fentalor.stock.module.quote.api.response.GGTHoldRatioResponse;
import com.fentalor.stock.module.quote.api.response.SellingRatioResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicHistoryResponse;
import com.yx.quote.conduct.common.DomainModelDataUtil;

public class EconomicData {

    public double open;
    public double close;
    public double preClose;
    public double pctChange;
    public String date;
    public int priceBase;

    public double holdRatio;
    public long holdVolume;
    public long netAmount;
    private int changeRatio;
    public long volume;
    public long shortShares;

    public long nasdaqShortShares;
    public long nyseShortShares;

    /**
     * priceBase is stored next to the converted prices so later formatting uses the same
     * precision; with a scale of 1000, a raw close of 12345 becomes 12.345.
     */
    public EconomicData(EconomicHistoryResponse.ListBean listBean, int priceBase) {
        double priceBaseValue = DomainModelDataUtil.priceBaseValue(priceBase);
        open = listBean.getOpen() / priceBaseValue;
        close = listBean.getClose() / priceBaseValue;
        preClose = listBean.getPreClose() / priceBaseValue;
        date = listBean.getDate();
        // Raw ratios arrive in hundredths, so 2534 becomes 25.34; pctChange uses the same
        // conversion.
        holdRatio = listBean.getHoldRatio() / 100.0;
        holdVolume = listBean.getHoldVolume();
        // changeRatio is set only by this constructor; the other two leave it 0.
        changeRatio = listBean.getChangeRatio();
        netAmount = listBean.getChangeVolume();
        pctChange = listBean.getPctchng() / 100.0;
        this.priceBase = priceBase;
    }
    public EconomicData(GGTHoldRatioResponse.ListBean listBean, int priceBase) {
        double priceBaseValue = DomainModelDataUtil.priceBaseValue(priceBase);
        open = listBean.getOpen() / priceBaseValue;
        close = listBean.getClose() / priceBaseValue;
        preClose = listBean.getPreClose() / priceBaseValue;
        // String concatenation turns whatever getDate returns into text, the form used as the
        // cache key and later parsed back by the date formatters.
        date = "" +listBean.getDate();
        holdRatio = listBean.getHoldRatio() / 100.0;
        holdVolume = listBean.getScmHoldings();
        netAmount = listBean.getNetPurchaseAmount();
        pctChange = listBean.getPctchng() / 100.0;
        this.priceBase = priceBase;
    }

    public EconomicData(SellingRatioResponse.ListBean listBean, int priceBase) {
        double priceBaseValue = DomainModelDataUtil.priceBaseValue(priceBase);
        open = listBean.getOpen() / priceBaseValue;
        close = listBean.getClose() / priceBaseValue;
        preClose = listBean.getPreClose() / priceBaseValue;
        date = "" +listBean.getDate();
        // holdRatio carries the short-sale percentage for this source, so chart code reading
        // holdRatio shows it; holdVolume and netAmount stay 0.
        holdRatio = listBean.getShortSharesPct() / 100.0;
        volume = listBean.getVolume();
        shortShares = listBean.getShortShares();
        pctChange = listBean.getPctchng() / 100.0;
        this.priceBase = priceBase;
        nasdaqShortShares = listBean.getNasdaqShortShares();
        nyseShortShares = listBean.getNyseShortShares();
    }


}
