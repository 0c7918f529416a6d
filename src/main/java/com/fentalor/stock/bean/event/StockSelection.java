/*
 * Pairs a Stock, fixed at construction, with a selected flag that is set afterwards through its
 * setter.
 */
package com.fentalor.stock.bean.event;

import com.yx.quote.domainmodel.model.Stock;

public class StockSelection {
	
	private boolean selected;
	private Stock stock;

	public StockSelection(Stock stock) {
		this.stock = stock;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public Stock getStock() {
		return stock;
	}
	
}
