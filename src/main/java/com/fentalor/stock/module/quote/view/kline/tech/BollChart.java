/*
 * Overlays upper, middle and lower band lines on the candle chart that KLineCandleChart draws, and
 * builds the header labels for the selected bar. The constructor builds one BollingerIndicator
 * from the same K-line list the candles use, and draw, getTopTextItems and getDataHolder all read
 * that instance. At the minimum candle width only the candles are drawn and getTopTextItems
 * returns null.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.indicator.BollingerIndicator;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class BollChart extends KLineCandleChart {
	private BollingerIndicator bollData;

	public BollChart(Stock stock, List<KLineItem> kLineDataSource, Rect chartRect, Rect indicatorRect,
					 int klineId, int quoteType, int priceId) {
		super(stock, kLineDataSource, chartRect, indicatorRect, klineId, quoteType, priceId);

		bollData = new BollingerIndicator(kLineDataSource);
	}

	@Override
	public void draw(Canvas canvas, int logicCenterAxis, int startIndex, int endIndex, int stickWidth,
					 int stickSpace, int op, int columnStickWidth) {
		super.draw(canvas, logicCenterAxis, startIndex, endIndex, stickWidth, stickSpace, op, columnStickWidth);

		int axisX, axisY;

		// Checked after super.draw, so candles still appear at the minimum width while the bands
		// are left out.
		if (stickWidth == KLineView.minCandleWidth)
			return;

		// The clip keeps the band paths inside dispRect, and restore after drawPaths removes it
		// for later drawing.
		canvas.save();
		canvas.clipRect(dispRect);

		axisX = dispRect.left + logicCenterAxis;
		axisY = dispRect.bottom;

		Path[] lines = new Path[3];

		for(int i=startIndex ;i<=endIndex;i++) {
			// Each point sits at the centre of its stick: with dispRect.left 10, offset 0,
			// stickWidth 9 and stickSpace 2, bars fall at x 14, 25 and 36.
			int centerX = stickWidth / 2 + axisX;

			// Bars before the first full window are skipped, so a period of 20 starts all three
			// lines at index 19.
			if (i >= bollData.period -1) {
				addPoint(lines, 0, bollData.upper, i, centerX, axisY);
				addPoint(lines, 1, bollData.middle, i, centerX, axisY);
				addPoint(lines, 2, bollData.lower, i, centerX, axisY);
			}

			axisX += stickWidth + stickSpace;
		}

		drawPaths(canvas, lines);

		canvas.restore();
	}

	@Override
	public BaseIndicator.TopTextItem[] getTopTextItems(int stickWidth, int selectedIndex, int todayPrice) {
		if (stickWidth == KLineView.minCandleWidth)
			return null;

		BaseIndicator.TopTextItem[] tis = null;
		boolean labelAdjusted = isAdjustType();

		// The adjust-type label takes slot 0 and pushes the name label to slot 1, so value items
		// start at 2 instead of 1.
		if (labelAdjusted) {
			tis = new BaseIndicator.TopTextItem[1+1+bollData.getOutputCount()];
			tis[0] = new BaseIndicator.TopTextItem(
					QuoteFormatter.getAdjustTypeName(KlineSettings.getAdjustedConfig().getAdjustedType()),
					ChartUtils.getTextColorDefault()
			);

			// When topLabelFlag is set the indicator name is dropped, leaving only
			// "(period,multiplier)".
			tis[1] = new BaseIndicator.TopTextItem(
					(topLabelFlag == true ? "" : ResUtils.getAppString(R.string.boll_tech)) + "(" +
							bollData.period + "," +
							bollData.multiplier + ")",
					ChartUtils.getTextColorDefault()
			);
		}
		else {
			tis = new BaseIndicator.TopTextItem[1+bollData.getOutputCount()];
			tis[0] = new BaseIndicator.TopTextItem(
					(topLabelFlag == true ? "" : ResUtils.getAppString(R.string.boll_tech)) + "(" +
							bollData.period + "," +
							bollData.multiplier + ")",
					ChartUtils.getTextColorDefault()
			);
		}

		int itemAddCount = labelAdjusted == true ? 2 : 1;

		if (bollData.showUpper)
			tis[itemAddCount+0] = new BaseIndicator.TopTextItem("UPPER:" + ChartUtils.reBuildNum(decimalPlaces,bollData.upper[selectedIndex]),
					ChartUtils.getLineColor(0));

		// Middle goes right after upper when upper is shown, otherwise into upper's slot.
		if (bollData.showMiddle)
			tis[itemAddCount+(bollData.showUpper==true?1:0)] = new BaseIndicator.TopTextItem("MID:" + ChartUtils.reBuildNum(decimalPlaces,bollData.middle[selectedIndex]),
					ChartUtils.getLineColor(1));

		// Lower always takes the last slot: adjusted, all three shown and an output count of 3
		// give length 5, with upper, middle and lower at 2, 3 and 4.
		if (bollData.showLower)
			tis[tis.length-1] = new BaseIndicator.TopTextItem("LOWER:" + ChartUtils.reBuildNum(decimalPlaces,bollData.lower[selectedIndex]),
					ChartUtils.getLineColor(2));

		return tis;
	}

	@Override
	protected Indicator getDataHolder() {
		return bollData;
	}
}
