/*
 * Request body that lists a version and watch-list groups; each group has an id, a name and
 * market/code pairs.
 */
package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UpdateOptGroupRequest {

    /**
     * Gson writes public fields under their own names, so version, gid, gname and list appear as
     * JSON keys as spelled.
     */
    public int version;
    public List<GroupBean> group;

    @Keep
    public static class GroupBean {

        public int gid;
        public String gname;
        public List<ListBean> list;

        @Keep
        public static class ListBean {

            @SerializedName("market")
            public String market;
            /**
             * Held as code in Java but written to JSON as symbol.
             */
            @SerializedName("symbol")
            public String code;

            public ListBean(String market, String code) {
                this.market = market;
                this.code = code;
            }
        }
    }
}
