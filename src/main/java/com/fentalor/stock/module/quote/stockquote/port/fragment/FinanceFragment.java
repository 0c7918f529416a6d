/*
 * Builds the finance tab of a stock detail screen from three parts: a chart or list child fragment
 * switched by a radio group, a per-year indicator chart, and a main business breakdown shown as a
 * pie chart plus list. initBaseView wires the views and starts both network loads. The indicator
 * path runs loadFinanceIndicator, then onIndicatorLoaded, then updateIndicatorChart, and is re-run
 * when the grid selection or the report type changes. The business path runs loadMainBusiness,
 * whose doOnNext step refills and normalizes mainBusinessList before onNext binds the entry
 * matching the checked classification tab. The stock comes from the StockDetailViewModel of the
 * nearest StockDetailFragment ancestor and is copied into this fragment's own
 * StockFinanceViewModel.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.adapter.MajorBusinessAdapter;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;
import com.fentalor.stock.module.quote.stockquote.api.bean.FormattedValue;
import com.fentalor.stock.module.quote.stockquote.api.response.FinanceIndicatorChartResponse;
import com.fentalor.stock.module.quote.stockquote.api.response.MainbusinessResponse;
import com.fentalor.stock.module.quote.stockquote.finance.AshareFinanceListFragment;
import com.fentalor.stock.module.quote.stockquote.finance.FinanceChartFragment;
import com.fentalor.stock.module.quote.stockquote.finance.FinanceListFragment;
import com.fentalor.stock.module.quote.stockquote.finance.StockFinanceViewModel;
import com.fentalor.stock.module.quote.stockquote.views.QuarterSelectPopup;
import com.fentalor.stock.module.quote.view.ReportDateDialog;
import com.fentalor.stock.module.quote.view.finance.ChartData;
import com.fentalor.stock.module.quote.view.finance.ChartDataSet;
import com.fentalor.stock.module.quote.view.finance.ChartEntry;
import com.fentalor.stock.module.quote.view.finance.ChartLegendSeries;
import com.fentalor.stock.module.quote.view.finance.FinanceChartView;
import com.fentalor.stock.utils.ListUtilsKt;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.state.StateLayout;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DecimalUtil;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.NetworkUtils;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives checks from financeRadioGroup through onCheckedChanged; every other listener in this
 * class is a lambda or a method reference.
 */
