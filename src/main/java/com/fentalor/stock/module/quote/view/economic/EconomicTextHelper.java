/*
 * Shared drawing and formatting support for the economic charts: cached theme colors and a
 * typeface, text placement on a Canvas, and number and date formatting. loadResources must run
 * before any getter that returns a static field, because until then colors read 0 and the typeface
 * is null. The three drawing methods read a position bit mask, measure text with measureTextWidth
 * and getFontHeight, and turn an anchor point or Rect into a baseline for Canvas.drawText. The
 * formatters pick thousand/million/billion or wan/yi/trillion steps depending on a GlobalConfig
 * check against LanguagePrefs.LANG_TYPE_EN.
 */
package com.fentalor.stock.module.quote.view.economic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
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

public class EconomicTextHelper {

    /**
     * These statics are shared by every chart and overwritten on each loadResources call, so a
     * theme change only takes effect once it is called again.
     */
    private static int[] lineColors;
    private static int dividerColor;
    private static int textColor;
    private static int titleColor;
    private static int crossLineColor;
    private static int crossTextBgColor;
    private static int crossTextColor;
    private static Typeface typeface;

    /**
     * Reads all cached colors and the typeface from resources; lineColors gets six entries in
     * klineLineColor1..6 order.
     */
    public static void loadResources(Context context) {
        lineColors = new int[]{
                ResUtils.getColor(context, R.color.klineLineColor1),
                ResUtils.getColor(context, R.color.klineLineColor2),
                ResUtils.getColor(context, R.color.klineLineColor3),
                ResUtils.getColor(context, R.color.klineLineColor4),
                ResUtils.getColor(context, R.color.klineLineColor5),
                ResUtils.getColor(context, R.color.klineLineColor6),
        };
        dividerColor = ResUtils.getColor(context, R.color.klineDividerColor);
        textColor = ResUtils.getColor(context, R.color.klineTextColorDefault);
        titleColor = ResUtils.getColor(context, R.color.klineTextColorTitle);
        crossLineColor = ResUtils.getColor(context, R.color.klineCrossLineColor);
        crossTextBgColor = ResUtils.getColor(context, R.color.klineCrossTextColorBg);
        crossTextColor = ResUtils.getColor(context, R.color.klineCrossTextColor);
        typeface = ResUtils.getFont(R.font.dinpro_medium);
    }

    // position is a bit mask: 0x20 centers and 2 right-aligns horizontally, the other bits pick the vertical placement
    public static void drawTextAt(Canvas canvas, Paint paint, String text, int x, int y, int position) {
        // Canvas.drawText takes a baseline y, so every vertical case below converts the requested
        // edge or center into a baseline using the font metrics.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int realX = x;
        int realY = y;
        if ((position & 0x20) == 0x20) {
            realX = x - measureTextWidth(text, paint) / 2;
        } else if ((position & 2) == 2) {
            realX = x - measureTextWidth(text, paint);
        }
        // Vertical choice: 0x10 centers the text on y, bit 8 puts its bottom on y, and otherwise
        // its top sits at y.
        if ((position & 0x10) == 0x10) {
            // Half the padded font height below the center, minus the bottom metric: with height
            // 41 and bottom 9, y=100 gives a baseline of 111.
            realY = y + getFontHeight(metrics) / 2 - (int) metrics.bottom;
        } else if ((position & 8) == 8) {
            realY = y - (int) metrics.bottom;
        } else {
            realY = y + getFontHeight(paint.getFontMetrics()) - (int) metrics.bottom;
        }
        canvas.drawText(text, realX, realY, paint);
    }

