/*
 * Lists the derivatives of the type passed in the "DerivativeType" extra and returns a chosen one
 * to its caller as key_market and key_symbol result extras. The filter header's status and sort
 * order, pull-to-refresh, the state layout's reload and each onStart all call loadAssetList. That
 * method cancels any request still running and replaces the shared quotes list that the adapter
 * renders. A stock can be picked by tapping a row or through the search screen, whose result is
 * forwarded as it arrives.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.response.AssetListResponse;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.module.quote.warrant.WarrantStockSearchActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

public class DerivativeStockListActivity extends BaseActivity implements LandTitleContainer.LandTitleListener {
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TitleBar titleBar;
    // 涡轮类型
    private String derivativeType;
    private MarketLoader marketLoader = new MarketLoader();
    /**
     * Shared with the adapter, which renders this list; it is replaced as a whole only when a load
     * succeeds.
     */
    private List<AssetQuote> quotes = new ArrayList<AssetQuote>();
    private LandTitleContainer landTitleContainer;
    /**
     * Server status filter; it starts at 1 and is later set to the header status minus one.
     */
    private int statusFilter = 1;
    /**
     * True for descending; sent to the server as sort flag 0, with ascending sent as 1.
     */
    private boolean descOrder = false;
    private SlimAdapter adapter;
    /**
     * The latest list request, kept so a new load can cancel it and its late result cannot
     * overwrite newer rows.
     */
    private Disposable disposable;

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Without a type the list cannot be queried, so the activity closes.
        derivativeType = getIntent().getStringExtra("DerivativeType");
        if(TextUtils.isEmpty(derivativeType)) {
            finish();
        }
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        findViewById(R.id.warrant_search_tv).setOnClickListener(v -> {
            onSearchClick(v);
        });
        landTitleContainer = findViewById(R.id.layout_filter);
        landTitleContainer.getChildAt(0).setEnabled(false);
        landTitleContainer.resetState();
        landTitleContainer.setDoubleStatus(true);
        // Column 2 starts at state 2 when descending and 1 otherwise, the same encoding
        // onStateChanged reads back; with descOrder false it shows 1.
        landTitleContainer.setColumnState(2, descOrder ? 2 : 1);
        landTitleContainer.setChangeListener(this);
        stateLayout = findViewById(R.id.state_layout);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        titleBar = findViewById(R.id.title_bar);
        if("cbbc".equals(derivativeType)) {
            titleBar.setTitle(ResUtils.getAppString(R.string.cbbc_list));
        } else {
            titleBar.setTitle(ResUtils.getAppString(R.string.warrant_list));
        }
        refreshLayout.setOnRefreshListener(v -> {
            onPullRefresh(v);
        });
        stateLayout.setOnReloadListener(() -> {
            onReload();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getAppDrawable(R.drawable.line_divider), true));
        adapter = SlimAdapter.create()
                .register(R.layout.derivative_stock_item, AssetQuote.class, new SlimInjector<AssetQuote>() {
                    @Override
                    public void onInject(AssetQuote data, SlimViewHolder<? extends SlimViewHolder> injector) {
                        // Price is stored scaled by priceBase decimals, so latestPrice 12345 with
                        // priceBase 3 becomes 12.345. pctchng is divided by 100 before formatting,
                        // so 250 is passed on as 2.5 and gets a sign and a percent mark. Both
                        // texts are coloured by the same change value.
                        injector.text(R.id.stock_name_tv, data.getName())
                                .text(R.id.stock_code_tv, data.getSymbol() + "." + data.getMarket().toUpperCase())
                                .text(R.id.price_tv, CommonUtils.formatDecimal(data.getPriceBase(), data.getLatestPrice() / Math.pow(10, data.getPriceBase())))
                                .text(R.id.roc_tv, CommonUtils.formatWithSign(2, data.getPctchng()/100) + "%")
                                .textColor(R.id.price_tv, QuoteFormatter.getChangeColor(data.getPctchng()))
                                .textColor(R.id.roc_tv, QuoteFormatter.getChangeColor(data.getPctchng()));
                        // throttleFirst passes only the first click in any 500 ms window, so a
                        // quick double tap returns the stock once.
                        RxView.clicks(injector.getItemView())
                                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                                .subscribe(new NetworkErrorHandler<Unit>() {
                                    @Override
                                    public void onNext(Unit unit) {
                                        super.onNext(unit);
                                        returnSelectedStock(data.getMarket(), data.getSymbol());
                                    }
                                });
                    }
                })
                .attachTo(recyclerView);
        adapter.updateData(quotes);
    }

    /**
     * Both selection paths end here, so the caller always receives the same two extras.
     */
    private void returnSelectedStock(String market, String symbol) {
        Intent intent = new Intent();
        intent.putExtra("key_market", market);
        intent.putExtra("key_symbol", symbol);
        setResult(RESULT_OK, intent);
        finish();
    }

    //点击搜索
    private void onSearchClick(View v) {
        if(ClickGuard.canClick()) {
            WarrantStockSearchActivity.launch(this, 0, false, derivativeType, 0);
        }
    }

    /**
     * Accepts only request code 0 with RESULT_OK and both extras present; any other result leaves
     * the list open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0
                && resultCode == RESULT_OK
                && data != null && data.getStringExtra("key_market") != null
                && data.getStringExtra("key_symbol") != null) {
            returnSelectedStock(
                    data.getStringExtra("key_market"),
                    data.getStringExtra("key_symbol")
            );

        }
    }
    /**
     * Reloads on every start, including after returning from the search screen without a pick.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadAssetList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_derivative_stock_layout;
    }

    /**
     * Header status maps to filter status minus 1 (status 2 gives 1), and order 2 means
     * descending; any change reloads at once.
     */
    @Override
    public void onStateChanged(int status, int order) {
        statusFilter =  status - 1;
        descOrder = order == 2;
        loadAssetList();
    }

    /**
     * The spinner stops after 1000 ms whether or not the request has finished.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadAssetList();
        this.refreshLayout.finishRefresh(1000);
    }


    private void onReload() {
        loadAssetList();
    }

    /**
     * Cancels the previous request first, so with quick filter changes only the newest response
     * updates the list.
     */
    private void loadAssetList() {
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        marketLoader.queryAssetList(derivativeType, statusFilter, descOrder ? 0 : 1)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<AssetListResponse>>() {
                    @Override
                    public void onNext(BaseResponse<AssetListResponse> response) {
                        super.onNext(response);
                        // A failed response or one without a list keeps the old rows; the shown
                        // state then depends only on whether any rows remain.
                        if(response != null && response.isSuccess() && response.getData() != null && response.getData().getList() != null) {
                            quotes.clear();
                            quotes.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                        if(!quotes.isEmpty()) {
                            stateLayout.showContent();
                        } else {
                            stateLayout.showEmpty();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    // On error, rows from an earlier load stay visible, and the error page appears
                    // only when there is nothing to show.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(!quotes.isEmpty()) {
                            stateLayout.showContent();
                        } else {
                            stateLayout.showError();
                        }
                    }


                });
    }
}
