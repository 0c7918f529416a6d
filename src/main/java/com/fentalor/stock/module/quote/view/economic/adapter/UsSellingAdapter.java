/*
 * Feeds SellingRatioResponse data into a UsSellingEconomicView, the view that shows Nasdaq and
 * NYSE short-sale counts. addData stores priceBase on the view and queues processResponse on the
 * shared thread pool. There rows become EconomicData and are merged by date into the view's cache
 * under its lock. A SellingChartHelper and a volume renderer are built from a copied snapshot, and
 * setData is then posted back to the view.
 */
package com.fentalor.stock.module.quote.view.economic.adapter;

import com.fentalor.stock.module.quote.api.response.SellingRatioResponse;
import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.fentalor.stock.module.quote.view.economic.UsSellingEconomicView;
import com.fentalor.stock.module.quote.view.economic.chart.ChartRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.SellingChartHelper;
import com.yx.basic.common.SingleManager;

import java.util.ArrayList;
import java.util.List;

public class UsSellingAdapter {
    private final UsSellingEconomicView view;

    public UsSellingAdapter(UsSellingEconomicView view) {
        this.view = view;
    }

    /**
     * Runs on a pool thread; the view is touched only under the cache lock or through post.
     */
    private void processResponse(SellingRatioResponse response) {
        List<EconomicData> items = toItems(response);


        List<EconomicData> data;
        synchronized (view.cache) {
            for (EconomicData item : items) {
                // Rows whose date is already cached replace the older entry rather than adding a
                // second one.
                view.cache.put(item.date, item);
            }
            // Copying inside the lock gives the helpers a list that later merges cannot change.
            data = new ArrayList<>(view.cache.values());
        }
        if (data.size() == 0) {
            return;
        }

        // SellingChartHelper takes the place of the EconomicRenderer used by the other adapters,
        // and is built off the UI thread along with the volume renderer.
        SellingChartHelper sellingChartRenderer = view.createSellingHelper(data);
        ChartRenderer chartRenderer = view.createVolumeRenderer(data);
        // setData is deferred through view.post so the new data and helpers are applied together.
        view.post(() -> updateView(data, sellingChartRenderer, chartRenderer));
    }

    private void updateView(List<EconomicData> data, SellingChartHelper sellingChartRender, ChartRenderer chartRenderer) {
        view.setData(data, sellingChartRender, chartRenderer);
    }

    /**
     * Assumes a non-null list, which addData checks; each row uses the response-level priceBase.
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
            // priceBase is written before the asynchronous merge finishes.
            view.priceBase = response.getPriceBase();
            EconomicTextHelper.logDebug("EconomicView", "items length = " + response.getList().size());
            // Only non-empty responses are queued, so processResponse always has rows to merge.
            SingleManager.getThreadPool().execute(() -> processResponse(response));
        }
    }

}
