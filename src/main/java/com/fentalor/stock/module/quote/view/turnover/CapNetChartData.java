/*
 * Builds the vertical scale for the net-flow line chart from a CapNetStream. The constructor
 * reverses the records, takes the netin of the greatest and least record by CapNetData's own
 * ordering, then widens the range so it includes zero. The getters give the bounds, the range and
 * the label texts, each text divided by scale, which the constructor sets to 1.
 */
package com.fentalor.stock.module.quote.view.turnover;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.CapNetData;
import com.yx.quote.domainmodel.stream.CapNetStream;

import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * 主力净流折线图构建数据
 * </pre>
 */
public class CapNetChartData {
	private float scale;
	private List<CapNetData> records;
	//记录最大主净流入
	private double maxNetIn;
	//记录最小主净流入
	private double minNetIn;
	private Stock stock;

	public CapNetChartData(CapNetStream stream) {
		records = stream.getDatas();
		if (records != null) {
			Collections.reverse(records);
		}
		scale = 1;
		this.stock = Stock.newStock(stream.getId().getId());
		if (records != null && !records.isEmpty()) {
			// Runs only for a non-empty list; otherwise both bounds stay 0, so getRange returns 0.
			maxNetIn = Collections.max(records).getNetin();
			minNetIn = Collections.min(records).getNetin();
		}
		clampRange();
	}

	private void clampRange() {
		if (minNetIn > 0) {
			minNetIn = 0;
		}
		if (maxNetIn < 0) {
			maxNetIn = 0;
		}
	}

	public double getMaxNetIn() {
		return maxNetIn;
	}

	public double getRange() {
		return maxNetIn - minNetIn;
	}

	public Stock getStock() {
		return stock;
	}

	public double getMinNetIn() {
		return minNetIn;
	}

    public String getMinText() {
        return QuoteFormatter.formatNumber(getMinNetIn() / scale);
    }

    public double getMidValue() {
        // After clampRange min <= 0 <= max, so the midpoint is used only when a bound is 0: min 0
        // and max 20 give 10.
        return minNetIn < 0 && maxNetIn > 0 ? 0 : (maxNetIn + minNetIn) / 2.0;
    }

	public float getScale() {
		return scale;
	}

	public List<CapNetData> getRecords() {
		return records;
	}

	public String getMidText() {
		return QuoteFormatter.formatNumber(getMidValue() / scale);
	}

	public String getMaxText() {
		return QuoteFormatter.formatNumber(getMaxNetIn() / scale);
	}
}
