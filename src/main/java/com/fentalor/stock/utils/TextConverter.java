/*
 * Both methods pass the string to SafetyUtil.runSafety and return its result; encrypt only
 * forwards to convert.
 */
package com.fentalor.stock.utils;

import com.yx.basic.util.SafetyUtil;

public class TextConverter {

    public static String convert(String source) {
        return SafetyUtil.runSafety(source);
    }

    public static String encrypt(String source) {
        return convert(source);
    }
}
