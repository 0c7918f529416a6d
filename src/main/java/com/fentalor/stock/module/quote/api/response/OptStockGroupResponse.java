/*
 * Gson-mapped stock groups: md5 and version as sent, then groups with an id, a name and member
 * rows of market and symbol.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class OptStockGroupResponse {

    public String md5;
    public int version;
    public List<GroupBean> group;

    @Keep
    public static class GroupBean {

        public int gid;
        public String gname;
        public List<ListBean> list;

        @Keep
        public static class ListBean {
            /**
             * Joins market and code with no separator, so "hk" and "00700" give "hk00700"; a null
             * part is written as "null".
             */
            public String getId() {
                return market + code;
            }

            @SerializedName("symbol")
            public String code;
            @SerializedName("market")
            public String market;

        }

    }


}
