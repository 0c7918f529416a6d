/*
 * Builds a derivative market page for the type returned by getDerivativeType() and fills several
 * summary views from a MarketLoader. While the page is visible, two flows run. A repeating poll
 * reloads the underlying's asset data into the top view. A one-shot merged batch of rankings
 * (finance top five, capital inflow and outflow, bull/bear signals, plus the CBBC top query for
 * the cbbc type) routes each response, by its data class, to its view. Becoming visible or pulling
 * to refresh restarts both flows, and becoming hidden stops only the poll. The underlying's market
 * and symbol are shared fields that are read again at each request.
 */
package com.fentalor.stock.module.quote.market;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.MarketLoader;
import com.fentalor.stock.module.quote.api.response.AssetWarrantResponse;
import com.fentalor.stock.module.quote.api.response.FinancialReportResponse;
import com.fentalor.stock.module.quote.api.response.FundFlowInResponse;
import com.fentalor.stock.module.quote.api.response.FundFlowOutResponse;
import com.fentalor.stock.module.quote.api.response.FundFlowResponse;
import com.fentalor.stock.module.quote.api.response.PbSignalResponse;
import com.fentalor.stock.module.quote.api.response.PearBullOutstandingResponse;
import com.fentalor.stock.module.quote.market.view.BullAndBearView;
import com.fentalor.stock.module.quote.market.view.FinancialReportView;
import com.fentalor.stock.module.quote.market.view.FundFlowView;
import com.fentalor.stock.module.quote.market.view.OutstandingDistributionView;
import com.fentalor.stock.module.quote.market.view.UnderlyingDerivativeView;
import com.fentalor.stock.module.quote.market.view.UnderlyingItemView;
import com.fentalor.stock.utils.ClickGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.domainmodel.model.Stock;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

// 牛熊证,界证基类
public abstract class DerivativeBaseFragment extends BaseFragment implements UnderlyingItemView.OnUnderlyingSwitchListener {
    /**
     * Pull-to-refresh container with load-more turned off; a refresh reruns the full load.
     */
    private SmartRefreshLayout refreshLayout;

    // 正股涡轮衍生品
    private UnderlyingDerivativeView underlyingDerivativeView;
    private OutstandingDistributionView outstandingDistributionView;
    // 财务TOP5
    private FinancialReportView financialReportView;
    // 资金流入、流出
    private FundFlowView fundFlowInView, fundFlowOutView;
    // 牛熊对比
    private BullAndBearView bullAndBearView;
    // 牛熊对比divider
    private View bullAndBearDivider;
    // 财务信息底部divider
    private View bottomDivider;
    //正股
    private String market = "hk", symbol = "HSI";

    /**
     * The only handle to the running poll, captured in onSubscribe; dispose() stops the interval
     * through it.
     */
    private Disposable pollingDisposable;

