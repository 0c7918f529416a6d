/*
 * Turns a stock's income statement, balance sheet and cash-flow statement into chart models, each
 * published through its own LiveData. Each fetch method checks that stock is set, then picks the
 * HS or overseas loader for that statement. The loader subscribes to the matching request on the
 * shared NewsHttpLoader. On success it fills a fresh model with the first entry's headline
 * figures, the largest combined amount across entries, per-period tags and three series scaled
 * against that amount. Errors and empty answers also post a model, so observers receive one value
 * for each fetch that gets past the null check.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentalor.stock.module.quote.QuoteValueFormat;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;
import com.fentalor.stock.module.quote.stockquote.api.bean.FormattedValue;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceCashResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceIncomeResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceLiabilityResponse;
import com.fentalor.stock.module.quote.stockquote.model.QuoteSnapshotC;
import com.fentalor.stock.module.quote.stockquote.model.QuoteSnapshotA;
import com.fentalor.stock.module.quote.stockquote.model.QuoteSnapshotB;
import com.fentalor.stock.module.quote.view.finance.ChartLegendSeries;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads income, liability and cash-flow figures for stock and publishes each as a chart-ready
 * model. HS stocks and other stocks read different response fields, date formats and units, so
 * each statement has two loaders.
 */
public class StockFinanceViewModel extends ViewModel {

    /**
     * Must be assigned before any fetch call; while it is null, every fetch returns without
     * requesting or posting anything. Its id keys every request, and isHSStock picks which of the
     * two loaders runs.
     */
    public Stock stock;

    /**
     * One request helper shared by all six loaders; each loader call makes one new subscription on
     * it.
     */
    private NewsHttpLoader mLoader = new NewsHttpLoader();

    /**
     * Gets one income model per fetchIncome call that passes the null-stock check, whether the
     * request succeeds, returns an empty list or fails.
     */
    private MutableLiveData<QuoteSnapshotA> mIncome = new MutableLiveData<>();

    /**
     * Gets one balance-sheet model per fetchBalance call, posted the same way as the income model.
     */
    private MutableLiveData<QuoteSnapshotB> mLiability = new MutableLiveData<>();

    /**
     * Gets one cash-flow model per fetchCashflow call, posted the same way as the other two.
     */
    private MutableLiveData<QuoteSnapshotC> mCashFlow = new MutableLiveData<>();

    /**
     * Routes by market: the HS loaders read report-period dates and pass a fixed unit, the others
     * read end_date and each entry's curr_unit. Each call posts its own model, so if two requests
     * overlap, the one whose response arrives last is what observers keep.
     */
    void fetchIncome(String duration) {
        if (stock == null) {
            return;
        }
        if (stock.isHSStock()) {
            loadHsIncome(duration);
        } else {
            loadOverseasIncome(duration);
        }
    }

    /**
     * Hands out the stream as MutableLiveData, so callers can also write to it, unlike incomeData,
     * which returns a read-only LiveData.
     */
    MutableLiveData<QuoteSnapshotB> balanceData() {
        return mLiability;
    }

    LiveData<QuoteSnapshotA> incomeData() {
        return mIncome;
    }

    void fetchBalance(String duration) {
        if (stock == null) {
            return;
        }
        if (stock.isHSStock()) {
            loadHsLiability(duration);
        } else {
            loadOverseasLiability(duration);
        }
    }

    /**
     * Also typed as MutableLiveData, like balanceData; its values come from fetchCashflow.
     */
    MutableLiveData<QuoteSnapshotC> cashflowData() {
        return mCashFlow;
    }

    /**
     * Same null check and market routing as fetchIncome, here for the cash-flow statement.
     */
    void fetchCashflow(String duration) {
        if (stock == null) {
            return;
        }
        if (stock.isHSStock()) {
            loadHsCashFlow(duration);
        } else {
            loadOverseasCashFlow(duration);
        }
    }


