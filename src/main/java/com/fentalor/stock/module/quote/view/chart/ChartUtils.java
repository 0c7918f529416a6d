package com.fentalor.stock.module.quote.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;

import java.util.Locale;

/**
 * Drawing helpers, colours and number formats shared by the quote charts.
 */
public class ChartUtils {

    /**
     * Alignment flags of drawText. Horizontal: LEFT, RIGHT or CENTER_H (none means LEFT).
     * Vertical: TOP, BOTTOM or CENTER_V. QUARTER moves a TOP or BOTTOM text a quarter of the rect's
     * height inwards. At a point, TOP puts the text's top at y and BOTTOM its baseline.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 4;
    public static final int BOTTOM = 8;
    public static final int CENTER_V = 16;
    public static final int CENTER_H = 32;
    public static final int QUARTER = 256;

    private static final float EPSILON = 1e-10f;
    private static Typeface textTypeface;
    private static Typeface mediumTypeface;
    private static DashPathEffect dashPathEffect;
    private static DashPathEffect orderDashPathEffect;

    protected ChartUtils() {
    }

    /**
     * Loads the chart fonts.
     */
    public static void init(Context context) {
        textTypeface = ResUtils.loadFont(context, R.font.dinpro_regular);
        mediumTypeface = ResUtils.loadFont(context, R.font.dinpro_medium);
    }

    public static void logOut(String tag, String msg) {
        AppLog.logVerbose(tag, msg);
    }

    public static int dip2px(float dp) {
        return DensityUtils.dip2px(dp);
    }

    public static int sp2px(float sp) {
        return DensityUtils.sp2px(sp);
    }

    public static boolean doubleEqualsZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /**
     * The value with exactly decimals places, without grouping, so the text parses back.
     */
    public static String reBuildNum(int decimals, double value) {
        return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f", value);
    }

    /**
     * A large number shortened with its unit (thousand, million, billion in English; wan, yi,
     * trillion otherwise), two decimals.
     */
    public static String formatNumWithUnit(double value) {
        return formatNumWithUnitPriceBase(value, 2);
    }

