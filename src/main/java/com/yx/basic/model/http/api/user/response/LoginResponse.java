/*
 * Holds the user profile and account state returned after a login, read through getters once the
 * object has been filled. Its nested types carry the fund accounts, the clients to choose from, an
 * account map and the quote permissions per market. UserInfoResponse reuses these same nested
 * types, so a change to one of them affects both responses. Only languageHk, lineColorHk,
 * quoteChartHk and Client.select can be changed after the object is built; every other field has
 * just a getter.
 */
package com.yx.basic.model.http.api.user.response;

import com.yx.basic.model.http.api.user.QuotePermission;

import java.util.Arrays;
import java.util.List;

public class LoginResponse {
    /**
     * Fund accounts with their flags and business types; null when the answer omits the list, so
     * callers must check before iterating.
     */
    private List<LoginResponse.FundAccount> accountStatusInfoList;
    private int accountType;
    private String areaCode;
    private String authMode;
    private String avatar;
    private String clientId;
    /**
     * Integer and Boolean fields stay null when a value is absent, whereas int and boolean fields
     * fall back to 0 and false. This lets cnAccountType, hkAccountType, usAccountType,
     * financialProfessional and openUpPurchasePower tell a missing value apart from zero or false.
     */
    private Integer cnAccountType;
    private int cnValid;
    private String dolphinNo;
    private String email;
    /**
     * Held as a long, like uuid, so values beyond the int range are kept whole.
     */
    private long expiration;
    private int extendStatusBit;
    private Boolean financialProfessional;
    /**
     * AccountOpenState comes from UserInfoResponse and holds one HK flag and one US flag; each of
     * the four market fields of this type is null when absent.
     */
    private UserInfoResponse.AccountOpenState fractionalSharesMarket;
    private String fundAccount;
    private LoginResponse.FundAccountMap fundAccountMap;
    private int grayStatusBit;
    /**
     * Same type as userQuotationVOList but a separate object, so the two sets of quote permissions
     * are read independently.
     */
    private LoginResponse.UserQuotationVOList highestUserQuotationVOList;
    private Integer hkAccountType;
    private int identifyCountryCode;
    private int identifyType;
    private UserInfoResponse.AccountOpenState intradayMarket;
    private String invitationCode;
    private int languageCn;
    private int languageHk;
    private int lineColorHk;
    private String loginUserId;
    private int majorStatus;
    private int marketBit;
    private String nickname;
    private Boolean openUpPurchasePower;
    private UserInfoResponse.AccountOpenState optionMarket;
    private String phoneNumber;
    private String profile;
    private UserInfoResponse.AccountOpenState shortSellingMarket;
    private int thirdBindBit;
    private String token;
    private int tradeUnlockTime;
    private Integer usAccountType;
    private String userAutograph;
    /**
     * Clients the user can switch between; each Client carries its own select flag.
     */
    private List<LoginResponse.Client> userClientInfolist;
    private String userQuotaInfo;
    private LoginResponse.UserQuotationVOList userQuotationVOList;
    private int userRoleType;
    private int userType;
    private long uuid;
    private String yingLiNo;
    private boolean appfirstLogin;
    private boolean authStatus;
    private boolean finishedAmount;
    private boolean firstLoginDevice;
    private boolean guideAccountFlag;
    private boolean hasBindFundAccount;
    private boolean openedAccount;
    private boolean tradePassword;
    private int quoteChartHk;

