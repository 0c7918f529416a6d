package com.fentalor.stock.module.quote.monitor.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's monitor push switches (/quotes-smart/api/v2/push/settinglist), one block per type:
 * 0 watchlist, 1 industry, 2 push area, 3 new stocks, 4 push channel, 5 positions. Each entry names
 * what it covers (an industry code, a market) and whether it is on (status 1).
 */
public class PushSettingListResponse {
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        @SerializedName("type")
        private int type;
        @SerializedName("list")
        private List<ListSubBean> list;

        public int getType() {
            return type;
        }

        public List<ListSubBean> getList() {
            return list;
        }

        public static class ListSubBean {
            @SerializedName("identifier")
            private String identifier;
            @SerializedName("status")
            private int status;
            private transient String name;

            public String getIdentifier() {
                return identifier;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
