/*
 * Gson model of the group data returned by OptLoader.getStocksFromNet: groups of stocks plus
 * version, sortflag and md5.
 */
package com.yx.basic.model.optstock.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class OptGetResponse {
    public List<GroupBean> group;
    public int version;
    public int sortflag;
    public String md5;

    @Keep
    public static class GroupBean {
        public int gid;
        public String gname;
        public List<StockBean> list;

        /**
         * list stays null here, whereas OptSetRequest.GroupBean starts with an empty list.
         */
        public GroupBean(int gid, String gname) {
            this.gid = gid;
            this.gname = gname;
        }

        @Keep
        public static class StockBean {
            @SerializedName("market")
            public String market;
            @SerializedName("symbol")
            public String code;
            public float sort;
            public int type1;
            public int type2;
            public int type3;

            /**
             * Concatenates market and symbol with no separator, e.g. "M1" and "123" give "M1123";
             * a null part becomes "null".
             */
            public String getId() {
                return market + code;
            }
        }
    }
}