    public List<LoginResponse.FundAccount> getAccountStatusInfoList() {
        return accountStatusInfoList;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClientId() {
        return clientId;
    }

    public Integer getCnAccountType() {
        return cnAccountType;
    }

    public int getCnValid() {
        return cnValid;
    }

    public String getDolphinNo() {
        return dolphinNo;
    }

    public String getEmail() {
        return email;
    }

    public long getExpiration() {
        return expiration;
    }

    public int getExtendStatusBit() {
        return extendStatusBit;
    }

    public Boolean getFinancialProfessional() {
        return financialProfessional;
    }

    public UserInfoResponse.AccountOpenState getFractionalSharesMarket() {
        return fractionalSharesMarket;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public LoginResponse.FundAccountMap getFundAccountMap() {
        return fundAccountMap;
    }

    public int getGrayStatusBit() {
        return grayStatusBit;
    }

    public LoginResponse.UserQuotationVOList getHighestUserQuotationVOList() {
        return highestUserQuotationVOList;
    }

    public Integer getHkAccountType() {
        return hkAccountType;
    }

    public int getIdentifyCountryCode() {
        return identifyCountryCode;
    }

    public int getIdentifyType() {
        return identifyType;
    }

    public UserInfoResponse.AccountOpenState getIntradayMarket() {
        return intradayMarket;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getLanguageCn() {
        return languageCn;
    }

    public int getLanguageHk() {
        return languageHk;
    }

    /**
     * One of the few mutable values here; calling it changes what later getLanguageHk calls return
     * on this same object.
     */
    public void setLanguageHk(int languageHk) {
        this.languageHk = languageHk;
    }

    public int getLineColorHk() {
        return lineColorHk;
    }

    public void setLineColorHk(int lineColorHk) {
        this.lineColorHk = lineColorHk;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public int getMajorStatus() {
        return majorStatus;
    }

    public int getMarketBit() {
        return marketBit;
    }

    public String getNickname() {
        return nickname;
    }

    public Boolean getOpenUpPurchasePower() {
        return openUpPurchasePower;
    }

    public UserInfoResponse.AccountOpenState getOptionMarket() {
        return optionMarket;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfile() {
        return profile;
    }

    public UserInfoResponse.AccountOpenState getShortSellingMarket() {
        return shortSellingMarket;
    }

    public int getThirdBindBit() {
        return thirdBindBit;
    }

    public String getToken() {
        return token;
    }

    public int getTradeUnlockTime() {
        return tradeUnlockTime;
    }

    public Integer getUsAccountType() {
        return usAccountType;
    }

    public String getUserAutograph() {
        return userAutograph;
    }

    public List<LoginResponse.Client> getUserClientInfolist() {
        return userClientInfolist;
    }

    public String getUserQuotaInfo() {
        return userQuotaInfo;
    }

    public LoginResponse.UserQuotationVOList getUserQuotationVOList() {
        return userQuotationVOList;
    }

    public int getUserRoleType() {
        return userRoleType;
    }

    public int getUserType() {
        return userType;
    }

    public long getUuid() {
        return uuid;
    }

    public String getYingLiNo() {
        return yingLiNo;
    }

    public boolean isAppfirstLogin() {
        return appfirstLogin;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    public boolean isFinishedAmount() {
        return finishedAmount;
    }

    public boolean isFirstLoginDevice() {
        return firstLoginDevice;
    }

    public boolean isGuideAccountFlag() {
        return guideAccountFlag;
    }

    public boolean isHasBindFundAccount() {
        return hasBindFundAccount;
    }

    public boolean isOpenedAccount() {
        return openedAccount;
    }

    public boolean isTradePassword() {
        return tradePassword;
    }

    public void setQuoteChartHk(int quoteChartHk) {
        this.quoteChartHk = quoteChartHk;
    }

    /**
     * One selectable client. select is its only field that can change after filling, so a list of
     * these can track which client is chosen.
     */
    public static class Client {
        private String clientId;
        private String clientName;
        private boolean select;

        public String getClientId() {
            return clientId;
        }

        public String getClientName() {
            return clientName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One fund account. cash and margin are separate flags, and accountBusinessType is a
     * comma-separated string that containBusinessType matches against.
     */
    public static class FundAccount {
        private String accountBusinessType;
        private String assetProp;
        private String clientId;
        private String fundAccount;
        private boolean authStatus;
        private boolean cash;
        private boolean margin;

        /**
         * accountBusinessType lists the account's business types separated by commas.
         */
        public boolean containBusinessType(String businessType) {
            // Splits on commas and compares each piece with equals, without trimming. For
            // "cash,margin", "margin" gives true and "marg" gives false, while "cash, margin" does
            // not match "margin" because of the leading space. A null accountBusinessType gives
            // false instead of throwing, and a null argument also gives false because split never
            // yields null pieces.
            return accountBusinessType != null
                    && Arrays.asList(accountBusinessType.split(",")).contains(businessType);
        }

        public String getAccountBusinessType() {
            return accountBusinessType;
        }

        public String getAssetProp() {
            return assetProp;
        }

        public String getClientId() {
            return clientId;
        }

        public String getFundAccount() {
            return fundAccount;
        }

        public boolean isAuthStatus() {
            return authStatus;
        }

        public boolean isCash() {
            return cash;
        }

        public boolean isMargin() {
            return margin;
        }
    }

    /**
     * Wraps a single followInvestmentAccount string; the whole map field is null when absent.
     */
    public static class FundAccountMap {
        private String followInvestmentAccount;

        public String getFollowInvestmentAccount() {
            return followInvestmentAccount;
        }
    }

    /**
     * Quote permissions per market plus three int values. Each QuotePermission field is null when
     * the answer omits that market, so callers must check before use.
     */
    public static class UserQuotationVOList {
        private int attribution;
        private QuotePermission hkQuotePermission;
        private QuotePermission hsQuotePermission;
        private int location;
        private int realAttribution;
        private QuotePermission sgQuotePermission;
        private QuotePermission usQuotePermission;
        private QuotePermission usThreeQuotePermission;
        private QuotePermission usaNationQuotePermission;
        private QuotePermission usdaQuotePermission;
        private QuotePermission usoQuotePermission;

        public int getAttribution() {
            return attribution;
        }

        public QuotePermission getHkQuotePermission() {
            return hkQuotePermission;
        }

        public QuotePermission getHsQuotePermission() {
            return hsQuotePermission;
        }

        public int getLocation() {
            return location;
        }

        public int getRealAttribution() {
            return realAttribution;
        }

        public QuotePermission getSgQuotePermission() {
            return sgQuotePermission;
        }

        public QuotePermission getUsQuotePermission() {
            return usQuotePermission;
        }

        public QuotePermission getUsThreeQuotePermission() {
            return usThreeQuotePermission;
        }

        public QuotePermission getUsaNationQuotePermission() {
            return usaNationQuotePermission;
        }

        public QuotePermission getUsdaQuotePermission() {
            return usdaQuotePermission;
        }

        public QuotePermission getUsoQuotePermission() {
            return usoQuotePermission;
        }
    }
}
