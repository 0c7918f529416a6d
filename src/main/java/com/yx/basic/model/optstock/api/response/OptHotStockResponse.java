package com.yx.basic.model.optstock.api.response;

public class OptHotStockResponse {
    public static class HotStocksBean {
    }
}
