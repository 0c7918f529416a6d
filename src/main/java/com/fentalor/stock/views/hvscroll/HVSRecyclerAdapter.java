/*
 * Drives the rows of an HVSRecyclerView, each holding a horizontal scroll view, and keeps all of
 * them at one shared scrollXOffset. The header HVScrollLayout pushes its offset here through
 * setScrollXOffset, which scrolls each attached row, while onCreateViewHolder and onBindViewHolder
 * give the same offset to new or reused rows. attachRecyclerView, called from
 * HVSRecyclerView.setAdapter, has to run before any offset is pushed.
 */
package com.fentalor.stock.views.hvscroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class HVSRecyclerAdapter<T> extends RecyclerView.Adapter<HVSRecyclerViewHolder>
    implements ScrollOffsetProvider {
  protected Context context;
  protected LayoutInflater inflater;
  protected List<T> dataList;
  protected int scrollXOffset;
  protected HVSRecyclerView recyclerView;

  protected @LayoutRes
  int layoutRes;
  protected @IdRes
  int scrollViewId;

  protected ItemActionListener itemListener;

  /**
   * Wraps the caller's listener. When that listener handles a click or long click, the header's
   * pending drag is reset so that the same gesture does not also scroll the columns.
   */
  protected ItemActionListener innerListener = new ItemActionListener() {

    @Override
    public boolean onItemLongClick(int position) {
      if (itemListener != null && itemListener.onItemLongClick(position)) {
        recyclerView.resetTitleTouch();
        return true;
      }
      return false;
    }

    @Override
    public boolean onItemClick(int position) {
      if (itemListener != null && itemListener.onItemClick(position)) {
        recyclerView.resetTitleTouch();
        return true;
      }
      return false;
    }
  };

  public HVSRecyclerAdapter(Context context, List<T> dataList, @LayoutRes int layoutRes,
      @IdRes int scrollViewId) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.dataList = dataList;
    this.layoutRes = layoutRes;
    this.scrollViewId = scrollViewId;
    this.setHasStableIds(true);
  }

  protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
    return new HVSRecyclerViewHolder(itemView);
  }

  @Override
  public int getItemCount() {
    return dataList == null ? 0 : dataList.size();
  }

  @Override
  public int getScrollXOffset() {
    return scrollXOffset;
  }


  @Override
  public int getScrollXOffsetMax() {
    // ScrollRangeHelper as shown returns 0 for any provider, so this reports 0; HVSRecyclerView
    // reads the header's maximum instead.
    return ScrollRangeHelper.computeMaxScroll(this);
  }

  public void setItemListener(ItemActionListener itemListener) {
    this.itemListener = itemListener;
  }

  @Override
  public HVSRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    HVSRecyclerViewHolder vh =
        createViewHolder(inflater.inflate(layoutRes, parent, false), viewType);
    vh.setItemListener(innerListener);
    // A row layout without scrollViewId gives null here, and that row is simply not scrolled.
    View scrollView = vh.getView(scrollViewId);
    if (scrollView != null) {
      scrollView.scrollTo(scrollXOffset, 0);
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(HVSRecyclerViewHolder holder, int position) {
    View scrollView = holder.getView(scrollViewId);
    if (scrollView != null) {
      scrollView.scrollTo(scrollXOffset, 0);
    }
    holder.bind2(position, getItem(position));
  }

  @Override
  public void onViewRecycled(@NonNull HVSRecyclerViewHolder holder) {
    super.onViewRecycled(holder);
  }

  public T getItem(int position) {
    if (dataList == null || position >= dataList.size()) {
      return null;
    }
    return dataList.get(position);
  }

  public List<T> getDataList() {
    return dataList;
  }

  public void setDataList(List<T> dataList) {
    this.dataList = dataList;
    notifyDataSetChanged();
  }

  @Override
  public final void setScrollXOffset(int offset) {
    this.scrollXOffset = offset;
    // Only rows currently attached as children are scrolled here; rows created later get the
    // offset in onCreateViewHolder.
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      HVSRecyclerViewHolder holder =
          (HVSRecyclerViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
      View scrollView = holder.getView(scrollViewId);
      if (scrollView != null) scrollView.scrollTo(this.scrollXOffset, 0);
    }
  }

  @Override
  public final long getItemId(int position) {
    // Ids follow position, so with stable ids an item's id changes whenever it moves to another
    // index.
    return position;
  }

  protected final void attachRecyclerView(HVSRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    recyclerView.setItemViewCacheSize(-1);
    // Lets the shared pool keep up to 30 spare holders of view type 0, the type used when
    // getItemViewType is not overridden.
    this.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
  }

}
