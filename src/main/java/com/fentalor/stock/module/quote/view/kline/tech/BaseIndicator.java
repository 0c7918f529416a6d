/*
 * Base for chart indicator panels that draw a row of colored labels above a price area and line
 * paths inside that area. A subclass supplies the label items and a data holder. draw records the
 * scroll offset and item sizing, then runs the onFontSizeChanged hook when a relayout is flagged
 * or the visible index range differs from the stored one, and finally draws the top row.
 * updateLastNode swaps in new nodes, forwards them to the holder and flags a relayout. Values map
 * to screen y through minValue and scale, and paths are built point by point with addPathPoint
 * before drawPaths strokes them.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.annotation.CallSuper;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.utils.DensityUtils;
import com.yx.basic.base.BaseApplication;
import com.yx.quote.domainmodel.model.Stock;

import app.skin.loader.core.manager.AccountManager;

import java.util.List;

public abstract class BaseIndicator {
    /**
     * Drawn after a top label as a help icon; the constructor picks its variant once, from the
     * skin active at that moment.
     */
    private final Bitmap questionBitmap;
    private final Rect iconRect = new Rect();
    private final int iconSize = DensityUtils.dip2px(12);
    /**
     * Set by the constructor and by updateLastNode, and cleared by draw after the hook runs;
     * volatile, so a write on one thread is seen when draw reads it on another.
     */
    protected volatile boolean needsLayout;
    protected CornerPathEffect cornerEffect;
    protected Rect dispRect;
    protected List<KLineItem> nodes;
    protected TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected Paint.FontMetrics fontMetrics;
    /**
     * Value range of the visible data: the three value-string getters format it, and addPoint
     * measures values from minValue.
     */
    protected volatile double minValue = 0.0f, maxValue = 0.0f;
    protected int textHeight;
    protected Rect topTextRect;
    protected int topLabelMargin;
    protected boolean topLabelFlag;
    protected boolean adjustType;
    protected int fontSize;
    protected int topTextSize;
    protected int textGap;
    protected Stock stock;
    protected boolean showAboutIcon;
    protected double scale;
    protected int decimalPlaces;
    private int itemWidth;
    private int xOffset;
    private int itemSpacing;
    /**
     * Visible range compared in draw; -1 cannot match a real index.
     */
    protected int lastIndex = -1;
    protected int lastEndIndex = -1;

    protected BaseIndicator(Stock stock, List<KLineItem> nodes, Rect dispRect, Rect topTextRect, int fontSize, int topTextSize, int decimalPlaces) {
        if (AccountManager.getInstance().isDefaultSkin()) {
            questionBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.ic_question);
        } else {
            questionBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.ic_question_black);
        }
        this.decimalPlaces = decimalPlaces;
        this.nodes = nodes;
        setStock(stock);
        setDispRect(dispRect);
        setTopTextRect(topTextRect);
        setFontSize(fontSize, topTextSize);
        cornerEffect = new CornerPathEffect(ChartUtils.dip2px(2));
        needsLayout = true;
    }

    @CallSuper
    public void draw(Canvas canvas, int xOffset, int firstIndex, int lastIndex, int itemWidth, int itemSpacing, int topItemDrawPos, int techType) {
        this.xOffset = xOffset;
        this.itemWidth = itemWidth;
        this.itemSpacing = itemSpacing;
        if (needsLayout || this.lastIndex != firstIndex || this.lastEndIndex != lastIndex) {
            onFontSizeChanged(firstIndex, lastIndex);
            needsLayout = false;
        }
        // A negative topItemDrawPos falls back to the last visible index, e.g. -1 with the range
        // 40..99 labels item 99.
        drawTopItems(canvas, itemWidth, topItemDrawPos >= 0 ? topItemDrawPos : lastIndex, techType);
    }

    public String getCenterValueString() {
        // Midpoint of the range, e.g. min 10.0 and max 12.5 give 11.25, formatted to
        // decimalPlaces.
        return ChartUtils.reBuildNum(decimalPlaces, (minValue + maxValue) / 2);
    }

    public String getMaxValueString() {
        return ChartUtils.reBuildNum(decimalPlaces, maxValue);
    }

    public String getMinValueString() {
        return ChartUtils.reBuildNum(decimalPlaces, minValue);
    }

    public Paint getPaint() {
        return paint;
    }

    protected void drawTopItems(Canvas canvas, int itemWidth, int lastIndex, int techType) {
        canvas.save();
        // The clip keeps oversized labels inside topTextRect; the restore at the end undoes it.
        canvas.clipRect(this.topTextRect);
        final boolean adjustType = isAdjustType();
        TopTextItem[] topTextItems = getTopTextItems(itemWidth, lastIndex, techType);
        if (topTextItems != null && topTextItems.length > 0) {
            int textStartX = this.topTextRect.left;
            int textVCenter = this.topTextRect.centerY();
            // The fitted size is stored back into topTextSize, so later frames start from the
            // reduced size until setFontSize sets it again.
            topTextSize = fitTextSize(topTextItems, topTextSize, textGap, this.topTextRect.width(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1.2f);
            paint.setPathEffect(null);
            paint.setTextSize(topTextSize);
            for (int i = 0; i < countTopItems(topTextItems); i++) {
                if (topTextItems[i] == null) {
                    continue;
                }
                paint.setColor(topTextItems[i].color);
                ChartUtils.drawText(canvas, paint, topTextItems[i].text, textStartX,
                        textVCenter, ChartUtils.CENTER_V);
                // Each item moves the cursor by its measured width plus textGap, e.g. x 0, width
                // 40 and gap 12 put the next item at 52.
                textStartX += ChartUtils.getTextWidth(topTextItems[i].text, paint) + textGap;
                // The icon follows item 1 when the adjust type is shown and item 0 otherwise; it
                // spans the full row height and is iconSize wide.
                if ((showAboutIcon && adjustType && i == 1) || (showAboutIcon && !adjustType && i == 0)) {
                    iconRect.set(textStartX, topTextRect.top, textStartX + iconSize, topTextRect.bottom);
                    canvas.drawBitmap(questionBitmap, null, iconRect, paint);
                    textStartX += iconSize + textGap;
                }
            }
        } else if (adjustType) {
            // With no items, only the adjust-type name from KlineSettings is drawn.
            String adjustedName = QuoteFormatter.formatAdjustType(
                    KlineSettings.getAdjustedConfig().getAdjustedType());
            paint.setTextSize(topTextSize);
            paint.setColor(ChartUtils.getTextColorTitle());
            ChartUtils.drawText(canvas, paint, adjustedName, topTextRect.left,
                    topTextRect.centerY(), ChartUtils.CENTER_V);
        }
        canvas.restore();
    }

    protected boolean isAdjustType() {
        return adjustType;
    }

    /**
     * Each non-null path takes the line color of its slot index, so slot order decides the colors;
     * the path effect is cleared at the end so later drawing with the shared paint does not
     * inherit it.
     */
    protected void drawPaths(Canvas canvas, Path[] paths) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(1.6f);
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] != null) {
                paint.setColor(ChartUtils.getLineColor(i));
                canvas.drawPath(paths[i], paint);
            }
        }
        paint.setPathEffect(null);
    }

    /**
     * Returns null for a null list or an index outside 0..size-1 instead of throwing.
     */
    protected KLineItem getNode(int position) {
        if (nodes != null) {
            if (position >= 0 && position < nodes.size()) {
                return nodes.get(position);
            }
        }
        return null;
    }

    public void setAdjustType(boolean adjustType) {
        if (this.adjustType != adjustType) {
            this.adjustType = adjustType;
        }
    }

    public void setDispRect(Rect dispRect) {
        this.dispRect = dispRect;
    }

    public void setFontSize(int fontSize, int topTextSize) {
        this.fontSize = fontSize;
        paint.setTextSize(fontSize);
        paint.setTypeface(ChartUtils.getTextMediumTypeFace());
        fontMetrics = paint.getFontMetrics();
        // E.g. descent 6 and top -22 give ceil(28) + 2 = 30; a font size of 24 gives textGap 12.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        textGap = this.fontSize / 2;
        this.topTextSize = topTextSize;
    }

    public void setShowAboutIcon(boolean showAboutIcon) {
        if (this.showAboutIcon != showAboutIcon) {
            this.showAboutIcon = showAboutIcon;
        }
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public void setTopLabelMargin(int topLabelMargin) {
        // A zero margin clears topLabelFlag and any other value sets it; the flag lowers the
        // adjust-type item cap in countTopItems from 6 to 5.
        setTopLabelMargin(topLabelMargin != 0, topLabelMargin);
    }

    public void setTopLabelMargin(boolean topLabelFlag, int topLabelMargin) {
        this.topLabelFlag = topLabelFlag;
        this.topLabelMargin = topLabelMargin;
    }

    public void setTopTextRect(Rect topTextRect) {
        this.topTextRect = topTextRect;
    }

    public void updateLastNode(List<KLineItem> nodes, KLineItem lastNode) {
        this.nodes = nodes;
        Indicator holder = getDataHolder();
        if (holder != null) {
            holder.update(nodes, lastNode);
        }
        // Makes the next draw rerun onFontSizeChanged for the new data.
        needsLayout = true;
    }

    protected abstract TopTextItem[] getTopTextItems(int itemWidth, int lastIndex, int techType);

    protected void addPoint(Path[] paths, int down,
                            double[] values, int i, float x, float y) {
        // Larger values go higher: y 200, value 12, minValue 10 and scale 5 give 190.
        addPathPoint(paths, down, x, (float) (y - (values[i] - minValue) * scale));
    }

    boolean isVisible(int index) {
        // Uses the offset and sizes from the latest draw with the stored lastIndex as anchor: left
        // 0, xOffset 0, index 3, lastIndex 1, width 8 and spacing 2 give a start of 20, visible
        // only if 20..28 lies inside dispRect.
        int itemStartLeft = dispRect.left + xOffset + (index - lastIndex) * (itemWidth + itemSpacing);
        if (itemStartLeft >= dispRect.left && itemStartLeft + itemWidth <= dispRect.right) {
            return true;
        }
        return false;
    }

    /**
     * Shrinks by 1 per recursive call until the row fits or the size is 1. The last gap is not
     * counted, so one spaceWidth is subtracted. Example: widths 50 and 60 with gap 6 total 122,
     * compared as 116.
     */
    protected int fitTextSize(TopTextItem[] items, int textSize, int spaceWidth, int surplusWidth, Paint paint) {
        paint.setTextSize(textSize);
        int totalTextWidth = 0;
        for (int i = 0; i < countTopItems(items); i++) {
            if (items[i] != null) {
                totalTextWidth += ChartUtils.getTextWidth(items[i].text, paint) + spaceWidth;
                // Only item 0 reserves room for the icon, measured by the bitmap's pixel width
                // plus textGap.
                if (showAboutIcon) {
                    if (i == 0) {
                        totalTextWidth += questionBitmap.getWidth() + textGap;
                    }
                }
            }
        }
        if (totalTextWidth - spaceWidth > surplusWidth && textSize > 1) {
            return fitTextSize(items, textSize - 1, spaceWidth, surplusWidth, paint);
        }
        return textSize;
    }

    /**
     * With the adjust type shown, at most 6 items are drawn, or 5 when topLabelFlag is set;
     * otherwise every item is drawn.
     */
    protected int countTopItems(TopTextItem[] items) {
        if (!isAdjustType()) {
            return items.length;
        } else {
            if (topLabelFlag) {
                return Math.min(5, items.length);
            } else {
                return Math.min(6, items.length);
            }
        }
    }

    /**
     * Empty hook that draw calls on relayout with the visible range.
     */
    protected void onFontSizeChanged(int firstIndex, int lastIndex) {

    }

    protected void addPathPoint(Path[] paths, int down, float x, float y) {
        // The first point in a slot creates its Path and moves there, and later points add lines,
        // so untouched slots stay null and drawPaths skips them.
        if (paths[down] == null) {
            paths[down] = new Path();
            paths[down].moveTo(x, y);
        } else {
            paths[down].lineTo(x, y);
        }
    }

    protected abstract Indicator getDataHolder();

    /**
     * Label text with its color; as an inner class it is created within an indicator instance.
     */
    public class TopTextItem {
        public final int color;
        public final String text;

        protected TopTextItem(String text, int color) {
            this.color = color;
            this.text = text;
        }
    }
}
