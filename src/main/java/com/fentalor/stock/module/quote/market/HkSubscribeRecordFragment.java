/*
 * Shows a paged list of subscription records in a pull-to-refresh RecyclerView. Records come from
 * IPOLoader.getIPORecordList in pages of 30 and are gathered in one list that the adapter
 * displays. Load-more and reload step through pageNum, while pull-to-refresh and becoming visible
 * re-fetch everything already loaded in one request. After each successful load, loadGroupBuyInfo
 * requests group-buy details for records whose xchannel is 1 and caches them by applyId.
 * bindRecordItem reads that cache to show or hide each row's group section. Rows use one layout
 * for apply type 14 and another for every other type, and a tap opens a native or web detail page
 * chosen by apply type.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.SubscribeRecord;
import com.fentalor.stock.module.quote.api.request.GroupBuyRequest;
import com.fentalor.stock.module.quote.api.response.GroupBuyResponse;
import com.fentalor.stock.module.quote.api.response.SubscribeRecordListResponse;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.itemdivider.CommonItemDivider;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

/**
 * The fragment is its own callback for pull-to-refresh, load-more and the StateLayout reload
 * action, so every path into loading runs through the methods below.
 */
@Deprecated
public class HkSubscribeRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener,
        StateLayout.OnReloadListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SlimAdapter adapter;
    private StateLayout stateLayout;
    /**
     * Mutated in place by both loaders, each followed by notifyDataSetChanged. Its size is also
     * the page size that the full refresh sends.
     */
    private List<SubscribeRecord> records = new ArrayList<>();
    /**
     * Holds the in-flight group-buy query so that a newer load can dispose it before starting
     * another.
     */
    private Disposable groupBuyDisposable;
    /**
     * Keyed by order_id_str from the group-buy response, which bindRecordItem looks up with each
     * record's applyId. Entries are overwritten by key and are never removed.
     */
    private HashMap<String, GroupBuyResponse.OrderListBean> groupBuyOrders = new HashMap<>();
    private IPOLoader ipoLoader = new IPOLoader();
    /**
     * Number of the next page loadRecords will request. It starts at 1 and is reset to 1 only by
     * onReload.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_subscribe_record;
    }

    @Override
    protected void initBaseView(View mainView) {
        super.initBaseView(mainView);
        recyclerView = mainView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Draws a 14dp gap between rows. The first row gets its own 14dp top margin in
        // bindRecordItem, so the list starts with the same spacing.
        recyclerView.addItemDecoration(new CommonItemDivider(mActivity, LinearLayoutManager.VERTICAL,
                WindowUtils.dp2px(14),
                getResources().getColor(R.color.grayBackground)));
        stateLayout = mainView.findViewById(R.id.state_layout);
        refreshLayout = mainView.findViewById(R.id.m_refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        stateLayout.setOnReloadListener(this);
        // Must run after stateLayout is found, because it changes the layout params of the state
        // layout's empty text view.
        setupEmptyView();

        adapter = SlimAdapter.create()
                .register(R.layout.item_new_stock_subscribe_record, SubscribeRecord.class, (itemData, holder) -> {
                    bindRecordItem(itemData, holder);
                }).attachTo(recyclerView);
        adapter.updateData(records);

        // The first page is requested as soon as the views exist. pageNum is still 1 here, so the
        // list is cleared before the records are added.
        loadRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills one recycled row. Every view property is set on both branches, such as margins, row
     * visibility, keys and the group section, because a recycled holder keeps whatever the
     * previous record left there.
     */
    private void bindRecordItem(SubscribeRecord itemData, SlimViewHolder<?> holder) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
        if (holder.getItemPosition() == 0) {
            // Only the row at adapter position 0 gets a top margin. Resetting to zero in the other
            // branch stops a recycled first-row view from carrying its margin lower down the list.
            layoutParams.setMargins(0, WindowUtils.dp2px(14), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        TextView stockNameTv = holder.findViewById(R.id.stock_name_tv);
        TextView stockCodeTv = holder.findViewById(R.id.stock_code_tv);
        TextView statusName = holder.findViewById(R.id.tv_status_name);
        GapLayout subscribeMode = holder.findViewById(R.id.gap_subscribe_mode);
        GapLayout subscribeType = holder.findViewById(R.id.gap_subscribe_type);
        GapLayout stockNum = holder.findViewById(R.id.gap_stock_num);
        GapLayout totalizator = holder.findViewById(R.id.gap_stock_totalizator);
        GapLayout publishedTime = holder.findViewById(R.id.gap_stock_published_time);

        // The logo of all five key/value rows is hidden for every record type.
        subscribeMode.setLogoIvVisibility(View.GONE);
        subscribeType.setLogoIvVisibility(View.GONE);
        stockNum.setLogoIvVisibility(View.GONE);
        totalizator.setLogoIvVisibility(View.GONE);
        publishedTime.setLogoIvVisibility(View.GONE);
        // Apply type 14 rows show the company name from getApplyCompnay. All other types show the
        // stock name. Either value falls back through CommonUtils.orDash.
        if (itemData.getApplyType() != Integer.parseInt("14")) {
            stockNameTv.setText(CommonUtils.orDash(itemData.getStockName()));
        } else {
            stockNameTv.setText(CommonUtils.orDash(itemData.getApplyCompnay()));
        }
        stockCodeTv.setText(String.format("(%s)", CommonUtils.orDash(itemData.getStockCode())));

        // Apply type 14 hides the mode and type rows and uses the remaining three for the applied
        // amount, intention amount and apply time. Both amounts use two decimals plus the currency
        // name from getMoneyType.
        if (itemData.getApplyType() == Integer.parseInt("14")) {
            subscribeMode.setVisibility(View.GONE);
            subscribeType.setVisibility(View.GONE);
            stockNum.setKey(mActivity.getString(R.string.book_sub_amount));
            totalizator.setKey(mActivity.getString(R.string.book_earnest_amount));
            publishedTime.setKey(mActivity.getString(R.string.book_book_time));
            stockNum.setValue1(String.format(getResources().getString(R.string.num_unit),
                    CommonUtils.formatNullable(2, itemData.getSubApplyAmount(), "--"), StockUtils.getCurrencyName(mActivity, itemData.getMoneyType())));
            totalizator.setValue1(String.format(getResources().getString(R.string.num_unit),
                    CommonUtils.formatNullable(2, itemData.getIntentionAmount(), "--"), StockUtils.getCurrencyName(mActivity, itemData.getMoneyType())));
            String time = itemData.getApplyTime();
            publishedTime.setValue1(!TextUtils.isEmpty(time) ? time : "--");
            Drawable drawable;
            int statusColor;
            // The status icon and text colour come from getSubscribeStatus. 20 gets the cancel
            // style, 30 the fail style, 40 the success style, and any other value the in-progress
            // style.
            switch (itemData.getSubscribeStatus()) {
                case 20:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_cancel);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(12), WindowUtils.dp2px(12));
                    statusColor = getResources().getColor(R.color.cancel_tag_text_color);
                    break;
                case 30:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_fail);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(12), WindowUtils.dp2px(12));
                    statusColor = getResources().getColor(R.color.fail_tag_text_color);
                    break;
                case 40:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_successed);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(14), WindowUtils.dp2px(14));
                    statusColor = getResources().getColor(R.color.text_color_tips);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_subing);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(14), WindowUtils.dp2px(12));
                    statusColor = getResources().getColor(R.color.colorPrimaryDark);
                    break;
            }
            statusName.setCompoundDrawables(drawable, null, null, null);
            statusName.setTextColor(statusColor);
            statusName.setText(itemData.getSubscribeStatusName());
        } else {
            subscribeMode.setVisibility(View.VISIBLE);
            subscribeType.setVisibility(View.VISIBLE);
            subscribeType.setValue1(itemData.getApplyTypeName());
            // Types above 2 are labelled as international placing, and the quantity row's key
            // becomes reference stock price. Types 1 and 2 are labelled as public subscription
            // with a share-count key.
            if (itemData.getApplyType() > Integer.parseInt("2")) {
                subscribeMode.setValue1(getResources().getString(R.string.international_ration));
                stockNum.setKey(mActivity.getString(R.string.reference_stock_price));
            } else {
                subscribeMode.setValue1(getResources().getString(R.string.open_subscribe));
                stockNum.setKey(mActivity.getString(R.string.subscribe_shares_num));
            }
            totalizator.setKey(mActivity.getString(R.string.subscribe_total_fee));
            publishedTime.setKey(mActivity.getString(R.string.announce_the_successful_signing));

            Drawable drawable;
            int statusColor;
            // For types other than 14 the icon and colour follow getLabelCode. 1 is in progress, 4
            // cancelled, 7 success, 9 and 10 fail, and anything else uses the waiting style.
            switch (itemData.getLabelCode()) {
                case 1:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_subing);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(14), WindowUtils.dp2px(12));
                    statusColor = getResources().getColor(R.color.colorPrimaryDark);
                    break;
                case 4:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_cancel);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(12), WindowUtils.dp2px(12));
                    statusColor = getResources().getColor(R.color.cancel_tag_text_color);
                    break;
                case 7:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_successed);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(14), WindowUtils.dp2px(14));
                    statusColor = getResources().getColor(R.color.text_color_tips);
                    break;
                case 9:
                case 10:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_fail);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(12), WindowUtils.dp2px(12));
                    statusColor = getResources().getColor(R.color.fail_tag_text_color);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_waiting);
                    if (drawable != null)
                        drawable.setBounds(0, 0, WindowUtils.dp2px(15), WindowUtils.dp2px(14));
                    statusColor = getResources().getColor(R.color.waiting_tag_text_color);
                    break;
            }
            statusName.setCompoundDrawables(drawable, null, null, null);
            statusName.setTextColor(statusColor);
            statusName.setText(itemData.getStatusName());


            // The quantity is formatted with zero decimals and the stock unit string. The total
            // amount uses two decimals and the currency name. formatNullable supplies "--" when a
            // value is absent.
            stockNum.setValue1(String.format(getResources().getString(R.string.num_unit),
                    CommonUtils.formatNullable(0, itemData.getApplyQuantity(), "--"), getResources().getString(R.string.stock_unit)));
            totalizator.setValue1(String.format(getResources().getString(R.string.num_unit),
                    CommonUtils.formatNullable(2, itemData.getTotalAmount(), "--"), StockUtils.getCurrencyName(mActivity, itemData.getMoneyType())));

            String time = itemData.getPublishTime();

            // Label codes 7 and 9 reuse the last row to show the allotted quantity instead of the
            // publish time.
            if (itemData.getLabelCode() == 7
                    || itemData.getLabelCode() == 9) {
                publishedTime.setKey(getString(R.string.get_signing_num));
                publishedTime.setValue1(String.format(getString(R.string.unit_amount), "" + itemData.getAllottedQuantity()));
            } else {
                publishedTime.setKey(getString(R.string.announce_the_successful_signing));
                // A publish time of 10 or more characters is cut to its first 10. For example, a
                // 19-character timestamp keeps characters 0 to 9, and shorter strings are shown
                // whole.
                if (TextUtils.isEmpty(time))
                    publishedTime.setValue1("--");
                else if (time.length() >= 10)
                    publishedTime.setValue1(time.substring(0, 10));
                else
                    publishedTime.setValue1(time);
            }
        }

        // The listener is reattached on every bind so that a recycled view opens the record it now
        // shows, not the one it showed before.
        holder.getItemView().setOnClickListener(v -> openRecordDetail(itemData, v));

        GroupBuyResponse.OrderListBean bean = groupBuyOrders.get(itemData.getApplyId());
        // The group section is shown only when a cached order exists and its status is 1, 2 or 3.
        // Records with no cached entry, such as those whose xchannel is not 1, always hide it.
        if (bean == null || bean.status <= 0 || bean.status >= 4) {
            holder.setGone(R.id.layout_group);
        } else {
            holder.setVisible(R.id.layout_group);
            holder.setText(R.id.tv_desc, bean.getDesc());
            holder.setEnabled(R.id.btn_pintuan, bean.isCanBuy());
            holder.setText(R.id.btn_pintuan, bean.getBtnText());
        }

        holder.setOnClickListener(R.id.btn_pintuan, v -> {
        });
    }

    /**
     * Coming back into view re-reads the loaded records in one request. The check skips this when
     * nothing has loaded yet, because onRefresh would then send a page size of 0.
     */
    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if (isVisible) {
            if (!records.isEmpty()) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no records there is nothing to re-read. The spinner is closed at once and a fresh
        // page-1 load runs through onReload instead.
        if (records.isEmpty()) {
            refreshLayout.finishRefresh();
            onReload();
            return;
        }
        onRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecords();
    }

    /**
     * Called after a pull on an empty list and from the StateLayout reload action. It resets
     * paging to page 1 and clears the no-more-data flag so that load-more works again.
     */
    @Override
    public void onReload() {
        pageNum = 1;
        refreshLayout.setNoMoreData(false);
        loadRecords();
    }

    /**
     * Re-reads everything loaded so far in a single request: page 1 with a page size equal to the
     * current record count. For example, after pages of 30, 30 and 15, the request asks for 75.
     * This keeps the list length and leaves pageNum untouched. With no records a pull reloads from
     * page 1 instead.
     */
    private void onRefresh() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "" + records.size());
        params.put("exchangeType", "0");
        // Uses its own IPOLoader instance, not the ipoLoader field, for this request.
        IPOLoader loader = new IPOLoader();
        loader.getIPORecordList(params)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<SubscribeRecordListResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseResponse<SubscribeRecordListResponse> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            List<SubscribeRecord> list = result.getData().getList();
                            // The list is replaced only when the response holds at least one
                            // record. A null or empty list leaves the shown records as they were,
                            // and the spinner is closed in both cases.
                            if (list != null && list.size() > 0) {
                                stateLayout.showContent();
                                records.clear();
                                records.addAll(list);
                                adapter.notifyDataSetChanged();
                                if (!records.isEmpty()) {
                                    loadGroupBuyInfo();
                                }
                            }
                        }
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Fetches page pageNum with 30 records per page. Results are appended, or they replace the
     * list when pageNum is 1.
     */
    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "30");
        params.put("exchangeType", "0");
        ipoLoader.getIPORecordList(params)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<SubscribeRecordListResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows the error view when a network connection exists
                        // and the no-network view otherwise. The load-more footer is always
                        // closed.
                        if (NetworkUtils.isNetworkAvailable(mActivity)) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(BaseResponse<SubscribeRecordListResponse> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            // Page 1 clears the list first, so a reload replaces old rows instead
                            // of appending duplicates.
                            if (pageNum == 1)
                                records.clear();
                            records.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            if (!records.isEmpty()) {
                                stateLayout.showContent();
                                loadGroupBuyInfo();
                            } else {
                                stateLayout.showEmpty();
                            }
                            // Paging stops once the loaded count reaches the server total. For
                            // example, a total of 75 gives pages 1, 2 and 3 (30 + 30 + 15). After
                            // page 3, pageNum stays at 3 and setNoMoreData(true) is called instead.
                            int total = result.getData().getTotal();
                            if (records.size() < total) {
                                pageNum++;
                            } else {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // A response that is not a success shows the empty state, whatever
                            // records were loaded before.
                            stateLayout.showEmpty();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Centres the empty-state text, moves it 80dp down and puts a 130 by 120dp image above it. The
     * cast assumes the text view's parent is a LinearLayout.
     */
    private void setupEmptyView() {
        TextView emptyTV = stateLayout.getEmptyTextView();
        LinearLayout ll = (LinearLayout) emptyTV.getParent();
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyTV.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = WindowUtils.dp2px(80);
        emptyTV.setLayoutParams(layoutParams);
        ResUtils.setTopDrawable(mActivity, emptyTV, R.drawable.ic_record_history_empty, WindowUtils.dp2px(130), WindowUtils.dp2px(120));
    }

    /**
     * Disposing the previous subscription keeps an older, slower response from landing after a
     * newer one. Results already in groupBuyOrders stay until the same key is written again.
     */
    private void loadGroupBuyInfo() {
        if (groupBuyDisposable != null && !groupBuyDisposable.isDisposed()) {
            groupBuyDisposable.dispose();
        }
        // The request is built from records when the chain is subscribed, taking the applyId of
        // each record whose xchannel is 1. It is emitted once into queryGroupBuyInfo.
        groupBuyDisposable = Observable.<GroupBuyRequest>create(emitter -> {
                    GroupBuyRequest request = new GroupBuyRequest();
                    for (SubscribeRecord b : records) {
                        if (b.getXchannel() == 1) {
                            request.biz_order_list.add(new GroupBuyRequest.BizOrderListBean(b.getApplyId(), 1));
                        }
                    }
                    emitter.onNext(request);
                })
                .flatMap(request -> ipoLoader.queryGroupBuyInfo(request))
                .filter(r -> r.isSuccess() && CheckUtils.isCollectionNotEmpty(r.getData().order_list))
                .subscribe(response -> {
                    for (GroupBuyResponse.OrderListBean b : response.getData().order_list) {
                        groupBuyOrders.put(b.order_id_str, b);
                    }
                    // A full rebind lets bindRecordItem read the updated cache and show the group
                    // section on the matching rows.
                    adapter.notifyDataSetChanged();
                }, e -> AppLog.logException(TAG, e));
    }

    /**
     * Routing depends on apply type. Types 1 and 2 open NewStockSubscribeRecordDetailActivity with
     * applyId and the type as a string. Types 3 and 4 open the web subscription-detail page, and
     * type 14 opens the web booking-detail page. Any other type does nothing on tap.
     */
    private void openRecordDetail(SubscribeRecord mRecord, View v) {
        String applyId = mRecord.getApplyId();
        if (mRecord.getApplyType() == Integer.parseInt("1")
                || mRecord.getApplyType() == Integer.parseInt("2")
        ) {
            Intent i = new Intent(mActivity, NewStockSubscribeRecordDetailActivity.class);
            i.putExtra("applyId", applyId);
            i.putExtra("applyMode", "" + mRecord.getApplyType());
            startActivity(i);
        } else if (mRecord.getApplyType() == Integer.parseInt("4")
                || mRecord.getApplyType() == Integer.parseInt("3")
        ) {
            String s = String.format("/webapp/ecm/index.html#/subscription-detail/%s", applyId);
            // The relative path with applyId is turned into a full address by
            // ServerUrls.buildTradeUrl before it is opened in the titled web view.
            CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl(s));
        } else if (mRecord.getApplyType() == Integer.parseInt("14")) {
            String s = String.format("/webapp/ecm/index.html#/booking-detail/%s", applyId);
            CommonWebViewActivity.openTitledUrl(mActivity, "", ServerUrls.buildTradeUrl(s));
        }
    }
}
