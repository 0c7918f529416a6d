/*
 * Feeds SellingRatioResponse data into an EconomicView. addData stores the response's priceBase on
 * the view and queues processResponse on the shared thread pool. That step builds EconomicData
 * rows, in which holdRatio holds the short-sale percentage, and merges them by date into the
 * view's cache under its lock. It then builds the main and time renderers from a copied snapshot
 * and posts setData back to the view.
 */
package com.fentalor.stock.module.quote.view.economic.adapter;

import com.fentalor.stock.module.quote.api.response.SellingRatioResponse;
import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.fentalor.stock.module.quote.view.economic.EconomicView;
import com.fentalor.stock.module.quote.view.economic.chart.ChartRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.EconomicRenderer;
import com.yx.basic.common.SingleManager;

import java.util.ArrayList;
import java.util.List;

public class SellingRatioAdapter {
    private final EconomicView view;

    public SellingRatioAdapter(EconomicView view) {
        this.view = view;
    }

    /**
     * Runs off the UI thread; view state is changed only inside the cache lock or through
     * view.post.
     */
    private void processResponse(SellingRatioResponse response) {
        List<EconomicData> items = toItems(response);


        List<EconomicData> data;
        // Merging by date means a repeated response overwrites the days it shares with the cache
        // and adds the rest.
        synchronized (view.cache) {
            for (EconomicData item : items) {
                view.cache.put(item.date, item);
            }
            // The copy decouples the renderers from later cache changes made by other pool tasks.
            data = new ArrayList<>(view.cache.values());
        }
        if (data.size() == 0) {
            return;
        }

        // The main renderer receives the same snapshot as the secondary chart, keeping both
        // aligned to the same dates.
        EconomicRenderer economicRenderer = view.createEconomicRenderer(data);
        // This source takes createTimeRenderer, unlike the other EconomicView adapters,
        // which use createVolumeRenderer.
        ChartRenderer chartRenderer = view.createTimeRenderer(data);
        // setData is posted so the view is updated on the thread that processes its posts, not on
        // the pool thread.
        view.post(() -> updateView(data, economicRenderer, chartRenderer));
    }

    private void updateView(List<EconomicData> data, EconomicRenderer economicRenderer, ChartRenderer chartRenderer) {
        view.setData(data, economicRenderer, chartRenderer);
    }

    /**
     * Requires a non-null list, which addData checks; shortShares and the per-exchange short
     * counts are copied per row.
     */
    public List<EconomicData> toItems(SellingRatioResponse response) {
        List<EconomicData> list = new ArrayList<>();
        for (int i = 0; i < response.getList().size(); i++) {
            EconomicData data = new EconomicData(response.getList().get(i), response.getPriceBase());
            list.add(data);
        }
        return list;
    }

    public void addData(SellingRatioResponse response) {
        EconomicTextHelper.logDebug("EconomicView", "addData items = " + response);
        if (response == null)
            return;
        if ((response.getList() != null && response.getList().size() != 0)) {
            // priceBase is stored before the rows are merged, so the view briefly pairs the new
            // base with older data.
            view.priceBase = response.getPriceBase();
            EconomicTextHelper.logDebug("EconomicView", "items length = " + response.getList().size());
            // Null or empty responses never reach the pool, so processResponse always starts with
            // at least one row.
            SingleManager.getThreadPool().execute(() -> processResponse(response));
        }
    }
}
