/*
 * Shows recommended stocks in a two-column grid, loaded page by page from
 * OptionalStockLoader.queryHotStock. onCreateView inflates the view once and reuses it afterwards,
 * and that first inflation also starts loading page 0. Each tap on the switch text moves pageIndex
 * forward and reloads. loadHotStocks disposes any request still running, so only the newest page
 * reaches the adapter. Failed requests and unsuccessful responses are shown as messages.
 */
package com.fentalor.stock.module.quote.optional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.OptionalStockLoader;
import com.fentalor.stock.module.quote.api.response.HotStockResponse;
import com.fentalor.stock.module.quote.optional.adapter.StockCommendAdapter;
import com.fentalor.stock.module.quote.optional.views.StockCommendDecoration;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 自选tab --> 推荐
 */
public class StockCommendFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private TextView switchText;
    private Button addButton;
    private StockCommendAdapter commendAdapter;
    /**
     * The page requested next; it starts at 0 and only increases.
     */
    private int pageIndex = 0;
    private OptionalStockLoader stockLoader;
    private Disposable requestDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stockLoader = new OptionalStockLoader();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept when the view is recreated, so initViews and the first load run once
        // per fragment instance.
        if(rootView == null) {
            initViews(inflater);
        }
        return rootView;
    }

    /**
     * 初始化视图
     * @param inflater
     */
    private void initViews(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_stock_commend, null);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        addButton = rootView.findViewById(R.id.btn_add);
        switchText = rootView.findViewById(R.id.tv_switch_new);

        recyclerView.addItemDecoration(new StockCommendDecoration(0.0F));
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        commendAdapter = new StockCommendAdapter(getActivity());
        recyclerView.setAdapter(commendAdapter);

        bindClicks();
        loadHotStocks();
    }

    /**
     * 对view进行事件绑定
     */
    private void bindClicks() {
        addButton.setOnClickListener(view -> onAddClicked(view));
        switchText.setOnClickListener(view -> onSwitchClicked(view));
    }

    private void onAddClicked(View view) {
        addSelectedStocks();
    }

    private void addSelectedStocks() {
    }

    private void onSwitchClicked(View view) {
        // Each tap requests the next page; for example, three taps request pages 1, 2 and 3.
        pageIndex++;
        loadHotStocks();
    }

    private void loadHotStocks() {
        // Disposing the previous request first means a fast double tap cannot let an older page
        // overwrite a newer one.
        if(requestDisposable != null && !requestDisposable.isDisposed())
            requestDisposable.dispose();
        stockLoader.queryHotStock(pageIndex).subscribe(new NextObserver<BaseResponse<HotStockResponse>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.showMessage(e.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Keeps the handle so the next loadHotStocks call can cancel this request.
                requestDisposable = d;
            }

            @Override
            public void onNext(@NonNull BaseResponse<HotStockResponse> hotQuoteResponseBaseResponse) {
                super.onNext(hotQuoteResponseBaseResponse);
                // Only a successful response replaces the grid's items with data.list; otherwise
                // the server message is shown and the grid keeps its old items.
                if(hotQuoteResponseBaseResponse.isSuccess()) {
                    commendAdapter.setItems(hotQuoteResponseBaseResponse.getData().list);
                } else {
                    DialogHelper.showMessage(hotQuoteResponseBaseResponse.getMsg());
                }
            }
        });
    }
}