    public static String formatNumWithUnitPriceBase(double value, int decimals) {
        double abs = Math.abs(value);
        int unit = 0;
        double divisor = 1;
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            if (abs >= 1e9) {
                unit = R.string.prefix_billion;
                divisor = 1e9;
            } else if (abs >= 1e6) {
                unit = R.string.prefix_million;
                divisor = 1e6;
            } else if (abs >= 1e3) {
                unit = R.string.prefix_thousand;
                divisor = 1e3;
            }
        } else if (abs >= 1e12) {
            unit = R.string.prefix_trillion;
            divisor = 1e12;
        } else if (abs >= 1e8) {
            unit = R.string.prefix_yi;
            divisor = 1e8;
        } else if (abs >= 1e4) {
            unit = R.string.prefix_wan;
            divisor = 1e4;
        }
        if (unit == 0) {
            return formatNumPriceBase(value, decimals);
        }
        return String.format(ResUtils.getAppString(unit), reBuildNum(decimals, value / divisor));
    }

    /**
     * The value counted in units of unit (e.g. 10000 shares), with decimals places.
     */
    public static String formatNumWithoutUnit(int decimals, double value, double unit) {
        return reBuildNum(decimals, value / unit);
    }

    /**
     * The value with decimals places; a whole number loses its decimals.
     */
    public static String formatNumPriceBase(double value, int decimals) {
        if (doubleEqualsZero(value - Math.rint(value))) {
            return reBuildNum(0, value);
        }
        return reBuildNum(decimals, value);
    }

    public static boolean isHkIndex(Stock stock) {
        return stock != null && stock.isHKStock() && stock.isIndexStock();
    }

    /**
     * The trading day, yyyyMMdd, of a yyyyMMddHHmmssSSS, yyyyMMddHHmm or yyyyMMdd time.
     */
    public static long toDay(long time) {
        if (time >= 10000000000000000L) {
            return time / 1000000000L;
        } else if (time >= 100000000000L) {
            return time / 10000L;
        }
        return time;
    }

    /**
     * The HHmm of a time; 0 for a bare day.
     */
    public static int toHourMinute(long time) {
        if (time >= 10000000000000000L) {
            return (int) (time / 100000L % 10000);
        } else if (time >= 100000000000L) {
            return (int) (time % 10000);
        }
        return 0;
    }

    public static int getTextWidth(String text, Paint paint) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    public static int getTextHeight(Paint.FontMetrics fontMetrics) {
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Draws text aligned at the point (x, y) by the flags above.
     */
    public static void drawText(Canvas canvas, Paint paint, String text, float x, float y, int flags) {
        if (text == null) {
            return;
        }
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        if ((flags & CENTER_H) != 0) {
            x -= width / 2;
        } else if ((flags & RIGHT) != 0) {
            x -= width;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline;
        if ((flags & TOP) != 0) {
            baseline = y - fm.ascent;
        } else if ((flags & BOTTOM) != 0) {
            baseline = y - fm.descent;
        } else {
            baseline = y - (fm.ascent + fm.descent) / 2;
        }
        canvas.drawText(text, x, baseline, paint);
        paint.setTextAlign(align);
    }

    /**
     * Draws text inside the rect, aligned to its sides by the flags above.
     */
    public static void drawText(Canvas canvas, Paint paint, String text, Rect rect, int flags) {
        float x;
        if ((flags & CENTER_H) != 0) {
            x = rect.exactCenterX();
        } else if ((flags & RIGHT) != 0) {
            x = rect.right;
        } else {
            x = rect.left;
        }
        float y;
        float quarter = (flags & QUARTER) != 0 ? rect.height() / 4f : 0;
        if ((flags & TOP) != 0) {
            y = rect.top + quarter;
            if (quarter != 0) {
                flags = (flags & ~TOP) | CENTER_V;
            }
        } else if ((flags & BOTTOM) != 0) {
            y = rect.bottom - quarter;
            if (quarter != 0) {
                flags = (flags & ~BOTTOM) | CENTER_V;
            }
        } else {
            y = rect.exactCenterY();
        }
        drawText(canvas, paint, text, x, y, flags);
    }

    /**
     * Like drawText(canvas, paint, text, rect, flags), with the text moved margin inside the rect
     * from the side it is aligned to.
     */
    public static void drawText(Canvas canvas, Paint paint, String text, Rect rect, float margin, int flags) {
        Rect inset = new Rect(rect);
        inset.inset((int) margin, 0);
        drawText(canvas, paint, text, inset, flags);
    }

    /**
     * Draws a line as a path, so that a dash path effect of the paint applies.
     */
    public static void drawLineWithPath(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(style);
    }

    public static PathEffect getDashPathEffect() {
        if (dashPathEffect == null) {
            dashPathEffect = new DashPathEffect(new float[]{dip2px(3), dip2px(2)}, 0);
        }
        return dashPathEffect;
    }

    public static PathEffect getOrderDashPathEffect() {
        if (orderDashPathEffect == null) {
            orderDashPathEffect = new DashPathEffect(new float[]{dip2px(2), dip2px(2)}, 0);
        }
        return orderDashPathEffect;
    }

    public static Typeface getTextTypeFace() {
        return textTypeface != null ? textTypeface : Typeface.DEFAULT;
    }

    public static Typeface getTextMediumTypeFace() {
        return mediumTypeface != null ? mediumTypeface : Typeface.DEFAULT;
    }

    public static int getTextColorDefault() {
        return ResUtils.getAppColor(R.color.klineTextColorDefault);
    }

    public static int getTextColorTitle() {
        return ResUtils.getAppColor(R.color.klineTextColorTitle);
    }

    public static int getDividerColor() {
        return ResUtils.getAppColor(R.color.klineDividerColor);
    }

    public static int getCrossLineColor() {
        return ResUtils.getAppColor(R.color.klineCrossLineColor);
    }

    public static int getCrossTextColor() {
        return ResUtils.getAppColor(R.color.klineCrossTextColor);
    }

    public static int getCrossTextColorBg() {
        return ResUtils.getAppColor(R.color.klineCrossTextColorBg);
    }

    /**
     * The two colours of the cross label's gradient background.
     */
    public static int[] getCrossTextColorsBg() {
        int color = getCrossTextColorBg();
        return new int[]{color, color & 0xCCFFFFFF};
    }

    private static final int[] LINE_COLORS = {R.color.klineLineColor1, R.color.klineLineColor2,
            R.color.klineLineColor3, R.color.klineLineColor4, R.color.klineLineColor5, R.color.klineLineColor6};

    /**
     * The colour of the index-th indicator line; the colours repeat after six lines.
     */
    public static int getLineColor(int index) {
        return ResUtils.getAppColor(LINE_COLORS[Math.abs(index) % LINE_COLORS.length]);
    }

    /**
     * Red rises and green falls, swapped when the user chose lineColorHk 1 (as StockUtils does).
     */
    public static int getRiseColor() {
        return ResUtils.getAppColor(SingleManager.getUserInfo().getLineColorHk() == 1 ? R.color.fall : R.color.rise);
    }

    public static int getFallColor() {
        return ResUtils.getAppColor(SingleManager.getUserInfo().getLineColorHk() == 1 ? R.color.rise : R.color.fall);
    }

    public static int getFlatColor() {
        return ResUtils.getAppColor(R.color.flat);
    }

    /**
     * Rise colour above zero, fall colour below, flat colour at zero.
     */
    public static int getCandleColor(double value) {
        if (doubleEqualsZero(value)) {
            return getFlatColor();
        }
        return value > 0 ? getRiseColor() : getFallColor();
    }

    /**
     * A candle closing above its open rises and one closing below falls; a doji takes the colour
     * of its change against the previous close.
     */
    public static int getCandleColor(KLineItem item) {
        double diff = item.close - item.open;
        if (doubleEqualsZero(diff)) {
            diff = item.close - item.preClose;
        }
        return getCandleColor(diff);
    }

    public static int getPriceDashLineColor() {
        return ResUtils.getAppColor(R.color.timesharingPriceDashColor);
    }

    public static int getCostDashLineColor() {
        return ResUtils.getAppColor(R.color.timesharingCostDashColor);
    }

    public static int getOrderBuyColor() {
        return getRiseColor();
    }

    public static int getOrderSellColor() {
        return getFallColor();
    }

    public static int getOrderDoubleColor() {
        return ResUtils.getAppColor(R.color.klineOrderDoubleColor);
    }
}
