/*
 * Shows the top buy-side and sell-side brokers for one stock side by side. The data comes from
 * NewsHttpLoader for a period chosen in a radio group. A radio selection goes through
 * onPeriodChecked, which maps it to a period code and calls loadData. Each successful response is
 * stored in economicResponse and drawn by refreshViews, which trims both sides to grade entries
 * into buyList and sellList and computes maxHoldVolume for the bar widths. The row injector reads
 * those two lists by row position, so it depends on refreshViews having filled them. Real-time
 * data keeps polling while visible, other periods stop after one result, and hiding the fragment
 * disposes the subscription.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.BrokerManager;
import com.fentalor.stock.module.quote.stockquote.EconomicDetailActivity;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicResponse;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StateController;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 经济社买卖盘
 */
public class EconomicBuySellFragment extends BaseFragment {
    private final NewsHttpLoader loader = new NewsHttpLoader();
    private Stock stock;
    /**
     * Rows shown per side. It is read from the arguments with a default of 5, and stays 0 if no
     * arguments were passed.
     */
    private int grade;
    /**
     * Last successful response. Clicks open the detail screen with its untrimmed lists, not with
     * the trimmed buyList and sellList.
     */
    private EconomicResponse economicResponse;
    private SlimAdapter adapter;
    /**
     * Trimmed copies refilled by refreshViews. The row count is the larger of the two sizes, so
     * the shorter side gets "--" rows.
     */
    private final ArrayList<EconomicResponse.Economic> buyList = new ArrayList<>();
    private final ArrayList<EconomicResponse.Economic> sellList = new ArrayList<>();
    private TextView updateTimeView;
    private RadioGroup radioGroup;
    private RadioButton realTimeRadio;
    /**
     * Largest absolute hold volume across both trimmed sides; it is the denominator for every bar
     * width.
     */
    private long maxHoldVolume;
    /**
     * Current polling subscription, set in onSubscribe and replaced on every loadData.
     */
    private Disposable disposable;
    /**
     * Period code set by onPeriodChecked. The subscriber reads this field, not the loadData
     * argument, to decide whether to stop after one result.
     */
    public int period;
    /**
     * Any nonzero value makes refreshViews return without touching the views.
     */
    public int paused = 0;
    /**
     * Radio id last loaded, -1 until the first selection. It restores the selection when real time
     * is refused and stops the same period from being reloaded.
     */
    private int checkedId = -1;
    private StateController stateController;

