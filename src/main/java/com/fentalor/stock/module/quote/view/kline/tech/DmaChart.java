/*
 * Draws two lines in the indicator pane from the diff and dea arrays of a MacdIndicator, fits the
 * vertical scale to the visible values, and builds header labels for the selected bar. The
 * indicator is built once from the K-line list. draw and getTopTextItems read its arrays at the
 * bar indexes passed in, while onFontSizeChanged sets minValue, maxValue and scale for the visible
 * window.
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
import com.fentalor.stock.module.quote.view.indicator.MacdIndicator;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class DmaChart extends TechChartBase {
	private MacdIndicator dmaData;

	public DmaChart(Stock stock, List<KLineItem> kLineDataSource, Rect chartRect, Rect indicatorRect,
				   int klineId, int quoteType, int priceId) {

		super(stock, kLineDataSource, chartRect, indicatorRect, klineId, quoteType, priceId);

		dmaData = new MacdIndicator(kLineDataSource);
	}

	@Override
	public void draw(Canvas canvas, int logicCenterAxis, int startIndex, int endIndex, int stickWidth,
					 int stickSpace, int op, int columnStickWidth) {
		super.draw(canvas, logicCenterAxis, startIndex, endIndex, stickWidth, stickSpace, op, columnStickWidth);
		ChartUtils.logOut("KLineTechChartDMA","KLineTechChartDMA draw start");

		canvas.save();
		canvas.clipRect(dispRect);

		int axisX = dispRect.left + logicCenterAxis;
		int axisY = dispRect.bottom;

		// Slot 0 holds the diff line and slot 1 the dea line, and each is drawn only when its flag
		// is set.
		Path[] lines = new Path[2];

		for(int i=startIndex ;i<=endIndex;i++) {
			int centerX = axisX + stickWidth/2;

			// diff starts at index longPeriod - 1 and dea at longPeriod + signalPeriod - 2, so
			// longPeriod 50 and signalPeriod 10 give starts of 49 and 58.
			if (i >= dmaData.longPeriod -1 && dmaData.useSimpleMa)
				addPoint(lines, 0, dmaData.diff, i, centerX, axisY);

			if (i >= dmaData.longPeriod +dmaData.signalPeriod -2 && dmaData.useSecondArg) {
				addPoint(lines, 1, dmaData.dea, i, centerX, axisY);
			}

			axisX += stickWidth + stickSpace;
		}

		drawPaths(canvas, lines);

		canvas.restore();
		ChartUtils.logOut("KLineTechChartDMA","KLineTechChartDMA draw end");
	}

	@Override
	protected void onFontSizeChanged(int startIndex, int endIndex) {
		super.onFontSizeChanged(startIndex, endIndex);

		lastIndex = startIndex;
		lastEndIndex = endIndex;
		// Starting both bounds at 0 keeps zero inside the range even when every visible value is
		// positive or every one is negative.
		minValue = maxValue = 0.0;

		for(int i=startIndex;i<=endIndex;i++) {
			if (dmaData.useSimpleMa) {
				maxValue = Math.max(maxValue, dmaData.diff[i]);
				minValue = Math.min(minValue, dmaData.diff[i]);
			}

			if (dmaData.useSecondArg) {
				maxValue = Math.max(maxValue, dmaData.dea[i]);
				minValue = Math.min(minValue, dmaData.dea[i]);
			}
		}

		// Values from -2 to 6 in a 160-pixel pane give a scale of 20; a zero range leaves the
		// previous scale in place.
		if (maxValue - minValue != 0)
			scale = dispRect.height()/(maxValue - minValue);
	}

	@Override
	protected BaseIndicator.TopTextItem[] getTopTextItems(int stickWidth, int selectedIndex, int priceToday) {

		// Slot 0 is the parameter header, so the array holds one item per enabled flag plus one.
		int count = dmaData.countEnabledFlags();
		BaseIndicator.TopTextItem[] texts = new BaseIndicator.TopTextItem[count+1];

		texts[0] = new BaseIndicator.TopTextItem(
				(topLabelFlag == true ? "" : ResUtils.getAppString(R.string.dma_tech)) + "(" +
						dmaData.shortPeriod + "," +
						dmaData.longPeriod + "," +
						dmaData.signalPeriod + ")", ChartUtils.getTextColorDefault());

		if (dmaData.useSimpleMa)
			texts[1] = new BaseIndicator.TopTextItem("DDD:" +ChartUtils.reBuildNum(decimalPlaces,dmaData.diff[selectedIndex]), ChartUtils.getLineColor(0));

		// The dea item always takes the last slot, count; with a count of 2, diff and dea fill
		// slots 1 and 2.
		if (dmaData.useSecondArg)
			texts[count] = new BaseIndicator.TopTextItem("DDDMA:" +ChartUtils.reBuildNum(decimalPlaces,dmaData.dea[selectedIndex]), ChartUtils.getLineColor(1));

		return texts;
	}

	@Override
	protected Indicator getDataHolder() {
		return dmaData;
	}
}
