/*
 * Response bean holding amounts and currencies as Strings, status ints, permission flags and a
 * per-money-type list of withdraw balances. Three lookups scan that list for money types 0, 2 and
 * 1 and return the balance of the first match, and getWithdrawBalanceByCurrentType maps a
 * CurrencyType onto one of them. Each lookup returns an empty string rather than null when the
 * list is null or empty or holds no match, though a matching entry's own balance may still be
 * null.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;

import java.util.List;

@Keep
public class InitCurrencyExchangeResponse {
    /**
     * Primitive ints and booleans default to 0 and false when they are never set, so a missing
     * flag reads the same as an explicit false.
     */
    private int accountStatus;
    private String approveAmount;
    private String canApplyAmount;
    private boolean canApplyExchangeDateFlag;
    private boolean canApplyExchangeFlag;
    private boolean canTradeInHK;
    private boolean canTradeInUS;
    private String minApplyAmount;
    private String sourceAmount;
    private String sourceCurrency;
    private String targetAmount;
    private String targetCurrency;
    private int userStatus;
    /**
     * A single String kept apart from withdrawBalanceList; getWithdrawBalance returns this field,
     * never a list entry.
     */
    private String withdrawBalance;
    /**
     * Entries are keyed by moneyType; duplicates are allowed, and every lookup takes the first
     * match in list order.
     */
    private List<ListBean> withdrawBalanceList;

    /**
     * Pairs a money-type code with its withdraw balance text.
     */
    @Keep
    public static class ListBean {
        private int moneyType;
        private String withdrawBalance;

        public int getMoneyType() {
            return this.moneyType;
        }

        public String getWithdrawBalance() {
            return this.withdrawBalance;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public void setWithdrawBalance(String withdrawBalance) {
            this.withdrawBalance = withdrawBalance;
        }
    }

    public int getAccountStatus() {
        return this.accountStatus;
    }

    public String getApproveAmount() {
        return this.approveAmount;
    }

    public String getCanApplyAmount() {
        return this.canApplyAmount;
    }

    /**
     * Linear scan for moneyType 0; for example, with entries [{2,"100"},{0,"50"}] it skips the
     * first entry and returns "50".
     */
    public String getCnhWithdrawBalance() {
        List<ListBean> list = this.withdrawBalanceList;
        // A null or empty list returns "" without iterating, and a scan that finds nothing also
        // returns "", so callers cannot tell a missing list from a missing money type.
        if (list != null && !list.isEmpty()) {
            for (ListBean listBean : this.withdrawBalanceList) {
                if (listBean.getMoneyType() == 0) {
                    return listBean.getWithdrawBalance();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Same scan as getCnhWithdrawBalance, but for moneyType 2.
     */
    public String getHkdWithdrawBalance() {
        List<ListBean> list = this.withdrawBalanceList;
        if (list != null && !list.isEmpty()) {
            for (ListBean listBean : this.withdrawBalanceList) {
                if (listBean.getMoneyType() == 2) {
                    return listBean.getWithdrawBalance();
                }
            }
            return "";
        }
        return "";
    }

    public String getMinApplyAmount() {
        return this.minApplyAmount;
    }

    public String getSourceAmount() {
        return this.sourceAmount;
    }

    public String getSourceCurrency() {
        return this.sourceCurrency;
    }

    public String getTargetAmount() {
        return this.targetAmount;
    }

    public String getTargetCurrency() {
        return this.targetCurrency;
    }

    /**
     * Same scan for moneyType 1; the three getters differ only in the code they compare.
     */
    public String getUsdWithdrawBalance() {
        List<ListBean> list = this.withdrawBalanceList;
        if (list != null && !list.isEmpty()) {
            for (ListBean listBean : this.withdrawBalanceList) {
                if (listBean.getMoneyType() == 1) {
                    return listBean.getWithdrawBalance();
                }
            }
            return "";
        }
        return "";
    }

    public int getUserStatus() {
        return this.userStatus;
    }

    public String getWithdrawBalance() {
        return this.withdrawBalance;
    }

    /**
     * Routes HKD to money type 2, USD to 1 and CNY to 0 through the getters above, and any other
     * CurrencyType gives "". For example, USD calls getUsdWithdrawBalance, which scans for
     * moneyType 1. A null currencyType throws NullPointerException, as every switch on a null enum
     * does.
     */
    public String getWithdrawBalanceByCurrentType(CurrencyType currencyType) {
        switch (currencyType) {
            case HKD:
                return getHkdWithdrawBalance();
            case USD:
                return getUsdWithdrawBalance();
            case CNY:
                return getCnhWithdrawBalance();
            default:
                return "";
        }
    }

    /**
     * Returns the live list reference, so edits to it change what the money-type lookups find.
     */
    public List<ListBean> getWithdrawBalanceList() {
        return this.withdrawBalanceList;
    }

    public boolean isCanApplyExchangeDateFlag() {
        return this.canApplyExchangeDateFlag;
    }

    public boolean isCanApplyExchangeFlag() {
        return this.canApplyExchangeFlag;
    }

    public boolean isCanTradeInHK() {
        return this.canTradeInHK;
    }

    public boolean isCanTradeInUS() {
        return this.canTradeInUS;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setApproveAmount(String approveAmount) {
        this.approveAmount = approveAmount;
    }

    public void setCanApplyAmount(String canApplyAmount) {
        this.canApplyAmount = canApplyAmount;
    }

    public void setCanApplyExchangeDateFlag(boolean canApplyExchangeDateFlag) {
        this.canApplyExchangeDateFlag = canApplyExchangeDateFlag;
    }

    public void setCanApplyExchangeFlag(boolean canApplyExchangeFlag) {
        this.canApplyExchangeFlag = canApplyExchangeFlag;
    }

    public void setCanTradeInHK(boolean canTradeInHK) {
        this.canTradeInHK = canTradeInHK;
    }

    public void setCanTradeInUS(boolean canTradeInUS) {
        this.canTradeInUS = canTradeInUS;
    }

    public void setMinApplyAmount(String minApplyAmount) {
        this.minApplyAmount = minApplyAmount;
    }

    public void setSourceAmount(String sourceAmount) {
        this.sourceAmount = sourceAmount;
    }

    public void setSourceCurrency(String sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setWithdrawBalance(String withdrawBalance) {
        this.withdrawBalance = withdrawBalance;
    }

    public void setWithdrawBalanceList(List<ListBean> withdrawBalanceList) {
        this.withdrawBalanceList = withdrawBalanceList;
    }
}
