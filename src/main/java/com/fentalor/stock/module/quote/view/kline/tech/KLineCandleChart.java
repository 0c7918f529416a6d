/*
 * Renders the price pane of a K-line chart for an index range, drawing either a polyline of
 * closing prices (at the minimum candle width) or one candle or OHLC bar per item. Order markers,
 * company-event dots, five price labels and an optional dashed line at the latest close are drawn
 * on top. onFontSizeChanged scans the range for the extreme high and low and calls updateScale,
 * which stores maxValue, minValue and scale in fields. draw, drawCandle and the Y/price getters
 * then all map prices to pixels as dispRect.bottom - (price - minValue) * scale. The shared paint
 * is reconfigured by each drawing step before use, and a registered CalculateListener is told the
 * new range, scale and pane height.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingConfig;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * K线蜡烛图
 * <p>
 */
public class KLineCandleChart extends BaseIndicator {

    protected final String logTag = this.getClass().getSimpleName();

    /**
     * Indices of the lowest low and highest high among non-null items in the last scanned range;
     * the Range variants consider only items where isVisible is true and stay -1 when none is
     * visible.
     */
    protected int minIndex, minRangeIndex;
    protected int maxIndex, maxRangeIndex;

    //K线形状 1：空心 2：美国线 其他：实心
    protected int klineShape;
    //是否展示公司行动
    protected boolean showCompanyAct;
    //是否展示委托交易
    protected boolean showOrderTrade;
    //是否展示价格线
    protected boolean showPriceLine;
    //委托标志的圆角半径
    protected float radius = WindowUtils.dpToPx(1);


    /**
     * Pixel sizes for the order marker box and the event dot; markerGap is the space between the
     * marker bottom and the candle top, and onFontSizeChanged reserves markerHeight plus markerGap
     * above the highest visible candle.
     */
    protected float markerWidth = WindowUtils.dpToPx(9);
    protected float markerHeight = WindowUtils.dpToPx(10);
    protected float markerGap = WindowUtils.dpToPx(5);
    protected float dotRadius = WindowUtils.dpToPx(3);

    /**
     * Dot colours picked in drawReportDot: financial report only, dividend only (avgLineColor), or
     * both (doubleOrderColor).
     */
    private int financialColor = ResUtils.getAppColor(R.color.timesharingCostDashColor);
    private int avgLineColor = ResUtils.getAppColor(R.color.timesharingAvgLineColor);
    private int doubleOrderColor = ResUtils.getAppColor(R.color.klineOrderDoubleColor);

    //重新计算的k线坐标事件
    protected KLineView.CalculateListener chatListener;

    /**
     * Reused for every marker so that drawing does not allocate a Rect per item; drawOrderMarker
     * overwrites it twice, once for the box and once for the text area.
     */
    protected Rect labelRect = new Rect();


    public KLineCandleChart(Stock stock, List<KLineItem> nodes, Rect rect, Rect parentRect, int minCandleWidth, int tagHeight, int candleMarginWidthLeft) {
        super(stock, nodes, rect, parentRect, minCandleWidth, tagHeight, candleMarginWidthLeft);
    }

    @Override
    protected Indicator getDataHolder() {
        // No indicator data or title items belong to this chart, so both hooks return null.
        return null;
    }

    @Override
    protected TopTextItem[] getTopTextItems(int itemWidth, int lastIndex, int techType) {
        return null;
    }

