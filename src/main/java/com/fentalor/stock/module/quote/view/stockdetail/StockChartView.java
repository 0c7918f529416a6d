/*
 * Chart panel that reacts to quote results and tab changes through two public Observer fields, and
 * to its host's lifecycle through annotated pause and resume hooks.
 */
package com.fentalor.stock.module.quote.view.stockdetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.fentalor.stock.module.quote.stockquote.model.QuoteResult;
import com.fentalor.stock.module.quote.stockquote.port.ChartsPortLayout;
import com.fentalor.stock.module.quote.stockquote.views.TickViewable;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class StockChartView extends ChartsPortLayout implements LifecycleObserver, TickViewable {
    public StockChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Observer<QuoteResult<QuoteInfo>> quoteObserver = this::setQuoteInfo;

    /**
     * Any tab value triggers a full refresh; the value itself is not read.
     */
    public Observer<Integer> tabObserver = this::onTabChanged;

    private void onTabChanged(Integer integer) {
        refreshAll();
    }

    /**
     * Returns 0 when there is no tab layout, otherwise the current tab.
     */
    public int getAdvanceTabIndex() {
        if (getTabLayout() == null) {
            return 0;
        }
        return getCurrentTab();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onFragmentPause() {
        onLayoutHook();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onFragmentResume() {
        loadHoldCostIfNeeded();
    }

    /**
     * Only results whose action is "request" change the precision, which is taken from the market
     * status code, or 0 when that status info is null; results with other actions are ignored.
     */
    public void setQuoteInfo(QuoteResult<QuoteInfo> res) {
        QuoteInfo s = res.getData();
        if ("request".equals(res.getAction())) {
            setPrecision(s.getMarket_status_info() == null ? 0 : s.getMarket_status_info().getStatus());
        }
    }

    public void reloadChart() {
        syncTabWithSettings();
    }
}
