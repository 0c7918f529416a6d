/*
 * Shows the brokers holding a stock as a list of names, holding percentages and bars sized to
 * their share. Loading starts once, when the view is built. loadBrokerList requests the broker
 * data, and for a non-empty buy list bindResponse sets the header texts, copies up to limit
 * entries into brokerList and records maxHoldRatio. The row injector sizes each bar against that
 * maximum, and a row click opens the detail screen with the response's full buy list. The state
 * layout switches between loading, content, empty and error views, and its reload action repeats
 * the request.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.BrokerManager;
import com.fentalor.stock.module.quote.stockquote.EconomicDetailActivity;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicResponse;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 持股占比
 */
public class EconomicPercentFragment extends BaseFragment {
    private NewsHttpLoader loader = new NewsHttpLoader();
    private ArrayList<EconomicResponse.Economic> brokerList = new ArrayList<>();
    /**
     * Maximum number of rows, 5 by default from the arguments; zero or less shows every entry.
     */
    private int limit;
    private Stock stock;
    private StateLayout stateLayout;
    private SlimAdapter adapter;
    private Disposable disposable;
    private TextView updateTimeView;
    private TextView countView;
    /**
     * Largest hold ratio among the shown rows; every bar is scaled against it.
     */
    private double maxHoldRatio;
    /**
     * Kept for clicks, which pass its full buy list rather than the trimmed one.
     */
    private EconomicResponse economicResponse;

    /**
     * Cancels any earlier request, then sends a new one with the fixed period argument 5. A null
     * data or a non-success response shows the empty view.
     */
    private void loadBrokerList() {
        dispose();
        loader.getStockBrokerList(stock.getMarket(), stock.getCode(), 5)
                .subscribe(new NetworkErrorHandler<BaseResponse<EconomicResponse>>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        stateLayout.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        EconomicPercentFragment.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(BaseResponse<EconomicResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                bindResponse(response.getData());
                            } else {
                                stateLayout.showEmpty();
                            }
                        } else {
                            stateLayout.showEmpty();
                        }
                    }
                });
    }

    private void bindResponse(EconomicResponse economicResponse) {
        // Stored before the disposed check, so clicks use the newest data even when the views are
        // left unchanged.
        this.economicResponse = economicResponse;
        // Skips every view update when the stored subscription reports that it is disposed.
        if (this.disposable != null && this.disposable.isDisposed()) return;
        List<EconomicResponse.Economic> economicList = economicResponse.getbList();
        if (!economicList.isEmpty()) {
            stateLayout.showContent();
            String date = DateUtil.reformatDate(economicResponse.getLatestTime(), "yyyyMMddHHmmssSSS", "yyyy-MM-dd");
            updateTimeView.setText(String.format(ResUtils.getAppString(R.string.broker_percent_update_tip), date));
            // The total ratio is divided by 100 and given a % suffix, so a total of 4523 shows as
            // 45.23%.
            countView.setText(
                    String.format(
                            ResUtils.getAppString(R.string.broker_total_count),
                            economicResponse.getBrokerCount(),
                            CommonUtils.formatDecimal(2, economicResponse.getTotalHoldRatio() * 1.0f / 100) + "%"));

            // brokerList is the list given to updateData in initBaseView. It is refilled in place
            // and the adapter is notified, rather than handing over a new list.
            brokerList.clear();
            maxHoldRatio = 0;

            // With limit 5 and 8 entries, 5 rows are shown; with limit 0 and 8 entries, all 8 are.
            int len;
            if (limit > 0) {
                len = Math.min(limit, economicList.size());
            } else {
                len = economicList.size();
            }
            for (int i = 0; i < len; i++) {
                brokerList.add(economicList.get(i));
                if (economicList.get(i).getHoldRatio() > maxHoldRatio) {
                    maxHoldRatio = economicList.get(i).getHoldRatio();
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            stateLayout.showEmpty();
        }
    }

    /**
     * Retry path from the state layout's reload action.
     */
    private void reload() {
        stateLayout.showLoading();
        loadBrokerList();
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        if (getArguments() != null) {
            stock = getArguments().getParcelable("KEY_STOCK");
            limit = getArguments().getInt("KEY_LIMIT", 5);
        }
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        stateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);
        TextView emptyView = (TextView) stateLayout.getEmptyView().findViewById(R.id.tv_empty);
        ResUtils.setTopDrawable(
                mActivity,
                emptyView,
                R.drawable.ic_broker_empty,
                WindowUtils.dpToPx(130f), WindowUtils.dpToPx(120f));
        countView = (TextView) rootView.findViewById(R.id.count_tv);
        updateTimeView = (TextView) rootView.findViewById(R.id.update_time_tv);
        RecyclerView buyList = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        buyList.setLayoutManager(new LinearLayoutManager(mActivity));

        stateLayout.setOnReloadListener(this::reload);

        adapter = SlimAdapter.create()
                .register(R.layout.economic_percent_item, new SlimInjector<EconomicResponse.Economic>() {

                    // The rows are a prefix of the full buy list, so the row index selects the
                    // same entry in the detail screen; positions outside that list do nothing.
                    void onBrokerClick(SlimViewHolder<?> holder, View v) {
                        int pos = holder.getItemPosition();
                        ArrayList<EconomicResponse.Economic> list = economicResponse == null ? null : economicResponse.getbList();
                        if (list != null && pos >= 0 && pos <= list.size() - 1) {
                            EconomicDetailActivity.start(mActivity, stock, holder.getItemPosition(), list);
                        }
                    }

                    @Override
                    public void onInject(EconomicResponse.Economic data,
                                         SlimViewHolder<? extends SlimViewHolder> holder) {
                        View progressBar = holder.getView(R.id.progress_bar);
                        // Bar width is this ratio over maxHoldRatio times 260 dp, so the top
                        // broker spans the full 260 dp and half its ratio gets half. Positive
                        // widths are at least 1 px.
                        double progressWidth = data.getHoldRatio() / maxHoldRatio * WindowUtils.dpToPx(260f);
                        int progressWidthValue = 0;
                        if (progressWidth > 0) {
                            progressWidthValue = (int) Math.max(1, progressWidth);
                        }
                        progressBar.getLayoutParams().width = progressWidthValue;
                        String brokerName = BrokerManager.getInstance().searchAbbName(data.getBrokerCode());
                        holder.text(
                                R.id.name_tv,
                                TextUtils.isEmpty(brokerName) ? "--" : brokerName);

                        // After dividing by 100, a ratio of 250 becomes 2.5, which is above 1 and
                        // uses 2 decimals, while 45 becomes 0.45 and uses 3 decimals.
                        float percent = data.getHoldRatio() * 1.0f / 100;
                        holder.text(
                                R.id.count_tv, CommonUtils.formatDecimal(percent > 1 ? 2 : 3, percent) + "%");

                        holder.getRootView().setOnClickListener(v -> onBrokerClick(holder, v));
                    }
                })
                .updateData(brokerList)
                .attachTo(buyList);

        // Data loads as soon as the view is built, not on visibility changes.
        loadBrokerList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_economic_percent;
    }
}
