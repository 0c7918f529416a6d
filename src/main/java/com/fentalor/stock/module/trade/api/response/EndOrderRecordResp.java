/*
 * Paged response bean: a list of statement records plus pageNum, pageSize, pages and total, each
 * bound by @SerializedName to a JSON key identical to the field name. Every paging value is a
 * boxed Integer, so a key missing from the JSON leaves it null rather than 0, and callers must
 * check it before unboxing.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EndOrderRecordResp {
    /**
     * Null when the JSON has no list key; this class never puts an empty list in its place.
     */
    @SerializedName("list")
    private List<EndOrderRecordItem> list;
    @SerializedName("pageNum")
    private Integer pageNum;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("pages")
    private Integer pages;
    @SerializedName("total")
    private Integer total;

    /**
     * One record; statementType is a boxed Integer and is null when the JSON omits it.
     */
    @Keep
    public static class EndOrderRecordItem {
        @SerializedName("cosUrl")
        private String cosUrl;
        @SerializedName("statementDate")
        private String statementDate;
        @SerializedName("statementType")
        private Integer statementType;
        /**
         * Unlike the fields above, it has no SerializedName name and starts false; in this code only
         * setTitleBar changes it.
         */
        private boolean isTitleBar = false;

        public String getCosUrl() {
            return this.cosUrl;
        }

        public String getStatementDate() {
            return this.statementDate;
        }

        public Integer getStatementType() {
            return this.statementType;
        }

        public boolean isTitleBar() {
            return this.isTitleBar;
        }

        public void setCosUrl(String cosUrl) {
            this.cosUrl = cosUrl;
        }

        public void setStatementDate(String statementDate) {
            this.statementDate = statementDate;
        }

        public void setStatementType(Integer statementType) {
            this.statementType = statementType;
        }

        public void setTitleBar(boolean isTitleBar) {
            this.isTitleBar = isTitleBar;
        }
    }

    /**
     * Returns the stored reference itself, so edits made through it change this response.
     */
    public List<EndOrderRecordItem> getList() {
        return this.list;
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public Integer getPages() {
        return this.pages;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setList(List<EndOrderRecordItem> list) {
        this.list = list;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
