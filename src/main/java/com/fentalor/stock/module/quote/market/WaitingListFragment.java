/*
 * Lists the Hong Kong IPOs waiting for listing, one row each with price, least amount, listing
 * time, status, financing multiple and the grey-market and ECM marks; a tapped row opens the trade
 * site's subscription-information page. Each time the fragment becomes visible, and on reload or
 * refresh, loadWaitingList fetches the whole list and replaces the rows. The state layout shows
 * error, no network, empty or content. A host activity that implements RankLoadCallback hears the
 * end of every load, whether it failed or not.
 */
package com.fentalor.stock.module.quote.market;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.FragmentWaitingListBinding;
import com.fentalor.stock.databinding.ItemNewStockWaitingBinding;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.response.WaitingIPOListResponse;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.state.StateLayout;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待上市: the IPOs of "hk" whose subscription has closed and that wait for listing. Every load
 * fetches the whole list and tells a RankLoadCallback host when it ends.
 */
public class WaitingListFragment extends BaseFragment implements Refreshable, StateLayout.OnReloadListener {
    /**
     * Null until initBaseView binds the layout; refresh checks it, so a call that comes before the
     * views exist does nothing.
     */
    private FragmentWaitingListBinding binding;
    private SlimAdapter adapter;
    /**
     * This same list object is handed to the adapter once in initBaseView. Each load clears and
     * refills it and then notifies the adapter, so the field must keep pointing at this list.
     */
    private final List<WaitingIPOListResponse.WaitingIPO> waitingList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waiting_list;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        binding = FragmentWaitingListBinding.bind(view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(mActivity, R.drawable.line_divider), true));
        // Both gestures are off: this list reloads only when it becomes visible, on the error
        // state's reload or on a host's refresh call.
        binding.mRefreshLayout.setEnableRefresh(false);
        binding.mRefreshLayout.setEnableLoadMore(false);
        binding.stateLayout.setOnReloadListener(this);
        binding.stateLayout.setEmptySrc(R.drawable.ic_empty);
        adapter = SlimAdapter.create()
                .register(R.layout.item_new_stock_waiting, WaitingIPOListResponse.WaitingIPO.class,
                        (data, holder) -> bindItem(data, holder.getItemView()))
                .attachTo(binding.recyclerView);
        adapter.updateData(waitingList);
    }

    private void bindItem(WaitingIPOListResponse.WaitingIPO item, View itemView) {
        ItemNewStockWaitingBinding row = ItemNewStockWaitingBinding.bind(itemView);
        row.stockNameTv.setText(CommonUtils.orDash(item.getStockName()));
        // The code is followed by the upper-cased exchange type, so code "01234" with exchangeType
        // "hk" reads "01234.HK".
        row.stockCodeTv.setText(String.format("%s.%s", CommonUtils.orDash(item.getStockCode()),
                CommonUtils.orDash(item.getExchangeType()).toUpperCase()));
        // The issue price is shown with three decimals and the least amount with two; a null value
        // shows "--".
        row.issuePriceTv.setText(CommonUtils.formatNullable(3, item.getIssuePrice(), "--"));
        row.newStockPriceLimitedTv.setText(CommonUtils.formatNullable(2, item.getLeastAmount(), "--"));
        row.newStockStopTimeTv.setText(CommonUtils.orDash(item.getListingTime()));
        row.newStockTimeLimitedTv.setText(CommonUtils.orDash(item.getListingTime()));
        row.stockSubscribeStatusTv.setText(CommonUtils.orDash(item.getStatusName()));
        row.subscribeFinancingRatioTv.setText(CommonUtils.orDash(item.getFinancingMultiple()));
        row.greyFlagTv.setVisibility(item.isGreyFlag() ? View.VISIBLE : View.GONE);
        row.ecmLabelTv.setVisibility(item.isEcmFlag() ? View.VISIBLE : View.GONE);
        // The link carries the exchange type in lower case and the raw stock code: exchangeType
        // "HK" with code "01234" gives "?exchangeType=hk&stockCode=01234".
        // ServerUrls.buildTradeUrl resolves the path, and the page opens with an empty title.
        itemView.setOnClickListener(v -> CommonWebViewActivity.openTitledUrl(mActivity, "",
                ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-information?exchangeType=%s&stockCode=%s",
                        CommonUtils.orDash(item.getExchangeType()).toLowerCase(), item.getStockCode()))));
    }

    private void loadWaitingList() {
        Map<String, String> params = new HashMap<>();
        // The query is fixed at market HK and status 1 with no paging, so each reply replaces the
        // whole list.
        params.put("market", "HK");
        params.put("status", "1");
        new IPOLoader().getWaitingIpoList(params).compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<WaitingIPOListResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without a network connection the no-network state shows instead of the
                        // general error.
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            binding.stateLayout.showError();
                        } else {
                            binding.stateLayout.showNoNetwork();
                        }
                        // The host hears about a failure too, so it can end its pull refresh
                        // however the load ends.
                        if (mActivity instanceof RankLoadCallback) {
                            ((RankLoadCallback) mActivity).onRankLoadFailed();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<WaitingIPOListResponse> response) {
                        super.onNext(response);
                        // Only a successful reply with a list replaces the rows. A failed reply or
                        // a missing list shows the error state and leaves the old rows in
                        // waitingList.
                        if (response.isSuccess() && response.getData() != null && response.getData().getList() != null) {
                            waitingList.clear();
                            waitingList.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            if (waitingList.isEmpty()) {
                                binding.stateLayout.showEmpty();
                            } else {
                                binding.stateLayout.showContent();
                            }
                        } else {
                            binding.stateLayout.showError();
                        }
                        // onRankLoaded is called for every reply that arrives, even one that just
                        // showed the error state; only a thrown error reaches onRankLoadFailed.
                        if (mActivity instanceof RankLoadCallback) {
                            ((RankLoadCallback) mActivity).onRankLoaded();
                        }
                    }
                });
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // The list reloads each time the page comes into view, so returning to it fetches a fresh
        // list.
        if (isVisible) {
            loadWaitingList();
        }
    }

    @Override
    public void onReload() {
        // The state layout's reload goes through refresh, so it gets the same guard against
        // unbound views.
        refresh();
    }

    @Override
    public void refresh() {
        // Before initBaseView has run there is nothing to fill.
        if (binding != null) {
            loadWaitingList();
        }
    }
}
