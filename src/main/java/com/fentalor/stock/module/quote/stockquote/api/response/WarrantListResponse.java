package com.fentalor.stock.module.quote.stockquote.api.response;

import com.fentalor.stock.module.quote.stockquote.api.bean.StockWarrant;

import epe.zee.zee.qir.ymn_2;

import java.util.List;

/**
 * This class has no setter, so warrants stays null until it is filled in from outside.
 */
public class WarrantListResponse {
    @ymn_2("list")
    List<StockWarrant> warrants;

    public List<StockWarrant> getWarrants() {
        return warrants;
    }
}
