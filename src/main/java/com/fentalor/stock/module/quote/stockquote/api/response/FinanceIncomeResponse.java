package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Income statements, newest first. A-share entries carry reportPeriod (yyyyMMdd), year, total
 * revenues, retained profits and their margin in percent; other markets carry end_date,
 * fiscal_year and operating and net income in curr_unit.
 */
@Keep
public class FinanceIncomeResponse {
    public List<IncomeBean> list;

    @Keep
    public static class IncomeBean {
        private String reportPeriod;
        private String year;
        private double totalRevenues;
        private double retainedProfits;
        private double retainedProfitsRate;

        public String end_date;
        public int fiscal_year;
        public String curr_unit;
        public String curr_name;
        public int curr_type;
        public double operating_income;
        public double net_income;

        public String getReportPeriod() {
            return reportPeriod;
        }

        public String getYear() {
            return year;
        }

        public double getTotalRevenues() {
            return totalRevenues;
        }

        public double getRetainedProfits() {
            return retainedProfits;
        }

        public double getRetainedProfitsRate() {
            return retainedProfitsRate;
        }
    }
}
