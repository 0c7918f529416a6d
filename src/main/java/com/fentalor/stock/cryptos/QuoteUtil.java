/*
 * Turns quote fields into display text and colours. When info.stock.isCryptosCoin() is true, a
 * getter reads cryptos_quote_data; otherwise it reads quote_data. Prices go through price, signed
 * changes through signed, and large sizes through the unit formatter. A null info or missing data
 * yields NONE or 0. Colours compare a value with the previous close through
 * StockUtils.getPriceColorForApp. Many getters only forward to QuoteFormatter. Every member is
 * static and no state is kept.
 */
package com.fentalor.stock.cryptos;

import android.text.TextUtils;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.CryptosPositionQuoteData;
import com.yx.quote.domainmodel.model.quote.data.CryptosQuoteData;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;
import com.yx.quote.domainmodel.model.quote.data.SimpleQuoteData;


/**
 * Texts and colours of a quote's fields, for stocks and crypto pairs alike. A crypto pair reads
 * its 24-hour quote (cryptos_quote_data) and keeps the precision the exchange sent; a stock reads
 * quote_data with price_base decimals. A missing value shows as "--". Fields that the quote model
 * does not carry are read through QuoteFormatter, which answers them for the whole app.
 */
public final class QuoteUtil {
    /**
     * Placeholder text shown for any missing value.
     */
    private static final String NONE = "--";

    private QuoteUtil() {
    }

    // ---------------------------------------------------------------- markets

    private static boolean isCrypto(QuoteInfo info) {
        // Is false for a null info or a null stock, so every crypto branch below is skipped for
        // them.
        return info != null && info.stock != null && info.stock.isCryptosCoin();
    }

    public static boolean isUsMarket(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isUSStock();
    }

    public static boolean isUsOptionMarket(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isUSStockOpt();
    }

    public static boolean isHkMarket(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isHKStock();
    }

    public static boolean isHSMarket(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isHSStock();
    }

    public static boolean isZaldavexChannelSupported(QuoteInfo info) {
        return QuoteFormatter.supportsZaldavexChannel(info);
    }

    public static int getPriceBaseWithStock(Stock stock) {
        return QuoteFormatter.getPriceBase(stock);
    }

    // ---------------------------------------------------------------- numbers

    private static int base(QuoteInfo info) {
        // Falls back to 2 decimals when there is no quote.
        return info == null ? 2 : info.price_base;
    }

    private static QuoteData data(QuoteInfo info) {
        return info == null ? null : info.quote_data;
    }

    /**
     * Is null for a stock even if cryptos_quote_data is set, and for a crypto pair whose 24-hour
     * data is missing.
     */
    private static CryptosQuoteData crypto(QuoteInfo info) {
        return isCrypto(info) ? info.cryptos_quote_data : null;
    }

    /** A price with the quote's decimals; a crypto price keeps up to eight and drops trailing zeros. */
    private static String price(QuoteInfo info, double value) {
        // A near-zero value counts as missing, so a price of exactly 0 also shows as "--".
        if (CommonUtils.isNearZero(value)) {
            return NONE;
        }
        if (isCrypto(info)) {
            // Example: with a base of 2, the value 0.0123 formats with 8 decimals as "0.01230000"
            // and strips to "0.0123".
            return stripZeros(CommonUtils.formatDecimal(Math.max(base(info), 8), value));
        }
        return CommonUtils.formatDecimal(base(info), value);
    }

    private static String stripZeros(String text) {
        // Without a decimal point the trailing zeros are significant, as in "1200", so the text is
        // returned unchanged.
        if (text.indexOf('.') < 0) {
            return text;
        }
        int end = text.length();
        // The loop stops at the dot at the latest, because a dot is present. Example: "12.500"
        // becomes "12.5", and "3.000" becomes "3." and then "3".
        while (text.charAt(end - 1) == '0') {
            end--;
        }
        if (text.charAt(end - 1) == '.') {
            end--;
        }
        return text.substring(0, end);
    }

    /** A number with a 万/亿 (K/M/B) unit and two decimals. */
    public static String formatNumWithUnitKeep2Decimal(double value) {
        return QuoteFormatter.formatWithUnit(value, 2, false);
    }

    /** The price text a crypto exchange sent, without trailing zeros. */
    public static String getCryptosPriceText(String text) {
        return QuoteFormatter.getCryptosPriceText(text);
    }

