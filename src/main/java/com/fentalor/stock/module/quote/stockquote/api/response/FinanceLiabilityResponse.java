package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Balance sheets, newest first: total assets and liabilities. A-share entries carry reportPeriod
 * (yyyyMMdd), year and the debt ratio in percent; other markets carry end_date, fiscal_year and
 * amounts in curr_unit.
 */
@Keep
public class FinanceLiabilityResponse {
    public List<DebtBean> list;

    @Keep
    public static class DebtBean {
        private String reportPeriod;
        private String year;
        private double totalLiabilitiesRate;

        public String end_date;
        public int fiscal_year;
        public String curr_unit;
        public String curr_name;
        public int curr_type;
        public double total_assets;
        public double total_liabilities;

        public String getReportPeriod() {
            return reportPeriod;
        }

        public String getYear() {
            return year;
        }

        public double getTotalLiabilitiesRate() {
            return totalLiabilitiesRate;
        }
    }
}
