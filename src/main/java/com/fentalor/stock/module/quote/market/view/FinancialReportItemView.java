/*
 * Lays out one upcoming financial report as three equal-width columns built in code: name with
 * code, report type, and date. setData hides the view for a null entry and otherwise fills the
 * three columns.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.api.response.FinancialReportResponse;
import com.yx.basic.util.CommonUtils;

/**
 * One underlying whose results come out soon: its name and code, the report and its date.
 */
public class FinancialReportItemView extends LinearLayout {
    private final TextView nameText;
    private final TextView reportText;
    private final TextView dateText;

    public FinancialReportItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each column gets width 0 and weight 1, so the three columns split the row into thirds,
        // whatever their text.
        nameText = addColumn(context, Gravity.START);
        reportText = addColumn(context, Gravity.CENTER);
        dateText = addColumn(context, Gravity.END);
    }

    private TextView addColumn(Context context, int gravity) {
        TextView text = new TextView(context);
        text.setGravity(gravity);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return text;
    }

    public void setData(FinancialReportResponse.FinancialReportListBean data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Name and code go on two lines, with the market upper-cased after the code: name "A",
        // symbol "ABC" and market "us" give "A\nABC.US".
        nameText.setText(CommonUtils.orDash(data.getName()) + "\n" + CommonUtils.orDash(data.getSymbol()) + "."
                + CommonUtils.orDash(data.getMarket()).toUpperCase());
        reportText.setText(CommonUtils.orDash(data.getReportType()));
        dateText.setText(CommonUtils.orDash(data.getReportDate()));
    }
}
