/*
 * Shows a list of HoldInfo holdings in a horizontally scrollable RecyclerView, one row per
 * holding, with a tap-to-expand action bar and an option to mask values. The caller's list is kept
 * by reference and copied into the inherited dataList by reloadData, which runs in the constructor
 * and must run again after that list changes. Each row's StockHolder formats prices, profits and
 * labels in bindData. Tapping a row toggles selectedPosition and rebinds the affected rows, so at
 * most one action bar is open. Action-bar taps are throttled and passed to ActionListener with the
 * row's item and a numeric action code, while setMasked rebinds all rows to hide or restore the
 * values.
 */
package com.fentalor.stock.module.trade.hold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.trade.api.response.HoldInfo;
import com.fentalor.stock.module.trade.hold.view.TextColorHelper;
import com.fentalor.stock.module.trade.helper.DecimalFormatUtil;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HoldRecordAdapter extends HVSRecyclerAdapter{
    /**
     * Caller-owned list kept by reference; rows reflect its changes only after reloadData copies
     * it into dataList.
     */
    private List<HoldInfo> holdInfos;
    private Context context;
    /**
     * May stay null; every action handler checks for null before calling it.
     */
    private ActionListener listener;
    private LayoutInflater layoutInflater;
    // Position of the row whose action bar is expanded, -1 if none
    private int selectedPosition = -1;

    /**
     * Counts the caller's list, not dataList, and returns 0 when that list is null; the two counts
     * match only right after reloadData.
     */
    public int getHoldCount() {
        return holdInfos==null ? 0 : holdInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items are type 1 because reloadData fills dataList only from holdInfos; createViewHolder
        // ignores the type and always builds a StockHolder.
        if (dataList.get(position) instanceof HoldInfo) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HVSRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull HVSRecyclerViewHolder holder, int position) {
        // The superclass bind runs first, then the row fields are filled; the cast relies on
        // dataList holding only HoldInfo items.
        super.onBindViewHolder(holder, position);
        if (holder instanceof StockHolder) {
            StockHolder stockHolder = (StockHolder) holder;
            Object object = dataList.get(position);
            stockHolder.bindData((HoldInfo) object);
        }

    }

    /**
     * holdInfos must be non-null, since reloadData passes it to addAll. The superclass starts with
     * an empty list that reloadData then fills and refreshes.
     */
    public HoldRecordAdapter(Context context, List<HoldInfo> holdInfos) {
        super(context,new ArrayList<>(),R.layout.hold_trade_item,R.id.scroll_layout);
        this.context = context;
        this.holdInfos = holdInfos;
        layoutInflater = LayoutInflater.from(context);
        reloadData();
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View childView, int viewType) {
        return new StockHolder(childView);
    }

    /**
     * Row holder that finds its views once, wires the action-bar buttons once, and refills every
     * field on each bind because holders are recycled across rows.
     */
    public class StockHolder extends HVSRecyclerViewHolder {
        public TextView nameView,codeView,nowPriceView,holdProfitView;
        public TextView holdProfitRateView,costPriceView,marketValueView,amountView;
        public TextView labelView;
        public TextView todayProfitView;
        public TextView todayProfitPercentView;
        public TextView quoteView;
        public TextView buyView;
        public TextView sellView;
        public TextView smartOrderView;
        public TextView shareView;
        public TextView warrantView;
        public View container;
        public View opLayout;

        public StockHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.tv_name);
            codeView = itemView.findViewById(R.id.tv_code);
            holdProfitView = itemView.findViewById(R.id.tv_hold_profit_v);
            holdProfitRateView = itemView.findViewById(R.id.tv_hold_profit_rate);
            nowPriceView = itemView.findViewById(R.id.tv_now);
            costPriceView = itemView.findViewById(R.id.tv_buy);
            marketValueView = itemView.findViewById(R.id.tv_market_valut);
            amountView = itemView.findViewById(R.id.tv_amount);
            labelView = itemView.findViewById(R.id.tv_label);

            opLayout = itemView.findViewById(R.id.layout_op);

            quoteView = itemView.findViewById(R.id.layout_quote);
            todayProfitView = itemView.findViewById(R.id.tv_profit);
            todayProfitPercentView = itemView.findViewById(R.id.tv_profit_percent);

            // Each action-bar button gets its label and a 20dp top icon once per holder, as
            // neither changes from row to row.
            quoteView.setText(R.string.quotes);
            ResUtils.setTopDrawable(BaseApplication.getInstance(), quoteView, R.drawable.quote, WindowUtils.dpToPx(20), WindowUtils.dpToPx(20));
            buyView = itemView.findViewById(R.id.layout_trade_buy);
            buyView.setText(R.string.buy);
            ResUtils.setTopDrawable(BaseApplication.getInstance(), buyView, R.drawable.ic_buy, WindowUtils.dpToPx(20), WindowUtils.dpToPx(20));
            sellView = itemView.findViewById(R.id.layout_trade_sell);
            // Sell stays visible, but the smart-order button made visible a few lines below is
            // hidden again by every bindData call.
            sellView.setVisibility(View.VISIBLE);
            sellView.setText(R.string.sale);
            ResUtils.setTopDrawable(BaseApplication.getInstance(), sellView, R.drawable.ic_sell, WindowUtils.dpToPx(20), WindowUtils.dpToPx(20));

            smartOrderView = itemView.findViewById(R.id.layout_smart_order);
            smartOrderView.setVisibility(View.VISIBLE);
            smartOrderView.setText(R.string.smart_trade2);
            ResUtils.setTopDrawable(BaseApplication.getInstance(), smartOrderView, R.drawable.icon_op_smart_order, WindowUtils.dpToPx(20), WindowUtils.dpToPx(20));

            warrantView = itemView.findViewById(R.id.layout_warrant);
            warrantView.setText(R.string.warrant);
            ResUtils.setTopDrawable(BaseApplication.getInstance(), warrantView, R.drawable.icon_op_warrant, WindowUtils.dpToPx(20), WindowUtils.dpToPx(20));

            shareView = itemView.findViewById(R.id.layout_share);
            shareView.setText(R.string.share_record);
            ResUtils.setTopDrawable(BaseApplication.getInstance(), shareView, R.drawable.ic_share_hold, WindowUtils.dpToPx(20), WindowUtils.dpToPx(20));

            // Tapping the row body toggles its action bar, while the action buttons below report
            // to the listener instead.
            container.setOnClickListener(v -> onItemClick(itemView,v));
            // Action buttons ignore repeated taps within one second
            com.jakewharton.rxbinding4.view.RxView.clicks(quoteView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onQuoteClick);

            com.jakewharton.rxbinding4.view.RxView.clicks(buyView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onBuyClick);

            com.jakewharton.rxbinding4.view.RxView.clicks(sellView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onSellClick);

            com.jakewharton.rxbinding4.view.RxView.clicks(smartOrderView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onSmartOrderClick);

            com.jakewharton.rxbinding4.view.RxView.clicks(warrantView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onWarrantClick);
            com.jakewharton.rxbinding4.view.RxView.clicks(shareView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onShareClick);
        }

        /**
         * Each button handler reads the adapter position at tap time. It skips the call when there
         * is no listener or when the position falls outside dataList, for example -1 while the row
         * is being removed.
         */
        private void onBuyClick(Unit unit) throws Throwable {
            int holder = getAdapterPosition();
            if (listener != null && holder >= 0 && holder < HoldRecordAdapter.this.dataList.size()) {
                Object data = HoldRecordAdapter.this.dataList.get(holder);
                listener.onClick(data, 1);
            }
        }

        private void onSmartOrderClick(Unit unit) throws Throwable {
            int holder = getAdapterPosition();
            if (listener != null && holder >= 0 && holder < HoldRecordAdapter.this.dataList.size()) {
                Object data = HoldRecordAdapter.this.dataList.get(holder);
                listener.onClick(data, 3);
            }
        }

        /**
         * Toggles the expanded row. Tapping the expanded row sets selectedPosition to -1, and
         * tapping another row moves it there. Example: with row 2 expanded, a tap on row 5 sets
         * selectedPosition to 5, rows 2 and 5 are rebound, and bindData shows the bar only on row
         * 5.
         */
        private void onItemClick(View rowView, View v) {
            int holder = getAdapterPosition();
            // An out-of-range position, such as a row in the middle of removal, leaves the
            // selection unchanged and only requests a rebind.
            if (holder < 0 || holder >= HoldRecordAdapter.this.dataList.size()) {
                notifyItemChanged(holder);
                return;
            }
            int oldSelectedPosition = selectedPosition;
            selectedPosition = (selectedPosition == holder) ? -1 : holder;
            if (selectedPosition != -1) {
                int[] bounds = WindowUtils.getViewBounds(rowView);
                if (oldSelectedPosition == -1 || oldSelectedPosition > selectedPosition) {
                    bounds[3] += WindowUtils.dpToPx(60);
                }
                // Collapse the previously expanded row
                notifyItemChanged(oldSelectedPosition);
            }
            // The tapped row is always rebound, so collapsing it (selectedPosition now -1) hides
            // its bar.
            notifyItemChanged(holder);
        }

        private void onShareClick(Unit unit) throws Throwable {
            int holder = getAdapterPosition();
            if (listener != null && holder >= 0 && holder < HoldRecordAdapter.this.dataList.size()) {
                Object data = HoldRecordAdapter.this.dataList.get(holder);
                listener.onClick(data, 5);
            }
        }

        private void onWarrantClick(Unit unit) throws Throwable {
            int holder = getAdapterPosition();
            if (listener != null && holder >= 0 && holder < HoldRecordAdapter.this.dataList.size()) {
                Object data = HoldRecordAdapter.this.dataList.get(holder);
                listener.onClick(data, 4);
            }
        }

        private void onQuoteClick(Unit unit) throws Throwable {
            int holder = getAdapterPosition();
            if (listener != null && holder >= 0 && holder < HoldRecordAdapter.this.dataList.size()) {
                Object data = HoldRecordAdapter.this.dataList.get(holder);
                listener.onClick(data, 0);
            }
        }

        private void onSellClick(Unit unit) throws Throwable {
            int holder = getAdapterPosition();
            if (listener != null && holder >= 0 && holder < HoldRecordAdapter.this.dataList.size()) {
                Object data = HoldRecordAdapter.this.dataList.get(holder);
                listener.onClick(data, 2);
            }
        }

        /**
         * Fills every field from data and applies masking last, so the asterisks overwrite the
         * formatted text. Visibilities are set explicitly on each bind because holders are reused
         * across rows and mask states.
         */
        public void bindData(HoldInfo data) {
            nameView.setText(data.getSymbolName());
            // The code reads symbol plus upper-cased market, e.g. symbol 00700 with market hk
            // shows 00700.HK; getStockMarket must be non-null.
            codeView.setText(data.getSymbol() + "" + "." + data.getStockMarket().toUpperCase());

            // Colour is set only for a non-null balance, so a null keeps whatever colour this
            // holder had from its previous bind.
            if (data.getHoldingBalance()!=null) {
                StockUtils.setPriceTextColor(data.getHoldingBalance(),holdProfitView);
            }
            holdProfitView.setText(CommonUtils.formatSigned(2,
                    String.valueOf(data.getHoldingBalance()), true));


            if (data.getHoldingBalancePercent()!=null) {
                // The percent arrives as a fraction, so 0.1234 is multiplied to 12.34 and shown
                // with a sign, two decimals and a trailing %.
                holdProfitRateView.setText(CommonUtils.formatWithSign(2, data.getHoldingBalancePercent().doubleValue() * 100) + "%");
                StockUtils.setPriceTextColor(data.getHoldingBalancePercent(),holdProfitRateView);
            } else {
                holdProfitRateView.setText("--");
                // A missing percent is coloured as a zero change.
                holdProfitRateView.setTextColor(StockUtils.getPriceColorForApp((double) 0));
            }
            // A null or zero latest price shows --; otherwise it shows three decimals, grouped and
            // rounded half-up.
            if (data.getLatestPrice() !=null && data.getLatestPrice().doubleValue() !=0) {
                nowPriceView.setText(DecimalFormatUtil.formatGroupedHalfUp(data.getLatestPrice(),3));
            }else {
                nowPriceView.setText("--");
            }

            // Cost price shows four decimals even when it is zero; only null gives --.
            if (data.getCostPrice()!=null){
                costPriceView.setText(DecimalFormatUtil.formatGroupedFourDecimals(data.getCostPrice()));
            } else {
                costPriceView.setText("--");
            }

            // A zero market value is treated like null and shows --.
            if (data.getMarketValue() !=null && data.getMarketValue().doubleValue() !=0) {
                marketValueView.setText(CommonUtils.formatSigned(2, String.valueOf(data.getMarketValue()), false));
            }else {
                marketValueView.setText("--");
            }
            amountView.setText(CommonUtils.formatNullable(0,data.getCurrentAmount(), "--"));
            // Action bar is shown only for the expanded row and only when values are visible
            opLayout.setVisibility((getBindingAdapterPosition() == selectedPosition && !masked) ? View.VISIBLE : View.GONE);
            // These three buttons are hidden on every bind, so only quote, buy and sell remain in
            // the bar.
            warrantView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            smartOrderView.setVisibility(View.GONE);

            // US options let the name wrap to two lines and hide the code. Other markets restore
            // one line and show the code, since the holder may have shown an option before.
            if ("usoption".equalsIgnoreCase(data.getMarket())) {
                nameView.setMaxLines(2);
                codeView.setVisibility(View.GONE);
            } else {
                nameView.setMaxLines(1);
                codeView.setVisibility(View.VISIBLE);
            }

            if (data.getTodayProfitLocal() != null) {
                // Only a positive value gets an explicit +, and zero shows no sign.
                double profitValue = data.getTodayProfitLocal() == null ? 0 : data.getTodayProfitLocal();
                String profitStr = (profitValue > 0 ? "+" : "") + CommonUtils.formatGrouped(2, profitValue);
                todayProfitView.setText(profitStr);
                todayProfitView.setTextColor(QuoteFormatter.getChangeColor(profitValue));
            } else {
                todayProfitView.setText("--");
                TextColorHelper.setNeutralColor(todayProfitView);
            }

            // Today's percent is used as given, not multiplied by 100 like the holding percent
            // above.
            if (data.getTodayProfitPercentLocal() != null) {
                double percentValue = data.getTodayProfitPercentLocal() == null ? 0 : data.getTodayProfitPercentLocal();
                String percentStr = (percentValue > 0 ? "+" : "") + CommonUtils.formatGrouped(2, percentValue) + "%";
                todayProfitPercentView.setText(percentStr);
                todayProfitPercentView.setTextColor(QuoteFormatter.getChangeColor(percentValue));
            } else {
                todayProfitPercentView.setText("--");
                TextColorHelper.setNeutralColor(todayProfitPercentView);
            }
            // Label order: US options never show a label. A quote level of 0 shows the delay label
            // before pre- or post-market is checked. Otherwise pre-market wins over post-market
            // when both flags are set.
            if ("usoption".equalsIgnoreCase(data.getMarket())) {
                labelView.setVisibility(View.GONE);
            } else if (data.getQuoteLevelLocal() == 0) {
                labelView.setText(ResUtils.getAppString(R.string.delay));
                labelView.setVisibility(View.VISIBLE);
            } else if (data.isBefore() || data.isAfter()) {
                int resId = data.isBefore() ? R.string.before_plate : R.string.after_plate;
                labelView.setText(ResUtils.getAppString(resId));
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }

            // Hide sensitive values when masked
            if (masked) {
                // Masking runs after formatting so the asterisks replace the text; secondary
                // fields are hidden rather than masked.
                nameView.setText("***");
                marketValueView.setText("***");
                nowPriceView.setText("***");
                holdProfitView.setText("***");
                todayProfitView.setText("***");
                codeView.setVisibility(View.GONE);
                amountView.setVisibility(View.GONE);
                costPriceView.setVisibility(View.GONE);
                holdProfitRateView.setVisibility(View.GONE);
                todayProfitPercentView.setVisibility(View.GONE);
                TextColorHelper.setNeutralColor(nameView);
                TextColorHelper.setNeutralColor(marketValueView);
                TextColorHelper.setNeutralColor(nowPriceView);
                TextColorHelper.setNeutralColor(holdProfitView);
            } else {
                // This branch resets the colours and visibilities that a masked bind may have left
                // on this reused holder. The profit views keep whatever colour the earlier steps
                // gave them.
                nameView.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
                marketValueView.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
                nowPriceView.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
                codeView.setVisibility("usoption".equalsIgnoreCase(data.getMarket()) ? View.GONE : View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
                costPriceView.setVisibility(View.VISIBLE);
                holdProfitRateView.setVisibility(View.VISIBLE);
                todayProfitPercentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the tapped row's item and an action code: 0 quote, 1 buy, 2 sell, 3 smart order, 4
     * warrant, 5 share.
     */
    public interface ActionListener {
        void onClick(Object data, int type);
    }

    /**
     * Replaces dataList with the current contents of holdInfos and redraws all rows.
     * selectedPosition is not reset, so the same index stays expanded after a reload.
     */
    public void reloadData() {
        dataList.clear();
        dataList.addAll(holdInfos);
        notifyDataSetChanged();
    }
    // When true, holding values are shown as "***"
    private boolean masked = false;

    /**
     * Rebinds every row so bindData applies or lifts masking. The action bar is hidden while
     * masked, but the expanded index is kept for when masking ends.
     */
    public void setMasked(boolean masked) {
        this.masked = masked;
        notifyDataSetChanged();
    }
}