    /**
     * On confirm, a logged-out user is sent to login and a logged-in user to the HK market quotes
     * screen; cancel does nothing.
     */
    private void showRealTimeDialog() {
        DialogHelper.showConfirmDialogFull(
                mActivity,
                "",
                ResUtils.getAppString(R.string.stocks_economic_real_time),
                ResUtils.getAppString(R.string.to_know),
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (!SingleManager.getUserInfo().isLogin()) {
                            LoginActivity.startLogin(mActivity);
                        } else {
                            StockUtils.openMarketQuotesForMarket(mActivity, "hk");
                        }
                    }
                },
                ResUtils.getAppString(R.string.cancel),
                new DialogHelper.CancelListener() {
                    @Override
                    public void onCancel() {

                    }
                },
                true);
    }

    /**
     * The interval tick value is ignored, so each tick sends the same request for the captured
     * period.
     */
    private ObservableSource<BaseResponse<EconomicResponse>> fetchBrokerList(int period, Long result) throws Throwable {
        return loader.getStockBrokerList(stock.getMarket(), stock.getCode(), period);
    }

    /**
     * Cancels any running subscription, then starts a timer whose first tick fires at once, so one
     * request goes out immediately. With period 0 the timer keeps requesting until dispose() runs
     * or the fragment is hidden.
     */
    private void loadData(int period) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // polls every 60 seconds; for periods other than real time the subscription is disposed after the first result
        Observable.interval(0L, 60L, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .flatMap(o -> fetchBrokerList(period, o))
                .subscribe(new NetworkErrorHandler<BaseResponse<EconomicResponse>>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // The error view covers the whole list; the state layout's reload action
                        // calls reload() to start again.
                        stateController.showError();
                        if (EconomicBuySellFragment.this.period != 0) {
                            EconomicBuySellFragment.this.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Stored so that dispose() and the next loadData can cancel this stream.
                        EconomicBuySellFragment.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(BaseResponse<EconomicResponse> response) {
                        super.onNext(response);
                        // A non-success response shows the empty state but keeps the previous
                        // economicResponse for clicks.
                        if (response.isSuccess()) {
                            economicResponse = response.getData();
                            refreshViews();
                        } else {
                            stateController.showEmpty();
                        }
                        if (EconomicBuySellFragment.this.period != 0) {
                            EconomicBuySellFragment.this.dispose();
                        }
                    }
                });
    }

    /**
     * The parameter checkedId shadows the field; this.checkedId is the id last loaded. If real
     * time is picked without permission, the dialog is shown and this.checkedId is checked again.
     * That check comes back here with an id equal to the stored one, so the switch restores period
     * for that button and nothing reloads.
     */
    private void onPeriodChecked(RadioGroup group, int checkedId) {
        // period: 0 real time, 1 recent 1, 2 recent 5, 3 recent 20, 4 recent 60
        switch (checkedId) {
            case R.id.radio_real_time:
                if (!hasRealTimePermission()) {
                    showRealTimeDialog();
                    radioGroup.check(this.checkedId);
                    return;
                } else {
                    period = 0;
                }
                break;
            case R.id.radio_recent_1:
                period = 1;
                break;
            case R.id.radio_recent_5:
                period = 2;
                break;
            case R.id.radio_recent_20:
                period = 3;
                break;
            case R.id.radio_recent_60:
                period = 4;
                break;
            default:
                period = 0;
                break;
        }

        // An id equal to the last loaded one is ignored, so checking the same button again does
        // not restart loading.
        if (checkedId != this.checkedId) {
            this.checkedId = checkedId;
            stateController.showLoading();
            loadData(period);
        }
    }

    /**
     * Retry path from the state layout; it reuses the current period.
     */
    private void reload() {
        stateController.showLoading();
        loadData(period);
    }

    /**
     * Real time is allowed only when the HK quote permission level equals 3; any other level leads
     * to the explanation dialog.
     */
    private boolean hasRealTimePermission() {
        return SingleManager.getUserInfo().getHKQuotePermission() == 3;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        if (getArguments() != null) {
            stock = getArguments().getParcelable("KEY_STOCK");
            grade = getArguments().getInt("KEY_GRADE", 5);
        }
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);

        realTimeRadio = (RadioButton) rootView.findViewById(R.id.radio_real_time);
        StateLayout stateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);
        stateController = StateController.with(stateLayout);
        TextView emptyView = (TextView) stateLayout.getEmptyView().findViewById(R.id.tv_empty);
        // The empty state shows a 130 by 120 dp broker image above its text.
        ResUtils.setTopDrawable(
                mActivity,
                emptyView,
                R.drawable.ic_broker_empty,
                WindowUtils.dpToPx(130f), WindowUtils.dpToPx(120f));
        updateTimeView = (TextView) rootView.findViewById(R.id.update_time_tv);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        stateLayout.setOnReloadListener(this::reload);

        adapter = SlimAdapter.create()
                .register(R.layout.economic_item, new SlimInjector<EconomicResponse.Economic>() {
                    @Override
                    public void onInject(EconomicResponse.Economic data,
                                         SlimViewHolder<? extends SlimViewHolder> holder) {
                        // A row shows the buy and sell entries at the same index. The adapter
                        // holds the longer list, so the index can pass the end of the shorter one;
                        // each side is therefore bounds-checked and falls back to "--" or 0.
                        int position = holder.getItemPosition();

                        //买方经纪
                        String buyBrokerName = null;
                        if (buyList != null && position < buyList.size()) {
                            buyBrokerName = BrokerManager.getInstance().searchAbbName(buyList.get(position).getBrokerCode());
                        }
                        holder.text(
                                R.id.buy_name_tv, TextUtils.isEmpty(buyBrokerName) ? "--" : buyBrokerName);

                        //卖方经纪
                        String sellBrokerName = null;
                        if (sellList != null && holder.getItemPosition() < sellList.size()) {
                            sellBrokerName = BrokerManager.getInstance().searchAbbName(sellList.get(position).getBrokerCode());
                        }
                        holder.text(
                                R.id.sell_name_tv, TextUtils.isEmpty(sellBrokerName) ? "--" : sellBrokerName);
                        //买卖方持股数

                        long buyHoldCount = buyList != null && position < buyList.size() ? buyList.get(position).getHoldVolume() : 0;
                        // Sell volumes go through Math.abs, so a negative value is shown and
                        // measured by its size; the minus sign is added by the text below.
                        long sellHoldCount = sellList != null && position < sellList.size() ? Math.abs(sellList.get(position).getHoldVolume()) : 0;
                        // At debug log level volumes are divided by 1000, at other levels by
                        // 10000. A volume of 25000 gives 25.0 in debug and 2.5 otherwise, before
                        // formatting.
                        if (GlobalConfig.getLogLevel() == Log.DEBUG) {
                            holder.text(
                                    R.id.buy_count_tv, "+" + CommonUtils.formatDecimal(2, buyHoldCount * 1.0f / 1000));
                            holder.text(
                                    R.id.sell_count_tv, "-" + CommonUtils.formatDecimal(2, sellHoldCount * 1.0f / 1000));

                        } else {
                            holder.text(
                                    R.id.buy_count_tv, "+" + CommonUtils.formatDecimal(2, buyHoldCount * 1.0f / 10000));
                            holder.text(
                                    R.id.sell_count_tv, "-" + CommonUtils.formatDecimal(2, sellHoldCount * 1.0f / 10000));

                        }

                        View buyProgress = holder.getView(R.id.buy_progress_bar);
                        View sellProgress = holder.getView(R.id.sell_progress_bar);

                        // Bar length is volume over maxHoldVolume times 90 dp, so with a max of
                        // 2000 a volume of 500 gets a quarter of 90 dp. Any positive width is
                        // raised to at least 1 px so small holdings stay visible, and a zero
                        // volume keeps width 0.
                        float buyWidth = buyHoldCount * 1.0f / maxHoldVolume * WindowUtils.dpToPx(90f);
                        int buyWidthValue = 0;
                        if (buyWidth > 0) {
                            buyWidthValue = (int) Math.max(1, buyWidth);
                        }

                        float sellWidth = sellHoldCount * 1.0f / maxHoldVolume * WindowUtils.dpToPx(90f);
                        int sellWidthValue = 0;
                        if (sellWidth > 0) {
                            sellWidthValue = (int) Math.max(1, sellWidth);
                        }
                        buyProgress.getLayoutParams().width = buyWidthValue;
                        sellProgress.getLayoutParams().width = sellWidthValue;
                        // The listeners read the holder's position when clicked, not the position
                        // it was bound at.
                        holder.getView(R.id.economic_buy_container)
                                .setOnClickListener(v -> onBuyDetailClick(holder, v));
                        holder.getView(R.id.economic_sell_container)
                                .setOnClickListener(v -> onSellDetailClick(holder, v));
                    }

                    // Opens detail with the full sell list and the row index. The trimmed rows are
                    // a prefix of that list, so the index points at the same entry; positions
                    // outside the list, such as "--" rows, do nothing.
                    void onSellDetailClick(SlimViewHolder<?> holder, View v) {
                        int pos = holder.getItemPosition();
                        ArrayList<EconomicResponse.Economic> list = economicResponse == null ? null : economicResponse.getsList();
                        if (list != null && pos >= 0 && pos <= list.size() - 1) {
                            EconomicDetailActivity.start(mActivity, stock, holder.getItemPosition(), list);
                        }
                    }

                    // Same as the sell side, but with the full buy list.
                    void onBuyDetailClick(SlimViewHolder<?> holder, View v) {
                        int pos = holder.getItemPosition();
                        ArrayList<EconomicResponse.Economic> list = economicResponse == null ? null : economicResponse.getbList();
                        if (list != null && pos >= 0 && pos <= list.size() - 1) {
                            EconomicDetailActivity.start(mActivity, stock, holder.getItemPosition(), list);
                        }
                    }
                })
                .updateData(buyList)
                .attachTo(recyclerView);

        radioGroup.setOnCheckedChangeListener(this::onPeriodChecked);
    }

    /**
     * Does nothing when no subscription exists or it has already ended.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The first time it becomes visible with nothing checked, it checks real time if permitted and
     * recent 1 otherwise; that check fires onPeriodChecked, which loads. After that, only real
     * time reloads here, restarting the polling stopped when hidden; historical periods keep their
     * last data.
     */
    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if (visible) {
            if (radioGroup.getCheckedRadioButtonId() == -1) {
                radioGroup.check(hasRealTimePermission() ? R.id.radio_real_time : R.id.radio_recent_1);
            } else if (period == 0) {
                loadData(period);
            }
        } else {
            dispose();
        }
    }

    /**
     * The empty view is shown only when both sides are empty; one empty side still shows content,
     * with "--" on that side.
     */
    public void refreshViews() {
        if (paused != 0) return;
        if (economicResponse == null) {
            stateController.showEmpty();
            return;
        }

        // These locals shadow the fields; this.buyList and this.sellList are the trimmed copies.
        List<EconomicResponse.Economic> buyList = economicResponse.getbList();
        List<EconomicResponse.Economic> sellList = economicResponse.getsList();
        if (buyList.isEmpty() && sellList.isEmpty()) {
            stateController.showEmpty();
            return;
        }
        stateController.showContent();

        // Both branches parse the server time as yyyyMMddHHmmssSSS. Real time shows it to the
        // minute, history shows only the date.
        if (period == 0) {
            String text = DateUtil.reformatDate(economicResponse.getLatestTime(), "yyyyMMddHHmmssSSS", "yyyy-MM-dd HH:mm");
            updateTimeView.setText(String.format(ResUtils.getAppString(R.string.broker_buy_sell_update_tip), text));
        } else {
            String text2 = DateUtil.reformatDate(economicResponse.getLatestTime(), "yyyyMMddHHmmssSSS", "yyyy-MM-dd");
            updateTimeView.setText(String.format(ResUtils.getAppString(R.string.broker_buy_sell_history_update_tip), text2));
        }

        // The fields are cleared and refilled in place, not replaced.
        this.buyList.clear();
        this.sellList.clear();
        maxHoldVolume = 0;

        // Copies up to grade entries per side while tracking the largest absolute volume across
        // both. With grade 5, 3 buys and 7 sells give 3 and 5 entries and 5 rows, and rows 3 and 4
        // show "--" on the buy side.
        int i = 0;
        while (i < grade && i < buyList.size()) {
            this.buyList.add(buyList.get(i));
            //计算持股数最大的
            if (buyList.get(i).getHoldVolume() > maxHoldVolume) {
                maxHoldVolume = buyList.get(i).getHoldVolume();
            }
            i++;
        }

        i = 0;
        while (i < grade && i < sellList.size()) {
            this.sellList.add(sellList.get(i));
            //计算持股数最大的
            if (Math.abs(sellList.get(i).getHoldVolume()) > maxHoldVolume) {
                maxHoldVolume = Math.abs(sellList.get(i).getHoldVolume());
            }
            i++;
        }

        // The row count follows the longer trimmed list, and on equal sizes the sell list is
        // passed. The injector reads both fields by position and ignores its data argument, so
        // this list only sets the count.
        adapter.updateData(this.buyList.size() > this.sellList.size() ? this.buyList : this.sellList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_economic_buy_sell;
    }
}
