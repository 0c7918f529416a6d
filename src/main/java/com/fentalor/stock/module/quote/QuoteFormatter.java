/*
 * Turns quote model values into display strings and colours for the quote screens. Many public
 * methods are one-line aliases that forward to a few cores: formatWithUnit for scaled volumes and
 * amounts, dec, signed, percent and signedPercent for fixed decimals, and getChangeColor for rise,
 * fall and flat colours. Getters reach their value through private helpers such as data,
 * stockData, related and cas, which yield null at any missing link, and then show DEFAULT in place
 * of the value. The language and the user's colour setting are read on every call, so later
 * results follow a change without any reset.
 */
package com.fentalor.stock.module.quote;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;
import com.fentalor.stock.module.quote.api.bean.IpoInfo;
import com.fentalor.stock.module.quote.stockquote.api.bean.StockWarrant;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.LanguagePrefs;
import com.yx.quote.conduct.http.api.response.HistorySignalResponse;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;
import com.yx.quote.domainmodel.model.quote.data.SimpleQuoteData;
import com.yx.quote.domainmodel.model.quote.data.secu.SecuData;
import com.yx.quote.domainmodel.model.quote.data.secu.StockData;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.RelativeStockData;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.math.BigDecimal;

/**
 * Display text and colours of quotes: prices with the quote's decimals, signed changes and
 * percents, volumes and amounts with a unit (万/亿 in Chinese, K/M/B in English), rise/fall colours
 * after the user's colour setting. Values a quote does not carry show "--".
 */
public final class QuoteFormatter {

    /**
     * This is the text for any missing, invalid or zero-as-missing value; DeepSetItem returns it
     * as well, so changing it changes every empty cell.
     */
    public static final String DEFAULT = "--";
    /** The servers' "no value" marker (see QuoteValueFormat.isValidValue). */
    private static final double INVALID = 999999.999999;

    private QuoteFormatter() {
    }

    // ---------------------------------------------------------------- numbers

    private static boolean invalid(double value) {
        // NaN, infinities and the marker of either sign count as no value. Every number formatter
        // below checks this first, so none of them prints the marker itself.
        return Double.isNaN(value) || Double.isInfinite(value) || Math.abs(value) == INVALID;
    }

    private static boolean isEnglish() {
        return GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN;
    }

    private static String dec(int decimals, double value) {
        // Negative decimal counts are clamped to 0, so a bad price base still formats.
        return invalid(value) ? DEFAULT : CommonUtils.formatDecimal(Math.max(decimals, 0), value);
    }

    private static String signed(int decimals, double value) {
        return invalid(value) ? DEFAULT : CommonUtils.formatWithSign(Math.max(decimals, 0), value);
    }

    private static String percent(double value) {
        // The value is already a percentage and is not multiplied by 100: 1.5 gives "1.50%".
        return invalid(value) ? DEFAULT : CommonUtils.formatDecimal(2, value) + "%";
    }

    private static String signedPercent(double value) {
        return invalid(value) ? DEFAULT : CommonUtils.formatWithSign(2, value) + "%";
    }

    /** Up to three decimals, trailing zeros dropped but two kept: 12.5 gives 12.50, 0.125 gives 0.125. */
    private static String plainPrice(double value) {
        if (invalid(value)) {
            return DEFAULT;
        }
        // Only one trailing zero is ever removed, which keeps at least two decimals: 3.14 becomes
        // "3.140" and then "3.14", and 12.0 becomes "12.000" and then "12.00".
        String text = CommonUtils.formatDecimal(3, value);
        return text.endsWith("0") ? text.substring(0, text.length() - 1) : text;
    }

    private static String stripZeros(String text) {
        // Text without a decimal point is returned as is, so the zeros of "1200" stay.
        if (text.indexOf('.') < 0) {
            return text;
        }
        int end = text.length();
        // The loop always stops at the decimal point at the latest, because the point is known to
        // be there.
        while (text.charAt(end - 1) == '0') {
            end--;
        }
        // A bare point left behind is dropped too: "5.000" becomes "5." and then "5".
        if (text.charAt(end - 1) == '.') {
            end--;
        }
        return text.substring(0, end);
    }

    /**
     * A value scaled to the largest unit that keeps it at or above 1: 万 (1e4), 亿 (1e8), 万亿
     * (1e12) in Chinese (萬, 億 in traditional Chinese), K, M, B in English. Values below the first
     * unit keep their own digits with decimals only when they have a fraction; scaled values get
     * the given decimals. A sign is added to positive values when sign is set.
     */
    public static String formatWithUnit(double value, int decimals, boolean sign) {
        if (invalid(value)) {
            return DEFAULT;
        }
        // The unit is chosen on the magnitude while value keeps its sign, so in English -2,500,000
        // becomes -2.5 M and shows "-2.50M".
        double abs = Math.abs(value);
        double divisor = 1;
        String unit = "";
        // Thresholds are tested largest first, so the first match is the largest unit that keeps
        // the scaled value at or above 1: 999 stays unscaled and 1000 becomes "1.00K".
        if (isEnglish()) {
            if (abs >= 1e9) {
                divisor = 1e9;
                unit = "B";
            } else if (abs >= 1e6) {
                divisor = 1e6;
                unit = "M";
            } else if (abs >= 1e3) {
                divisor = 1e3;
                unit = "K";
            }
        } else {
            // Every language other than English takes the 1e4-step scale; traditional Chinese only
            // changes the characters of the units.
            boolean traditional = GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW;
            if (abs >= 1e12) {
                divisor = 1e12;
                unit = traditional ? "萬億" : "万亿";
            } else if (abs >= 1e8) {
                divisor = 1e8;
                unit = traditional ? "億" : "亿";
            } else if (abs >= 1e4) {
                divisor = 1e4;
                unit = traditional ? "萬" : "万";
            }
        }
        // Example in simplified Chinese: 123,456,789 reaches the 1e8 step, scales to 1.23456789
        // and shows "1.23亿" with two decimals.
        double scaled = value / divisor;
        String text;
        // Only unscaled whole numbers drop their decimals: 5000 in Chinese shows "5000" and 12.5
        // shows "12.50", while a scaled whole number such as 2e8 still shows "2.00亿".
        if (divisor == 1 && scaled == Math.rint(scaled)) {
            text = CommonUtils.formatDecimal(0, scaled);
        } else {
            text = CommonUtils.formatDecimal(decimals, scaled);
        }
        // The plus sign goes only on positive values; zero gets none, and negative values keep the
        // minus from the formatted number.
        if (sign && value > 0) {
            text = "+" + text;
        }
        // The unit comes after the sign and digits, as in "+1.23万".
        return text + unit;
    }

