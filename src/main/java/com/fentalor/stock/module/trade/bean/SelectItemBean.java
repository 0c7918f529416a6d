/*
 * Read-only value for one selectable row: text, its colour, a hint, an icon value and a click
 * listener, all set through the five-argument constructor since the class has no setters.
 */
package com.fentalor.stock.module.trade.bean;

import android.view.View;

public class SelectItemBean {
    private int iconRes;
    private String text;
    private int textColor;
    private String hint;
    private View.OnClickListener clickListener;

    public SelectItemBean(String text, int textColor, String hint, int iconRes, View.OnClickListener clickListener) {
        this.text = text;
        this.textColor = textColor;
        this.hint = hint;
        this.clickListener = clickListener;
        this.iconRes = iconRes;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public String getHint() {
        return this.hint;
    }

    public String getText() {
        return this.text;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    /**
     * Leaves text, hint and listener null and both int fields 0.
     */
    public SelectItemBean() {
    }
}
