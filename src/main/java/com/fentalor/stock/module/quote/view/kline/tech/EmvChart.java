/*
 * Draws a ratio line and its smoothed line from a SmoothedRatioIndicator in the indicator pane,
 * fits the vertical scale to the visible values, and builds header labels for the selected bar.
 * The indicator is built once from the K-line list. draw uses its firstIndex and secondIndex as
 * start points, while onFontSizeChanged derives start points from period and smoothPeriod to set
 * minValue, maxValue and scale.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.SmoothedRatioIndicator;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class EmvChart extends TechChartBase {
	private SmoothedRatioIndicator emvData;

	public EmvChart(Stock stock, List<KLineItem> kLineDataSource, Rect chartRect, Rect indicatorRect,
					int klineId, int quoteType, int priceId) {
		super(stock, kLineDataSource, chartRect, indicatorRect, klineId, quoteType, priceId);

		emvData = new SmoothedRatioIndicator(kLineDataSource);
	}

	@Override
	public void draw(Canvas canvas, int logicCenterAxis, int startIndex, int endIndex, int stickWidth,
					 int stickSpace, int op, int columnStickWidth) {
		super.draw(canvas, logicCenterAxis, startIndex, endIndex, stickWidth, stickSpace, op, columnStickWidth);
		ChartUtils.logOut("KLineTechChartEMV","KTechChartKDJ draw start");

		canvas.save();
		canvas.clipRect(dispRect);

		int axisX = dispRect.left + logicCenterAxis;
		int axisY = dispRect.bottom;

		Path[] lines = new Path[2];

		for(int i=startIndex ;i<=endIndex;i++) {
			int centerX = axisX + stickWidth/2;

			// The smoothed check is nested, so a smoothed point also needs i at or past
			// firstIndex.
			if (i >= emvData.firstIndex) {
				if (emvData.showRatio)
					addPoint(lines, 0, emvData.ratio, i, centerX, axisY);

				if (i >= emvData.secondIndex && emvData.showSmoothed)
					addPoint(lines, 1, emvData.smoothedRatio, i, centerX, axisY);
			}

			axisX += stickWidth + stickSpace;
		}

		drawPaths(canvas, lines);

		canvas.restore();
		ChartUtils.logOut("KLineTechChartEMV","KTechChartEMV draw end");
	}

	@Override
	protected void onFontSizeChanged(int startIndex, int endIndex) {
		super.onFontSizeChanged(startIndex, endIndex);

		lastIndex = startIndex;
		lastEndIndex = endIndex;
		// Both bounds start at 0, so zero always stays within the scaled range.
		maxValue = minValue = 0;

		for(int i=startIndex;i<=endIndex;i++) {
			// The ratio counts from index period - 1 and the smoothed ratio from period +
			// smoothPeriod - 2; period 14 and smoothPeriod 9 give 13 and 21.
			if (i >= emvData.period -1 && emvData.showRatio) {
				maxValue = Math.max(maxValue, emvData.ratio[i]);
				minValue = Math.min(minValue, emvData.ratio[i]);
			}

			if (i >= emvData.period + emvData.smoothPeriod - 2 && emvData.showSmoothed) {
				maxValue = Math.max(maxValue, emvData.smoothedRatio[i]);
				minValue = Math.min(minValue, emvData.smoothedRatio[i]);
			}
		}

		// A zero range leaves scale as it was instead of making it infinite.
		if (maxValue - minValue != 0)
			scale = dispRect.height()/(maxValue - minValue);
	}

	@Override
	public BaseIndicator.TopTextItem[] getTopTextItems(int stickWidth, int selectedIndex, int priceToday) {

		int count = emvData.getOutputCount();
		BaseIndicator.TopTextItem[] texts = new BaseIndicator.TopTextItem[count+1];

		// The header reads "(period,smoothPeriod)", with the indicator name in front unless
		// topLabelFlag is set.
		texts[0] = new BaseIndicator.TopTextItem(
				(topLabelFlag == true ? "" : ResUtils.getAppString(R.string.emv_tech)) + "(" +
						emvData.period + "," +
						emvData.smoothPeriod + ")", ChartUtils.getTextColorDefault());

		if (emvData.showRatio) {
			texts[1] = new BaseIndicator.TopTextItem("EMV:" +ChartUtils.reBuildNum(decimalPlaces,emvData.ratio[selectedIndex]) , ChartUtils.getLineColor(0));
		}
		// EMVA always takes the last slot, count; with a count of 2, EMV and EMVA fill slots 1 and
		// 2.
		if (emvData.showSmoothed)
			texts[count] = new BaseIndicator.TopTextItem("EMVA:" +ChartUtils.reBuildNum(decimalPlaces,emvData.smoothedRatio[selectedIndex]), ChartUtils.getLineColor(1));

		return texts;
	}

	@Override
	protected Indicator getDataHolder() {
		return emvData;
	}
}
