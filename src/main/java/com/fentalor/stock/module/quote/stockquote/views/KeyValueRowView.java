/*
 * Holds two label/value text pairs, left and right, in a FrameLayout; each setter updates one
 * TextView and ignores null strings so the previous text stays.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.widget.FrameLayout;
import android.widget.TextView;

public class KeyValueRowView extends FrameLayout{
    /**
     * Number of label/value pairs per row, exposed statically through getItemCount.
     */
    private static final int ITEM_COUNT = 2;

    private TextView labelLeftView;
    private TextView valueLeftView;

    private TextView labelRightView;
    private TextView valueRightView;


    /**
     * Null is ignored, leaving the shown text unchanged; the same rule holds for the three other
     * setters.
     */
    public void setLabelLeftText(String labelLeftText) {
        if (labelLeftText == null){
            return;
        }

        this.labelLeftView.setText(labelLeftText);
    }

    public void setLabelRightText(String labelRightText) {
        if (labelRightText == null){
            return;
        }

        this.labelRightView.setText(labelRightText);
    }

    public void setValueLeftText(String valueLeftText) {
        if (valueLeftText == null){
            return;
        }

        this.valueLeftView.setText(valueLeftText);
    }

    public void setValueRightText(String valueRightText) {
        if (valueRightText == null){
            return;
        }
        this.valueRightView.setText(valueRightText);
    }

    public static int getItemCount() {
        return ITEM_COUNT;
    }

    protected KeyValueRowView() {
        super(null);
    }
}
