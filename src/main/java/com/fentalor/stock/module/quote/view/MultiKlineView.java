package com.fentalor.stock.module.quote.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.KLineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * K-line compare of the compare page: the cryptos MultiKlineView (closes as percent change from
 * each stock's first close, long-press cursor) fed with each stock's day bars, aligned by day.
 */
public class MultiKlineView extends com.fentalor.stock.cryptos.MultiKlineView {

    public MultiKlineView(Context context) {
        this(context, null);
    }

    public MultiKlineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * data maps a position in stocks to that stock's bars, oldest first.
     */
    public void setData(Map<Integer, List<KLineData>> data, List<Stock> stocks) {
        TreeSet<Long> days = new TreeSet<>();
        for (List<KLineData> list : data.values()) {
            for (KLineData bar : list) {
                days.add(ChartUtils.toDay(bar.getTime()));
            }
        }
        List<List<KLineData>> rows = new ArrayList<>();
        for (int i = 0; i < stocks.size(); i++) {
            Map<Long, KLineData> byDay = new HashMap<>();
            if (data.get(i) != null) {
                for (KLineData bar : data.get(i)) {
                    byDay.put(ChartUtils.toDay(bar.getTime()), bar);
                }
            }
            List<KLineData> row = new ArrayList<>();
            for (Long day : days) {
                row.add(byDay.get(day));
            }
            rows.add(row);
        }
        setKLineNode(rows, stocks);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(ChartUtils.dip2px(240), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
