package com.yx.basic.util;

public class BCMathUtils {

    /**
     * The value at decimals places, as the quote page's other prices (CommonUtils.formatOrDash):
     * 389.8 at 3 places is "389.800", a zero value "--".
     */
    public static String reBuildNumWithoutZero(int decimals, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return CommonUtils.formatOrDash(Math.max(decimals, 0), value);
    }
}
