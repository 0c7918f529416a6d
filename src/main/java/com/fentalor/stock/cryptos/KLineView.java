/*
 * Adapts the base chart to the names the cryptos layouts call. newItem turns each parsed bar into
 * a KLineNode, which lets getNode, getScreenEndNode and the listener bridge cast bars built here
 * back to KLineNode. The remaining methods forward to base members. setOnKLineListener wraps an
 * OnKLineListener in the base KLineListener and turns the cross item into its index.
 */
package com.fentalor.stock.cryptos;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.KLineData;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.zaldavex.draw.DrawListener;

import java.util.List;

/**
 * The K-line chart (module.quote.view.chart.KLineView) under the names the cryptos chart layouts
 * call: bars are KLineNodes, the listener is OnKLineListener, and the "BTC line" look draws the
 * minute bars' closes as one line.
 */
public class KLineView extends com.fentalor.stock.module.quote.view.chart.KLineView {

    public KLineView(Context context) {
        super(context);
    }

    @Override
    protected KLineItem newItem(KLineData data) {
        // Every bar the base builds from KLineData passes through here, and the KLineNode casts in
        // this class depend on that.
        return new KLineNode(data);
    }

    public void addKLineData(KLineStream stream) {
        addKLineStream(stream);
    }

    public void clear() {
        resetState();
    }

    /**
     * A null from nodeAt casts to null and is returned as is.
     */
    public KLineNode getNode(int index) {
        return (KLineNode) nodeAt(index);
    }

    @Override
    public KLineNode getScreenEndNode() {
        return (KLineNode) super.getScreenEndNode();
    }

    public boolean isNeedMoreData() {
        return shouldLoadMore();
    }

    /**
     * Only a positive price base replaces the current one; a null quote or a non-positive base
     * keeps it. The chart is redrawn either way.
     */
    public void updateQuote(QuoteInfo quoteInfo) {
        if (quoteInfo != null && quoteInfo.getPrice_base() > 0) {
            priceBase = quoteInfo.getPrice_base();
        }
        postInvalidate();
    }

    public void setTopLabelMargin(int margin) {
        topLabelMargin = margin;
    }

    /**
     * The time-sharing look of the minute bars: the narrowest bars, which the chart draws as a
     * line of closes; off, the bars get their default width back.
     */
    public void setBtcLineMode(boolean btcLineMode, int showTodayTime) {
        zoomTo(btcLineMode ? minCandleWidth : DEFAULT_CANDLE_WIDTH);
    }

    public void resetTimeShareState() {
        setBtcLineMode(false, 1);
    }

    public void setOnKLineListener(OnKLineListener listener) {
        // A null listener goes to the base as null rather than wrapped.
        setOnKLineListener(listener == null ? null : new KLineListener() {
            @Override
            public void onChartClick() {
                listener.onChartClick();
            }

            @Override
            public boolean onChartDoubleClick() {
                return listener.onChartDoubleClick();
            }

            @Override
            public void onMainTechClick(View view, Rect rect, int x, int y) {
                listener.onMainTechClick(view, rect, x, y);
            }

            @Override
            public void onSubTechClick(View view, Rect rect) {
                listener.onSubTechClick(view, rect);
            }

            @Override
            public void onTechChange(String techType) {
                listener.onTechChange(techType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onTimeShareDateChanged(List<KLineItem> days, int crossIndex) {
                // The double cast reinterprets the same list without copying it. It holds because
                // the bars come from newItem.
                listener.onTimeShareDateChanged((List<KLineNode>) (List<?>) days, crossIndex);
            }

            @Override
            public void onKlineMove(int lastIndex, boolean isLeft) {
                listener.onKlineMove(lastIndex, isLeft);
            }

            @Override
            public void onKLineMove(int start, int end, int crossIndex, boolean crossShown) {
                // Arguments pass by position, whatever names the two interfaces give them.
                listener.onKLineMove(start, end, crossIndex, crossShown);
            }

            @Override
            public void onCandleWidthChanged(int oldCount, int newCount) {
                // The base's old and new bar counts widen to float and arrive as onKLineZoom's
                // scale arguments.
                listener.onKLineZoom(oldCount, newCount);
            }

            @Override
            public void onCrossIndexChanged(int action, KLineItem item) {
                int index = -1;
                // Walks the bars from index 0 until nodeAt gives null, matching by identity. The
                // last match wins, and -1 goes out when item is null or not found. If item is the
                // third bar, index is 2.
                for (int i = 0; item != null && nodeAt(i) != null; i++) {
                    if (nodeAt(i) == item) index = i;
                }
                listener.onCrossLineChange(index, (KLineNode) item);
            }
        });
    }

    /**
     * Touch, zoom, scroll and cross-line events of the chart.
     */
    public interface OnKLineListener {
        boolean onChartDoubleClick();

        void onChartClick();

        void onSubTechClick(View view, Rect rect);

        void onMainTechClick(View view, Rect rect, int clickX, int clickY);

        void onKlineMove(int index, boolean stopMove);

        /**
         * Receives bar counts from the base, not scale factors.
         */
        void onKLineZoom(float prevScale, float scale);

        void onKLineMove(int fromIndex, int toIndex, int screen, boolean isMinTab);

        void onCrossLineChange(int index, KLineNode node);

        void onTechChange(String techType);

        void onTimeShareDateChanged(List<KLineNode> nodeList, int index);
    }

    /**
     * The chart's CalculateListener under the name the chart layouts implement.
     */
    public interface IKlineChatListener extends CalculateListener {
    }

    /**
     * The drawing tools' listener, under the name the chart layouts use.
     */
    public interface OnDrawStatusChangeListener extends DrawListener {
    }
}
