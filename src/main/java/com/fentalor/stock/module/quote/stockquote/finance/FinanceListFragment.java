/*
 * Shows a stock's income, balance-sheet and cash-flow figures as three text sections, each with
 * its own report-period choice. loadData sends three separate requests, each built from the stock
 * id and that section's period and type codes. Each response is unpacked by the matching bind
 * method into the text views and layout states the base fragment provides. One QuarterSelectPopup
 * serves all three sections: the show*PeriodMenu methods preset it with the section's current
 * period and a type code, and onPeriodSelected reads that code back to decide which section's
 * period, label and request to update.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;
import com.fentalor.stock.module.quote.stockquote.api.response.BaseFinance;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceCashTextResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceIncomeTextResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceLiabilityTextResponse;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.quote.stockquote.views.QuarterSelectPopup;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.NetworkUtils;

public class FinanceListFragment extends BaseFinaceListFragment implements Refreshable {
    /**
     * Assigned in initBaseView before the superclass setup, because every load method uses it
     * without a null check.
     */
    private NewsHttpLoader financeLoader;

    /**
     * These four EBITDA views are looked up in setupProfitView and filled by bindIncome; they stay
     * null until setupProfitView has run.
     */
    private TextView ebitdaYoyView;
    private TextView ebitdaView;
    private TextView ebitdaMarginYoyView;
    private TextView ebitdaMarginView;

    /**
     * One popup shared by the income, balance-sheet and cash sections; the code passed to
     * setSelection in each show*PeriodMenu method is the same code onPeriodSelected tests to route
     * a pick.
     */
    private QuarterSelectPopup periodPopup;
    /**
     * Sent as the second request argument; each period starts at "4" and is kept in step with its
     * type code by onPeriodSelected.
     */
    private String incomePeriod = "4"; //4 年报 2 半年 1 季报
    private String liabilityPeriod = "4"; //4 年报 2 半年 1 季报
    private String cashPeriod = "4"; //4 年报 2 半年 1 季报

    /**
     * Third request argument, derived only from the period in onPeriodSelected: "4" gives "1", "2"
     * gives "10", and any other value gives "2"; the starting pair "4"/"1" follows that mapping.
     */
    private String incomeType = "1"; //1:全年度  2单季度 10半年度
    private String liabilityType = "1"; //1:全年度  2单季度 10半年度
    private String cashType = "1"; //1:全年度  2单季度 10半年度

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finance_list;
    }

    @Override
    protected void setupLiabilityView(View view) {
        super.setupLiabilityView(view);
        // A reload shows the loading state first, then re-requests only the balance-sheet section.
        liabilityLayout.setOnReloadListener(() -> reloadLiability());
        liabilitySelect.setOnClickListener(view1 -> showLiabilityPeriodMenu(view1));
    }


    @Override
    protected void initBaseView(View view) {
        financeLoader = new NewsHttpLoader();
        super.initBaseView(view);
        // Created with type 0; the show*PeriodMenu methods reset the type before each display, and
        // the callback routes on it.
        periodPopup = new QuarterSelectPopup(mActivity, 0, (position, item) -> onPeriodSelected(position, item));
        periodPopup.setAlphaBack(true);
    }

    // popup type: 0 income, 1 liability, 2 cash
    private void onPeriodSelected(int position, QuarterSelectPopup.QuarterItem item) {
        // Each branch stores the picked value and label, derives the type code, then re-requests
        // only that section. Example: picking an item whose value is "2" while the cash menu is
        // open sets cashPeriod to "2" and cashType to "10" before loadCash runs. No loading state
        // is shown first, so the section keeps its old content until the response arrives.
        if (periodPopup.getType() == 0) {
            incomePeriod = item.getValue();
            profitSelect.setText(item.getLabel());
            if(TextUtils.equals(incomePeriod,"4")){
                incomeType = "1";
            }else if(TextUtils.equals(incomePeriod,"2")){
                incomeType = "10";
            }else {
                incomeType = "2";
            }
            loadIncome();
        } else if (periodPopup.getType() == 1) {
            liabilityPeriod = item.getValue();
            liabilitySelect.setText(item.getLabel());
            if(TextUtils.equals(liabilityPeriod,"4")){
                liabilityType = "1";
            }else if(TextUtils.equals(liabilityPeriod,"2")){
                liabilityType = "10";
            }else {
                liabilityType = "2";
            }
            loadLiability();
        } else {
            cashPeriod = item.getValue();
            cashSelect.setText(item.getLabel());
            if(TextUtils.equals(cashPeriod,"4")){
                cashType = "1";
            }else if(TextUtils.equals(cashPeriod,"2")){
                cashType = "10";
            }else {
                cashType = "2";
            }
            loadCash();
        }
    }


    /**
     * Sends the three requests one after another; they are separate subscriptions, so sections can
     * finish in any order and each handles its own failure.
     */
    @Override
    protected void loadData() {
        loadIncome();
        loadLiability();
        loadCash();
    }

    private void loadIncome() {
        // Without a stock id nothing is requested and the section stays in whatever state it had,
        // including a loading state set by reloadIncome.
        if (stock == null || TextUtils.isEmpty(stock.getId())) {
            return;
        }
        // retry(3L) resubscribes up to three more times on error, so onError sees only the failure
        // of the fourth attempt; bindToLifecycle ties the stream to the fragment's lifecycle.
        financeLoader.getFinanceIncome(stock.getId(), incomePeriod, incomeType)
                .compose(bindToLifecycle()).retry(3L)
                .subscribe(new NetworkErrorHandler<BaseResponse<FinanceIncomeTextResponse>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Once retries are used up, the error view is chosen by current
                        // connectivity, not by the kind of exception.
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            profitLayout.showError();
                        } else {
                            profitLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<FinanceIncomeTextResponse> response) {
                        super.onNext(response);
                        // Every delivered response is passed on, including non-success ones;
                        // bindIncome decides between content and the empty state.
                        bindIncome(response);
                    }

                });
    }

    private void loadLiability() {
        // Same guard as loadIncome; with no stock id the balance-sheet section is left as it is.
        if (stock == null || TextUtils.isEmpty(stock.getId())) {
            return;
        }
        // Same retry and lifecycle policy as the income request; failures are shown on
        // liabilityLayout.
        financeLoader.getFinanceLiability(stock.getId(), liabilityPeriod , liabilityType)
                .compose(bindToLifecycle()).retry(3L)
                .subscribe(new NetworkErrorHandler<BaseResponse<FinanceLiabilityTextResponse>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            liabilityLayout.showError();
                        } else {
                            liabilityLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<FinanceLiabilityTextResponse> response) {
                        super.onNext(response);
                        bindLiability(response);
                    }

                });

    }

    private void loadCash() {
        // Same guard as loadIncome, for the cash section.
        if (stock == null || TextUtils.isEmpty(stock.getId())) {
            return;
        }
        // Same retry and lifecycle policy as the income request; failures are shown on cashLayout.
        financeLoader.getFinanceCash(stock.getId(), cashPeriod, cashType)
                .compose(bindToLifecycle()).retry(3L)
                .subscribe(new NetworkErrorHandler<BaseResponse<FinanceCashTextResponse>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            cashLayout.showError();
                        } else {
                            cashLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<FinanceCashTextResponse> response) {
                        super.onNext(response);
                        bindCash(response);
                    }

                });

    }

    private void bindIncome(BaseResponse<FinanceIncomeTextResponse> response) {
        // A non-success response and a success with null data both lead to the empty state.
        // Otherwise content is shown even when both the bean and the year-on-year part are null,
        // and any views not written this time keep their earlier values.
        if (response.isSuccess()) {
            FinanceIncomeTextResponse textResponse = response.getData();
            if (textResponse != null) {
                FinanceIncomeTextResponse.IncomeBean incomeBean = textResponse.getIncomeBean();
                FinanceIncomeTextResponse.YearOnYear yearOnYear = textResponse.getYearOnYear();
                if (incomeBean != null) {
                    String currencyName = incomeBean.getCurrencyName();
                    // An empty currency name falls back to a lookup by currency code; if that also
                    // gives null, the unit label keeps its previous text.
                    if (TextUtils.isEmpty(currencyName)) {
                        currencyName = CurrencyType.getNameByCode(incomeBean.getCurrencyType());
                    }
                    if (currencyName != null) {
                        profitCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, currencyName));
                    }
                    setEndDateText(incomeBean, profitYear);
                    setAmountText(incomeBean.getTotalRevenues(), totalRevenues);
                    setAmountText(incomeBean.getGrossProfit(), grossProfit);
                    setPercentText(incomeBean.getGrossMargin(), grossMargin);
                    setAmountText(incomeBean.getEbitda(), ebitdaView);
                    setPercentText(incomeBean.getEbitdaMargin(), ebitdaMarginView);
                    setAmountText(incomeBean.getNetIncome(), netIncome);
                    setPercentText(incomeBean.getNetIncomeMargin(), netIncomeMargin);
                    setPercentText(incomeBean.getRoa(), roa);
                    setPercentText(incomeBean.getRoe(), roe);
                    setAmountText(incomeBean.getEps(), eps);
                }
                // Year-on-year figures are bound independently of the main bean and are all shown
                // as percentages.
                if (yearOnYear != null) {
                    setPercentText(yearOnYear.getTotalRevenuesYoy(), totalRevenuesYoy);
                    setPercentText(yearOnYear.getGrossProfitYoy(), grossProfitYoy);
                    setPercentText(yearOnYear.getGrossMarginYoy(), grossMarginYoy);
                    setPercentText(yearOnYear.getEbitdaYoy(), ebitdaYoyView);
                    setPercentText(yearOnYear.getEbitdaMarginYoy(), ebitdaMarginYoyView);
                    setPercentText(yearOnYear.getNetIncomeYoy(), netIncomeYoy);
                    setPercentText(yearOnYear.getNetIncomeMarginYoy(), netIncomeMarginYoy);
                    setPercentText(yearOnYear.getRoaYoy(), roaYoy);
                    setPercentText(yearOnYear.getRoeYoy(), roeYoy);
                    setPercentText(yearOnYear.getEpsYoy(), epsYoy);
                }
                profitLayout.showContent();
            } else {
                profitLayout.showEmpty();
            }
        } else {
            profitLayout.showEmpty();
        }
    }

    private void bindLiability(BaseResponse<FinanceLiabilityTextResponse> response) {
        // Follows the same state rules as bindIncome: empty on failure or null data, content
        // otherwise.
        if (response.isSuccess()) {
            FinanceLiabilityTextResponse textResponse = response.getData();
            if (textResponse != null) {
                FinanceLiabilityTextResponse.LiabilityBean liabilityBean = textResponse.getLiabilityBean();
                FinanceLiabilityTextResponse.YearOnYear yearOnYear = textResponse.getYearOnYear();
                if (liabilityBean != null) {
                    String currencyName = liabilityBean.getCurrencyName();
                    if (TextUtils.isEmpty(currencyName)) {
                        currencyName = CurrencyType.getNameByCode(liabilityBean.getCurrencyType());
                    }
                    if (currencyName != null) {
                        liabilityCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, currencyName));
                    }
                    setEndDateText(liabilityBean, liabilityYear);
                    setAmountText(liabilityBean.getTotalCurrentAssets(), totalCurrentAssets);
                    setAmountText(liabilityBean.getTotalCurrentLiabilities(), totalCurrentLiabilities);
                    // The current ratio and the liabilities ratio are formatted as percentages,
                    // unlike the amounts around them.
                    setPercentText(liabilityBean.getCurrentRatio(), currentRatio);
                    setAmountText(liabilityBean.getTotalAssets(), totalAssets);
                    setAmountText(liabilityBean.getTotalLiabilities(), totalLiabilities);
                    setPercentText(liabilityBean.getTotalLiabilitiesRatio(), liabilitiesRatio);
                    setAmountText(liabilityBean.getTotalEquity(), totalEquity);
                }
                if (yearOnYear != null) {
                    setPercentText(yearOnYear.getTotalCurrentAssetsYoy(), totalCurrentAssetsYoy);
                    setPercentText(yearOnYear.getTotalCurrentLiabilitiesYoy(), totalCurrentLiabilitiesYoy);
                    setPercentText(yearOnYear.getCurrentRatioYoy(), currentRatioYoy);
                    setPercentText(yearOnYear.getTotalAssetsYoy(), totalAssetsYoy);
                    setPercentText(yearOnYear.getTotalLiabilitiesYoy(), totalLiabilitiesYoy);
                    setPercentText(yearOnYear.getTotalLiabilitiesRatioYoy(), liabilitiesRatioYoy);
                    setPercentText(yearOnYear.getTotalEquityYoy(), totalEquityYoy);
                }
                liabilityLayout.showContent();
            } else {
                liabilityLayout.showEmpty();
            }
        } else {
            liabilityLayout.showEmpty();
        }
    }

    private void bindCash(BaseResponse<FinanceCashTextResponse> response) {
        // Follows the same state rules as bindIncome, applied to cashLayout.
        if (response.isSuccess()) {
            FinanceCashTextResponse textResponse = response.getData();
            if (textResponse != null) {
                FinanceCashTextResponse.CashBean cashBean = textResponse.getCashBean();
                FinanceCashTextResponse.YearOnYear yearOnYear = textResponse.getYearOnYear();
                if (cashBean != null) {
                    String currencyName = cashBean.getCurrencyName();
                    if (TextUtils.isEmpty(currencyName)) {
                        currencyName = CurrencyType.getNameByCode(cashBean.getCurrencyType());
                    }
                    if (currencyName != null) {
                        cashCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, currencyName));
                    }
                    setEndDateText(cashBean, cashYear);
                    setAmountText(cashBean.getCashFromOperations(), cashFromOperations);
                    setAmountText(cashBean.getCashFromInvesting(), cashFromInvesting);
                    setAmountText(cashBean.getCashFromFinancing(), cashFromFinancing);
                    setAmountText(cashBean.getNetChangeInCash(), netChangeInCash);
                }
                if (yearOnYear != null) {
                    setPercentText(yearOnYear.getCashFromOperationsYoy(), cashFromOperationsYoy);
                    setPercentText(yearOnYear.getCashFromInvestingYoy(), cashFromInvestingYoy);
                    setPercentText(yearOnYear.getCashFromFinancingYoy(), cashFromFinancingYoy);
                    setPercentText(yearOnYear.getNetChangeInCashYoy(), netChangeInCashYoy);
                }
                cashLayout.showContent();
            } else {
                cashLayout.showEmpty();
            }
        } else {
            cashLayout.showEmpty();
        }

    }

    /**
     * Does nothing if either argument is null. The end date is parsed with the pattern "yyyy-MM-dd
     * HH:mm:ss", re-emitted as "yyyy-MM-dd" and wrapped in parentheses, so only the day part is
     * shown.
     */
    private void setEndDateText(BaseFinance baseFinance, TextView textView) {
        if (baseFinance != null && textView != null) {
            textView.setText(String.format("(%s)", DateUtil.reformatDate(baseFinance.getEndDate(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        }
    }

    @Override
    protected void setupProfitView(View view) {
        super.setupProfitView(view);
        // Wired after the base setup has run; a reload shows the loading state and then
        // re-requests only the income section.
        profitLayout.setOnReloadListener(() -> reloadIncome());
        ebitdaYoyView = view.findViewById(R.id.tv_ebitda_yoy);
        ebitdaView = view.findViewById(R.id.tv_ebitda);
        ebitdaMarginYoyView = view.findViewById(R.id.tv_ebitda_margin_yoy);
        ebitdaMarginView = view.findViewById(R.id.tv_ebitda_margin);
        profitSelect.setOnClickListener(view1 -> showIncomePeriodMenu(view1));
    }

    private void reloadLiability() {
        // The loading state set here is replaced later by the bind method or by the error path of
        // the request.
        liabilityLayout.showLoading();
        loadLiability();
    }

    private void reloadIncome() {
        profitLayout.showLoading();
        loadIncome();

    }

    private void showIncomePeriodMenu(View view) {
        // Presets the shared popup with the income period and type 0, so a pick updates the income
        // section; the drop-down is anchored to profitSelect.
        periodPopup.setSelection(incomePeriod, 0);
        periodPopup.showAsDropDown(profitSelect);

    }
    private void showLiabilityPeriodMenu(View view) {
        // Type 1 routes the next pick to the balance-sheet section.
        periodPopup.setSelection(liabilityPeriod, 1);
        periodPopup.showAsDropDown(liabilitySelect);

    }

    @Override
    protected void setupCashView(View view) {
        super.setupCashView(view);
        cashLayout.setOnReloadListener(() -> reloadCash());
        cashSelect.setOnClickListener(view1 -> showCashPeriodMenu(view1));
    }

    private void showCashPeriodMenu(View view) {
        // Type 2, or any code other than 0 and 1, routes the next pick to the cash section.
        periodPopup.setSelection(cashPeriod, 2);
        periodPopup.showAsDropDown(cashSelect);
    }

    private void reloadCash() {
        cashLayout.showLoading();
        loadCash();
    }

    /**
     * Reloads all three sections with their currently chosen periods, without putting them into
     * the loading state first.
     */
    @Override
    public void refresh() {
        loadData();
    }
}
