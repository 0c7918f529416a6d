/*
 * Holds an HK ETF profile in two parts: one basicInfo block of fund facts and a returnsInfo list
 * of return figures. Fields are private, with getters and no setters, so callers cannot change the
 * values after they are filled. A part missing from the filled data stays null.
 */
package com.yx.basic.model.http.api.profile.response;

import java.util.List;

public class HkEtfProfileResponse {
    private BasicInfoBean basicInfo;
    /**
     * As a list it may hold several rows or none, so check for null and empty before reading the
     * first row.
     */
    private List<ReturnsInfoBean> returnsInfo;

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public List<ReturnsInfoBean> getReturnsInfo() {
        return returnsInfo;
    }

    public static class BasicInfoBean {
        private String etfName;
        private double unitNv;
        /**
         * Currency fields are int codes, not text, and this class does not define how the codes
         * map to currency names.
         */
        private int unitNvCurr;
        private String publisher;
        private String targetIndex;
        private double totalAssetnv;
        private int totalAssetnvCurrency;
        /**
         * listedDate is kept as text, with no parsing or format check.
         */
        private String listedDate;
        private double totalFeeRatio;
        private String dividendPolicy;
        private String investTarget;

        public String getEtfName() {
            return etfName;
        }

        public double getUnitNv() {
            return unitNv;
        }

        public int getUnitNvCurr() {
            return unitNvCurr;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getTargetIndex() {
            return targetIndex;
        }

        public double getTotalAssetnv() {
            return totalAssetnv;
        }

        public int getTotalAssetnvCurrency() {
            return totalAssetnvCurrency;
        }

        public String getListedDate() {
            return listedDate;
        }

        public double getTotalFeeRatio() {
            return totalFeeRatio;
        }

        public String getDividendPolicy() {
            return dividendPolicy;
        }

        public String getInvestTarget() {
            return investTarget;
        }
    }

    public static class ReturnsInfoBean {
        /**
         * Every return figure is a String, so a caller must parse it before doing arithmetic and
         * must handle text that is not a number.
         */
        private String rrinSingleWeek;
        private String rrinSingleMonth;
        private String rrinThreeMonth;
        private String rrinSixMonth;
        private String rrinSingleYear;
        private String rrSinceThisYear;

        public String getRrinSingleWeek() {
            return rrinSingleWeek;
        }

        public String getRrinSingleMonth() {
            return rrinSingleMonth;
        }

        public String getRrinThreeMonth() {
            return rrinThreeMonth;
        }

        public String getRrinSixMonth() {
            return rrinSixMonth;
        }

        public String getRrinSingleYear() {
            return rrinSingleYear;
        }

        public String getRrSinceThisYear() {
            return rrSinceThisYear;
        }
    }
}
