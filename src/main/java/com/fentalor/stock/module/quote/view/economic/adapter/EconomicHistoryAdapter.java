/*
 * Feeds EconomicHistoryResponse data into an EconomicView. addData runs on the caller's thread,
 * records priceBase on the view and hands work to the shared thread pool. There processResponse
 * converts rows into EconomicData, merges them into the view's date-keyed cache under its lock,
 * builds the main and volume renderers off the UI thread, and posts setData back to the view.
 */
package com.fentalor.stock.module.quote.view.economic.adapter;

import com.fentalor.stock.module.quote.stockquote.api.response.EconomicHistoryResponse;
import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.fentalor.stock.module.quote.view.economic.EconomicView;
import com.fentalor.stock.module.quote.view.economic.chart.ChartRenderer;
import com.fentalor.stock.module.quote.view.economic.chart.EconomicRenderer;
import com.yx.basic.common.SingleManager;

import java.util.ArrayList;
import java.util.List;

public class EconomicHistoryAdapter {
    private final EconomicView view;

    public EconomicHistoryAdapter(EconomicView view) {
        this.view = view;
    }

    /**
     * Runs on a pool thread, so it only reads view.cache inside the lock and touches the view
     * again only through post.
     */
    private void processResponse(EconomicHistoryResponse response) {
        List<EconomicData> items = toItems(response);


        List<EconomicData> data;
        // Putting by date lets a later response replace the entry for a date already cached, so
        // repeated loads update rather than duplicate days.
        synchronized (view.cache) {
            for (EconomicData item : items) {
                view.cache.put(item.date, item);
            }
            // A copy is taken inside the lock so renderers and setData work on a fixed list while
            // another response may be merging into the cache.
            data = new ArrayList<>(view.cache.values());
        }
        if (data.size() == 0) {
            return;
        }

        // Renderers are built here, before posting, so their setup does not run on the thread that
        // handles view.post.
        EconomicRenderer economicRenderer = view.createEconomicRenderer(data);
        ChartRenderer chartRenderer = view.createVolumeRenderer(data);
        view.post(() -> updateView(data, economicRenderer, chartRenderer));
    }

    private void updateView(List<EconomicData> data, EconomicRenderer economicRenderer, ChartRenderer chartRenderer) {
        view.setData(data, economicRenderer, chartRenderer);
    }

    /**
     * Precondition: response.getList() is non-null, which addData checks before scheduling; every
     * row shares the response's priceBase.
     */
    public List<EconomicData> toItems(EconomicHistoryResponse response) {
        List<EconomicData> list = new ArrayList<>();
        for (int i = 0; i < response.getList().size(); i++) {
            EconomicData data = new EconomicData(response.getList().get(i), response.getPriceBase());
            list.add(data);
        }
        return list;
    }

    public void addData(EconomicHistoryResponse response) {
        EconomicTextHelper.logDebug("EconomicView", "addData items = " + response);
        if (response == null)
            return;
        if ((response.getList() != null && response.getList().size() != 0)) {
            // priceBase is set synchronously, before the background merge, so it can change before
            // the new data is shown.
            view.priceBase = response.getPriceBase();
            EconomicTextHelper.logDebug("EconomicView", "items length = " + response.getList().size());
            // Null, null-list and empty-list responses are dropped here, so processResponse only
            // ever sees at least one row.
            SingleManager.getThreadPool().execute(() -> processResponse(response));
        }
    }
}
