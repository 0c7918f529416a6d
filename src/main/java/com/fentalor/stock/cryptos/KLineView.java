package com.fentalor.stock.cryptos;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zaldavex.draw.DrawListener;

import java.util.List;

/**
 * The K-line chart of the cryptos chart layouts (ChartsPortLayout, ChartsLandLayout). So far it
 * holds the listener types its callers implement; the drawing members come with those layouts.
 */
public class KLineView extends View {

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

        void onKLineZoom(float prevScale, float scale);

        void onKLineMove(int fromIndex, int toIndex, int screen, boolean isMinTab);

        void onCrossLineChange(int index, KLineNode node);

        void onTechChange(String techType);

        void onTimeShareDateChanged(List<KLineNode> nodeList, int index);
    }

    /**
     * Gets the price range of the visible candles once they are calculated.
     */
    public interface IKlineChatListener {
        void onCalculated(double high, double low, double range);
    }

    /**
     * The drawing tools' listener, under the name the chart layouts use.
     */
    public interface OnDrawStatusChangeListener extends DrawListener {
    }
}