public class FinanceFragment extends BaseStockTabFragment
    implements RadioGroup.OnCheckedChangeListener {

  /**
   * Resolved against the nearest StockDetailFragment ancestor so the stock is shared with the
   * detail screen; loadMainBusiness and initClassificationTabs read its stock directly.
   */
  private StockDetailViewModel stockDetailViewModel;
  /**
   * Scoped to this fragment; its stock is copied from stockDetailViewModel in initBaseView and
   * then used by the child fragments, the indicator grid labels and the indicator request.
   */
  private StockFinanceViewModel financeViewModel;
  public RadioGroup financeRadioGroup;
  private FragmentManager fragmentManager;
  public StateLayout indicatorStateLayout;
  public GridLayout indicatorGrid;
  public TextView priceUnitView;
  public FinanceChartView indicatorChartView;
  /**
   * Becomes true after the first successful business response with data has been bound; until
   * then, switching classification tabs changes neither the label nor the list.
   */
  private boolean dataLoaded = false;
  /**
   * Query parameter of the indicator request, replaced by the value of the bean picked in
   * reportDatePopup.
   */
  private String reportType = "4";
  public TextView indicatorTitle1View;
  public TextView indicatorTitle2View;
  /**
   * One loader serves both the indicator request and the main business request.
   */
  private NewsHttpLoader newsLoader = new NewsHttpLoader();
  private TextView reportDateView;
  private QuarterSelectPopup reportDatePopup;
  /**
   * Maps each classification radio button id to the classification string that
   * ListBean.classification is compared against; filled per market in initClassificationTabs, so
   * an id with no entry returns null.
   */
  private SparseArray<String> classificationKeys = new SparseArray<>();
  /**
   * Holds only the main business subscription, so a new load can cancel the previous one and
   * onDestroyView can cancel the last one.
   */
  private Disposable disposable;
  /**
   * Index of the selected child in indicatorGrid and the selector of the branch that
   * updateIndicatorChart runs; it starts at 0.
   */
  private int selectedIndicatorIndex;
  /**
   * Kept as one instance: onMainBusinessLoaded clears and refills it instead of replacing the
   * reference, so lookups always see the latest load.
   */
  private ArrayList<MainbusinessResponse.ListBean> mainBusinessList = new ArrayList<>();
  private TextView currencyTypeView;
  private StateLayout businessStateLayout;
  private PieChart pieChart;
  private TextView businessLabelView;
  private RadioGroup titleRadioGroup;
  private ImageView businessMoreIcon;
  private MajorBusinessAdapter majorBusinessAdapter;
  /**
   * Colors loaded from R.array.pieColors in initPieChart and cycled by slice index in
   * updatePieChart.
   */
  private int[] pieColors;
  private TextView dateFilterView;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_stock_finance;
  }

  @Override
  public int getTabType() {
    return 300;
  }

  @Override
  protected void initBaseView(View view) {
    super.initBaseView(view);
    // Walks up the parent chain until a StockDetailFragment is found; if there is none, the loop
    // ends with null and this fragment becomes the owner, so the view model is then not shared
    // with the detail screen.
    Fragment parentFragment = this;
    while (parentFragment != null) {
      parentFragment = parentFragment.getParentFragment();
      if (parentFragment instanceof StockDetailFragment) {
        break;
      }
    }
    if (parentFragment == null) {
      parentFragment = this;
    }
    stockDetailViewModel = new ViewModelProvider(parentFragment).get(StockDetailViewModel.class);
    financeViewModel = new ViewModelProvider(this).get(StockFinanceViewModel.class);
    // Has to happen before showTabFragment and initIndicatorGrid below, because both read
    // financeViewModel.stock.
    financeViewModel.stock = stockDetailViewModel.stock;
    financeRadioGroup = view.findViewById(R.id.finance_radio_group);
    indicatorStateLayout = view.findViewById(R.id.state_indicator_layout);
    indicatorGrid = view.findViewById(R.id.grid_indicator);
    priceUnitView = view.findViewById(R.id.tv_price_unit);
    indicatorChartView = view.findViewById(R.id.indicator_chart);
    indicatorTitle1View = view.findViewById(R.id.tv_indicator_1);
    indicatorTitle2View = view.findViewById(R.id.tv_indicator_2);
    reportDateView = view.findViewById(R.id.tv_report_date);
    // Picking a period updates the label in the text view and in the chart, then reloads the
    // indicators for the new reportType; the old indicatorBeans stay on screen until the response
    // arrives.
    reportDatePopup = new QuarterSelectPopup(mActivity, 0, (i, bean) -> {
      reportType = bean.getValue();
      reportDateView.setText(bean.getLabel());
      indicatorChartView.setQuarterName(bean.getLabel());
      loadFinanceIndicator();
    });
    reportDatePopup.setAlphaBack(true);
    reportDateView.setOnClickListener(this::showReportDatePopup);
    financeRadioGroup.setOnCheckedChangeListener(this);
    // Child manager, so the chart and list fragments live inside this fragment and their tags only
    // have to be unique within it.
    fragmentManager = getChildFragmentManager();
    // The chart fragment is added and shown first; the list fragment is created only when the list
    // radio is checked for the first time.
    showTabFragment("CHART");

    // Both calls start a network load; they run last because they need the view models and views
    // set up above.
    initIndicatorGrid(view);
    bindViews(view);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {

    // Only the two known ids switch tabs; any other id is ignored.
    switch (checkedId) {
      case R.id.radio_charts:
        showTabFragment("CHART");
        break;
      case R.id.radio_list:
        showTabFragment("TEXT");
        break;
      default:
        break;
    }
  }

  /**
   * 显示对应的财务数据fragment
   */
  private void showTabFragment(String tag) {
    // Each tag gets a fragment only once and is afterwards just shown or hidden, so a child keeps
    // its state across switches. A fragment added in this transaction is not yet returned by
    // getFragments(), so the loop below does not hide it and it stays visible.
    Fragment primary = fragmentManager.findFragmentByTag(tag);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (primary == null) {
      Fragment fragment = createTabFragment(tag);
      transaction.add(R.id.framelayout, fragment, tag);
    }
    // Every child of this manager whose tag differs is hidden, including any child not created by
    // this method.
    List<Fragment> fragments = fragmentManager.getFragments();
    for (Fragment fragment : fragments) {
      if (fragment.getTag() != null && tag.equals(fragment.getTag())) {
        transaction.show(fragment);
      } else {
        transaction.hide(fragment);
      }
    }
    // commit is asynchronous, so the added fragment appears only after the manager runs the
    // transaction.
    transaction.commit();
  }

  /**
   * fragment 传递参数
   */
  private Fragment createTabFragment(String tag) {
    Fragment fragment;
    Bundle args = new Bundle();
    // Only the two list branches hand args to the new fragment through initialization; the chart
    // fragment is constructed without arguments.
    args.putParcelable("KEY_STOCK", financeViewModel.stock);
    switch (tag) {
      case "CHART":
        fragment = new FinanceChartFragment();
        break;
      case "TEXT":
      // Any unknown tag falls through to a list fragment.
      default:
        // Stocks for which isHSStock is true get AshareFinanceListFragment; all others get
        // FinanceListFragment.
        if (financeViewModel.stock.isHSStock()) {
          fragment = new AshareFinanceListFragment().initialization(args);
        } else {
          fragment = new FinanceListFragment().initialization(args);
        }
        break;
    }
    return fragment;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancels only the main business request; the indicator request is bound to the lifecycle
    // through bindToLifecycle.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  private void initIndicatorGrid(View view) {
    // When the configured value equals LanguagePrefs.LANG_TYPE_EN, the grid is laid out as three
    // columns by three rows.
    if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
      indicatorGrid.setColumnCount(3);
      indicatorGrid.setRowCount(3);
    }
    // Marks the child at selectedIndicatorIndex (0 on first creation) as selected, so the
    // highlight matches the chart drawn after loading.
    indicatorGrid.getChildAt(selectedIndicatorIndex).setSelected(true);
    int size = indicatorGrid.getChildCount();
    for (int i = 0; i < size; i++) {
      // Child 6 shows finance_ocfps or finance_cfps depending on isHSStock, the same choice
      // updateIndicatorChart makes for index 6.
      if (i == 6) {
        TextView indicatorChild = ((TextView) indicatorGrid.getChildAt(i));
        if (financeViewModel.stock.isHSStock()) {
          indicatorChild.setText(R.string.finance_ocfps);
        } else {
          indicatorChild.setText(R.string.finance_cfps);
        }
      }
      indicatorGrid.getChildAt(i).setOnClickListener((v) -> selectIndicatorTab(v));
    }
    indicatorStateLayout.setOnReloadListener(this::onIndicatorReload);

    // First indicator load; the chart is drawn once the response reaches onIndicatorLoaded.
    loadFinanceIndicator();
  }

  private void selectIndicatorTab(View v) {
    // Linear scan: the clicked child's index becomes selectedIndicatorIndex and the chart is
    // redrawn from the already loaded indicatorBeans without a new request. Each child is cast to
    // TextView, so the grid may hold TextViews only.
    int size = indicatorGrid.getChildCount();
    for (int i = 0; i < size; i++) {
      TextView child = (TextView) indicatorGrid.getChildAt(i);
      if (child == v) {
        selectedIndicatorIndex = i;
        child.setSelected(true);
        updateIndicatorChart();
      } else {
        child.setSelected(false);
      }
    }
  }

  protected void loadFinanceIndicator() {
    // With no stock or an empty id nothing is requested and the state layout is left as it is.
    if (financeViewModel.stock == null || TextUtils.isEmpty(financeViewModel.stock.getId())) {
      return;
    }
    // retry(3) resubscribes up to three more times after an error before onError runs;
    // bindToLifecycle ties the request to this fragment's lifecycle.
    newsLoader
        .getFinanceIndicator(financeViewModel.stock.getId(), reportType)
        .compose(bindToLifecycle())
        .retry(3L)
        .subscribe(
            new NetworkErrorHandler<BaseResponse<FinanceIndicatorChartResponse>>() {
              @Override
              public void onError(Throwable e) {
                super.onError(e);
                // Separates a lost connection, which shows the no-network state, from any other
                // failure, which shows the error state.
                if (NetworkUtils.isNetworkAvailable(FinanceFragment.this.getContext())) {
                  indicatorStateLayout.showError();
                } else {
                  indicatorStateLayout.showNoNetwork();
                }
              }

              @Override
              public void onNext(BaseResponse<FinanceIndicatorChartResponse> response) {
                super.onNext(response);
                onIndicatorLoaded(response);
              }
            });
  }

  private void onIndicatorLoaded(BaseResponse<FinanceIndicatorChartResponse> response) {

    // A failed response or null data shows the empty state rather than the error state.
    if (response.isSuccess() && response.getData() != null) {
      indicatorBeans = response.getData().getIndicatorBeans();
      if (indicatorBeans == null || indicatorBeans.isEmpty()) {
        indicatorStateLayout.showEmpty();
      } else {
        // Keeps at most the first five rows and then reverses them: rows A, B, C, D, E, F, G
        // become A to E and are drawn as E, D, C, B, A.
        if (indicatorBeans.size() > 5) {
          indicatorBeans = indicatorBeans.subList(0, 5);
        }
        indicatorStateLayout.showContent();
        // Reverses in place; because indicatorBeans keeps this order, later redraws from
        // selectIndicatorTab must not reverse again.
        Collections.reverse(indicatorBeans);
        updateIndicatorChart();
      }
    } else {
      indicatorStateLayout.showEmpty();
    }
  }

  /**
   * Last loaded indicator rows in the order they are drawn; read by every redraw.
   */
  private List<FinanceIndicatorChartResponse.IndicatorBean> indicatorBeans;

  /**
   * Builds a ChartData with a primary series (type 0) for the selected indicator and a line series
   * (type 1) for its year-on-year change times 100, one x-axis entry per row labelled with the
   * year, and three-tick left and right axes. Indices 0 to 3 plot raw values and hide
   * priceUnitView; 4 to 7 divide values by one shared unit shown in priceUnitView. An index
   * outside 0 to 7 leaves both series empty.
   */
  private void updateIndicatorChart() {
    if (indicatorBeans == null || indicatorBeans.isEmpty()) {
      indicatorStateLayout.showEmpty();
      return;
    }
    ChartData chartData = new ChartData();
    ChartLegendSeries legendSeries = new ChartLegendSeries();
    legendSeries.setType(0);
    legendSeries.setColor(ResUtils.getColor(mActivity, R.color.finance_indicator_1));
    ChartLegendSeries legendSeriesYoy = new ChartLegendSeries();
    legendSeriesYoy.setType(1);
    legendSeriesYoy.setColor(ResUtils.getColor(mActivity, R.color.finance_indicator_2));
    ChartDataSet dataSet = new ChartDataSet();
    dataSet.setWidth(300);
    ChartDataSet leftAxis = new ChartDataSet();
    leftAxis.setWidth(400);
    ChartDataSet rightAxis = new ChartDataSet();
    rightAxis.setWidth(200);

    if (selectedIndicatorIndex == 0) {
      legendSeries.setName("ROE(%)");
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText("ROE(%)");
      indicatorTitle2View.setText(ResUtils.getAppString(R.string.yoy_rate));
      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        // Each row adds one x-axis entry whose text is the year; its value is always 0.
        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        legendSeries.addValue(bean.getRoeAnnual());
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getRoeAnnual(), "0"));
        // The year-on-year ratio is multiplied by 100, so 0.125 plots as 12.5, and its label is
        // formatted to 2 decimals with a trailing percent sign.
        legendSeriesYoy.addValue(bean.getRoeAnnualYoy() * 100);
        legendSeriesYoy.addLabel(
            String.format("%s%%", CommonUtils.formatDecimal(2, bean.getRoeAnnualYoy() * 100)));
      }
      // ROE values are plotted unscaled, so no unit is shown.
      priceUnitView.setVisibility(View.GONE);
    } else if (selectedIndicatorIndex == 1) {
      // Same steps as branch 0, reading the ROA fields.
      legendSeries.setName("ROA(%)");
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText("ROA(%)");
      indicatorTitle2View.setText(ResUtils.getAppString(R.string.yoy_rate));
      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        legendSeries.addValue(bean.getRoaAnnual());
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getRoaAnnual(), "0"));
        legendSeriesYoy.addValue(bean.getRoaAnnualYoy() * 100);
        legendSeriesYoy.addLabel(
            String.format("%s%%", CommonUtils.formatDecimal(2, bean.getRoaAnnualYoy() * 100)));
      }
      priceUnitView.setVisibility(View.GONE);
    } else if (selectedIndicatorIndex == 2) {
      // Same steps as branch 0, reading the PE fields.
      legendSeries.setName("PE");
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText("PE");
      indicatorTitle2View.setText(ResUtils.getAppString(R.string.yoy_rate));
      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        legendSeries.addValue(bean.getPeAnnual());
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getPeAnnual(), "0"));
        legendSeriesYoy.addValue(bean.getPeAnnualYoy() * 100);
        legendSeriesYoy.addLabel(
            String.format("%s%%", CommonUtils.formatDecimal(2, bean.getPeAnnualYoy() * 100)));
      }
      priceUnitView.setVisibility(View.GONE);
    } else if (selectedIndicatorIndex == 3) {
      // Same steps as branch 0, reading the PB fields.
      legendSeries.setName("PB");
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText("PB");
      indicatorTitle2View.setText(ResUtils.getAppString(R.string.yoy_rate));
      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        legendSeries.addValue(bean.getPbAnnual());
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getPbAnnual(), "0"));
        legendSeriesYoy.addValue(bean.getPbAnnualYoy() * 100);
        legendSeriesYoy.addLabel(
            String.format("%s%%", CommonUtils.formatDecimal(2, bean.getPbAnnualYoy() * 100)));
      }
      priceUnitView.setVisibility(View.GONE);
    } else if (selectedIndicatorIndex == 4) {
      legendSeries.setName("EPS");
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText("EPS");
      indicatorTitle2View.setText(ResUtils.getAppString(R.string.yoy_rate));

      // 取最大值的单位作为整组数据的单位
      FormattedValue formattedValue = null;
      // formatAmount gives one FormattedValue per row and the one with the largest getValue() is
      // kept. Because setArg runs on the kept value in every pass, it ends up carrying the
      // currency text of the last row.
      for (FinanceIndicatorChartResponse.IndicatorBean bean : indicatorBeans) {
        FormattedValue tempFormattedValue = com.fentalor.stock.module.quote.QuoteValueFormat.formatAmount("0", bean.getEpsAnnual());
        if (formattedValue == null || tempFormattedValue.getValue() > formattedValue.getValue()) {
          formattedValue = tempFormattedValue;
        }
        // A row with no unit text for its currency falls back to the CNY enum name.
        String currencyText = CurrencyType.getUnitText(bean.getCurrType());
        if(TextUtils.isEmpty(currencyText)) {
          currencyText = CurrencyType.CNY.name();
        }
        formattedValue.setArg(currencyText);
      }
      // formattedValue stays null only for an empty list, in which case the unit shows "--".
      if(formattedValue != null) {
        priceUnitView.setText(formattedValue.formatText());
      } else {
        priceUnitView.setText("--");
      }

      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        if(formattedValue != null) {
          // The value is scaled by scaleValue and divided by the chosen unit's getValue(), so
          // every row shares one unit; if that unit value were 1000, a scaled 2500 would plot as
          // 2.5. The label keeps the unscaled formatted value.
          legendSeries.addValue(com.fentalor.stock.module.quote.QuoteValueFormat.scaleValue(bean.getEpsAnnual(), "0") / formattedValue.getValue());
        }
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getEpsAnnual(), "0"));
        legendSeriesYoy.addValue(bean.getEpsAnnualYoy() * 100);
        legendSeriesYoy.addLabel(
            String.format("%s%%", CommonUtils.formatDecimal(2, bean.getEpsAnnualYoy() * 100)));
      }
      // The shared unit is shown for the per-share indicators from index 4 on.
      priceUnitView.setVisibility(View.VISIBLE);
    } else if (selectedIndicatorIndex == 5) {
      // Same unit handling as branch 4, reading the BPS fields.
      legendSeries.setName(ResUtils.getAppString(R.string.finance_bps));
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText( ResUtils.getAppString(R.string.finance_bps));
      indicatorTitle2View.setText( ResUtils.getAppString(R.string.yoy_rate));

      // 取最大值的单位作为整组数据的单位
      FormattedValue formattedValue = null;
      for (FinanceIndicatorChartResponse.IndicatorBean bean : indicatorBeans) {
        FormattedValue tempFormattedValue = com.fentalor.stock.module.quote.QuoteValueFormat.formatAmount("0", bean.getBpsAnnual());
        if (formattedValue == null || tempFormattedValue.getValue() > formattedValue.getValue()) {
          formattedValue = tempFormattedValue;
        }
        String currencyText = CurrencyType.getUnitText(bean.getCurrType());
        if(TextUtils.isEmpty(currencyText)) {
          currencyText = CurrencyType.CNY.name();
        }
        formattedValue.setArg(currencyText);
      }
      if(formattedValue != null) {
        priceUnitView.setText(formattedValue.formatText());
      } else {
        priceUnitView.setText("--");
      }

      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        if(formattedValue != null) {
          legendSeries.addValue(com.fentalor.stock.module.quote.QuoteValueFormat.scaleValue(bean.getBpsAnnual(), "0") / formattedValue.getValue());
        }
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getBpsAnnual(), "0"));
        legendSeriesYoy.addValue(bean.getBpsAnnualYoy() * 100);
        legendSeriesYoy.addLabel(
            String.format("%s%%", CommonUtils.formatDecimal(2, bean.getBpsAnnualYoy() * 100)));
      }
      priceUnitView.setVisibility(View.VISIBLE);
    } else if (selectedIndicatorIndex == 6) {
      // Index 6 always reads the ocfps fields; only the displayed name changes with isHSStock.
      legendSeries.setName(ResUtils.getAppString(
          financeViewModel.stock.isHSStock() ? R.string.finance_ocfps : R.string.finance_cfps));
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText(ResUtils.getAppString(
          financeViewModel.stock.isHSStock() ? R.string.finance_ocfps : R.string.finance_cfps));
      indicatorTitle2View.setText( ResUtils.getAppString(R.string.yoy_rate));

      // 取最大值的单位作为整组数据的单位
      FormattedValue formattedValue = null;
      // Same unit handling as branch 4, reading the ocfps fields.
      for (FinanceIndicatorChartResponse.IndicatorBean bean : indicatorBeans) {
        FormattedValue tempFormattedValue = com.fentalor.stock.module.quote.QuoteValueFormat.formatAmount("0", bean.getOcfpsAnnual());
        if (formattedValue == null || tempFormattedValue.getValue() > formattedValue.getValue()) {
          formattedValue = tempFormattedValue;
        }
        String currencyText = CurrencyType.getUnitText(bean.getCurrType());
        if(TextUtils.isEmpty(currencyText)) {
          currencyText = CurrencyType.CNY.name();
        }
        formattedValue.setArg(currencyText);
      }
      if(formattedValue != null) {
        priceUnitView.setText(formattedValue.formatText());
      } else {
        priceUnitView.setText("--");
      }
      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        if(formattedValue != null) {
          legendSeries.addValue(com.fentalor.stock.module.quote.QuoteValueFormat.scaleValue(bean.getOcfpsAnnual(), "0") / formattedValue.getValue());
        }
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getOcfpsAnnual(), "0"));
        legendSeriesYoy.addValue(bean.getOcfpsAnnualYoy() * 100);
        legendSeriesYoy.addLabel(String.format("%s%%",
            CommonUtils.formatDecimal(2, bean.getOcfpsAnnualYoy() * 100)));
      }
      priceUnitView.setVisibility(View.VISIBLE);
    } else if (selectedIndicatorIndex == 7) {
      // Same unit handling as branch 4, reading the grps fields.
      legendSeries.setName(ResUtils.getAppString(R.string.finance_grps));
      legendSeriesYoy.setName(ResUtils.getAppString(R.string.yoy_rate));
      indicatorTitle1View.setText( ResUtils.getAppString(R.string.finance_grps));
      indicatorTitle2View.setText( ResUtils.getAppString(R.string.yoy_rate));

      // 取最大值的单位作为整组数据的单位
      FormattedValue formattedValue = null;
      for (FinanceIndicatorChartResponse.IndicatorBean bean : indicatorBeans) {
        FormattedValue tempFormattedValue = com.fentalor.stock.module.quote.QuoteValueFormat.formatAmount("0", bean.getGrpsAnnual());
        if (formattedValue == null || tempFormattedValue.getValue() > formattedValue.getValue()) {
          formattedValue = tempFormattedValue;
        }
        String currencyText = CurrencyType.getUnitText(bean.getCurrType());
        if(TextUtils.isEmpty(currencyText)) {
          currencyText = CurrencyType.CNY.name();
        }
        formattedValue.setArg(currencyText);
      }
      if(formattedValue != null) {
        priceUnitView.setText(formattedValue.formatText());
      } else {
        priceUnitView.setText("--");
      }

      for (int i = 0; i < indicatorBeans.size(); i++) {
        FinanceIndicatorChartResponse.IndicatorBean bean = indicatorBeans.get(i);
        String timeText = bean.getYear() + "";

        ChartEntry chartEntry = new ChartEntry(0f, timeText);
        dataSet.addEntry(chartEntry);
        if(formattedValue != null) {
          legendSeries.addValue(com.fentalor.stock.module.quote.QuoteValueFormat.scaleValue(bean.getGrpsAnnual(), "0") / formattedValue.getValue());
        }
        legendSeries.addLabel(
            com.fentalor.stock.module.quote.QuoteValueFormat.formatValue(bean.getGrpsAnnual(), "0"));
        legendSeriesYoy.addValue(bean.getGrpsAnnualYoy() * 100);
        legendSeriesYoy.addLabel(
            String.format("%s%%", CommonUtils.formatDecimal(2, bean.getGrpsAnnualYoy() * 100)));
      }
      priceUnitView.setVisibility(View.VISIBLE);
    }
    // The primary series is added without a line and the year-on-year values as a line series; the
    // left axis below uses getMaxValue and getMinValue, and the right axis getMaxRightValue and
    // getMinRightValue.
    legendSeries.setDrawLine(false);
    chartData.addSeries(legendSeries);
    chartData.addLineSeries(legendSeriesYoy);
    // 左边Y轴赋值
    double maxvalue = chartData.getMaxValue();
    double minValue = chartData.getMinValue();
    leftAxis.addEntry(
        new ChartEntry(maxvalue, CommonUtils.formatDecimal(2, maxvalue)));
    // Three ticks are added: max, midpoint and min; a max of 20 and a min of -4 give ticks at 20,
    // 8 and -4, each labelled with 2 decimals.
    double centerValue = (maxvalue + minValue) / 2;
    leftAxis.addEntry(
        new ChartEntry(centerValue, CommonUtils.formatDecimal(2, centerValue)));
    leftAxis.addEntry(
        new ChartEntry(minValue, CommonUtils.formatDecimal(2, minValue)));

    // 右边Y轴赋值
    maxvalue = chartData.getMaxRightValue();
    minValue = chartData.getMinRightValue();
    rightAxis.setWidth(200);
    rightAxis.addEntry(new ChartEntry(maxvalue,
        CommonUtils.formatDecimal(2, maxvalue) + "%"));
    // Same three ticks with a percent sign; a max of 30 and a min of 10 give 30, 20 and 10
    // labelled as percentages.
    centerValue = (maxvalue + minValue) / 2;
    rightAxis.addEntry(new ChartEntry(centerValue,
        CommonUtils.formatDecimal(2, centerValue) + "%"));
    rightAxis.addEntry(new ChartEntry(minValue,
        CommonUtils.formatDecimal(2, minValue) + "%"));

    chartData.addDataSet(dataSet);
    chartData.addDataSet(leftAxis);
    chartData.addDataSet(rightAxis);

    // The finished ChartData goes straight to the view; the fragment keeps no reference to it.
    indicatorChartView.setData(chartData);
  }

  private void showReportDatePopup(View v) {
    // The popup is always anchored below the report date label, whichever view was clicked.
    reportDatePopup.showAsDropDown(reportDateView);
  }

  private void onIndicatorReload() {
    // Shows loading first; the layout changes again only in onError or onIndicatorLoaded.
    indicatorStateLayout.showLoading();
    loadFinanceIndicator();
  }

  // ---------------------------------------------
  // 主营业务

  private void bindViews(View view) {
    // Sets up the main business section and starts its first load; it relies on
    // stockDetailViewModel already being set, because initClassificationTabs and loadMainBusiness
    // read its stock.
    currencyTypeView = view.findViewById(R.id.tv_currency_type);

    titleRadioGroup = view.findViewById(R.id.rg_title);
    businessStateLayout = view.findViewById(R.id.state_business_layout);
    businessLabelView = view.findViewById(R.id.profile_main_label);

    dateFilterView = view.findViewById(R.id.tv_date_filter);
    // Adds the down arrow to the right of the date filter label at 15 dp by 15 dp.
    ResUtils.setRightDrawable(
        mActivity,
        dateFilterView,
        R.drawable.ic_money_type_down,
        WindowUtils.dpToPx(15.0F),
        WindowUtils.dpToPx(15.0F));
    dateFilterView.setOnClickListener(this::showDateFilterPicker);
    businessStateLayout.setOnReloadListener(this::onBusinessReload);
    businessStateLayout.setEmptySrc(R.drawable.ic_empty_news_light);
    businessStateLayout.setEmptyText(R.string.empty_default);
    // Tabs, pie chart and adapter are created before loadMainBusiness at the end, since the
    // response callbacks use classificationKeys, pieChart and majorBusinessAdapter.
    initClassificationTabs(view);
    initPieChart(view);
    RecyclerView recyclerView = view.findViewById(R.id.major_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    // majorBusinessAdapter is assigned within this same expression, so it is already set when
    // onBindView forwards each row to the adapter's own bindItem.
    recyclerView.setAdapter(
        majorBusinessAdapter =
            new MajorBusinessAdapter(mActivity, 5) {
              @Override
              protected void onBindView(RecyclerView.ViewHolder holder, int position) {
                majorBusinessAdapter.bindItem((MajorBusinessAdapter.ViewHolder) holder, position);
              }
            });

    businessMoreIcon = view.findViewById(R.id.business_more_iv);
    businessMoreIcon.setOnClickListener(this::toggleBusinessExpand);
    // A click on any row is routed to onBusinessItemClick.
    majorBusinessAdapter.setOnItemClickListener(this::onBusinessItemClick);
    loadMainBusiness();
  }

  private void onBusinessItemClick(int position, Object data) {
    // Any row click acts like tapping the expand icon, so it toggles the show mode.
    businessMoreIcon.performClick();
  }

  private void toggleBusinessExpand(View v) {
    // Show mode 2 pairs with a selected icon and any other mode with an unselected one; the whole
    // list is rebound after the switch.
    if (majorBusinessAdapter.getShowMode() == 2) {
      majorBusinessAdapter.setShowMode(1);
      businessMoreIcon.setSelected(false);
    } else {
      majorBusinessAdapter.setShowMode(2);
      businessMoreIcon.setSelected(true);
    }
    majorBusinessAdapter.notifyDataSetChanged();
  }

  private void onBusinessReload() {
    // Shows loading first; the layout changes again only in onError or in onNext through
    // bindMainBusiness.
    businessStateLayout.showLoading();
    loadMainBusiness();
  }

  private void loadMainBusiness() {
    // With no stock or an empty id nothing is requested.
    if (stockDetailViewModel.stock == null
        || TextUtils.isEmpty(stockDetailViewModel.stock.getId())) {
      return;
    }
    // Cancels a still running earlier request so two responses cannot both bind; onSubscribe
    // stores the handle of the new one.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    // doOnNext runs onMainBusinessLoaded before onNext, so mainBusinessList is already refreshed
    // when onNext looks up the checked classification.
    newsLoader
        .queryMainBusiness(stockDetailViewModel.stock.getId())
        .compose(bindToLifecycle())
        .retry(3L)
        .doOnNext(this::onMainBusinessLoaded)
        .subscribe(
            new NetworkErrorHandler<BaseResponse<MainbusinessResponse>>() {
              @Override
              public void onError(Throwable e) {
                super.onError(e);
                if (NetworkUtils.isNetworkAvailable(FinanceFragment.this.getContext())) {
                  businessStateLayout.showError();
                } else {
                  businessStateLayout.showNoNetwork();
                }
              }

              @Override
              public void onSubscribe(Disposable d) {
                // Stores the handle so the next load or onDestroyView can cancel this request.
                disposable = d;
              }

              @Override
              public void onNext(BaseResponse<MainbusinessResponse> response) {
                // On success with data, binds the list entry whose classification matches the
                // checked tab; if none matches, bindMainBusiness shows the empty state. dataLoaded
                // is set in both cases, which enables later tab switches.
                if (response.isSuccess()) {
                  if (response.getData() != null) {
                    bindMainBusiness(
                        ListUtilsKt.find(
                            mainBusinessList,
                            bean -> matchesSelectedClassification(bean)));
                    dataLoaded = true;
                  } else {
                    businessStateLayout.showEmpty();
                  }
                } else {
                  businessStateLayout.showError();
                }
              }
            });
  }

  /**
   * Replaces the contents of mainBusinessList. find() in later lookups returns the first
   * matching item.
   */
  private void onMainBusinessLoaded(BaseResponse response) throws Throwable {
    // A failed response or null data leaves the previous list in place; onNext then decides which
    // state to show.
    if (response.isSuccess() && response.getData() != null) {
      mainBusinessList.clear();
      mainBusinessList.addAll(
          ((MainbusinessResponse) response.getData()).list);
      // Normalizing right after each refill means every bean is reversed exactly once.
      normalizeMainBusiness();
    }
  }

  private void initClassificationTabs(View view) {
    // us gets Business and Region and hides rb_2; hk gets Business, Product and Region; any other
    // market gets Product, Industry and Region. A null stock leaves classificationKeys empty, so
    // every label lookup returns an empty string.
    SecuID securityId = stockDetailViewModel.stock;
    if (securityId != null) {
      switch (securityId.getMarket()) {
        case "us":
          ((RadioButton) view.findViewById(R.id.rb_1)).setText(R.string.business);
          ((RadioButton) view.findViewById(R.id.rb_3)).setText(R.string.area);
          view.findViewById(R.id.rb_2).setVisibility(View.GONE);
          classificationKeys.put(R.id.rb_1, "Business"); // 主营业务
          classificationKeys.put(R.id.rb_3, "Region"); // 地区
          break;
        case "hk":
          ((RadioButton) view.findViewById(R.id.rb_1)).setText(R.string.business);
          ((RadioButton) view.findViewById(R.id.rb_2)).setText(R.string.product);
          ((RadioButton) view.findViewById(R.id.rb_3)).setText(R.string.area);
          classificationKeys.put(R.id.rb_1, "Business"); // 主营业务
          classificationKeys.put(R.id.rb_2, "Product"); // 产品
          classificationKeys.put(R.id.rb_3, "Region"); // 地区
          break;
        default:
          ((RadioButton) view.findViewById(R.id.rb_1)).setText(R.string.product);
          ((RadioButton) view.findViewById(R.id.rb_2)).setText(R.string.industry);
          ((RadioButton) view.findViewById(R.id.rb_3)).setText(R.string.area);

          classificationKeys.put(R.id.rb_1, "Product"); // 产品
          classificationKeys.put(R.id.rb_2, "Industry"); // 行业
          classificationKeys.put(R.id.rb_3, "Region"); // 地区
          break;
      }
    }
    titleRadioGroup.setOnCheckedChangeListener(
        (RadioGroup group, int checkedId) -> onClassificationChecked(group, checkedId));
    // The initial label is taken from rb_1's classification.
    businessLabelView.setText(getClassificationLabel(R.id.rb_1));
  }

  private String getClassificationLabel(int radioId) {
    // Unmapped ids return an empty string; Region, like any other key not listed, gets the area
    // label.
    String classification = classificationKeys.get(radioId);
    if (classification != null) {
      switch (classification) {
        case "Product":
          return ResUtils.getAppString(R.string.primary_product);
        case "Business":
          return ResUtils.getAppString(R.string.primary_business);
        case "Industry":
          return ResUtils.getAppString(R.string.primary_industries);
        default:
          return ResUtils.getAppString(R.string.primary_area);
      }
    }
    return "";
  }

  private void onClassificationChecked(RadioGroup rg, int radioId) {
    // Before the first successful load a check moves the radio button but changes neither the
    // label nor the list.
    if (dataLoaded) {
      businessLabelView.setText(getClassificationLabel(radioId));
      bindMainBusiness(
          ListUtilsKt.find(
              mainBusinessList,
              bean -> matchesClassificationId(radioId, bean)));
    }
  }

  private boolean matchesClassificationId(int radioId, MainbusinessResponse.ListBean bean) {
    // Compares the bean's classification with the key mapped to this radio id.
    return CheckUtils.equalsSafe(bean.classification, classificationKeys.get(radioId));
  }

  private void normalizeMainBusiness() {
    // Reverses both lists of every bean in place, so the same checkedIndex picks matching entries
    // in lst_mainbusiness and lst_report, and rounds each part's rate half up to 2 places, for
    // example 0.125 becomes 0.13.
    for (MainbusinessResponse.ListBean bean : mainBusinessList) {
      Collections.reverse(bean.lst_mainbusiness);
      Collections.reverse(bean.lst_report);
     ListUtilsKt.forEach(bean.lst_mainbusiness, item -> {
       if(CheckUtils.isCollectionNotEmpty(item.list)) {
         ListUtilsKt.forEach(item.list, part -> part.rate = CommonUtils.roundHalfUp(part.rate, 2));
       }
     });
    }
  }

  private boolean matchesSelectedClassification(MainbusinessResponse.ListBean bean) {
    // Uses the radio group's currently checked id, which is -1 when nothing is checked.
    return matchesClassificationId(titleRadioGroup.getCheckedRadioButtonId(), bean);
  }

  private void showDateFilterPicker(View v) {
    // The period picker is only shown for the bean of the checked tab, and does nothing before
    // data for it exists.
    MainbusinessResponse.ListBean bean =
        ListUtilsKt.find(mainBusinessList, item -> matchesSelectedClassification(item));
    if (bean == null) {
      return;
    }
    ReportDateDialog reportDateDialog =
        new ReportDateDialog(mActivity, integer -> selectReportIndex(bean, integer));
    reportDateDialog.show(bean.lst_report, bean.checkedIndex);
  }

  private void selectReportIndex(MainbusinessResponse.ListBean bean, Integer index) {
    bean.checkedIndex = index;
    bindMainBusiness(bean);
  }

  private void bindMainBusiness(MainbusinessResponse.ListBean bean) {
    // A missing bean or empty period list shows the empty state; checkedIndex then selects the
    // period in lst_mainbusiness here and in lst_report below.
    if (bean == null || CheckUtils.isCollectionEmpty(bean.lst_mainbusiness)) {
      businessStateLayout.showEmpty();
      return;
    }
    List<MainbusinessResponse.ListBean.LstMainbusinessBean.PartBean> businessList = bean.lst_mainbusiness.get(bean.checkedIndex).list;
    if (CheckUtils.isCollectionEmpty(businessList)) {
      businessStateLayout.showEmpty();
      return;
    }
    // The currency label comes from the first part only.
    currencyTypeView.setText(
        ResUtils.getAppFormattedString(
            R.string.unit_str, businessList.get(0).curr_name));
    if (CheckUtils.isCollectionNotEmpty(bean.lst_report)) {
      dateFilterView.setText(bean.lst_report.get(bean.checkedIndex));
      dateFilterView.setVisibility(View.VISIBLE);
    } else {
      dateFilterView.setVisibility(View.GONE);
    }

    updatePieChart(businessList);

    // The expand icon appears only with more than five parts.
    if (CheckUtils.isCollectionNotEmpty(businessList) && businessList.size() > 5) {
      businessMoreIcon.setVisibility(View.VISIBLE);
    } else {
      businessMoreIcon.setVisibility(View.GONE);
    }
      // Hands the full part list to the adapter, which is rebound with it.
      majorBusinessAdapter.setDataList(businessList);
    businessStateLayout.showContent();
  }

  private void updatePieChart(List<MainbusinessResponse.ListBean.LstMainbusinessBean.PartBean> list) {
    // Empty input leaves the chart as it was.
    if (CheckUtils.isCollectionEmpty(list)) {
      return;
    }
    double total = 0;
    List<PieEntry> pieEntries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    // 比例不为正数的项过滤掉
    List<MainbusinessResponse.ListBean.LstMainbusinessBean.PartBean> chartList =
        ListUtilsKt.filter(list, partBean -> partBean.rate > 0);

    // If no part has a positive rate the chart is hidden and left without new data.
    if (chartList.isEmpty()) {
      pieChart.setVisibility(View.GONE);
      return;
    }

    // 计算总和
    for (MainbusinessResponse.ListBean.LstMainbusinessBean.PartBean businessBean : chartList) {
      // Slices are weighted by income, not by rate; the rate only decides which parts are
      // included.
      total += businessBean.income;
    }
    // Each slice is divide2 of its income by the total, so incomes of 30 and 10 give 0.75 and
    // 0.25. A total near zero adds no entries at all.
    if (!CommonUtils.isNearZero(total)) {
      final int N = chartList.size();

      for (int i = 0; i < N; i++) {
        MainbusinessResponse.ListBean.LstMainbusinessBean.PartBean businessBean = chartList.get(i);
        pieEntries.add(new PieEntry((float) DecimalUtil.divide2(businessBean.income, total),
            businessBean.mainbusiness));
        // Colors cycle by index, so with three colors the fourth slice reuses the first color.
        colors.add(pieColors[i % pieColors.length]);
      }
    }

    pieChart.getDescription().setEnabled(false);
    PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
    pieDataSet.setColors(colors);

    pieDataSet.setDrawValues(false);
    pieDataSet.setValueTextSize(12);
    pieDataSet.setValueTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.dark_default_text_color));

    pieDataSet.setValueTypeface(Typeface.DEFAULT);
    pieDataSet.setValueLinePart1Length(0.8f);
    pieDataSet.setValueLinePart2Length(1.2f);
    pieDataSet.setValueLinePart1OffsetPercentage(100f);
    pieDataSet.setValueLineColor(Color.parseColor("#45BDBE"));

    pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
    pieDataSet.setUsingSliceColorAsValueLineColor(false);
    pieDataSet.setSliceSpace(0f);
    pieDataSet.setSelectionShift(5f);

    PieData pieData = new PieData(pieDataSet);
    // Percent values are formatted with grouping and two decimals.
    pieData.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));
    pieChart.setVisibility(View.VISIBLE);

    //设置数据
    pieChart.setData(pieData);
    pieChart.invalidate();
  }

  private void initPieChart(View view) {
    // Runs before loadMainBusiness is called in bindViews, so pieColors and pieChart exist before
    // any response reaches updatePieChart.
    pieColors = getResources().getIntArray(R.array.pieColors);
    ViewStub stub = view.findViewById(R.id.pie_view_stub);

    // The chart is inflated from the stub the first time; when the stub is no longer in the
    // layout, the chart is looked up by its own id instead.
    if (stub == null) {
      pieChart = view.findViewById(R.id.pie_chart);

    } else {
      pieChart = (PieChart) stub.inflate();

    }

    // Color.alpha(0) evaluates to 0, which as a color int is fully transparent.
    pieChart.setHoleColor(Color.alpha(0));
    //绘制内部中心透明圆
    pieChart.setDrawHoleEnabled(true);
    //透明圆半径
    pieChart.setTransparentCircleRadius(0f);
    //旋转
    pieChart.setRotationEnabled(false);
    //圆孔圆半径,传值为百分数
    pieChart.setHoleRadius(70f);
    // Minus 90 degrees is the same angle as 270, so the first slice starts at the top of the
    // circle.
    pieChart.setRotationAngle(-90f);
    //是否使用百分数
    pieChart.setUsePercentValues(false);

    //隐藏标签
    pieChart.setDrawEntryLabels(false);

    //这里编辑描述文字
    Description description = pieChart.getDescription();
    description.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.dark_default_text_color));

    description.setTextSize(14);
    description.setXOffset(145);

    //点击图表后是否高亮，突出某一个部分
    pieChart.setHighlightPerTapEnabled(false);

    //图例编辑
    Legend legend = pieChart.getLegend();
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    legend.setDrawInside(false);
    legend.setEnabled(false);
  }
  // ---------------------------------------------

}
