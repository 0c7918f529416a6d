/*
 * Loads and shows three A-share financial statement sections for one stock: income (the profit
 * views), liabilities and cash flow. Each section has its own period value, load method, response
 * handler and reload hook. loadData starts all three requests independently, so one section can
 * fail while the others show content. A single QuarterSelectPopup is shared by the three section
 * selectors, and the mode index passed to setSelection (0, 1 or 2) matches the branch in
 * onPeriodSelected that updates the period, label and request for that section.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.text.TextUtils;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.QuarterSelectPopup;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.model.http.api.ashare.AshareHttpLoader;
import com.yx.basic.model.http.api.ashare.response.AShareFinanceCashListResponse;
import com.yx.basic.model.http.api.ashare.response.AShareFinanceIncomeListResponse;
import com.yx.basic.model.http.api.ashare.response.AShareFinanceLiabilityListResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.NetworkUtils;

public class AshareFinanceListFragment extends BaseFinaceListFragment {

    /**
     * Assigned in initBaseView before the base call, so any request reached from the base setup
     * finds it set.
     */
    private AshareHttpLoader loader;
    /**
     * One popup serves all three sections. It is created in initBaseView after the base view setup
     * has run.
     */
    private QuarterSelectPopup filterPopup;

    /**
     * Period value sent with each income request. The three period fields start equal and change
     * independently when a period is picked for their section.
     */
    private String incomeType = "4";
    private String liabilityType = "4";
    private String cashType = "4";

    /**
     * Opens the shared popup in liability mode (1) with the current liability period preselected.
     * The popup is anchored under liabilitySelect rather than under the view that was passed in.
     */
    private void showLiabilityMenu(View view) {
        filterPopup.setSelection(liabilityType, 1);
        filterPopup.showAsDropDown(liabilitySelect);
    }

    /**
     * A successful response with data ends in the content state, and a failed response or null
     * data shows the empty state. Missing compinfo, list or yoy parts are skipped one by one,
     * which leaves those views with their earlier text, but the section still switches to content.
     */
    private void handleLiabilityResponse(BaseResponse<AShareFinanceLiabilityListResponse> response) {
        if (response.isSuccess()) {
            AShareFinanceLiabilityListResponse data = response.getData();
            if (data != null) {
                AShareFinanceLiabilityListResponse.CompinfoBean compinfo = data.getCompinfo();
                if (compinfo != null) {
                    String unit = compinfo.getCrncyCode();
                    // The unit label is replaced only when a currency code is present.
                    if (unit != null) {
                        liabilityCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, unit));
                    }
                    // The eight-digit yyyyMMdd report period is rewritten with dashes and shown
                    // wrapped in parentheses.
                    String date = DateUtil.reformatDate(compinfo.getReportPeriod(), "yyyyMMdd", "yyyy-MM-dd");
                    liabilityYear.setText(String.format("(%s)", date));
                }
                AShareFinanceLiabilityListResponse.ListBean list = data.getList();
                AShareFinanceLiabilityListResponse.YoyBean yoy = data.getYoy();
                if (list != null) {
                    setAmountText(list.getTotalCurrentAssets(), totalCurrentAssets);
                    setAmountText(list.getTotalCurrentLiabilities(), totalCurrentLiabilities);
                    setPercentText(list.getCurrentRate(), currentRatio);
                    setAmountText(list.getTotalAssets(), totalAssets);
                    setAmountText(list.getTotalLiabilities(), totalLiabilities);
                    setPercentText(list.getTotalLiabilitiesRate(), liabilitiesRatio);
                    setAmountText(list.getTotalEquity(), totalEquity);
                }
                if (yoy != null) {
                    setPercentText(yoy.getTotalCurrentAssetsYoy(), totalCurrentAssetsYoy);
                    setPercentText(yoy.getTotalCurrentLiabilitiesYoy(), totalCurrentLiabilitiesYoy);
                    setPercentText(yoy.getCurrentRateYoy(), currentRatioYoy);
                    setPercentText(yoy.getTotalAssetsYoy(), totalAssetsYoy);
                    setPercentText(yoy.getTotalLiabilitiesYoy(), totalLiabilitiesYoy);
                    setPercentText(yoy.getTotalLiabilitiesRateYoy(), liabilitiesRatioYoy);
                    setPercentText(yoy.getTotalEquityYoy(), totalEquityYoy);
                }
                liabilityLayout.showContent();
            } else {
                liabilityLayout.showEmpty();
            }
        } else {
            liabilityLayout.showEmpty();
        }
    }

    /**
     * Does nothing when there is no stock or its id is empty, so the section keeps whatever state
     * it already shows. retry(3L) resubscribes up to three times, so onError runs only after four
     * failed attempts. bindToLifecycle ties the request to the fragment's lifecycle.
     */
    private void loadIncomeList() {
        if (stock != null && !TextUtils.isEmpty(stock.getId())) {
            loader.getFinanceIncomeList(stock.getId(), incomeType)
                    .compose(bindToLifecycle())
                    .retry(3L)
                    .subscribe(new NetworkErrorHandler<BaseResponse<AShareFinanceIncomeListResponse>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Connectivity is checked when the error arrives: while connected the
                            // error view is shown, otherwise the no-network view.
                            if (NetworkUtils.isNetworkConnected(AshareFinanceListFragment.this.getContext())) {
                                profitLayout.showError();
                            } else {
                                profitLayout.showNoNetwork();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<AShareFinanceIncomeListResponse> response) {
                            super.onNext(response);
                            handleIncomeResponse(response);
                        }
                    });
        }
    }

    /**
     * Called by the reload listener. It shows the loading state before requesting again, because
     * loadLiabilityList itself never changes the layout state.
     */
    private void reloadLiability() {
        liabilityLayout.showLoading();
        loadLiabilityList();
    }

    /**
     * Follows the same flow as the liability handler, with four cash amounts and their
     * year-on-year percentages. Empty is shown on failure or null data.
     */
    private void handleCashResponse(BaseResponse<AShareFinanceCashListResponse> response) {
        if (response.isSuccess()) {
            AShareFinanceCashListResponse data = response.getData();
            if (data != null) {
                AShareFinanceCashListResponse.CompinfoBean compinfo = data.getCompinfo();
                if (compinfo != null) {
                    String unit = compinfo.getCrncyCode();
                    if (unit != null) {
                        cashCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, unit));
                    }
                    String date = DateUtil.reformatDate(compinfo.getReportPeriod(), "yyyyMMdd", "yyyy-MM-dd");
                    cashYear.setText(String.format("(%s)", date));
                }
                AShareFinanceCashListResponse.ListBean list = data.getList();
                AShareFinanceCashListResponse.YoyBean yoy = data.getYoy();
                if (list != null) {
                    setAmountText(list.getOperationsCash(), cashFromOperations);
                    setAmountText(list.getInvestingCash(), cashFromInvesting);
                    setAmountText(list.getFinancingCash(), cashFromFinancing);
                    setAmountText(list.getTotalCash(), netChangeInCash);
                }
                if (yoy != null) {
                    setPercentText(yoy.getOperationsCashYoy(), cashFromOperationsYoy);
                    setPercentText(yoy.getInvestingCashYoy(), cashFromInvestingYoy);
                    setPercentText(yoy.getFinancingCashYoy(), cashFromFinancingYoy);
                    setPercentText(yoy.getTotalCashYoy(), netChangeInCashYoy);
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
     * Income uses mode 0, anchored under profitSelect.
     */
    private void showIncomeMenu(View view) {
        filterPopup.setSelection(incomeType, 0);
        filterPopup.showAsDropDown(profitSelect);
    }

    /**
     * Uses the same guard, retries and error split as loadIncomeList, applied to the liability
     * period and layout.
     */
    private void loadLiabilityList() {
        if (stock != null && !TextUtils.isEmpty(stock.getId())) {
            loader.getFinanceLiabilityList(stock.getId(), liabilityType)
                    .compose(bindToLifecycle())
                    .retry(3L)
                    .subscribe(new NetworkErrorHandler<BaseResponse<AShareFinanceLiabilityListResponse>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (NetworkUtils.isNetworkConnected(AshareFinanceListFragment.this.getContext())) {
                                liabilityLayout.showError();
                            } else {
                                liabilityLayout.showNoNetwork();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<AShareFinanceLiabilityListResponse> response) {
                            super.onNext(response);
                            handleLiabilityResponse(response);
                        }
                    });
        }
    }

    /**
     * Fills the profit section. EPS goes through setAmountText, while the margins, ROA and ROE go
     * through setPercentText.
     */
    private void handleIncomeResponse(BaseResponse<AShareFinanceIncomeListResponse> response) {
        if (response.isSuccess()) {
            AShareFinanceIncomeListResponse data = response.getData();
            if (data != null) {
                AShareFinanceIncomeListResponse.CompinfoBean compinfo = data.getCompinfo();
                if (compinfo != null) {
                    String unit = compinfo.getCrncyCode();
                    if (unit != null) {
                        profitCurrentType.setText(ResUtils.getAppFormattedString(R.string.unit_str, unit));
                    }
                    String date = DateUtil.reformatDate(compinfo.getReportPeriod(), "yyyyMMdd", "yyyy-MM-dd");
                    profitYear.setText(String.format("(%s)", date));
                }
                AShareFinanceIncomeListResponse.ListBean list = data.getList();
                AShareFinanceIncomeListResponse.YoyBean yoy = data.getYoy();
                if (list != null) {
                    setAmountText(list.getTotalRevenues(), totalRevenues);
                    setAmountText(list.getTotalProfit(), grossProfit);
                    setPercentText(list.getTotalProfitRate(), grossMargin);
                    setAmountText(list.getRetainedProfits(), netIncome);
                    setPercentText(list.getRetainedProfitsRate(), netIncomeMargin);
                    setPercentText(list.getRoa(), roa);
                    setPercentText(list.getRoe(), roe);
                    setAmountText(list.getEps(), eps);
                }
                if (yoy != null) {
                    setPercentText(yoy.getTotalRevenuesYoy(), totalRevenuesYoy);
                    setPercentText(yoy.getTotalProfitYoy(), grossProfitYoy);
                    setPercentText(yoy.getTotalProfitRateYoy(), grossMarginYoy);
                    setPercentText(yoy.getRetainedProfitsYoy(), netIncomeYoy);
                    setPercentText(yoy.getRetainedProfitsRateYoy(), netIncomeMarginYoy);
                    setPercentText(yoy.getRoaYoy(), roaYoy);
                    setPercentText(yoy.getRoeYoy(), roeYoy);
                    setPercentText(yoy.getEpsYoy(), epsYoy);
                }
                profitLayout.showContent();
            } else {
                profitLayout.showEmpty();
            }
        } else {
            profitLayout.showEmpty();
        }
    }

    /**
     * Reload path for the income section. Loading is shown first because loadIncomeList does not
     * change the layout state.
     */
    private void reloadIncome() {
        profitLayout.showLoading();
        loadIncomeList();
    }

    private void reloadCash() {
        cashLayout.showLoading();
        loadCashList();
    }

    /**
     * Uses the same guard, retries and error split as the other two loaders, applied to the cash
     * period and layout.
     */
    private void loadCashList() {
        if (stock != null && !TextUtils.isEmpty(stock.getId())) {
            loader.getFinanceCashList(stock.getId(), cashType)
                    .compose(bindToLifecycle())
                    .retry(3L)
                    .subscribe(new NetworkErrorHandler<BaseResponse<AShareFinanceCashListResponse>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (NetworkUtils.isNetworkConnected(AshareFinanceListFragment.this.getContext())) {
                                cashLayout.showError();
                            } else {
                                cashLayout.showNoNetwork();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<AShareFinanceCashListResponse> response) {
                            super.onNext(response);
                            handleCashResponse(response);
                        }
                    });
        }
    }

    // Popup type 0 is income, 1 is liability, anything else is cash flow
    private void onPeriodSelected(int type, QuarterSelectPopup.QuarterItem quarterItem) {
        // The branch is picked from filterPopup.getType(). Each branch stores the chosen period
        // value, puts its label on that section's selector and refetches only that section.
        if (filterPopup.getType() == 0) {
            incomeType = quarterItem.getValue();
            profitSelect.setText(quarterItem.getLabel());
            loadIncomeList();
        } else if (filterPopup.getType() == 1) {
            liabilityType = quarterItem.getValue();
            liabilitySelect.setText(quarterItem.getLabel());
            loadLiabilityList();
        } else {
            cashType = quarterItem.getValue();
            cashSelect.setText(quarterItem.getLabel());
            loadCashList();
        }
    }

    /**
     * Cash uses mode 2, which falls into the final branch of onPeriodSelected because it is
     * neither 0 nor 1.
     */
    private void showCashMenu(View view) {
        filterPopup.setSelection(cashType, 2);
        filterPopup.showAsDropDown(cashSelect);
    }

    @Override
    protected void setupLiabilityView(View baseView) {
        // After the base setup, the reload hook refetches only the liability section, and the
        // selector opens the shared popup.
        super.setupLiabilityView(baseView);
        liabilityLayout.setOnReloadListener(() -> reloadLiability());
        liabilitySelect.setOnClickListener(v -> showLiabilityMenu(v));
    }

    @Override
    protected void initBaseView(View view) {
        // Created before the base call so the loader exists for anything that base initialisation
        // triggers.
        loader = new AshareHttpLoader();
        super.initBaseView(view);
        // The initial mode argument 0 matches the income index. The show methods pass each
        // section's own index through setSelection before the popup opens.
        filterPopup = new QuarterSelectPopup(mActivity, 0, (type, quarterItem) -> {
            onPeriodSelected(type, quarterItem);

        });
        filterPopup.setAlphaBack(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_a_finance_list;
    }

    @Override
    protected void loadData() {
        // The three requests run side by side and report to separate layouts. Their completion
        // order does not matter, because each handler writes only its own section's views.
        loadIncomeList();
        loadLiabilityList();
        loadCashList();
    }

    @Override
    protected void setupProfitView(View baseView) {
        super.setupProfitView(baseView);
        // The reload hook refetches only the income section, and the selector opens the shared
        // popup in income mode.
        profitLayout.setOnReloadListener(() -> reloadIncome());
        profitSelect.setOnClickListener(v -> showIncomeMenu(v));
    }

    @Override
    protected void setupCashView(View cashView) {
        super.setupCashView(cashView);
        // The reload hook refetches only the cash section, and the selector opens the shared popup
        // in cash mode.
        cashLayout.setOnReloadListener(() -> reloadCash());
        cashSelect.setOnClickListener(v -> showCashMenu(v));
    }
}
