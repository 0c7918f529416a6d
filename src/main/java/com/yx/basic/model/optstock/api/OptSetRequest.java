/*
 * Gson-serialized body for OptLoader.setStocksToNet, carrying version, sortflag and groups of
 * stocks, with code sent under the key symbol.
 */
package com.yx.basic.model.optstock.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class OptSetRequest {
    public int version;
    public int sortflag;
    public List<GroupBean> group;

    /**
     * group starts as an empty list so callers can add GroupBeans at once.
     */
    public OptSetRequest(int version, int sortflag) {
        this.group = new ArrayList<>();
        this.version = version;
        this.sortflag = sortflag;
    }

    @Keep
    public static class GroupBean {
        public int gid;
        public String gname;
        public List<StockBean> list;

        /**
         * list also starts empty, ready for StockBeans.
         */
        public GroupBean(int gid, String gname) {
            this.list = new ArrayList<>();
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

            public StockBean(String market, String code, float sort, int type1, int type2, int type3) {
                this.market = market;
                this.code = code;
                this.sort = sort;
                this.type1 = type1;
                this.type2 = type2;
                this.type3 = type3;
            }

            /**
             * This form leaves type1, type2 and type3 at 0, and Gson still writes those zeros into
             * the JSON.
             */
            public StockBean(String market, String code, float sort) {
                this.market = market;
                this.code = code;
                this.sort = sort;
            }


        }
    }
}
