/*
 * The cells are the groups plus an add cell; checkedGroupIds holds the selection as decimal type
 * strings that callers read through getCheckedGroupIds. For a single stock, setGroups and setStock
 * recheck it from the watchlist manager, while for several stocks it starts empty and only taps
 * change it. Each tap toggles one id and redraws the whole grid, since in single-select mode
 * checking one group unchecks another.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.ItemOptionalStockGroupDialogBinding;
import com.yx.basic.common.SingleManager;
import com.yx.basic.optstock.StockGroup;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of groups to put stocks into, each with its stock count, and a last cell to add a
 * group. For one stock the groups that hold it start checked and any number can be checked; for
 * several stocks one group (or several with multiSelect) is picked. Checked groups are kept as
 * their types in decimal.
 */
public class OptStockGroupDialogAdapter extends RecyclerView.Adapter<OptStockGroupDialogAdapter.GroupViewHolder> {

    public interface OnAddGroupListener {
        void onAddGroup();
    }

    private final Context context;
    private final boolean multiSelect;
    private final boolean singleStock;
    private final OnAddGroupListener listener;
    private final List<StockGroup> groups = new ArrayList<>();
    private final List<String> checkedGroupIds = new ArrayList<>();
    /**
     * Replaced by setStock and setStocks; the multi-stock constructor and setStocks keep the
     * caller's list object itself.
     */
    private List<Stock> stocks = new ArrayList<>();

    public OptStockGroupDialogAdapter(Context context, Stock stock, OnAddGroupListener listener) {
        this.context = context;
        this.multiSelect = true;
        this.singleStock = true;
        this.listener = listener;
        // A null stock leaves the list empty, and checkStockGroups then leaves the selection as it
        // is.
        if (stock != null) {
            stocks.add(stock);
        }
    }

    public OptStockGroupDialogAdapter(Context context, List<Stock> stocks, boolean multiSelect, OnAddGroupListener listener) {
        this.context = context;
        this.multiSelect = multiSelect;
        this.singleStock = false;
        this.listener = listener;
        this.stocks = stocks;
    }

    public void setGroups(List<StockGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        // Rechecks before redrawing so the new groups show which ones already hold the stock; the
        // order matters because binding reads checkedGroupIds.
        checkStockGroups();
        notifyDataSetChanged();
    }

    public void setStock(Stock stock) {
        stocks = new ArrayList<>();
        stocks.add(stock);
        // Does nothing on a multi-stock adapter, whose selection setStock leaves untouched.
        checkStockGroups();
        notifyDataSetChanged();
    }

    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
        // Unlike setStock, leaves the checked groups as they are.
        notifyDataSetChanged();
    }

    /** The live list of checked group types. */
    public List<String> getCheckedGroupIds() {
        return checkedGroupIds;
    }

    /** For one stock, checks exactly the groups that hold it. */
    private void checkStockGroups() {
        if (!singleStock || stocks.isEmpty()) {
            return;
        }
        // Cleared first so a group that no longer holds the stock is unchecked; only the first
        // stock is looked up.
        checkedGroupIds.clear();
        for (StockGroup group : groups) {
            if (SingleManager.getOptStockManager().containsStockInGroup(group.getType(), stocks.get(0).getId())) {
                checkedGroupIds.add(String.valueOf(group.getType()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // No groups means no cells at all, not even the add cell; e.g. three groups give four
        // cells, with the add cell at position 3.
        return groups.isEmpty() ? 0 : groups.size() + 1;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(ItemOptionalStockGroupDialogBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        if (position == groups.size()) {
            holder.binding.name.setText(R.string.add_group);
            holder.binding.count.setVisibility(View.GONE);
            // Holders are reused, so the add cell resets the selection and hides the count that a
            // group cell may have left set.
            holder.binding.container.setSelected(false);
            holder.binding.container.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddGroup();
                }
            });
            return;
        }
        StockGroup group = groups.get(position);
        String id = String.valueOf(group.getType());
        holder.binding.name.setText(group.getName());
        // Shown again because a reused holder may come from the add cell.
        holder.binding.count.setVisibility(View.VISIBLE);
        holder.binding.count.setText(String.valueOf(SingleManager.getOptStockManager().getGroupFlag(group.getType())));
        holder.binding.container.setSelected(checkedGroupIds.contains(id));
        holder.binding.container.setOnClickListener(v -> {
            if (checkedGroupIds.contains(id)) {
                checkedGroupIds.remove(id);
            } else {
                // In single-select mode at most one id stays checked; tapping the checked one
                // unchecks it, leaving none.
                if (!multiSelect) {
                    checkedGroupIds.clear();
                }
                checkedGroupIds.add(id);
            }
            notifyDataSetChanged();
        });
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final ItemOptionalStockGroupDialogBinding binding;

        GroupViewHolder(ItemOptionalStockGroupDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
