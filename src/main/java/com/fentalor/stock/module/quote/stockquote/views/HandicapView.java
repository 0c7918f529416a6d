/*
 * A grid of key/value cells. Each addItem call appends a horizontal cell, with a grey label taking
 * the spare width and a right-aligned value, into the next grid slot. Cells are found again by row
 * and column through their adding order, so the setters rely on the column count being set before
 * items are added and on cells never being removed one by one. Spacing is kept in fields and
 * applied as margins, with no left margin in the first column.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

/**
 * A grid of label/value cells filled row by row: cell (row, column) is item row * columnCount +
 * column. Setting the column count starts a new, empty grid.
 */
public class HandicapView extends GridLayout {
    private int horizontalSpacing;
    private int verticalSpacing;

    public HandicapView(Context context) {
        this(context, null);
    }

    public HandicapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setColumnCount(int columnCount) {
        // Existing cells would no longer match the row * columnCount + column arithmetic, so
        // changing the column count drops them and every cell must be added again.
        removeAllViews();
        super.setColumnCount(columnCount);
    }

    public int getItemCount() {
        return getChildCount();
    }

    public void addLabel(@StringRes int label) {
        addItem(ResUtils.getAppString(label), false, null);
    }

    public void addEmptyLabel() {
        // A blank cell that keeps later cells in their row and column slots.
        addItem("", false, null);
    }

    /**
     * Adds a cell titled {@code label}; a clickable cell passes its clicks to the listener.
     */
    public void addItem(String label, boolean clickable, View.OnClickListener listener) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        TextView labelView = newText(R.color.textColorThird);
        labelView.setText(label);
        TextView valueView = newText(R.color.textColorPrimary);
        valueView.setGravity(Gravity.END);
        cell.addView(labelView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cell.addView(valueView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (clickable) {
            cell.setOnClickListener(listener);
        }
        // The new cell's column comes from the count before it is added; max(1, …) keeps the
        // divisor at least 1 when no positive column count is set. With 3 columns, the fifth cell
        // (4 before it) lands in column 1.
        int column = getItemCount() % Math.max(1, getColumnCount());
        LayoutParams params = new LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Zero width plus a column weight of 1 makes every column an equal share of the row,
        // whatever the text lengths.
        params.width = 0;
        // The vertical gap goes below every cell, including those in the last row.
        params.setMargins(column == 0 ? 0 : horizontalSpacing, 0, 0, verticalSpacing);
        addView(cell, params);
    }

    private TextView newText(int colorRes) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(ResUtils.getAppColor(colorRes));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Gaps between columns and below rows, in pixels, for the cells already added and later ones.
     */
    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            // Applies the same first-column rule as addItem to the cells already added.
            params.setMargins(i % Math.max(1, getColumnCount()) == 0 ? 0 : horizontal, 0, 0, vertical);
            getChildAt(i).setLayoutParams(params);
        }
    }

    private LinearLayout cell(int row, int column) {
        // Precondition: row * columnCount + column must be below the item count, or there is no
        // child to cast.
        return (LinearLayout) getChildAt(row * getColumnCount() + column);
    }

    public void setLabel(int row, int column, @StringRes int label) {
        ((TextView) cell(row, column).getChildAt(0)).setText(label);
    }

    public void setValue(int row, int column, CharSequence value) {
        ((TextView) cell(row, column).getChildAt(1)).setText(value);
    }

    public void setColoredValue(int row, int column, CharSequence value, int color) {
        setValue(row, column, value);
        ((TextView) cell(row, column).getChildAt(1)).setTextColor(color);
    }

    /**
     * Sets the value of the index-th cell in adding order.
     */
    public void setItemValue(int index, CharSequence value, int color) {
        // Row 0 with the index as the column gives child index index even beyond the column count:
        // index 5 in a 2-column grid addresses child 5, which is row 2, column 1.
        setColoredValue(0, index, value, color);
    }

    public void setItemVisibility(int row, int column, int visibility) {
        cell(row, column).setVisibility(visibility);
    }
}
