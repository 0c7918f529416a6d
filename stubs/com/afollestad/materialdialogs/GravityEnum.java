/*
 * Stand-in for com.afollestad.materialdialogs.GravityEnum (material-dialogs 0.9.x, built on
 * android.support and not usable beside AndroidX here): where a dialog's title or items sit.
 */
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }
}
