/*
 * Shows an extended-hours quote panel: session label, price, change, change rate and time, plus
 * high, low and volume in a collapsible section. setSimpleHandicap is the entry point. It stores
 * quoteInfo and the main quote's current price, which updateSimpleQuote then uses to color the
 * high and low. Tapping the container toggles the section, and tapping the session label opens a
 * web page. Of the interface methods, only setGreyType has a body.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.SimpleQuoteData;

/**
 * @description: AMPM盘布局
 */
public class SimpleHandicapLayout extends LinearLayout implements TickViewable, Refreshable {
        /**
         * Collapsible section toggled by tapping the quote container; the arrow image mirrors its
         * state.
         */
        private View chartContainer;
        private QuoteInfo quoteInfo;
        private TextView sessionTypeView;
        private ImageView arrowView;
        private TextView priceView;
        private TextView changeView;
        private TextView rocView;
        private TextView stateText;
        /**
         * Current price from the main quote; a null value makes the high and low colors fall back
         * to a zero difference.
         */
        private Double nowPrice;
        private TextView timeView;
        private TextView highestView;
        private TextView lowestView;
        private TextView volumeView;

        public SimpleHandicapLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
                this(context, attrs, 0);
        }

        public SimpleHandicapLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
                this(context, attrs, defStyleAttr, 0);
        }

        /**
         * Every constructor ends here, and init inflates the layout, so all child views exist as
         * soon as construction finishes.
         */
        public SimpleHandicapLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
                super(context, attrs, defStyleAttr, defStyleRes);

                init(context);
        }

        private void initToggleListener() {
                findViewById(R.id.simple_quote_container).setOnClickListener(this::toggleChart);
        }

        private void toggleChart(View view) {
                // The arrow is chosen from the state before toggling: a visible section switches
                // to more_down and becomes GONE.
                int visibility = chartContainer.getVisibility();

                arrowView.setImageResource(visibility == View.VISIBLE ? R.drawable.more_down : R.drawable.more_up);
                chartContainer.setVisibility(visibility == View.VISIBLE ? GONE : VISIBLE);
        }

        /**
         * 更新简单行情
         */
        private void updateSimpleQuote() {
                // Without a stored quote there is nothing to compare against, so the high, low and
                // volume fields keep their old text.
                if (quoteInfo == null) return;

                if (quoteInfo.isSimpleQuoteHours()) {
                        SimpleQuoteData simpleQuoteData = quoteInfo.getSimple_quote();
                        highestView.setText(
                                CommonUtils.formatOrDash(quoteInfo.getPrice_base(), simpleQuoteData.getHigh())
                        );
                        // The color comes from the high minus the current price, and is 0 when the
                        // high is near zero or the price is null. For example, a high of 12.5 and
                        // a price of 12.0 give +0.5.
                        StockUtils.setPriceTextColor(
                                CommonUtils.isNearZero(simpleQuoteData.getHigh()) ||
                                        nowPrice == null ? 0 : simpleQuoteData.getHigh() - nowPrice,
                                highestView
                        );
                        lowestView.setText(
                                CommonUtils.formatOrDash(quoteInfo.getPrice_base(), simpleQuoteData.getLow())
                        );
                        // The low uses the same rule, so it usually gets a zero or negative
                        // difference against the current price.
                        StockUtils.setPriceTextColor(
                                CommonUtils.isNearZero(simpleQuoteData.getLow()) ||
                                        nowPrice == null ? 0 : simpleQuoteData.getLow() - nowPrice,
                                lowestView
                        );
                        // The formatted volume is inserted into the unit_amount string resource.
                        volumeView.setText(
                                String.format(
                                        ResUtils.getAppString(R.string.unit_amount),
                                        QuoteFormatter.formatVolume(simpleQuoteData.getVolume())
                                )
                        );
                }
        }

        private void findViews() {
                sessionTypeView = findViewById(R.id.us_shares_type);
                priceView = findViewById(R.id.us_price_tv);
                changeView = findViewById(R.id.us_change_tv);
                rocView = findViewById(R.id.us_roc_tv);
                stateText = findViewById(R.id.us_state_tv);
                timeView = findViewById(R.id.us_time_tv);
                highestView = findViewById(R.id.simple_highest_price_tv);
                lowestView = findViewById(R.id.simple_lowest_price_tv);
                volumeView = findViewById(R.id.simple_volume_tv);
                // The session label doubles as a link, and its click is wired here rather than in
                // initToggleListener.
                sessionTypeView.setOnClickListener(this::openWebPage);
                arrowView = findViewById(R.id.arrow_right);
                chartContainer = findViewById(R.id.chart_view_container);
        }

        private void init(Context context) {
                // attachToRoot is true, so the layout's views become children of this
                // LinearLayout.
                LayoutInflater.from(context).inflate(R.layout.layout_simple_handicap, this, true);
                findViews();

                initToggleListener();
        }

        private void openWebPage(View v) {
                // The page is opened with an empty title.
                String url = ServerUrls.buildTradeUrl(
                        "/webapp/market/generator.html?key=us-panqianpanhou" +
                                "&intel_source=1");
                CommonWebViewActivity.openTitledUrl(getContext(), "", url);
        }

        public void setSimpleHandicap(QuoteInfo quoteInfo) {
                // A null quote or null quote data returns early and leaves the panel exactly as it
                // was.
                if (quoteInfo == null || quoteInfo.getQuote_data() == null) return;

                // A level-0 quote hides the panel, and nothing in this class makes it visible
                // again.
                if (quoteInfo.getQuote_level() == 0) {
                        setVisibility(GONE);
                        return;
                }

                this.quoteInfo = quoteInfo;
                nowPrice = quoteInfo.getQuote_data().getNow();
                // The session label changes only during extended hours: after-hours text when
                // isSimpleAfterHours is true, pre-market text otherwise.
                if (quoteInfo.isSimpleHours()) {
                        if (quoteInfo.isSimpleAfterHours()) {
                                sessionTypeView.setText(R.string.after_hours);
                        } else {
                                sessionTypeView.setText(R.string.pre_hours);
                        }
                }

                // With simple-quote data, every price field is filled. Without it, the state text
                // is shown during extended hours and the whole panel is hidden otherwise.
                if (quoteInfo.isSimpleQuoteHours()) {
                        SimpleQuoteData simpleQuoteData = quoteInfo.getSimple_quote();
                        priceView.setText(
                                CommonUtils.formatOrDash(quoteInfo.getPrice_base(), simpleQuoteData.getNow())
                        );
                        changeView.setText(
                                CommonUtils.formatWithSign(
                                        quoteInfo.getPrice_base(), simpleQuoteData.getChange()
                                )
                        );
                        // The change rate is formatted with two decimals and a sign, then followed
                        // by a literal percent sign.
                        rocView.setText(
                                String.format("%s%%",
                                        CommonUtils.formatWithSign(2, simpleQuoteData.getRoc()))
                        );
                        // Price, change and rate are all colored by the sign of the change.
                        StockUtils.setPriceTextColor(simpleQuoteData.getChange(), priceView);
                        StockUtils.setPriceTextColor(simpleQuoteData.getChange(), changeView);
                        StockUtils.setPriceTextColor(simpleQuoteData.getChange(), rocView);
                        String time = DateUtil.formatHourMinute(simpleQuoteData.getTime());
                        timeView.setText(String.format("%s %s", time, ResUtils.getAppString(R.string.stock_time_us)));

                        // quoteInfo and nowPrice are already assigned at this point, which
                        // updateSimpleQuote relies on.
                        updateSimpleQuote();
                } else {
                        if (quoteInfo.isSimpleHours()) {
                                stateText.setVisibility(View.VISIBLE);
                        } else {
                                setVisibility(GONE);
                        }
                }
        }

        /**
         * Grey styling is delegated entirely to StockViewHelper.
         */
        public void setGreyType(@GreyType int type) {
                StockViewHelper.applyTickView(this, type);
        }

        /**
         * Refresh callbacks, clearing, cross callbacks, stock changes and refresh all have empty
         * bodies here, so this view changes only through setSimpleHandicap and setGreyType.
         */
        public void setRefreshCallback(AppbarRecyclerView.RefreshCallback refreshCallback) {

        }

        public void clearData() {

        }

        public void setCrossCallBack(BaseQuoteChartView.CrossCallBack impl) {

        }

        public void setStock(Stock stockIn) {

        }

        @Override
        public void refresh() {

        }
}
