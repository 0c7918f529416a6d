/*
 * Abstract base for the technical sub-charts that passes its constructor arguments and draw calls
 * through to BaseIndicator unchanged; subclasses such as RsiChart supply their indicator and draw
 * their own lines after calling super.draw.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public abstract class TechChartBase extends BaseIndicator {

    public TechChartBase(Stock stock, List<KLineItem> kLineItems, Rect drawRect, Rect indexTextRect, int scaleCount, int configCfg,int support2) {
        super(stock, kLineItems, drawRect, indexTextRect, scaleCount, configCfg,support2);
    }

    @Override
    public void draw(Canvas canvas, int startX, int nStartIndex, int nEndIndex, int nCandleWidth, int candleOffset, int operateX, int operateIndex) {
        super.draw(canvas, startX, nStartIndex, nEndIndex, nCandleWidth, candleOffset, operateX, operateIndex);
    }
}
