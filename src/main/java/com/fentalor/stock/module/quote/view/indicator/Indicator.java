/*
 * Base type whose empty setData and update the indicators override to fill and refresh their
 * arrays.
 */
package com.fentalor.stock.module.quote.view.indicator;

import com.fentalor.stock.module.quote.view.chart.KLineItem;

import java.util.List;

/**
 * 指标
 */
public abstract class Indicator {

	public void setData(List<KLineItem> items) {
	}

	public void update(List<KLineItem> data,KLineItem add) {

	}

}