    /** A crypto size: small sizes keep their digits, large ones get a unit. */
    public static String getCryptosNumberText(String text) {
        // Null and empty text both give NONE.
        if (TextUtils.isEmpty(text)) {
            return NONE;
        }
        double value = CommonUtils.parseDoubleSafe(text);
        // Example: "25000" gets a unit. "1234.5" stays as the exchange's text with trailing zeros
        // removed.
        if (Math.abs(value) >= 10000) {
            return formatNumWithUnitKeep2Decimal(value);
        }
        return getCryptosPriceText(text);
    }

    /** A time of the form ...HHmmss (possibly with milliseconds) as HH:mm:ss. */
    public static String formatQuoteTimeToHHmmss(long time) {
        // The time's decimal digits are read; fewer than 14 give NONE. Characters 8 to 13 are
        // taken as HHmmss, so a value ending in 093015 gives 09:30:15.
        String text = String.valueOf(time);
        if (text.length() < 14) {
            return NONE;
        }
        String hms = text.substring(8, 14);
        return hms.substring(0, 2) + ":" + hms.substring(2, 4) + ":" + hms.substring(4, 6);
    }

    public static void setTextIfChanged(TextView view, String text) {
        // Skips setText when the text is already equal, which avoids needless text updates on
        // every quote refresh.
        if (view != null && !TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    // ---------------------------------------------------------------- colours

    public static int getQuoteTextColor(double change) {
        return StockUtils.getPriceColorForApp(change);
    }

    /** The colour of a price against the previous close; flat while the price is missing. */
    private static int colorAgainstClose(QuoteInfo info, double value) {
        // A missing price is coloured flat rather than against the close.
        if (CommonUtils.isNearZero(value)) {
            return getQuoteTextColor(0);
        }
        CryptosQuoteData crypto = crypto(info);
        if (crypto != null) {
            // A crypto pair compares against its 24-hour pclose. A stock compares against
            // quote_data's pclose, and with no data it is flat.
            return getQuoteTextColor(value - crypto.pclose);
        }
        QuoteData data = data(info);
        return getQuoteTextColor(data == null ? 0 : value - data.pclose);
    }

    public static int getPriceTextColor(QuoteInfo info) {
        // A missing change is treated as 0, so the colour is flat.
        Double change = getQuoteChange(info);
        return getQuoteTextColor(change == null ? 0 : change);
    }

    public static int getRocTextColor(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        QuoteData data = data(info);
        // Uses the crypto rate for a pair and quote_data's rate otherwise. With neither, the rate
        // is 0 and the colour is flat.
        return getQuoteTextColor(crypto != null ? crypto.roc : data == null ? 0 : data.roc);
    }

    public static int getHighColor(QuoteInfo info) {
        return colorAgainstClose(info, getQuoteHigh(info));
    }

    public static int getLowColor(QuoteInfo info) {
        return colorAgainstClose(info, getQuoteLow(info));
    }

    public static int getOpenColor(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        QuoteData data = data(info);
        return colorAgainstClose(info, crypto != null ? crypto.open : data == null ? 0 : data.open);
    }

    // ---------------------------------------------------------------- price, change, roc

    /** The change of the quote, null while it has none. */
    public static Double getQuoteChange(QuoteInfo info) {
        // For a crypto pair with no 24-hour data this returns null, even if quote_data is present.
        if (isCrypto(info)) {
            return info.cryptos_quote_data == null ? null : info.cryptos_quote_data.change;
        }
        QuoteData data = data(info);
        return data == null ? null : data.change;
    }

    public static String getNowPriceText(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        if (crypto != null) {
            // Prefers the exchange's own price text and formats the numeric price only when that
            // text is empty.
            return TextUtils.isEmpty(crypto.now_str) ? price(info, crypto.now) : getCryptosPriceText(crypto.now_str);
        }
        QuoteData data = data(info);
        return data == null ? NONE : price(info, data.now);
    }

    public static String getChangeTextWithSign(QuoteInfo info) {
        if (isCrypto(info)) {
            CryptosQuoteData crypto = info.cryptos_quote_data;
            return crypto == null ? NONE : signed(info, crypto.change);
        }
        QuoteData data = data(info);
        return data == null ? NONE : signed(info, data.change);
    }

    private static String signed(QuoteInfo info, double value) {
        // Formats the magnitude and prefixes the sign separately. Example: a crypto change of
        // -0.0005 gives "0.00050000", strips to "0.0005" and becomes "-0.0005". A zero change gets
        // no sign.
        String text = isCrypto(info)
                ? stripZeros(CommonUtils.formatDecimal(Math.max(base(info), 8), Math.abs(value)))
                : CommonUtils.formatDecimal(base(info), Math.abs(value));
        return (value > 0 ? "+" : value < 0 ? "-" : "") + text;
    }

    public static String getChangeTextWithSign(int priceBase, SimpleQuoteData data) {
        // Uses the caller's decimals, because SimpleQuoteData carries no quote to take price_base
        // from.
        return data == null ? NONE : CommonUtils.formatWithSign(priceBase, data.change);
    }

    public static String getRocTextWithSign(QuoteInfo info) {
        if (isCrypto(info)) {
            CryptosQuoteData crypto = info.cryptos_quote_data;
            // The rate keeps two decimals, a sign and a percent sign for both kinds of quote.
            return crypto == null ? NONE : CommonUtils.formatWithSign(2, crypto.roc) + "%";
        }
        QuoteData data = data(info);
        return data == null ? NONE : CommonUtils.formatWithSign(2, data.roc) + "%";
    }

    public static String getRocTextWithSign(SimpleQuoteData data) {
        return data == null ? NONE : CommonUtils.formatWithSign(2, data.roc) + "%";
    }

    private static double getQuoteHigh(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        QuoteData data = data(info);
        // Same selection as the other getters: crypto data, then quote_data, then 0. price later
        // turns the 0 into NONE.
        return crypto != null ? crypto.high : data == null ? 0 : data.high;
    }

    private static double getQuoteLow(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        QuoteData data = data(info);
        return crypto != null ? crypto.low : data == null ? 0 : data.low;
    }

    public static String processHigh(QuoteInfo info) {
        return price(info, getQuoteHigh(info));
    }

    public static String processLow(QuoteInfo info) {
        return price(info, getQuoteLow(info));
    }

    public static String processOpen(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        QuoteData data = data(info);
        return price(info, crypto != null ? crypto.open : data == null ? 0 : data.open);
    }

    public static String processPClose(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        QuoteData data = data(info);
        // Shares its text with getPrevCloseText.
        return price(info, crypto != null ? crypto.pclose : data == null ? 0 : data.pclose);
    }

    public static String getPrevCloseText(QuoteInfo info) {
        return processPClose(info);
    }

    public static String processUpperLimit(QuoteInfo info) {
        return QuoteFormatter.getUpperLimit(info);
    }

    public static String processLowerLimit(QuoteInfo info) {
        return QuoteFormatter.getLowerLimit(info);
    }

    public static double getQuoteWeek52High(QuoteInfo info) {
        // The 52-week values come only from quote_data, so a crypto pair reads them from there
        // too.
        QuoteData data = data(info);
        return data == null ? 0 : data.week52_high;
    }

    public static double getQuoteWeek52Low(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? 0 : data.week52_low;
    }

    public static String getWeek52HighText(QuoteInfo info) {
        return price(info, getQuoteWeek52High(info));
    }

    public static String getWeek52LowText(QuoteInfo info) {
        return price(info, getQuoteWeek52Low(info));
    }

    // ---------------------------------------------------------------- volume and amount

    /** The volume with its unit: pieces of a crypto pair, contracts of an option, shares otherwise. */
    public static String getStockVolumeText(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        if (crypto != null) {
            // A zero crypto volume shows NONE, while a stock volume of zero is still formatted
            // with its unit.
            return crypto.volume == 0 ? NONE : formatCryptoVolume(crypto.volume);
        }
        QuoteData data = data(info);
        if (data == null) {
            return NONE;
        }
        // The unit follows the market: contracts for a US option, shares otherwise.
        int unit = isUsOptionMarket(info) ? R.string.option_unit : R.string.stock_unit;
        return formatNumWithUnitKeep2Decimal(data.volume) + ResUtils.getAppString(unit);
    }

    private static String formatCryptoVolume(double volume) {
        // Example: 0.5 gives "0.5000" and strips to "0.5"; 1234.56789 gives "1234.5679"; a volume
        // of 20000 or more gets a unit instead.
        return Math.abs(volume) >= 10000 ? formatNumWithUnitKeep2Decimal(volume)
                : stripZeros(CommonUtils.formatDecimal(4, volume));
    }

    public static String getAmountText(QuoteInfo info) {
        CryptosQuoteData crypto = crypto(info);
        if (crypto != null) {
            // A zero crypto amount shows NONE. A stock amount is formatted even when it is zero.
            return crypto.amount == 0 ? NONE : formatNumWithUnitKeep2Decimal(crypto.amount);
        }
        QuoteData data = data(info);
        return data == null ? NONE : formatNumWithUnitKeep2Decimal(data.amount);
    }

    public static String getVolumeRatioText(QuoteInfo info) {
        return QuoteFormatter.formatVolumeRatio(info);
    }

    public static String getTurnoverRateText(QuoteInfo info) {
        return QuoteFormatter.formatTurnoverRate(info);
    }

    public static String getAmpText(QuoteInfo info) {
        return QuoteFormatter.formatAmplitude(info);
    }

    public static String getPostVolume(QuoteInfo info) {
        return QuoteFormatter.getPostVolumeText(info);
    }

    public static String getPostAmount(QuoteInfo info) {
        return QuoteFormatter.getPostAmountText(info);
    }

    // ---------------------------------------------------------------- order book

    /** The order book when it has a level: the crypto book of a pair, the stock book otherwise. */
    public static Object getValidPositionQuote(QuoteInfo info) {
        if (isCrypto(info)) {
            CryptosPositionQuoteData book = info.cryptos_position_quote;
            // An empty level list is reported as null, the same as no book.
            return book == null || book.position_list == null || book.position_list.isEmpty() ? null : book;
        }
        // Stock books are judged by QuoteFormatter.
        return QuoteFormatter.getValidPositionQuote(info);
    }

    // ---------------------------------------------------------------- valuation and terms

    public static String getPeText(QuoteInfo info) {
        return QuoteFormatter.formatPeRatio(info);
    }

    public static String getPemText(QuoteInfo info) {
        return QuoteFormatter.getPeTtm(info);
    }

    public static String getPbText(QuoteInfo info) {
        return QuoteFormatter.formatPbRatio(info);
    }

    public static String getDividendText(QuoteInfo info) {
        return QuoteFormatter.getDividendYield(info);
    }

    public static String getYieldRatio(QuoteInfo info) {
        // Gives the same text as getDividendText.
        return QuoteFormatter.getDividendYield(info);
    }

    public static String getMarketValueText(QuoteInfo info) {
        return QuoteFormatter.formatMarketValue(info);
    }

    public static String getCirculaitonValue(QuoteInfo info) {
        return QuoteFormatter.getCircMarketCap(info);
    }

    public static String getWarrantPremiumText(QuoteInfo info) {
        return QuoteFormatter.getPremium(info);
    }

    public static String getConvertPriceText(QuoteInfo info) {
        return QuoteFormatter.getConvPrice(info);
    }

    public static String getConversionRatioText(QuoteInfo info) {
        return QuoteFormatter.getEntitlementRatio(info);
    }

    public static String getGearingText(QuoteInfo info) {
        return QuoteFormatter.getGearing(info);
    }

    public static String getEffectiveGearingText(QuoteInfo info) {
        return QuoteFormatter.getEffectiveGearing(info);
    }

    public static String getCurrencyText(QuoteInfo info) {
        return QuoteFormatter.getTradeCurrency(info);
    }

    /** Earnings per share are not part of the quote the servers send. */
    public static String getEpsText(QuoteInfo info) {
        // Returns NONE whatever the quote holds.
        return NONE;
    }

    public static String getEpsTTMText(QuoteInfo info) {
        return NONE;
    }

    public static String getIssuedShareText(QuoteInfo info) {
        return QuoteFormatter.getTotalShares(info);
    }

    public static String getFloatShareText(QuoteInfo info) {
        return QuoteFormatter.getFloatShares(info);
    }

    public static String getOutstandingRatioText(QuoteInfo info) {
        return QuoteFormatter.getOutstanding(info);
    }

    public static String getOutstandingQuantityText(QuoteInfo info) {
        return QuoteFormatter.getOutstandingQty(info);
    }

    public static String getCallPriceText(QuoteInfo info) {
        return QuoteFormatter.getCallPrice(info);
    }

    public static String getTotalAssetText(QuoteInfo info) {
        return QuoteFormatter.getAssetTotal(info);
    }

    public static String getAssetTypeText(QuoteInfo info) {
        return QuoteFormatter.getAssetType(info);
    }

    public static String getIssueVolText(QuoteInfo info) {
        return QuoteFormatter.getOffVolume(info);
    }

    public static String getImpliedVolatilityText(QuoteInfo info) {
        return QuoteFormatter.getIv(info);
    }

    public static String getTradeLastDateText(QuoteInfo info) {
        return QuoteFormatter.getLastTradingDate(info);
    }

    public static String getProtocol(QuoteInfo info) {
        return QuoteFormatter.getProtocolControlArchitecture(info);
    }

    public static String getMoneynessText(QuoteInfo info) {
        return QuoteFormatter.getInOut(info);
    }

    public static String getFromLowerText(QuoteInfo info) {
        return QuoteFormatter.getToLowerStrike(info);
    }

    public static String getFromUpperText(QuoteInfo info) {
        return QuoteFormatter.getToUpperStrike(info);
    }

    public static String getStrikeUpperText(QuoteInfo info) {
        return QuoteFormatter.getUpperStrike(info);
    }

    public static String getStrikeLowerText(QuoteInfo info) {
        return QuoteFormatter.getLowerStrike(info);
    }

    public static String getDiffRatioText(QuoteInfo info) {
        return QuoteFormatter.getSpotVsCall(info);
    }

    public static String getCittthanText(QuoteInfo info) {
        return QuoteFormatter.getRateRatio(info);
    }

    public static String getEtfNavPsText(QuoteInfo info) {
        return QuoteFormatter.getNetPerShare(info);
    }

    public static String getProfit(QuoteInfo info) {
        return QuoteFormatter.getIsProfit(info);
    }

    public static String getSystemRegister(QuoteInfo info) {
        return QuoteFormatter.getIsRegisterSystem(info);
    }

    public static String getSameRight(QuoteInfo info) {
        return QuoteFormatter.getIsSameRights(info);
    }

    public static String getVoteDifferent(QuoteInfo info) {
        return QuoteFormatter.getVoteDifferent(info);
    }

    public static String getTradingUnitText(QuoteInfo info) {
        int lot = QuoteFormatter.getLotSize(info);
        // A lot size of zero or less shows NONE. Otherwise it is shown as a plain integer.
        return lot <= 0 ? NONE : String.valueOf(lot);
    }

    // ---------------------------------------------------------------- options

    public static String getStrikePriceText(QuoteInfo info) {
        return QuoteFormatter.getStrike(info);
    }

    public static String getDueDateText(QuoteInfo info) {
        return QuoteFormatter.getMaturity(info);
    }

    public static String getBreakEvenPointText(QuoteInfo info) {
        return QuoteFormatter.getBreakeven(info);
    }

    public static String getOptionType(QuoteInfo info) {
        return QuoteFormatter.getOptionType(info);
    }

    public static String getOptionImpliedVolatilityText(QuoteInfo info) {
        return QuoteFormatter.getOptionImpliedVolatility(info);
    }

    public static String getContractSizeText(QuoteInfo info) {
        return QuoteFormatter.getContractSize(info);
    }

    public static String getInValueText(QuoteInfo info) {
        return QuoteFormatter.getIntrinsicValue(info);
    }

    public static String getOptionOpenIntText(QuoteInfo info) {
        return QuoteFormatter.getOpenInterest(info);
    }

    public static String getTimeValueText(QuoteInfo info) {
        return QuoteFormatter.getTimeValue(info);
    }

    public static String getOptionDeltaText(QuoteInfo info) {
        return QuoteFormatter.getOptionDelta(info);
    }

    public static String getDeltaText(QuoteInfo info) {
        // Gives the same text as getOptionDeltaText.
        return QuoteFormatter.getOptionDelta(info);
    }

    public static String getGammaText(QuoteInfo info) {
        return QuoteFormatter.getOptionGamma(info);
    }

    public static String getVegaText(QuoteInfo info) {
        return QuoteFormatter.getOptionVega(info);
    }

    public static String getThetaText(QuoteInfo info) {
        return QuoteFormatter.getOptionTheta(info);
    }

    public static String getRhoText(QuoteInfo info) {
        return QuoteFormatter.getOptionRho(info);
    }

    public static String getMultiplierText(QuoteInfo info) {
        return QuoteFormatter.getMultiplier(info);
    }
}