    /**
     * 绘制委托下单标志
     */
    private void drawOrderMarker(Canvas canvas, KLineItem node, int itemX, int candleTop, int candleBottom, int candleWidth) {

        // Nothing is drawn when the item has no order event content or when order display is
        // switched off.
        if (node.quoteEvent == null || node.quoteEvent.getOrderEvent() == null ||
                node.quoteEvent.getOrderEvent().getContent() == null || !showOrderTrade) return;

        QuoteEventsResponse.ContentBean contentBean = node.quoteEvent.getOrderEvent().getContent();

        List<QuoteEventsResponse.OrderBean> bought = contentBean.getBoughtBeans();
        List<QuoteEventsResponse.OrderBean> sold = contentBean.getSoldBeans();

        if ((bought == null || bought.isEmpty()) && (sold == null || sold.isEmpty())) return;

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        // Letter and colour follow which lists are non-empty: both bought and sold give "T" in the
        // double colour, only sold gives "S", and only bought gives "B".
        String desp = "";
        if (sold != null && !sold.isEmpty()) {
            if (bought != null && !bought.isEmpty()) {
                paint.setColor(ChartUtils.getOrderDoubleColor());
                desp = "T";
            } else {
                paint.setColor(ChartUtils.getOrderSellColor());
                desp = "S";
            }
        } else {
            paint.setColor(ChartUtils.getOrderBuyColor());
            desp = "B";
        }

        if (!TextUtils.isEmpty(desp)) {
            // The box is centred horizontally on the candle; for example itemX 100, candleWidth 10
            // and a 27 px markerWidth give left = (int)(105 - 13.5) = 91, and the box sits
            // markerGap above candleTop.
            labelRect.left = (int) (itemX + candleWidth / 2.0f - markerWidth / 2);
            labelRect.bottom = (int) (candleTop - markerGap);
            labelRect.top = (int) (labelRect.bottom - markerHeight);
            labelRect.right = (int) (labelRect.left + markerWidth);

            canvas.drawRoundRect(labelRect.left, labelRect.top, labelRect.right, labelRect.bottom, radius, radius, paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(WindowUtils.spToPx(8));
            // The text area is raised 2 px relative to the box before the letter is centred in it.
            labelRect.bottom = (int) (candleTop - markerGap - 2);
            labelRect.top = (int) (labelRect.bottom - markerHeight);
            ChartUtils.drawText(canvas, paint, desp, labelRect, ChartUtils.CENTER_H | ChartUtils.CENTER_V);
        }
    }


    /**
     * 绘制财报小圆点
     */
    private void drawReportDot(Canvas canvas, KLineItem node, int candleLeft, int candleWidth) {
        if (node.quoteEvent == null ||
                (!node.quoteEvent.hasFinancialReport() && !node.quoteEvent.hasDividend()) || !showCompanyAct) return;

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        if (node.quoteEvent.hasFinancialReport() && node.quoteEvent.hasDividend()) {
            paint.setColor(doubleOrderColor);
        } else if (node.quoteEvent.hasFinancialReport()) {
            paint.setColor(financialColor);
        } else {
            paint.setColor(avgLineColor);
        }

        // The dot is centred under the candle and rests on the bottom edge of dispRect; in line
        // mode candleWidth is 0, so it is centred on the point's x.
        float cX = candleLeft + candleWidth / 2.0f;
        float cY = dispRect.bottom - dotRadius;

        canvas.drawCircle(cX, cY, dotRadius, paint);
    }

    @Override
    public void draw(Canvas canvas, int scrollX, int startIndex, int endIndex, int candleWidth, int candleGap, int durationX, int canvasWidth) {
        super.draw(canvas, scrollX, startIndex, endIndex, candleWidth, candleGap, durationX, canvasWidth);
        ChartUtils.logOut(logTag, "KLineChartCandle draw start startIndex = " + startIndex + " endIndex = " + endIndex + " mMaxValue = " + maxValue + " mMinValue = " + minValue);

        canvas.save();
        // Clipping keeps price lines, wicks and labels that map outside the pane from spilling
        // into neighbouring panes; restore at the end undoes it.
        canvas.clipRect(dispRect);

        int candleLeft = dispRect.left + scrollX;
        int candleBottom = dispRect.bottom;
        // At the minimum candle width, candles would be unreadable, so the closes are joined into
        // one path instead, and markers and dots are anchored at each point with width 0.
        if (candleWidth == KLineView.minCandleWidth) {
            Path path = null;
            KLineItem node = null;
            int count = 0;
            for (int i = startIndex; i <= endIndex; i++) {
                count++;
                node = getNode(i);
                if (node != null) {

                    int highY = candleBottom - (int) ((node.close - minValue) * scale);
                    if (path == null) {
                        path = new Path();
                        path.moveTo(candleLeft, highY);
                    } else {
                        path.lineTo(candleLeft, highY);
                    }

                    drawOrderMarker(canvas, node, candleLeft, highY, highY, 0);
                    drawReportDot(canvas, node, candleLeft, 0);
                }
                candleLeft += candleWidth + candleGap;
            }
            // With only one item in the range the path would be a lone moveTo, so a segment to the
            // next slot is added to keep something visible.
            if (count == 1 && node != null) {
                int y = candleBottom - (int) ((node.close - minValue) * scale);
                path.lineTo(candleLeft, y);
            }

            if (path != null) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.6f);
                paint.setAntiAlias(true);

                paint.setColor(TimeSharingConfig.getPriceLineColor());
                canvas.drawPath(path, paint);
            }
        } else {

            paint.setStrokeWidth(1.6f);
            //画蜡烛
            for (int i = startIndex; i <= endIndex; i++) {
                KLineItem node = getNode(i);
                if (node != null) {
                    drawCandle(canvas, node, candleLeft, candleBottom, candleWidth, scale);
                }
                candleLeft += candleWidth + candleGap;
            }
        }

