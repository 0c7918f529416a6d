package com.fentalor.stock.bean.market;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

/**
 * A rank row whose last column is chosen by the user (StockFieldHelper): adds the change ratio,
 * the 5-minute speed, the capital flows, volume and amount to QuoteDetailItem.
 */
public class LongQuoteItem extends QuoteDetailItem {
    public final String changeRate;
    public final int changeRateColor;
    public final String speedChange5;
    public final int speedChange5Color;
    public final String mainInflow;
    public final String netInflow;
    public final String volume;
    public final String tradeAmount;

    public LongQuoteItem(String tag, QuoteInfo quoteInfo) {
        super(tag, quoteInfo);
        changeRate = QuoteFormatter.formatChangeRatio(quoteInfo);
        changeRateColor = QuoteFormatter.getChangeColor(quoteInfo);
        speedChange5 = QuoteFormatter.getStockCategory(quoteInfo);
        speedChange5Color = accerRate;
        // The rank quote carries no capital flow.
        mainInflow = "--";
        netInflow = "--";
        volume = QuoteFormatter.formatVolume(quoteInfo);
        tradeAmount = QuoteFormatter.formatAmount(quoteInfo);
    }
}
