/*
 * Shows a paged list of subscription records loaded through IPOLoader, with pull-to-refresh,
 * load-more and a StateLayout for the content, empty, error and no-network states. Loaded records
 * accumulate in subscribeRecords, which is changed in place before each notifyDataSetChanged,
 * while pageNum tracks the next page to request. After each load that leaves records on screen, a
 * second request fetches group-buy orders for the records whose xchannel is 1 and stores them by
 * order id in groupBuyOrders. Binding then reads that map to show or hide each row's group
 * section. A refresh re-fetches page 1 with a page size equal to the current count, so one call
 * replaces every loaded row.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.SubscribeRecord;
import com.fentalor.stock.module.quote.api.request.GroupBuyRequest;
import com.fentalor.stock.module.quote.api.response.GroupBuyResponse;
import com.fentalor.stock.module.quote.api.response.SubscribeRecordListResponse;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.AutoSizeTextView;
import com.fentalor.stock.views.itemdivider.CommonItemDivider;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yx.basic.base.BaseFragment;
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
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

@Deprecated
public class UsSubscribeRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener, StateLayout.OnReloadListener {

    /**
     * Rows shown by the adapter. Page 1 and a non-empty refresh clear it, and later pages append
     * to it. Its size sets the refresh page size, and its entries feed the group-buy request.
     */
    private List<SubscribeRecord> subscribeRecords = new ArrayList<>();
    /**
     * Group-buy orders keyed by order_id_str and looked up in bindItem by each record's applyId.
     * Entries are only added or overwritten, never removed.
     */
    private HashMap<String, GroupBuyResponse.OrderListBean> groupBuyOrders = new HashMap<>();
    private IPOLoader loader = new IPOLoader();
    /**
     * One-based page number of the next load. It is incremented only after a successful load that
     * still leaves fewer records than the reported total.
     */
    private int pageNum = 1;
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SlimAdapter adapter;
    /**
     * Handle of the latest group-buy chain, so a new lookup can dispose of one that is still
     * running.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_subscribe_record;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        //RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        int color = getResources().getColor(R.color.grayBackground);
        // Draws a 14dp divider in grayBackground colour between rows.
        CommonItemDivider itemDecoration = new CommonItemDivider(mActivity, DividerItemDecoration.VERTICAL, WindowUtils.dpToPx(14.0F), color);

        recyclerView.addItemDecoration(itemDecoration);
        //StateLayout
        stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
        //SmartRefresh
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.m_refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        stateLayout.setOnReloadListener(this);

        // Must run after stateLayout is assigned, because it styles that layout's empty view.
        setupEmptyView();

        adapter = SlimAdapter.create().register(R.layout.item_new_stock_subscribe_record, SubscribeRecord.class, (item, viewHolder) -> {
            bindItem(item, viewHolder);
        }).attachTo(recyclerView);

        // Later loads change subscribeRecords in place and notify the adapter rather than calling
        // setData again.
        adapter.setData(subscribeRecords);

        // The first load runs with pageNum 1, so it replaces the list.
        loadSubscribeRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Continues from pageNum, which the previous successful load has already advanced.
        loadSubscribeRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With nothing loaded, onRefresh() would send pageSize 0. So the pull indicator is ended
        // at once and a first-page reload runs instead.
        if (subscribeRecords.isEmpty()) {
            refreshLayout.finishRefresh();
            onReload();
            return;
        }
        onRefresh();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // Re-fetches the loaded range each time the fragment becomes visible. An empty list is
        // left to the reload path.
        if (isVisible && !subscribeRecords.isEmpty()) {
            onRefresh();
        }
    }

    @Override
    public void onReload() {
        // Starts paging over from the first page. setNoMoreData is called with false here and with true once
        // every record is loaded.
        pageNum = 1;
        refreshLayout.setNoMoreData(false);
        loadSubscribeRecords();
    }

    private void bindItem(SubscribeRecord item, SlimViewHolder<?> viewHolder) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView().getLayoutParams();
        // Only the first row gets a 14dp top margin. Other rows are reset to zero because holders
        // are recycled and may still carry it.
        if (viewHolder.getPosition() == 0) {
            lp.setMargins(0, WindowUtils.dpToPx(14.0F), 0, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        // The label code picks the status icon, its size and the text colour. Codes 1, 4 and 7
        // each have their own style, 9 and 10 share one, and every other code, including 5, 6, 8
        // and 11, uses the default style.
        int status = item.getLabelCode();
        int statusNameColor;
        Drawable statusNameDrawable;
        AutoSizeTextView stockNameTv = (AutoSizeTextView) viewHolder.findView(R.id.stock_name_tv);
        TextView stockCodeTv = (TextView) viewHolder.findView(R.id.stock_code_tv);
        TextView tvStatus = (TextView) viewHolder.findView(R.id.tv_status_name);
        GapLayout gapSubscribeMode = (GapLayout) viewHolder.findView(R.id.gap_subscribe_mode);
        GapLayout gapSubscribeType = (GapLayout) viewHolder.findView(R.id.gap_subscribe_type);
        GapLayout gapStockNum = (GapLayout) viewHolder.findView(R.id.gap_stock_num);
        GapLayout gapStockTotalizator = (GapLayout) viewHolder.findView(R.id.gap_stock_totalizator);
        GapLayout gapStockPublishedTime = (GapLayout) viewHolder.findView(R.id.gap_stock_published_time);
        // The mode row and every row logo are hidden on each bind, whatever the status.
        gapSubscribeMode.setVisibility(View.GONE);
        gapSubscribeType.setLogoIvVisibility(View.GONE);
        gapStockNum.setLogoIvVisibility(View.GONE);
        gapStockTotalizator.setLogoIvVisibility(View.GONE);
        gapStockPublishedTime.setLogoIvVisibility(View.GONE);
        gapStockNum.setKey(mActivity.getString(R.string.reference_stock_price));
        //设置名称
        stockNameTv.setText(CommonUtils.orDash(item.getStockName()));
        //设置代码
        stockCodeTv.setText(String.format("(%s %s)",
                CommonUtils.orDash(item.getStockCode()),
                CommonUtils.orDash(item.getListExchanges())));
        //申购类型
        gapSubscribeType.setValue1(item.getApplyTypeName());
        //申购信息
        switch (status) {
            case 1: //申购中
                statusNameDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_subing);
                // ContextCompat.getDrawable may return null, so bounds are set only on a real
                // drawable. A null icon just leaves the status text without one.
                if (statusNameDrawable != null) {
                    statusNameDrawable.setBounds(0, 0, WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(12.0F));
                }
                statusNameColor = getResources().getColor(R.color.colorPrimaryDark);
                break;
            case 4://已撤销
                statusNameDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_cancel);
                if (statusNameDrawable != null) {
                    statusNameDrawable.setBounds(0, 0, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(12.0F));
                }
                statusNameColor = getResources().getColor(R.color.cancel_tag_text_color);
                break;
            case 10:
            case 9: //未成功
                statusNameDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_fail);
                if (statusNameDrawable != null) {
                    statusNameDrawable.setBounds(0, 0, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(12.0F));
                }
                statusNameColor = getResources().getColor(R.color.fail_tag_text_color);
                break;
            case 7: //已中签
                statusNameDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_successed);
                if (statusNameDrawable != null) {
                    statusNameDrawable.setBounds(0, 0, WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(14.0F));
                }
                statusNameColor = getResources().getColor(R.color.text_color_tips);
                break;
            case 5:
            case 6:
            case 8:
            case 11:
            default: //待定
                statusNameDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ipo_waiting);
                if (statusNameDrawable != null) {
                    statusNameDrawable.setBounds(0, 0, WindowUtils.dpToPx(15.0F), WindowUtils.dpToPx(14.0F));
                }
                statusNameColor = getResources().getColor(R.color.waiting_tag_text_color);
                break;
        }
        // setCompoundDrawables draws each drawable at its current bounds, so the setBounds calls
        // above decide the icon size. Without them the icon would have zero size.
        tvStatus.setCompoundDrawables(statusNameDrawable, null, null, null);
        tvStatus.setTextColor(statusNameColor);
        tvStatus.setText(item.getStatusName());

        // The num_unit format takes the formatted apply quantity, or "--", plus the share-unit
        // string.
        gapStockNum.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatNullable(0, item.getApplyQuantity(), "--"), getResources().getString(R.string.stock_unit)));
        //认购金额
        gapStockTotalizator.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatNullable(2, item.getTotalAmount(), "--"), StockUtils.getCurrencyName(mActivity, item.getMoneyType())));

        String publishTime = item.getPublishTime();
        // Only codes 7 and 9 show the allotted quantity. Code 10, though styled like 9, takes the
        // publish-time branch with every other code.
        if (status == 7 || status == 9) {
            gapStockPublishedTime.setKey(getString(R.string.get_signing_num));
            gapStockPublishedTime.setValue1(String.format(getString(R.string.unit_amount), item.getAllottedQuantity() + ""));
        } else {
            gapStockPublishedTime.setKey(getString(R.string.announce_the_successful_signing));
            if (TextUtils.isEmpty(publishTime)) {
                gapStockPublishedTime.setValue1("--");
            } else {
                // Keeps the first 10 characters of the publish time. A 19-character timestamp
                // becomes its 10-character prefix, and a shorter string is shown whole.
                gapStockPublishedTime.setValue1((publishTime.length() >= 10 ? publishTime.substring(0, 10) : publishTime));
            }
        }

        // The listener is set on every bind, so a recycled holder opens the item it currently
        // shows.
        viewHolder.itemView().setOnClickListener(v -> openRecordDetail(item, v));

        GroupBuyResponse.OrderListBean orderListBean = groupBuyOrders.get(item.getApplyId());
        // The group section is shown only when an order matches this applyId and its status is 1,
        // 2 or 3. In every other case it is hidden, which also clears state left on recycled
        // holders.
        if (orderListBean != null && orderListBean.status > 0 && orderListBean.status < 4) {
            viewHolder.setVisible(R.id.layout_group);
            viewHolder.setText(R.id.tv_desc, orderListBean.getDesc());
            viewHolder.setEnabled(R.id.btn_pintuan, orderListBean.isCanBuy());
            viewHolder.setText(R.id.btn_pintuan, orderListBean.getBtnText());
        } else {
            viewHolder.setGone(R.id.layout_group);
        }
        viewHolder.setOnClickListener(R.id.btn_pintuan, v -> {
        });
    }

    /**
     * Requests page pageNum with 30 records per page and exchangeType "5".
     * compose(bindToLifecycle()) ties the call to the fragment's lifecycle.
     */
    private void loadSubscribeRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "30");
        map.put("exchangeType", "5");
        new IPOLoader().getIPORecordList(map).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<SubscribeRecordListResponse>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Chooses the error state or the no-network state by current connectivity, so
                // reload can be offered in either case.
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
                // Both callbacks end the load-more footer. Otherwise the footer would keep
                // spinning after a failure.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(BaseResponse<SubscribeRecordListResponse> reponse) {
                super.onNext(reponse);
                if (reponse.isSuccess()) {
                    // Page 1 replaces the list and later pages append. For example, with total 75:
                    // page 1 leaves 30 and pageNum becomes 2. Page 2 leaves 60 and pageNum becomes
                    // 3. Page 3 leaves 75, setNoMoreData(true) is called and pageNum stays 3.
                    if (pageNum == 1) {
                        subscribeRecords.clear();
                    }
                    subscribeRecords.addAll(reponse.getData().getList());
                    adapter.notifyDataSetChanged();

                    if (subscribeRecords.isEmpty()) {
                        stateLayout.showEmpty();
                    } else {
                        stateLayout.showContent();
                        // Group-buy info is fetched again after every successful non-empty page,
                        // covering all loaded records, not only the new ones.
                        loadGroupBuyInfo();
                    }
                    int total = reponse.getData().getTotal();
                    if (subscribeRecords.size() < total) {
                        pageNum++;
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // A response that is not a success switches to the empty state, whatever is
                    // already listed.
                    stateLayout.showEmpty();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Centres the empty text horizontally below an 80dp top margin and adds a 130×120dp image
     * above it. The text's parent is cast to LinearLayout, so the StateLayout must wrap it in one.
     */
    private void setupEmptyView() {
        TextView emptyText = stateLayout.getEmptyTextView();
        LinearLayout emptyParentView = (LinearLayout) emptyText.getParent();
        emptyParentView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyText.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = WindowUtils.dpToPx(80.0F);
        emptyText.setLayoutParams(lp);

        ResUtils.setTopDrawable(mActivity, emptyText, R.drawable.ic_record_history_empty, WindowUtils.dpToPx(130.0F), WindowUtils.dpToPx(120.0F));
    }


    /**
     * Asks for page 1 with pageSize equal to the current count, leaving pageNum unchanged. For
     * example, with 60 rows and pageNum 3, this sends pageNum 1 and size 60. A later load-more
     * still asks for page 3 of size 30, which is rows 61 to 90.
     */
    private void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", subscribeRecords.size() + "");
        map.put("exchangeType", "5");
        loader.getIPORecordList(map).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<SubscribeRecordListResponse>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh only ends the indicator. The list and the shown state stay as
                // they were.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<SubscribeRecordListResponse> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    List<SubscribeRecord> records = response.getData().getList();
                    // A null or empty result leaves the current rows untouched, and only
                    // finishRefresh runs.
                    if (records != null && records.size() > 0) {
                        stateLayout.showContent();
                        subscribeRecords.clear();
                        subscribeRecords.addAll(records);
                        adapter.notifyDataSetChanged();
                        if (!subscribeRecords.isEmpty()) {
                            loadGroupBuyInfo();
                        }
                    }
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Disposes of any chain still running, so only one lookup updates groupBuyOrders at a time.
     * The new chain emits one request built from the current records, flatMaps it to
     * queryGroupBuyInfo and keeps only successful responses that carry orders.
     */
    private void loadGroupBuyInfo() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.create(this::buildGroupBuyRequest).flatMap(this::requestGroupBuyInfo).filter(o -> {
            BaseResponse<GroupBuyResponse> response = (BaseResponse<GroupBuyResponse>) o;
            return response.isSuccess()
                    && CheckUtils.isCollectionNotEmpty(response.getData().order_list);
        }).subscribe(o -> handleGroupBuyResponse((BaseResponse) o), this::handleGroupBuyError);
    }

    private void handleGroupBuyResponse(BaseResponse o) throws Throwable {
        BaseResponse<GroupBuyResponse> response = (BaseResponse<GroupBuyResponse>) o;
        // Orders with the same order id replace earlier entries. Notifying afterwards rebinds the
        // rows so their group sections reflect the map.
        for (GroupBuyResponse.OrderListBean bean : response.getData().order_list) {
            groupBuyOrders.put(bean.order_id_str, bean);
        }
        adapter.notifyDataSetChanged();
    }

    private ObservableSource<?> requestGroupBuyInfo(GroupBuyRequest request) throws Throwable {
        return loader.queryGroupBuyInfo(request);
    }

    /**
     * Errors are only logged, so rows keep whatever group-buy info was stored before.
     */
    private void handleGroupBuyError(Throwable e) throws Throwable {
        AppLog.logException(TAG, e);
    }

    private void openRecordDetail(SubscribeRecord item, View v) {
        // 认购详情
        Intent intent = new Intent(mActivity, NewStockSubscribeRecordDetailActivity.class);
        intent.putExtra("applyId", item.getApplyId());
        // applyType is sent as a string under the key "applyMode", next to applyId.
        intent.putExtra("applyMode", item.getApplyType() + "");
        startActivity(intent);
    }

    /**
     * Adds only records whose xchannel is 1, each as an order entry built from its applyId and 1.
     * Exactly one request is emitted, even when no record matches and biz_order_list stays empty.
     */
    private void buildGroupBuyRequest(ObservableEmitter<GroupBuyRequest> e) throws Throwable {
        GroupBuyRequest request = new GroupBuyRequest();
        for (SubscribeRecord record : subscribeRecords) {
            if (record.getXchannel() == 1) {
                request.biz_order_list.add(new GroupBuyRequest.BizOrderListBean(record.getApplyId(), 1));
            }
        }
        e.onNext(request);
    }
}
