/*
 * Base for finance chart cards that share one layout. initBaseView binds the title, value and
 * chart views, creates the quarter picker and finds the StockFinanceViewModel shared through the
 * nearest ancestor FinanceFragment. It also makes taps on the title row open a web page for
 * getDetailUrl. Subclasses supply loadData, which runs once the view is created and again after
 * each quarter pick, and reads reportType to choose the period.
 */
package com.fentalor.stock.module.quote.stockquote;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.finance.StockFinanceViewModel;
import com.fentalor.stock.module.quote.stockquote.port.fragment.FinanceFragment;
import com.fentalor.stock.module.quote.stockquote.views.QuarterSelectPopup;
import com.fentalor.stock.module.quote.view.finance.FinanceChartView;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.rx.NextObserver;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public abstract class BaseFinanceChartFragment extends BaseFragment {

    protected TextView titleText;
    protected TextView reportDateText;
    /**
     * Holds the selected picker item's value, which subclasses read in loadData. It starts as "4"
     * until the user picks a quarter.
     */
    protected String reportType = "4";
    protected TextView titleOneText;
    protected TextView titleTwoText;
    protected TextView titleThreeText;
    protected TextView valueOneText;
    protected TextView valueTwoText;
    protected TextView valueThreeText;
    protected TextView priceUnitText;
    protected FinanceChartView chartView;
    protected TextView reportSelectText;
    protected QuarterSelectPopup quarterPicker;
    protected StockFinanceViewModel financeViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_finance_chart;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        titleOneText = view.findViewById(R.id.tv_title_one);
        titleTwoText = view.findViewById(R.id.tv_title_two);
        titleThreeText = view.findViewById(R.id.tv_title_three);
        valueOneText = view.findViewById(R.id.tv_one);
        valueTwoText = view.findViewById(R.id.tv_two);
        valueThreeText = view.findViewById(R.id.tv_three);
        priceUnitText = view.findViewById(R.id.tv_price_unit);

        chartView = view.findViewById(R.id.view_chart);
        titleText = view.findViewById(R.id.tv_title);
        reportDateText = view.findViewById(R.id.tv_report_date);
        reportSelectText = view.findViewById(R.id.tv_report_select);
        reportSelectText.setOnClickListener(this::onReportSelectClick);
        quarterPicker = new QuarterSelectPopup(mActivity, 0, this::onQuarterSelected);
        quarterPicker.setAlphaBack(true);
        // If the fragment is not attached, it returns early, leaving financeViewModel null and the
        // title row without a click handler.
        if (getActivity() == null) return;
        Fragment parent = this;
        Fragment fragment = null;
        // Walks up the parent chain and stops at the first FinanceFragment, or when
        // getParentFragment returns null at the top. For example, a chart inside a pager fragment
        // hosted by a FinanceFragment takes two steps.
        do {
            parent = parent.getParentFragment();
            if (parent instanceof FinanceFragment) {
                fragment = parent;
                break;
            }
        } while (parent != null);

        // Scoping the view model to the FinanceFragment gives every chart under it the same
        // instance; without such an ancestor, the model belongs to this fragment alone.
        financeViewModel = new ViewModelProvider(fragment == null ? this : fragment).get(StockFinanceViewModel.class);

        RxView.clicks(view.findViewById(R.id.ll_title))
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe( new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        CommonWebViewActivity.openTitledUrl(getContext(),
                                getString(R.string.financial_detail),
                                getDetailUrl());
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs only after the view exists, because loadData writes into the views
        // bound in initBaseView.
        loadData();
    }

    protected abstract void loadData();

    protected abstract String getDetailUrl();

    private void onQuarterSelected(int position, QuarterSelectPopup.QuarterItem item) {
        // reportType is updated before loadData so that the reload asks for the newly picked
        // period.
        reportType = item.getValue();
        reportSelectText.setText(item.getLabel());
        chartView.setQuarterName(item.getLabel());
        loadData();
    }

    private void onReportSelectClick(View view) {
        quarterPicker.showAsDropDown(reportSelectText);
    }

    /**
     * Hides the chart and shows dashes in all three value fields.
     */
    public void showEmptyValues() {
        chartView.setVisibility(View.GONE);
        valueOneText.setText("--");
        valueTwoText.setText("--");
        valueThreeText.setText("--");
    }

}
