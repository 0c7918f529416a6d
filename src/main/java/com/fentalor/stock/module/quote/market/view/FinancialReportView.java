/*
 * Builds a block in code: a title row, followed by five FinancialReportItemView rows.
 * setDerivativeType sets the title and remembers the type for the title's tap, which opens
 * FinanceReportListActivity. setReportData spreads the response's list over the five rows and
 * hides the whole block when the list is missing or empty.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.response.FinancialReportResponse;
import com.fentalor.stock.module.quote.market.FinanceReportListActivity;
import com.fentalor.stock.utils.ClickGuard;

import java.util.List;

/**
 * The first five underlyings of a derivative type whose results come out soon; the title opens the
 * whole list (FinanceReportListActivity). With no report the block is hidden.
 */
public class FinancialReportView extends LinearLayout {
    private final GapLayout titleView;
    /**
     * Fixed at five; any reports beyond the fifth are not shown.
     */
    private final FinancialReportItemView[] rows = new FinancialReportItemView[5];
    /**
     * Null until setDerivativeType is called, and a title tap does nothing while it is null;
     * otherwise it is passed on as the "DerivativeType" extra.
     */
    private String derivativeType;

    public FinancialReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new GapLayout(context, null);
        titleView.setValue1(context.getString(R.string.more));
        addView(titleView);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new FinancialReportItemView(context, null);
            addView(rows[i]);
        }
        // Also requires ClickGuard.canClick() before it starts the activity.
        titleView.setOnClickListener(v -> {
            if (derivativeType != null && ClickGuard.canClick()) {
                Intent intent = new Intent(getContext(), FinanceReportListActivity.class);
                intent.putExtra("DerivativeType", derivativeType);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * "warrant" gets the warrant title; every other type the CBBC one.
     */
    public void setDerivativeType(String derivativeType) {
        this.derivativeType = derivativeType;
        titleView.setKey(getContext().getString("warrant".equals(derivativeType)
                ? R.string.warrant_finance_report_list : R.string.cbbc_report_list));
    }

    public void setReportData(FinancialReportResponse response) {
        // A null response and a null list both count as zero reports.
        List<FinancialReportResponse.FinancialReportListBean> list = response == null ? null : response.getList();
        int size = list == null ? 0 : list.size();
        setVisibility(size == 0 ? GONE : VISIBLE);
        for (int i = 0; i < rows.length; i++) {
            // With three reports, rows 0 to 2 are filled, and rows 3 and 4 get null and hide
            // themselves.
            rows[i].setData(i < size ? list.get(i) : null);
        }
    }
}
