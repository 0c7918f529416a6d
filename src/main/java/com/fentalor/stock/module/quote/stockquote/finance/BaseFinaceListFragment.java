/*
 * Shows a stock's income, balance-sheet and cash-flow figures as three sections of labelled text
 * views, and leaves fetching the figures to subclasses through loadData. getBundleData resolves
 * the stock first. initBaseView then binds each section's views and click handler, and only after
 * that calls loadData. Subclasses fill the bound views through setPercentText and setAmountText,
 * which show "--" for any value QuoteValueFormat rejects. refresh, from Refreshable, simply reruns
 * loadData, so one loading path serves the first display and every later reload.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.QuoteValueFormat;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.state.StateLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public abstract class BaseFinaceListFragment extends BaseFragment implements Refreshable {


    /**
     * Stock whose figures are shown; getBundleData never leaves it null, and the three setup
     * methods read its id to build their detail URLs.
     */
    protected Stock stock;

    /**
     * One state container per section; each gets its own empty-state text in the matching setup
     * method.
     */
    protected StateLayout cashLayout;
    protected StateLayout profitLayout;
    protected StateLayout liabilityLayout;
    //当前类型
    protected TextView profitCurrentType;
    protected TextView cashCurrentType;
    protected TextView liabilityCurrentType;
    //年份
    protected TextView profitYear;
    protected TextView cashYear;
    protected TextView liabilityYear;

    //主营业务收入
    protected TextView totalRevenuesYoy;
    protected TextView totalRevenues;
    //毛利
    protected TextView grossProfitYoy;
    protected TextView grossProfit;
    //毛利率
    protected TextView grossMarginYoy;
    protected TextView grossMargin;
    //净利润
    protected TextView netIncomeYoy;
    protected TextView netIncome;
    //净利润率
    protected TextView netIncomeMarginYoy;
    protected TextView netIncomeMargin;
    //总资产收益率
    protected TextView roaYoy;
    protected TextView roa;
    //净资产收益率
    protected TextView roeYoy;
    protected TextView roe;
    //基本每股收益
    protected TextView epsYoy;
    protected TextView eps;

    //总流动资产
    protected TextView totalCurrentAssetsYoy;
    protected TextView totalCurrentAssets;
    //流动负债合计
    protected TextView totalCurrentLiabilitiesYoy;
    protected TextView totalCurrentLiabilities;
    //流动比率
    protected TextView currentRatioYoy;
    protected TextView currentRatio;
    //总资产
    protected TextView totalAssetsYoy;
    protected TextView totalAssets;
    //总负债
    protected TextView totalLiabilitiesYoy;
    protected TextView totalLiabilities;
    //负债率
    protected TextView liabilitiesRatioYoy;
    protected TextView liabilitiesRatio;
    //所有者权益合计
    protected TextView totalEquityYoy;
    protected TextView totalEquity;

    //经营活动产生的现金流量净额
    protected TextView cashFromOperationsYoy;
    protected TextView cashFromOperations;
    //投资活动产生的现金流量净额
    protected TextView cashFromInvestingYoy;
    protected TextView cashFromInvesting;
    //筹资活动产生的现金流量净额
    protected TextView cashFromFinancingYoy;
    protected TextView cashFromFinancing;
    //现金及现金等价物的净增加额
    protected TextView netChangeInCashYoy;
    protected TextView netChangeInCash;

    protected TextView profitSelect;
    protected TextView liabilitySelect;
    protected TextView cashSelect;

    @Override
    protected void getBundleData() {
        super.getBundleData();
        if (this.getArguments() != null) {
            this.stock = this.getArguments().getParcelable("KEY_STOCK");
        }
        // The default Stock.newStock("hk", "HSI") keeps stock non-null, so the later stock.getId()
        // calls in the setup methods cannot hit a null stock.
        if (this.stock == null) {
            this.stock = Stock.newStock("hk", "HSI");
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(this.mActivity, R.anim.left_in_right);
        }
        return null;
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);

        this.setupProfitView(rootView);
        this.setupLiabilityView(rootView);
        this.setupCashView(rootView);

        this.loadData();
    }

    /**
     * Binds the income section: empty text, the tap that opens the web detail page, the unit label
     * and every income metric view.
     */
    protected void setupProfitView(View rootView) {
        this.profitLayout = rootView.findViewById(R.id.state_profit_layout);
        profitLayout.setEmptyText(R.string.has_no_profit);
        // The URL is built once here with type=income. A stock change after setup is not reflected
        // in it.
        String detailUrl = ServerUrls.buildTradeUrl("/webapp/market/finance.html?symbol=" + stock.getId() + "&type=income");
        View llFinanceIncome = rootView.findViewById(R.id.ll_profit);
        // throttleFirst lets only the first tap in each 500 ms window through. A quick double tap
        // therefore opens one web page, not two.
        RxView.clicks(llFinanceIncome).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit res) {
                super.onNext(res);
                CommonWebViewActivity.openTitledUrl(getContext(), getString(R.string.financial_detail), detailUrl);
            }
        });

        profitCurrentType = rootView.findViewById(R.id.tv_profit_current_type);
        // Starts the unit label from the default stock value string wrapped in the unit_str
        // format, so it has text before any data arrives.
        profitCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, ResUtils.getAppString(R.string.stock_value_default)));
        profitYear = rootView.findViewById(R.id.tv_profit_year);

        totalRevenuesYoy = rootView.findViewById(R.id.tv_total_revenues_yoy);
        totalRevenues = rootView.findViewById(R.id.tv_total_revenues);
        grossProfitYoy = rootView.findViewById(R.id.tv_gross_profit_yoy);
        grossProfit = rootView.findViewById(R.id.tv_gross_profit);
        grossMarginYoy = rootView.findViewById(R.id.tv_gross_margin_yoy);
        grossMargin = rootView.findViewById(R.id.tv_gross_margin);
        netIncomeYoy = rootView.findViewById(R.id.tv_net_income_yoy);
        netIncome = rootView.findViewById(R.id.tv_net_income);
        netIncomeMarginYoy = rootView.findViewById(R.id.tv_net_income_margin_yoy);
        netIncomeMargin = rootView.findViewById(R.id.tv_net_income_margin);
        roaYoy = rootView.findViewById(R.id.tv_roa_yoy);
        roa = rootView.findViewById(R.id.tv_roa);
        roeYoy = rootView.findViewById(R.id.tv_roe_yoy);
        roe = rootView.findViewById(R.id.tv_roe);
        epsYoy = rootView.findViewById(R.id.tv_eps_yoy);
        eps = rootView.findViewById(R.id.tv_eps);
        profitSelect = rootView.findViewById(R.id.tv_profit_select);
    }

    /**
     * Same pattern as setupProfitView for the balance section. Here the detail URL uses
     * type=balance and the section has its own empty-state text.
     */
    protected void setupLiabilityView(View rootView) {

        this.liabilityLayout = rootView.findViewById(R.id.state_liability_layout);
        liabilityLayout.setEmptyText(R.string.has_no_liability);
        String detailUrl = ServerUrls.buildTradeUrl("/webapp/market/finance.html?symbol=" + stock.getId() + "&type=balance");
        View llFinanceIncome = rootView.findViewById(R.id.ll_liability);
        RxView.clicks(llFinanceIncome).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit res) {
                super.onNext(res);
                CommonWebViewActivity.openTitledUrl(getContext(), getString(R.string.financial_detail), detailUrl);
            }
        });

        liabilityCurrentType = rootView.findViewById(R.id.tv_liability_current_ype);
        liabilityCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, ResUtils.getAppString(R.string.stock_value_default)));
        liabilityYear = rootView.findViewById(R.id.tv_liability_year);

        totalCurrentAssetsYoy = rootView.findViewById(R.id.tv_total_current_assets_yoy);
        totalCurrentAssets = rootView.findViewById(R.id.total_current_assets);
        totalCurrentLiabilitiesYoy = rootView.findViewById(R.id.tv_total_current_liabilities_yoy);
        totalCurrentLiabilities = rootView.findViewById(R.id.tv_total_current_liabilities);
        currentRatioYoy = rootView.findViewById(R.id.tv_current_ratio_yoy);
        currentRatio = rootView.findViewById(R.id.tv_current_ratio);
        totalAssetsYoy = rootView.findViewById(R.id.tv_total_assets_yoy);
        totalAssets = rootView.findViewById(R.id.tv_total_assets);
        totalLiabilitiesYoy = rootView.findViewById(R.id.tv_total_liabilities_yoy);
        totalLiabilities = rootView.findViewById(R.id.tv_total_liabilities);
        liabilitiesRatioYoy = rootView.findViewById(R.id.tv_liabilities_ratio_yoy);
        liabilitiesRatio = rootView.findViewById(R.id.tv_liabilities_ratio);
        totalEquityYoy = rootView.findViewById(R.id.tv_total_equity_yoy);
        totalEquity = rootView.findViewById(R.id.tv_total_equity);
        liabilitySelect = rootView.findViewById(R.id.tv_liability_select);
    }

    /**
     * Same pattern for the cash-flow section, with type=cashflow in the detail URL.
     */
    protected void setupCashView(View rootView) {
        this.cashLayout = rootView.findViewById(R.id.state_cash_layout);
        cashLayout.setEmptyText(R.string.has_no_cash);
        String detailUrl = ServerUrls.buildTradeUrl("/webapp/market/finance.html?symbol=" + stock.getId() + "&type=cashflow");
        View llFinanceIncome = rootView.findViewById(R.id.ll_cash);
        RxView.clicks(llFinanceIncome).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit res) {
                super.onNext(res);
                CommonWebViewActivity.openTitledUrl(getContext(), getString(R.string.financial_detail), detailUrl);
            }
        });

        cashCurrentType = rootView.findViewById(R.id.tv_cash_current_ype);
        cashCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, ResUtils.getAppString(R.string.stock_value_default)));
        cashYear = rootView.findViewById(R.id.tv_cash_year);
        cashFromOperationsYoy = rootView.findViewById(R.id.tv_cash_from_operations_yoy);
        cashFromOperations = rootView.findViewById(R.id.tv_cash_from_operations);
        cashFromInvestingYoy = rootView.findViewById(R.id.tv_cash_from_investing_yoy);
        cashFromInvesting = rootView.findViewById(R.id.tv_cash_from_investing);
        cashFromFinancingYoy = rootView.findViewById(R.id.tv_cash_from_financing_yoy);
        cashFromFinancing = rootView.findViewById(R.id.tv_cash_from_financing);
        netChangeInCashYoy = rootView.findViewById(R.id.tv_net_change_in_cash_yoy);
        netChangeInCash = rootView.findViewById(R.id.tv_net_change_in_cash);
        cashSelect = rootView.findViewById(R.id.tv_cash_select);
    }

    /**
     * Formats value with two decimals through CommonUtils.formatDecimal and appends "%". A value
     * that isInvalidValue flags shows "--" instead.
     */
    public void setPercentText(double value, TextView view) {
        if (this.isInvalidValue(value)) {
            view.setText("--");
        } else {
            view.setText(CommonUtils.formatDecimal(2, value) + "%");
        }
    }

    /**
     * Amounts go through QuoteFormatter.format with no suffix. Invalid values get the same "--"
     * placeholder as percentages, so both kinds of empty look alike.
     */
    public void setAmountText(double value, TextView view) {
        if (this.isInvalidValue(value)) {
            view.setText("--");
        } else {
            view.setText(QuoteFormatter.format(value));
        }
    }

    /**
     * The single test for both setters. It is the negation of QuoteValueFormat.isValidValue, so
     * which doubles count as missing is decided there.
     */
    public boolean isInvalidValue(double value) {
        return !QuoteValueFormat.isValidValue(value);
    }

    @Override
    public void refresh() {
        loadData();
    }

    /**
     * Called from initBaseView after all views are bound and again on each refresh.
     * Implementations must tolerate being called repeatedly.
     */
    protected abstract void loadData();
}
