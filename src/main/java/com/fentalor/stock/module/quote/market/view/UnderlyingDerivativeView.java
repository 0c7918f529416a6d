/*
 * Combines an underlying-asset row with two derivative rows and turns a tap on each into
 * navigation to that instrument's detail screen. bindData stores the response and pushes its parts
 * into the child views. The click handlers read the stored response at tap time, so taps before
 * any bind, or on a part the response lacks, do nothing. Each row accepts one tap per 500 ms
 * window through throttleFirst.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.response.AssetWarrantResponse;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class UnderlyingDerivativeView extends LinearLayout {
    private Context context;

    private UnderlyingItemView underlyingView;
    private DerivativeItemView fallView;
    private DerivativeItemView riseView;

    /**
     * Last response passed to bindData; it is null until then and is read by all three click
     * handlers.
     */
    private AssetWarrantResponse warrantResponse;

    public UnderlyingDerivativeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlyingDerivativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        setOrientation(VERTICAL);
        inflate(context, R.layout.underlying_derivative_view, this);
        // 标的
        underlyingView = findViewById(R.id.mUnderlyingItemView);
        // 认沽
        fallView = findViewById(R.id.mTrendFallView);
        // 认购
        riseView = findViewById(R.id.mTrendRiseView);

        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so quick
        // repeated taps open one screen.
        RxView.clicks(underlyingView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit o) {
                        super.onNext(o);
                        if(warrantResponse == null || warrantResponse.getAsset() == null) {
                            return;
                        }
                        // Market and symbol come from the asset part of the stored response.
                        StockDetailActivity.startActivity(context, warrantResponse.getAsset().getMarket(), warrantResponse.getAsset().getSymbol());
                    }
                });

        RxView.clicks(fallView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit o) {
                        super.onNext(o);
                        if(warrantResponse == null || warrantResponse.getFall() == null) {
                            return;
                        }
                        StockDetailActivity.startActivity(context, warrantResponse.getFall().getMarket(), warrantResponse.getFall().getSymbol());
                    }
                });

        RxView.clicks(riseView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit o) {
                        super.onNext(o);
                        if(warrantResponse == null || warrantResponse.getRise() == null) {
                            return;
                        }
                        StockDetailActivity.startActivity(context, warrantResponse.getRise().getMarket(), warrantResponse.getRise().getSymbol());
                    }
                });
    }

    /**
     * 绑定数据
     *
     * @param data          股票的关联数据
     */
    public void bindData(AssetWarrantResponse data, int tradingStatus) {
        this.warrantResponse = data;
        underlyingView.bindAsset(data);
        fallView.bindTrend(data.getFall(), tradingStatus, 0);
        riseView.bindTrend(data.getRise(), tradingStatus, 1);
    }

    /**
     * Forwards the listener to the underlying row, which uses it for its switch button.
     */
    public void setUnderlyingView(UnderlyingItemView.OnUnderlyingSwitchListener switchListener) {
        underlyingView.setUnderlyingView(switchListener);
    }
}
