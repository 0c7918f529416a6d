/*
 * A body filled through setters before sending: paging numbers, whether a total count is wanted,
 * and a nested Query; every primitive stays at 0 or false until its setter runs.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

/**
 * One page of the user's statements; the filters go in query.
 */
@Keep
public class EndOrderRecordRequest {
    private boolean containsTotalCount;
    private int pageNum;
    private int pageSize;
    private Query query;

    public void setContainsTotalCount(boolean containsTotalCount) {
        this.containsTotalCount = containsTotalCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    @Keep
    public static class Query {
        /**
         * Boxed, unlike timeScope: statementType stays null until setStatementType is called, so
         * an unset type differs from 0, while timeScope always holds a number.
         */
        private Integer statementType;
        private String startDate;
        private String endDate;
        private int timeScope;

        public void setStatementType(int statementType) {
            this.statementType = statementType;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setTimeScope(int timeScope) {
            this.timeScope = timeScope;
        }
    }
}
