/*
 * Shows a hot-plate rank in a RecyclerView as a window of loaded rows inside a longer rank.
 * updateData supplies the window's start position, the rank length and the loaded items, and
 * getItem maps a list position back into that window. onBindViewHolder fills each row from the
 * item's QuoteInfo and wires two taps: one on the whole row and one on the leading-stock text.
 * Rows outside the window show dashes but still react to a row tap.
 */
package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.bean.market.QuoteHolderItem;
import com.fentalor.stock.databinding.HotPlateListItemBinding;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.RelativeStockData;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the hot-plate rank: each plate's name, its change ratio and its leading stock. The
 * rank has total rows, of which those from firstIndex on are loaded. A tap hands the row to the
 * listener.
 */
public class HotPlateAdapter extends RecyclerView.Adapter<HotPlateAdapter.PlateHolder> {

    /**
     * onStockClick fires for a tap anywhere on the row and gets the plate item, which is null for
     * rows outside the loaded window; onSectorClick fires only for the lead-stock text.
     */
    public interface OnHotPlateClickListener {
        void onStockClick(QuoteHolderItem item, int position);

        /** A tap on the plate's leading stock. */
        void onSectorClick(RelativeStockData item, int position);
    }

    private final Context context;
    private final OnHotPlateClickListener listener;
    /**
     * Starts empty, so before the first updateData the list has no rows (max(0, 0 + 0) = 0).
     */
    private List<QuoteHolderItem> items = new ArrayList<>();
    private int firstIndex;
    private int total;

    public HotPlateAdapter(Context context, OnHotPlateClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list must not be null, because getItem and getItemCount read its size.
     */
    public void updateData(int firstIndex, int total, List<QuoteHolderItem> items) {
        this.firstIndex = firstIndex;
        this.total = total;
        this.items = items;
        // The whole window can shift and the count can change, so every row is rebound.
        notifyDataSetChanged();
    }

    private QuoteHolderItem getItem(int position) {
        // Turns a rank position into an index in the loaded list: with firstIndex 20, position 25
        // reads items.get(5), and position 15 gives null.
        int index = position - firstIndex;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // Covers the whole rank even when only part is loaded: firstIndex 20, 10 items and total
        // 50 give 50 rows; if total is still 0, the count falls back to 30.
        return Math.max(total, firstIndex + items.size());
    }

    @NonNull
    @Override
    public PlateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlateHolder(HotPlateListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlateHolder holder, int position) {
        QuoteHolderItem item = getItem(position);
        QuoteInfo info = item == null ? null : item.getQuoteInfo();
        holder.row.plateNameTv.setText(info == null || info.getStock() == null ? "--" : info.getStock().getName());
        holder.row.rocTv.setText(info == null ? "--" : QuoteFormatter.getRocText(info));
        holder.row.rocTv.setTextColor(QuoteFormatter.getRocColor(info));
        holder.row.leadStockTv.setText(info == null ? "--" : QuoteFormatter.getStockNameText(QuoteFormatter.getQuoteDetail(info)));
        // The listener is set on every bind, so a recycled holder reports the item and position of
        // its current row.
        holder.itemView.setOnClickListener(v -> listener.onStockClick(item, position));
        RelativeStockData lead = info == null ? null : QuoteFormatter.getQuoteDetail(info);
        // With no lead stock the listener is cleared, so a recycled holder does not keep the
        // previous row's lead-stock tap.
        holder.row.leadStockTv.setOnClickListener(lead == null ? null : v -> listener.onSectorClick(lead, position));
    }

    static class PlateHolder extends RecyclerView.ViewHolder {
        final HotPlateListItemBinding row;

        PlateHolder(HotPlateListItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
