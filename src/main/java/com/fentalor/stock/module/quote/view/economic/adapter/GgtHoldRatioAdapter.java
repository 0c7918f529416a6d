/*
 * Feeds GGTHoldRatioResponse data into an EconomicView using the same flow as the other economic
 * adapters. addData sets the view's priceBase and queues processResponse on the shared thread
 * pool. That step converts rows into EconomicData, whose holdVolume and netAmount here come from
 * holdings and net purchase fields, and merges them into the view's date-keyed cache. It then
 * builds the main and volume renderers from a snapshot and posts setData to the view.
 */
package com.fentalor.stock.module.quote.view.economic.adapter;

import com.fentalor.stock.module.quote.api.response.GGTHoldRatioResponse;
import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.fentalor.stock.module.quote.view.economic.EconomicView;
import com.fentalor.stock.module.quote.view.economic.chart.ChartRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.EconomicRenderer;
import com.yx.basic.common.SingleManager;

import java.util.ArrayList;
import java.util.List;

public class GgtHoldRatioAdapter {
    private final EconomicView view;

    public GgtHoldRatioAdapter(EconomicView view) {
        this.view = view;
    }

    private void processResponse(GGTHoldRatioResponse response) {
        List<EconomicData> items = toItems(response);


        List<EconomicData> data;
        // All adapters of a view lock on the same cache object, so merges from overlapping
        // responses happen one at a time.
        synchronized (view.cache) {
            for (EconomicData item : items) {
                // An entry for an existing date is replaced by the newer row.
                view.cache.put(item.date, item);
            }
            // The snapshot is copied while locked; later merges do not change the list handed to
            // the renderers.
            data = new ArrayList<>(view.cache.values());
        }
        if (data.size() == 0) {
            return;
        }

        // Both renderers are created from the same snapshot so the price chart and volume chart
        // cover the same days.
        EconomicRenderer economicRenderer = view.createEconomicRenderer(data);
        ChartRenderer chartRenderer = view.createVolumeRenderer(data);
        // setData runs later through view.post, after this pool task returns.
        view.post(() -> updateView(data, economicRenderer, chartRenderer));
    }

    private void updateView(List<EconomicData> data, EconomicRenderer economicRenderer, ChartRenderer chartRenderer) {
        view.setData(data, economicRenderer, chartRenderer);
    }

    /**
     * Expects a non-null list, which addData guarantees; each row gets the response-level
     * priceBase.
     */
    public List<EconomicData> toItems(GGTHoldRatioResponse  response) {
        List<EconomicData> list = new ArrayList<>();
        for (int i = 0; i < response.getList().size(); i++) {
            EconomicData data = new EconomicData(response.getList().get(i), response.getPriceBase());
            list.add(data);
        }
        return list;
    }
    public void addData(GGTHoldRatioResponse response) {
        EconomicTextHelper.logDebug("EconomicView", "addData items = " + response);
        if (response == null)
            return;
        if ((response.getList() != null && response.getList().size() != 0)) {
            // The view's priceBase is updated at once, while the rows it applies to are merged
            // asynchronously.
            view.priceBase = response.getPriceBase();
            EconomicTextHelper.logDebug("EconomicView", "items length = " + response.getList().size());
            // Only responses with at least one row reach the background merge.
            SingleManager.getThreadPool().execute(() -> processResponse(response));
        }
    }
}
