/*
 * Static helpers that turn market codes, account types, currencies, status codes and numeric
 * option indexes into localized strings, colors, drawables or other codes for the trading screens.
 * Most methods are plain lookups: a switch or if-chain picks a resource id, and ResUtils or the
 * application instance resolves it. A default branch means unknown input still yields a value. The
 * only shared state is two private static fields, marketIndex and currentFilter, and each call
 * overwrites them. setFragmentFilter calls setMarketIndex first, so both fields come from the same
 * account string.
 */
package com.fentalor.stock.utils;

import android.text.TextUtils;

import com.fentalor.stock.R;
import com.yx.basic.base.BaseApplication;

public class AccountUtils {
    
    /**
     * Result of the last setMarketIndex call: 0 hk, 1 us, 2 hs, 3 usoption, -1 for empty or
     * unknown input. It is process-wide, so every caller shares the same value.
     */
    private static int marketIndex = -1;
    
    public static void setMarketIndex(String market) {
        // TextUtils.isEmpty also catches null, so a null market resets the index to -1 before
        // toLowerCase is reached.
        if (TextUtils.isEmpty(market)) {
            marketIndex = -1;
            return;
        }
        // Matching ignores case, so HK and hk both give 0.
        switch (market.toLowerCase()) {
            case "hk":
                marketIndex = 0;
                break;
            case "us":
                marketIndex = 1;
                break;
            case "hs":
                marketIndex = 2;
                break;
            case "usoption":
                marketIndex = 3;
                break;
            default:
                marketIndex = -1;
                break;
        }
    }

    /**
     * Maps a market code to a lowercase currency key, ignoring case. hk gives hkd, us and usoption
     * both give usd, and anything else, hs included, gives rmb.
     */
    public static String marketToCurrencyCode(String market) {
        // market must be non-null, because toLowerCase is called on it directly.
        String s = market.toLowerCase();
        switch (s) {
            // Putting default first does not change matching: Java tries every case label before
            // it falls back to default.
            default: /*人民币*/
                return "rmb";
            case "hk":  /*港币*/
                return "hkd";
            case "us": /*美元*/
            case "usoption":
                return "usd";
        }    }

    /**
     * Uses a different scheme from setMarketIndex: 0 for hk, 5 for both us and usoption, and -1
     * otherwise. equalsIgnoreCase on the literal lets a null market fall through to -1.
     * indexToMarketKey and getMarketKeyByIndex read the 0/5 scheme back.
     */
    public static int marketToIndex(String market) {
        if ("hk".equalsIgnoreCase(market)) {
            return 0;
        } else if ("us".equalsIgnoreCase(market)) {
            return 5;
        } else if ("usoption".equalsIgnoreCase(market)) {
            return 5;
        }
        return -1;
    }

    /**
     * Inverse of marketToIndex for 0 and 5, so 5 always gives us, even when it came from usoption.
     * Null or any other index gives an empty string.
     */
    public static String indexToMarketKey(Integer idx) {
        if (idx == null) {
            return "";
        }
        // The null check above must come first, because comparing idx with 0 unboxes it.
        if  (idx == 0) {
            return "hk";
        } else if (idx == 5) {
            return "us";
        }
        return "";
    }

    /**
     * Always updates the market index. It replaces the filter only for the three known fragment
     * ids: hold is 0, today is 1 and conditional is 2. Any other fragId leaves the previous filter
     * in place.
     */
    public static void setFragmentFilter(String accountToBeLoaded, String fragId) {
        setMarketIndex(accountToBeLoaded);
        if (TextUtils.equals(fragId, "frag_hold")) {
            currentFilter = new FragmentFilter(accountToBeLoaded, 0);
        } else if (TextUtils.equals(fragId,"frag_today")) {
            currentFilter = new FragmentFilter(accountToBeLoaded, 1);
        } else if (TextUtils.equals(fragId, "frag_conditional")) {
            currentFilter = new FragmentFilter(accountToBeLoaded, 2);
        }
    }

    /**
     * Last filter stored by setFragmentFilter; null until the first call with a recognised
     * fragment id.
     */
    private static FragmentFilter currentFilter;
    /**
     * Mutable pair of the account market string and a fragment type code from 0 to 2.
     */
    public static class FragmentFilter {
        public String market;
        public int type;
        public FragmentFilter(String market, int type) {
            this.market = market;
            this.type = type;
        }
    }

