package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the group-buy state of orders, by order id and app type.
 */
@Keep
public class GroupBuyRequest {
    public List<BizOrderListBean> biz_order_list = new ArrayList<>();

    @Keep
    public static class BizOrderListBean {
        public String biz_order_id_str;
        public int app_type;

        public BizOrderListBean(String bizOrderIdStr, int appType) {
            this.biz_order_id_str = bizOrderIdStr;
            this.app_type = appType;
        }
    }
}
