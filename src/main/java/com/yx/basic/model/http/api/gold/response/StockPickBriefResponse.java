/*
 * Response of a stock pick summary. It holds display and permission flags, plus info whose value
 * status carries an estimated rate of return and a status text.
 */
package com.yx.basic.model.http.api.gold.response;

public class StockPickBriefResponse {
    private boolean notShowFlag;
    private boolean permissionFlag;
    private InfoBean info;

    public boolean isNotShowFlag() {
        return notShowFlag;
    }

    public boolean isPermissionFlag() {
        return permissionFlag;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * info and valueStatus each start as null, so reading the status means checking both
         * levels.
         */
        private ValueStatusBean valueStatus;

        public ValueStatusBean getValueStatus() {
            return valueStatus;
        }

        public static class ValueStatusBean {
            private float rateOfReturnEstimate;
            private String status;

            public float getRateOfReturnEstimate() {
                return rateOfReturnEstimate;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