    /**
     * This and the overloads down to format(double) fix two decimals and no sign, or pass decimals
     * and sign through. Long inputs widen to double, which holds them exactly only up to 2^53.
     */
    public static String formatWithUnit(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatNumWithUnit(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatNumWithUnitKeep2Decimal(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatNumber(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatNumber(long value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatNumber(double value, int decimals, boolean sign) {
        return formatWithUnit(value, decimals, sign);
    }

    public static String formatAmount(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatAmount(long value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatAmount(double value, int decimals, boolean sign) {
        return formatWithUnit(value, decimals, sign);
    }

    public static String formatVolume(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatVolume(long value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatVolume(double value, int decimals, boolean sign) {
        return formatWithUnit(value, decimals, sign);
    }

    public static String formatLargeNumber(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatLargeNumber(long value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatBigNumber(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatUnitValue(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatCompact(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatCompact(long value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatCompactVolume(double value, int decimals) {
        return formatWithUnit(value, decimals, false);
    }

    public static String formatCompactVolume(long value, int decimals) {
        return formatWithUnit(value, decimals, false);
    }

    public static String formatWithPrecision(double value, int decimals, boolean sign) {
        return formatWithUnit(value, decimals, sign);
    }

    public static String formatChangeAmount(double value, int decimals, boolean sign) {
        return formatWithUnit(value, decimals, sign);
    }

    public static String formatFlow(double value, int decimals, boolean sign) {
        return formatWithUnit(value, decimals, sign);
    }

    public static String format(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatCount(int count) {
        // Zero and negative counts show "--", so a true count of zero is never shown as "0".
        return count > 0 ? String.valueOf(count) : DEFAULT;
    }

    public static String formatCount(long count) {
        return count > 0 ? String.valueOf(count) : DEFAULT;
    }

    /** A plain price with up to three decimals. */
    public static String formatPrice(double price) {
        return plainPrice(price);
    }

    // ---------------------------------------------------------------- colours

    /** The user's colour setting 1 shows rises in the fall colour and falls in the rise colour. */
    private static boolean swapped() {
        // The user's setting is read on every call, so a change of it applies at the next bind
        // with nothing cached.
        return SingleManager.getUserInfo().getLineColorHk() == 1;
    }

    private static int riseColor() {
        // The setting only swaps which resource each direction uses; the flat colour never
        // changes.
        return ResUtils.getAppColor(swapped() ? R.color.fall : R.color.rise);
    }

    private static int fallColor() {
        return ResUtils.getAppColor(swapped() ? R.color.rise : R.color.fall);
    }

    /** Rise colour for positive values, fall colour for negative ones, flat for zero. */
    public static int getChangeColor(double change) {
        // Invalid values and exact zero are both flat, so a missing change from change() or roc()
        // (returned as 0) paints flat.
        if (invalid(change) || change == 0) {
            return ResUtils.getAppColor(R.color.flat);
        }
        return change > 0 ? riseColor() : fallColor();
    }

    public static int getChangeColor(QuoteInfo info) {
        // The colour comes from change(), so crypto quotes are coloured from their crypto data and
        // not from quote_data.
        return getChangeColor(change(info));
    }

    /**
     * This and the other single-value colour methods down to getQuoteColor(double) all forward to
     * getChangeColor and share its rule.
     */
    public static int changeColor(double value) {
        return getChangeColor(value);
    }

    public static int colorForChange(double value) {
        return getChangeColor(value);
    }

    public static int getColorByValue(double value) {
        return getChangeColor(value);
    }

    public static int getColorByChange(double value) {
        return getChangeColor(value);
    }

    public static int getRiseFallColor(double value) {
        return getChangeColor(value);
    }

    public static int getRiseFallColor(long value) {
        return getChangeColor((double) value);
    }

    public static int getValueColor(double value) {
        return getChangeColor(value);
    }

    public static int trendColor(double value) {
        return getChangeColor(value);
    }

    public static int textColorFor(double value) {
        return getChangeColor(value);
    }

    public static int getChangeTextColor(double value) {
        return getChangeColor(value);
    }

    public static int flowColor(double value) {
        return getChangeColor(value);
    }

    public static int getQuoteColor(double value) {
        return getChangeColor(value);
    }

    public static int getQuoteColor(QuoteInfo info) {
        // getQuoteColor, getPriceColor and priceColor colour by the change amount, while
        // getRocColor(QuoteInfo) and its aliases colour by the rate from roc().
        return getChangeColor(info);
    }

    public static int getPriceColor(QuoteInfo info) {
        return getChangeColor(info);
    }

    public static int priceColor(QuoteInfo info) {
        return getChangeColor(info);
    }

    public static int getRocColor(double roc) {
        return getChangeColor(roc);
    }

    public static int getRocColor(QuoteInfo info) {
        return getChangeColor(roc(info));
    }

    public static int getChangeRateColor(QuoteInfo info) {
        return getRocColor(info);
    }

    public static int getChangePctColor(QuoteInfo info) {
        return getRocColor(info);
    }

    public static int getRateColor(QuoteInfo info) {
        return getRocColor(info);
    }

    /** A light background of the rise or fall colour, for tags whose text has textColorFor. */
    public static int backgroundFor(double value) {
        // 0x1A is 26 of 255, about 10% opacity, over the same colour the value's text gets.
        return ColorUtils.setAlphaComponent(getChangeColor(value), 0x1A);
    }

    /** The box behind the change figure of a watchlist row, coloured by the change. */
    public static Drawable getIndexBackground(QuoteInfo info, int sortType) {
        QuoteData data = data(info);
        // Missing data or a suspension (status 1) paints the flat box; sortType 2 colours by the
        // change amount and any other sortType by the rate.
        double value = data == null || data.trading_status == 1 ? 0 : sortType == 2 ? data.change : data.roc;
        // The comparison swaps the boxes together with the colours: with setting 1 a rise (true !=
        // true is false) gets the fall box, matching riseColor.
        int res = value == 0 ? R.drawable.shape_bg_stock_price_flat
                : (value > 0) != swapped() ? R.drawable.shape_bg_stock_price_rise : R.drawable.shape_bg_stock_price_fall;
        return ResUtils.getAppDrawable(res);
    }

    /** Field 11 is the change of this year, 12 the change over five days; others the day's change. */
    public static int getFieldColor(QuoteInfo info, int field) {
        // With no quote data every field is flat, the same as a zero change.
        QuoteData data = data(info);
        if (data == null) {
            return getChangeColor(0.0);
        }
        switch (field) {
            case 11:
                return getChangeColor(data.thisYearRoc);
            case 12:
                return getChangeColor(data.pctChg5day);
            default:
                return getChangeColor(data.roc);
        }
    }

    // ---------------------------------------------------------------- quote fields

    private static QuoteData data(QuoteInfo info) {
        return info == null ? null : info.quote_data;
    }

    private static int base(QuoteInfo info) {
        // A quote that is absent gets two decimals.
        return info == null ? 2 : info.price_base;
    }

    private static boolean isCrypto(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isCryptosCoin();
    }

    private static double change(QuoteInfo info) {
        // Crypto quotes take their change and rate from cryptos_quote_data; when that is absent
        // the result is 0, which reads as flat.
        if (isCrypto(info)) {
            return info.cryptos_quote_data == null ? 0 : info.cryptos_quote_data.change;
        }
        QuoteData data = data(info);
        return data == null ? 0 : data.change;
    }

    private static double roc(QuoteInfo info) {
        if (isCrypto(info)) {
            return info.cryptos_quote_data == null ? 0 : info.cryptos_quote_data.roc;
        }
        QuoteData data = data(info);
        return data == null ? 0 : data.roc;
    }

    private static String price(QuoteInfo info, double value) {
        return data(info) == null ? DEFAULT : dec(base(info), value);
    }

    /** A price of this quote, "--" while it is zero (no trade yet). */
    private static String priceOrDash(QuoteInfo info, double value) {
        return data(info) == null || value == 0 ? DEFAULT : dec(base(info), value);
    }

    private static StockData stockData(QuoteInfo info) {
        QuoteData data = data(info);
        if (data == null) {
            return null;
        }
        // Only StockData payloads count; any other SecuData subtype gives null, so stock-only
        // fields such as market value, PE and PB show "--".
        SecuData secu = data.getSecu_data();
        return secu instanceof StockData ? (StockData) secu : null;
    }

    public static String formatPrice(QuoteInfo info) {
        if (isCrypto(info)) {
            // Crypto prices are formatted from the server's text, not from a double, so all of its
            // digits survive.
            return info.cryptos_quote_data == null ? DEFAULT : getCryptosPriceText(info.cryptos_quote_data.now_str);
        }
        QuoteData data = data(info);
        // Unlike the open, high and low, a zero latest price is printed as a number, not "--".
        return data == null ? DEFAULT : dec(base(info), data.now);
    }

    public static String getPriceText(QuoteInfo info) {
        return formatPrice(info);
    }

    public static String getNowPriceText(QuoteInfo info) {
        return formatPrice(info);
    }

    public static String formatNowPrice(QuoteInfo info) {
        return formatPrice(info);
    }

    public static String formatLatestPrice(QuoteInfo info) {
        return formatPrice(info);
    }

    public static double getPriceValue(QuoteInfo info) {
        QuoteData data = data(info);
        // A missing quote returns 0, which callers cannot tell apart from a real zero price.
        return data == null ? 0 : data.now;
    }

    public static String formatChange(QuoteInfo info) {
        QuoteData data = data(info);
        // Crypto takes the change from its own data but keeps the quote's price base for decimals.
        if (isCrypto(info)) {
            return info.cryptos_quote_data == null ? DEFAULT : signed(base(info), info.cryptos_quote_data.change);
        }
        return data == null ? DEFAULT : signed(base(info), data.change);
    }

    public static String getChangeText(QuoteInfo info) {
        return formatChange(info);
    }

    public static String formatPriceChange(QuoteInfo info) {
        return formatChange(info);
    }

    public static String formatChangeRatio(QuoteInfo info) {
        // "--" only when there is neither quote data nor crypto data; a crypto quote without
        // quote_data still shows its rate.
        if (data(info) == null && !(isCrypto(info) && info.cryptos_quote_data != null)) {
            return DEFAULT;
        }
        return signedPercent(roc(info));
    }

    public static String formatRoc(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String formatChangeRate(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String formatChangePercent(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String formatPct(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String formatRateChange(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String getRocText(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String getRocRateText(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String getPercentText(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String getChangePctText(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String formatThisYearChange(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.thisYearRoc);
    }

    public static String formatDay5Change(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg5day);
    }

    public static String formatVolume(QuoteInfo info) {
        QuoteData data = data(info);
        // The volume is scaled with its unit and two decimals.
        return data == null ? DEFAULT : formatWithUnit(data.volume);
    }

    public static String getVolume(QuoteInfo info) {
        return formatVolume(info);
    }

    public static String getVolumeText(QuoteInfo info) {
        return formatVolume(info);
    }

    /** A-shares trade in lots of 100 shares ("手"); other markets count shares. */
    public static String getVolumeInHand(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg120day);
    }

    public static String formatAmount(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : formatWithUnit(data.amount);
    }

    public static String getAmountText(QuoteInfo info) {
        return formatAmount(info);
    }

    public static String getSumTrade(QuoteInfo info) {
        return formatAmount(info);
    }

    public static String getTurnover(QuoteInfo info) {
        return formatAmount(info);
    }

    public static String getTurnoverValue(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg250day);
    }

    /** US amounts count only the trades the quote source sees, which the tip explains. */
    public static boolean needUsAmountTip(QuoteInfo info) {
        // Only US stocks below quote level 3 need the tip.
        return info != null && info.stock != null && info.stock.isUSStock() && info.quote_level < 3;
    }

    public static String formatTurnoverRate(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : percent(data.turnover_rate);
    }

    public static String getTurnoverRate(QuoteInfo info) {
        return formatTurnoverRate(info);
    }

    public static String getRateRatio(QuoteInfo info) {
        return formatTurnoverRate(info);
    }

    public static String formatVolumeRatio(QuoteInfo info) {
        QuoteData data = data(info);
        // The volume ratio is a plain number with two decimals and no unit or percent sign.
        return data == null ? DEFAULT : dec(2, data.volume_ratio);
    }

    public static String getVolumeRatio(QuoteInfo info) {
        return formatVolumeRatio(info);
    }

    public static String getVolumeRatioText(QuoteInfo info) {
        return formatVolumeRatio(info);
    }

    public static String formatAmplitude(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : percent(data.amp);
    }

    public static String getAmplitude(QuoteInfo info) {
        return formatAmplitude(info);
    }

    public static String getOpen(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : priceOrDash(info, data.open);
    }

    public static String getOpenPrice(QuoteInfo info) {
        return getOpen(info);
    }

    public static String getHigh(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : priceOrDash(info, data.high);
    }

    public static String getHighPrice(QuoteInfo info) {
        return getHigh(info);
    }

    public static String formatHigh(QuoteInfo info) {
        return getHigh(info);
    }

    public static String getLow(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : priceOrDash(info, data.low);
    }

    public static String getLowPrice(QuoteInfo info) {
        return getLow(info);
    }

    public static String formatLow(QuoteInfo info) {
        return getLow(info);
    }

    private static int colorAgainstPreClose(QuoteInfo info, double value) {
        QuoteData data = data(info);
        // A zero value means no trade yet and stays flat. Otherwise the sign against the previous
        // close decides: with a close of 10, a high of 10.5 gives +0.5 and is painted rise, and a
        // low of 9.8 gives -0.2 and is painted fall.
        if (data == null || value == 0) {
            return getChangeColor(0.0);
        }
        return getChangeColor(value - data.pclose);
    }

    public static int getOpenColor(QuoteInfo info) {
        QuoteData data = data(info);
        return colorAgainstPreClose(info, data == null ? 0 : data.open);
    }

    public static int getHighColor(QuoteInfo info) {
        QuoteData data = data(info);
        return colorAgainstPreClose(info, data == null ? 0 : data.high);
    }

    public static int getLowColor(QuoteInfo info) {
        QuoteData data = data(info);
        return colorAgainstPreClose(info, data == null ? 0 : data.low);
    }

    public static String getPrevClose(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : priceOrDash(info, data.pclose);
    }

    public static String getClosePrice(QuoteInfo info) {
        return getMarginRatio(info);
    }

    public static String get52WeekHigh(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : priceOrDash(info, data.week52_high);
    }

    public static String get52WeekLow(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : priceOrDash(info, data.week52_low);
    }

    /** Best bid and ask: the first level of the order book. */
    public static String getBidPrice(QuoteInfo info) {
        PositionQuoteData position = getValidPositionQuote(info);
        // getValidPositionQuote returns null for an empty book, so get(0) is reached only when a
        // first level exists.
        return position == null ? DEFAULT : priceOrDash(info, position.position_list.get(0).bid_price);
    }

    public static String getAskPrice(QuoteInfo info) {
        PositionQuoteData position = getValidPositionQuote(info);
        return position == null ? DEFAULT : priceOrDash(info, position.position_list.get(0).ask_price);
    }

    public static String formatMarketValue(QuoteInfo info) {
        StockData stock = stockData(info);
        // A market value of zero counts as unknown.
        return stock == null || stock.market_value == 0 ? DEFAULT : formatWithUnit(stock.market_value);
    }

    public static String getMarketCap(QuoteInfo info) {
        return formatMarketValue(info);
    }

    public static String getMarketValue(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg60day);
    }

    public static String formatMktCap(QuoteInfo info) {
        return formatMarketValue(info);
    }

    public static String getCircMarketCap(QuoteInfo info) {
        StockData stock = stockData(info);
        return stock == null || stock.circulation_value == 0 ? DEFAULT : formatWithUnit(stock.circulation_value);
    }

    public static String getCirculationValue(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg1year);
    }

    public static String formatCircCap(QuoteInfo info) {
        return getCircMarketCap(info);
    }

    /** A valuation ratio with two decimals; zero means none. */
    private static String ratio(double value) {
        // Zero means no ratio, but negative ratios are shown with their sign, as a loss-making PE
        // would be.
        if (invalid(value) || value == 0) {
            return DEFAULT;
        }
        return dec(2, value);
    }

    public static String formatPeRatio(QuoteInfo info) {
        StockData stock = stockData(info);
        return stock == null ? DEFAULT : ratio(stock.pe);
    }

    public static String getPeStatic(QuoteInfo info) {
        return formatPeRatio(info);
    }

    public static String formatPeStatic(QuoteInfo info) {
        return formatPeRatio(info);
    }

    public static String getPeRatio(QuoteInfo info) {
        return formatPeRatio(info);
    }

    public static String getPeTtm(QuoteInfo info) {
        StockData stock = stockData(info);
        return stock == null ? DEFAULT : ratio(stock.pe_ttm);
    }

    public static String formatPbRatio(QuoteInfo info) {
        StockData stock = stockData(info);
        return stock == null ? DEFAULT : ratio(stock.pb);
    }

    public static String getPb(QuoteInfo info) {
        return formatPbRatio(info);
    }

    public static String getPbRatio(QuoteInfo info) {
        return formatPbRatio(info);
    }

    public static String getDividendYield(QuoteInfo info) {
        StockData stock = stockData(info);
        return stock == null || stock.dividend_yield == 0 ? DEFAULT : percent(stock.dividend_yield);
    }

    public static String getDivYield(QuoteInfo info) {
        return getDividendYield(info);
    }

    public static String getDividend(QuoteInfo info) {
        return getDividendYield(info);
    }

    public static String getDividendText(QuoteInfo info) {
        return getDividendYield(info);
    }

    public static String formatDividend(QuoteInfo info) {
        return getDividendYield(info);
    }

    /** The premium of this listing over its related one (A/H, ADR/H). */
    private static ADRHStockData related(QuoteInfo info) {
        StockData stock = stockData(info);
        if (stock == null) {
            return null;
        }
        // A listing with both kinds of related data shows its A/H data.
        return stock.ah_stock_data != null ? stock.ah_stock_data : stock.adrh_stock_data;
    }

    public static String getPremium(QuoteInfo info) {
        ADRHStockData related = related(info);
        return related == null ? DEFAULT : signedPercent(related.premium);
    }

    public static String getPremiumText(QuoteInfo info) {
        return getPremium(info);
    }

    public static String formatPremium(QuoteInfo info) {
        return getPremium(info);
    }

    public static int getPremiumColor(QuoteInfo info) {
        ADRHStockData related = related(info);
        // Without related data the premium colour is flat.
        return getChangeColor(related == null ? 0 : related.premium);
    }

    public static String formatEntRatio(ADRHStockData data) {
        // Uses the related data's own price base, not the quote's.
        return data == null || data.conv_price == 0 ? DEFAULT : dec(data.price_base, data.conv_price);
    }

    public static String getEntitlementRatio(QuoteInfo info) {
        return formatEntRatio(related(info));
    }

    public static String getGearing(QuoteInfo info) {
        QuoteData data = data(info);
        // A gearing of zero shows "--", and any other value gets two decimals.
        return data == null || data.gearingRatio == 0 ? DEFAULT : dec(2, data.gearingRatio);
    }

    public static String getEffectiveGearing(QuoteInfo info) {
        return getGearing(info);
    }

    public static String getQuoteDelta(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signed(base(info), data.change);
    }

    /** Trading status 1 is a suspension. */
    public static boolean isSuspended(QuoteInfo info) {
        QuoteData data = data(info);
        return data != null && data.trading_status == 1;
    }

    public static boolean isHandicapAbnormal(QuoteInfo info) {
        return isSuspended(info);
    }

    public static String getTradeStatus(QuoteInfo info) {
        // Shows the server's status text as is, or "--" when there is none.
        if (info == null || info.market_status_info == null
                || TextUtils.isEmpty(info.market_status_info.status_desc)) {
            return DEFAULT;
        }
        return info.market_status_info.status_desc;
    }

    // The getters below fill QuoteDetailItem, whose rank rows read its fields by these names:
    // tradingSession the change, stockFullName the code, industryName the market, sectorName the
    // price, currencyCode the change ratio, securityType their colour, listingDate the volume,
    // isinCode the amount, epsValue the market value, closePrice the margin ratio, stockCategory
    // the 5-minute speed and limitDown .. circulationValue the 5-day .. 1-year changes.

    public static String getTradingSession(QuoteInfo info) {
        return formatChange(info);
    }

    public static String getTradeDate(QuoteInfo info) {
        QuoteData data = data(info);
        if (data == null) {
            return DEFAULT;
        }
        // Takes the date part of the quote's time; an empty result from DateUtil shows "--".
        String text = DateUtil.formatYearMonthDay(data.time);
        return TextUtils.isEmpty(text) ? DEFAULT : text;
    }

    public static String getDateText(QuoteInfo info) {
        return getTradeDate(info);
    }

    public static String getTimeText(QuoteInfo info) {
        QuoteData data = data(info);
        if (data == null) {
            return DEFAULT;
        }
        String text = DateUtil.formatClockTimeSeconds(data.time);
        return TextUtils.isEmpty(text) ? DEFAULT : text;
    }

    public static long getQuoteTime(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? 0 : data.time;
    }

    public static String getStockName(QuoteInfo info) {
        return info == null || info.stock == null || TextUtils.isEmpty(info.stock.getName())
                ? DEFAULT : info.stock.getName();
    }

    public static String formatName(QuoteInfo info) {
        return getStockName(info);
    }

    public static String getStockFullName(QuoteInfo info) {
        return formatCode(info);
    }

    public static String getDisplayName(QuoteInfo info) {
        return getStockName(info);
    }

    /** The name of a stock, or name with code for anything else (an index, a warrant). */
    public static String getDisplayNameForStock(QuoteInfo info, boolean isStock) {
        // With no quote or stock only the name (then "--") is returned, so the code is never
        // appended to "--".
        if (isStock || info == null || info.stock == null) {
            return getStockName(info);
        }
        // Name and code are joined by one space.
        return getStockName(info) + " " + formatCode(info);
    }

    public static String formatCode(QuoteInfo info) {
        return info == null || info.stock == null || TextUtils.isEmpty(info.stock.getCode())
                ? DEFAULT : info.stock.getCode();
    }

    public static String getCurrencyCode(QuoteInfo info) {
        return formatChangeRatio(info);
    }

    public static String getTradeCurrency(QuoteInfo info) {
        // Shows "--" for a missing stock, missing info or a currency CurrencyType has no unit text
        // for.
        if (info == null || info.stock == null || info.stock.getInfo() == null
                || TextUtils.isEmpty(CurrencyType.getUnitText(info.stock.getInfo().currency))) {
            return DEFAULT;
        }
        return CurrencyType.getUnitText(info.stock.getInfo().currency);
    }

    public static int getSecurityType(QuoteInfo info) {
        return getChangeColor(info);
    }

    public static int getExchangeCode(QuoteInfo info) {
        // Returns 0 when there is no stock; otherwise it is the stock's second type code.
        return info == null || info.stock == null ? 0 : info.stock.getType2();
    }

    public static int getPriceScale(QuoteInfo info) {
        return base(info);
    }

    public static int getPriceBase(Stock stock) {
        // The decimals for a bare Stock: HK is checked first and gets 3, crypto 8, and anything
        // else, or null, 2. Quote-based methods use the quote's own price_base instead.
        if (stock == null) {
            return 2;
        }
        if (stock.isHKStock()) {
            return 3;
        }
        return stock.isCryptosCoin() ? 8 : 2;
    }

    /** The security a quote's "underlying" row opens: a warrant's underlying, else the security itself. */
    public static SecuID toSecuId(QuoteInfo info) {
        RelativeStockData underlying = toRelativeStockData(info);
        // A SecuID is built from market and code, and the result is null only when neither source
        // has a stock.
        Stock stock = underlying != null && underlying.stock != null ? underlying.stock : info == null ? null : info.stock;
        return stock == null ? null : new SecuID(stock.getMarket(), stock.getCode());
    }

    public static String getProductName(Stock stock) {
        if (stock == null) {
            return "";
        }
        // A null stock gives "" here, not "--"; a stock without a name falls back to its code.
        return TextUtils.isEmpty(stock.getName()) ? stock.getCode() : stock.getName();
    }

    // Fields the quote model does not carry (company profile, option terms, listing rules): "--"
    // until a quote brings them.

    public static int getLotSize(QuoteInfo info) {
        // A lot size of 0 means unknown, and formatCountPerHand shows it as "--".
        return info == null || info.stock == null ? 0 : info.stock.getLotSize();
    }

    public static int getLotUnit(QuoteInfo info) {
        return getLotSize(info);
    }

    public static String getIndustryName(QuoteInfo info) {
        return info == null || info.stock == null || TextUtils.isEmpty(info.stock.getMarket())
                ? DEFAULT : info.stock.getMarket();
    }

    public static String getSectorName(QuoteInfo info) {
        return formatPrice(info);
    }

    public static String getListingDate(QuoteInfo info) {
        return formatVolume(info);
    }

    public static String getIsinCode(QuoteInfo info) {
        return formatAmount(info);
    }

    public static String getEpsValue(QuoteInfo info) {
        return formatMarketValue(info);
    }

    public static String getTotalShares(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getFloatShares(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getCircShares(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getMarginRatio(QuoteInfo info) {
        // The margin ratio is shown as a percentage with two decimals, and zero means none.
        return info == null || info.stock == null || info.stock.getMarginRatio() == 0
                ? DEFAULT : percent(info.stock.getMarginRatio());
    }

    public static String getShortRatio(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getStockCategory(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.accer);
    }

    public static String getLimitUp(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getLimitDown(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg5day);
    }

    public static String getUpperLimit(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getLowerLimit(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getNetAssetValue(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg10day);
    }

    public static String getNetPerShare(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getHoldingValue(QuoteInfo info) {
        QuoteData data = data(info);
        return data == null ? DEFAULT : signedPercent(data.pctChg30day);
    }

    public static String getWarrantCount(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getDividendDate(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getSourceName(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getRemark(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOutstanding(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOutstandingQty(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getConvPrice(QuoteInfo info) {
        return formatEntRatio(related(info));
    }

    public static String getCallPrice(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getAssetTotal(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getAssetType(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOffVolume(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getIv(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getLastTradingDate(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getProtocolControlArchitecture(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getInOut(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getToLowerStrike(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getToUpperStrike(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getUpperStrike(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getLowerStrike(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getSpotVsCall(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getIsRegisterSystem(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getIsProfit(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getIsSameRights(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getVoteDifferent(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getTimeValue(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getIntrinsicValue(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOptionImpliedVolatility(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOptionDelta(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOptionTheta(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOptionVega(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOptionGamma(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOptionRho(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getOpenInterest(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getMultiplier(QuoteInfo info) {
        return DEFAULT;
    }

    public static String getContractSize(QuoteInfo info) {
        return DEFAULT;
    }

    /** An option's strike price, from its terms. */
    public static String getStrike(QuoteInfo info) {
        // A strike of zero counts as none; otherwise it gets the quote's decimals.
        if (info == null || info.stock == null || info.stock.getOptionInfo() == null
                || info.stock.getOptionInfo().strike_price == 0) {
            return DEFAULT;
        }
        return dec(base(info), info.stock.getOptionInfo().strike_price);
    }

    /** Call (1) or put (2). */
    public static String getOptionType(QuoteInfo info) {
        if (info == null || info.stock == null || info.stock.getOptionInfo() == null) {
            return DEFAULT;
        }
        // Any flag other than 1 is shown as a put.
        return ResUtils.getAppString(info.stock.getOptionInfo().call_put_flag == 1 ? R.string.option_call : R.string.option_put);
    }

    public static String getMaturity(QuoteInfo info) {
        if (info == null || info.stock == null || info.stock.getOptionInfo() == null
                || info.stock.getOptionInfo().expDate == 0) {
            return DEFAULT;
        }
        String text = DateUtil.formatYearMonthDay(info.stock.getOptionInfo().expDate);
        return TextUtils.isEmpty(text) ? DEFAULT : text;
    }

    /** Strike plus the price paid for a call, minus it for a put. */
    public static String getBreakeven(QuoteInfo info) {
        QuoteData data = data(info);
        // Example: strike 100 and last price 5 give 105 for a call and 95 for a put. With no quote
        // data or strike, "--" is shown.
        if (data == null || info.stock == null || info.stock.getOptionInfo() == null
                || info.stock.getOptionInfo().strike_price == 0) {
            return DEFAULT;
        }
        double strike = info.stock.getOptionInfo().strike_price;
        return dec(base(info), info.stock.getOptionInfo().call_put_flag == 1 ? strike + data.now : strike - data.now);
    }

    // ---------------------------------------------------------------- extended hours, order book

    public static String formatSimplePrice(SimpleQuoteData data) {
        // After-hours prices use plainPrice, up to three decimals, rather than the quote's price
        // base.
        return data == null ? DEFAULT : plainPrice(data.now);
    }

    public static String formatSimpleIndex(SimpleQuoteData data) {
        return data == null ? DEFAULT : signedPercent(data.roc);
    }

    public static String getPostPriceText(QuoteInfo info) {
        return info == null ? DEFAULT : formatSimplePrice(info.simple_quote);
    }

    public static int getPostPriceColor(QuoteInfo info) {
        // Without an extended-hours quote the colour is flat.
        return getChangeColor(info == null || info.simple_quote == null ? 0 : info.simple_quote.change);
    }

    public static String getPostVolumeText(QuoteInfo info) {
        return info == null || info.simple_quote == null ? DEFAULT : formatWithUnit(info.simple_quote.volume);
    }

    public static String getPostVolume(QuoteInfo info) {
        return getPostVolumeText(info);
    }

    public static String getPostAmountText(QuoteInfo info) {
        return info == null || info.simple_quote == null ? DEFAULT : formatWithUnit(info.simple_quote.amount);
    }

    public static String getPostAmount(QuoteInfo info) {
        return getPostAmountText(info);
    }

    public static PositionQuoteData getPositionQuote(QuoteInfo info) {
        return info == null ? null : info.position_quote;
    }

    public static PositionQuoteData getPositionData(QuoteInfo info) {
        return getPositionQuote(info);
    }

    /** The order book when it has at least one level, else null. */
    public static PositionQuoteData getValidPositionQuote(QuoteInfo info) {
        PositionQuoteData position = getPositionQuote(info);
        // An empty level list counts as no book, which lets callers read level 0 directly.
        return position == null || position.position_list == null || position.position_list.isEmpty()
                ? null : position;
    }

    public static boolean isHkStock(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isHKStock();
    }

    public static boolean isHkQuote(QuoteInfo info) {
        return isHkStock(info);
    }

    public static boolean isUsStock(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isUSStock();
    }

    /** HK rows carry the broker column and so need the narrower text. */
    public static boolean isWideQuote(QuoteInfo info) {
        return isHkStock(info);
    }

    /** US levels name the source (Nasdaq or national best). */
    public static boolean needShowStallName(QuoteInfo info) {
        return isUsStock(info);
    }

    /** Delayed and BMP quotes (levels 0 and 1) show the best level only. */
    public static boolean isSingleStallQuote(QuoteInfo info) {
        // A missing quote counts as single-level.
        return info == null || info.quote_level < 2;
    }

    /** US options and FX quote a single level. */
    public static boolean isSingleStallMarket(QuoteInfo info) {
        return info != null && info.stock != null && (info.stock.isUSStockOpt() || info.stock.isFXStock());
    }

    /** A book that came with five levels or fewer. */
    public static boolean isFiveStallQuote(QuoteInfo info) {
        PositionQuoteData position = getValidPositionQuote(info);
        // Needs at least one level, and at most five.
        return position != null && position.position_list.size() <= 5;
    }

    /** A-shares publish five levels. */
    public static boolean isFiveStallMarket(QuoteInfo info) {
        return info != null && info.stock != null && info.stock.isHSStock();
    }

    /** Level 1 (permission 2) and above see the order book. */
    public static boolean hasStallPermission(int permission) {
        // Permission 2 and anything above it sees the book.
        return permission >= 2;
    }

    public static boolean isQuoteAvailable(QuoteInfo info) {
        return info != null && info.stock != null && info.quote_data != null;
    }

    /** The channel indicator (and the indicators beside it) serve the stocks of HK, US and A-shares. */
    public static boolean isChannelSupported(QuoteInfo info) {
        if (!isQuoteAvailable(info)) {
            return false;
        }
        Stock stock = info.stock;
        // Needs a quote with stock and quote data, a standard stock, and one of the three markets.
        return stock.isStandStock() && (stock.isHKStock() || stock.isUSStock() || stock.isHSStock());
    }

    public static boolean supportsZaldavexChannel(QuoteInfo info) {
        return isChannelSupported(info);
    }

    public static boolean supportsAllIndicators(QuoteInfo info) {
        return isChannelSupported(info);
    }

    // ---------------------------------------------------------------- related and leading stocks

    public static RelativeStockData toRelativeStockData(QuoteInfo info) {
        QuoteData data = data(info);
        SecuData secu = data == null ? null : data.getSecu_data();
        // Returns null at any missing link: quote, quote data or security data.
        return secu == null ? null : secu.relative_stock_data;
    }

    /** The leading stock of a sector quote. */
    public static RelativeStockData getLeadingStock(QuoteInfo info) {
        return toRelativeStockData(info);
    }

    public static RelativeStockData getLeadStock(QuoteInfo info) {
        return toRelativeStockData(info);
    }

    public static RelativeStockData getQuoteDetail(QuoteInfo info) {
        return toRelativeStockData(info);
    }

    public static String formatLeadingRoc(RelativeStockData data) {
        return data == null ? DEFAULT : signedPercent(data.roc);
    }

    public static String getLeadStockRocText(RelativeStockData data) {
        return formatLeadingRoc(data);
    }

    public static String formatPercent(RelativeStockData data) {
        return formatLeadingRoc(data);
    }

    public static int getLeadingRocColor(RelativeStockData data) {
        return getChangeColor(data == null ? 0 : data.roc);
    }

    public static int getLeadStockRocColor(RelativeStockData data) {
        return getLeadingRocColor(data);
    }

    public static int getPercentColor(RelativeStockData data) {
        return getLeadingRocColor(data);
    }

    public static String getLeadingName(RelativeStockData data) {
        return data == null || data.stock == null || TextUtils.isEmpty(data.stock.getName())
                ? DEFAULT : data.stock.getName();
    }

    public static String getLeadStockName(RelativeStockData data) {
        return getLeadingName(data);
    }

    public static String getStockNameText(RelativeStockData data) {
        return getLeadingName(data);
    }

    // ---------------------------------------------------------------- the detail header lines

    public static String getFirstLineText(QuoteInfo info) {
        // The two values are joined by two spaces, and the line takes the high's colour.
        return getHigh(info) + "  " + getLow(info);
    }

    public static int getFirstLineColor(QuoteInfo info) {
        return getHighColor(info);
    }

    public static String getSecondLineText(QuoteInfo info) {
        return getOpen(info) + "  " + getPrevClose(info);
    }

    public static int getSecondLineColor(QuoteInfo info) {
        return getOpenColor(info);
    }

    public static String getThirdLineText(QuoteInfo info) {
        return formatVolume(info) + "  " + formatAmount(info);
    }

    public static int getThirdLineColor(QuoteInfo info) {
        // The volume and amount line always uses the default text colour.
        return ResUtils.getAppColor(R.color.textColorDefault);
    }

    public static String getFourthLineText(QuoteInfo info) {
        return formatTurnoverRate(info) + "  " + formatMarketValue(info);
    }

    // ---------------------------------------------------------------- closing auction (HK CAS)

    private static StockData.CasData cas(QuoteInfo info) {
        // Only StockData quotes can carry closing-auction data.
        StockData stock = stockData(info);
        return stock == null ? null : stock.cas;
    }

    public static String getPriceRangeLow(QuoteInfo info) {
        StockData.CasData cas = cas(info);
        return cas == null ? DEFAULT : priceOrDash(info, cas.lower_price);
    }

    public static String getPriceRangeHigh(QuoteInfo info) {
        StockData.CasData cas = cas(info);
        return cas == null ? DEFAULT : priceOrDash(info, cas.upper_price);
    }

    public static String getReferencePriceText(QuoteInfo info) {
        StockData.CasData cas = cas(info);
        return cas == null ? DEFAULT : priceOrDash(info, cas.ref_price);
    }

    /** The indicative equilibrium price is the current price while the auction runs. */
    public static String getIndicativePriceText(QuoteInfo info) {
        QuoteData data = data(info);
        // Shows "--" outside the auction, meaning when there is no auction data, even while a
        // latest price exists.
        return cas(info) == null || data == null ? DEFAULT : priceOrDash(info, data.now);
    }

    public static String getIndicativeVolumeText(QuoteInfo info) {
        QuoteData data = data(info);
        return cas(info) == null || data == null ? DEFAULT : formatWithUnit(data.volume);
    }

    public static String getImbalanceText(QuoteInfo info) {
        StockData.CasData cas = cas(info);
        // The imbalance quantity is scaled with a unit like a volume.
        return cas == null ? DEFAULT : formatWithUnit(cas.ord_imbalance_qty);
    }

    public static String getDirectionText(QuoteInfo info) {
        StockData.CasData cas = cas(info);
        if (cas == null) {
            return DEFAULT;
        }
        // Direction 1 takes the buy text and 2 the sell text; any other value shows "--".
        switch (cas.ord_imbalance_direction) {
            case 1:
                return ResUtils.getAppString(R.string.zaldavex_channel_signal_buy);
            case 2:
                return ResUtils.getAppString(R.string.zaldavex_channel_signal_sell);
            default:
                return DEFAULT;
        }
    }

    // ---------------------------------------------------------------- warrants

    public static String formatNameControl(QuoteInfo info) {
        RelativeStockData underlying = toRelativeStockData(info);
        // Both the related data and its stock are needed; with either missing, "--" is shown.
        return underlying == null || underlying.stock == null ? DEFAULT : getLeadingName(underlying);
    }

    public static String formatCountPerHand(QuoteInfo info) {
        int lot = getLotSize(info);
        // A lot of zero or less shows "--".
        return lot > 0 ? String.valueOf(lot) : DEFAULT;
    }

    /** The underlying's price, which sets the warrant's spread table. */
    public static String formatPriceRuler(QuoteInfo info) {
        RelativeStockData underlying = toRelativeStockData(info);
        // Uses the underlying's own price base for the decimals.
        return underlying == null ? DEFAULT : dec(underlying.price_base, underlying.now);
    }

    public static String formatRateExchange(QuoteInfo info) {
        return getEntitlementRatio(info);
    }

    public static String formatLastDate(QuoteInfo info) {
        return getLastTradingDate(info);
    }

    public static String formatDeadline(QuoteInfo info) {
        return getMaturity(info);
    }

    public static String formatDateCome(StockWarrant warrant) {
        return warrant == null || TextUtils.isEmpty(warrant.getMaturity_date()) ? DEFAULT : warrant.getMaturity_date();
    }

    public static String formatSubplus(StockWarrant warrant) {
        // Negative remaining days show "--", while zero shows "0".
        return warrant == null || warrant.getRemaining_days() < 0 ? DEFAULT : String.valueOf(warrant.getRemaining_days());
    }

    public static String formatPublishNum(StockWarrant warrant) {
        // An issue size of zero or less shows "--".
        return warrant == null || warrant.getIssue_size() <= 0 ? DEFAULT : formatWithUnit(warrant.getIssue_size());
    }

    // ---------------------------------------------------------------- dates and times

    /** yyyyMMddHHmmssSSS to yyyy-MM-dd. */
    public static String formatDate(long time) {
        return DateUtil.formatYearMonthDay(time);
    }

    /** yyyyMMddHHmmssSSS to HH:mm. */
    public static String formatTime(long time) {
        return DateUtil.formatHourMinute(time);
    }

    public static String formatWeek(long time) {
        return DateUtil.weekdayShortName(time);
    }

    public static String formatDateTimeHHmmss(long time) {
        return DateUtil.formatDateTimeSeparated(time, "/");
    }

    /** The time of day (HH:mm) of a yyyyMMddHHmmssSSS string. */
    public static String formatVolumeUnit(String date) {
        try {
            // Text that is not a number gives "", not "--".
            return DateUtil.formatHourMinute(Long.parseLong(date));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The short weekday shown after a trade day's date (yyyyMMddHHmmssSSS); "" for a missing date. */
    public static String toSortKey(String date) {
        try {
            // Null and "--" both count as no date.
            return date == null || DEFAULT.equals(date) ? "" : formatWeek(Long.parseLong(date));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static boolean isBeforeGreyTrading(IpoInfo ipoInfo) {
        // Missing or short times count as before grey trading, so nothing is shown as open.
        // Otherwise the first ten characters are compared as text, which orders dates correctly
        // only when both use the same zero-padded layout.
        if (ipoInfo == null || TextUtils.isEmpty(ipoInfo.getServerTime()) || ipoInfo.getServerTime().length() < 10
                || TextUtils.isEmpty(ipoInfo.getGreyTradeDate()) || ipoInfo.getGreyTradeDate().length() < 10) {
            return true;
        }
        return ipoInfo.getServerTime().substring(0, 10).compareTo(ipoInfo.getGreyTradeDate().substring(0, 10)) < 0;
    }

    public static boolean isGreyTradingClosed(IpoInfo ipoInfo) {
        if (isBeforeGreyTrading(ipoInfo)) {
            return false;
        }
        // A missing end time means the session runs to the end of its day.
        String end = TextUtils.isEmpty(ipoInfo.getGreyTimeEnd()) ? "23:59:59" : ipoInfo.getGreyTimeEnd();
        // Comparing text with text: the full server time against the grey date plus a space and
        // the end time; equal counts as closed. This is reached only after isBeforeGreyTrading has
        // checked both strings exist and have ten characters.
        return ipoInfo.getServerTime().compareTo(ipoInfo.getGreyTradeDate().substring(0, 10) + " " + end) >= 0;
    }

    // ---------------------------------------------------------------- misc

    /** Crypto prices come as text from the server; trailing zeros are dropped. */
    public static String getCryptosPriceText(String priceText) {
        if (TextUtils.isEmpty(priceText)) {
            return DEFAULT;
        }
        try {
            // toPlainString avoids exponent notation before the zeros are stripped: "0.00012300"
            // gives "0.000123" and "1E-7" gives "0.0000001". Text that cannot be parsed is shown
            // as it came.
            return stripZeros(new BigDecimal(priceText).toPlainString());
        } catch (NumberFormatException e) {
            return priceText;
        }
    }

    public static String getCryptosNumberUnit(String sizeText) {
        if (TextUtils.isEmpty(sizeText)) {
            return DEFAULT;
        }
        try {
            // Text that cannot be parsed is shown as it came.
            return formatWithUnit(Double.parseDouble(sizeText), 2, false);
        } catch (NumberFormatException e) {
            return sizeText;
        }
    }

    /** The exchange of a US tick, shown by its code. */
    public static String formatExchange(String exchange) {
        return TextUtils.isEmpty(exchange) ? DEFAULT : exchange;
    }

    public static Drawable getMarketIcon(String market) {
        if (market == null) {
            return null;
        }
        // Matching ignores case; unknown markets get no icon, as does a null market.
        switch (market.toLowerCase()) {
            case "hk":
                return ResUtils.getAppDrawable(R.drawable.ic_ex_hk);
            case "us":
            case "usoption":
                return ResUtils.getAppDrawable(R.drawable.ic_ex_usa);
            case "sh":
            case "sz":
                return ResUtils.getAppDrawable(R.drawable.ic_ex_china);
            default:
                return null;
        }
    }

    /** Adjustment of K-lines: 0 forward, 1 backward, 2 none. */
    public static String getAdjustTypeName(int adjustType) {
        // Any value other than 0 or 1 shows the no-adjustment name.
        switch (adjustType) {
            case 0:
                return ResUtils.getAppString(R.string.kline_adjust_forward);
            case 1:
                return ResUtils.getAppString(R.string.kline_adjust_backward);
            default:
                return ResUtils.getAppString(R.string.kline_adjust_none);
        }
    }

    public static String formatAdjustType(int adjustType) {
        return getAdjustTypeName(adjustType);
    }

    /** A channel signal: type 1 is a buy, 2 a sell. */
    public static String formatSignal(HistorySignalResponse.SignalBean signal) {
        if (signal == null) {
            return "";
        }
        // Any type other than 1 or 2, and a null signal, give "" rather than "--".
        switch (signal.signalType) {
            case 1:
                return ResUtils.getAppString(R.string.zaldavex_channel_signal_buy);
            case 2:
                return ResUtils.getAppString(R.string.zaldavex_channel_signal_sell);
            default:
                return "";
        }
    }

    public static int getSignalColor(HistorySignalResponse.SignalBean signal) {
        if (signal == null) {
            return getChangeColor(0.0);
        }
        // Buy and sell follow the user's rise/fall setting; other types are flat.
        return signal.signalType == 1 ? riseColor() : signal.signalType == 2 ? fallColor() : getChangeColor(0.0);
    }

    /** Sets the text only when it changed, so a ticking row does not lay out again. */
    public static void setText(TextView view, CharSequence text) {
        // The text comparison is by content, so setting equal text again does nothing; a null view
        // is ignored.
        if (view != null && !TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    public static void setPriceText(TextView view, CharSequence text) {
        setText(view, TextUtils.isEmpty(text) ? DEFAULT : text);
    }

    public static void setPriceText(TextView view, double price) {
        // String.valueOf can give exponent notation, which BigDecimal turns back into plain
        // digits: 1.0E-4 becomes "0.00010" and then "0.0001", and 12.0 becomes "12".
        setText(view, invalid(price) ? DEFAULT : stripZeros(new BigDecimal(String.valueOf(price)).toPlainString()));
    }

    public static void setConvertData(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** Colours a price of the order book against the reference price (the colour is worked out by the caller). */
    public static void setDiffWidth(TextView view, int color) {
        if (view != null) {
            // A null view is ignored.
            view.setTextColor(color);
        }
    }

    /** Explains the reference quote (quote level 6) in a tip dialog. */
    public static void showReferQuote(Activity activity) {
        // The positive button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.refer_quote_tips)
                .setPositiveButton(R.string.i_know, null)
                .show();
    }
}
