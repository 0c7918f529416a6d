/*
 * Landscape container that holds one stall/tick child view chosen by the stock's market.
 * onStockSet creates the child for the first stock, and replaces it whenever the new stock's
 * market differs from the child's. createStallView picks the US layout for US stocks, US options
 * and HK stocks whose HK quote permission equals 2; every other stock gets the generic landscape
 * layout.
 */
package com.fentalor.stock.module.quote.stockquote.land;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.stockquote.views.FiveStallFrameLayout;
import com.yx.basic.common.SingleManager;
import com.yx.quote.domainmodel.model.Stock;

public class StallAndTickLandLayout extends FiveStallFrameLayout {
    public StallAndTickLandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStockSet(Stock stock) {
        if (stock != null) {
            if (stallLayout == null) {
                createStallView(stock);
            } else if (!TextUtils.equals(stock.getMarket(), stallLayout.getMarket())) { //market需要初始化,不一样重新创建
                removeView(stallLayout);
                createStallView(stock);
            }
        }
    }

    private void createStallView(Stock stock) {
        if (stock == null) {
            return;
        }
        // && binds tighter than ||, so the permission check applies only to HK stocks.
        if (stock.isUSStock() || stock.isUSStockOpt() || stock.isHKStock() && SingleManager.getUserInfo().getHKQuotePermission() == 2) {
            stallLayout = new UsStallTickLandLayout(getContext());
        } else { //非美股,非美股期权
            stallLayout = new StallTickLandLayout(getContext());
        }
        addView(stallLayout);
    }
}
