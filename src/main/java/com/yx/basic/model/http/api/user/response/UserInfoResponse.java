/*
 * Holds the user profile and account state, with the same field names and types as LoginResponse
 * but without expiration, financialProfessional, userClientInfolist, appfirstLogin and
 * quoteChartHk, and with no setters at all. It borrows FundAccount, FundAccountMap and
 * UserQuotationVOList from LoginResponse, while LoginResponse in turn uses AccountOpenState from
 * here, so each class depends on the other's nested types.
 */
package com.yx.basic.model.http.api.user.response;

import java.util.List;

public class UserInfoResponse {
    /**
     * Null when absent. The elements are LoginResponse.FundAccount, so containBusinessType works
     * on them as well.
     */
    private List<LoginResponse.FundAccount> accountStatusInfoList;
    private int accountType;
    private String areaCode;
    private String authMode;
    private String avatar;
    private String clientId;
    /**
     * Boxed so that a missing value reads as null rather than 0; the same holds for hkAccountType,
     * usAccountType and openUpPurchasePower.
     */
    private Integer cnAccountType;
    private int cnValid;
    private String dolphinNo;
    private String email;
    private int extendStatusBit;
    private UserInfoResponse.AccountOpenState fractionalSharesMarket;
    private String fundAccount;
    private LoginResponse.FundAccountMap fundAccountMap;
    private int grayStatusBit;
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
    private String userQuotaInfo;
    private LoginResponse.UserQuotationVOList userQuotationVOList;
    private int userRoleType;
    private int userType;
    /**
     * Kept as a long, as in LoginResponse, so large ids are not truncated.
     */
    private long uuid;
    private String yingLiNo;
    private boolean authStatus;
    private boolean finishedAmount;
    private boolean firstLoginDevice;
    private boolean guideAccountFlag;
    private boolean hasBindFundAccount;
    private boolean openedAccount;
    private boolean tradePassword;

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

    public int getExtendStatusBit() {
        return extendStatusBit;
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

    public int getLineColorHk() {
        return lineColorHk;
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

    /**
     * Two booleans, one for HK and one for US, each false when absent; this type backs the four
     * market fields both here and in LoginResponse.
     */
    public static class AccountOpenState {
        private boolean hK;
        private boolean uS;

        public boolean isHK() {
            return hK;
        }

        public boolean isUS() {
            return uS;
        }
    }
}
