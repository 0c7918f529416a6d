package com.fentalor.stock.utils;

import com.yx.basic.model.http.engine.base.BaseResponse;

/**
 * The default answers of a UserUtil.TradeCallback, for callbacks that keep them: nothing to do on
 * success, token or failure, and errors are toasted.
 */
public final class AuthCallbackHelper {
    private AuthCallbackHelper() {
    }

    public static void handleSuccess(UserUtil.TradeCallback callback) {
    }

    public static void defaultOnSuccess(UserUtil.TradeCallback callback) {
        handleSuccess(callback);
    }

    public static void handleTokenSuccess(UserUtil.TradeCallback callback, BaseResponse<?> response) {
    }

    public static void defaultOnTokenSuccess(UserUtil.TradeCallback callback, BaseResponse<?> response) {
        handleTokenSuccess(callback, response);
    }

    public static void handleFailed(UserUtil.TradeCallback callback, int code, String msg) {
    }

    public static boolean handleShouldToastError(UserUtil.TradeCallback callback) {
        return true;
    }

    public static boolean defaultShouldToastError(UserUtil.TradeCallback callback) {
        return handleShouldToastError(callback);
    }
}
