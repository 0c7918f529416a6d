/*
 * Shows a stock's capital-flow screen: inflow and outflow amounts, a pie chart and two bar charts
 * split into three size buckets, a net-flow trend line, and an optional chip-distribution section.
 * It shares StockDetailViewModel with the enclosing StockDetailFragment when there is one. Each
 * onResume calls refreshData, which watches two quote streams at the user's time-sharing frequency
 * and refreshes the chip section. Both stream subscriptions are bound to the PAUSE event, so they
 * run only while the fragment is resumed and are reopened on the next resume. Until data arrives,
 * resetPieChart and showEmptyCapNet keep the charts in a zero state.
 */
package com.fentalor.stock.module.quote.stockquote;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.views.StockChipView;
import com.fentalor.stock.module.quote.view.turnover.CapFlowBarChart;
import com.fentalor.stock.module.quote.view.turnover.CapNetChartData;
import com.fentalor.stock.module.quote.view.turnover.CapNetLineChart;
import com.fentalor.stock.module.quote.view.turnover.CapNetSummary;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.CapFlowData;
import com.yx.quote.domainmodel.model.quote.data.CapNetData;
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData;
import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.stream.CapFlowStream;
import com.yx.quote.domainmodel.stream.CapNetStream;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

public class StockCashFlowFragment extends BaseFragment {

    /**
     * Set at the top of initBaseView, before the init helpers run, because those helpers already
     * read viewModel.stock.
     */
    private StockDetailViewModel viewModel;

    private TextView inflowText;
    private TextView outflowText;
    private TextView netAmountText;

    /**
     * The chip layout stays uninflated until updateChipSection makes the stub visible; the stub's
     * inflate listener then stores the inflated view in chipView.
     */
    private ViewStub chipStub;
    private StockChipView chipView;
    private PieChart pieChart;

    private TextView trendText;
    private CapNetLineChart capNetChart;
    /**
     * Holds the live subscription so that the next watchCapNet call can dispose it before starting
     * a new one; capFlowDisposable does the same for watchCapFlow.
     */
    private Disposable capNetDisposable;
    private CapFlowBarChart inflowChart;
    private CapFlowBarChart outflowChart;

