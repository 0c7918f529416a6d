package com.fentalor.stock.cryptos;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

/**
 * One row of a quote panel: its title, the value text and colour, an optional icon with a click
 * handler, and whether it shows. A new row shows "--" in the flat colour until a quote fills it.
 */
public class PankouData {
    private String title;
    private String value = "--";
    private int color = ResUtils.getAppColor(R.color.flat);
    private int iconId;
    private View.OnClickListener onClickListener;
    private int visibility = View.VISIBLE;

    public PankouData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
