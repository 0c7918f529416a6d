/*
 * Row holder that caches child views by id and sends whole-row clicks and long clicks to the
 * adapter's listener. bind2 is an empty hook that subclasses fill in.
 */
package com.fentalor.stock.views.hvscroll;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HVSRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,View.OnClickListener {
  private ItemActionListener itemListener;
  private SparseArray<View> viewCache;

  public HVSRecyclerViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
    itemView.setOnLongClickListener(this);
    viewCache = new SparseArray<>();
  }

  protected void bind2(int index, Object data) {
  }

  /**
   * A missing id stores null, which reads as a miss, so the search runs again on each call. The
   * cast is unchecked, so asking for the wrong type fails at the caller.
   */
  public <T extends View> T getView(int resId) {
    View v = viewCache.get(resId);
    if (v == null) {
      v = itemView.findViewById(resId);
      viewCache.put(resId, v);
    }
    return (T) v;
  }

  public HVSRecyclerViewHolder setTextColor2(int resId, int color) {
    TextView v = getView(resId);
    v.setTextColor(color);
    return this;
  }

  @Override
  public void onClick(View v) {
    // Clicks on a row that has no adapter position are dropped.
    if (itemListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
      itemListener.onItemClick(getAdapterPosition());
    }
  }

  @Override
  public boolean onLongClick(View v) {
    if (itemListener != null) {
      // Here the position is passed even when it is NO_POSITION, and the long click is consumed
      // whenever a listener is set.
      itemListener.onItemLongClick(getAdapterPosition());
      return true;
    }
    return false;
  }

  public void setItemListener(ItemActionListener itemListener) {
    this.itemListener = itemListener;
  }

  public HVSRecyclerViewHolder setText2(int resId, CharSequence text) {
    TextView v = getView(resId);
    v.setText(text);
    return this;
  }
}