    /**
     * Repeated calls do nothing once the handle is null or already disposed.
     */
    private void dispose() {
        if(pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
        }
    }
    /**
     * Created in onCreate, so every load depends on that callback having run first.
     */
    private MarketLoader marketLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        marketLoader = new MarketLoader();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cbbc_layout;
    }

    @Override
    protected void initBaseView(View contentView) {
        super.initBaseView(contentView);
        refreshLayout = contentView.findViewById(R.id.smart_refresh);
        refreshLayout.setEnableLoadMore(false);//关闭向下加载
        refreshLayout.setEnableRefresh(true);
        // The lambda parameter shadows the field, so refreshData ends the animation through the
        // field instead.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });
        underlyingDerivativeView = contentView.findViewById(R.id.mUnderlyingDerivativeView);
        underlyingDerivativeView.setUnderlyingView(this);
        outstandingDistributionView = contentView.findViewById(R.id.mOutstandingDistributionView);
        financialReportView = contentView.findViewById(R.id.mFinancialReportView);
        // The type-dependent views get the derivative type once, here, so getDerivativeType() must
        // already return its value when the view is built.
        financialReportView.setDerivativeType(getDerivativeType());
        bottomDivider = contentView.findViewById(R.id.bottom_divider);
        fundFlowInView = contentView.findViewById(R.id.mFundInView);
        fundFlowOutView = contentView.findViewById(R.id.mFundOutView);
        fundFlowInView.setFlowType(getDerivativeType(), "inflow");
        fundFlowOutView.setFlowType(getDerivativeType(), "outflow");
        bullAndBearView = contentView.findViewById(R.id.mBullAndBearView);
        bullAndBearView.setType(getDerivativeType());
        bullAndBearDivider = contentView.findViewById(R.id.divider_bull_and_bear);
        contentView.findViewById(R.id.tv_warrant).setOnClickListener(v -> {
            onWarrantClick(v);
        });
    }

    /**
     * Only records the new underlying and starts no reload; the poll's next tick and the next full
     * load query the new stock.
     */
    @Override
    public void onStockSelected(String market, String symbol) {
        this.market = market;
        this.symbol = symbol;
    }

    /**
     * Opens the warrant net-flow screen only when ClickGuard lets the click through.
     */
    private void onWarrantClick(View v) {
        if(ClickGuard.canClick()) {
            WarrantNetFlowActivity.start(mActivity);
        }
    }

    private void refreshData(RefreshLayout refreshLayout) {
        loadAllData();
        // The spinner ends after 1500 ms whatever the requests do, because finishRefresh is not
        // tied to their results.
        this.refreshLayout.finishRefresh(1500);
    }

    private void loadAllData() {
        // Restarting the poll first means a refresh also fires an immediate asset request, because
        // the interval's first tick has zero delay.
        startPolling();
        List<Observable<?>> observables = new ArrayList<>();
        // Only the cbbc type adds the CBBC top query; the finance, flow-in, flow-out and signal
        // queries are sent for every type.
        if("cbbc".equals(getDerivativeType())) {
            observables.add(marketLoader.queryCBBCTop(market.toLowerCase(), symbol, 0));
        }
        observables.add(marketLoader.queryFinanceTop(getDerivativeType(), 0, 5));
        observables.add(marketLoader.queryCapFlowInTop(getDerivativeType()));
        observables.add(marketLoader.queryCapFlowOutTop(getDerivativeType()));
        observables.add(marketLoader.queryPbSignalList(getDerivativeType(), 0L, 0L, 5, null));
        // mergeArray emits each response as it arrives, in no set order, and an error from any one
        // source ends the whole stream, so responses still pending are dropped.
        Observable.mergeArray(observables.toArray(new Observable[]{}))
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<Object>() {
                    // Dispatches on the data's runtime class and ignores non-BaseResponse items,
                    // failed responses and unknown data classes. Each flow list is first scanned
                    // for its largest absolute net inflow, which its view uses as a scale.
                    @Override
                    public void onNext(Object responseObject) {
                        super.onNext(responseObject);
                        if(responseObject instanceof BaseResponse) {
                            BaseResponse<?> response = (BaseResponse<?>) responseObject;
                            if(response.isSuccess()) {
                                if(response.getData() instanceof PearBullOutstandingResponse) {
                                    showOutstandingDistribution((PearBullOutstandingResponse) response.getData());
                                } else if(response.getData() instanceof FinancialReportResponse) {
                                    showFinancialReport((FinancialReportResponse) response.getData());
                                } else if(response.getData() instanceof FundFlowInResponse) {
                                    showFundFlowIn((FundFlowInResponse)response.getData(), findMaxNetInflow(((FundFlowInResponse)response.getData()).getList()));
                                } else if(response.getData() instanceof FundFlowOutResponse) {
                                    showFundFlowOut((FundFlowOutResponse)response.getData(), findMaxNetInflow(((FundFlowOutResponse)response.getData()).getList()));
                                } else if(response.getData() instanceof PbSignalResponse) {
                                    showPbSignal((PbSignalResponse)response.getData());
                                }
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Returns the largest absolute net inflow in the list, or 0.0 when the list is null or empty;
     * for example, net inflows 3, -7 and 5 sort to -7, 5, 3 and give 7.
     */
    private double findMaxNetInflow(List<FundFlowResponse.FundFlowListBean> list) {
        if(list == null || list.isEmpty()) {
            return 0.0d;
        }
        // Sorts a copy, so the response's own list keeps its order for display.
        List<FundFlowResponse.FundFlowListBean> massList = new ArrayList<>();
        massList.addAll(list);
        Collections.sort(massList, (o1, o2) -> Double.compare(Math.abs(o2.getAsset().getNetInflow()), Math.abs(o1.getAsset().getNetInflow())));
        return Math.abs(massList.get(0).getAsset().getNetInflow());
    }

    /**
     * Runs on each poll tick with the current market and symbol. An error or an unsuccessful
     * response stops the poll, while a success with null data leaves the view unchanged.
     */
    private void loadAssetTop() {
        marketLoader.queryAssetTop(getDerivativeType(), market, symbol)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<AssetWarrantResponse>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dispose();
                    }
                    @Override
                    public void onNext(BaseResponse<AssetWarrantResponse> response) {
                        super.onNext(response);
                        if(response != null && response.isSuccess()) {
                            AssetWarrantResponse data = response.getData();
                            if(data != null) {
                                showUnderlyingDerivatives(data);
                            }
                        } else {
                            dispose();
                        }
                    }
                });
    }
    private void startPolling() {//定时刷新正股衍生品数据
        dispose();
        // Ticks at once and then every getMarketStatusFreq() seconds; this subscription is not
        // lifecycle-bound, so it lives until dispose() runs.
        Observable.interval(0L, GlobalSettingManager.getInstance().getMarketStatusFreq(), TimeUnit.SECONDS)
                .subscribe(new NextObserver<Long>() {
                    // Stores the handle before the first tick, so a failing first request can
                    // already stop the poll.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        pollingDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        loadAssetTop();
                    }
                });
    }
    /**
     * The view receives 1 for the cbbc type and 0 for any other.
     */
    private void showUnderlyingDerivatives(AssetWarrantResponse data) {
        underlyingDerivativeView.bindData(data, "cbbc".equals(getDerivativeType()) ? 1 : 0);
        if("cbbc".equals(getDerivativeType())) {
        }
    }

    /**
     * Marks the data as index or not by building a Stock from the lowercased market and the symbol
     * before binding.
     */
    private void showOutstandingDistribution(PearBullOutstandingResponse data) {
        data.setIndex(Stock.newStock(market.toLowerCase(), symbol).isIndexStock());
        outstandingDistributionView.bind(data, null);
    }

    /**
     * The bottom divider copies the report view's visibility after the data is set, so the two
     * show and hide together.
     */
    private void showFinancialReport(FinancialReportResponse data) {
        financialReportView.setReportData(data);
        bottomDivider.setVisibility(financialReportView.getVisibility());
    }

    private void showFundFlowIn(FundFlowInResponse response, double maxNetInFlow) {
        fundFlowInView.setInflowData(response, maxNetInFlow);
    }

    private void showFundFlowOut(FundFlowOutResponse response, double maxNetInFlow) {
        fundFlowOutView.setOutflowData(response, maxNetInFlow);
    }



    /**
     * The divider copies the bull/bear view's visibility after the data is set.
     */
    private void showPbSignal(PbSignalResponse response) {
        bullAndBearView.setData(response);
        bullAndBearDivider.setVisibility(bullAndBearView.getVisibility());
    }

    /**
     * Showing the page triggers a full reload and a new poll; hiding it stops only the poll, and
     * requests already sent are not cancelled here.
     */
    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if(isVisible) {
            loadAllData();
        } else {
            dispose();
        }
    }
}
