/*
 * Binds full warrant quote rows, using the layout_stocks_rotation_item layout, into a list built
 * on HVSRecyclerAdapter. Besides price, change and rate, each row carries score, premium,
 * outstanding ratio, leverage, conversion ratio, exercise price, moneyness, implied volatility,
 * effective leverage and call price figures. Data arrives one page at a time through
 * setWarrantData, and totalCount sets the row count. getItem shifts each row position by the page
 * offset and returns null outside the page. WarrantViewHolder.bind2 draws either the stock's
 * formatted values or a full set of "--" placeholders, and a view type of 1 gets a separate tip
 * row.
 */
package com.fentalor.stock.module.quote.warrant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantStock;
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;

import java.util.List;

public class WarrantAdapter extends HVSRecyclerAdapter<WarrantStock> {
    /**
     * Number of rows the list reports, independent of how many items are loaded; unloaded rows
     * show placeholders.
     */
    private int totalCount = 0;
    /**
     * Row position of the first loaded item; subtracted from positions in toDataIndex.
     */
    private int offset = 0;
    /**
     * Checked whenever a row binds, to show or hide the delay marker.
     */
    private boolean showDelay = false;
    private boolean showTip = false;
    private boolean compact = false;

    public WarrantAdapter(Context context, boolean compact) {
        super(context, null, R.layout.layout_stocks_rotation_item, R.id.scroll_layout);
        this.compact = compact;
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new WarrantViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Row count follows totalCount, e.g. totalCount 150 with 30 loaded items still yields 150
        // rows; showTip with 20 or more rows adds one.
        return showTip && totalCount >= 20 ? totalCount + 1 : totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        // From position 20 on, showTip yields type 1, the tip row built in onCreateViewHolder;
        // below that the base type is kept.
        if (showTip && position >= 20) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Example: offset 60 maps row 61 to index 1 and row 10 to -50, an index getItem treats as
     * missing.
     */
    public int toDataIndex(int position) {
        return position - offset;
    }

    /**
     * The offset and total are assigned before setDataList receives the list, so the new page's
     * mapping is in place for every row count or lookup made from then on.
     */
    public void setWarrantData(int offset, int totalCount, List<WarrantStock> dataList) {
        this.offset = offset;
        this.totalCount = totalCount;
        setDataList(dataList);
    }

    public void setShowDelay(boolean showDelay) {
        // Only the flag changes; rows on screen pick it up when next bound.
        this.showDelay = showDelay;
    }

    /**
     * Finds every column view once when the holder is created, so a bind only writes text, colours
     * and visibility.
     */
    private class WarrantViewHolder extends HVSRecyclerViewHolder {
        private TextView stockName;
        private TextView stockCode;

        private TextView nowPrice;
        private TextView roc;
        private TextView change;
        private TextView itemScore;
        private TextView volume;
        private TextView amount;
        private TextView expiryDate;
        private TextView premium;
        private TextView outstandingRatio;
        private TextView leverageRatio;
        private TextView conversionRatio;
        private TextView exercisePrice;

        private TextView moneyness;
        private TextView impliedVolatility;
        private TextView effectiveLeverage;
        private TextView callPrice;
        private TextView toCallPrice;


        private View delayView;

        public WarrantViewHolder(View itemView) {
            super(itemView);
            this.stockName = itemView.findViewById(R.id.stock_name_tv);
            this.stockCode = itemView.findViewById(R.id.stock_code_tv);

            this.nowPrice = itemView.findViewById(R.id.now_tv);
            this.roc = itemView.findViewById(R.id.roc_tv);
            this.itemScore = itemView.findViewById(R.id.item_score_tv);
            this.change = itemView.findViewById(R.id.change_tv);
            this.volume = itemView.findViewById(R.id.volume_tv);
            this.amount = itemView.findViewById(R.id.amount_tv);
            this.expiryDate = itemView.findViewById(R.id.expiry_date_tv);
            this.premium = itemView.findViewById(R.id.premium_tv);
            // The outstanding ratio is shown in the view with id street_currency_tv; field name
            // and id differ.
            this.outstandingRatio = itemView.findViewById(R.id.street_currency_tv);
            this.leverageRatio = itemView.findViewById(R.id.leverage_ratio_tv);
            this.conversionRatio = itemView.findViewById(R.id.conversion_ratio_tv);
            this.exercisePrice = itemView.findViewById(R.id.exercise_price_tv);

            this.moneyness = itemView.findViewById(R.id.moneyness_tv);
            this.impliedVolatility = itemView.findViewById(R.id.implied_volatility_tv);
            this.effectiveLeverage = itemView.findViewById(R.id.effective_leverage_tv);
            this.callPrice = itemView.findViewById(R.id.call_price_tv);
            this.toCallPrice = itemView.findViewById(R.id.to_call_price_tv);

            this.delayView = itemView.findViewById(R.id.tv_delay);

        }

        @Override
        protected void bind2(int position, Object itemData) {
            super.bind2(position, itemData);
            // Item comes from the adapter's getItem with the row position, so the page offset
            // applies, not from the itemData argument.
            WarrantStock warrantStock = WarrantAdapter.this.getItem(position);
            if (warrantStock != null) {
                this.stockName.setText(warrantStock.name);
                this.stockCode.setText(warrantStock.code);
                this.nowPrice.setText(warrantStock.getNowPriceText());
                this.roc.setText(warrantStock.getRocText());
                this.change.setText(warrantStock.getChangeText());
                // One colour from the stock is used for price, change and rate, keeping them
                // consistent.
                this.nowPrice.setTextColor(warrantStock.getPriceTextColor());
                this.change.setTextColor(warrantStock.getPriceTextColor());
                this.roc.setTextColor(warrantStock.getPriceTextColor());
                // The score is turned into text with String.valueOf rather than a formatting
                // getter, so it shows in the value's plain string form.
                this.itemScore.setText(String.valueOf(warrantStock.score));
                this.volume.setText(warrantStock.getVolumeText());
                this.amount.setText(warrantStock.getAmountText());
                this.expiryDate.setText(warrantStock.getExpiryDateText());
                this.premium.setText(warrantStock.getPremiumText());
                this.outstandingRatio.setText(warrantStock.getOutstandingRatioText());
                this.leverageRatio.setText(warrantStock.getLeverageRatioText());
                this.conversionRatio.setText(warrantStock.getConversionRatioText());
                this.exercisePrice.setText(warrantStock.getExercisePriceText());

                this.moneyness.setText(warrantStock.getMoneynessText());
                this.impliedVolatility.setText(warrantStock.getImpliedVolatilityText());
                this.effectiveLeverage.setText(warrantStock.getEffectiveLeverageText());

                this.callPrice.setText(warrantStock.getCallPriceText());
                this.toCallPrice.setText(warrantStock.getToCallPriceText());

                // Visibility is set in both branches because a recycled holder may carry the last
                // row's marker.
                if (showDelay) {
                    this.delayView.setVisibility(View.VISIBLE);
                } else {
                    this.delayView.setVisibility(View.GONE);
                }
            } else {
                // Placeholder branch for rows without a loaded item: each view, score included, is
                // reset so nothing from a recycled row remains, and the colour is QuoteFormatter's
                // colour for zero change.
                int defaultColor = QuoteFormatter.getChangeColor(0D);
                this.stockName.setText("--");
                this.stockCode.setText("--");
                this.nowPrice.setText("--");
                this.change.setText("--");
                this.roc.setText("--");
                this.nowPrice.setTextColor(defaultColor);
                this.change.setTextColor(defaultColor);
                this.roc.setTextColor(defaultColor);
                this.itemScore.setText("--");
                this.volume.setText("--");
                this.amount.setText("--");
                this.expiryDate.setText("--");
                this.premium.setText("--");
                this.outstandingRatio.setText("--");
                this.leverageRatio.setText("--");
                this.conversionRatio.setText("--");
                this.exercisePrice.setText("--");

                this.moneyness.setText("--");
                this.impliedVolatility.setText("--");
                this.effectiveLeverage.setText("--");

                this.callPrice.setText("--");
                this.toCallPrice.setText("--");
                this.delayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the type 1 tip row; it has no bind logic, so it shows the inflated layout as is.
     */
    private class TipViewHolder extends HVSRecyclerViewHolder {
        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public HVSRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates item_bmp_tip with the parent for layout but unattached; any other type
        // goes to the base class.
        if (viewType == 1) {
            return new TipViewHolder(inflater.inflate(R.layout.item_bmp_tip, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public WarrantStock getItem(int position) {
        // The position is shifted by the offset first; with no list or an index outside it the
        // result is null, which bind2 renders as "--".
        position = toDataIndex(position);
        if (dataList != null && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }
}
