package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.yx.basic.model.http.api.ashare.response.DividendNotice;

import java.util.List;

/**
 * A stock's corporate actions, newest first: dividends, share buybacks and share splits or
 * consolidations.
 */
@Keep
public class ProfileDetailResponse {
    @SerializedName("dividend")
    private List<DividendBean> dividendBeans;

    @SerializedName("buyback")
    private List<BuybackBean> buybackBeans;

    @SerializedName("split_share")
    private List<SplitShareBean> splitShareBeans;

    public List<DividendBean> getDividendBeans() {
        return dividendBeans;
    }

    public List<BuybackBean> getBuybackBeans() {
        return buybackBeans;
    }

    public List<SplitShareBean> getSplitShareBeans() {
        return splitShareBeans;
    }

    @Keep
    public static class DividendBean extends DividendNotice {
        private String statements;
        private String exdate;
        @SerializedName("div_payable_date")
        private String divPayableDate;

        @Override
        public String getStatements() {
            return statements;
        }

        @Override
        public String getExdate() {
            return exdate;
        }

        @Override
        public String getDivPayableDate() {
            return divPayableDate;
        }
    }

    /**
     * One day's buyback: the shares bought back and the money paid, in the currency given by code
     * and by name.
     */
    @Keep
    public static class BuybackBean {
        private String date;
        private long shares;
        private double amount;
        @SerializedName("currency_type")
        private int currencyType;
        @SerializedName("currency_type_desc")
        private String currencyTypeDesc;

        public String getDate() {
            return date;
        }

        public long getShares() {
            return shares;
        }

        public double getAmount() {
            return amount;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getCurrencyTypeDesc() {
            return currencyTypeDesc;
        }
    }

    /**
     * A split or consolidation: when the board announced it, when it took effect and what it does,
     * e.g. "1 share split into 2".
     */
    @Keep
    public static class SplitShareBean {
        @SerializedName("announcement_date")
        private String announcementDate;
        @SerializedName("effective_date")
        private String effectiveDate;
        private String statements;

        public String getAnnouncementDate() {
            return announcementDate;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getStatements() {
            return statements;
        }
    }
}