    /**
     * Same scheme as drawTextAt, but anchored to the edges and center of rect, with two extra
     * quarter-height rows.
     */
    public static void drawTextInRect(Canvas canvas, Paint paint, String text, Rect rect, int position) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int realX = rect.left;
        int realY = rect.top;
        if ((position & 0x20) == 0x20) {
            realX = rect.left + rect.width() / 2 - measureTextWidth(text, paint) / 2;
        } else if ((position & 2) == 2) {
            realX = rect.right - measureTextWidth(text, paint);
        }
        if ((position & 0x10) == 0x10) {
            realY = rect.top + rect.height() / 2 + getFontHeight(metrics) / 2 - (int) metrics.bottom;
        } else if ((position & 0x104) == 0x104) {
            realY = rect.top + rect.height() / 4 + getFontHeight(metrics) / 2 - (int) metrics.bottom;
        } else if ((position & 0x108) == 0x108) {
            realY = rect.bottom - rect.height() / 4 + getFontHeight(metrics) / 2 - (int) metrics.bottom;
        } else if ((position & 8) == 8) {
            realY = rect.bottom - (int) metrics.bottom;
        } else {
            realY = rect.top + getFontHeight(paint.getFontMetrics()) - (int) metrics.bottom;
        }
        canvas.drawText(text, realX, realY, paint);
    }

    /**
     * Places axis labels outside rect: unlike drawTextInRect, the left and right cases extend 43dp
     * beyond the rect's sides, and the vertical rows are at thirds instead of quarters.
     */
    public static void drawLabel(Canvas canvas, Paint paint, String text, Rect rect, int position) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int realX;
        int realY;
        if ((position & 0x20) == 0x20) {
            realX = rect.left + rect.width() / 2 - measureTextWidth(text, paint) / 2;
        } else if ((position & 2) == 2) {
            // Right-aligns the text to a point 43dp past rect.right.
            realX = rect.right + WindowUtils.dpToPx(43f) - measureTextWidth(text, paint);
        } else {
            // With no horizontal bit, the text starts 43dp left of rect.left.
            realX = rect.left - WindowUtils.dpToPx(43f);
        }
        // Bit 8 is checked first, so any mask that contains it lands on the bottom edge whatever
        // else is set.
        if ((position & 8) == 8) {
            realY = rect.bottom - (int) metrics.bottom;
        } else if ((position & 5) == 5) {
            realY = rect.top + rect.height() / 3 + getFontHeight(metrics) / 2 - (int) metrics.bottom;

        } else if ((position & 0x110) == 0x110) {
            realY = rect.bottom - rect.height() / 3 + getFontHeight(metrics) / 2 - (int) metrics.bottom;
        } else {
            realY = rect.top + getFontHeight(paint.getFontMetrics()) - (int) metrics.bottom;
        }
        canvas.drawText(text, realX, realY, paint);
    }

    /**
     * The cast truncates the measured float, and adding 1 keeps the result from being narrower
     * than the text, e.g. 57.3 gives 58.
     */
    static int measureTextWidth(String text, Paint paint) {
        return (int) paint.measureText(text) + 1;
    }

    @SuppressLint("DefaultLocale")
    public static String formatLargeNumber(double value) {
        // Units are chosen from the magnitude and the sign is put back at the end, so -2,500,000
        // in the English steps gives "-2.50".
        double absValue = Math.abs(value);
        String result;

        // 3 selects thousand/million/billion steps, otherwise wan/yi/trillion
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            // The largest step needs strictly more than one unit, while the smaller steps accept
            // exactly one unit.
            if (absValue / 1000000000 > 1) {
                result = String.format("%1$.2f", absValue / 1000000000);
            } else if (absValue / 1000000 >= 1) {
                result = String.format("%1$.2f", absValue / 1000000);
            } else if (absValue / 1000 >= 1) {
                result = String.format("%1$.2f", absValue / 1000);
            } else {
                result = String.format("%1$.0f", absValue);
            }
        } else {
            // Non-English steps are 10^4, 10^8 and 10^12; 350,000,000 gives "3.50" from the 10^8
            // branch.
            if (absValue / 1000000000000.0 > 1) {
                result = String.format("%1$.2f", absValue / 1000000000000.0);
            } else if (absValue / 100000000 >= 1) {
                result = String.format("%1$.2f", absValue / 100000000);
            } else if (absValue / 10000 >= 1) {
                result = String.format("%1$.2f", absValue / 10000);
            } else {
                // Values below the smallest step are printed as whole numbers with no decimals.
                result = String.format("%1$.0f", absValue);
            }

        }

        return value < 0 ? "-" + result : result;
    }

    /**
     * Builds an axis caption such as "prefix (unit stock_unit)" using the same thresholds as
     * formatLargeNumber, so the caption's unit matches the scaled numbers; below the smallest step
     * the unit stays empty.
     */
    public static String formatAmountWithUnit(double value, String prefix) {
        double absValue = Math.abs(value);
        String unit = "";
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            if (absValue / 1000000000 > 1) {
                // Each unit resource is passed through String.format with an empty argument,
                // leaving only the unit text around its placeholder.
                unit = String.format(ResUtils.getAppString(R.string.prefix_billion), "");
            } else if (absValue / 1000000 >= 1) {
                unit = String.format(ResUtils.getAppString(R.string.prefix_million), "");
            } else if (absValue / 1000 >= 1) {
                unit = String.format(ResUtils.getAppString(R.string.prefix_thousand), "");
            }
        } else {
            if (absValue / 1000000000000.0 > 1) {
                unit = String.format(ResUtils.getAppString(R.string.prefix_trillion), "");
            } else if (absValue / 100000000 >= 1) {
                unit = String.format(ResUtils.getAppString(R.string.prefix_yi), "");
            } else if (absValue / 10000 >= 1) {
                unit = String.format(ResUtils.getAppString(R.string.prefix_wan), "");
            }
        }
        return String.format("%s (%s %s)", prefix, unit, ResUtils.getAppString(R.string.stock_unit));
    }

    public static String formatValue(int priceBase, double value) {
        return CommonUtils.formatDecimal(priceBase, value);
    }

    /**
     * date must be a decimal long, since Long.parseLong throws NumberFormatException on anything
     * else.
     */
    public static String formatVolume(String date) {
        return DateUtil.formatYearMonthDay(Long.parseLong(date));
    }

    public static String formatVolumeDate(String date) {
        // The digits in "%1s %2s" are minimum widths, not argument indices, so the two values are
        // used in order and the second is padded to at least two characters.
        return String.format("%1s %2s", DateUtil.formatYearMonthDay(Long.parseLong(date)), QuoteFormatter.formatVolumeUnit(date));
    }

    /**
     * top is negative, so descent - top is the full line height; top -30.5 and descent 8.2 give
     * ceil(38.7)=39, plus 2 padding = 41.
     */
    static int getFontHeight(Paint.FontMetrics metrics) {
        return 2 + (int) Math.ceil(metrics.descent - metrics.top);
    }

    static int getDividerColor() {
        return dividerColor;
    }

    static int getTextColor() {
        return textColor;
    }

    public static int getTitleColor() {
        return titleColor;
    }
    /**
     * These color getters read resources on every call rather than from the loadResources cache.
     */
    public static int getRatioColor(){
        return ResUtils.getAppColor(R.color.economic_ratio_color);
    }
    public static int getPriceColor() {
        return ResUtils.getAppColor(R.color.economic_price_color);
    }
    public static int getVolumeColor() {
        return ResUtils.getAppColor(R.color.economic_volume_color);
    }
    public static int getNasdaqVolumeColor(){
        return ResUtils.getAppColor(R.color.economic_nasdaq_volume_color);
    }

    static int getCrossLineColor() {
        return crossLineColor;
    }

    static int getCrossTextColor() {
        return crossTextColor;
    }

    static int getCrossTextBgColor() {
        return crossTextBgColor;
    }

    public static Typeface getTypeface() {
        return typeface;
    }

    public static int dpToPx(float dp) {
        return WindowUtils.dpToPx(dp);
    }

    public static int scaleToPx(float sp) {
        return WindowUtils.spToPx(sp);
    }

    public static void logDebug(String tag, String message) {
        AppLog.logVerbose(tag, message);
    }

}
