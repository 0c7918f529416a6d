/*
 * Draws two percent-R lines, one per period, from a WilliamsRIndicator in the indicator pane, fits
 * the vertical scale to the visible values, and builds header labels for the selected bar. The
 * indicator is built once from the K-line list and held final. draw and getTopTextItems read its
 * arrays at the given bar indexes, and onFontSizeChanged sets minValue, maxValue and scale.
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
import com.fentalor.stock.module.quote.view.indicator.WilliamsRIndicator;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class WrChart extends TechChartBase {
	private final WilliamsRIndicator wrData;

	public WrChart(Stock stock, List<KLineItem> kLineDataSource, Rect chartRect,
				   Rect indicatorRect, int klineId, int quoteType, int priceId) {

		super(stock, kLineDataSource, chartRect, indicatorRect, klineId, quoteType, priceId);

		wrData = new WilliamsRIndicator(kLineDataSource);
	}

	@Override
	public void draw(Canvas canvas, int logicCenterAxis, int startIndex, int endIndex, int stickWidth,
					 int stickSpace, int op, int columnStickWidth) {
		super.draw(canvas, logicCenterAxis, startIndex, endIndex, stickWidth, stickSpace, op, columnStickWidth);
		ChartUtils.logOut("KLineTechChartWR","KLineTechChartWR draw start");

		canvas.save();
		canvas.clipRect(dispRect);

		int axisX = dispRect.left + logicCenterAxis;
		int axisY = dispRect.bottom;


		Path[] lines = new Path[2];

		for(int i=startIndex ;i<=endIndex;i++) {
			int centerX = axisX + stickWidth/2;

			// Each line begins once its own window is full, so periods 10 and 6 start at indexes 9
			// and 5.
			if (i >= wrData.shortPeriod -1 && wrData.showShort)
				addPoint(lines, 0, wrData.percentRShort, i, centerX, axisY);

			if (i >= wrData.longPeriod  -1 && wrData.showLong)
				addPoint(lines, 1, wrData.percentRLong, i, centerX, axisY);

			axisX += stickWidth + stickSpace;
		}

		drawPaths(canvas, lines);

		canvas.restore();
		ChartUtils.logOut("KLineTechChartWR","KLineTechChartWR draw end");
	}

	@Override
	protected void onFontSizeChanged(int startIndex, int endIndex) {
		super.onFontSizeChanged(startIndex, endIndex);

		lastIndex = startIndex;
		lastEndIndex = endIndex;

		// The bounds are not reset to 0 here; they are seeded from real data, so the range follows
		// the lines rather than including zero.
		for(int i=startIndex;i<=endIndex;i++) {

			// Seeding happens at the first index of the strictly shorter, shown series: with
			// longPeriod 6 and shortPeriod 10, both bounds become percentRLong[5] at i = 5. If
			// that index is outside the window, or the periods are equal, the scan widens whatever
			// maxValue and minValue already hold.
			if (i == wrData.longPeriod -1 && wrData.longPeriod < wrData.shortPeriod && wrData.showLong)
				maxValue = minValue = wrData.percentRLong[i];

			else if(i == wrData.shortPeriod -1 && wrData.shortPeriod < wrData.longPeriod && wrData.showShort)
				maxValue = minValue = wrData.percentRShort[i];

			if (i>= wrData.shortPeriod -1 && wrData.showShort) {
				maxValue = Math.max(maxValue, wrData.percentRShort[i]);
				minValue = Math.min(minValue, wrData.percentRShort[i]);
			}

			if (i>= wrData.longPeriod -1 && wrData.showLong) {
				maxValue = Math.max(maxValue, wrData.percentRLong[i]);
				minValue = Math.min(minValue, wrData.percentRLong[i]);
			}
		}

		// Values from 20 to 80 in a 120-pixel pane give a scale of 2; a zero range leaves the
		// previous scale in place.
		if (maxValue - minValue != 0)
			scale = dispRect.height()/(maxValue - minValue);
	}

	@Override
	protected BaseIndicator.TopTextItem[] getTopTextItems(int stickWidth, int selectedIndex, int priceToday) {
		int count = wrData.getOutputCount();
		BaseIndicator.TopTextItem[] texts = new BaseIndicator.TopTextItem[count+1];

		// Slot 0 holds the "(shortPeriod,longPeriod)" header, with the name dropped when
		// topLabelFlag is set.
		texts[0] = new BaseIndicator.TopTextItem(
				(topLabelFlag == true ? "" : ResUtils.getAppString(R.string.wr_tech)) + "(" +
						wrData.shortPeriod + "," +
						wrData.longPeriod + ")", ChartUtils.getTextColorDefault());

		if (wrData.showShort)
			texts[1] = new BaseIndicator.TopTextItem("WR1:" +ChartUtils.reBuildNum(decimalPlaces,wrData.percentRShort[selectedIndex]),
					ChartUtils.getLineColor(0));

		// WR2 always takes the last slot, count; with a count of 2, WR1 and WR2 fill slots 1 and
		// 2.
		if (wrData.showLong)
			texts[count] = new BaseIndicator.TopTextItem("WR2:" +ChartUtils.reBuildNum(decimalPlaces,wrData.percentRLong[selectedIndex]),
					ChartUtils.getLineColor(1));

		return texts;
	}

	@Override
	protected Indicator getDataHolder() {
		return wrData;
	}
}
