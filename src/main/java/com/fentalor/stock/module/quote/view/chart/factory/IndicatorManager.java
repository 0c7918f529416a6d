package com.fentalor.stock.module.quote.view.chart.factory;

import com.fentalor.stock.module.quote.view.db.KlineSettings;

import java.util.List;

/**
 * The main-chart indicators the user can pick, in their configured order.
 */
public class IndicatorManager {

    private static final IndicatorManager INSTANCE = new IndicatorManager();

    public static IndicatorManager getInstance() {
        return INSTANCE;
    }

    public List<String> getIndicators() {
        return KlineSettings.getKlineTechConfig().getMainTechNames();
    }
}