    private Disposable capFlowDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_flow;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);

        // 查找父级 StockDetailFragment 并共享 viewModel
        Fragment parent = this;
        // The loop ends either on a StockDetailFragment or on null when no ancestor is one. In the
        // null case the ViewModel is scoped to this fragment alone.
        while (parent != null) {
            parent = parent.getParentFragment();
            if (parent instanceof StockDetailFragment) {
                break;
            }
        }
        viewModel = new ViewModelProvider(parent == null ? this : parent)
                .get(StockDetailViewModel.class);

        initDistributionViews(view);
        initTrendViews(view);
        initChipStub(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous subscriptions ended at PAUSE, so both streams are restarted on every
        // resume.
        refreshData();
    }

    private void refreshData() {
        watchCapFlow();
        watchCapNet();
        updateChipSection();
    }

    private void initDistributionViews(View view) {
        // 资金分布
        String content = getString(R.string.analytics_money_definition,
                viewModel.stock.isHKStock() ? getString(R.string.turnover_tips_hk_prefix) : "");
        String buttonText = getString(R.string.i_know);
        // throttleFirst drops further taps for 500 ms after one is accepted, so a quick double tap
        // opens only one dialog.
        com.jakewharton.rxbinding4.view.RxView.clicks(view.findViewById(R.id.tv_turnover_distribution))
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        CommonDialog.with(mActivity)
                                .setMessage(content)
                                .setConfirmText(buttonText)
                                .setCancelText(null)
                                .setTextGravity(Gravity.START)
                                .build().show();
                    }
                });
        inflowText = view.findViewById(R.id.tv_inflow);
        outflowText = view.findViewById(R.id.tv_outflow);
        netAmountText = view.findViewById(R.id.tv_net_amount);
        pieChart = view.findViewById(R.id.pie_chart);
        // Setup is skipped when the layout has no pie chart; resetPieChart and its callers
        // null-check in the same way.
        if (pieChart != null) {
            pieChart.setExtraOffsets(30F, 0F, 30F, 0F);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(Color.TRANSPARENT);
            pieChart.setHoleRadius(75F);
            pieChart.setCenterText(ResUtils.getAppString(R.string.analytics_money_distribution));
            pieChart.setCenterTextColor(getResources().getColor(R.color.textColorHint));
            pieChart.setCenterTextSizePixels(WindowUtils.dp2px(16F));
            pieChart.setDrawCenterText(true);
            pieChart.setTransparentCircleRadius(0F);
            pieChart.setRotationEnabled(true);
            // Slices are shown as shares of the total; the PercentFormatter set in updateCapFlow
            // prints them with two decimals.
            pieChart.setUsePercentValues(true);
            pieChart.setDrawEntryLabels(false);
            pieChart.getDescription().setEnabled(false);
            pieChart.setHighlightPerTapEnabled(false);
            pieChart.getLegend().setEnabled(false);
        }
        inflowChart = view.findViewById(R.id.inflow_chart);
        outflowChart = view.findViewById(R.id.outflow_chart);

        // Draws the zero state, which stays until the first capital-flow update arrives.
        resetPieChart();
    }

    private void initTrendViews(View view) {
        capNetChart = view.findViewById(R.id.line_chart);
        trendText = view.findViewById(R.id.tv_trend);
        // Placeholder unit label; showCapNet replaces it once net-flow data exists.
        trendText.setText(getString(R.string.unit_str, "--"));
        showEmptyCapNet();
    }

    private void initChipStub(View view) {
        chipStub = view.findViewById(R.id.stub_chip);
        if (chipStub == null) {
            return;
        }
        // Storing the inflated view here lets updateChipSection use chipView right after making
        // the stub visible.
        chipStub.setOnInflateListener((stub, inflated) -> chipView = (StockChipView) inflated);
    }

    /**
     * Does nothing for stocks that StockMarketUtils.isCyqStock rejects. Otherwise, showing the
     * stub inflates it on the first call, and the view is given the stock before the permission
     * check decides whether chip data is loaded.
     */
    private void updateChipSection() {
        QuoteInfo quoteInfo = viewModel.getQuoteInfoLiveData().getValue();
        if (!StockMarketUtils.isCyqStock(quoteInfo)) {
            return;
        }
        chipStub.setVisibility(View.VISIBLE);
        int permission = SingleManager.getUserInfo().getQuotePermission(viewModel.stock.getMarket());
        chipView.updateStock(viewModel.stock);
        // Permission values 0 and 6 load no chip data. Any other value loads the data and observes
        // the result.
        if (permission == 0 || permission == 6) {
            return;
        }
        chipView.dismissLevelGuide();
        viewModel.loadChip();
        // The observer is tied to this fragment's lifecycle, so callbacks stop when the fragment
        // is destroyed.
        viewModel.getChipLiveData().observe(this, this::onChipDataLoaded);
    }

    private void onChipDataLoaded(ChipDistributionData.ListData data) {
        // Null chip data leaves the section unchanged.
        if (data == null) {
            return;
        }
        chipStub.setVisibility(View.VISIBLE);
        chipView.parseData(data);
        chipView.setOnClickListener(this::onChipClick);
    }

    private void onChipClick(View view) {
        ChipDetailActivity.start(mActivity, viewModel.stock);
    }

    /**
     * Skips stocks with an empty id. Otherwise it disposes any earlier subscription, then watches
     * the capital-flow stream. Only data-source, successful emissions reach updateCapFlow, and
     * they arrive on the main thread.
     */
    private void watchCapFlow() {
        SecuID secuId = viewModel.stock;
        if (TextUtils.isEmpty(secuId.getId())) {
            return;
        }
        if (capFlowDisposable != null && !capFlowDisposable.isDisposed()) {
            capFlowDisposable.dispose();
        }
        CapFlowStream stream = QuoteManager.buildCapFlowStream(secuId);
        int frequency = GlobalSettingManager.getInstance().getTimesharingFreq();
        StreamManager.getInstance()
                .beginWatchStream(stream, frequency)
                .compose(bindUntilEvent(com.trello.rxlifecycle4.android.FragmentEvent.PAUSE))
                .filter(DomainModelStream::isDataSource)
                .filter(DomainModelStream::isSuccessed)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<CapFlowStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the handle so that the next watchCapFlow call can dispose this
                        // subscription.
                        capFlowDisposable = d;
                    }

                    @Override
                    public void onNext(CapFlowStream stream) {
                        super.onNext(stream);
                        onCapFlowStream(stream);
                    }
                });
    }

    private void onCapFlowStream(CapFlowStream stream) {
        if (stream == null || stream.getData() == null) {
            return;
        }
        updateCapFlow(stream.getData());
    }

    /**
     * Fills the three amount labels, then builds one ranked item per bucket for outflow and
     * inflow. It feeds both bar charts with a shared scale and builds pie slices from the non-zero
     * buckets.
     */
    private void updateCapFlow(CapFlowData data) {
        inflowText.setText(formatAmount(data.getIn()));
        outflowText.setText(formatAmount(data.getOut()));
        netAmountText.setText(formatAmount(data.getNetin()));

        List<PieEntry> pieChartData = new ArrayList<>();
        List<Integer> pieChartColor = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.turnover_single);

        int[] outflowColors = getResources().getIntArray(R.array.outflowColors);
        List<CapNetSummary.CapNetRankItem> outflowRankList = new ArrayList<>();
        // The getBout, getMout and getSout values pair with titles index 0, 1 and 2 and with
        // outflowColors at the same index. The modulo keeps indexes in range if a resource array
        // is shorter than three.
        double[] outflowArray = {data.getBout(), data.getMout(), data.getSout()};
        for (int i = 0; i < 3; i++) {
            double value = outflowArray[i % 3];
            CapNetSummary.CapNetRankItem rankItem = new CapNetSummary.CapNetRankItem();
            rankItem.setName(titles[i % titles.length]);
            rankItem.setRank(outflowColors[i % outflowColors.length]);
            rankItem.setValue(value);
            outflowRankList.add(rankItem);

            // A zero bucket gets no pie slice, but the bar list still holds all three items.
            if (value != 0) {
                pieChartData.add(new PieEntry((float) value, rankItem.getName()));
                pieChartColor.add(rankItem.getRank());
            }
        }
        // Only the value of this item is used below, to size the shared scale.
        CapNetSummary.CapNetRankItem outflowMaxRank = Collections.max(outflowRankList);

        int[] inflowColors = getResources().getIntArray(R.array.inflowColors);
        List<CapNetSummary.CapNetRankItem> inflowRankList = new ArrayList<>();
        double[] inflowArray = {data.getBin(), data.getMin(), data.getSin()};
        // Inflow is walked from index 2 down to 0, so inflow slices follow the outflow slices in
        // reverse bucket order around the pie.
        for (int i = 2; i >= 0; i--) {
            double value = inflowArray[i % 3];
            CapNetSummary.CapNetRankItem rankItem = new CapNetSummary.CapNetRankItem();
            rankItem.setName(titles[i % titles.length]);
            rankItem.setRank(inflowColors[i % inflowColors.length]);
            rankItem.setValue(value);
            inflowRankList.add(rankItem);

            if (value != 0) {
                pieChartData.add(new PieEntry((float) value, rankItem.getName()));
                pieChartColor.add(rankItem.getRank());
            }
        }
        // Reversing restores index order 0, 1, 2 for the inflow bar chart, matching the outflow
        // list.
        Collections.reverse(inflowRankList);
        CapNetSummary.CapNetRankItem inflowMaxRank = Collections.max(inflowRankList);

        // One maximum for both sides keeps inflow and outflow bars on the same scale. For example,
        // an inflow maximum of 8 and an outflow maximum of 5 give both charts a scale of 8.
        double maxValue = Math.max(inflowMaxRank.getValue(), outflowMaxRank.getValue());
        inflowChart.setData(new CapNetSummary(inflowRankList, maxValue));
        outflowChart.setData(new CapNetSummary(outflowRankList, maxValue));

        // When no bucket is positive, every slice built above is dropped and the pie shows one
        // full circle in the flat color without labels.
        if (maxValue <= 0) {
            pieChartData.clear();
            pieChartColor.clear();
            pieChartData.add(new PieEntry(100F));
            pieChartColor.add(getResources().getColor(R.color.flat));
        }

        PieDataSet pieDataSet = new PieDataSet(pieChartData, "");
        pieDataSet.setColors(pieChartColor);
        if (maxValue > 0) {
            pieDataSet.setDrawValues(true);
        } else {
            pieDataSet.setDrawValues(false);
        }
        pieDataSet.setValueTextSize(12F);
        pieDataSet.setValueTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
        pieDataSet.setValueTypeface(Typeface.DEFAULT);
        // Labels sit outside the slices on two-segment lines drawn in each slice's color.
        pieDataSet.setValueLinePart1Length(0.2F);
        pieDataSet.setValueLinePart2Length(0.3F);
        pieDataSet.setValueLinePart1OffsetPercentage(50F);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setUsingSliceColorAsValueLineColor(true);
        pieDataSet.setSliceSpace(0F);
        pieDataSet.setSelectionShift(5F);
        PieData pieData = new PieData(pieDataSet);
        // Grouped digits and exactly two decimals, so 12.5 is printed as 12.50.
        pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter(new DecimalFormat("###,###,##0.00")));
        pieChart.setData(pieData);
        pieChart.invalidate();
    }

    /**
     * Same flow as watchCapFlow, but for the net-flow stream: empty ids are skipped, the old
     * subscription is disposed, and only data-source, successful emissions reach showCapNet.
     */
    private void watchCapNet() {
        SecuID secuId = viewModel.stock;
        if (TextUtils.isEmpty(secuId.getId())) {
            return;
        }
        if (capNetDisposable != null && !capNetDisposable.isDisposed()) {
            capNetDisposable.dispose();
        }
        CapNetStream stream = QuoteManager.buildCapNetStream(secuId);
        int frequency = GlobalSettingManager.getInstance().getTimesharingFreq();
        StreamManager.getInstance()
                .beginWatchStream(stream, frequency)
                .compose(bindUntilEvent(com.trello.rxlifecycle4.android.FragmentEvent.PAUSE))
                .filter(DomainModelStream::isDataSource)
                .filter(DomainModelStream::isSuccessed)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<CapNetStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that the next watchCapNet call can dispose this subscription.
                        capNetDisposable = d;
                    }

                    @Override
                    public void onNext(CapNetStream stream) {
                        super.onNext(stream);
                        showCapNet(stream);
                    }
                });
    }

    /**
     * An empty or missing data list resets only the unit label to the placeholder; the line chart
     * keeps whatever it last drew.
     */
    private void showCapNet(CapNetStream stream) {
        if (stream == null || CheckUtils.isCollectionEmpty(stream.getDatas())) {
            trendText.setText(getString(R.string.unit_str, "--"));
            return;
        }
        CapNetChartData chartData = new CapNetChartData(stream);
        capNetChart.setData(chartData);
        // The unit label is switched to the amount unit only once data exists.
        trendText.setText(getString(R.string.stock_finance_wam, "元"));
    }

    /**
     * Gives the line chart a stream with an empty data list, so it has chart data before the first
     * emission.
     */
    private void showEmptyCapNet() {
        List<CapNetData> datas = new ArrayList<>();
        CapNetStream stream = new CapNetStream(viewModel.stock);
        stream.setDatas(datas);
        CapNetChartData chartData = new CapNetChartData(stream);
        capNetChart.setData(chartData);
    }

    /**
     * Enlarges the first decimal number in the formatted text to 18 dp and gives the first CJK
     * ideograph (U+4E00 to U+9FA5) the default typeface. The number pattern needs a decimal point,
     * so text such as 120 with no point gets no size span.
     */
    private SpannableString formatAmount(double value) {
        SpannableString output = new SpannableString(QuoteFormatter.formatWithUnit(value));
        applySpan(new AbsoluteSizeSpan(WindowUtils.dp2px(18F)), "-?\\d+[.]\\d+", output);
        applySpan(new TypefaceSpan("default"), "[\u4E00-\u9FA5]", output);
        return output;
    }

    /**
     * Only the first match is styled. Its start is found with indexOf on the matched text, and a
     * null or empty output is left unchanged.
     */
    private void applySpan(CharacterStyle span, String content, SpannableString output) {
        if (output == null) {
            return;
        }
        String text = output.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Matcher matcher = Pattern.compile(content).matcher(text);
        if (matcher.find()) {
            String group = matcher.group();
            int index = text.indexOf(group);
            output.setSpan(span, index, index + group.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Builds the zero state: both bar charts get three items valued 0 in the flat color, and the
     * pie gets one full slice with no value labels. Each chart is null-checked so that layouts
     * without it still work.
     */
    private void resetPieChart() {
        List<PieEntry> pieChartData = new ArrayList<>();
        List<Integer> pieChartColor = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.turnover_single);

        List<CapNetSummary.CapNetRankItem> outflowRankList = new ArrayList<>();
        pieChartData.add(new PieEntry(100F));
        int color = getResources().getColor(R.color.flat);
        pieChartColor.add(color);
        double value = 0;
        for (int i = 0; i < 3; i++) {
            CapNetSummary.CapNetRankItem rankItem = new CapNetSummary.CapNetRankItem();
            rankItem.setName(titles[i % titles.length]);
            rankItem.setRank(color);
            rankItem.setValue(value);
            outflowRankList.add(rankItem);
        }
        CapNetSummary.CapNetRankItem outflowMaxRank = Collections.max(outflowRankList);

        List<CapNetSummary.CapNetRankItem> inflowRankList = new ArrayList<>();
        // Mirrors the inflow order used in updateCapFlow, then reverses it, so the empty bars line
        // up with later real data.
        for (int i = 2; i >= 0; i--) {
            CapNetSummary.CapNetRankItem rankItem = new CapNetSummary.CapNetRankItem();
            rankItem.setName(titles[i % titles.length]);
            rankItem.setRank(color);
            rankItem.setValue(value);
            inflowRankList.add(rankItem);
        }
        Collections.reverse(inflowRankList);
        CapNetSummary.CapNetRankItem inflowMaxRank = Collections.max(inflowRankList);

        // Always 0 here, since every item has value 0.
        double maxValue = Math.max(inflowMaxRank.getValue(), outflowMaxRank.getValue());
        if (inflowChart != null)
            inflowChart.setData(new CapNetSummary(inflowRankList, maxValue));
        if (outflowChart != null)
            outflowChart.setData(new CapNetSummary(outflowRankList, maxValue));

        PieDataSet pieDataSet = new PieDataSet(pieChartData, "");
        pieDataSet.setColors(pieChartColor);
        pieDataSet.setDrawValues(false);
        PieData pieData = new PieData(pieDataSet);
        if (pieChart != null) {
            pieChart.setData(pieData);
            pieChart.invalidate();
        }

    }
}
