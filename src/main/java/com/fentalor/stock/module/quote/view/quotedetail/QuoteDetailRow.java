/*
 * Holds the display state of one quote detail row. Its title is resolved from a string resource
 * once, at construction, and its value, text colour, icon resource and click listener are
 * overwritten by the filler methods as quote data arrives.
 */
package com.fentalor.stock.module.quote.view.quotedetail;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.base.BaseApplication;

public  class QuoteDetailRow {

    private View.OnClickListener clickListener;
    private int iconRes;
    private int color;
    private String value;
    private String title;
    private int flags;


    /**
     * A new row shows -- in the default dark text colour, and iconRes stays -1 until a filler sets
     * an icon.
     */
    public QuoteDetailRow(@StringRes int title) {
        this.title = ResUtils.getAppString(title);
        this.value = "--";
        this.color = ResUtils.getColor(BaseApplication.getInstance(), R.color.dark_default_text_color);
        this.iconRes = -1;
        flags = 0;
    }

    public String getTitle() {
        return title;
    }


    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    /**
     * Package-private, so only classes in this package, such as QuoteDetailFiller, can attach an
     * icon.
     */
    void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getColor() {
        return color;
    }


    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
