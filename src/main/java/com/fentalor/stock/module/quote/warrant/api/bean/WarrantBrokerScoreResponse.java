package com.fentalor.stock.module.quote.warrant.api.bean;

import java.util.List;

/**
 * The market makers of warrants ranked by their score, with the figures it rests on (averages of
 * volume, amount and spread, liquidity, the share of days opened on time and of products at one
 * tick of spread, and how long they were). Missing figures are null.
 */
public class WarrantBrokerScoreResponse {
    public List<ListBean> list;

    public static class ListBean {
        public String name;
        public Double score;
        public Double avgVolume;
        public Double avgAmount;
        public Double liquidity;
        public Double openOnTime;
        public Double avgSpread;
        public Double oneTickSpreadProducts;
        public Double oneTickSpreadDuration;
    }
}
