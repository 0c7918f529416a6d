package com.yx.basic.model.http.api.gold.response;

public class StockInsightBriefResponse {
    public static class SignRankListBean {
    }
    public static class SummaryDataBean {
    }
}