    /**
     * In the posted model, low holds the report date and open, price and high hold the first
     * entry's three figures. changeRatio holds the largest combined amount, and volume, turnover
     * and change hold the three series in that order.
     */
    private void loadHsCashFlow(String duration) {
        // A new model for each call, captured by both callbacks; whichever callback runs posts it,
        // either filled or still empty.
        QuoteSnapshotC cashData = new QuoteSnapshotC();
        // LiveData.setValue throws when called off the main thread, so this subscription must
        // deliver its callbacks on the main thread.
        mLoader.getFinanceCash(stock.getId(), duration).subscribe(new NetworkErrorHandler<BaseResponse<FinanceCashResponse>>() {
            @Override
            public void onError(Throwable e) {
                // An error posts the untouched model instead of nothing, so an observer still gets
                // a value for this fetch.
                mCashFlow.setValue(cashData);
            }

            @Override
            public void onNext(BaseResponse<FinanceCashResponse> response) {
                // The base handler sees the response first; the model is built only after it
                // returns.
                super.onNext(response);
                // Only a successful response with a non-empty list is charted, and anything else
                // goes to the else branch. The non-empty check also makes get(0) safe. It also
                // means the maximum loop below assigns maxChange at least once.
                if (response.isSuccess() && response.getData() != null && !CheckUtils.isCollectionEmpty(response.getData().list)) {
                    // Only this success path sets suspended to true; the error and empty paths
                    // post the model without touching it.
                    cashData.suspended = true;
                    List<FinanceCashResponse.CashFlowBean> list = response.getData().list;
                    FinanceCashResponse.CashFlowBean cashFlowBean = list.get(0);
                    // HS report periods come as compact yyyyMMdd text and are shown in yyyy-MM-dd
                    // form.
                    cashData.low = DateUtil.reformatDate(cashFlowBean.getReportPeriod(), "yyyyMMdd", "yyyy-MM-dd");
                    // Every HS figure is formatted and scaled with the fixed unit argument "0"
                    // rather than a unit taken from the entry.
                    cashData.open = QuoteValueFormat.formatValue(cashFlowBean.getOperationsCash(), "0");
                    cashData.price = QuoteValueFormat.formatValue(cashFlowBean.getInvestingCash(), "0");
                    cashData.high = QuoteValueFormat.formatValue(cashFlowBean.getFinancingCash(), "0");
                    FormattedValue maxChange = null;
                    for (FinanceCashResponse.CashFlowBean cashFlow : list) {
                        // formatAmount combines one entry's three cash figures into a single
                        // FormattedValue, and the entry with the greatest value becomes the
                        // chart's scale. The strict comparison keeps the earlier entry on ties;
                        // for example, values 5, 8, 8 select the second entry.
                        FormattedValue change = QuoteValueFormat.formatAmount("0", cashFlow.getOperationsCash(), cashFlow.getInvestingCash(), cashFlow.getFinancingCash());
                        // The currency name is attached to each candidate, so the chosen maximum
                        // carries the currency of the entry it came from.
                        change.setArg(cashFlow.curr_name);
                        if (maxChange == null || change.getValue() > maxChange.getValue()) {
                            maxChange = change;
                        }
                    }
                    cashData.changeRatio = maxChange;
                    // Reverses the response's own list in place. This happens after get(0) and the
                    // maximum scan have used the original order, so tags and series run opposite
                    // to the response order.
                    Collections.reverse(list);
                    // Every bar value is divided by this maximum, which puts the three series on
                    // one scale relative to the largest combined amount. For example, with a
                    // maximum of 200, a scaled figure of 50 plots as 0.25.
                    double maxVal = cashData.changeRatio.getValue();
                    ChartLegendSeries volume = new ChartLegendSeries();
                    ChartLegendSeries sales = new ChartLegendSeries();
                    ChartLegendSeries cost = new ChartLegendSeries();
                    ArrayList<String> tags = new ArrayList<>();
                    // Each entry adds one tag and one value and label to each series, so all four
                    // lists stay the same length and line up by index.
                    for (int i = 0; i < list.size(); i++) {
                        FinanceCashResponse.CashFlowBean bean = list.get(i);
                        tags.add(bean.getYear());
                        volume.addValue(QuoteValueFormat.scaleValue(bean.getOperationsCash(), "0") / maxVal);
                        volume.addLabel(QuoteValueFormat.formatValue(bean.getOperationsCash(), "0"));
                        sales.addValue(QuoteValueFormat.scaleValue(bean.getInvestingCash(), "0") / maxVal);
                        sales.addLabel(QuoteValueFormat.formatValue(bean.getInvestingCash(), "0"));
                        cost.addValue(QuoteValueFormat.scaleValue(bean.getFinancingCash(), "0") / maxVal);
                        cost.addLabel(QuoteValueFormat.formatValue(bean.getFinancingCash(), "0"));
                    }
                    // The series fill the volume, turnover and change slots in operations,
                    // investing, financing order.
                    cashData.volume = volume;
                    cashData.turnover = sales;
                    cashData.change = cost;
                    cashData.tags = tags;
                    mCashFlow.setValue(cashData);
                } else {
                    mCashFlow.setValue(cashData);
                }
            }
        });
    }

