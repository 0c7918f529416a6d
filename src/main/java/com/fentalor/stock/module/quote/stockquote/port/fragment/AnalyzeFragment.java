/*
 * Builds the analysis tab of a stock detail page from sections that are inflated from view stubs
 * only when the shared StockDetailViewModel's stock qualifies: a broker hold panel that switches
 * between two child-fragment pages, a Hong Kong or a US short-selling chart, a GGT hold ratio
 * chart with a change list, and a valuation card. initBaseView resolves the view model, inflates
 * the sections and starts their first requests through one NewsHttpLoader. The three charts page
 * backwards. Each keeps its last response as a cursor, cancels any request still in flight before
 * asking for the next page, and asks again when the chart is scrolled near its left end. The
 * broker, selling and valuation paths call updateEmptyView, which shows a placeholder only while
 * none of the five sections is visible.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.response.GGTHoldChangeResponse;
import com.fentalor.stock.module.quote.api.response.GGTHoldRatioResponse;
import com.fentalor.stock.module.quote.api.response.SellingRatioResponse;
import com.fentalor.stock.module.quote.stockquote.EconomicActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils;
import com.fentalor.stock.module.quote.stockquote.adapter.GGTHoldChangeAdapter;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.response.ValuationResponse;
import com.fentalor.stock.module.quote.stockquote.views.StockChipView;
import com.fentalor.stock.module.quote.view.CompanyValuationView;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.economic.EconomicCrossView;
import com.fentalor.stock.module.quote.view.economic.EconomicData;
import com.fentalor.stock.module.quote.view.economic.EconomicView;
import com.fentalor.stock.module.quote.view.economic.UsSellingEconomicView;
import com.fentalor.stock.module.quote.view.economic.adapter.GgtHoldRatioAdapter;
import com.fentalor.stock.module.quote.view.economic.adapter.SellingRatioAdapter;
import com.fentalor.stock.module.quote.view.economic.adapter.SellingRatioCrossView;
import com.fentalor.stock.module.quote.view.economic.adapter.UsSellingAdapter;
import com.fentalor.stock.module.quote.view.economic.adapter.UsSellingRatioCrossView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public class AnalyzeFragment extends BaseFragment {

    /**
     * Scoped to the nearest StockDetailFragment ancestor when there is one, so the stock, level,
     * pager state, score and chip data used here come from that fragment's instance.
     */
    private StockDetailViewModel viewModel;

    private View valuationLayout;
    private CompanyValuationView valuationView;
    private TextView currentValuationView, historyMeanView, updateTimeView, valuationRangeView;
    private LinearLayout contentLayout;
    private RadioGroup economicRadioGroup;
    private EconomicBuySellFragment buySellFragment;
    private View brokerView;
    private View sellingRatioView;
    private View usSellingView;
    private UsSellingAdapter usSellingAdapter;
    private View ggtGroupList;
    private EconomicView ggtHoldChart;
    private RecyclerView ggtRecyclerView;
    private StateLayout ggtState;
    private GgtHoldRatioAdapter ggtHoldRatioAdapter;
    private SellingRatioAdapter sellingRatioAdapter;
    private StockChipView chipView;
    private ViewStub chipStub;
    private StateLayout valuationState;
    private StateLayout sellingState, usSellingState;

    /**
     * One loader serves every request in this fragment, and each call is bound to this fragment's
     * lifecycle through bindToLifecycle before subscribing.
     */
    private final NewsHttpLoader newsLoader = new NewsHttpLoader();
    private GGTHoldChangeAdapter ggtHoldChangeAdapter;
    private View emptyView;

    /**
     * Runs on every level change and retries the broker section. An inflated ViewStub removes
     * itself from the layout, so a later call normally finds no stub and returns without inflating
     * a second copy.
     */
    private final Observer<Integer> levelObserver = (level) -> {
        initBrokerView(getView());
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_analyze;
    }

    /**
     * Call order matters here. The view model must exist before any section checks its stock, and
     * initGgtHold must run before loadGgtHoldChange, which does nothing while the GGT chart is
     * still null.
     */
    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        //查找上层的 StockDetailFragment，找不到时用自身
        Fragment parent = this;
        // Each pass moves one level up, so this fragment itself is never matched. The loop ends
        // with parent set to the first StockDetailFragment ancestor, or to null when none exists.
        while (parent != null) {
            parent = parent.getParentFragment();
            if (parent instanceof StockDetailFragment) {
                break;
            }
        }
        viewModel = new ViewModelProvider(parent == null ? this : parent).get(StockDetailViewModel.class);
        // Both observers use the fragment, not its view, as lifecycle owner; the level observer is
        // removed by hand in onDestroyView.
        viewModel.getViewPagerState().observe(this, this::onViewPagerStateChanged);
        viewModel.getLevelLiveData().observe(this, levelObserver);

        contentLayout = view.findViewById(R.id.content_layout);
        // The same divider is applied again in onSkinChanged, so both places must use the same
        // drawable.
        contentLayout.setDividerDrawable(ResUtils.getAppDrawable(R.drawable.divider_analyze));

        initBrokerView(view);

        // 港股显示卖空比例
        if (viewModel.stock.isHKStock()) {
            // Each init below also applies its own enable check and returns when its stub is
            // absent, so a matching market alone does not make the section appear.
            initSellingRatio(view);
        } else if (viewModel.stock.isUSStock()) {
            initUsSellingRatio(view);
        }
        // The GGT section does not depend on the market branch above; only its own enable check
        // decides whether it is inflated.
        initGgtHold(view);
        initChipStub(view);
        initValuation(view);
        // Starts both the hold change list and the first GGT ratio page, and returns early when
        // initGgtHold skipped inflating the chart.
        loadGgtHoldChange();
    }

    /**
     * Hands each pager state to the buy/sell page and, on state 0, redraws that page if it is
     * currently visible. When the page does not exist yet, the state is not stored anywhere.
     */
    private void onViewPagerStateChanged(Integer state) {
        if (buySellFragment != null) {
            buySellFragment.paused = state;
        }
        if (state.intValue() == 0) {
            if (buySellFragment != null && buySellFragment.isVisible()) {
                buySellFragment.refreshViews();
            }
        }
    }

    /**
     * Reapplies the divider so the content list uses the drawable ResUtils returns after the theme
     * switch.
     */
    @Override
    protected void onSkinChanged(boolean isDarkTheme) {
        contentLayout.setDividerDrawable(ResUtils.getAppDrawable(R.drawable.divider_analyze));
    }

    /**
     * The buy/sell page is a child fragment, so its visibility changes are forwarded by hand.
     */
    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if (buySellFragment != null) {
            buySellFragment.onVisibleChange(isVisible);
        }
    }

    /**
     * Clearing a chart also nulls its cached response, so a recreated view pages from the first
     * request again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearGgtHoldChart();
        clearSellingChart();
        // The US selling chart is cleared as well, together with the GGT chart and the HK selling
        // chart.
        clearUsSellingChart();
        viewModel.getLevelLiveData().removeObserver(levelObserver);
    }

    /**
     * Chip data and score observers are released on every pause, not only on destroy. Only score
     * observers registered with the view lifecycle owner are removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewModel.disposeChip();
        viewModel.getScoreLiveData().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only installs the inflate listener and does not inflate the stub, so chipView stays null
     * until the stub is inflated.
     */
    private void initChipStub(View view) {
        chipStub = view.findViewById(R.id.stub_chip);
        if (chipStub == null) {
            return;
        }
        chipStub.setOnInflateListener(this::onChipInflated);
    }

    /**
     * The cast requires the stub's layout root to be a StockChipView.
     */
    private void onChipInflated(ViewStub stub, View inflated) {
        //noinspection ConstantConditions
        chipView = (StockChipView) inflated;
    }

    /**
     * Inflates the valuation card only for stocks that pass isHkOrUsStandard, wires its info link,
     * reload action and type switch, then loads data for the current valuationType.
     */
    private void initValuation(View view) {
        if (view == null) {
            return;
        }
        if (!StockMarketUtils.isHkOrUsStandard(viewModel.stock)) {
            return;
        }
        ViewStub valuationStub = view.findViewById(R.id.stub_valuation);
        if (valuationStub == null) {
            return;
        }
        // This code never changes the card's visibility afterwards. loadValuation only switches
        // its state layout, so updateEmptyView treats the valuation section as shown once it is
        // inflated.
        valuationLayout = valuationStub.inflate();
        valuationLayout.findViewById(R.id.company_valuation_tv).setOnClickListener(this::showValuationDialog);
        valuationState = valuationLayout.findViewById(R.id.valuation_state_layout);
        valuationState.setOnReloadListener(this::reloadValuation);
        valuationView = valuationLayout.findViewById(R.id.valuation_view);
        //默认pe市盈率
        TextView tvCurrencyValuationLabel = valuationLayout.findViewById(R.id.tv_currency_valuation_label);
        // The labels use the upper-cased type, so the default "pe" appears as "PE".
        // history_mean_tips receives it twice.
        tvCurrencyValuationLabel.setText(ResUtils.getAppFormattedString(R.string.current_valuation, valuationType.toUpperCase()));
        TextView tvHistoryMeanTips = valuationLayout.findViewById(R.id.tv_history_mean_tips);
        tvHistoryMeanTips.setText(ResUtils.getAppFormattedString(R.string.history_mean_tips, valuationType.toUpperCase(), valuationType.toUpperCase()));

        //切换估值类型
        RadioGroup rgValuationGroup = valuationLayout.findViewById(R.id.valuation_radio_group);
        // The two labels are captured by the lambda, so the listener can rewrite them without
        // keeping them as fields.
        rgValuationGroup.setOnCheckedChangeListener((group, checkId) -> onValuationTypeChanged(tvCurrencyValuationLabel, tvHistoryMeanTips, group, checkId));
        currentValuationView = valuationLayout.findViewById(R.id.tv_currency_valuation);
        historyMeanView = valuationLayout.findViewById(R.id.tv_history_mean);
        updateTimeView = valuationLayout.findViewById(R.id.tv_update_time);
        valuationRangeView = valuationLayout.findViewById(R.id.tv_valuation_rational_value);

        loadValuation();
    }

    /**
     * Reload from the state layout refetches with whichever valuation type is currently selected.
     */
    private void reloadValuation() {
        loadValuation();
    }

    /**
     * Valuation metric sent with each request and shown in the labels. Only "pe", "pb" or "ps" are
     * ever assigned, starting at "pe".
     */
    private String valuationType = "pe";


    /**
     * An unknown id keeps the previous type, but the labels are still rewritten and the data is
     * still reloaded.
     */
    private void onValuationTypeChanged(TextView tvCurrencyValuationLabel, TextView tvHistoryMeanTips, RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.valuation_radio_pb:
                valuationType = "pb";
                break;
            case R.id.valuation_radio_pe:
                valuationType = "pe";
                break;
            case R.id.valuation_radio_ps:
                valuationType = "ps";
                break;
            default:
                break;

        }
        tvCurrencyValuationLabel.setText(ResUtils.getAppFormattedString(R.string.current_valuation, valuationType.toUpperCase()));
        tvHistoryMeanTips.setText(ResUtils.getAppFormattedString(R.string.history_mean_tips, valuationType.toUpperCase(), valuationType.toUpperCase()));
        loadValuation();
    }

    /**
     * Repeats the market check, so a reload never sends a request for a stock that has no
     * valuation card.
     */
    private void loadValuation() {
        Stock stock = viewModel.stock;
        if (!StockMarketUtils.isHkOrUsStandard(stock)) {
            return;
        }
        newsLoader.getValuationData(stock.getMarket(), stock.getCode(), valuationType).compose(bindToLifecycle()).subscribe(new NextObserver<BaseResponse<ValuationResponse>>() {
            @Override
            public void onNext(BaseResponse<ValuationResponse> baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse.isSuccess()) {
                    // Only a successful response with a non-empty bean list fills the text fields.
                    // The first bean gives the current value and the historical mean, and the last
                    // bean gives the stdDown~stdUp range, each formatted to two decimals.
                    if (baseResponse.getData() != null && baseResponse.getData().getBeanList() != null && !baseResponse.getData().getBeanList().isEmpty()) {
                        valuationState.showContent();
                        ValuationResponse.ListBean firstBean = baseResponse.getData().getBeanList().get(0);
                        currentValuationView.setText(CommonUtils.formatDecimal(2, firstBean.getValue()));
                        historyMeanView.setText(CommonUtils.formatDecimal(2, firstBean.getMean()));
                        ValuationResponse.ListBean lastBean = baseResponse.getData().getBeanList().get(baseResponse.getData().getBeanList().size() - 1);
                        valuationRangeView.setText(CommonUtils.formatDecimal(2, lastBean.getStdDown()) + "~" + CommonUtils.formatDecimal(2, lastBean.getStdUp()));
                        // updateTime is turned into a string by concatenation, then reparsed from
                        // the yyyyMMddHHmmssSSS pattern into yyyy/MM/dd HH:mm, which drops seconds
                        // and milliseconds.
                        updateTimeView.setText(ResUtils.getAppFormattedString(R.string.update_date,
                                DateUtil.reformatDate("" + baseResponse.getData().getUpdateTime(), "yyyyMMddHHmmssSSS", "yyyy/MM/dd HH:mm")));
                    } else {
                        valuationState.showEmpty();
                    }
                    // The chart receives the data on any successful response, including one whose
                    // body or list is empty.
                    valuationView.setValuationData(baseResponse.getData());
                } else {
                    // A non-success response shows the error state with its reload action, while a
                    // thrown error below shows the empty state instead.
                    valuationState.showError();
                }
                updateEmptyView();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                valuationState.showEmpty();
                updateEmptyView();
            }
        });
    }

    /**
     * Keeps at most one fragment per tag: all child fragments are hidden, then the tagged page is
     * either shown again or created and added into R.id.content.
     */
    private void switchEconomicPage(int index) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        List<Fragment> fragments = fm.getFragments();

        // 1. 隐藏所有fragment
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }

        // The tag and the created fragment both come from the same index mapping, so a page found
        // by tag is always of the type created for that index.
        String tag = getEconomicTag(index);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // A buy/sell page that is shown again is stored again, so pager state and visibility
            // updates reach the current instance.
            if (fragment instanceof EconomicBuySellFragment) {
                buySellFragment = (EconomicBuySellFragment) fragment;
            }
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content, createEconomicFragment(index), tag);
        }
        // Runs the transaction synchronously without throwing after state has been saved, so the
        // page has switched when this method returns.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Index 0 maps to the buy/sell tag. Any other value, through the default that falls into case
     * 1, maps to the percent tag.
     */
    private String getEconomicTag(int index) {
        switch (index) {
            case 0:
                return "economic_buy_sell";
            default:
            case 1:
                return "economic_percent";
        }
    }

    /**
     * Both pages receive the stock under "KEY_STOCK". Creating the buy/sell page also records it
     * in buySellFragment, so it can receive pager and visibility updates before it is ever found
     * by tag.
     */
    private Fragment createEconomicFragment(int index) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_STOCK", viewModel.stock);
        switch (index) {
            case 0:
                buySellFragment = (EconomicBuySellFragment) new EconomicBuySellFragment().initialization(args);
                return buySellFragment;
            default:
            case 1:
                return new EconomicPercentFragment().initialization(args);
        }
    }

    /**
     * When the dialog or its window is null, no width is set and the button is not wired.
     */
    private void showEconomicTip() {
        CommonDialog commonDialog = DialogHelper.showLayoutDialog(mActivity, R.layout.economic_tip_dialog, true);
        if (commonDialog == null) {
            return;
        }
        Window window = commonDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen minus 32dp on each side. For example, a 1080px screen at density
        // 3 gives 1080 - 2 × 96 = 888px.
        layoutParams.width = WindowUtils.getScreenWidth(mActivity) - WindowUtils.dpToPx(32) * 2;
        window.setAttributes(layoutParams);
        commonDialog.findView(R.id.i_know_tv).setOnClickListener(v -> {
            commonDialog.dismiss();
        });
    }

    /**
     * The title and cancel text are empty strings, leaving only the start-aligned message and a
     * confirm button.
     */
    private void showGgtHoldTip(View view) {
        CommonDialog.with(mActivity)
                .setTitle("")
                .setMessage(getString(R.string.ggt_hold_msg))
                .setConfirmText(getText(R.string.i_know))
                .setCancelText("")
                .setTextGravity(Gravity.START)
                .build()
                .show();
    }

    /**
     * Uses the same dialog layout as the GGT tip, with the short-selling message.
     */
    private void showShortSellingTip(View view) {
        CommonDialog.with(mActivity)
                .setTitle("")
                .setMessage(getString(R.string.short_selling_msg))
                .setConfirmText(getText(R.string.i_know))
                .setCancelText("")
                .setTextGravity(Gravity.START)
                .build()
                .show();
    }

    /**
     * Unlike the other two tip dialogs, this one sets a title as well as the message.
     */
    private void showUsShortSellingTip(View view) {
        CommonDialog.with(mActivity)
                .setTitle(getString(R.string.day_selling_count))
                .setMessage(getString(R.string.us_short_selling_msg))
                .setConfirmText(getText(R.string.i_know))
                .setCancelText("")
                .setTextGravity(Gravity.START)
                .build()
                .show();
    }

    /**
     * The confirm button is wired before show() is called explicitly.
     */
    private void showValuationDialog(View view) {
        CommonDialog valuationDialog = DialogHelper.showLayoutDialog(mActivity, R.layout.dialog_company_valuation, false);
        valuationDialog.findView(R.id.tv_confirm).setOnClickListener(v -> {
            valuationDialog.dismiss();
        });
        valuationDialog.show();
    }

    /**
     * Last GGT ratio page received. Its nextPageRef is the cursor for the next request and
     * isHasMore gates paging. Null means the next response is the first page, which decides
     * between the content and empty states.
     */
    private GGTHoldRatioResponse ggtHoldRatio;

    /**
     * Clears the chart data and the cursor together, so the next load starts over from the first
     * page.
     */
    private void clearGgtHoldChart() {
        if (ggtHoldChart != null) {
            ggtHoldChart.clearData();
        }
        ggtHoldRatio = null;
    }

    /**
     * Subscription of the GGT ratio request in flight. loadGgtHoldRatio disposes it before
     * starting another, so only the newest request can deliver a page.
     */
    private Disposable ggtDisposable;

    /**
     * Called by the state layout's reload action. Clearing first makes the retry ask for the first
     * page.
     */
    private void reloadGgtHold() {
        clearGgtHoldChart();
        loadGgtHoldRatio();
    }

    /**
     * Inflates and wires the GGT section only when the stock passes isGgtRatioEnabled. Unlike the
     * selling sections, it does not start loading itself; loadGgtHoldChange does that.
     */
    private void initGgtHold(View view) {
        if (!StockMarketUtils.isGgtRatioEnabled(viewModel.stock)) {
            return;
        }

        ViewStub ggtStub = view.findViewById(R.id.stub_ggt);
        if (ggtStub == null) {
            return;
        }

        View inflated = ggtStub.inflate();
        inflated.findViewById(R.id.ggt_hold_title).setOnClickListener(this::showGgtHoldTip);
        ggtGroupList = inflated.findViewById(R.id.ggt_group_list);
        ggtHoldChart = inflated.findViewById(R.id.ggt_hold_chart);
        ggtState = inflated.findViewById(R.id.ggt_state_chart);
        ggtState.setOnReloadListener(this::reloadGgtHold);
        // The adapter feeds pages into the chart; loadGgtHoldRatio only hands it each response.
        ggtHoldRatioAdapter = new GgtHoldRatioAdapter(ggtHoldChart);
        EconomicCrossView crossView = inflated.findViewById(R.id.ggt_hold_cross);

        // The chart setup (cleared data, stock, auto-hidden cross line, hardware acceleration off,
        // 20dp text height) is repeated identically for all three charts in this class.
        ggtHoldChart.clearData();
        ggtHoldChart.setStock(viewModel.stock);
        ggtHoldChart.setAutoHideCrossLine(true);
        ggtHoldChart.setHardwareAccelerationEnabled(false);
        ggtHoldChart.setTextHeight(ChartUtils.dip2px(20));
        ggtHoldChart.setOnKLineListener(new EconomicView.OnKLineListener() {
            @Override
            public void onCrossDataChanged(int position, @Nullable EconomicData data, @Nullable EconomicData groupData, boolean isLeft) {
                // Null data means no point is selected, so the floating detail view is hidden.
                if (data == null) {
                    crossView.setVisibility(View.GONE);
                    return;
                }

                // When isLeft is true, the view is attached to the chart's end edge; otherwise it
                // is attached to the start edge. -1 is ConstraintLayout's UNSET value and clears
                // the opposite constraint so only one edge applies.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) crossView.getLayoutParams();
                if (isLeft) {
                    lp.startToStart = -1;
                    lp.endToEnd = ggtHoldChart.getId();
                } else {
                    lp.endToEnd = -1;
                    lp.startToStart = ggtHoldChart.getId();
                }
                crossView.setLayoutParams(lp);

                crossView.setVisibility(View.VISIBLE);
                crossView.setCrossData(data);
            }

            @Override
            public void onVisibleRangeChanged(int dateCount, int xLeft, int xright, boolean isLeft) {
                // A reported left value of 20 or less requests another page, but only once a page
                // exists and the server said more remain. Disposal in loadGgtHoldRatio keeps
                // repeated scroll events down to one live request.
                if (xLeft <= 20
                        && ggtHoldRatio != null
                        && ggtHoldRatio.isHasMore()
                ) {
                    loadGgtHoldRatio();
                }
            }
        });

        // The change list has its own adapter, separate from the chart adapter, and is filled only
        // by loadGgtHoldChange.
        ggtRecyclerView = inflated.findViewById(R.id.ggt_recycler_view);
        ggtRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ggtHoldChangeAdapter = new GGTHoldChangeAdapter(mActivity);
        ggtRecyclerView.setAdapter(ggtHoldChangeAdapter);
    }


    /**
     * Does nothing when the GGT section was not inflated. Otherwise it runs the first ratio page
     * request and the hold change request side by side.
     */
    private void loadGgtHoldChange() {
        if (ggtHoldChart == null) {
            return;
        }
        loadGgtHoldRatio();
        newsLoader.getGGTRatioChange(viewModel.stock.getMarket(), viewModel.stock.getCode()).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<GGTHoldChangeResponse>>() {
            @Override
            public void onNext(BaseResponse<GGTHoldChangeResponse> baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse.isSuccess() && baseResponse.getData() != null && baseResponse.getData().getList() != null && !baseResponse.getData().getList().isEmpty()) {
                    ggtGroupList.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = ggtRecyclerView.getLayoutParams();
                    // The list is sized to its rows at 35dp each, so 4 rows make it 140dp tall.
                    layoutParams.height = baseResponse.getData().getList().size() * WindowUtils.dpToPx(35);
                    ggtRecyclerView.setLayoutParams(layoutParams);

                    ggtHoldChangeAdapter.setResponse(baseResponse.getData());
                } else {
                    // A failed response, a missing body or an empty list hides the whole change
                    // group.
                    ggtGroupList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ggtGroupList.setVisibility(View.GONE);
            }
        });
    }

    private void loadGgtHoldRatio() {
        if (ggtDisposable != null && !ggtDisposable.isDisposed()) {
            ggtDisposable.dispose();
        }
        // The previous page's reference becomes a string by concatenation. With no page yet, null
        // is sent to ask for the first page.
        String nextPageRef = ggtHoldRatio == null ? null : ggtHoldRatio.getNextPageRef() + "";
        newsLoader.getGGTHoldRatio(viewModel.stock.getMarket(), viewModel.stock.getCode(), nextPageRef, "0").compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<GGTHoldRatioResponse>>() {
            // The disposable is captured at subscription, so a later call can cancel this request.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ggtDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<GGTHoldRatioResponse> baseResponse) {
                super.onNext(baseResponse);
                // The content or empty state is decided only for the first page; later pages leave
                // the state unchanged.
                if (ggtHoldRatio == null) {
                    if (baseResponse.isSuccess() && baseResponse.getData() != null && baseResponse.getData().getList() != null && !baseResponse.getData().getList().isEmpty()) {
                        ggtState.showContent();
                    } else {
                        ggtState.showEmpty();
                    }
                }
                // On success, the cursor moves to this page and the page is appended through the
                // adapter. A non-success response leaves the cursor, so the next scroll asks for
                // the same page again.
                if (baseResponse.isSuccess()) {
                    ggtHoldRatio = baseResponse.getData();
                    ggtHoldRatioAdapter.addData(ggtHoldRatio);
                }

            }

            @Override
            public void onError(Throwable t) {
                // The error state's reload action restarts from the first page through
                // reloadGgtHold.
                super.onError(t);
                ggtState.showError();
            }
        });
    }


    /**
     * Called from initBaseView and on each level change, so it may run more than once. A missing
     * view, a stock that fails isBrokerHoldStock or an already consumed stub makes it return.
     */
    private void initBrokerView(View view) {
        if (view == null) {
            return;
        }

        Stock stock = viewModel.stock;

        if (!StockMarketUtils.isBrokerHoldStock(stock)) {
            return;
        }

        ViewStub sellingStub = view.findViewById(R.id.stub_broker);
        if (sellingStub == null) {
            return;
        }
        brokerView = sellingStub.inflate();

        brokerView.findViewById(R.id.economic_tv).setOnClickListener(this::onEconomicTextClick);
        brokerView.findViewById(R.id.arrow_economic).setOnClickListener(v -> onEconomicArrowClick(stock, v));
        economicRadioGroup = brokerView.findViewById(R.id.economic_radio_group);
        economicRadioGroup.setOnCheckedChangeListener(this::onEconomicRadioChanged);

        // Opens page 0, the buy/sell page, before any radio change has fired.
        switchEconomicPage(0);
        updateEmptyView();
    }

    /**
     * Returns while the fragment has no view, since a late network callback may arrive after the
     * view is gone.
     */
    private void updateEmptyView() {
        if (getView() == null) {
            return;
        }
        //所有子布局都隐藏了
        boolean notBroker = brokerView == null || brokerView.getVisibility() != View.VISIBLE;
        // A section counts as hidden when it was never inflated or is not VISIBLE. The GGT part
        // checks the chart, not its container.
        boolean notGgt = ggtHoldChart == null || ggtHoldChart.getVisibility() != View.VISIBLE;
        boolean notSellingRatio = sellingRatioView == null || sellingRatioView.getVisibility() != View.VISIBLE;
        boolean notUsSellingRatio = usSellingView == null || usSellingView.getVisibility() != View.VISIBLE;
        boolean notValuation = valuationLayout == null || valuationLayout.getVisibility() != View.VISIBLE;

        if (notBroker && notGgt && notSellingRatio && notUsSellingRatio && notValuation) {
            // The empty stub is inflated the first time. After that it has left the layout, so
            // later calls find null and toggle the stored emptyView instead.
            ViewStub emptyStub = getView().findViewById(R.id.stub_empty);
            if (emptyStub != null) {
                emptyView = emptyStub.inflate();
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any id other than the buy/sell button, including -1 when the group is cleared, selects page
     * 1.
     */
    private void onEconomicRadioChanged(RadioGroup group, int id) {
        if (id == R.id.radio_buy_sell) {
            switchEconomicPage(0);
        } else {
            switchEconomicPage(1);
        }
    }

    /**
     * Opens the activity on the page that matches the checked button, using the same 0/1 mapping
     * as the radio listener.
     */
    private void onEconomicArrowClick(Stock stock, View view) {
        int index = economicRadioGroup.getCheckedRadioButtonId() == R.id.radio_buy_sell ? 0 : 1;
        EconomicActivity.start(mActivity, stock, index);
    }

    private void onEconomicTextClick(View view) {
        showEconomicTip();
    }

    /**
     * Last page received for the Hong Kong short-selling chart; it serves as cursor and first-page
     * flag in the same way as ggtHoldRatio.
     */
    private SellingRatioResponse sellingRatio;
    /**
     * Same role as sellingRatio, for the US chart.
     */
    private SellingRatioResponse usSellingRatio;
    private EconomicView sellingRatioChart;
    private UsSellingEconomicView usSellingChart;

    /**
     * Nulling the cursor makes the next response count as a first page again, which resets section
     * visibility and state.
     */
    private void clearSellingChart() {
        if (sellingRatioChart != null) {
            sellingRatioChart.clearData();
        }
        sellingRatio = null;
    }

    /**
     * Same reset as clearSellingChart, for the US chart and its cursor.
     */
    private void clearUsSellingChart() {
        if (usSellingChart != null) {
            usSellingChart.clearData();
        }
        usSellingRatio = null;
    }


    /**
     * Called by the HK state layout's reload action. The retry restarts from the first page.
     */
    private void reloadSellingRatio() {
        clearSellingChart();
        loadSellingRatio();
    }

    /**
     * Called by the US state layout's reload action. The retry restarts from the first page.
     */
    private void reloadUsSelling() {
        clearUsSellingChart();
        loadUsSellingRatio();
    }

    /**
     * Each holds the request in flight for its chart and is disposed before that chart starts
     * another request.
     */
    private Disposable sellingDisposable;
    private Disposable usSellingDisposable;


    /**
     * Runs only when isSellRatioEnabled passes and the stub exists. Unlike the GGT section, it
     * starts its first page load itself at the end.
     */
    private void initSellingRatio(View view) {
        if (!StockMarketUtils.isSellRatioEnabled(viewModel.stock)) {
            return;
        }

        ViewStub sellingStub = view.findViewById(R.id.stub_selling_ratio);
        if (sellingStub == null) {
            return;
        }

        // Kept as a field because loadSellingRatio shows or hides the whole section, and
        // updateEmptyView reads its visibility.
        sellingRatioView = sellingStub.inflate();

        sellingRatioView.findViewById(R.id.selling_ratio_title).setOnClickListener(this::showShortSellingTip);
        sellingRatioChart = sellingRatioView.findViewById(R.id.selling_ratio_chart);
        sellingState = sellingRatioView.findViewById(R.id.selling_ratio_state);
        SellingRatioCrossView crossView = sellingRatioView.findViewById(R.id.selling_ratio_cross);
        sellingRatioAdapter = new SellingRatioAdapter(sellingRatioChart);
        // The reload action clears the cursor and chart first, so the retry asks for the first
        // page.
        sellingState.setOnReloadListener(this::reloadSellingRatio);

        sellingRatioChart.clearData();
        sellingRatioChart.setStock(viewModel.stock);
        sellingRatioChart.setAutoHideCrossLine(true);
        sellingRatioChart.setHardwareAccelerationEnabled(false);
        sellingRatioChart.setTextHeight(ChartUtils.dip2px(20));
        sellingRatioChart.setOnKLineListener(new EconomicView.OnKLineListener() {
            @Override
            public void onCrossDataChanged(int position, @Nullable EconomicData data, @Nullable EconomicData groupData, boolean isLeft) {
                if (data == null) {
                    crossView.setVisibility(View.GONE);
                    return;
                }

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) crossView.getLayoutParams();
                if (isLeft) {
                    lp.startToStart = -1;
                    lp.endToEnd = sellingRatioChart.getId();
                } else {
                    lp.endToEnd = -1;
                    lp.startToStart = sellingRatioChart.getId();
                }
                crossView.setLayoutParams(lp);

                crossView.setVisibility(View.VISIBLE);
                crossView.setCrossData(data);
            }

            @Override
            public void onVisibleRangeChanged(int dateCount, int xLeft, int xright, boolean isLeft) {
                if (xLeft <= 20
                        && sellingRatio != null
                        && sellingRatio.isHasMore()
                ) {
                    loadSellingRatio();
                }
            }
        });
        // First page request. The cursor is still null here, so the response decides the section's
        // visibility.
        loadSellingRatio();
    }

    /**
     * Same paging flow as loadSellingRatio, against the US short-selling endpoint and the US
     * fields.
     */
    private void loadUsSellingRatio() {

        // Returns while the US chart was never inflated, so calls for stocks without this section
        // do nothing.
        if (usSellingChart == null) {
            return;
        }

        // Cancels the previous request so its result cannot arrive after this one.
        if (usSellingDisposable != null && !usSellingDisposable.isDisposed()) {

            usSellingDisposable.dispose();

        }

        // A null cursor asks for the first page; otherwise the last page's reference is sent as a
        // string.
        String nextPageRef = usSellingRatio == null ? null : usSellingRatio.getNextPageRef() + "";


        newsLoader.getUsSellingRatio(viewModel.stock.getMarket(), viewModel.stock.getCode(), nextPageRef, "0").compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<SellingRatioResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                usSellingDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<SellingRatioResponse> baseResponse) {
                super.onNext(baseResponse);

                // Only the first page sets section visibility: with data the section is shown,
                // otherwise the whole section is hidden, which can let updateEmptyView show the
                // placeholder.
                if (usSellingRatio == null) {

                    if (baseResponse.isSuccess() && baseResponse.getData() != null && baseResponse.getData().getList() != null && !baseResponse.getData().getList().isEmpty()) {
                        usSellingView.setVisibility(View.VISIBLE);
                        usSellingState.showContent();
                    } else {
                        usSellingView.setVisibility(View.GONE);
                        usSellingState.showEmpty();
                    }

                }

                // A successful page moves the cursor and is appended to the chart. A non-success
                // response keeps the cursor for the next attempt.
                if (baseResponse.isSuccess()) {
                    usSellingRatio = baseResponse.getData();
                    usSellingAdapter.addData(usSellingRatio);
                }
                // Runs after every response, since the first page may just have shown or hidden
                // the section.
                updateEmptyView();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                usSellingState.showError();
                // Any error keeps the section visible so the error state's reload action can be
                // reached.
                usSellingView.setVisibility(View.VISIBLE);
                updateEmptyView();
            }
        });
    }


    /**
     * Returns while the HK chart was never inflated. Otherwise it cancels any request in flight
     * and asks for the page after the cached one.
     */
    private void loadSellingRatio() {

        if (sellingRatioChart == null) {
            return;
        }

        if (sellingDisposable != null && !sellingDisposable.isDisposed()) {

            sellingDisposable.dispose();

        }

        // A null cursor asks for the first page; otherwise the last page's reference is sent as a
        // string.
        String nextPageRef = sellingRatio == null ? null : sellingRatio.getNextPageRef() + "";


        newsLoader.getSellingRatio(viewModel.stock.getMarket(), viewModel.stock.getCode(), nextPageRef, "0").compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<SellingRatioResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                sellingDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<SellingRatioResponse> baseResponse) {
                super.onNext(baseResponse);

                // As in the US flow, only the first page decides whether the section and its
                // content are shown or hidden.
                if (sellingRatio == null) {

                    if (baseResponse.isSuccess() && baseResponse.getData() != null && baseResponse.getData().getList() != null && !baseResponse.getData().getList().isEmpty()) {
                        sellingRatioView.setVisibility(View.VISIBLE);
                        sellingState.showContent();
                    } else {
                        sellingRatioView.setVisibility(View.GONE);
                        sellingState.showEmpty();
                    }

                }

                // A successful page moves the cursor and is appended to the chart through the
                // adapter.
                if (baseResponse.isSuccess()) {
                    sellingRatio = baseResponse.getData();
                    sellingRatioAdapter.addData(sellingRatio);
                }
                updateEmptyView();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                sellingState.showError();
                // Any error keeps the section visible so the error state's reload action can be
                // reached, then the empty placeholder is re-evaluated.
                sellingRatioView.setVisibility(View.VISIBLE);
                updateEmptyView();
            }
        });
    }

    /**
     * Runs only when isDailySellEnabled passes and the stub exists. It reuses the HK layout ids
     * inside its own stub, with its own adapter, cross view class and tip dialog.
     */
    private void initUsSellingRatio(View view) {
        if (!StockMarketUtils.isDailySellEnabled(viewModel.stock)) {
            return;
        }
        ViewStub sellingStub = view.findViewById(R.id.us_stub_selling_ratio);
        if (sellingStub == null) {
            return;
        }
        usSellingView = sellingStub.inflate();
        usSellingView.findViewById(R.id.selling_ratio_title).setOnClickListener(this::showUsShortSellingTip);
        usSellingChart = usSellingView.findViewById(R.id.selling_ratio_chart);
        usSellingState = usSellingView.findViewById(R.id.selling_ratio_state);
        UsSellingRatioCrossView crossView = usSellingView.findViewById(R.id.selling_ratio_cross);
        // The adapter pushes each page into the US chart, as SellingRatioAdapter does for the HK
        // chart.
        usSellingAdapter = new UsSellingAdapter(usSellingChart);
        usSellingState.setOnReloadListener(this::reloadUsSelling);

        usSellingChart.clearData();
        usSellingChart.setStock(viewModel.stock);
        usSellingChart.setAutoHideCrossLine(true);
        usSellingChart.setHardwareAccelerationEnabled(false);
        usSellingChart.setTextHeight(ChartUtils.dip2px(20));
        // Cross view placement follows the same edge rule as the other two charts.
        usSellingChart.setOnKLineListener(new UsSellingEconomicView.OnKLineListener() {
            @Override
            public void onCrossDataChanged(int position, @Nullable EconomicData data, @Nullable EconomicData groupData, boolean isLeft) {
                if (data == null) {
                    crossView.setVisibility(View.GONE);
                    return;
                }

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) crossView.getLayoutParams();
                if (isLeft) {
                    lp.startToStart = -1;
                    lp.endToEnd = usSellingChart.getId();
                } else {
                    lp.endToEnd = -1;
                    lp.startToStart = usSellingChart.getId();
                }
                crossView.setLayoutParams(lp);

                crossView.setVisibility(View.VISIBLE);
                crossView.setCrossData(data);
            }

            @Override
            public void onVisibleRangeChanged(int dateCount, int xLeft, int xright, boolean isLeft) {
                // Requests the next US page near the left end, only after a first page exists and
                // the server reported more.
                if (xLeft <= 20
                        && usSellingRatio != null
                        && usSellingRatio.isHasMore()
                ) {
                    loadUsSellingRatio();
                }
            }
        });
        // First page request. It also decides whether the US section stays visible.
        loadUsSellingRatio();
    }

}
