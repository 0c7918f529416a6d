package com.yx.basic.util;

import java.math.BigDecimal;

public class BCMathUtils {

    /**
     * The value rounded half up to decimals places, with the trailing zeros dropped and never in
     * exponent form: 12.500 at 3 places is "12.5", 100.00 is "100".
     */
    public static String reBuildNumWithoutZero(int decimals, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        BigDecimal number = new BigDecimal(CommonUtils.formatDecimal(Math.max(decimals, 0), value))
                .stripTrailingZeros();
        return number.signum() == 0 ? "0" : number.toPlainString();
    }
}
