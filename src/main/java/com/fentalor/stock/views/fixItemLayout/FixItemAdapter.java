/*
 * Supplies the item count, view creation and binding for a FixItemLayout, which calls attachLayout
 * when the adapter is set and then asks for views over positions 0 to getCount(). Data changes do
 * not rebuild inline; they post a full-range refresh through SingleManager's handler tools.
 */
package com.fentalor.stock.views.fixItemLayout;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yx.basic.common.SingleManager;

import java.util.ArrayList;
import java.util.List;

public abstract class FixItemAdapter<VH extends ItemHolder,T> {
    private FixItemLayout layout;
    protected List<T> dataList = new ArrayList<>();
    protected Context context;

    public FixItemAdapter(Context context) {
        this.context = context;
    }

    public abstract int getCount();
    public abstract VH createView(@NonNull ViewGroup parent);
    public abstract void bindView(VH viewHolder, int position,Object post);

    /**
     * Needs attachLayout to have run first, otherwise layout is still null when the posted task
     * reaches here.
     */
    private void refreshLayout() {
        layout.refreshRange(0, getCount());
    }

    private void refreshWithData(Object post) {
        layout.updateViews(0, getCount(), post);
    }

    protected final void attachLayout(FixItemLayout layout) {
        this.layout = layout;
    }

    /**
     * post reaches every bindView call of this refresh, while notifyDataSetChanged passes null.
     */
    public final void notifyDataChanged(Object post) {
        SingleManager.getHandlerTools().post(() -> refreshWithData(post));
    }

    /**
     * A null list is ignored, which keeps the old data and skips the refresh.
     */
    public void setDataList(List<T> dataList) {
        if(dataList != null){
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        if (position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public final void notifyDataSetChanged() {
        SingleManager.getHandlerTools().post(this::refreshLayout);
    }

}
