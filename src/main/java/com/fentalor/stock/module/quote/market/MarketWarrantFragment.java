/*
 * Derivative list page whose only job is reporting the type "warrant".
 */
package com.fentalor.stock.module.quote.market;

public class MarketWarrantFragment extends DerivativeBaseFragment {

    @Override
    public String getDerivativeType() {
        return "warrant";
    }
}
