/*
 * Candle chart that overlays an upper and a lower channel line, taken from a KeltnerIndicator
 * built on the same nodes. It also marks each candle's signal below the candle and fills the top
 * row with channel values, the current or last held signal and a legend. Everything beyond the
 * base drawing depends on techType 7 and on the SignalRightResponse passed to setHasSignalRight.
 * Without tech type 7, a mask and a not-supported hint cover the area. With no response, nothing
 * more is drawn, and without the right a login or no-right hint appears, its text layout built on
 * first use and then cached.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.KeltnerIndicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.ImageUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.conduct.http.api.response.HistorySignalResponse;
import com.yx.quote.conduct.http.api.response.SignalRightResponse;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class SignalIndicatorView extends KLineCandleChart {

    /**
     * Fill painted over the whole display area behind each hint.
     */
    private final int maskColor = ResUtils.getAppColor(R.color.mask_zaldavex_channel);
    private final float dotRadius2 = WindowUtils.dpToPx(3);
    private final float lineLength = WindowUtils.dpToPx(15);
    private final float hintPadding = WindowUtils.dpToPx(4);
    private final float hintTextSize = WindowUtils.spToPx(14);
    private final String notSupportText = ResUtils.getAppString(R.string.zaldavex_channel_not_support);
    private final String noRightText = ResUtils.getAppString(R.string.zaldavex_channel_no_right);
    private final String needLoginText = ResUtils.getAppString(R.string.zaldavex_channel_need_login);
    private final String detailText = ResUtils.getAppString(R.string.smart_detail) + " ＞";
    private final KeltnerIndicator signalData;
    /**
     * Null until setHasSignalRight is called; while it is null, no channel lines, hint or detail
     * label are drawn and the top row holds only the leading labels.
     */
    private SignalRightResponse signalRight = null;
    private StaticLayout notSupportLayout;
    private StaticLayout noRightLayout;
    private StaticLayout needLoginLayout;
    protected Bitmap noticeBitmap;

    public SignalIndicatorView(Stock stock, List<KLineItem> nodes, Rect dispRect, Rect topTextRect, int fontSize, int topTextSize, int decimalPlaces) {
        super(stock, nodes, dispRect, topTextRect, fontSize, topTextSize, decimalPlaces);
        this.signalData = new KeltnerIndicator(nodes);
        noticeBitmap = ImageUtils.drawableToBitmap(ResUtils.getAppDrawable(R.drawable.notice_slices));
    }

    private void drawMarker(Canvas canvas, KLineItem node, int startX, int preClose, int halfWidth, double heightScale) {
        if (node.signal == null) return;
        // Marker x is startX plus half of halfWidth.
        int lastXCoordinate = (int) (startX + halfWidth / 2f);
        // Each price maps to y as preClose minus its scaled distance above minValue; the largest y
        // is the lowest point on screen. E.g. preClose 300, minValue 10, scale 4, high 20, low 15
        // and close 18 give 260, 280 and 268, so 280.
        int maxHeight = Math.max(preClose - (int) ((node.high - minValue) * heightScale), Math.max(
                preClose - (int) ((node.low - minValue) * heightScale),
                preClose - (int) ((node.close - minValue) * heightScale)));
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        String signalStr = QuoteFormatter.formatSignal(node.signal);
        int signalColor = QuoteFormatter.getSignalColor(node.signal);
        // A signal with no formatted text draws nothing.
        if (TextUtils.isEmpty(signalStr)) {
            return;
        }
        paint.setColor(signalColor);
        // The circle is centered one radius below maxHeight, so its top edge touches the candle's
        // lowest point; the line then runs lineLength down from the circle's bottom, and the label
        // hangs top-aligned from the line's end.
        int y = (int) (maxHeight + dotRadius2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(lastXCoordinate, y, dotRadius2, paint);
        paint.setStyle(Paint.Style.FILL);
        int yStart = (int) (y + dotRadius2);
        canvas.drawLine(lastXCoordinate, yStart, lastXCoordinate, yStart + lineLength, this.paint);
        final int yText = (int) (yStart + lineLength);
        // This 10sp size stays on the shared paint after the call.
        paint.setTextSize(WindowUtils.spToPx(10));
        ChartUtils.drawText(canvas, this.paint, signalStr, lastXCoordinate, yText, ChartUtils.CENTER_H | ChartUtils.TOP);
    }

    private void drawSignalLines(Canvas canvas, int xOffset, int startIndex, int endIndex, int itemWidth, int itemSpacing) {
        // At the minimum candle width, no channel is drawn.
        if (itemWidth == KLineView.minCandleWidth) {
            return;
        }
        canvas.save();
        canvas.clipRect(this.dispRect);
        int startX = this.dispRect.left + xOffset;
        int bottom = this.dispRect.bottom;
        Path[] paths = new Path[2];
        for (int j = startIndex; j <= endIndex; j++) {
            int curX = startX + itemWidth / 2;
            // Indices below 19 add no points, so both lines begin at index 19 or at startIndex,
            // whichever is later.
            if (j >= 19) {
                // Slot 0 holds the upper line and slot 1 the lower; the overriding drawPaths
                // colors them by slot.
                addPathPoint(paths, 0, curX, (float) (bottom - scale * (signalData.upper[j] - minValue)));
                addPathPoint(paths, 1, curX, (float) (bottom - scale * (signalData.lower[j] - minValue)));
            }
            // Advancing per item keeps curX at each item's offset of half an item width.
            startX += itemWidth + itemSpacing;
        }
        drawPaths(canvas, paths);
        canvas.restore();
    }

    private HistorySignalResponse.SignalBean findPreviousSignal(int position) {
        // Walks back from position - 1 to the nearest earlier node with a signal; returns null at
        // position 0, past the list end, or when no earlier signal exists.
        if (position == 0 || position >= nodes.size()) {
            return null;
        }
        for (int i = position - 1; i >= 0; i--) {
            HistorySignalResponse.SignalBean signal = nodes.get(i).signal;
            if (signal != null) {
                return signal;
            }
        }
        return null;
    }

    private void drawHint(Canvas canvas, String text, StaticLayout layout) {
        canvas.save();
        canvas.clipRect(this.dispRect);
        canvas.drawColor(maskColor);
        paint.setTextSize(hintTextSize);
        paint.setColor(ChartUtils.getTextColorDefault());
        int textWidth = ChartUtils.getTextWidth(text, paint);
        // Centers icon, padding and text as one group across the width, e.g. width 300, text 200,
        // padding 8 and icon 20 give 36; this is relative to the rect, and iconStartX only lifts
        // it to at least dispRect.left.
        float startX = (this.dispRect.width() - textWidth - hintPadding - noticeBitmap.getWidth()) / 2;
        float iconStartX = Math.max(startX, this.dispRect.left);
        // Half a line height; moving up by it puts the middle of the first layout line on centerY.
        float lineTimesHeight = (paint.descent() - paint.ascent()) / 2;
        float centerY = this.dispRect.centerY();
        canvas.drawBitmap(noticeBitmap, iconStartX, centerY - noticeBitmap.getHeight() / 2f, paint);
        // The layout draws at the canvas origin, so this translation places it just right of the
        // icon.
        canvas.translate(iconStartX + noticeBitmap.getWidth() + hintPadding, centerY - lineTimesHeight);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas, int xOffset, int startIndex, int endIndex, int itemWidth, int itemSpacing, int topItemDrawPos, int techType) {
        // The top row is drawn first, before any mask covers the display area.
        super.draw(canvas, xOffset, startIndex, endIndex, itemWidth, itemSpacing, topItemDrawPos, techType);
        // Only tech type 7 is supported by this chart
        if (techType != 7) {
            drawHint(canvas, notSupportText, getNotSupportStaticLayout());
            return;
        }
        if (signalRight == null) {
            return;
        }
        if (signalRight.hasRight) {
            drawSignalLines(canvas, xOffset, startIndex, endIndex, itemWidth, itemSpacing);
        } else {
            if (SingleManager.getUserInfo().isLogin()) {
                drawHint(canvas, noRightText, getNoRightStaticLayout());
            } else {
                drawHint(canvas, needLoginText, getNeedLoginStaticLayout());
            }
        }
    }

    public StaticLayout getNeedLoginStaticLayout() {
        // Built once, from the dispRect width at first use minus padding and icon width and
        // clamped at 0; later dispRect changes do not rebuild it.
        if (needLoginLayout == null) {
            paint.setTextSize(hintTextSize);
            int layoutWidth = (int) (this.dispRect.width() - hintPadding - noticeBitmap.getWidth());
            layoutWidth = Math.max(layoutWidth, 0);
            needLoginLayout = new StaticLayout(needLoginText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        }
        return needLoginLayout;
    }

    public StaticLayout getNoRightStaticLayout() {
        // Same lazy, cached build as the login layout, for the no-right text.
        if (noRightLayout == null) {
            paint.setTextSize(hintTextSize);
            int layoutWidth = (int) (this.dispRect.width() - hintPadding - noticeBitmap.getWidth());
            layoutWidth = Math.max(layoutWidth, 0);
            noRightLayout = new StaticLayout(noRightText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);

        }
        return noRightLayout;
    }

    public StaticLayout getNotSupportStaticLayout() {
        // Same lazy, cached build, for the not-supported text.
        if (notSupportLayout == null) {
            paint.setTextSize(hintTextSize);
            int layoutWidth = (int) (this.dispRect.width() - hintPadding - noticeBitmap.getWidth());
            layoutWidth = Math.max(layoutWidth, 0);
            notSupportLayout = new StaticLayout(notSupportText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        }
        return notSupportLayout;
    }

    @Override
    protected TopTextItem[] getTopTextItems(int itemWidth, int index, int techType) {
        // Returning null here leaves the base to draw only the adjust-type name, if that is shown.
        if (itemWidth == KLineView.minCandleWidth) return null;
        TopTextItem[] items;
        boolean adjustType = isAdjustType();
        // Slots shift by one when the adjust-type name leads; every slot after the notice label
        // stays null unless the channel is allowed, and the base skips nulls. In both layouts the
        // base places its help icon right after the notice label.
        if (adjustType) {
            items = new TopTextItem[10];
            items[0] = new TopTextItem(QuoteFormatter.formatAdjustType(KlineSettings.getAdjustedConfig().getAdjustedType()), ChartUtils.getTextColorTitle());
            items[1] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_notice), ChartUtils.getTextColorTitle());
        } else {
            items = new TopTextItem[9];
            items[0] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_notice), ChartUtils.getTextColorTitle());
        }
        if (techType == 7 && signalRight != null && signalRight.hasRight) {
            items[adjustType ? 2 : 1] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_up) + ":" + ChartUtils.reBuildNum(decimalPlaces, signalData.upper[index]), ChartUtils.getRiseColor());
            items[adjustType ? 3 : 2] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_down) + ":" + ChartUtils.reBuildNum(decimalPlaces, signalData.lower[index]), ChartUtils.getFallColor());
            // Read directly from the list, so index must be within nodes.
            KLineItem currentNode = nodes.get(index);
            if (currentNode.signal == null) {
                items[adjustType ? 4 : 3] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_hold) + ":", ChartUtils.getTextColorTitle());
                HistorySignalResponse.SignalBean bean = findPreviousSignal(index);
                // Shows "0%" when no earlier node carries a signal.
                String value = bean == null ? "0%" : bean.getSignalTo();
                items[adjustType ? 5 : 4] = new TopTextItem(value, ChartUtils.getTextColorTitle());
            } else {
                items[adjustType ? 4 : 3] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_signal) + ":", ChartUtils.getTextColorTitle());
                String signal = currentNode.signal.processSignalValue();
                items[adjustType ? 5 : 4] = new TopTextItem(signal, QuoteFormatter.getSignalColor(currentNode.signal));
            }

            // Legend: a rise-colored circle for buy, a fall-colored one for sell.
            items[adjustType ? 6 : 5] = new TopTextItem("○", ChartUtils.getRiseColor());
            items[adjustType ? 7 : 6] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_signal_buy), ChartUtils.getTextColorTitle());
            items[adjustType ? 8 : 7] = new TopTextItem("○", ChartUtils.getFallColor());
            items[adjustType ? 9 : 8] = new TopTextItem(ResUtils.getAppString(R.string.zaldavex_channel_signal_sell), ChartUtils.getTextColorTitle());
        }
        return items;
    }

    @Override
    protected void drawTopItems(Canvas canvas, int itemWidth, int index, int techType) {
        super.drawTopItems(canvas, itemWidth, index, techType);
        if (techType != 7) return;
        if (signalRight == null || !signalRight.hasRight) return;
        // The detail label is drawn after the base restored its clip, right-aligned to
        // topTextRect's right edge, at whatever text size the paint holds after the row.
        paint.setColor(ResUtils.getAppColor(R.color.colorAccent));
        ChartUtils.drawText(canvas, paint, detailText, topTextRect.right, topTextRect.centerY(), ChartUtils.RIGHT | ChartUtils.CENTER_V);
    }

    @Override
    protected void drawPaths(Canvas canvas, Path[] paths) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(2f);
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] != null) {
                paint.setColor(i == 0 ? ChartUtils.getRiseColor() : ChartUtils.getFallColor());
                canvas.drawPath(paths[i], paint);
            }
        }
        paint.setPathEffect(null);
    }

    public void setHasSignalRight(SignalRightResponse signalRight) {
        this.signalRight = signalRight;
    }

    @Override
    protected void drawCandle(Canvas canvas, KLineItem node, int startX, int preClose, int halfWidth, double heightScale) {
        super.drawCandle(canvas, node, startX, preClose, halfWidth, heightScale);
        // The marker is drawn after the candle so it lies on top.
        drawMarker(canvas, node, startX, preClose, halfWidth, heightScale);
    }

    @Override
    protected int fitTextSize(TopTextItem[] items, int textSize, int spaceWidth, int surplusWidth, Paint paint) {
        // Ignores the passed width and reserves room for the detail label, e.g. 400 - 60 = 340.
        // The base recursion dispatches back here, so the label is re-measured at each step with
        // the paint's current text size.
        return super.fitTextSize(items, textSize, spaceWidth, topTextRect.width() - ChartUtils.getTextWidth(detailText, this.paint), paint);
    }

    @Override
    protected int countTopItems(TopTextItem[] items) {
        // No item cap applies here; the full array is counted, and a null array counts as 0.
        return items == null ? 0 : items.length;
    }

    @Override
    protected Indicator getDataHolder() {
        // Lets updateLastNode forward new nodes to the channel data.
        return signalData;
    }
}
