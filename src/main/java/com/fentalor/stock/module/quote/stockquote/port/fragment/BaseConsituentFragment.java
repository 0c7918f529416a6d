/*
 * Shows a paged, sortable list of an instrument's constituent quotes in a RecyclerView and leaves
 * the fetching to subclasses through loadData. The view model is shared with the nearest enclosing
 * StockDetailFragment, and its stock supplies the market and code for the adapter and for
 * navigation. Several events change sortType, ascending or offset and then call loadData: sort
 * header clicks, the reload button, refresh, becoming visible, and scrolling near the edge of the
 * loaded window. A subclass then fills quoteInfos and total and calls refreshAdapter, and hiding
 * the fragment disposes the current subscription.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.StockRankListLandActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.adapter.IndexRandAdapter;
import com.fentalor.stock.utils.StateController;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * @Desc:一级页面成分股
 */
public abstract class BaseConsituentFragment extends BaseFragment implements Refreshable {
    protected RecyclerView recyclerView;
    protected IndexRandAdapter adapter;
    protected StockDetailViewModel viewModel;
    /**
     * Holds only the rows of the current window, which starts at offset; subclasses clear and
     * refill it.
     */
    protected List<QuoteInfo> quoteInfos = new ArrayList<>();
    protected final int pageSize = 20;
    /**
     * Row count of the whole list; while it is at most pageSize, the scroll listener never moves
     * the window.
     */
    protected int total;
    protected Disposable disposable;

    protected int sortType = 1;//1涨幅、2最新价
    /**
     * false means descending; both header handlers reset it to false when they switch columns.
     */
    protected boolean ascending = false;
    /**
     * Index of the first row of the loaded window; it moves in steps of 5 while scrolling and
     * refresh resets it to 0.
     */
    protected volatile int offset = 0;
    /**
     * When false, subclasses derive total from the loaded rows instead of from the server's count.
     */
    protected boolean useServerTotal = true;


    private TextView priceView;
    private TextView changeView;
    protected StateController stateController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_constituent_stock;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        // Walks up the parent chain until a StockDetailFragment is found, so that fragment and its
        // nested children share one StockDetailViewModel and its stock.
        Fragment parent = this;
        while (parent != null) {
            parent = parent.getParentFragment();
            if (parent instanceof StockDetailFragment) {
                break;
            }
        }
        //如果找不到Stock则换成自己的create新的
        viewModel = new ViewModelProvider(parent == null ? this : parent).get(StockDetailViewModel.class);
        StateLayout stateLayout = view.findViewById(R.id.state_view);
        stateLayout.setEmptySrc(R.drawable.ic_empty_stock_dark);
        stateLayout.setEmptyText(R.string.has_no_constituents);
        stateLayout.setOnReloadListener(() -> onReload());
        stateController = StateController.create(stateLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.iv_toland).setOnClickListener(v -> onToLandClick(v));
        priceView = view.findViewById(R.id.tv_price);
        priceView.setOnClickListener(v -> onPriceClick(v));
        changeView = view.findViewById(R.id.tv_chg);
        changeView.setOnClickListener(v -> onChgClick(v));
        // viewModel must be assigned before this line, because the adapter and the click handlers
        // read viewModel.stock.
        adapter = new IndexRandAdapter(getContext(), viewModel.stock.getMarket(), quoteInfos);
        adapter.setOnItemClickListener((position, obj) -> onItemClick(position, obj));
        recyclerView.setAdapter(adapter);
        addScrollListener();
    }

    private void onReload() {
        stateController.showLoading();
        loadData();
    }

    /**
     * The first click on the price header switches to price sort, descending, and clears the
     * change header's icon; later clicks toggle the direction. Either way the data is reloaded in
     * the new order.
     */
    private void onPriceClick(View view) {
        if (sortType != 2) {
            sortType = 2;
            ascending = false;
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_none);
            changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_desc);
            priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else {
            ascending = !ascending;
            if (ascending) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_asc);
                priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_desc);
                priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            }
        }
        loadData();
    }

    /**
     * Mirror of onPriceClick for the change column (sortType 1); it clears the price header's icon
     * when switching.
     */
    private void onChgClick(View view) {
        if (sortType != 1) {
            sortType = 1;
            ascending = false;
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_none);
            priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_desc);
            changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else {
            ascending = !ascending;
            if (ascending) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_asc);
                changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_desc);
                changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            }
        }
        loadData();
    }

    private void onToLandClick(View view) {
        Intent intent = new Intent(mActivity, StockRankListLandActivity.class);
        intent.putExtra("market", viewModel.stock.getMarket());
        intent.putExtra("platecode", viewModel.stock.getCode() + "_ALL");
        startActivity(intent);
    }

    private void onItemClick(int position, QuoteInfo quoteInfo) {
        // Only rows of view type 0 open a detail page; other row types are ignored.
        if (adapter.getItemViewType(position) == 0) {
            ArrayList<String> list = new ArrayList<>();
            for (QuoteInfo quote : quoteInfos) {
                list.add(quote.getStockId());
            }
            // Passes the ids of all loaded rows so the detail page gets the whole list, with
            // the clicked quote's index in the loaded window (the adapter's, which may lag behind
            // offset while a scroll's page loads) as the start index. Falls back to the clicked
            // quote only when it is not in the loaded window.
            int index = quoteInfos.indexOf(quoteInfo);
            if (index >= 0) {
                StockDetailActivity.startActivity(mActivity, list, index);
            } else if (quoteInfo != null) {
                StockDetailActivity.startActivity(mActivity, quoteInfo.getStock().getMarket(), quoteInfo.getStock().getCode());
            } else {
                AppLog.logError(TAG, "点击的position数据为空");
            }
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }


    /**
     * Keeps a window of pageSize rows around the visible area. With pageSize 20 and offset 0, the
     * window covers rows 0 to 19. Scrolling down until the last visible row is 15 gives 20 - 15 =
     * 5, so offset becomes 5 and rows 5 to 24 are requested. Scrolling up with offset 10 and first
     * visible row 14 gives 4, so offset drops to 5. The tempOffset > 0 check keeps offset from
     * going below 0.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (total <= pageSize) {
                return;
            }
            int tempOffset = offset;
            int tempLast = offset + pageSize;
            //当前显示的界面的
            int dispFirst = layoutManager.findFirstVisibleItemPosition();
            int dispLast = layoutManager.findLastVisibleItemPosition();

            if (tempOffset > 0 && dispFirst - tempOffset <= 5 && dy < 0) {
                tempOffset -= 5;
            } else if (tempLast - dispLast <= 5 && dy > 0) {
                tempOffset += 5;
            }
            // Reloads only when the window actually moved, so small scrolls trigger no request.
            if (offset != tempOffset) {
                offset = tempOffset;
                AppLog.logError(TAG, "first = " + offset + " 、dispFirst = " + dispFirst + " 、dispLast = " + dispLast);
                loadData();
            }
        }
    };

    protected abstract void loadData();

    @Override
    public void refresh() {
        offset = 0;
        loadData();
    }

    /**
     * The notified range starts at offset, so loaded rows map to adapter positions offset through
     * offset plus the row count minus one.
     */
    protected void refreshAdapter() {
        adapter.setOffset(offset);
        adapter.setTotal(total);
        adapter.notifyItemRangeChanged(offset, quoteInfos.size(),0);
    }

    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if (visible) {
            loadData();
        } else {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

    }
}
