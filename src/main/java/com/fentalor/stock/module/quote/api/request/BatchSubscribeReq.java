package com.fentalor.stock.module.quote.api.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategies to subscribe to in one go (/news-strategyserver/api/v2/subscribe_batch), with the
 * user's state: 0 not logged in, 1 logged in, 2 with an opened account.
 */
public class BatchSubscribeReq {
    public List<IdsBean> ids = new ArrayList<>();
    public int user_auth;

    public static class IdsBean {
        public int id;
        public int intention;

        public IdsBean(int id, int intention) {
            this.id = id;
            this.intention = intention;
        }
    }
}
