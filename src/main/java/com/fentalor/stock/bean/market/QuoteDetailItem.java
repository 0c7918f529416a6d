/*
 * Flattens one QuoteInfo into display-ready row fields under a tag. The constructor calls
 * QuoteFormatter once per field, turning the quote into strings, ints and color values, so every
 * final field is fixed at construction and later quote changes do not reach it. Color fields pass
 * raw change values to QuoteFormatter.getChangeColor, substituting 0 when the quote or its data is
 * null. gearingRatio and weekRangePosition are computed directly from QuoteData and stay mutable,
 * as do sourceName and remark.
 */
package com.fentalor.stock.bean.market;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;

public class QuoteDetailItem extends TaggedItem {

    /**
     * Kept so getQuoteLevel can read it; getQuoteLevel dereferences it, so that call requires a
     * non-null quote.
     */
    public final QuoteInfo quoteInfo;

    public final int securityType;
    public final int exchangeCode;
    public final int priceScale;
    public final int lotSize;
    public final String stockName;
    public final String stockFullName;
    public final String industryName;
    public final String sectorName;
    public final String currencyCode;
    public final String tradingSession;
    public final String listingDate;
    public final String isinCode;
    public final String marketCap;
    public final String peRatio;
    public final String pbRatio;
    public final String epsValue;
    public final String dividendYield;
    public final String turnoverRate;
    public final String volumeRatio;
    public final String amplitude;
    public final String totalShares;
    public final String floatShares;
    public final String marginRatio;
    public final String shortRatio;
    public final String tradeDate;
    public final boolean suspended;
    public final String tradeStatus;
    public final int lotUnit;
    public final String stockCategory;
    /**
     * Holds the color int from getChangeColor applied to the quote's accer value, not the value
     * itself.
     */
    public final int accerRate;

    public final String bidPrice;
    public final String askPrice;
    public final String openPrice;
    public final String closePrice;
    public final String highPrice;
    public final String lowPrice;
    public final String limitUp;
    public final String limitDown;

    /**
     * Each pctChg field holds a change color from getChangeColor, not a percentage; they
     * interleave with formatted string fields.
     */
    public final int pctChg5Day;
    public final String netAssetValue;
    public final int pctChg10Day;
    public final String holdingValue;
    public final int pctChg30Day;
    public final String marketValue;
    public final int pctChg60Day;
    public final String volumeInHand;
    public final int pctChg120Day;
    public final String turnoverValue;
    public final int pctChg250Day;
    public final String circulationValue;
    public final int pctChg1Year;

    /**
     * Cast to int from QuoteData's gearing ratio, dropping any fractional part; stays 0 when the
     * quote or its data is null.
     */
    public int gearingRatio;
    // position of the current price within the 52-week range
    public float weekRangePosition = 1f;

    public final String warrantCount;
    public final String dividendDate;
    public final String rangeLow;
    public final String rangeHigh;

    /**
     * Non-final, unlike the formatted fields, so callers can overwrite the source name and remark
     * after construction.
     */
    public String sourceName;
    public String remark;

