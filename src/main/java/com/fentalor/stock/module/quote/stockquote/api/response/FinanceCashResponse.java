package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Cash flow statements, newest first. A-share entries carry reportPeriod (yyyyMMdd), year and
 * the three flows in yuan; other markets carry end_date, fiscal_year and the flows in curr_unit.
 */
@Keep
public class FinanceCashResponse {
    public List<CashFlowBean> list;

    @Keep
    public static class CashFlowBean {
        private String reportPeriod;
        private String year;
        private double operationsCash;
        private double investingCash;
        private double financingCash;

        public String end_date;
        public int fiscal_year;
        public String curr_unit;
        public String curr_name;
        public int curr_type;
        public double cash_from_operations;
        public double cash_from_investing;
        public double cash_from_financing;

        public String getReportPeriod() {
            return reportPeriod;
        }

        public String getYear() {
            return year;
        }

        public double getOperationsCash() {
            return operationsCash;
        }

        public double getInvestingCash() {
            return investingCash;
        }

        public double getFinancingCash() {
            return financingCash;
        }
    }
}
