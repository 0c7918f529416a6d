/*
 * report takes its three arguments and returns without using them.
 */
package com.fentalor.stock.utils;

public final class LogReporter {

    public static void report(UserUtil.UserInfoCallback userInfo, int type, String orderId) {

    }
}
