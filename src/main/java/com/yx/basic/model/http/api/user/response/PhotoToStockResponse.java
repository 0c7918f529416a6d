/*
 * Recognised stocks held in public fields; mChecked is a plain boolean that stays false until
 * something sets it.
 */
package com.yx.basic.model.http.api.user.response;

import java.util.List;

public class PhotoToStockResponse {
    public List<ArrListBean> arr_list;

    public static class ArrListBean {
        public String market;
        public String symbol;
        public String stock_name;
        public boolean mChecked;
    }
}