    /**
     * Types 0, 1, 30 and any unlisted value share the financial account label, because default
     * falls into the same group. Types 2, 3 and 4 each have their own label.
     */
    public static String getAccountTypeName(int accountType) {
        switch (accountType) {
            default:
            case 0:
            case 1:
            case 30:
                return ResUtils.getAppString(R.string.financial_account_text);
            case 2:
                return ResUtils.getAppString(R.string.intraday_financial_account_text);
            case 3:
                return ResUtils.getAppString(R.string.option_account_text);
            case 4:
                return ResUtils.getAppString(R.string.fully_authorize_account_text);
        }
    }

    /**
     * Picks a resolved color by currency, ignoring case, and then by account type. USD separates
     * types 2 and 3, but HKD and CNY separate only type 2. So USD with type 3 gives the option
     * color, while HKD with type 3 gives the cash color. A null or other currency gets the
     * hkd_stock color.
     */
    public static int getCurrencyColor(String currency, int accountType) {
        if ("USD".equalsIgnoreCase(currency) ) {
            switch (accountType) {
                default:
                case 0:
                case 1:
                    return ResUtils.getAppColor(R.color.usd_cash);
                case 2:
                    return ResUtils.getAppColor(R.color.usd_stock);
                case 3:
                    return ResUtils.getAppColor(R.color.usd_option);
            }
        } else if ("HKD".equalsIgnoreCase(currency) ) {
           switch (accountType) {
               default:
               case 0:
               case 1:
                   return  ResUtils.getAppColor(R.color.hkd_cash);
               case 2:
                   return  ResUtils.getAppColor(R.color.hkd_stock);
           }
        } else if ("CNY".equalsIgnoreCase(currency) ) {
            switch(accountType) {
                default:
                case 0:
                case 1:
                    return ResUtils.getAppColor(R.color.cny_cash);
                case 2:
                    return ResUtils.getAppColor(R.color.cny_stock);
            }
        }
        return ResUtils.getAppColor(R.color.hkd_stock);
    }

    /**
     * Values 2 and 3 have their own names; 1 and every other value give simplified Chinese.
     */
    public static String getLanguageName(int type) {
        switch (type) {
            default:
            case 1:
                return ResUtils.getAppString(R.string.simplified_chinese);
            case 2:
                return ResUtils.getAppString(R.string.traditional_chinese);
            case 3:
                return ResUtils.getAppString(R.string.english);
        }
    }

    /**
     * Reads strings through the application instance rather than ResUtils. Values 0 to 5 and 7
     * have labels; 6 and any other value return the empty initial result.
     */
    public static String getTimeRangeName(int value) {
        String result = "";
        switch (value) {
            case 0:
                result = BaseApplication.getInstance().getString(R.string.today);
                break;
            case 1:
                result = BaseApplication.getInstance().getString(R.string.nearly_one_week);
                break;
            case 2:
                result = BaseApplication.getInstance().getString(R.string.nearly_one_month);
                break;
            case 3:
                result = BaseApplication.getInstance().getString(R.string.nearly_three_months);
                break;
            case 4:
                result = BaseApplication.getInstance().getString(R.string.nearly_one_year);
                break;
            case 5:
                result = BaseApplication.getInstance().getString(R.string.in_this_year);
                break;
            case 7:
                result = BaseApplication.getInstance().getString(R.string.all);
                break;
        }
        return result;
    }

    /**
     * A string switch needs type to be non-null. Comparison is case-sensitive, so lowercase usd
     * falls to the CNY default.
     */
    public static String getCurrencyName(String type) {
        switch (type) {
            default:
            case "CNY":
                return ResUtils.getAppString(R.string.chinese_yuan);
            case "HKD":
                return ResUtils.getAppString(R.string.hk_dollar);
            case "USD":
                return ResUtils.getAppString(R.string.us_dollar);
        }
    }

    /**
     * Index order here is 0 CNY, 1 USD, 2 HKD, and other values also give CNY.
     */
    public static String getCurrencyNameByIndex(int type) {
        switch (type) {
            default:
            case 0:
                return ResUtils.getAppString(R.string.chinese_yuan);
            case 1:
                return ResUtils.getAppString(R.string.us_dollar);
            case 2:
                return ResUtils.getAppString(R.string.hk_dollar);
        }
    }

    /**
     * Maps 0, 1 and 2 to the six, three and one month labels, from longest to shortest period;
     * anything else returns an empty string.
     */
    public static String getPeriodName(int value) {

        switch (value) {
            case 0:
                return ResUtils.getAppString(R.string.nearly_six_months);
            case 1:
                return ResUtils.getAppString(R.string.nearly_three_months);
            case 2:
                return ResUtils.getAppString(R.string.nearly_one_month);
        }
        return "";
    }

