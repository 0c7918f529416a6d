/*
 * Builds the order-book ladder of a tick view. On each visible quote it picks a reference price,
 * limits the number of depth rows by stock type and market permission, and passes ask and bid
 * price-size pairs to a FiveStallAdapter inside a vertical RecyclerView. stallAdapter is assigned
 * only in initView, so setFiveStall depends on initView having run first. getBrokenData and
 * getStallData have empty bodies.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.adapter.FiveStallAdapter;
import com.yx.basic.common.SingleManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 五档布局
 */
public abstract class FiveStallLayout extends StockTickView implements BrokenDataProvider {
        private static final String TAG = FiveStallLayout.class.getSimpleName();
        protected RecyclerView recyclerView3;
        protected FiveStallAdapter stallAdapter;
        /**
         * Rebuilt on each accepted quote, with asks in reverse order ahead of bids, so it holds
         * two entries per depth row.
         */
        protected List<PriceSeqPair> positionLevels;

        public FiveStallLayout(@NonNull Context context) {
                this(context, null);
        }

        public FiveStallLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
                this(context, attrs, 0);

        }

        public FiveStallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
        }

        @Override
        public void setFiveStall(QuoteInfo quoteInfo) {
                super.setFiveStall(quoteInfo);
                // When not visible, only the superclass handling runs and the adapter keeps its
                // previous data.
                if (visible) {
                        // Reads this.stock, so a stock must already be set before a quote arrives.
                        int quotePermission = SingleManager.getUserInfo().getQuotePermission(this.stock.getMarket());  //1,2,5 一档
                        // The reference price is the close for an after-hours simple quote and the
                        // previous close otherwise.
                        if (quoteInfo.isSimpleQuoteAfterHours()) {
                                stallAdapter.setClosePrice(quoteInfo.getQuote_data().getClose());
                        } else {
                                stallAdapter.setClosePrice(quoteInfo.getQuote_data().getPclose());
                        }
                        if (QuoteFormatter.getPositionData(quoteInfo) != null) {
                                List<PositionQuoteData.PositionItem> quoteDataList = QuoteFormatter.getPositionData(quoteInfo).getPosition_list();

                                // A null or empty position list leaves positionLevels and the
                                // adapter data untouched.
                                if (quoteDataList != null && quoteDataList.size() > 0) {
                                        positionLevels = new ArrayList<>();
                                        int level;
                                        // Grey-flagged and HS stocks always get 5 rows whatever
                                        // the permission. Otherwise permission 3 gives 10,
                                        // permissions 1, 2 and 5 give 1, and any other value gives
                                        // 0, which adds no rows.
                                        if (quoteInfo.getStock().isGrey_flag()) {
                                                level = 5;
                                        } else {
                                                if (quoteInfo.getStock().isHSStock()) {
                                                        level = 5;
                                                } else {
                                                        if (quotePermission == 3) {
                                                                level = 10;
                                                        } else if (quotePermission == 1 ||
                                                                quotePermission == 2 || quotePermission == 5) {
                                                                level = 1;
                                                        } else {
                                                                level = 0;
                                                        }
                                                }
                                        }
                                        // Rows taken are the smaller of the list size and the
                                        // level: for example, 10 items with level 5 give 5 rows
                                        // and 10 list entries.
                                        for (int i = 0; i < quoteDataList.size(); i++) {
                                                if (i >= level) {
                                                        break;
                                                }
                                                PositionQuoteData.PositionItem item = quoteDataList.get(i);
                                                // sellPrice holds the bid side of the item and
                                                // buyPrice the ask side.
                                                PriceSeqPair sellPrice = new PriceSeqPair(item.getBid_price(), item.getBid_size());
                                                PriceSeqPair buyPrice = new PriceSeqPair(item.getAsk_price(), item.getAsk_size());
                                                positionLevels.add(sellPrice);
                                                // Inserting at the front reverses the ask order:
                                                // items 1 and 2 build [ask2, ask1, bid1, bid2].
                                                positionLevels.add(0, buyPrice);
                                        }
                                        // For level 0 the business number is not changed, but an
                                        // empty list is still set on the adapter.
                                        if (level == 1) {
                                                stallAdapter.setBusinessNumber(1);
                                        } else if (level == 5) {
                                                stallAdapter.setBusinessNumber(5);
                                        } else if (level == 10) {
                                                stallAdapter.setBusinessNumber(10);
                                        }
                                        stallAdapter.setDataList(positionLevels);
                                }
                        }
                }
        }

        public void getBrokenData() {

        }


        public void getStallData() {

        }

        @Override
        protected void initView(Context context) {
                // After super.initView, the recycler is looked up from the view hierarchy and the
                // adapter is attached to it.
                super.initView(context);
                recyclerView3 = findViewById(R.id.fivestall_recycler_view);
                recyclerView3.setLayoutManager(new LinearLayoutManager(context));
                stallAdapter = getStallAdapter(context);
                recyclerView3.setAdapter(stallAdapter);
        }

        /**
         * Subclasses can override this to supply a different adapter; the base version returns a
         * plain FiveStallAdapter.
         */
        protected FiveStallAdapter getStallAdapter(Context context) {
                return new FiveStallAdapter(context);
        }
}
