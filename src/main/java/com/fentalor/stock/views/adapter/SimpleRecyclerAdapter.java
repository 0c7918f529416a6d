package com.fentalor.stock.views.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a list of items: a subclass creates its holders in onCreateView and binds
 * them in onBindView, reading mDataList. With an OnItemClickListener set, a click on a row
 * reports its position and item.
 */
public abstract class SimpleRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public SimpleRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public SimpleRecyclerAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    protected abstract VH onCreateView(@NonNull ViewGroup parent);

    protected abstract void onBindView(VH holder, int position);

    /** Row layout of subclasses that inflate a single layout; 0 when they do not. */
    protected int getLayoutId() {
        return 0;
    }

    public void setDataList(List<T> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void addDataList(List<T> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        setDataList(new ArrayList<>());
    }

    /** The item at the position, or null outside the list. */
    public T getItem(int position) {
        return mDataList != null && position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public T getItemPosition(int position) {
        return getItem(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateView(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pos, getItem(pos));
                }
            });
        }
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
