/*
 * Shows a paged window of index or plate constituents in a RecyclerView. The backing list holds
 * only the quotes loaded so far, and offset maps adapter positions onto it, while total reserves
 * rows for quotes not loaded yet. getRowCount is the shared boundary: getItemCount,
 * getItemViewType and onBindView all treat a position at or past it as the single footer row.
 * setOffset and setTotal do not call notifyDataSetChanged, so callers must refresh after changing
 * them; the two footer setters refresh on their own.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * 成分股列表Adapter: a window of the index's or plate's constituents. The list holds total rows;
 * the quotes loaded so far fill rows offset to offset + size (view type 0), the others show dashes
 * (view type 1) until their page is loaded.
 */
public class IndexRandAdapter extends SimpleRecyclerAdapter<IndexRandAdapter.ViewHolder, QuoteInfo> {

    private final String market;
    /**
     * Adapter position of the first loaded quote; getItem subtracts it before reading the list.
     */
    private int offset;
    private int total;
    private boolean limitTipVisible;
    private boolean loadingVisible;

    public IndexRandAdapter(Context context, String market, List<QuoteInfo> quoteInfos) {
        super(context, quoteInfos);
        this.market = market;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** Shows a last row telling that the user's quote level limits the list. */
    public void setLimitTipVisible(boolean visible) {
        limitTipVisible = visible;
        notifyDataSetChanged();
    }

    /** Shows a last row while rows are being loaded. */
    public void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * The larger of total and the end of the loaded page, so a page reaching past total still
     * shows. Example: total 50, offset 40, 20 quotes loaded gives max(50, 60) = 60 rows.
     */
    private int getRowCount() {
        return Math.max(total, offset + super.getItemCount());
    }

    @Override
    public int getItemCount() {
        // At most one footer row. When both flags are set, onBindView shows the limit tip rather
        // than the loading text.
        return getRowCount() + (limitTipVisible || loadingVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 2 is the footer.
        if (position >= getRowCount()) {
            return 2;
        }
        // Type 0 when a loaded quote sits at this position, otherwise 1 for a placeholder row.
        return getItem(position) != null ? 0 : 1;
    }

    @Override
    public QuoteInfo getItem(int position) {
        // Turns an adapter position into a list index. With offset 40, position 45 reads list
        // element 5.
        return super.getItem(position - offset);
    }

    @Override
    protected ViewHolder onCreateView(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_constituent_stock, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        // The footer clears the other three columns because its holder may have been recycled from
        // a quote row.
        if (position >= getRowCount()) {
            holder.nameView.setText(limitTipVisible ? R.string.permission_msg : R.string.constituents_loading);
            holder.codeView.setText("");
            holder.priceView.setText("");
            holder.rocView.setText("");
            return;
        }
        QuoteInfo info = getItem(position);
        // Dashes mark a row whose page is not loaded yet, or a quote without its stock.
        if (info == null || info.stock == null) {
            holder.nameView.setText("--");
            holder.codeView.setText("--");
            holder.priceView.setText("--");
            holder.rocView.setText("--");
            return;
        }
        holder.nameView.setText(info.stock.getName());
        holder.codeView.setText(info.stock.getCode());
        // Price and change take their colour from QuoteFormatter, which judges each quote
        // separately.
        holder.priceView.setText(QuoteFormatter.getPriceText(info));
        holder.priceView.setTextColor(QuoteFormatter.getPriceColor(info));
        holder.rocView.setText(QuoteFormatter.getRocRateText(info));
        holder.rocView.setTextColor(QuoteFormatter.getRocColor(info));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView, codeView, priceView, rocView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.stock_name_tv);
            codeView = itemView.findViewById(R.id.stock_code_tv);
            priceView = itemView.findViewById(R.id.rank_now_tv);
            rocView = itemView.findViewById(R.id.rank_roc_tv);
        }
    }
}
