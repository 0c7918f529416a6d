/*
 * Portrait container that holds one stall/tick child view per stock. Unlike the landscape version,
 * a market change recreates the child only when the new stock is a US option or the current
 * child's market is "usoption". Any other market switch reuses the existing child. createStallView
 * gives StallTickPortLayout to US options and to HK stocks with HK quote permission below 2; all
 * other stocks get TickDealPortLayout.
 */
package com.fentalor.stock.module.quote.stockquote.land;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.stockquote.port.StallTickPortLayout;
import com.fentalor.stock.module.quote.stockquote.port.TickDealPortLayout;
import com.fentalor.stock.module.quote.stockquote.views.FiveStallFrameLayout;
import com.yx.basic.common.SingleManager;
import com.yx.quote.domainmodel.model.Stock;

public class StallAndTickPortLayout extends FiveStallFrameLayout {
    public StallAndTickPortLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStockSet(Stock stock) {
        if (stock != null) {
            if (stallLayout == null) {
                createStallView(stock);
            } else if (!TextUtils.equals(stock.getMarket(), stallLayout.getMarket())) { //market需要初始化,不一样重新创建
                // Moving into or out of the option market forces a new child; switches between
                // other markets keep the current one.
                if (stock.isUSStockOpt() || TextUtils.equals("usoption", stallLayout.getMarket())) {
                    removeView(stallLayout);
                    createStallView(stock);
                }
            }
        }
    }

    private void createStallView(Stock stock) {
        if (stock == null) {
            return;
        }
        // && binds tighter than ||, so the permission check applies only to HK stocks.
        if (stock.isUSStockOpt() || stock.isHKStock() && SingleManager.getUserInfo().getHKQuotePermission() < 2) { //  没权限或--> 美股期权
            stallLayout = new StallTickPortLayout(getContext());
        } else { //非美股期权
            stallLayout = new TickDealPortLayout(getContext());
        }
        addView(stallLayout);
    }
}