        //绘制文字
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(fontSize);
        paint.setColor(ChartUtils.getTextColorTitle());

        // Five labels split the range evenly; for example max 12 and min 8 give 12, 11, 10, 9 and
        // 8 from top to bottom.
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(decimalPlaces, maxValue), dispRect, ChartUtils.TOP);
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(decimalPlaces, (maxValue * 3 + minValue) / 4.0f), dispRect, ChartUtils.TOP | ChartUtils.QUARTER);
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(decimalPlaces, (maxValue + minValue) / 2.0f), dispRect, ChartUtils.CENTER_V);
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(decimalPlaces, (maxValue + minValue * 3) / 4.0f), dispRect, ChartUtils.BOTTOM | ChartUtils.QUARTER);
        ChartUtils.drawText(canvas, paint, ChartUtils.reBuildNum(decimalPlaces, minValue), dispRect, ChartUtils.BOTTOM);

        // The last item of the whole list is used, not endIndex, so the dashed line marks the
        // latest close even when the view is scrolled back.
        KLineItem lastItem = nodes.get(nodes.size() - 1);

        if (lastItem != null) {                //画最新价格虚线
            if (showPriceLine) {
                paint.setColor(ChartUtils.getPriceDashLineColor());
                paint.setStrokeWidth(2.5f);
                paint.setPathEffect(ChartUtils.getDashPathEffect());
                // Uses the same price-to-pixel mapping as the candles, and clipping hides the line
                // when that close lies outside the displayed range.
                float lastItemY = candleBottom - (int) ((lastItem.close - minValue) * scale);
                canvas.drawLine(dispRect.left, lastItemY, dispRect.right, lastItemY, paint);
                paint.setPathEffect(null);
            }
        }

        canvas.restore();
        ChartUtils.logOut(logTag, "KLineChartCandle draw end");
    }

    /**
     * 画蜡烛
     *
     * @param itemX        item左边X坐标
     * @param candleWidth  当前蜡烛宽度
     * @param baseDividing 价格到像素的缩放比例
     */
    protected void drawCandle(Canvas canvas, KLineItem node, int itemX, int candleBottom, int candleWidth, double baseDividing) {

        paint.setPathEffect(null);

        // Higher prices map to smaller y; for example bottom 500, minValue 10, scale 20 and high
        // 12 give 500 - 40 = 460.
        int highY = candleBottom - (int) ((node.high - minValue) * baseDividing);
        int lowY = candleBottom - (int) ((node.low - minValue) * baseDividing);
        int openY = candleBottom - (int) ((node.open - minValue) * baseDividing);
        int closeY = candleBottom - (int) ((node.close - minValue) * baseDividing);

        // The marker is placed above the topmost of high, open and close.
        drawOrderMarker(canvas, node, itemX, Math.min(highY, Math.min(openY, closeY)), Math.max(lowY, Math.max(openY, closeY)), candleWidth);

        drawReportDot(canvas, node, itemX, candleWidth);

        // In the hollow shape, openY > closeY means the close is above the open, so rising candles
        // are outlined and falling ones filled.
        if (klineShape == 1) {
            paint.setStyle(openY > closeY ? Paint.Style.STROKE : Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }

        paint.setColor(ChartUtils.getCandleColor(node));

        // Candles of width 1 or less get only their marker and dot, with no body or wicks.
        if (candleWidth > 1) {
            if (klineShape == 2) {
                //美国线
                float centerX = itemX + candleWidth / 2.0f;
                //中间竖线
                canvas.drawLine(centerX, highY, centerX, lowY, paint);
                //左横线
                canvas.drawLine(itemX, openY, centerX, openY, paint);
                //右横线
                canvas.drawLine(centerX, closeY, itemX + candleWidth, closeY, paint);
            } else {
                // Equal open and close would give a zero-height rectangle, so a horizontal line is
                // drawn instead.
                if (openY == closeY) {
                    canvas.drawLine(itemX, openY, itemX + candleWidth, closeY, paint);
                } else {
                    canvas.drawRect(itemX, Math.min(openY, closeY), itemX + candleWidth, Math.max(openY, closeY), paint);
                }

                // Wicks are drawn only where the high or low reaches past the body, from the body
                // edge out to the extreme.
                if (highY < Math.min(openY, closeY)) {
                    float centerX = itemX + candleWidth / 2.0f;
                    canvas.drawLine(centerX, Math.min(openY, closeY), centerX, highY, paint);
                }
                if (lowY > Math.max(openY, closeY)) {
                    float centerX = itemX + candleWidth / 2.0f;
                    canvas.drawLine(centerX, Math.max(openY, closeY), centerX, lowY, paint);
                }
            }
        }
    }

    @Override
    protected void onFontSizeChanged(int startIndex, int endIndex) {
        super.onFontSizeChanged(startIndex, endIndex);

        // The scanned range is stored, and the extreme indices default to startIndex in case no
        // item in the range is non-null.
        lastIndex = startIndex;
        lastEndIndex = endIndex;
        minIndex = maxIndex = startIndex;

        minRangeIndex = maxRangeIndex = -1; //当前Range内的最值索引

        KLineItem maxItem = null, maxRangeItem = null;
        KLineItem minItem = null, minRangeItem = null;

        // Maximum starts at 0 and minimum at Double.MAX_VALUE; the >= and <= comparisons let a
        // later item with an equal high or low take over the index.
        double allMaxDoubleValue = 0.0, allMinDoubleValue = Double.MAX_VALUE;
        for (int i = startIndex; i <= endIndex; i++) {
            KLineItem item = getNode(i);
            if (item == null) continue;

            allMaxDoubleValue = Math.max(allMaxDoubleValue, item.high);
            if (maxItem == null || Double.compare(item.high, maxItem.high) >= 0) {
                maxItem = item;
                this.maxIndex = i;
            }

            allMinDoubleValue = Math.min(allMinDoubleValue, item.low);
            if (minItem == null || Double.compare(item.low, minItem.low) <= 0) {
                minItem = item;
                this.minIndex = i;
            }

            // Visible-only extremes are tracked separately; the highest visible item decides
            // whether space must be reserved for its order marker.
            if (isVisible(i)) {
                if (maxRangeItem == null || Double.compare(item.high, maxRangeItem.high) >= 0) {
                    maxRangeItem = item;
                    this.maxRangeIndex = i;
                }

                if (minRangeItem == null || Double.compare(item.low, minRangeItem.low) <= 0) {
                    minRangeItem = item;
                    this.minRangeIndex = i;
                }
            }
        }

        // When every item was null the minimum never moved, so it falls back to the maximum (0.0).
        if (Double.compare(allMinDoubleValue, Double.MAX_VALUE) == 0) {
            allMinDoubleValue = allMaxDoubleValue;
        }

        setPriceRange(allMaxDoubleValue, allMinDoubleValue);
        //最高点有委托标志时，为标志预留高度，避免超出顶部
        KLineItem maxAssistantItem = getNode(maxRangeIndex);

        if (maxAssistantItem != null && maxAssistantItem.quoteEvent != null && maxAssistantItem.quoteEvent.getOrderEvent() != null &&
                maxAssistantItem.quoteEvent.getOrderEvent().getContent() != null && showOrderTrade) {

            QuoteEventsResponse.ContentBean contentBean = maxAssistantItem.quoteEvent.getOrderEvent().getContent();

            List<QuoteEventsResponse.OrderBean> bought = contentBean.getBoughtBeans();
            List<QuoteEventsResponse.OrderBean> sold = contentBean.getSoldBeans();

            if ((bought != null && !bought.isEmpty()) || (sold != null && !sold.isEmpty())) {
                // This is the marker top for the highest visible candle. If it lies above a line
                // at 10% of the pane height, the scale is redone with that overflow removed. For
                // example, top 0 and height 400 give a 40 px threshold, and a marker top of 25
                // gives diffDy -15, so the usable height becomes height - 15.
                double maxAssistantItemY = dispRect.bottom - (int) ((maxAssistantItem.high - minValue) * scale) - markerHeight - markerGap;
                double compareMaxAssistantY = dispRect.top + dispRect.height() * 0.1;
                int diffDy = (int) (maxAssistantItemY - compareMaxAssistantY);

                if (diffDy < 0) {
                    updateScale(allMaxDoubleValue, allMinDoubleValue, -diffDy);
                }
            }
        }

        // The listener is notified only after any rescale, so it receives the final range and
        // scale.
        if (chatListener != null) {
            chatListener.onCalculated(maxValue, minValue, scale);
            chatListener.onSizeChanged(dispRect.height());
        }
    }

    @Override
    public void setDispRect(Rect dispRect) {
        super.setDispRect(dispRect);
        if (chatListener != null) {
            chatListener.onSizeChanged(this.dispRect.height());
        }
    }

    protected void updateScale(double cMaxValue, double cMinValue, int forwardHeight) {
        // Both bounds are first rounded to decimalPlaces by formatting and re-parsing, then padded
        // by 10% of the spread.
        maxValue = Double.valueOf(ChartUtils.reBuildNum(decimalPlaces, cMaxValue));
        minValue = Double.valueOf(ChartUtils.reBuildNum(decimalPlaces, cMinValue));

        //这一步处理，让K线图整体看上去不那么满
        maxValue += (maxValue - minValue) * 0.1f;
        // This padding uses the already raised maximum; for example max 110 and min 100 become 111
        // and 100 - 1.1 = 98.9.
        minValue -= (maxValue - minValue) * 0.1f;

        // A flat positive range is widened by one unit of the last decimal place on each side;
        // with decimalPlaces 2 the values 5 and 5 become 4.99 and 5.01.
        if (Double.compare(maxValue, minValue) == 0 && minValue > 0) { //如果相等，重新赋值一下
            minValue -= Math.pow(10, -decimalPlaces);
            maxValue += Math.pow(10, -decimalPlaces);
        }

        // Pixels per price unit. Because the mapping is anchored at the bottom, subtracting
        // forwardHeight leaves that many pixels free at the top of the pane.
        scale = (dispRect.height() - forwardHeight) / (maxValue - minValue);
    }

    protected void setPriceRange(double max, double min) {
        updateScale(max, min, 0);
    }

    /**
     * 获取当前蜡烛最高点Y
     */
    public final int getCandleMaxY(int index) {
        KLineItem item = getNode(index);
        // The getters apply the draw mapping and then move up one more pixel; the item at index is
        // dereferenced without a null check.
        return dispRect.bottom - (int) ((item.high - minValue) * scale) - 1;
    }

    /**
     * 获取当前蜡烛最低点Y
     */
    public final int getCandleMinY(int index) {
        KLineItem item = getNode(index);
        return dispRect.bottom - (int) ((item.low - minValue) * scale) - 1;
    }

    /**
     * 获取当前蜡烛实体顶部Y
     */
    public final int getCandleTopY(int index) {
        KLineItem item = getNode(index);
        //要判断是红盘还是绿盘
        double value;
        // The body top is the larger of close and open; when the two are equal, open is used.
        if (Double.compare(item.close, item.open) > 0) {
            value = item.close;
        } else {
            value = item.open;
        }
        return dispRect.bottom - (int) ((value - minValue) * scale) - 1;
    }

    /**
     * 获取当前蜡烛实体底部Y
     */
    public final int getCandleBottomY(int index) {
        KLineItem item = getNode(index);
        //要判断是红盘还是绿盘
        double value;
        if (Double.compare(item.close, item.open) > 0) {
            value = item.open;
        } else {
            value = item.close;
        }
        return dispRect.bottom - (int) ((value - minValue) * scale) - 1;
    }

    /**
     * 当前最大值的索引
     *
     * @return 当前最高点的索引
     */
    public final int getMaxIndex() {
        return maxIndex;
    }

    /**
     * 当前最小值的索引
     *
     * @return 当前最低点的索引
     */
    public final int getMinIndex() {
        return minIndex;
    }

    /**
     * 根据Y轴的位置获取价格
     *
     * @param y Y轴位置
     * @return 对应的价格
     */
    public final double getPrice(int y) {
        // This inverts the price-to-pixel mapping without integer truncation, so
        // getPrice(getYPositionWithPrice(p)) can differ from p by under one pixel's worth of
        // price.
        return (dispRect.bottom - y) / scale + minValue;
    }

    public float getYPositionWithPrice(double price) {
        // The same mapping as in draw, with the int cast applied before widening to float.
        return dispRect.bottom - (int) ((price - minValue) * scale);
    }

    /**
     * 设置是否展示公司行动 财报，分红
     */
    public void setShowCompanyAct(boolean showCompanyAct) {
        // These setters only store flags; the change shows on the next draw, and for
        // showOrderTrade also on the next range calculation, which reserves marker space.
        this.showCompanyAct = showCompanyAct;
    }

    /**
     * 设置是否展示委托交易
     */
    public void setShowOrderTrade(boolean showOrderTrade) {
        if (this.showOrderTrade != showOrderTrade) {
            this.showOrderTrade = showOrderTrade;
        }
    }

    /**
     * 设置K线形状
     */
    public void setKLineShape(int klineShape) {
        if (this.klineShape != klineShape) {
            this.klineShape = klineShape;
        }
    }

    public void setShowPriceLine(boolean showPriceLine) {
        if (this.showPriceLine != showPriceLine) {
            this.showPriceLine = showPriceLine;
        }
    }

    /**
     * 设置kL轴监听器
     */
    public void setKlineChatListener(KLineView.CalculateListener chatCallBack) {
        // The listener receives onCalculated and onSizeChanged from onFontSizeChanged, and
        // onSizeChanged from setDispRect.
        this.chatListener = chatCallBack;
    }

    /**
     * 更新k线数据
     */
    public void updateKlNode(List<KLineItem> nodes) {
        // A list of a different length than the current one is ignored. An accepted list replaces
        // the reference and sets needsLayout so layout is redone.
        if (nodes == null || (this.nodes != null && nodes.size() != this.nodes.size())) {
            return;
        }
        this.nodes = nodes;
        needsLayout = true;
    }
}
