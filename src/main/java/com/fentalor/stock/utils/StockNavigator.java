package com.fentalor.stock.utils;

import android.app.Activity;

import com.fentalor.stock.R;
import com.fentalor.stock.module.update.view.PermissionKickActivity;
import com.yx.basic.common.SingleManager;

import kotlin.jvm.functions.Function1;

/**
 * Checks a user must pass before a stock screen opens.
 */
public class StockNavigator {

    /**
     * When the user's US quote right has been taken over (a higher level is held but not granted
     * here), shows the kick-out notice, lets the caller refresh the user's rights and returns true:
     * the caller's flow stops. Returns false otherwise.
     */
    public static boolean checkUsQuotePermission(Activity activity, Function1<Object, ?> onKickedOut) {
        if (!SingleManager.getUserInfo().isPermissionKickOut("us")) {
            return false;
        }
        PermissionKickActivity.launchWithMessage(activity, ResUtils.getAppString(R.string.permission_msg));
        onKickedOut.invoke(null);
        return true;
    }
}