    private void loadOverseasCashFlow(String duration) {
        // Same flow as loadHsCashFlow, but it reads the overseas fields, uses each entry's own
        // unit, and gets dates that carry a time part.
        QuoteSnapshotC cashData = new QuoteSnapshotC();
        mLoader.getFinanceCash(stock.getId(), duration).subscribe(new NetworkErrorHandler<BaseResponse<FinanceCashResponse>>() {
            @Override
            public void onError(Throwable e) {
                mCashFlow.setValue(cashData);
            }

            @Override
            public void onNext(BaseResponse<FinanceCashResponse> response) {
                super.onNext(response);
                if (response.isSuccess() && response.getData() != null && !CheckUtils.isCollectionEmpty(response.getData().list)) {
                    cashData.suspended = true;
                    List<FinanceCashResponse.CashFlowBean> list = response.getData().list;
                    FinanceCashResponse.CashFlowBean cashFlowBean = list.get(0);
                    // end_date includes a time of day, which this reformat drops for display.
                    cashData.low = DateUtil.reformatDate(cashFlowBean.end_date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    // Each figure is formatted with its own entry's curr_unit instead of the fixed
                    // "0" used for HS stocks.
                    cashData.open = QuoteValueFormat.formatValue(cashFlowBean.cash_from_operations, cashFlowBean.curr_unit);
                    cashData.price = QuoteValueFormat.formatValue(cashFlowBean.cash_from_investing, cashFlowBean.curr_unit);
                    cashData.high = QuoteValueFormat.formatValue(cashFlowBean.cash_from_financing, cashFlowBean.curr_unit);
                    FormattedValue maxChange = null;
                    for (FinanceCashResponse.CashFlowBean cashFlow : list) {
                        FormattedValue change = QuoteValueFormat.formatAmount(cashFlow.curr_unit, cashFlow.cash_from_operations, cashFlow.cash_from_investing, cashFlow.cash_from_financing);
                        // When curr_name is empty, the currency label falls back to the unit text
                        // for curr_type.
                        change.setArg(TextUtils.isEmpty(cashFlow.curr_name) ? CurrencyType.getUnitText(cashFlow.curr_type) : cashFlow.curr_name);
                        if (maxChange == null || change.getValue() > maxChange.getValue()) {
                            maxChange = change;
                        }
                    }
                    cashData.changeRatio = maxChange;
                    // Same in-place reversal as in the HS loader, done only after the headline and
                    // the maximum are taken.
                    Collections.reverse(list);
                    double maxVal = cashData.changeRatio.getValue();
                    ChartLegendSeries cashFlowFromOperations = new ChartLegendSeries();
                    ChartLegendSeries cashFlowFromInvesting = new ChartLegendSeries();
                    ChartLegendSeries cashFlowFromFinancing = new ChartLegendSeries();
                    ArrayList<String> tags = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        FinanceCashResponse.CashFlowBean bean = list.get(i);
                        // fiscal_year is joined with an empty string to turn it into tag text.
                        tags.add(bean.fiscal_year + "");
                        // Scaling uses this entry's own unit, the same unit formatAmount received
                        // for this entry when the maximum was found.
                        cashFlowFromOperations.addValue(QuoteValueFormat.scaleValue(bean.cash_from_operations, bean.curr_unit) / maxVal);
                        cashFlowFromOperations.addLabel(QuoteValueFormat.formatValue(bean.cash_from_operations, bean.curr_unit));
                        cashFlowFromInvesting.addValue(QuoteValueFormat.scaleValue(bean.cash_from_investing, bean.curr_unit) / maxVal);
                        cashFlowFromInvesting.addLabel(QuoteValueFormat.formatValue(bean.cash_from_investing, bean.curr_unit));
                        cashFlowFromFinancing.addValue(QuoteValueFormat.scaleValue(bean.cash_from_financing, bean.curr_unit) / maxVal);
                        cashFlowFromFinancing.addLabel(QuoteValueFormat.formatValue(bean.cash_from_financing, bean.curr_unit));
                    }
                    cashData.volume = cashFlowFromOperations;
                    cashData.turnover = cashFlowFromInvesting;
                    cashData.change = cashFlowFromFinancing;
                    cashData.tags = tags;
                    mCashFlow.setValue(cashData);
                } else {
                    mCashFlow.setValue(cashData);
                }
            }
        });
    }

