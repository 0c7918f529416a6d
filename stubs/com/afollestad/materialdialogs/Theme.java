/*
 * Stand-in for com.afollestad.materialdialogs.Theme (material-dialogs 0.9.x, built on android.support
 * and not usable beside AndroidX here): the dialog's colour theme.
 */
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT
}
