/*
 * Enumerates the supported currencies, each pairing a numeric code with its three-letter code
 * string, and resolves a numeric code back to that string.
 */
package com.yx.basic.asset;

/**
 * 货币代码
 */
public enum CurrencyCode {
    /**
     * 人民币
     */
    CNY(1, "CNY"),

    /**
     * 美元
     */
    USD(2, "USD"),

    /**
     * 港币
     */
    HKD(3, "HKD"),

    /**
     * 离岸人民币
     */
    CNH(4, "CNH"),

    /**
     * 新加坡币
     */
    SGD(5, "SGD"),

    /**
     * 日元
     */
    JPY(6, "JPY"),

    /**
     * 英镑
     */
    GBP(7, "GBP"),

    /**
     * 欧元
     */
    EUR(8, "EUR"),

    /**
     * 加拿大币
     */
    CAD(9, "CAD"),

    /**
     * 澳大利亚币
     */
    AUD(10, "AUD");

    /**
     * The numeric code starts at 1 and is independent of ordinal(), so CNY has numericCode 1 but
     * ordinal 0; lookups must use this field.
     */
    private final int numericCode;
    private final String currencyCode;

    CurrencyCode(int numericCode, String currencyCode) {
        this.numericCode = numericCode;
        this.currencyCode = currencyCode;
    }

    /**
     * 根据数值代码获取货币代码
     * @param numericCode 数值代码
     * @return 对应的货币代码，如果未找到则返回 null
     */
    public static String fromNumericCode(final int numericCode) {
        // Linear scan over all ten constants; for example, 3 returns "HKD", and an unmatched code
        // such as 0 returns null.
        for (CurrencyCode currency : CurrencyCode.values()) {
            if (currency.numericCode == numericCode) {
                return currency.currencyCode;
            }
        }
        return null;
    }
}
