/*
 * Maps numeric currency codes to display names and unit strings. Each constant pairs a name with a
 * code. getNameByCode scans values() for the first constant whose code matches, while getUnitText
 * switches on the code and reads a string resource on every call.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

//货币类型.其中 USD=2,HKD=3,CNH=4,CNY=1
//SGD=5,JPY=6,GBP=7,EUR=8,CAD=9,AUD=10,FRF=25,NZD=34， 其中FRF为法国法郎
public enum CurrencyType {
    CNY("人民币", 1),
    /**
     * The USD, HKD and CNH names come from string resources that are read once, when the enum
     * class initializes, so a later locale change does not alter them.
     */
    USD(ResUtils.getAppString(R.string.us_dollar), 2),
    HKD(ResUtils.getAppString(R.string.hk_dollar), 3),
    CNH(ResUtils.getAppString(R.string.chinese_yuan), 4),
    SGD("新加坡元", 5),
    JPY("日元", 6),
    GBP("英镑", 7),
    EUR("欧元", 8),
    CAD("加元", 9),
    AUD("澳元", 10),
    NZD("新西兰元", 34),
    FRF("法郎", 25);


    private int code;
    private String name;

    CurrencyType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Returns null when no constant has the code: getNameByCode(11) gives null, while
     * getNameByCode(34) gives the NZD name.
     */
    @Deprecated
    public static String getNameByCode(int code) {
        for (CurrencyType currencyType : CurrencyType.values()) {
            if (currencyType.code == code) {
                return currencyType.name;
            }
        }
        return null;
    }

    /**
     * An unknown code yields an empty string rather than null, so the result can be appended
     * without a null check. Code 1 reads stock_unit_cny, not the CNY constant's name.
     */
    public static String getUnitText(int code) {
        switch (code) {
            case 1:
                return ResUtils.getAppString(R.string.stock_unit_cny);
            case 2:
                return ResUtils.getAppString(R.string.us_dollar);
            case 3:
                return ResUtils.getAppString(R.string.hk_dollar);
            case 4:
                return ResUtils.getAppString(R.string.chinese_yuan);
            case 5:
                return ResUtils.getAppString(R.string.stock_unit_sgd);
            case 6:
                return ResUtils.getAppString(R.string.stock_unit_jpy);
            case 7:
                return ResUtils.getAppString(R.string.stock_unit_gbp);
            case 8:
                return ResUtils.getAppString(R.string.stock_unit_eur);
            case 9:
                return ResUtils.getAppString(R.string.stock_unit_cad);
            case 10:
                return ResUtils.getAppString(R.string.stock_unit_aud);
            case 25:
                return ResUtils.getAppString(R.string.stock_stock_frf);
            case 34:
                return ResUtils.getAppString(R.string.stock_unit_nzd);
            default:
                return "";
        }
    }
}
