/*
 * Holds one user's session and account state for the app: the login token, the user id, profile
 * fields, bit flags for bindings, extended status and gray rollout, quote permission records and
 * the trading account list. An instance is built in one of three ways: from a LoginResponse after
 * login, from the visitor constructor, or by Gson from cached JSON through the private no-argument
 * constructor. saveUserInfo merges a later UserInfoResponse into the instance, field by field.
 * When anything changed, it posts a UserChangedEvent and calls the registered
 * UserManager.UserUpdateListener. Most accessors are synchronized on the instance, so reads and
 * merges from different threads do not interleave. The quote permission parsers return 0 for any
 * user who is not logged in, except the HS parser, which returns 2.
 */
package com.yx.basic.common;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.model.http.api.user.QuotePermission;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.InstanceHolder;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.value.UserChangedEvent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public final class UserInfo {

    /**
     * token
     */
    @SerializedName(value = "token")
    private String mToken = "";
    /**
     *用户身份 ID
     */
    @SerializedName(value = "uuid")
    private long mUuid;
    /**
     * 首次登录标识
     */
    private transient boolean mIsFirstLogin;
    /**
     * 区号
     */
    @SerializedName(value = "areaCode")
    private String mAreaCode;
    /**
     * 手机号
     */
    @SerializedName(value = "phoneNumber")
    private String mPhoneNumber;
    /**
     * 邮箱
     */
    @SerializedName(value = "email")
    private String mEmail;
    /**
     * 昵称
     */
    @SerializedName(value = "nickname")
    private String mNickname;
    /**
     * 头像链接
     */
    @SerializedName(value = "avatar")
    private String mAvatar;
    /**
     * 个人档案
     */
    @SerializedName(value = "profile")
    private String mProfile;
    /**
     * 账户绑定标识
     */
    @SerializedName(value = "loginBind")
    private int mLoginBind;
    /**
     * 第三方绑定标识
     */
    @SerializedName(value = "thirdBindBit")
    private int mThirdBindBit;
    /**
     * 是否设置交易密码
     */
    @SerializedName(value = "tradePassword")
    private boolean mTradePassword;
    /**
     * 是否开户成功
     */
    @SerializedName(value = "openedAccount")
    private boolean mOpenedAccount;
    /**
     * 行情权限标识
     */
    @SerializedName(value = "quotationInfos")
    private LoginResponse.UserQuotationVOList mUserQuotationVOList;
    /**
     * 最高行情权限标识
     */
    @SerializedName(value = "highestQuotationInfos")
    private LoginResponse.UserQuotationVOList mHighestUserQuotationVOList;
    /**
     * 投资限额完成制
     */
    @SerializedName(value = "finishedAmount")
    private boolean mFinishedAmount;
    /**
     * 是否来自首次登录设备
     */
    @SerializedName(value = "firstLoginDevice")
    private boolean mFirstLoginDevice;
    /**
     * 港股线颜色标识，取值 1 或 2
     */
    @SerializedName(value = "lineColorHk")
    private int mLineColorHk = 2;
    /**
     * 中文语言设置
     */
    @SerializedName(value = "languageCn")
    private int mLanguageCn = 1;
    /**
     * 港股语言设置
     */
    @SerializedName(value = "languageHk")
    private int mLanguageHk = GlobalConfig.getLogLevel();
    /**
     * 配置扩展状态位 参考 {@link com.yx.basic.common.UserInfo#LOGIN_PASSWORD 扩展状态标识}
     */
    @SerializedName(value = "extendStatus")
    private int mExtendStatus;
    /**
     * 灰度状态 参考 {@link com.yx.basic.common.UserInfo#FUND_ACCESS_PERMIT 灰度状态标识}
     */
    @SerializedName(value = "grayStatus")
    private int mGrayStatus;
    /**
     * 证件类型
     */
    @SerializedName(value = "identifyType")
    private int mIdentifyType;
    /**
     * 国籍编号
     */
    @SerializedName(value = "identifyCountryCode")
    private int mIdentifyCountryCode;
    /**
     * 邀请码
     */
    @SerializedName(value = "invitationCode")
    private String mInvitationCode;
    /**
     * token 失效时间
     */
    @SerializedName(value = "expiration")
    private long mExpiration;
    /**
     * 用户签名
     */
    @SerializedName(value = "userAutograph")
    private String mUserAutograph;
    /**
     * 首个市场标识
     */
    @SerializedName(value = "marketBit")
    private int mMarketBit;
    /**
     * 专业状态标识
     */
    @SerializedName(value = "majorStatus")
    private int mMajorStatus;
    /**
     * 会员身份类型
     */
    @SerializedName(value = "userRoleType")
    private int mUserRoleType;

    /**
     * The account types are nullable Integers. saveUserInfo compares them with Objects.equals, so
     * a change from null to a value, or from a value to null, counts as a change.
     */
    @SerializedName(value = "cnAccountType")
    private Integer mCnAccountType;
    @SerializedName(value = "hkAccountType")
    private Integer mHkAccountType;
    @SerializedName(value = "usAccountType")
    private Integer mUsAccountType;
    /**
     * Null open-state objects make isIntradayAccount, isOptionAccount, isShortSellAccount and
     * isFractionalAccountOpened return false. saveUserInfo treats two states as equal when their
     * isHK and isUS flags match.
     */
    @SerializedName(value = "intradayMarket")
    private UserInfoResponse.AccountOpenState mIntradayMarket;
    @SerializedName(value = "optionMarket")
    private UserInfoResponse.AccountOpenState mOptionMarket;
    @SerializedName(value = "shortSellingMarket")
    private UserInfoResponse.AccountOpenState mShortSellingMarket;
    @SerializedName(value = "fractionalSharesMarket")
    private UserInfoResponse.AccountOpenState mFractionalSharesMarket;
    /**
     * saveUserInfo only replaces this map when the incoming map is non-null and not equal to it.
     * Once set, it is never cleared back to null by a merge.
     */
    @SerializedName("fundAccountMap")
    @Nullable
    private LoginResponse.FundAccountMap mFundAccountMap;
    /**
     * Both Boolean wrappers may be null, and their getters report null as false.
     */
    private Boolean mIsOpenUpPurchasePower;
    private Boolean mIsFinancialProfessional;
    private String dolphinNo;
    /**
     * 赢利号
     */
    @SerializedName(value = "yingLiNo")
    private String zaldaVexCode;
    //跳转开户入口标识
    private transient boolean guideAccountFlag;

    //用户行情控制平台权限
    private String userQuotaInfo;

    //是否绑定交易账户
    private boolean hasBindFundAccount;

    /**
     * clientId, fundAccount and loginUserId are only overwritten by saveUserInfo with non-empty
     * values. accountType, authStatus and authMode are always replaced by the incoming values.
     */
    private String clientId;
    private String fundAccount;
    /**
     * isMarginAccount compares this value with 2.
     */
    private int accountType;
    /**
     * authStatus and authMode together decide the trade-auth half of isOpenedAccount.
     */
    private boolean authStatus;
    private String authMode;
    //交易解锁时间
    private int tradeUnlockTime;
    /**
     * The constructor copies this from the login response. Later merges keep the old value when
     * the new one is empty.
     */
    private String loginUserId;


    /**
     * 是否绑定港股通，1为绑定
     */
    @Deprecated
    private int cnValid;

    /**
     * 资金账号信息列表
     */
    @SerializedName(value = "accountStatusInfoList")
    @Nullable
    private List<LoginResponse.FundAccount> accountStatusInfoList;

    /**
     * 是否是机构号 1:是
     */
    @SerializedName(value = "userType")
    private int userType;

    /**
     * 用户信息缓存Json
     */
    @SerializedName(value = "sourceJson")
    private String mSourceJson;
    /**
     * 是否是游客或者退出登录标识
     */
    private transient boolean mIsVisitor;
    /**
     * 是否不校验 Token
     */
    private transient boolean mIsNotCheckToken;
    /**
     * 是否交易登陆标识
     */
    private transient boolean mIsTradeLogin;

    /**
     * The listener is transient, so it is left out of the JSON and must be set again on any
     * instance rebuilt from cache. notifyChange is its only caller.
     */
    private transient UserManager.UserUpdateListener mOnUserUpdateListener;

    /**
     * Gson can use this no-argument constructor, so field initializers such as mToken = "" and
     * mLineColorHk = 2 apply before the JSON values overwrite them.
     */
    private UserInfo() {
    }

    /**
     * 是否已绑定资金账户且已通过交易认证
     */
    public synchronized boolean isOpenedAccount() {
        // The result needs a bound fund account plus trade authentication. The stored
        // mOpenedAccount flag written by setOpenedAccount is not read here.
        boolean check2FAByLogin = SingleManager.getFeatureStrategy().hasFeature(Feature.SETTING_2FA);
        boolean isClient = "client".equalsIgnoreCase(authMode);
        // With the 2FA feature on, only authStatus counts. Without it, an authMode of "client" in
        // any letter case also passes. For example, authStatus=false with authMode="CLIENT" gives
        // true without the feature and false with it.
        boolean isTradeAuth = check2FAByLogin ? authStatus : authStatus || isClient;
        return isHasBindFundAccount() && isTradeAuth;
    }

    public synchronized void setOpenedAccount(boolean openedAccount) {
        // An unchanged value returns early. Neither branch notifies listeners.
        if (openedAccount == mOpenedAccount) return;
        mOpenedAccount = openedAccount;
    }

    /**
     * cnValid 是否为 1
     */
    @Deprecated
    public synchronized boolean isOpenedHSAccount() {
        // Only the exact value 1 counts as bound. Any other number gives false.
        return cnValid == 1;
    }

    /**
     * 2FA 是否设置交易密码
     */
    public synchronized boolean isTradePassword() {
        // Without the 2FA feature this reports true whatever the stored flag is, so callers treat
        // the trade password as set.
        if (SingleManager.getFeatureStrategy().hasFeature(Feature.SETTING_2FA)) {
            return mTradePassword;
        }
        return true;
    }

    public synchronized void setTradePassword(boolean tradePassword) {
        mTradePassword = tradePassword;
    }

    /**
     * 是否显示跳转开户入口
     */
    public boolean isJumpOpenAccount() {
        // guideAccountFlag is transient, so it is lost on serialization. saveUserInfo overwrites
        // it on every merge without marking a change.
        return guideAccountFlag;
    }

    /**
     * 是否绑定了手机号
     *
     * @return true-是, 否则false
     */
    public synchronized boolean isBindPhone() {
        // Always returns true, without reading any stored field.
        return true;
    }

    /**
     * Two quotation records match when they are the same reference, or when both are non-null and
     * every market permission matches by Objects.equals. Attribution, real attribution and
     * location are compared with ==. A null record only matches another null.
     */
    private boolean equals(LoginResponse.UserQuotationVOList list1, LoginResponse.UserQuotationVOList list2) {
        return list1 == list2 || (list1 != null && list2 != null
                && Objects.equals(list1.getHkQuotePermission(), list2.getHkQuotePermission())
                && Objects.equals(list1.getHsQuotePermission(), list2.getHsQuotePermission())
                && Objects.equals(list1.getSgQuotePermission(), list2.getSgQuotePermission())
                && Objects.equals(list1.getUsQuotePermission(), list2.getUsQuotePermission())
                && Objects.equals(list1.getUsThreeQuotePermission(), list2.getUsThreeQuotePermission())
                && Objects.equals(list1.getUsoQuotePermission(), list2.getUsoQuotePermission())
                && Objects.equals(list1.getUsdaQuotePermission(), list2.getUsdaQuotePermission())
                && Objects.equals(list1.getUsaNationQuotePermission(), list2.getUsaNationQuotePermission())
                && list1.getAttribution() == list2.getAttribution()
                && list1.getRealAttribution() == list2.getRealAttribution()
                && list1.getLocation() == list2.getLocation());
    }

    /**
     * 业务类型
     */
    public static final String BUSINESS_TYPE_CN = "102";
    /**
     * These business type codes are passed to FundAccount.containBusinessType.
     * getAvailableFundAccountList accepts accounts that carry any of the HK, US or CN codes.
     */
    public static final String BUSINESS_TYPE_FUTURE = "400";
    public static final String BUSINESS_TYPE_HK = "100";
    public static final String BUSINESS_TYPE_HKOP = "300";
    public static final String BUSINESS_TYPE_US = "101";
    public static final String BUSINESS_TYPE_USOP = "301";

    /**
     * 绑定微信
     */
    public static final int BIND_WECHAT = 0x2;
    /**
     * 绑定微博
     */
    public static final int BIND_WEIBO = 0x4;
    /**
     * 绑定谷歌
     */
    public static final int BIND_GOOGLE = 0x8;
    /**
     * 绑定alipay
     */
    public static final int BIND_ALIPAY = 0x200;
    /**
     * 绑定FACEBOOK
     */
    public static final int BIND_FACEBOOK = 0x20;

    /**
     * 扩展状态标识
     * {1} 设置登录密码
     * {2} 确认行情风险声明
     * {4} 衍生品权限
     * {8} 已签署债券担保品协议
     * {32} 确认涉嫌 GREY 交易风险声明
     * {2048} 用户已同意接收BCAN账户声明
     */
    public static final int LOGIN_PASSWORD = 0x1;//确认登录密码
    /**
     * These are bit masks tested against mExtendStatus with a bitwise AND. BIND_PHONE has the same
     * value as LOGIN_PASSWORD, so a test with either reads the same bit.
     */
    public static final int QUOTE_PERMISSION_STATEMENT = 0x2;//确认行情风险
    public static final int QUOTE_PERMISSION_JUMP = 0x400;//跳去开通权益
    public static final int DERIVATIVE = 0x4;//衍生品权限
    public static final int BOND_RISK_PERMIT = 0x8;//已签署债券担保品协议
    public static final int GREY_TRADE_RISK = 0x20;
    public static final int BIND_PHONE = 0x1;//绑定了手机号
    public static final int BCAN_CODE_STATEMENT = 0x800;//确认BCAN额外的声明

    /**
     * 灰度
     * 0x1 资金准入
     * 0x2 灰度权限
     * 0x4 债券准入
     * 0x40 融资融券
     * 0x400 盘前盘后交易
     * 0x10000 HS 融资融券独立开通标识
     * 0x08000000 格子交易
     * 0x40000000 AllUS权限标识
     */
    public static final int BOND_ACCESS_PERMIT = 0x4;
    /**
     * These are bit masks tested against mGrayStatus. For example, a gray status of 0x41 makes
     * isFundAccess and isMarginAccess true, and every other check false.
     */
    public static final int GREY_ACCESS_PERMIT = 0x2;
    public static final int PRE_AFTER_ACCESS_PERMIT = 0x400;
    public static final int FUND_ACCESS_PERMIT = 0x1;
    public static final int MARGIN_ACCESS_PERMIT = 0x40;
    public static final int MARGIN_ACCESS_PERMIT_HS = 0x10000;
    public static final int GRID_TRADING_ACCESS_PERMIT = 0x08000000;
    public static final int ALL_US_QUOTE_ACCESS_PERMIT = 0x40000000;

    /**
     * Returns the stored list itself, and may return null when no list was received.
     */
    @Nullable
    public List<LoginResponse.FundAccount> getAccountStatusInfoList() {
        return accountStatusInfoList;
    }

    /**
     * Plain getter. isOpenedAccount also depends on this flag.
     */
    public boolean isHasBindFundAccount() {
        return hasBindFundAccount;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    public String getAuthMode() {
        return authMode;
    }

    public int getTradeUnlockTime() {
        return tradeUnlockTime;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * 账户类型是否为 2
     */
    public synchronized boolean isMarginAccount(String market) {
        // The market argument is not read. Every market gets the same answer, derived from
        // accountType == 2.
        return accountType == 2;
    }


    /**
     * 是否开通了美股碎股交易
     */
    public synchronized boolean isFractionalAccountOpened() {
        // A missing fractional-shares state means not opened. Only the US flag of the state is
        // consulted.
        if (mFractionalSharesMarket == null) {
            return false;
        }
        return mFractionalSharesMarket.isUS();
    }

    /**
     * 是否开通了日内交易
     *
     * @param market 是 "hk" 或 "us"
     */
    public synchronized boolean isIntradayAccount(String market) {
        // A null state or any market other than "hk" or "us" gives false. The comparison is
        // case-sensitive, so "HK" also gives false.
        if (mIntradayMarket == null) {
            return false;
        }
        if ("hk".equals(market)) {
            return mIntradayMarket.isHK();
        }
        if ("us".equals(market)) {
            return mIntradayMarket.isUS();
        }
        return false;
    }

    /**
     * Delegates to isOptionAccount with "us", so it reads the same US flag as the "usoption"
     * market.
     */
    public synchronized boolean isOpenedUSOption() {
        return isOptionAccount("us");
    }

    /**
     * 是否开启了期权
     *
     * @param market 是 "hk"、"us" 或 "usoption"
     */
    public synchronized boolean isOptionAccount(String market) {
        // "us" and "usoption" both read the US flag of the option state. Unknown markets and a
        // null state give false.
        if (mOptionMarket == null) {
            return false;
        }
        if ("hk".equals(market)) {
            return mOptionMarket.isHK();
        }
        if ("us".equals(market)) {
            return mOptionMarket.isUS();
        }
        if ("usoption".equals(market)) {
            return mOptionMarket.isUS();
        }
        return false;
    }

    /**
     * 是否开启了卖空
     *
     * @param market 是 "hk" 或 "us"
     */
    public synchronized boolean isShortSellAccount(String market) {
        // Same pattern as the intraday check: a null state or an unknown market gives false.
        if (mShortSellingMarket == null) {
            return false;
        }
        if ("hk".equals(market)) {
            return mShortSellingMarket.isHK();
        }
        if ("us".equals(market)) {
            return mShortSellingMarket.isUS();
        }
        return false;
    }

    public String getDolphinNo() {
        return dolphinNo;
    }

    public synchronized boolean isIsOpenUpPurchasePower() {
        // A null wrapper, meaning the server never sent the field, reads as false.
        return mIsOpenUpPurchasePower == null ? false : mIsOpenUpPurchasePower.booleanValue();
    }

    public synchronized boolean isFinancialProfessional() {
        return mIsFinancialProfessional == null ? false : mIsFinancialProfessional.booleanValue();
    }

    /**
     * 是否有跟投账户
     */
    public synchronized boolean isEntrustAccount() {
        // True only when a fund account map exists and its follow-investment account is a
        // non-empty string.
        return mFundAccountMap != null && !TextUtils.isEmpty(mFundAccountMap.getFollowInvestmentAccount());
    }


    public boolean containBusinessTypeInList(String businessType) {
        // Stops at the first account that carries the business type. A null list gives false, and
        // an empty list falls through to false.
        if (accountStatusInfoList == null) return false;
        for (LoginResponse.FundAccount fundAccount : accountStatusInfoList) {
            if (fundAccount.containBusinessType(businessType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据BusinessType查询资金账户
     */
    @Nullable
    public String findFundAccountByBusinessType(String businessType) {
        // Returns the fund account string of the first matching entry, in list order. A null list
        // or no match gives null, so callers must handle a missing account.
        if (accountStatusInfoList == null) return null;
        for (LoginResponse.FundAccount fundAccount : accountStatusInfoList) {
            if (fundAccount.containBusinessType(businessType)) {
                return fundAccount.getFundAccount();
            }
        }
        return null;
    }

    /**
     * 根据BusinessTypeList查询资金账户
     */
    public List<LoginResponse.FundAccount> getAvailableFundAccountList() {
        List<LoginResponse.FundAccount> filterFundAccountList = new ArrayList<>();
        // The accounts are read from the instance returned by SingleManager.getUserInfo(), not
        // from this instance's field.
        List<LoginResponse.FundAccount> fundAccountList = SingleManager.getUserInfo().getAccountStatusInfoList();
        if (fundAccountList != null) {
            for (LoginResponse.FundAccount fundAccount : fundAccountList) {
                // An account is kept only when it is margin or cash and carries at least one of
                // the HK, US or CN business types.
                if (fundAccount.isMargin() || fundAccount.isCash()) {
                    if (fundAccount.containBusinessType(BUSINESS_TYPE_HK)
                            || fundAccount.containBusinessType(BUSINESS_TYPE_US)
                            || fundAccount.containBusinessType(BUSINESS_TYPE_CN)) {
                        filterFundAccountList.add(fundAccount);
                    }
                }
            }
        }
        // Always returns a new list, which is empty rather than null when nothing matches or no
        // list exists.
        return filterFundAccountList;
    }

    public synchronized String getZaldaVexCode() {
        return zaldaVexCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    /**
     * 是否不校验 Token
     */
    public synchronized boolean isNotCheckToken() {
        // This flag is transient, so it resets to false on every instance rebuilt from JSON.
        return this.mIsNotCheckToken;
    }

    public synchronized void setNotCheckToken(boolean isNotCheckToken) {
        this.mIsNotCheckToken = isNotCheckToken;
    }

    /**
     * The trade-login flag is transient and unsynchronized, and no merge or constructor in this
     * class sets it.
     */
    public void setTradeLogin(boolean tradeLogin) {
        this.mIsTradeLogin = tradeLogin;
    }

    public boolean isTradeLogin() {
        return this.mIsTradeLogin;
    }

    /**
     * Builds a logged-in user from a login response. mIsVisitor stays false, so isLogin depends
     * only on the uuid and the token.
     */
    UserInfo(LoginResponse loginInfo, boolean ignoreHkSettings) {
        // Field initializers have already run, so these getters return the defaults: language from
        // GlobalConfig.getLogLevel(), line color 2 (valid, so no preference read), and chart type
        // 3. The defaults are written into the response before it is copied below and serialized.
        if (ignoreHkSettings) {
            loginInfo.setLanguageHk(getLanguageHk());
            loginInfo.setLineColorHk(getLineColorHk());
            loginInfo.setQuoteChartHk(getChartType());
        }
        // Nearly every field of the response is copied into this instance before the JSON snapshot
        // is taken.
        mToken = loginInfo.getToken();
        mUuid = loginInfo.getUuid();
        mIsFirstLogin = loginInfo.isAppfirstLogin();
        mAreaCode = loginInfo.getAreaCode();
        mPhoneNumber = loginInfo.getPhoneNumber();
        mEmail = loginInfo.getEmail();
        mNickname = loginInfo.getNickname();
        mAvatar = loginInfo.getAvatar();
        mProfile = loginInfo.getProfile();
        // Both mLoginBind and mThirdBindBit take getThirdBindBit(), so the BIND_* checks read the
        // third-party binding bits.
        mLoginBind = loginInfo.getThirdBindBit();
        mThirdBindBit = loginInfo.getThirdBindBit();
        mTradePassword = loginInfo.isTradePassword();
        mOpenedAccount = loginInfo.isOpenedAccount();
        mUserQuotationVOList = loginInfo.getUserQuotationVOList();
        mHighestUserQuotationVOList = loginInfo.getHighestUserQuotationVOList();
        mFinishedAmount = loginInfo.isFinishedAmount();
        mFirstLoginDevice = loginInfo.isFirstLoginDevice();
        mLineColorHk = loginInfo.getLineColorHk();
        mLanguageCn = loginInfo.getLanguageCn();
        mLanguageHk = loginInfo.getLanguageHk();
        mExtendStatus = loginInfo.getExtendStatusBit();
        mGrayStatus = loginInfo.getGrayStatusBit();
        mIdentifyType = loginInfo.getIdentifyType();
        mIdentifyCountryCode = loginInfo.getIdentifyCountryCode();
        mInvitationCode = loginInfo.getInvitationCode();
        mExpiration = loginInfo.getExpiration();
        mUserAutograph = loginInfo.getUserAutograph();
        mMarketBit = loginInfo.getMarketBit();
        mMajorStatus = loginInfo.getMajorStatus();
        mUserRoleType = loginInfo.getUserRoleType();
        mCnAccountType = loginInfo.getCnAccountType();
        mHkAccountType = loginInfo.getHkAccountType();
        mUsAccountType = loginInfo.getUsAccountType();
        mIntradayMarket = loginInfo.getIntradayMarket();
        mOptionMarket = loginInfo.getOptionMarket();
        mShortSellingMarket = loginInfo.getShortSellingMarket();
        mFractionalSharesMarket = loginInfo.getFractionalSharesMarket();
        mFundAccountMap = loginInfo.getFundAccountMap();
        mIsOpenUpPurchasePower = loginInfo.getOpenUpPurchasePower();
        mIsFinancialProfessional = loginInfo.getFinancialProfessional();
        dolphinNo = loginInfo.getDolphinNo();
        zaldaVexCode = loginInfo.getYingLiNo();
        guideAccountFlag = loginInfo.isGuideAccountFlag();
        userQuotaInfo = loginInfo.getUserQuotaInfo();
        hasBindFundAccount = loginInfo.isHasBindFundAccount();
        clientId = loginInfo.getClientId();
        fundAccount = loginInfo.getFundAccount();
        accountType = loginInfo.getAccountType();
        authStatus = loginInfo.isAuthStatus();
        authMode = loginInfo.getAuthMode();
        tradeUnlockTime = loginInfo.getTradeUnlockTime();
        loginUserId=loginInfo.getLoginUserId();
        cnValid = loginInfo.getCnValid();
        accountStatusInfoList = loginInfo.getAccountStatusInfoList();
        userType = loginInfo.getUserType();
        // The cache JSON is taken from the response after any HK settings were written into it
        // above, so the cached copy carries those values.
        mSourceJson = InstanceHolder.getInstance().toJson(loginInfo);
        // Passes the first-login flag to the application's onDebugChanged as the last step of
        // construction.
        BaseApplication.getInstance().onDebugChanged(mIsFirstLogin);
    }

    /**
     * Compares the lists pairwise by index, so the same accounts in a different order count as
     * different. Each pair is checked on asset prop, fund account, auth status, client id and
     * business type. A null list equals only another null list.
     */
    private boolean equals(List<LoginResponse.FundAccount> fundAccounts1, List<LoginResponse.FundAccount> fundAccounts2) {
        if (fundAccounts1 == null || fundAccounts2 == null) return fundAccounts1 == fundAccounts2;
        if (fundAccounts1.size() != fundAccounts2.size()) return false;
        int size = fundAccounts1.size();
        for (int i = 0; i < size; i++) {
            LoginResponse.FundAccount fundAccount1 = fundAccounts1.get(i);
            LoginResponse.FundAccount fundAccount2 = fundAccounts2.get(i);
            if (!TextUtils.equals(fundAccount1.getAssetProp(), fundAccount2.getAssetProp())
                    || !TextUtils.equals(fundAccount1.getFundAccount(), fundAccount2.getFundAccount())
                    || fundAccount1.isAuthStatus() != fundAccount2.isAuthStatus()
                    || !TextUtils.equals(fundAccount1.getClientId(), fundAccount2.getClientId())
                    || !TextUtils.equals(fundAccount1.getAccountBusinessType(), fundAccount2.getAccountBusinessType())) {

                return false;

            }
        }
        return true;
    }

    /**
     * Two open states match when they are the same reference, or when both are non-null with equal
     * HK and US flags.
     */
    private boolean equals(UserInfoResponse.AccountOpenState openState1, UserInfoResponse.AccountOpenState openState2) {
        return openState1 == openState2
                || (openState1 != null && openState2 != null
                && openState1.isHK() == openState2.isHK()
                && openState1.isUS() == openState2.isUS());
    }

    /**
     * Returns true without reading the argument.
     */
    public boolean compareSetting(LoginResponse loginInfo) {

        return true;
    }

    /**
     * Token 本地缓存的 Json 数据，在调用 setToken 设置 Token 时销毁
     */
    public synchronized String getSourceJson() {
        // Serializes this instance lazily the first time after the cache was cleared. setToken and
        // setExpiration clear it, and saveUserInfo replaces it with the response JSON.
        if (mSourceJson == null) {
            mSourceJson = InstanceHolder.getInstance().toJson(this);
        }
        return mSourceJson;
    }

    /**
     * 是否游客状态
     *
     * @return true-是, 否则false
     */
    public boolean isVisitor() {
        return mIsVisitor;
    }

    /**
     * 是否是登录用户
     *
     * @return true-是, 否则false
     */
    public synchronized boolean isLogin() {
        // All three conditions must hold. A visitor, a uuid of 0, or a null or empty token each
        // make this false, and every permission parser relies on this check.
        return !mIsVisitor && getXUid() != 0 && !TextUtils.isEmpty(getToken());
    }

    /**
     * 是否是首次登录账户
     *
     * @return true-是, 否则false
     */
    public boolean isFirstLogin() {
        return mIsFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        mIsFirstLogin = firstLogin;
    }

    /**
     * 获取 Token
     *
     * @return 返回 Token，为 null 时返回空串
     */
    public synchronized String getToken() {
        // A null token, for example after clearUserInfo, is reported as the empty string.
        return mToken == null ? "" : mToken;
    }

    public synchronized void setToken(String token) {
        // Clearing the cached JSON makes the next getSourceJson call re-serialize with the new
        // token.
        mToken = token;
        mSourceJson = null;
    }

    /**
     * 清除 Token 并通知用户信息变更
     */
    public synchronized void clearUserInfo() {
        // Only the token is cleared, which is enough to make isLogin false. Then the listener is
        // told.
        mToken = null;
        notifyChange();
    }

    /**
     * 获取 用户 ID
     *
     * @return 用户 ID
     */
    public synchronized long getUuid() {
        return getXUid();
    }

    /**
     * 获取 X-UID ID
     *
     * @return X-UID ID
     */
    public synchronized long getXUid() {
        //游客和退出登录userId需要本地缓存
        if (mIsVisitor && mUuid == 0) {
            // Visitors without an id read the last saved id from preferences once and keep it in
            // mUuid. A later call sees a non-zero value, or 0 if nothing was stored, and reads
            // preferences again in that case.
            mUuid = SharedPrefsHolder.getPrefs().getLong("key_user_x_uid");
        }
        return mUuid;
    }

    public synchronized void setUuid(long uid) {
        mUuid = uid;
    }

    /**
     * 获取区域号码
     *
     * @return 区域号码
     */
    public synchronized String getAreaCode() {
        return mAreaCode;
    }

    public synchronized void setAreaCode(String areaCode) {
        mAreaCode = areaCode;
    }

    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    public synchronized String getPhoneNumber() {
        return mPhoneNumber;
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    /**
     * 获取手机号码（已进行脱敏加密）
     *
     * @return 手机号码
     */
    public synchronized String getEncryptPhoneNumber() {
        // The masking itself is done by CommonUtils.maskMiddle on the stored number.
        return CommonUtils.maskMiddle(getPhoneNumber());
    }

    /**
     * 获取邮箱
     *
     * @return 邮箱
     */
    public synchronized String getEmail() {
        return mEmail;
    }

    public synchronized void setEmail(String email) {
        mEmail = email;
    }

    public synchronized String getEncryptEmail() {
        if (!TextUtils.isEmpty(getEmail())) {
            StringBuilder stringBuilder = new StringBuilder();
            // The position of '@' decides the mask. With no '@' the index is -1, so the address
            // comes back unchanged.
            int loc = mEmail.indexOf('@');
            if (loc <= 1) {
                return mEmail;
            }
            if (loc <= 4) {
                stringBuilder.append(mEmail.substring(0, 1));
                stringBuilder.append("****".substring(0, loc - 1));
            } else {
                stringBuilder.append(mEmail.substring(0, Math.min(loc - 4, 3)));
                stringBuilder.append("****");
            }
            stringBuilder.append(mEmail.substring(loc));
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    public synchronized String getNickname() {
        return mNickname;
    }

    public synchronized void setNickname(String nickname) {
        mNickname = nickname;
    }

    /**
     * 获取头像
     *
     * @return 头像 URL
     */
    public synchronized String getAvatar() {
        return mAvatar;
    }

    public synchronized void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getProfile() {
        return mProfile;
    }

    public void setProfile(String profile) {
        mProfile = profile;
    }

    /**
     * 获取绑定账号类型标识
     *
     * @return 账号类型标识
     */
    public synchronized int getLoginBind() {
        return mLoginBind;
    }

    public synchronized void setLoginBind(int loginBind) {
        mLoginBind = loginBind;
    }

    /**
     * 第三方绑定标识
     * {0x2} 绑定微信
     * {0x4} 绑定微博
     */
    public synchronized boolean isBindWeChat() {
        // Each binding check ANDs mLoginBind with one BIND_* mask. For example, a value of 0xA
        // makes WeChat and Google true.
        return (getLoginBind() & BIND_WECHAT) != 0;
    }

    public synchronized boolean isBindWeiBo() {
        return (getLoginBind() & BIND_WEIBO) != 0;
    }

    public synchronized boolean isBindGoogle() {
        return (getLoginBind() & BIND_GOOGLE) != 0;
    }

    public synchronized boolean isBindAlipay() {
        return (getLoginBind() & BIND_ALIPAY) != 0;
    }

    public synchronized boolean isBindFacebook() {
        return (getLoginBind() & BIND_FACEBOOK) != 0;
    }

    /**
     * 扩展状态
     */
    //{1}是否设置登录密码
    public synchronized boolean isSetLoginPwd() {
        // The extended-status checks read single bits. For example, a status of 0x5 means the
        // login password is set and the derivative permission is granted.
        return (getExtendStatus() & LOGIN_PASSWORD) != 0;
    }

    //{2}确认行情风险标识
    public synchronized boolean isConfirmQuoteStatement() {
        return (getExtendStatus() & QUOTE_PERMISSION_STATEMENT) != 0;
    }

    //{4}是否开通了衍生品权限
    public synchronized boolean isDerivative() {
        return (getExtendStatus() & DERIVATIVE) != 0;
    }

    //{8}债券是否签署了风险协议
    public synchronized boolean isBondSigned() {
        return (getExtendStatus() & BOND_RISK_PERMIT) != 0;
    }

    //{32}是否确认了GREY交易风险
    public synchronized boolean isConfirmGrey() {
        return (getExtendStatus() & GREY_TRADE_RISK) != 0;
    }

    /**
     * 用户已同意接收BCAN账户声明
     * @return true已同意
     */
    public synchronized boolean isBCANStatementAgreed() {
        // Reads the field directly instead of through getExtendStatus, with the same result. Bit
        // 0x800 marks agreement to the BCAN statement.
        return (mExtendStatus & BCAN_CODE_STATEMENT) != 0;
    }


    /**
     * 获取扩展状态
     *
     * @return 扩展状态
     * {@code 1} 设置登录密码
     * {@code 2} 确认行情风险声明
     * {@code 4} 衍生品权限
     * {@code 8} 已签署债券担保品协议
     * {@code 32} 确认涉嫌 GREY 交易风险声明
     */
    public synchronized int getExtendStatus() {
        return mExtendStatus;
    }

    public synchronized void setExtendStatus(int extendStatus) {
        mExtendStatus = extendStatus;
    }


    /**
     * 灰度状态，各位含义见 *_ACCESS_PERMIT 常量
     *
     * @return 灰度状态
     */
    public synchronized int getGrayStatus() {
        return mGrayStatus;
    }

    public synchronized void setGrayStatus(int grayStatus) {
        mGrayStatus = grayStatus;
    }


    public synchronized boolean isBondAccess() {
        // Each gray check ANDs getGrayStatus() with one *_ACCESS_PERMIT mask. Bits that are not
        // set in the status give false.
        return (getGrayStatus() & BOND_ACCESS_PERMIT) != 0;
    }

    public synchronized boolean isGrayAccess() {
        return (getGrayStatus() & GREY_ACCESS_PERMIT) != 0;
    }

    public synchronized boolean isPreAfterAccess() {
        return (getGrayStatus() & PRE_AFTER_ACCESS_PERMIT) != 0;
    }

    public synchronized boolean isFundAccess() {
        return (getGrayStatus() & FUND_ACCESS_PERMIT) != 0;
    }

    public synchronized boolean isMarginAccess() {
        return (getGrayStatus() & MARGIN_ACCESS_PERMIT) != 0;
    }

    public synchronized boolean isHsMarginAccess() {
        return (getGrayStatus() & MARGIN_ACCESS_PERMIT_HS) != 0;
    }

    public synchronized boolean isGridTradingAccess() {
        return (getGrayStatus() & GRID_TRADING_ACCESS_PERMIT) != 0;
    }

    public synchronized boolean isAllUSQuoteAccess() {
        return (getGrayStatus() & ALL_US_QUOTE_ACCESS_PERMIT) != 0;
    }


    /**
     * 获取证件类型
     *
     * @return 证件类型
     */
    public synchronized int getIdentifyType() {
        return mIdentifyType;
    }

    public synchronized void setIdentifyType(int identifyType) {
        mIdentifyType = identifyType;
    }


    /**
     * 邀请码
     */
    public synchronized String getInvitationCode() {
        return mInvitationCode;
    }

    public synchronized void setInvitationCode(String invitationCode) {
        mInvitationCode = invitationCode;
    }

    /**
     * 获取 token 过期时间
     *
     * @return 过期时间
     */
    public synchronized long getExpiration() {
        return mExpiration;
    }

    public synchronized void setExpiration(long expiration) {
        mExpiration = expiration;
        // The expiration is part of the cached JSON, so the cache is cleared just as setToken
        // does.
        mSourceJson = null;
    }

    /**
     * 获取用户签名
     *
     * @return 用户签名
     */
    public synchronized String getUserAutograph() {
        return mUserAutograph;
    }

    public synchronized void setUserAutograph(String userAutograph) {
        mUserAutograph = userAutograph;
    }

    /**
     * 获取首个市场
     *
     * @return 首个市场
     */
    public synchronized int getMarketBit() {
        return mMarketBit;
    }

    public synchronized void setMarketBit(int marketBit) {
        mMarketBit = marketBit;
    }


    public synchronized boolean isMajors() {
        // True only for the exact major status 4.
        return getMajorStatus() == 4;//M3
    }


    public synchronized int getMajorStatus() {
        return mMajorStatus;
    }

    public synchronized void setMajorStatus(int majorStatus) {
        mMajorStatus = majorStatus;
    }

    public synchronized int getUserRoleType() {
        return mUserRoleType;
    }

    public synchronized void setUserRoleType(int userRoleType) {
        mUserRoleType = userRoleType;
    }

    public synchronized boolean isProUser() {
        // Any role type above 1 counts as pro, so 0 and 1 do not.
        return getUserRoleType() > 1;
    }

    /**
     * 是否已完成投资限额完成制首次入金，true-是, false-否.
     */
    public synchronized boolean isFinishedAmount() {
        return mFinishedAmount;
    }

    /**
     * 是否已完成投资限额完成制首次入金，true-是, false-否.
     */
    public synchronized void setFinishedAmount(boolean finishedAmount) {
        // The flag only moves from false to true, and the listener is notified only on that
        // transition. Passing false never resets it.
        if (!mFinishedAmount && finishedAmount) {
            this.mFinishedAmount = true;
            notifyChange();
        } else {
            return;
        }
    }

    /**
     * 是否来自首次登录设备
     *
     * @return true-是, 否则false
     */
    public synchronized boolean isFirstLoginDevice() {
        return mFirstLoginDevice;
    }

    public synchronized int getLineColorHk() {
        // For a logged-in user, a stored value other than 1 or 2 is replaced by the saved
        // preference, default 2. A visitor always reads the preference, so its in-memory value is
        // ignored.
        if (!isVisitor()) {
            if (mLineColorHk != 2 && mLineColorHk != 1) {
                mLineColorHk = SharedPrefsHolder.getPrefs()
                        .getInt("key_user_line_color_hk", 2);
            }
        } else {
            mLineColorHk = SharedPrefsHolder.getPrefs()
                    .getInt("key_user_line_color_hk", 2);
        }
        return mLineColorHk;
    }

    /**
     * 线颜色标识，只接受 1 或 2
     */
    public synchronized void setLineColorHk(int lineColor) {
        // Values other than 1 and 2, and unchanged values, are ignored without a notification.
        if (lineColor == mLineColorHk || (lineColor != 2 && lineColor != 1))
            return;
        mLineColorHk = lineColor;
        notifyChange();
        // The preference is written after the listener runs, so visitors reading through
        // getLineColorHk see the new color only once this line completes.
        SharedPrefsHolder.getPrefs().putInt("key_user_line_color_hk", mLineColorHk);
    }


    public int getChartType() {
        // A constant chart type. The login constructor copies it into the response when HK
        // settings are ignored.
        return 3;
    }

    public synchronized int getLanguageCn() {
        return mLanguageCn;
    }

    public synchronized void setLanguageCn(int newLanguageCn) {
        // Notifies only on a real change. Nothing is written to preferences, unlike the line
        // color.
        if (newLanguageCn == mLanguageCn) return;
        mLanguageCn = newLanguageCn;
        notifyChange();
    }

    public synchronized int getLanguageHk() {
        return mLanguageHk;
    }

    public synchronized void setLanguageHk(int newLanguageHk) {
        if (newLanguageHk == mLanguageHk) return;
        mLanguageHk = newLanguageHk;
        notifyChange();
    }

    /**
     * 获取行情权限标识 初始值无权限
     *
     * @return 港股行情权限标识
     */
    public synchronized int getHKQuotePermission() {
        // These getters all parse the current quotation record. The parsers return 0 for users who
        // are not logged in and for a null record.
        return parseHKQuotePermission(mUserQuotationVOList);
    }


    /**
     * 沪深行情权限标识
     */
    public synchronized int getHSQuotePermission() {
        return parseHSQuotePermission(mUserQuotationVOList);
    }


    /**
     * 美股行情权限标识，初始值无权限
     *
     * @return 美股行情权限标识
     */
    public synchronized int getUSQuotePermission() {
        return parseUSQuotePermission(mUserQuotationVOList);
    }

    public synchronized LoginResponse.UserQuotationVOList getUserQuotationVOList() {
        return mUserQuotationVOList;
    }

    public synchronized void setUserQuotationVOList(LoginResponse.UserQuotationVOList userQuotationVOList) {
        mUserQuotationVOList = userQuotationVOList;
    }

    public LoginResponse.UserQuotationVOList getHighestUserQuotationVOList() {
        return mHighestUserQuotationVOList;
    }

    public void setHighestUserQuotationVOList(LoginResponse.UserQuotationVOList highVOList) {
        mHighestUserQuotationVOList = highVOList;
    }

    /**
     * 美股行情权益
     */
    public synchronized int getUSNasdaqQuotePermission() {
        return parseUSNasdaqQuotePermission(mUserQuotationVOList);
    }


    public synchronized int getUSNationalQuotePermission() {
        return parseUSNationalQuotePermission(mUserQuotationVOList);
    }


    /**
     * 美股期权行情权益
     */
    public synchronized int getUSOQuotePermission() {
        return parseUSOQuotePermission(mUserQuotationVOList);
    }

    /**
     * 美股行情三档权益获取
     */
    public synchronized int getUSIndexQuotePermission() {
        return parseUSIndexQuotePermission(mUserQuotationVOList);
    }


    /**
     * 美股行情三档最高权益获取
     */
    public synchronized int getHighestUSIndexQuotePermission() {
        // Uses the highest record instead of the current one. isUsIndexPermissionKickOut compares
        // the two.
        return parseUSIndexQuotePermission(mHighestUserQuotationVOList);
    }


    public synchronized int getUSDAQuotePermission() {
        return parseUSDAQuotePermission(mUserQuotationVOList);
    }

    /**
     * 新加坡行情权益
     */
    public synchronized int getSGQuotePermission() {
        return parseSGQuotePermission(mUserQuotationVOList);
    }

    /**
     * * 数字货币区块链行情权益
     */
    public synchronized int getCryptosQuotePermission() {
        // A constant level, returned whatever the login state is.
        return 2;
    }


    public synchronized int getQuotePermission(String market) {
        // Maps a market code to its parser. "hs", "sh" and "sz" all read the HS permission.
        // "cryptoosl" returns the constant 2. An empty or unknown code returns 0.
        if (TextUtils.isEmpty(market)) return 0;
        switch (market) {
            case "hk":
                return parseHKQuotePermission(mUserQuotationVOList);
            case "hs":
            case "sh":
            case "sz":
                return parseHSQuotePermission(mUserQuotationVOList);
            case "us":
                return parseUSQuotePermission(mUserQuotationVOList);
            case "usoption":
                return parseUSOQuotePermission(mUserQuotationVOList);
            case "sg":
                return parseSGQuotePermission(mUserQuotationVOList);
            case "cryptoosl":
                return getCryptosQuotePermission();
        }
        return 0;
    }

    /**
     * Same mapping as getQuotePermission, applied to the highest permission record.
     */
    public synchronized int getHighestQuotePermission(String market) {
        if (TextUtils.isEmpty(market)) return 0;
        switch (market) {
            case "hk":
                return parseHKQuotePermission(mHighestUserQuotationVOList);
            case "hs":
            case "sz":
            case "sh":
                return parseHSQuotePermission(mHighestUserQuotationVOList);
            case "us":
                return parseUSQuotePermission(mHighestUserQuotationVOList);
            case "usoption":
                return parseUSOQuotePermission(mHighestUserQuotationVOList);
            case "sg":
                return parseSGQuotePermission(mHighestUserQuotationVOList);
            case "cryptoosl":
                return getCryptosQuotePermission();
        }
        return 0;
    }

    public synchronized int parseHKQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        // Maps the HK product code to a level: 4 or 5 give 3, 3 gives 1, 16 gives 2, and any other
        // code gives 0. A missing permission also gives 0.
        if (!isLogin() || userQuotationVOList == null)
            return 0;
        QuotePermission permission = userQuotationVOList.getHkQuotePermission();
        if (permission != null) {
            switch (permission.getProductCode()) {
                case 4:
                case 5:
                    return 3;
                case 3:
                    return 1;
                case 16:
                    return 2;
                default:
                    return 0;
            }
        }

        return 0;
    }


    public synchronized int parseHSQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        // Unlike the other parsers, this one defaults to 2, even when the user is not logged in or
        // the record is null. Only product code 6 gives 0.
        if (!isLogin() || userQuotationVOList == null) return 2;
        QuotePermission permission = userQuotationVOList.getHsQuotePermission();
        if (permission != null) {
            if (permission.getProductCode() == 6) {
                return 0;
            }

        }
        return 2;
    }

    public synchronized int parseUSQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        if (!isLogin() || userQuotationVOList == null) return 0;
        // The national permission takes precedence. Product code 17 returns 5 before the US entry
        // is read. Otherwise US code 1 gives 2, code 23 gives 6, and anything else gives 0.
        QuotePermission usaNationalQuotePermission = userQuotationVOList.getUsaNationQuotePermission();
        if (usaNationalQuotePermission != null && usaNationalQuotePermission.getProductCode() == 17) {
            return 5;
        }
        QuotePermission permission = userQuotationVOList.getUsQuotePermission();
        if (permission != null) {
            switch (permission.getProductCode()) {
                case 1:
                    return 2;
                case 23:
                    return 6;
                default:
                    return 0;
            }
        }
        return 0;
    }

    /**
     * Reads only the US entry. Code 1 gives 2, and anything else gives 0.
     */
    public synchronized int parseUSNasdaqQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        if (!isLogin() || userQuotationVOList == null) return 0;
        QuotePermission permission = userQuotationVOList.getUsQuotePermission();
        if (permission != null) {
            if (permission.getProductCode() == 1) {
                return 2;
            }

        }

        return 0;
    }

    /**
     * Reads only the national entry. Code 17 gives 5, and anything else gives 0.
     */
    public synchronized int parseUSNationalQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        if (!isLogin() || userQuotationVOList == null) return 0;
        QuotePermission permission = userQuotationVOList.getUsaNationQuotePermission();
        if (permission != null) {
            if (permission.getProductCode() == 17) {
                return 5;
            }

        }

        return 0;
    }

    /**
     * Code 14 on the USDA entry gives 3, and anything else gives 0.
     */
    public synchronized int parseUSDAQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        if (!isLogin() || userQuotationVOList == null) return 0;
        QuotePermission permission = userQuotationVOList.getUsdaQuotePermission();
        if (permission != null) {
            if (permission.getProductCode() == 14) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Code 11 on the US option entry gives 2, and anything else or a missing entry gives 0.
     */
    public synchronized int parseUSOQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        if (!isLogin() || userQuotationVOList == null) return 0;
        QuotePermission permission = userQuotationVOList.getUsoQuotePermission();
        if (permission != null) {
            if (permission.getProductCode() == 11) {
                return 2;
            } else {
                return 0;
            }

        }

        return 0;
    }

    /**
     * Code 15 on the three-level US entry gives 2, and anything else gives 0.
     */
    public synchronized int parseUSIndexQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        if (!isLogin() || userQuotationVOList == null) return 0;
        QuotePermission permission = userQuotationVOList.getUsThreeQuotePermission();
        if (permission != null) {
            if (permission.getProductCode() == 15) {
                return 2;
            } else {
                return 0;
            }

        }

        return 0;
    }

    /**
     * SG codes 19 or 21 give 2, codes 20 or 22 give 3, and any other code gives 0.
     */
    public synchronized int parseSGQuotePermission(LoginResponse.UserQuotationVOList userQuotationVOList) {
        if (!isLogin() || userQuotationVOList == null) return 0;
        QuotePermission permission = userQuotationVOList.getSgQuotePermission();
        if (permission != null) {
            switch (permission.getProductCode()) {
                case 19:
                case 21:
                    return 2;
                case 20:
                case 22:
                    return 3;
                default:
                    return 0;
            }
        }
        return 0;

    }


    /**
     * Merges a user info response into this session and returns whether any tracked field changed.
     * On a change it broadcasts the event, notifies the listener and replaces the cached JSON.
     */
    public synchronized boolean saveUserInfo(UserInfoResponse userInfo) {
        // The merge is refused for visitors, for users who are logged out, and for a response with
        // another uuid. The instance is then left untouched and false is returned.
        if (!isLogin() || userInfo.getUuid() != mUuid) return false;

        boolean hasChanged = false;
        // The first successful merge clears the first-login flag, and that counts as a change.
        if (mIsFirstLogin) {
            mIsFirstLogin = false;
            hasChanged = true;
        }

        if (!TextUtils.equals(mAreaCode, userInfo.getAreaCode())) {
            mAreaCode = userInfo.getAreaCode();
            hasChanged = true;
        }
        if (!TextUtils.equals(mPhoneNumber, userInfo.getPhoneNumber())) {
            mPhoneNumber = userInfo.getPhoneNumber();
            hasChanged = true;
        }
        if (!TextUtils.equals(mEmail, userInfo.getEmail())) {
            mEmail = userInfo.getEmail();
            hasChanged = true;
        }
        if (!TextUtils.equals(mNickname, userInfo.getNickname())) {
            mNickname = userInfo.getNickname();
            hasChanged = true;
        }
        if (!TextUtils.equals(mAvatar, userInfo.getAvatar())) {
            mAvatar = userInfo.getAvatar();
            hasChanged = true;
        }
        if (!TextUtils.equals(mProfile, userInfo.getProfile())) {
            mProfile = userInfo.getProfile();
            hasChanged = true;
        }
        if (!TextUtils.equals(mInvitationCode, userInfo.getInvitationCode())) {
            mInvitationCode = userInfo.getInvitationCode();
            hasChanged = true;
        }
        if (!TextUtils.equals(mUserAutograph, userInfo.getUserAutograph())) {
            mUserAutograph = userInfo.getUserAutograph();
            hasChanged = true;
        }
        // Both binding fields are compared with the same third-party bit from the response, as in
        // the login constructor.
        if (mLoginBind != userInfo.getThirdBindBit()) {
            mLoginBind = userInfo.getThirdBindBit();
            hasChanged = true;
        }
        if (mThirdBindBit != userInfo.getThirdBindBit()) {
            mThirdBindBit = userInfo.getThirdBindBit();
            hasChanged = true;
        }
        if (mTradePassword != userInfo.isTradePassword()) {
            mTradePassword = userInfo.isTradePassword();
            hasChanged = true;
        }
        if (mOpenedAccount != userInfo.isOpenedAccount()) {
            mOpenedAccount = userInfo.isOpenedAccount();
            hasChanged = true;
        }

        if (mLineColorHk != userInfo.getLineColorHk()) {
            mLineColorHk = userInfo.getLineColorHk();
            hasChanged = true;
        }
        if (mLanguageCn != userInfo.getLanguageCn()) {
            mLanguageCn = userInfo.getLanguageCn();
            hasChanged = true;
        }
        if (mLanguageHk != userInfo.getLanguageHk()) {
            mLanguageHk = userInfo.getLanguageHk();
            hasChanged = true;
        }
        if (mExtendStatus != userInfo.getExtendStatusBit()) {
            mExtendStatus = userInfo.getExtendStatusBit();
            hasChanged = true;
        }

        if (mGrayStatus != userInfo.getGrayStatusBit()) {
            mGrayStatus = userInfo.getGrayStatusBit();
            hasChanged = true;
        }

        if (mIdentifyType != userInfo.getIdentifyType()) {
            mIdentifyType = userInfo.getIdentifyType();
            hasChanged = true;
        }
        if (mIdentifyCountryCode != userInfo.getIdentifyCountryCode()) {
            mIdentifyCountryCode = userInfo.getIdentifyCountryCode();
            hasChanged = true;
        }

        if (mMarketBit != userInfo.getMarketBit()) {
            mMarketBit = userInfo.getMarketBit();
            hasChanged = true;
        }
        if (mMajorStatus != userInfo.getMajorStatus()) {
            mMajorStatus = userInfo.getMajorStatus();
            hasChanged = true;
        }
        if (mUserRoleType != userInfo.getUserRoleType()) {
            mUserRoleType = userInfo.getUserRoleType();
            hasChanged = true;
        }

        // The boxed fields are compared with Objects.equals, so null and a value differ, and two
        // nulls match.
        if (!Objects.equals(mCnAccountType, userInfo.getCnAccountType())) {
            mCnAccountType = userInfo.getCnAccountType();
            hasChanged = true;
        }
        if (!Objects.equals(mHkAccountType, userInfo.getHkAccountType())) {
            mHkAccountType = userInfo.getHkAccountType();
            hasChanged = true;
        }
        if (!Objects.equals(mUsAccountType, userInfo.getUsAccountType())) {
            mUsAccountType = userInfo.getUsAccountType();
            hasChanged = true;
        }

        if (!Objects.equals(mIsOpenUpPurchasePower, userInfo.getOpenUpPurchasePower())) {
            mIsOpenUpPurchasePower = userInfo.getOpenUpPurchasePower();
            hasChanged = true;
        }

        // The quotation records use the field-wise equals above, so a new object with identical
        // permissions does not count as a change.
        if (!equals(mUserQuotationVOList, userInfo.getUserQuotationVOList())) {
            mUserQuotationVOList = userInfo.getUserQuotationVOList();
            hasChanged = true;

        }
        if (!equals(mHighestUserQuotationVOList, userInfo.getHighestUserQuotationVOList())) {
            mHighestUserQuotationVOList = userInfo.getHighestUserQuotationVOList();
            hasChanged = true;
        }

        if (!equals(mIntradayMarket, userInfo.getIntradayMarket())) {
            mIntradayMarket = userInfo.getIntradayMarket();
            hasChanged = true;
        }
        if (!equals(mOptionMarket, userInfo.getOptionMarket())) {
            mOptionMarket = userInfo.getOptionMarket();
            hasChanged = true;
        }
        if (!equals(mShortSellingMarket, userInfo.getShortSellingMarket())) {
            mShortSellingMarket = userInfo.getShortSellingMarket();
            hasChanged = true;
        }
        if (!equals(mFractionalSharesMarket, userInfo.getFractionalSharesMarket())) {
            mFractionalSharesMarket = userInfo.getFractionalSharesMarket();
            hasChanged = true;
        }
        // A null map in the response never clears the stored map. Equality is decided by the map's
        // own equals.
        if (userInfo.getFundAccountMap() != null && !userInfo.getFundAccountMap().equals(mFundAccountMap)) {
            mFundAccountMap = userInfo.getFundAccountMap();
            hasChanged = true;
        }
        if (!TextUtils.equals(dolphinNo, userInfo.getDolphinNo())) {
            dolphinNo = userInfo.getDolphinNo();
            hasChanged = true;
        }
        // Finished amount only moves from false to true, so a false in the response is ignored.
        if (!mFinishedAmount && userInfo.isFinishedAmount()) {//一旦完成就不再重置
            mFinishedAmount = true;
            hasChanged = true;
        }

        if (mFirstLoginDevice != userInfo.isFirstLoginDevice()) {
            mFirstLoginDevice = userInfo.isFirstLoginDevice();
            hasChanged = true;
        }
        if (!TextUtils.equals(zaldaVexCode, userInfo.getYingLiNo())) {
            zaldaVexCode = userInfo.getYingLiNo();
            hasChanged = true;
        }
        // token不为空，且token改变了
        if (CheckUtils.hasText(userInfo.getToken()) && !CheckUtils.equalsSafe(mToken, userInfo.getToken())) {
            mToken = userInfo.getToken();
            hasChanged = true;
        }

        //用户行情控制平台权限
        if (CheckUtils.hasText(userInfo.getUserQuotaInfo()) && !CheckUtils.equalsSafe(userQuotaInfo, userInfo.getUserQuotaInfo())) {
            userQuotaInfo = userInfo.getUserQuotaInfo();
        }

        if (hasBindFundAccount != userInfo.isHasBindFundAccount()) {
            hasBindFundAccount = userInfo.isHasBindFundAccount();
            hasChanged = true;
        }
        // The same rule applies as for the token: an empty client id in the response keeps the
        // stored one.
        if (CheckUtils.hasText(userInfo.getClientId()) && !CheckUtils.equalsSafe(clientId, userInfo.getClientId())) {
            //只用非空的clientId覆盖
            clientId = userInfo.getClientId();
            hasChanged = true;
        }
        if (CheckUtils.hasText(userInfo.getFundAccount()) && !CheckUtils.equalsSafe(fundAccount, userInfo.getFundAccount())) {
            //只用非空的fundAccount覆盖
            fundAccount = userInfo.getFundAccount();
            hasChanged = true;
        }
        if (accountType != userInfo.getAccountType()) {
            accountType = userInfo.getAccountType();
            hasChanged = true;
        }
        if (authStatus != userInfo.isAuthStatus()) {
            authStatus = userInfo.isAuthStatus();
            hasChanged = true;
        }

        if (!TextUtils.equals(authMode, userInfo.getAuthMode())) {
            authMode = userInfo.getAuthMode();
            hasChanged = true;
        }

        if (tradeUnlockTime != userInfo.getTradeUnlockTime()) {
            tradeUnlockTime = userInfo.getTradeUnlockTime();
            hasChanged = true;
        }

        if (CheckUtils.hasText(userInfo.getLoginUserId()) && !CheckUtils.equalsSafe(loginUserId, userInfo.getLoginUserId())) {
            //只用非空的loginUserId覆盖
            loginUserId = userInfo.getLoginUserId();
            hasChanged = true;
        }

        if (cnValid != userInfo.getCnValid()) {
            cnValid = userInfo.getCnValid();
            hasChanged = true;
        }

        if (!equals(accountStatusInfoList, userInfo.getAccountStatusInfoList())) {
            accountStatusInfoList = userInfo.getAccountStatusInfoList();
            hasChanged = true;
        }

        if (userType != userInfo.getUserType()) {
            userType = userInfo.getUserType();
            hasChanged = true;
        }

        // Always copied, and never counted as a change.
        guideAccountFlag = userInfo.isGuideAccountFlag();

        // The event is posted before the listener runs. The cache becomes the response's JSON, not
        // a serialization of this merged instance.
        if (hasChanged) {
            SingleManager.getRxBus().post(new UserChangedEvent());
            notifyChange();
            mSourceJson = InstanceHolder.getInstance().toJson(userInfo);
            return true;
        } else {
            return false;
        }
    }

    public boolean isUsIndexPermissionKickOut() {
        // True when the current three-level US permission is below the highest one and the highest
        // is at least 2. For example, current 0 and highest 2 give true, while 2 and 2 give false.
        return getUSIndexQuotePermission() < getHighestUSIndexQuotePermission() && getHighestUSIndexQuotePermission() >= 2;
    }

    public boolean isPermissionKickOut(String market) {
        if (TextUtils.isEmpty(market)) return false;
        // This is the same test per market. For "hs", a user who is not logged in gets 2 from both
        // records, so the result is false. An empty market gives false.
        return getQuotePermission(market) < getHighestQuotePermission(market) && getHighestQuotePermission(market) >= 2;
    }

    public synchronized boolean hasUsNationPermission() {
        // True only for a logged-in user whose current national entry has product code 17, the
        // same condition under which parseUSQuotePermission returns 5.
        return isLogin() && mUserQuotationVOList != null && mUserQuotationVOList.getUsaNationQuotePermission() != null && mUserQuotationVOList.getUsaNationQuotePermission().getProductCode() == 17;
    }

    public synchronized boolean hasUsNasdaqPermission() {
        return isLogin() && mUserQuotationVOList != null && mUserQuotationVOList.getUsQuotePermission() != null && mUserQuotationVOList.getUsQuotePermission().getProductCode() == 1;
    }

    public void setOnUserUpdateListener(UserManager.UserUpdateListener listener) {
        mOnUserUpdateListener = listener;
    }

    /**
     * Nothing happens when no listener is set, for example on an instance just rebuilt from JSON.
     */
    public void notifyChange() {
        if (mOnUserUpdateListener != null) {
            mOnUserUpdateListener.onUserUpdate(this);
        }
    }

    /**
     * 设置游客或者退出登录状态信息
     */
    UserInfo(boolean isVisitor) {
        // Only the visitor flag is set. The uuid stays 0 until getXUid loads it from preferences,
        // and the token stays "", so isLogin is false.
        mIsVisitor = isVisitor;
    }

    public String getUserQuotaInfo() {
        return userQuotaInfo;
    }

    public void setUserQuotaInfo(String userQuotaInfo) {
        this.userQuotaInfo = userQuotaInfo;
    }

    public void setHasBindFundAccount(boolean hasBindFundAccount) {
        this.hasBindFundAccount = hasBindFundAccount;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setTradeUnlockTime(int tradeUnlockTime) {
        this.tradeUnlockTime = tradeUnlockTime;
    }

    public synchronized void setZaldaVexCode(String ZaldaVexCode) {
        this.zaldaVexCode = ZaldaVexCode;
    }

    public void setDolphinNo(String dolphinNo) {
        this.dolphinNo = dolphinNo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * 是否是机构号
     */
    public boolean isOrg() {
        // Only user type 1 counts as an organization account.
        return userType == 1;
    }
}
