/*
 * Holds chart colours, a font and a dash effect that init(Context) loads into static fields. It
 * also provides helpers that format amounts, units and dates and that draw aligned text on a
 * Canvas. The getters backed by those fields return 0 or null until init has run.
 * getSecondaryBackgroundColor, getDefaultTextColor and the other colour lookups read resources on
 * each call instead.
 */
package com.fentalor.stock.module.quote.market.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

public class ChartDrawUtils {

    // 折线图颜色
    private static int[] lineColors;
    // 分割线颜色
    private static int dividerColor;
    // 默认文字颜色
    private static int textColor;
    // 标题颜色
    private static int titleColor;
    // 标签文字颜色
    private static int labelColor;
    // 十字线颜色
    private static int crossLineColor;
    // 默认背景颜色
    private static int backgroundColor;
    // 默认文字颜色
    private static int defaultTextColor;
    // 字体
    private static Typeface typeface;
    // 虚线
    private static DashPathEffect dashPathEffect;
    // 分时图虚线颜色
    private static int priceDashColor;

    /**
     * Must run before the cached getters are used. Most colours come from the given Context, while
     * the font and the price dash colour come from app-level ResUtils calls.
     */
    public static void init(Context context) {
        lineColors = new int[]{
                ResUtils.getColor(context, R.color.klineLineColor1),
                ResUtils.getColor(context, R.color.klineLineColor2),
                ResUtils.getColor(context, R.color.klineLineColor3),
                ResUtils.getColor(context, R.color.klineLineColor4),
                ResUtils.getColor(context, R.color.klineLineColor5),
                ResUtils.getColor(context, R.color.klineLineColor6)
        };
        dividerColor = ResUtils.getColor(context, R.color.klineDividerColor);
        textColor = ResUtils.getColor(context, R.color.klineTextColorDefault);
        titleColor = ResUtils.getColor(context, R.color.klineTextColorTitle);
        labelColor = ResUtils.getColor(context, R.color.klineTexColorLabel);
        crossLineColor = ResUtils.getColor(context, R.color.klineCrossLineColor);
        backgroundColor = ResUtils.getColor(context, R.color.backgroundSecond);
        defaultTextColor = ResUtils.getColor(context, R.color.textColorDefault);
        typeface = ResUtils.getFont(R.font.dinpro_medium);
        // Dashes of 8 px on and 8 px off, starting at phase 0.
        dashPathEffect = new DashPathEffect(new float[]{8, 8, 8, 8}, 0f);
        priceDashColor = ResUtils.getAppColor(R.color.timesharingPriceDashColor);
    }

    public static Typeface getTypeface() {
        return typeface;
    }

    public static int getTextColor() {
        return textColor;
    }

    public static int getTitleColor() {
        return titleColor;
    }

    public static int getCrossLineColor() {
        return crossLineColor;
    }

    /**
     * Reads the resource on every call instead of using the field cached by init, so it works
     * before init.
     */
    public static int getSecondaryBackgroundColor() {
        return ResUtils.getAppColor(R.color.backgroundSecond);
    }

    public static int getDefaultTextColor() {
        return ResUtils.getAppColor(R.color.textColorDefault);
    }

    public static void logDebug(String tag, String message) {
        AppLog.logVerbose(tag, message);
    }

    public static int getDividerColor() {
        return dividerColor;
    }

