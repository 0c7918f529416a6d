/*
 * Performs double arithmetic in decimal. Each operand goes through Double.toString into a
 * BigDecimal, so 0.1 + 0.2 returns 0.3 rather than 0.30000000000000004. The result is converted
 * back to double.
 */
package com.yx.basic.util;

import java.math.BigDecimal;

public class DecimalUtil {

    public static double multiply2(double src, double multiplicand)
    {
        BigDecimal b1 = new BigDecimal(Double.toString(src));
        BigDecimal b2 = new BigDecimal(Double.toString(multiplicand));
        return b1.multiply(b2).doubleValue();

    }

    public static double subtract2(double src, double subtrahend)
    {
        BigDecimal b1 = new BigDecimal(Double.toString(src));
        BigDecimal b2 = new BigDecimal(Double.toString(subtrahend));
        return b1.subtract(b2).doubleValue();
    }


    public static double divide2(double dividend, double divisor)
    {
        // With ten decimal places, divide2(1, 3) returns 0.3333333333.
        return divideScale(dividend, divisor, 10);
    }


    public static double divideScale(double dividend, double divisor, int scale)
    {
        // A negative scale is replaced by 10. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException, and NaN or infinite operands fail in the BigDecimal constructor.
        if(scale<0){scale=10;}
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        return b1.divide(b2, scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    
    public static double add2(double summand, double addend)
    {
        BigDecimal b1 = new BigDecimal(Double.toString(summand));
        BigDecimal b2 = new BigDecimal(Double.toString(addend));
        return b1.add(b2).doubleValue();
    }
}
