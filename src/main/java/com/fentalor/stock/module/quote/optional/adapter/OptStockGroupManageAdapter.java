/*
 * Rows come from the caller's list, and each row's stable id is its group type, so types must be
 * unique within the list. The drag library asks onCheckCanStartDrag whether a touch may start a
 * drag and calls onMoveItem as the row passes others, which reorders the list itself; nothing is
 * saved here when a drag ends, so the caller reads the new order from its list. Rename and delete
 * are handed to the listener with the row's current position.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.databinding.OptionalStockGroupManageItemBinding;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.yx.basic.optstock.StockGroup;

import java.util.List;

/**
 * The groups of the watchlist in their order, to be dragged by their handle. Custom groups (type
 * 11 and above) can also be renamed and deleted; the built-in ones cannot. Moves change the list
 * passed in.
 */
public class OptStockGroupManageAdapter extends RecyclerView.Adapter<OptStockGroupManageAdapter.GroupViewHolder>
        implements DraggableItemAdapter<OptStockGroupManageAdapter.GroupViewHolder> {

    public interface GroupManageListener {
        void onRename(int position);

        void onDelete(int position);
    }

    private final Context context;
    private final List<StockGroup> groups;
    private final GroupManageListener listener;

    public OptStockGroupManageAdapter(Context context, List<StockGroup> groups, GroupManageListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
        // Ids come from getItemId, so a group keeps the same id wherever a drag puts it.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getItemId(int position) {
        return groups.get(position).getType();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(OptionalStockGroupManageItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        StockGroup group = groups.get(position);
        holder.binding.stockGroupName.setText(group.getName());
        int custom = group.isBuiltin() ? View.GONE : View.VISIBLE;
        holder.binding.editNameIv.setVisibility(custom);
        holder.binding.deleteIv.setVisibility(custom);
        // The position is read when the icon is tapped, not when bound, so it stays right after
        // drags; the listener must be non-null for these taps.
        holder.binding.editNameIv.setOnClickListener(v -> listener.onRename(holder.getAdapterPosition()));
        holder.binding.deleteIv.setOnClickListener(v -> listener.onDelete(holder.getAdapterPosition()));
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull GroupViewHolder holder, int position, int x, int y) {
        View handle = holder.binding.actionView;
        // A drag starts only when the touch lies inside the handle's rectangle, as given by its
        // left, top, right and bottom within its parent.
        return x >= handle.getLeft() && x <= handle.getRight() && y >= handle.getTop() && y <= handle.getBottom();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull GroupViewHolder holder, int position) {
        // A null range sets no limit, and onCheckCanDrop always returns true, so any row, built-in
        // or custom, can be dropped anywhere.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // Removing and then inserting moves one row; e.g. [A, B, C, D] moved from 0 to 2
            // becomes [B, C, A, D].
            groups.add(toPosition, groups.remove(fromPosition));
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    static class GroupViewHolder extends AbstractDraggableItemViewHolder {
        final OptionalStockGroupManageItemBinding binding;

        GroupViewHolder(OptionalStockGroupManageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
