/*
 * Lists stocks from a PhotoToStockResponse with a check icon per row. Each row's checked state is
 * kept in the bean's own mChecked field, not in the adapter. A tap on the icon flips that flag,
 * rebinds the row and runs the onCheckChanged callback, so the caller can read getCheckedItems at
 * that moment. setAllChecked and setItems change state in bulk and redraw every row.
 */
package com.fentalor.stock.module.quote.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.yx.basic.model.http.api.user.response.PhotoToStockResponse;

import java.util.ArrayList;
import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.Holder> {

    private List<PhotoToStockResponse.ArrListBean> items;

    private LayoutInflater inflater;
    private Context context;
    private Runnable onCheckChanged;

    public StockAdapter(ArrayList<PhotoToStockResponse.ArrListBean> stocks, Context context, Runnable onCheckChanged) {
        // The caller's list is stored by reference, so mChecked changes made here show on the same
        // bean objects the caller holds.
        items = stocks;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onCheckChanged = onCheckChanged;
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows, but setAllChecked and getCheckedItems loop over items
        // directly and need a non-null list.
        return items == null ? 0 : items.size();
    }

    public void setAllChecked(boolean checked) {
        for (PhotoToStockResponse.ArrListBean item : items) {
            item.mChecked = checked;
        }
        notifyDataSetChanged();
    }

    @Override
    public @NonNull
    Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_photo_to_stock, parent, false));
    }

    public void setItems(List<PhotoToStockResponse.ArrListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.nameText.setText(items.get(position).stock_name);
        // Shown as symbol.market, so symbol "ABC" with market "us" gives "ABC.us". The market is
        // not upper-cased here.
        holder.codeText.setText(String.format("%s.%s", items.get(position).symbol, items.get(position).market));
        // Set on every bind, because holders are reused across positions and would otherwise show
        // another row's state.
        holder.checkIcon.setSelected(items.get(position).mChecked);
        holder.checkIcon.setOnClickListener(v -> {
            items.get(position).mChecked = !items.get(position).mChecked;
            notifyItemChanged(position);
            // The callback is optional; a null Runnable just skips the notice.
            if (onCheckChanged != null) {
                onCheckChanged.run();
            }
        });
    }

    /**
     * Builds a new list, in adapter order, of only the items whose flag is true. It is empty when
     * nothing is checked.
     */
    public ArrayList<PhotoToStockResponse.ArrListBean> getCheckedItems() {
        ArrayList<PhotoToStockResponse.ArrListBean> result = new ArrayList<>();
        for (PhotoToStockResponse.ArrListBean item : items) {
            if (item.mChecked) {
                result.add(item);
            }
        }
        return result;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView codeText;
        public ImageView checkIcon;
        public View divider;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_stock_name);
            codeText = itemView.findViewById(R.id.tv_stock_id);
            checkIcon = itemView.findViewById(R.id.iv_check);
            divider = itemView.findViewById(R.id.v_divider);
        }
    }
}
