package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.stockquote.api.bean.Broker;

import java.util.List;

/**
 * The broker list newer than the version the app holds; the list is empty when it is current.
 */
@Keep
public class BrokerReleaseListResponse {
    private int version;
    private List<Broker> brokerList;

    public int getVersion() {
        return version;
    }

    public List<Broker> getBrokerList() {
        return brokerList;
    }
}