    private void loadHsLiability(String duration) {
        // HS balance sheet: bars for total assets and total liabilities, plus a line for the
        // liability rate that the response supplies.
        QuoteSnapshotB liabilityData = new QuoteSnapshotB();
        mLoader.getFinanceLiability(stock.getId(), duration).subscribe(new NetworkErrorHandler<BaseResponse<FinanceLiabilityResponse>>() {
            @Override
            public void onError(Throwable e) {
                mLiability.setValue(liabilityData);
            }

            @Override
            public void onNext(BaseResponse<FinanceLiabilityResponse> response) {
                super.onNext(response);
                if (response.isSuccess() && response.getData() != null && !CheckUtils.isCollectionEmpty(response.getData().list)) {
                    liabilityData.suspended = true;
                    List<FinanceLiabilityResponse.DebtBean> list = response.getData().list;
                    FinanceLiabilityResponse.DebtBean debtBean = list.get(0);
                    // Same compact report-period conversion as for HS cash flow.
                    liabilityData.low = DateUtil.reformatDate(debtBean.getReportPeriod(), "yyyyMMdd", "yyyy-MM-dd");
                    liabilityData.open = QuoteValueFormat.formatValue(debtBean.total_assets, "0");
                    liabilityData.price = QuoteValueFormat.formatValue(debtBean.total_liabilities, "0");
                    // The headline ratio is read ready-made from getTotalLiabilitiesRate and
                    // printed with a percent sign.
                    liabilityData.high = String.format("%s%%", CommonUtils.formatDecimal(2, debtBean.getTotalLiabilitiesRate()));
                    FormattedValue maxChange = null;
                    for (FinanceLiabilityResponse.DebtBean debt : list) {
                        // Only assets and liabilities feed the maximum; the rate is a percentage
                        // and takes no part in scaling.
                        FormattedValue change = QuoteValueFormat.formatAmount("0", debt.total_assets, debt.total_liabilities);
                        change.setArg(debt.curr_name);
                        if (maxChange == null || change.getValue() > maxChange.getValue()) {
                            maxChange = change;
                        }
                    }
                    liabilityData.changeRatio = maxChange;
                    // Reversal again follows the headline and maximum, which read the original
                    // order.
                    Collections.reverse(list);
                    double maxVal = liabilityData.changeRatio.getValue();
                    ChartLegendSeries security = new ChartLegendSeries();
                    ChartLegendSeries etf = new ChartLegendSeries();
                    ChartLegendSeries warrant = new ChartLegendSeries();
                    ArrayList<String> tags = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        FinanceLiabilityResponse.DebtBean debtBeen = list.get(i);
                        tags.add(debtBeen.getYear());
                        security.addValue(QuoteValueFormat.scaleValue(debtBeen.total_assets, "0") / maxVal);
                        security.addLabel(QuoteValueFormat.formatValue(debtBeen.total_assets, "0"));
                        etf.addValue(QuoteValueFormat.scaleValue(debtBeen.total_liabilities, "0") / maxVal);
                        etf.addLabel(QuoteValueFormat.formatValue(debtBeen.total_liabilities, "0"));
                        // The rate is added as it is, not divided by maxVal, so this series stays
                        // in percent while the other two are fractions of the maximum.
                        double totalLiabilitiesRate = debtBeen.getTotalLiabilitiesRate();
                        warrant.addValue(totalLiabilitiesRate);
                        warrant.addLabel(String.format("%s%%", CommonUtils.formatDecimal(2, totalLiabilitiesRate)));
                    }
                    liabilityData.volume = security;
                    liabilityData.turnover = etf;
                    liabilityData.change = warrant;
                    liabilityData.tags = tags;
                    mLiability.setValue(liabilityData);
                } else {
                    mLiability.setValue(liabilityData);
                }
            }
        });
    }

    private void loadOverseasLiability(String duration) {
        // Overseas balance sheet: unlike the HS loader, it derives the liability ratio from the
        // two amounts instead of reading a ready-made rate.
        QuoteSnapshotB liabilityData = new QuoteSnapshotB();
        mLoader.getFinanceLiability(stock.getId(), duration).subscribe(new NetworkErrorHandler<BaseResponse<FinanceLiabilityResponse>>() {
            @Override
            public void onError(Throwable e) {
                mLiability.setValue(liabilityData);
            }

            @Override
            public void onNext(BaseResponse<FinanceLiabilityResponse> response) {
                super.onNext(response);
                if (response.isSuccess() && response.getData() != null && !CheckUtils.isCollectionEmpty(response.getData().list)) {
                    liabilityData.suspended = true;
                    List<FinanceLiabilityResponse.DebtBean> list = response.getData().list;
                    FinanceLiabilityResponse.DebtBean debtBean = list.get(0);
                    // Drops the time part of end_date, as the overseas cash-flow loader does.
                    liabilityData.low = DateUtil.reformatDate(debtBean.end_date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    liabilityData.open = QuoteValueFormat.formatValue(debtBean.total_assets, debtBean.curr_unit);
                    liabilityData.price = QuoteValueFormat.formatValue(debtBean.total_liabilities, debtBean.curr_unit);
                    // formatPercent builds the headline ratio from total liabilities and total
                    // assets instead of reading it from the response.
                    liabilityData.high = QuoteValueFormat.formatPercent(debtBean.total_liabilities, debtBean.total_assets);
                    FormattedValue maxChange = null;
                    for (FinanceLiabilityResponse.DebtBean debt : list) {
                        FormattedValue change = QuoteValueFormat.formatAmount(debt.curr_unit, debt.total_assets, debt.total_liabilities);
                        // Same currency fallback to curr_type when curr_name is empty.
                        change.setArg(TextUtils.isEmpty(debt.curr_name) ? CurrencyType.getUnitText(debt.curr_type) : debt.curr_name);
                        if (maxChange == null || change.getValue() > maxChange.getValue()) {
                            maxChange = change;
                        }
                    }
                    liabilityData.changeRatio = maxChange;
                    Collections.reverse(list);
                    double maxVal = liabilityData.changeRatio.getValue();
                    ChartLegendSeries totalAssets = new ChartLegendSeries();
                    ChartLegendSeries totalLiabilities = new ChartLegendSeries();
                    ChartLegendSeries debtToAsset = new ChartLegendSeries();
                    ArrayList<String> tags = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        FinanceLiabilityResponse.DebtBean debt = list.get(i);
                        tags.add(debt.fiscal_year + "");

                        // The scaled value is kept in a local because the ratio below needs it as
                        // well as the series.
                        double totalAssetValue = QuoteValueFormat.scaleValue(debt.total_assets, debt.curr_unit) / maxVal;
                        totalAssets.addValue(totalAssetValue);
                        totalAssets.addLabel(QuoteValueFormat.formatValue(debt.total_assets, debt.curr_unit));

                        double totalLiabilityValue = QuoteValueFormat.scaleValue(debt.total_liabilities, debt.curr_unit) / maxVal;
                        totalLiabilities.addValue(totalLiabilityValue);
                        totalLiabilities.addLabel(QuoteValueFormat.formatValue(debt.total_liabilities, debt.curr_unit));

                        // Both operands were divided by the same maxVal, which cancels, so the
                        // ratio equals liabilities over assets as a percent. For example, scaled
                        // values 0.6 and 0.8 give 75. Zero assets yield 0 rather than a division
                        // by zero.
                        double debtRatio = totalAssetValue == 0 ? 0 : (totalLiabilityValue * 100 / totalAssetValue);
                        debtToAsset.addValue(debtRatio);
                        debtToAsset.addLabel(String.format("%s%%", CommonUtils.formatDecimal(2, debtRatio)));
                    }
                    // Slots in assets, liabilities, ratio order, matching the HS balance-sheet
                    // layout.
                    liabilityData.volume = totalAssets;
                    liabilityData.turnover = totalLiabilities;
                    liabilityData.change = debtToAsset;
                    liabilityData.tags = tags;
                    mLiability.setValue(liabilityData);
                } else {
                    mLiability.setValue(liabilityData);
                }
            }
        });
    }

    private void loadHsIncome(String duration) {
        // HS income: bars for total revenues and retained profits, plus a line for the profit rate
        // that the response supplies.
        QuoteSnapshotA incomeData = new QuoteSnapshotA();
        mLoader.getFinanceIncome(stock.getId(), duration).subscribe(new NetworkErrorHandler<BaseResponse<FinanceIncomeResponse>>() {
            @Override
            public void onError(Throwable e) {
                mIncome.setValue(incomeData);
            }

            @Override
            public void onNext(BaseResponse<FinanceIncomeResponse> response) {
                super.onNext(response);
                if (response.isSuccess() && response.getData() != null && !CheckUtils.isCollectionEmpty(response.getData().list)) {
                    incomeData.suspended = true;
                    List<FinanceIncomeResponse.IncomeBean> list = response.getData().list;
                    FinanceIncomeResponse.IncomeBean incomeBean = list.get(0);
                    // Report period converted from yyyyMMdd, as in the other HS loaders.
                    incomeData.low = DateUtil.reformatDate(incomeBean.getReportPeriod(), "yyyyMMdd", "yyyy-MM-dd");
                    incomeData.open = QuoteValueFormat.formatValue(incomeBean.getTotalRevenues(), "0");
                    incomeData.price = QuoteValueFormat.formatValue(incomeBean.getRetainedProfits(), "0");
                    // The headline rate comes from getRetainedProfitsRate rather than being
                    // computed from the two amounts.
                    incomeData.high = String.format("%s%%", CommonUtils.formatDecimal(2, incomeBean.getRetainedProfitsRate()));
                    FormattedValue maxChange = null;
                    for (FinanceIncomeResponse.IncomeBean finance : list) {
                        // The maximum spans revenues and retained profits only; the rate is left
                        // out of scaling.
                        FormattedValue change = QuoteValueFormat.formatAmount("0", finance.getTotalRevenues(), finance.getRetainedProfits());
                        change.setArg(finance.curr_name);
                        if (maxChange == null || change.getValue() > maxChange.getValue()) {
                            maxChange = change;
                        }
                    }
                    incomeData.changeRatio = maxChange;
                    // Reversal happens after the first entry and the maximum were read in the
                    // original order.
                    Collections.reverse(list);
                    double maxVal = incomeData.changeRatio.getValue();
                    ChartLegendSeries volume = new ChartLegendSeries();
                    ChartLegendSeries sales = new ChartLegendSeries();
                    ChartLegendSeries cost = new ChartLegendSeries();
                    ArrayList<String> tags = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        FinanceIncomeResponse.IncomeBean bean = list.get(i);
                        tags.add(bean.getYear());
                        volume.addValue(QuoteValueFormat.scaleValue(bean.getTotalRevenues(), "0") / maxVal);
                        volume.addLabel(QuoteValueFormat.formatValue(bean.getTotalRevenues(), "0"));
                        sales.addValue(QuoteValueFormat.scaleValue(bean.getRetainedProfits(), "0") / maxVal);
                        sales.addLabel(QuoteValueFormat.formatValue(bean.getRetainedProfits(), "0"));
                        // Added unscaled, so this series stays in percent beside the two
                        // normalized bar series.
                        double retainedProfitsRate = bean.getRetainedProfitsRate();
                        cost.addValue(retainedProfitsRate);
                        cost.addLabel(String.format("%s%%", CommonUtils.formatDecimal(2, retainedProfitsRate)));
                    }
                    incomeData.volume = volume;
                    incomeData.turnover = sales;
                    incomeData.change = cost;
                    incomeData.tags = tags;
                    // Posts the filled model; the else branch below posts it empty for
                    // unsuccessful or empty responses.
                    mIncome.setValue(incomeData);
                } else {
                    mIncome.setValue(incomeData);
                }
            }
        });
    }

    private void loadOverseasIncome(String duration) {
        // Overseas income: reads operating_income and net_income with each entry's curr_unit and
        // computes the margin itself.
        QuoteSnapshotA incomeData = new QuoteSnapshotA();
        mLoader.getFinanceIncome(stock.getId(), duration).subscribe(new NetworkErrorHandler<BaseResponse<FinanceIncomeResponse>>() {
            @Override
            public void onError(Throwable e) {
                mIncome.setValue(incomeData);
            }

            @Override
            public void onNext(BaseResponse<FinanceIncomeResponse> response) {
                super.onNext(response);
                if (response.isSuccess() && response.getData() != null && !CheckUtils.isCollectionEmpty(response.getData().list)) {
                    incomeData.suspended = true;
                    List<FinanceIncomeResponse.IncomeBean> list = response.getData().list;
                    FinanceIncomeResponse.IncomeBean incomeBean = list.get(0);
                    // end_date loses its time part, as in the other overseas loaders.
                    incomeData.low = DateUtil.reformatDate(incomeBean.end_date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    incomeData.open = QuoteValueFormat.formatValue(incomeBean.operating_income, incomeBean.curr_unit);
                    incomeData.price = QuoteValueFormat.formatValue(incomeBean.net_income, incomeBean.curr_unit);
                    // formatPercent builds the headline margin from net income over operating
                    // income.
                    incomeData.high = QuoteValueFormat.formatPercent(incomeBean.net_income, incomeBean.operating_income);
                    FormattedValue maxChange = null;
                    for (FinanceIncomeResponse.IncomeBean income : list) {
                        FormattedValue change = QuoteValueFormat.formatAmount(income.curr_unit, income.operating_income, income.net_income);
                        // Currency label falls back to the curr_type text when curr_name is empty.
                        change.setArg(TextUtils.isEmpty(income.curr_name) ? CurrencyType.getUnitText(income.curr_type) : income.curr_name);
                        if (maxChange == null || change.getValue() > maxChange.getValue()) {
                            maxChange = change;
                        }
                    }
                    incomeData.changeRatio = maxChange;
                    // Same in-place reversal as the other loaders, after the headline and the
                    // maximum are taken.
                    Collections.reverse(list);
                    double maxVal = incomeData.changeRatio.getValue();
                    ChartLegendSeries operationIncome = new ChartLegendSeries();
                    ChartLegendSeries netProfits = new ChartLegendSeries();
                    ChartLegendSeries netProfitMargin = new ChartLegendSeries();
                    ArrayList<String> tags = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        FinanceIncomeResponse.IncomeBean bean = list.get(i);
                        tags.add(bean.fiscal_year + "");

                        // The normalized value is kept because the margin below reuses it.
                        double operationIncomeVal = QuoteValueFormat.scaleValue(bean.operating_income, bean.curr_unit) / maxVal;
                        operationIncome.addValue(operationIncomeVal);
                        operationIncome.addLabel(QuoteValueFormat.formatValue(bean.operating_income, bean.curr_unit));

                        double netProfitVal = QuoteValueFormat.scaleValue(bean.net_income, bean.curr_unit) / maxVal;
                        netProfits.addValue(netProfitVal);
                        netProfits.addLabel(QuoteValueFormat.formatValue(bean.net_income, bean.curr_unit));

                        // Net margin from the two normalized values, where maxVal cancels as in
                        // the balance sheet. For example, 0.2 over 0.5 gives 40. A zero operating
                        // income yields 0 instead of dividing by zero.
                        double netProfitRatio = operationIncomeVal == 0 ? 0 : (netProfitVal * 100 / operationIncomeVal);
                        netProfitMargin.addValue(netProfitRatio);
                        netProfitMargin.addLabel(String.format("%s%%", CommonUtils.formatDecimal(2, netProfitRatio)));
                    }
                    // Slots in operating income, net income, margin order.
                    incomeData.volume = operationIncome;
                    incomeData.turnover = netProfits;
                    incomeData.change = netProfitMargin;
                    incomeData.tags = tags;
                    mIncome.setValue(incomeData);
                } else {
                    mIncome.setValue(incomeData);
                }
            }
        });
    }
}