    /**
     * Rounds the absolute value and adds the sign back. When the log level equals
     * LanguagePrefs.LANG_TYPE_EN it divides by 1,000,000,000, and otherwise by 100,000,000. So
     * -250000000 gives "-2.50" outside English and "-0.25" in English.
     */
    public static String formatDecimal(double value) {
        double number = Math.abs(value);
        String result;
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            result = String.format("%1$.2f", number / 1000000000);
        } else {
            result = String.format("%1$.2f", number / 100000000);
        }
        if (value < 0) {
            result = "-" + result;
        }
        return result;
    }

    /**
     * A length in px for a length in dp, as the charts' corner radius.
     */
    public static float getColorForValue(float dp) {
        return dpToPx(dp);
    }

    /**
     * An amount in 亿 (or billions in English) with its unit, e.g. 250000000 gives "2.50亿".
     */
    public static String formatYiOrBillion(double value) {
        // The unit string is formatted with an empty argument, and the number comes from
        // formatDecimal, so the divisor and the unit follow the same log-level check.
        String unit = GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN
                ? ResUtils.getAppFormattedString(R.string.stock_finance_billion, "")
                : ResUtils.getAppFormattedString(R.string.stock_finance_yi, "");
        return formatDecimal(value) + unit;
    }

    /**
     * An axis label: the amount in 亿 (or billions), without the unit.
     */
    public static String formatVolume(double value) {
        return formatDecimal(value);
    }

    public static int getEconomicRatioColor() {
        return ResUtils.getAppColor(R.color.economic_ratio_color);
    }

    public static String formatWithUnit(int unit, double value) {
        return CommonUtils.formatDecimal(unit, value);
    }

    /**
     * Zero and negative values get no unit; positive values get the billion or 亿 string through
     * the same log-level check as formatDecimal.
     */
    public static String getNetCapitalUnit(double value) {
        if (value <= 0) {
            return "";
        }
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            return ResUtils.getAppFormattedString(R.string.stock_finance_billion, "");
        } else {
            return ResUtils.getAppFormattedString(R.string.stock_finance_yi, "");
        }
    }

    /**
     * The timestamp's decimal digits are parsed as yyyyMMddHHmmssSSS, so it must be a 17-digit
     * date number rather than epoch milliseconds; only the month and day come out.
     */
    public static String formatTimestamp(long timestamp) {
        return DateUtil.reformatDate(timestamp + "", "yyyyMMddHHmmssSSS", "MM/dd");
    }

    /**
     * Draws text inside the rect; anchor 0 puts it at the top, 1 or more at the bottom,
     * otherwise it is centred on that fraction of the rect height.
     */
    public static void drawTextInRect(Canvas canvas, Paint paint, String label, Rect rect, int gravity,
                                      float anchor) {
        // A negative anchor draws nothing.
        if (anchor < 0) {
            return;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int x;
        // x is the text's left edge in every branch, so this expects the paint's alignment to be
        // LEFT; drawTextAligned leaves its paint set to whatever alignment it chose.
        if ((gravity & 0x20) == 0x20) {
            x = rect.left + rect.width() / 2 - measureTextWidth(label, paint) / 2;
        } else if ((gravity & 2) == 2) {
            x = rect.right - measureTextWidth(label, paint);
        } else {
            x = rect.left;
        }

        float y;
        if (anchor == 0f) {
            // For anchor 0 the baseline lands at rect.top minus the font's top metric, so the
            // glyph tops touch rect.top; bottom is truncated to int here but not in the middle
            // branch.
            y = rect.top + getFontHeight(paint.getFontMetrics()) - (int) fontMetrics.bottom;
        } else if (anchor >= 1.0f) {
            y = rect.bottom - (int) fontMetrics.bottom;
        } else {
            // Centres the text's full height on rect.top plus anchor times the rect height, so
            // anchor 0.5 on a rect from 100 to 200 centres the text on 150.
            y = rect.top + rect.height() * anchor + getFontHeight(fontMetrics) / 2 -
                    fontMetrics.bottom;
        }
        canvas.drawText(label, x, y, paint);
    }

    /**
     * Draws text at (x, y). Horizontally 0x20 centres and 2 right-aligns; vertically 0x10
     * centres on y, 8 puts the text bottom at y, otherwise the text top is at y.
     */
    public static void drawTextAligned(Canvas canvas, Paint paint, String label, int x, int y, int gravity) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The alignment is set on the given paint and stays set after the call; it makes x the
        // centre, the right edge or the left edge of the text.
        if ((gravity & 0x20) == 0x20) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if ((gravity & 2) == 2) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
        }
        float textY;
        if ((gravity & 0x10) == 0x10) {
            textY = y + getFontHeight(fontMetrics) / 2 - fontMetrics.bottom;
        } else if ((gravity & 8) == 8) {
            textY = y - fontMetrics.bottom;
        } else {
            // The baseline ends up at y minus the font's top metric, which is negative, so the top
            // of the text sits at y.
            textY = y + getFontHeight(paint.getFontMetrics()) - fontMetrics.bottom;
        }
        canvas.drawText(label, x, textY, paint);

    }


    /**
     * Full line height from the font's top metric to its bottom metric, with no leading.
     */
    public static float getFontHeight(Paint.FontMetrics fontMetrics) {
        return fontMetrics.bottom - fontMetrics.top;
    }

    public static int getIndexColor(String indexCode) {
        // A switch on a null String throws NullPointerException; every code other than 399001 gets
        // the capital_flow_sh_index colour.
        switch (indexCode) {
            case "399001":
                return ResUtils.getAppColor(R.color.capital_flow_sz_index);
            default:
                return ResUtils.getAppColor(R.color.capital_flow_sh_index);
        }
    }

    public static int getCapitalFlowColor(String code) {
        // Two codes map to each of the two share colours, and any other code gets
        // capital_flow_cn_shares; a null code throws NullPointerException.
        switch (code) {
            case "SHSCHK":
            case "HKSCSH":
                return ResUtils.getAppColor(R.color.capital_flow_sh_shares);
            case "SZSCHK":
            case "HKSCSZ":
                return ResUtils.getAppColor(R.color.capital_flow_sz_shares);
            default:
                return ResUtils.getAppColor(R.color.capital_flow_cn_shares);
        }
    }

    public static int measureTextWidth(String text, Paint paint) {
        // Truncates and then adds 1, so a width of 41.7 px gives 42 and an exact 42.0 gives 43.
        return (int) paint.measureText(text) + 1;
    }


    public static String formatDateTime(long timestamp) {
        // %1s and %2s only set minimum widths, so the result is the yyyy/MM/dd date, a space, and
        // QuoteFormatter's time for the same value.
        return String.format("%1s %2s", DateUtil.reformatDate(timestamp + "", "yyyyMMddHHmmssSSS",
                "yyyy/MM/dd"), QuoteFormatter.formatTime(timestamp));
    }

    public static int dpToPx(float dp) {
        return WindowUtils.dpToPx(dp);
    }
}
