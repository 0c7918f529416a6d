/*
 * Renders the floating detail panel for a chart point. The panel has a time line, an optional box
 * summarizing the user's own buy and sell orders on that day, and an optional box of company
 * events (financing or dividend). Subclasses supply the layout; initViews inflates it and looks up
 * the shared child views, any of which may be absent. Callers push context through
 * updateQuoteInfo, which must run before order data is bound because setOrderData reads stock.
 * They then call bindQuote for K-line items or bindKlineData for time-sharing points. Tapping the
 * order box opens the order list for that day; tapping the event box opens a dialog listing every
 * event.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.ItemCompanyActBinding;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.trade.order.AllOrderActivity;
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

public abstract class KlineEventView extends LinearLayout {
    /**
     * Localized titles for event type 1 and for all other event types, read once in initViews so
     * each bind does not look them up again.
     */
    private String financeLabel;
    private String dividendLabel;
    /**
     * Decimal places for prices; -1 means no quote has supplied one yet, in which case
     * getPriceBase falls back to a default.
     */
    protected int priceBase = -1;
    /**
     * Set by updateQuoteInfo; setOrderData and openOrderPage dereference it, so it must be
     * non-null before order data is bound or the order box is clicked.
     */
    protected Stock stock;
    /**
     * Underlying stock of an option quote, written by updateQuoteInfo and not read anywhere in
     * this class.
     */
    protected Stock quoteStock;
    /**
     * When true, bindQuote shows the date and time through QuoteFormatter instead of the single
     * date-time-minute format.
     */
    protected boolean useDetailedTime;
    protected TextView timeView;
    protected TextView label1View, value1View;
    protected TextView label2View, value2View;
    protected TextView value3View;

    /**
     * Company-event box with its two preview rows and the total count; these may be replaced
     * through setActViews and may be null when the layout lacks them.
     */
    protected View companyActView;
    protected TextView act1View;
    protected TextView act2View;
    protected TextView actCountView;

    protected HandicapView bidHandicapView;
    protected HandicapView askHandicapView;
    /**
     * Order summary box; null when the layout has no such id, and every method that touches it
     * checks for that first.
     */
    protected View orderTradeView;


    public KlineEventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KlineEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs inside the constructor, so the subclass getLayoutId is called before the
        // subclass's own field initializers have run; it must return a constant and not rely on
        // subclass state.
        initViews(context);
        setClickable(true);
    }

    protected void initViews(Context context) {
        financeLabel = context.getString(R.string.kline_act_finance);
        dividendLabel = context.getString(R.string.kline_act_dividend);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true so the layout's children become children of this
        // LinearLayout, which is why findViewById on this works right after.
        inflater.inflate(getLayoutId(), this, true);
        timeView = findViewById(R.id.tv_time);

        orderTradeView = findViewById(R.id.order_trade_view);
        label1View = findViewById(R.id.tv_label1);
        label2View = findViewById(R.id.tv_label2);
        value1View = findViewById(R.id.tv_value1);
        value2View = findViewById(R.id.tv_value2);
        value3View = findViewById(R.id.tv_value3);

        companyActView = findViewById(R.id.company_act_view);
        act1View = findViewById(R.id.tv_act1);
        act2View = findViewById(R.id.tv_act2);
        actCountView = findViewById(R.id.tv_act_count);
    }

    protected abstract int getLayoutId();

    /**
     * Example: before updateQuoteInfo, priceBase is -1, so prices get 3 decimals; after a quote
     * with price base 2, they get 2.
     */
    protected int getPriceBase() {
        return resolvePriceBase(3);
    }

    protected int resolvePriceBase(int defPriceBase) {
        return priceBase >= 0 ? priceBase : defPriceBase;
    }

    /**
     * 绑定分时点数据
     */
    @CallSuper
    public void bindKlineData(TimeSharingPoint point, int resolution) {
        // Time-sharing points always use the month-day hour-minute format; the order box is shown
        // whatever the resolution, unlike in bindQuote, and the company-event box is left
        // untouched.
        timeView.setText(DateUtil.formatMonthDayHourMinute(point.time));
        if (orderTradeView != null) {
            // The order box stays hidden unless the point carries an event and the order-trade
            // preference is on, which defaults to off.
            if (point.quoteEvent != null && KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", false)) {
                setOrderData(point.quoteEvent);
            } else {
                orderTradeView.setVisibility(GONE);
            }
        }
    }

    /**
     * 绑定K线数据
     */
    @CallSuper
    public void bindQuote(KLineItem kLineItem, int resolution) {
        if (useDetailedTime) {
            // Joins the formatted date and the formatted time with a space.
            timeView.setText(String.format("%1s %2s", QuoteFormatter.formatDate(kLineItem.time), QuoteFormatter.formatTime(kLineItem.time)));
        } else {
            timeView.setText(DateUtil.formatDateTimeMinutes(kLineItem.time));
        }
        // Without an order box, the method returns before the event box is handled too, so a
        // layout lacking order_trade_view never shows company events through this path.
        if (orderTradeView == null) {
            return;
        }
        // 7: 日K
        if (resolution == 7 && kLineItem.quoteEvent != null && KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", false)) {
            setOrderData(kLineItem.quoteEvent);
        } else {
            orderTradeView.setVisibility(GONE);
        }
        // Company events need the daily resolution, a non-empty event list and their preference,
        // which, unlike the order preference, defaults to on; otherwise the event box is hidden if
        // present.
        if (resolution == 7
                && kLineItem.quoteEvent != null
                && kLineItem.quoteEvent.getEvents().size() > 0
                && KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true)
        ) {
            //时间戳格式：yyyyMMddHHmmss
            String date = (kLineItem.quoteEvent.getDate() + "").substring(0, 8);
            // The date passed on is the first eight characters (yyyyMMdd) of the event timestamp,
            // so the timestamp must have at least eight digits for substring to succeed.
            bindCompanyActs(date, kLineItem.quoteEvent.getEvents());
        } else if (companyActView != null) {
            companyActView.setVisibility(GONE);
        }
    }

    /**
     * 绑定订单数据
     */
    protected void setOrderData(QuoteEventsResponse.ListBean eventValue) {
        // Both early returns leave the box's current visibility as it was; only missing order
        // content, or empty buy and sell lists, actively hide it.
        if (orderTradeView == null) {
            return;
        }
        if (eventValue == null) {
            return;
        }
        // Content is treated as missing both when there is no order event and when the order event
        // has no content.
        QuoteEventsResponse.ContentBean contentBean = eventValue.getOrderEvent() == null ? null : eventValue.getOrderEvent().getContent();

        if (contentBean == null) {
            orderTradeView.setVisibility(GONE);
            return;
        }
        List<QuoteEventsResponse.OrderBean> buyBeanList = contentBean.getBoughtBeans();
        List<QuoteEventsResponse.OrderBean> sellBeanList = contentBean.getSoldBeans();
        //时间戳格式：yyyyMMddHHmmss
        String date = (eventValue.getDate() + "").substring(0, 8);

        // Null and empty lists both count as empty; the branches below cover both sides, buy only,
        // and sell only.
        boolean buyTradeNotEmpty = !CheckUtils.isCollectionEmpty(buyBeanList);
        boolean sellTradeNotEmpty = !CheckUtils.isCollectionEmpty(sellBeanList);
        if (!buyTradeNotEmpty && !sellTradeNotEmpty) {
            orderTradeView.setVisibility(GONE);
        } else {
            // Builds the pattern by prefixing the unit text: option stocks get two slots (price
            // and volume) before the slash, other stocks one slot (price).
            String twoDigitFormat = ResUtils.getAppString(stock.isUSStockOpt() ? R.string.option_unit : R.string.unit_amount);
            twoDigitFormat = (stock.isUSStockOpt() ? "%1s/%2s" : "%s/") + twoDigitFormat;
            // The sell label ids are shared by the two-sided branch and the sell-only branch.
            int saleIntId = R.string.sale;
            int saleDaysIntId = R.string.sale_daily_margin;
            // Two-sided: row 1 shows the buy label with the first buy order in value1, row 2 the
            // sell label with the first sell order in value3; value2 is hidden, so only one order
            // per side appears.
            if (buyTradeNotEmpty && sellTradeNotEmpty) {
                orderTradeView.setVisibility(VISIBLE);
                label2View.setVisibility(VISIBLE);
                QuoteEventsResponse.OrderBean buyOrderBean = buyBeanList.get(0);
                QuoteEventsResponse.OrderBean sellOrderBean = sellBeanList.get(0);
                int buyType = buyOrderBean.getOrderType();
                // Order type 1 selects the daily-margin variant of the label; any other type gets
                // the plain label.
                boolean isBuyTypeDays = buyType == 1;
                label1View.setText(String.format("%s:", ResUtils.getAppString(isBuyTypeDays ? R.string.buy_daily_margin : R.string.buy)));
                label1View.setTextColor(ResUtils.getAppColor(R.color.buy));
                int sellType = sellOrderBean.getOrderType();
                boolean isSellTypeDays = sellType == 1;
                label2View.setText(String.format("%s:", ResUtils.getAppString(isSellTypeDays ? saleDaysIntId : saleIntId)));

                value2View.setVisibility(GONE);
                value3View.setVisibility(VISIBLE);
                value1View.setText(String.format(twoDigitFormat,
                        CommonUtils.formatDecimal(getPriceBase(), buyOrderBean.getPrice()),
                        QuoteFormatter.formatVolume(buyOrderBean.getVolume())));
                value3View.setText(String.format(twoDigitFormat,
                        CommonUtils.formatDecimal(getPriceBase(), sellOrderBean.getPrice()),
                        QuoteFormatter.formatVolume(sellOrderBean.getVolume())));

            } else if (buyTradeNotEmpty) {
                // Buy only: the second label row is hidden, and up to two buy orders are shown,
                // the first in value1 and the second in value2; any further orders are not
                // displayed.
                orderTradeView.setVisibility(VISIBLE);
                label2View.setVisibility(GONE);
                value2View.setVisibility(VISIBLE);
                value3View.setVisibility(GONE);
                QuoteEventsResponse.OrderBean buyOrderBean = buyBeanList.get(0);
                int buyType = buyOrderBean.getOrderType();
                boolean isBuyTypeDays = buyType == 1;
                label1View.setText(String.format("%s:", ResUtils.getAppString(isBuyTypeDays ? R.string.buy_daily_margin : R.string.buy)));
                label1View.setTextColor(ResUtils.getAppColor(R.color.buy));
                value1View.setText(String.format(twoDigitFormat, CommonUtils.formatDecimal(getPriceBase(), buyBeanList.get(0).getPrice()), QuoteFormatter.formatVolume(buyBeanList.get(0).getVolume())));
                if (buyBeanList.size() > 1) {
                    value2View.setText(String.format(twoDigitFormat, CommonUtils.formatDecimal(getPriceBase(), buyBeanList.get(1).getPrice()), QuoteFormatter.formatVolume(buyBeanList.get(1).getVolume())));
                } else {
                    // value2 was made visible above, so it is hidden again when there is just one
                    // order.
                    value2View.setVisibility(GONE);
                }

            } else {
                // Sell only: same layout as buy only, but with the sell color and the sell labels.
                orderTradeView.setVisibility(VISIBLE);
                label2View.setVisibility(GONE);
                value2View.setVisibility(VISIBLE);
                value3View.setVisibility(GONE);
                QuoteEventsResponse.OrderBean saleOrderBean = sellBeanList.get(0);
                int sellType = saleOrderBean.getOrderType();
                boolean isSellTypeDays = sellType == 1;
                label1View.setText(String.format("%s:", ResUtils.getAppString(isSellTypeDays ? saleDaysIntId : saleIntId)));
                label1View.setTextColor(ResUtils.getAppColor(R.color.sell));
                value1View.setText(String.format(twoDigitFormat, CommonUtils.formatDecimal(getPriceBase(), sellBeanList.get(0).getPrice()), QuoteFormatter.formatVolume(sellBeanList.get(0).getVolume())));
                if (sellBeanList.size() > 1) {
                    value2View.setText(String.format(twoDigitFormat, CommonUtils.formatDecimal(getPriceBase(), sellBeanList.get(1).getPrice()), QuoteFormatter.formatVolume(sellBeanList.get(1).getVolume())));
                } else {
                    value2View.setVisibility(GONE);
                }

            }
            // The listener is replaced on every bind, so a click opens the day of the most
            // recently bound event.
            orderTradeView.setOnClickListener(v -> {
                openOrderPage(date, v);
            });
        }
    }

    /**
     * 跳转到全部订单页面
     */
    private void openOrderPage(String startDate, View view) {

        // The account type defaults to HK and is overridden by the market code; market codes not
        // listed here stay HK.
        BaseAllOrderFragment.AccountType optionAccountType = BaseAllOrderFragment.AccountType.HK;
        if ("us".equalsIgnoreCase(stock.getMarket())) {
            optionAccountType = BaseAllOrderFragment.AccountType.US;
        }
        if ("hk".equalsIgnoreCase(stock.getMarket())) {
            optionAccountType = BaseAllOrderFragment.AccountType.HK;
        }
        if ("hs".equalsIgnoreCase(stock.getMarket())) {
            optionAccountType = BaseAllOrderFragment.AccountType.HS;
        }
        if ("usoption".equalsIgnoreCase(stock.getMarket())) {
            optionAccountType = BaseAllOrderFragment.AccountType.US_OPTION;
        }
        // Passing the same date as both start and end limits the order list to that single day.
        AllOrderActivity.start(getContext(), AllOrderActivity.OrderType.ORDER, optionAccountType, stock.getId(), null, startDate, startDate);
    }

    /**
     * Shows up to two events as preview rows plus the total count; the click handler opens the
     * full list.
     */
    private void bindCompanyActs(String date, List<QuoteEventsResponse.EventBean> events) {
        if (companyActView == null) {
            return;
        }
        // An empty list returns before any visibility change; bindQuote only calls this with a
        // non-empty list.
        if (events.isEmpty()) {
            return;
        }
        companyActView.setVisibility(VISIBLE);

        // The second row is hidden when there is only one event, so a second event from an earlier
        // bind does not stay on screen.
        act2View.setVisibility(events.size() > 1 ? VISIBLE : GONE);

        QuoteEventsResponse.EventBean eventBean = events.get(0);
        String content = eventBean.getContent().getContext();
        // Event type 1 is titled and tinted as financing; every other type uses the dividend title
        // and color.
        String title = eventBean.getType() == 1 ? financeLabel : dividendLabel;
        act1View.setText(String.format("%1s:%2s", title, content));
        // A legend drawable is fetched and tinted for each row so that row's marker color matches
        // its event type.
        Drawable drawable = ResUtils.getAppDrawable(R.drawable.bg_legend_company_act);
        DrawableCompat.setTint(drawable, eventBean.getType() == 1 ?
                ResUtils.getAppColor(R.color.timesharingCostDashColor) : ResUtils.getAppColor(R.color.timesharingAvgLineColor));
        act1View.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        if (events.size() > 1) {
            eventBean = events.get(1);
            content = eventBean.getContent().getContext();
            title = eventBean.getType() == 1 ? financeLabel : dividendLabel;
            act2View.setText(String.format("%1s:%2s", title, content));
            drawable = ResUtils.getAppDrawable(R.drawable.bg_legend_company_act);
            DrawableCompat.setTint(drawable, eventBean.getType() == 1 ?
                    ResUtils.getAppColor(R.color.timesharingCostDashColor) : ResUtils.getAppColor(R.color.timesharingAvgLineColor));
            act2View.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        }

        // The count shows the full list size; for example, five events display two preview rows
        // and the count 5.
        actCountView.setText(String.valueOf(events.size()));

        companyActView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's list and date, so the dialog shows exactly the
                // events that were previewed.
                showCompanyActDialog(events, date, v);
            }
        });
    }

    /**
     * Lets a host send company-event output to views outside this layout; call it before binding,
     * because bindCompanyActs writes to whatever these fields hold at that time.
     */
    public void setActViews(View companyActView, TextView act1, TextView act2, TextView actCount) {
        this.companyActView = companyActView;
        act1View = act1;
        act2View = act2;
        actCountView = actCount;

    }

    /**
     * 更新行情数据
     */
    public void updateQuoteInfo(QuoteInfo quoteInfo) {
        // A null quote changes nothing; stock and quoteStock are only overwritten with non-null
        // values, so earlier values survive a quote lacking them, while priceBase is always
        // replaced.
        if (quoteInfo != null) {
            this.priceBase = quoteInfo.getPrice_base();
            if (quoteInfo.getStock() != null) {
                this.stock = quoteInfo.getStock();
            }
            Stock tempUnderlyingStock = StockQuoteDisplayKt.getOptionUnderlying(quoteInfo);
            if (tempUnderlyingStock != null) {
                this.quoteStock = tempUnderlyingStock;
            }
        }
    }

    /**
     * Dialog list of every event of one day; all rows share the same date string.
     */
    static class CompanyActAdapter extends RecyclerView.Adapter<CompanyActAdapter.CompanyActViewHolder> {
        private final Context context;
        private final List<QuoteEventsResponse.EventBean> events;
        private final String date;

        public CompanyActAdapter(Context context, List<QuoteEventsResponse.EventBean> events, String date) {
            this.context = context;
            this.events = events;
            this.date = date;
        }

        @NonNull
        @Override
        public CompanyActViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_company_act, parent, false);
            return new CompanyActViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CompanyActViewHolder holder, int position) {
            QuoteEventsResponse.EventBean eventBean = events.get(position);
            if (eventBean == null) {
                return;
            }
            // Type 1 rows are titled as financing, all others as dividend.
            holder.binding.titleText.setText(eventBean.getType() == 1 ? R.string.kline_act_finance : R.string.kline_act_dividend);
            String quarterType = eventBean.getContent().getQuarterType();
            // The quarter prefix appears only for financing events with a non-empty quarter type,
            // giving "((quarter)date)"; otherwise the text is "(date)".
            if (!TextUtils.isEmpty(quarterType) && eventBean.getType() == 1) {
                holder.binding.dateText.setText(String.format("((%s)%s)", quarterType, date));
            } else {
                holder.binding.dateText.setText(String.format("(%s)", date));
            }
            // Missing content or missing text is shown as an empty string.
            String content = eventBean.getContent() == null || eventBean.getContent().getContext() == null
                    ? "" : eventBean.getContent().getContext();
            holder.binding.contextText.setText(content);
        }

        static class CompanyActViewHolder extends RecyclerView.ViewHolder {
            private final ItemCompanyActBinding binding;

            public CompanyActViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = ItemCompanyActBinding.bind(itemView);
            }
        }
    }

    private void showCompanyActDialog(List<QuoteEventsResponse.EventBean> events, String date, View view) {
        // The cast requires the view to sit in an Activity context; the cancel text and the
        // message are set to empty strings, so the title, the list and the confirm button carry
        // the content.
        CommonDialog commonDialog = CommonDialog.with((Activity) getContext())
                .setTitle(ResUtils.getAppString(R.string.kline_company_act))
                .setAdapter(new CompanyActAdapter(getContext(), events, date))
                .setGravity(Gravity.CENTER)
                .setConfirmText(ResUtils.getAppString(R.string.confirm))
                .setCancelText("")
                .setMessage("")
                .build();
        Window window = commonDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width is 80% of the shorter screen side so the dialog fits in both orientations; for
        // example, a 1080×2340 screen gives 864 px.
        params.width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.8f);
        window.setAttributes(params);
        commonDialog.show();

    }
}
