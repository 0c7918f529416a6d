/*
 * The constructor calls initView. initView inflates the subclass's layout into this view, asks the
 * two overridable factories for the adapters, then finds the stall and tick lists by id and gives
 * each a vertical LinearLayoutManager and its adapter. A layout without one of those ids just
 * leaves that list null. Because this runs inside the base constructor, subclass overrides of
 * getLayoutId and the factories run before the subclass's own fields are initialised, so they must
 * not rely on those fields.
 */
package com.fentalor.stock.cryptos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.TickViewable;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the cryptos stall-and-tick panels: the order book (stall) list and the tick list of the
 * layout, with the adapters the subclass picks. mIsShowing turns false when the quote gives the
 * panel nothing to show; subclasses fill the order book from each quote in setFiveStall.
 */
public abstract class BaseTickLayout extends LinearLayout implements TickViewable {

    /**
     * Starts true; isShowingEnable reports it unchanged.
     */
    protected boolean mIsShowing = true;
    protected double mPClosePrice;
    protected Stock mStock;
    /**
     * Starts at 1; setGreyType stores any value without checks.
     */
    protected int mGreyType = 1;
    protected FiveStallAdapter mStallAdapter;
    protected TickTradeAdapter mTickAdapter;
    /**
     * Starts empty and mutable, so subclasses fill it in place.
     */
    protected List<FiveStallBean> mFiveStallList = new ArrayList<>();
    protected RecyclerView mStallRecyclerView;
    protected RecyclerView mTickRecyclerView;

    public BaseTickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected abstract int getLayoutId();

    protected void initView(Context context) {
        // The third argument attaches the inflated views under this layout, which is why
        // findViewById below can find them.
        inflate(context, getLayoutId(), this);
        mStallAdapter = getStallAdapter(context);
        mTickAdapter = getTickAdapter(context);
        mStallRecyclerView = findViewById(R.id.fivestall_recycler_view);
        mTickRecyclerView = findViewById(R.id.tick_recycler_view);
        // findViewById returns null when the layout has no view with that id, so the list is
        // skipped rather than set up.
        if (mStallRecyclerView != null) {
            mStallRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mStallRecyclerView.setAdapter(mStallAdapter);
        }
        if (mTickRecyclerView != null) {
            mTickRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mTickRecyclerView.setAdapter(mTickAdapter);
        }
    }

    protected FiveStallAdapter getStallAdapter(Context context) {
        return new FiveStallAdapter(context);
    }

    protected TickTradeAdapter getTickAdapter(Context context) {
        return new TickTradeAdapter(context);
    }

    public void setStock(Stock stock) {
        mStock = stock;
    }

    /**
     * Does nothing here and accepts a null quote; subclasses fill the order book.
     */
    public void setFiveStall(@Nullable QuoteInfo quoteInfo) {
    }

    public void setGreyType(int greyType) {
        mGreyType = greyType;
    }

    public boolean isShowingEnable() {
        return mIsShowing;
    }

    /**
     * One order-book level: its price and size.
     */
    public static class FiveStallBean {
        /**
         * Both values are final, so a level never changes once built; a new price or size needs a
         * new object.
         */
        private final double price;
        private final double size;

        public FiveStallBean(double price, double size) {
            this.price = price;
            this.size = size;
        }

        public double getPrice() {
            return price;
        }

        public double getSize() {
            return size;
        }
    }
}
