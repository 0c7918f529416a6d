/*
 * Binds warrant quote rows into a list built on HVSRecyclerAdapter, using the
 * layout_inline_warrant_item row layout. The caller hands over one page of data with
 * setWarrantData. The row count comes from the total, while the page sits at a given offset.
 * getItem maps each row position back into the page through toDataIndex and yields null for rows
 * outside it. InlineWarrantViewHolder.bind2 then fills text and colour from the WarrantStock
 * getters, or resets every view to "--" when no item is loaded, and view type 1 gets a separate
 * tip row.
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

public class InlineWarrantAdapter extends HVSRecyclerAdapter<WarrantStock> {
    /**
     * Full number of rows in the list, which can be larger than the loaded page; rows beyond the
     * page bind as placeholders.
     */
    private int totalCount = 0;
    /**
     * Row position at which the first element of dataList is shown.
     */
    private int offset = 0;
    /**
     * Read at bind time: rows show the delay marker only while this is true.
     */
    private boolean showDelay = false;
    private boolean showTip = false;

    public InlineWarrantAdapter(Context context) {
        super(context, null, R.layout.layout_inline_warrant_item, R.id.scroll_layout);
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new InlineWarrantViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts from totalCount rather than the size of dataList, so a 20-item page at offset 40
        // with totalCount 200 still gives 200 rows; with showTip and at least 20 rows, one extra
        // row is added.
        return showTip && totalCount >= 20 ? totalCount + 1 : totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from 20 upward report type 1, which onCreateViewHolder turns into a tip row;
        // all others keep the base type.
        if (showTip && position >= 20) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Example: with offset 40, position 45 gives index 5, while position 30 gives -5, which
     * getItem rejects.
     */
    public int toDataIndex(int position) {
        return position - offset;
    }

    /**
     * Offset and total are stored before the list goes to setDataList, so any row count or index
     * mapping from that call on uses the new page.
     */
    public void setWarrantData(int offset, int totalCount, List<WarrantStock> dataList) {
        this.offset = offset;
        this.totalCount = totalCount;
        setDataList(dataList);
    }

    /**
     * Only changes the flag; rows already on screen keep their marker until they are bound again.
     */
    public void setShowDelay(boolean showDelay) {
        this.showDelay = showDelay;
    }

    /**
     * Holds the views of one row, looked up once in the constructor so each bind only sets text,
     * colour and visibility.
     */
    private class InlineWarrantViewHolder extends HVSRecyclerViewHolder {
        private TextView stockName;
        private TextView stockCode;

        private TextView nowPrice;
        private TextView roc;
        private TextView change;
        private TextView volume;
        private TextView amount;
        private TextView expiryDate;

        private TextView priceFloor;
        private TextView priceCeiling;
        private TextView toPriceFloor;
        private TextView toPriceCeiling;

        private View delayView;

        public InlineWarrantViewHolder(View itemView) {
            super(itemView);
            this.stockName = itemView.findViewById(R.id.stock_name_tv);
            this.stockCode = itemView.findViewById(R.id.stock_code_tv);

            this.nowPrice = itemView.findViewById(R.id.now_tv);
            this.roc = itemView.findViewById(R.id.roc_tv);
            this.change = itemView.findViewById(R.id.change_tv);
            this.volume = itemView.findViewById(R.id.volume_tv);
            this.amount = itemView.findViewById(R.id.amount_tv);
            this.expiryDate = itemView.findViewById(R.id.expiry_date_tv);

            this.priceFloor = itemView.findViewById(R.id.price_floor_tv);
            this.priceCeiling = itemView.findViewById(R.id.price_ceiling_tv);
            this.toPriceFloor = itemView.findViewById(R.id.to_price_floor_tv);
            this.toPriceCeiling = itemView.findViewById(R.id.to_price_ceiling_tv);

            this.delayView = itemView.findViewById(R.id.tv_delay);
        }

        @Override
        protected void bind2(int position, Object itemData) {
            super.bind2(position, itemData);
            // Looks the item up through the adapter's getItem with the row position, which applies
            // the offset, instead of using the itemData argument.
            WarrantStock warrantStock = InlineWarrantAdapter.this.getItem(position);
            if (warrantStock != null) {
                this.stockName.setText(warrantStock.name);
                this.stockCode.setText(warrantStock.code);
                this.nowPrice.setText(warrantStock.getNowPriceText());
                this.roc.setText(warrantStock.getRocText());
                this.change.setText(warrantStock.getChangeText());
                // Price, change and rate take the same colour from the stock, so the three always
                // agree.
                this.nowPrice.setTextColor(warrantStock.getPriceTextColor());
                this.change.setTextColor(warrantStock.getPriceTextColor());
                this.roc.setTextColor(warrantStock.getPriceTextColor());
                this.volume.setText(warrantStock.getVolumeText());
                this.amount.setText(warrantStock.getAmountText());
                this.expiryDate.setText(warrantStock.getExpiryDateText());

                this.priceFloor.setText(warrantStock.getPriceFloorText());
                this.priceCeiling.setText(warrantStock.getPriceCeilingText());
                this.toPriceFloor.setText(warrantStock.getToPriceFloorText());
                this.toPriceCeiling.setText(warrantStock.getToPriceCeilingText());
                // Both branches set visibility because holders are recycled and may still carry
                // the previous row's state.
                if (showDelay) {
                    this.delayView.setVisibility(View.VISIBLE);
                } else {
                    this.delayView.setVisibility(View.GONE);
                }
            } else {
                // No loaded item for this row: every view is reset, since a recycled holder would
                // otherwise still show the last stock; the colour is what QuoteFormatter gives for
                // a change of zero.
                int defaultColor = QuoteFormatter.getChangeColor(0D);
                this.stockName.setText("--");
                this.stockCode.setText("--");
                this.nowPrice.setText("--");
                this.change.setText("--");
                this.roc.setText("--");
                this.nowPrice.setTextColor(defaultColor);
                this.change.setTextColor(defaultColor);
                this.roc.setTextColor(defaultColor);
                this.volume.setText("--");
                this.amount.setText("--");
                this.expiryDate.setText("--");
                this.priceFloor.setText("--");
                this.priceCeiling.setText("--");
                this.toPriceFloor.setText("--");
                this.toPriceCeiling.setText("--");
                this.delayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for view type 1; it binds no data and shows only what its layout holds.
     */
    private class TipViewHolder extends HVSRecyclerViewHolder {
        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public HVSRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates item_bmp_tip against the parent without attaching it; every other type
        // is created by the base class.
        if (viewType == 1) {
            return new TipViewHolder(inflater.inflate(R.layout.item_bmp_tip, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public WarrantStock getItem(int position) {
        // Converts the row position first; null comes back when there is no list or the index
        // falls outside it, and bind2 draws "--" placeholders for that case.
        position = toDataIndex(position);
        if (dataList != null && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }
}