    /**
     * 获取订单状态名称
     *
     * @param status
     * @return
     */
    public static String getOrderStatusName(String status) {
        // Null is replaced by an empty string so the string switch cannot throw; the empty string
        // then lands in default.
        if (status == null) {
            status = "";
        }
        switch (status) {
            case "0":
                return ResUtils.getAppString(R.string.traded_all);
            case "2":
                return ResUtils.getAppString(R.string.waiting_traded);
            case "3":
                return ResUtils.getAppString(R.string.part_traded);
            case "6":
                return ResUtils.getAppString(R.string.had_removed);
            case "7":
                return ResUtils.getAppString(R.string.part_removed);
            case "8":
                return ResUtils.getAppString(R.string.traded_scrap);
            case "-1":
                return ResUtils.getAppString(R.string.place_order_fail);
            // Any unlisted code, the empty string included, shows the all label.
            default:
                return ResUtils.getAppString(R.string.all);
        }


    }

    /**
     * 获取委托单状态过滤类型
     */
    public static int toStatusFilter(int position) {
        // Translates a list position into a filter code: 0 gives 6, 2 gives 1, 9 gives 0, and
        // every other position, such as 1 or 5, gives 3.
        int statusFilter;
        if (position == 0) {
            statusFilter = 6;
        } else if (position == 2) {
            statusFilter = 1;
        } else if (position == 9) {
            statusFilter = 0;
        } else {
            statusFilter = 3;
        }
        return statusFilter;
    }

    /**
     * Returns a color resource id, not a resolved color as getCurrencyColor does. Values 2, 3 and
     * 4 map to warning, danger and close, and anything else maps to safe.
     */
    public static int getRiskColor(int riskRate) {
        if (riskRate == 2) {
            return R.color.risk_warning;
        } else if (riskRate == 3) {
            return R.color.risk_danger;
        } else if (riskRate == 4) {
            return R.color.risk_close;
        }
        return R.color.risk_safe;
    }

    /**
     * Returns a drawable resource id: 2, 3 and 4 get their own icons, and everything else gets the
     * stock icon.
     */
    public static int getEndOrderIcon(int index) {
        switch (index) {
            case 2:
                return R.drawable.icon_end_order_daily_margin;
            case 3:
                return R.drawable.icon_end_order_option;
            case 4:
                return R.drawable.icon_end_order_authorize_account;
            case 0:
            case 1:
            default:
                return R.drawable.icon_end_order_stock;
        }
    }

    /**
     * Ignores case, and us and usoption share the us icon. Null or unknown markets fall back to
     * the hk icon.
     */
    public static int getAccountIcon(String market) {
        if ("hk".equalsIgnoreCase(market)) {
            return R.drawable.ic_account_hk;
        } else if ("us".equalsIgnoreCase(market) || "usoption".equalsIgnoreCase(market)) {
            return R.drawable.ic_account_us;
        } else if ("hs".equalsIgnoreCase(market)) {
            return R.drawable.ic_account_hs;
        }
        return R.drawable.ic_account_hk;
    }

    /**
     * 30 gives the hk icon, and 10 and 11 give the us icon. Any other value gets the hs icon,
     * unlike getAccountIcon, which falls back to hk.
     */
    public static int getAccountIconByType(int position) {
        if (position == 30 ){
            return R.drawable.ic_account_hk;
        } else if (position == 10) {
            return R.drawable.ic_account_us;
        } else if (position == 11) {
            return R.drawable.ic_account_us;
        }
        return R.drawable.ic_account_hs;
    }

    /**
     * Same 0/5 mapping as indexToMarketKey, but on a primitive int, so there is no null case.
     */
    public static String getMarketKeyByIndex(int position) {
        if (position == 0) {
            return "hk";
        } else if (position == 5) {
            return "us";
        }
        return "";
    }

    /**
     * USD separates types 2 and 3 from cash. HKD and CNY test only for type 2 in a ternary, so all
     * their other types give the cash name. A null or unknown currency gives an empty string.
     */
    public static String getCurrencyAccountName(String currency, int accountType) {
        if ("USD".equalsIgnoreCase(currency) ){
            switch (accountType) {
                default:
                case 0:
                case 1:
                    return ResUtils.getAppString(R.string.usd_cash);
                case 2:
                    return ResUtils.getAppString(R.string.us_stock);
                case 3:
                    return ResUtils.getAppString(R.string.us_option);
            }
        } else if ("HKD".equalsIgnoreCase(currency) ) {
            return ResUtils.getAppString(accountType == 2? R.string.hk_stock: R.string.hkd_cash);
        } else if ("CNY".equalsIgnoreCase(currency) ) {
            return ResUtils.getAppString(accountType == 2? R.string.cn_shares_all: R.string.cny_cash);
        }
        return "";
    }
}