    /**
     * QuoteFormatter calls receive the possibly-null quoteInfo as is; only the direct QuoteData
     * reads below guard against null themselves.
     */
    public QuoteDetailItem(String tag, QuoteInfo quoteInfo) {
        setTag(tag);
        this.quoteInfo = quoteInfo;
        this.securityType = QuoteFormatter.getSecurityType(quoteInfo);
        this.exchangeCode = QuoteFormatter.getExchangeCode(quoteInfo);
        this.priceScale = QuoteFormatter.getPriceScale(quoteInfo);
        this.lotSize = QuoteFormatter.getLotSize(quoteInfo);
        this.stockName = QuoteFormatter.getStockName(quoteInfo);
        this.stockFullName = QuoteFormatter.getStockFullName(quoteInfo);
        this.industryName = QuoteFormatter.getIndustryName(quoteInfo);
        this.sectorName = QuoteFormatter.getSectorName(quoteInfo);
        this.currencyCode = QuoteFormatter.getCurrencyCode(quoteInfo);
        this.tradingSession = QuoteFormatter.getTradingSession(quoteInfo);
        this.listingDate = QuoteFormatter.getListingDate(quoteInfo);
        this.isinCode = QuoteFormatter.getIsinCode(quoteInfo);
        this.marketCap = QuoteFormatter.getMarketCap(quoteInfo);
        this.peRatio = QuoteFormatter.getPeRatio(quoteInfo);
        this.pbRatio = QuoteFormatter.getPbRatio(quoteInfo);
        this.epsValue = QuoteFormatter.getEpsValue(quoteInfo);
        this.dividendYield = QuoteFormatter.getDividendYield(quoteInfo);
        this.turnoverRate = QuoteFormatter.getTurnoverRate(quoteInfo);
        this.volumeRatio = QuoteFormatter.getVolumeRatio(quoteInfo);
        this.amplitude = QuoteFormatter.getAmplitude(quoteInfo);
        this.totalShares = QuoteFormatter.getTotalShares(quoteInfo);
        this.floatShares = QuoteFormatter.getFloatShares(quoteInfo);
        this.marginRatio = QuoteFormatter.getMarginRatio(quoteInfo);
        this.shortRatio = QuoteFormatter.getShortRatio(quoteInfo);
        this.tradeDate = QuoteFormatter.getTradeDate(quoteInfo);
        this.suspended = QuoteFormatter.isSuspended(quoteInfo);
        this.tradeStatus = QuoteFormatter.getTradeStatus(quoteInfo);
        this.lotUnit = QuoteFormatter.getLotUnit(quoteInfo);
        this.stockCategory = QuoteFormatter.getStockCategory(quoteInfo);
        // The ternary keeps a null quote or null quote data from being dereferenced;
        // getChangeColor then receives 0.
        this.accerRate = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getAccer() : 0);
        this.bidPrice = QuoteFormatter.getBidPrice(quoteInfo);
        this.askPrice = QuoteFormatter.getAskPrice(quoteInfo);
        this.openPrice = QuoteFormatter.getOpenPrice(quoteInfo);
        this.closePrice = QuoteFormatter.getClosePrice(quoteInfo);
        this.highPrice = QuoteFormatter.getHighPrice(quoteInfo);
        this.lowPrice = QuoteFormatter.getLowPrice(quoteInfo);
        this.limitUp = QuoteFormatter.getLimitUp(quoteInfo);
        this.limitDown = QuoteFormatter.getLimitDown(quoteInfo);

        // Same null guard as accerRate, applied to the 5-day change; the pattern repeats for 10,
        // 30, 60, 120 and 250 days and 1 year.
        this.pctChg5Day = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getPctChg5day() : 0);
        this.netAssetValue = QuoteFormatter.getNetAssetValue(quoteInfo);
        this.pctChg10Day = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getPctChg10day() : 0);
        this.holdingValue = QuoteFormatter.getHoldingValue(quoteInfo);
        this.pctChg30Day = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getPctChg30day() : 0);
        this.marketValue = QuoteFormatter.getMarketValue(quoteInfo);
        this.pctChg60Day = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getPctChg60day() : 0);
        this.volumeInHand = QuoteFormatter.getVolumeInHand(quoteInfo);
        this.pctChg120Day = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getPctChg120day() : 0);
        this.turnoverValue = QuoteFormatter.getTurnoverValue(quoteInfo);
        this.pctChg250Day = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getPctChg250day() : 0);
        this.circulationValue = QuoteFormatter.getCirculationValue(quoteInfo);
        this.pctChg1Year = QuoteFormatter.getChangeColor(quoteInfo != null && quoteInfo.getQuote_data() != null ? quoteInfo.getQuote_data().getPctChg1year() : 0);
        // Without quote data, gearingRatio stays 0 and weekRangePosition keeps its initializer of
        // 1.
        if (quoteInfo != null && quoteInfo.getQuote_data() != null) {
            QuoteData data = quoteInfo.getQuote_data();
            this.gearingRatio = (int) data.getGearingRatio();
            // Requiring high above low avoids dividing by zero on a flat or missing range.
            // Example: low 10, high 20, now 15 gives (15 - 10) / (20 - 10) = 0.5. The result is
            // not clamped, so a price outside the range gives a value below 0 or above 1.
            if (data.getWeek52_high() > data.getWeek52_low()) {
                this.weekRangePosition = (float) ((data.getNow() - data.getWeek52_low()) / (data.getWeek52_high() - data.getWeek52_low()));
            } else {
                // A flat or inverted range yields 1, the same as the field initializer.
                this.weekRangePosition = 1f;
            }
        }
        this.warrantCount = QuoteFormatter.getWarrantCount(quoteInfo);
        this.dividendDate = QuoteFormatter.getDividendDate(quoteInfo);
        // Formatted bounds for display, separate from the raw values that feed weekRangePosition.
        this.rangeLow = QuoteFormatter.get52WeekLow(quoteInfo);
        this.rangeHigh = QuoteFormatter.get52WeekHigh(quoteInfo);
        this.sourceName = QuoteFormatter.getSourceName(quoteInfo);
        this.remark = QuoteFormatter.getRemark(quoteInfo);

    }

    /**
     * Reads the level straight from the stored quote, so a null quoteInfo makes this throw
     * NullPointerException.
     */
    public int getQuoteLevel() {
        return this.quoteInfo.getQuote_level();
    }

}
