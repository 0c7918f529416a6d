/*
 * Lists the user's stocks for editing: each row can be selected, sent to the top or dragged to a
 * new place. Selection is kept as a list of stock ids. Row clicks, selectAll, clearSelection and
 * addSelectedId change it, and each change rebinds every row; the first three also tell the
 * listener. Drag support comes from advrecyclerview's DraggableItemAdapter: a drag may start only
 * inside a row's action view, any drop is allowed, and onMoveItem reorders the stocks list in
 * place. Sending a row to the top is left to the listener through onToTop.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.CheckUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;

public class OptStockManageAdapter extends RecyclerView.Adapter<OptStockManageAdapter.ManageViewHolder> implements DraggableItemAdapter<OptStockManageAdapter.ManageViewHolder> {

  /**
   * selectAll adds only ids that are absent; addSelectedId appends without checking.
   */
  private ArrayList<String> selectedIds = new ArrayList<>();
  private Context context;
  /**
   * The caller's list itself, reordered in place by onMoveItem.
   */
  private ArrayList<Stock> stocks;
  private OnManageActionListener listener;


  public OptStockManageAdapter(Context context, ArrayList<Stock> dataList, OnManageActionListener listener) {
    this.context = context;
    this.stocks = dataList;
    this.listener = listener;
    // Stable ids, which the drag library relies on, come from getItemId.
    setHasStableIds(true);
  }

  @Override
  public int getItemCount() {
    return stocks == null ? 0 : stocks.size();
  }

  @Override
  public long getItemId(int position) {
    // The id's String hash widened to long; e.g. id "a" gives 97.
    return stocks.get(position).getId().hashCode();
  }

  @NonNull
  @Override
  public ManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.optional_stock_manage_item, parent, false);
    return new ManageViewHolder(itemView);
  }

  /**
   * Decides from the select view's displayed state: an unselected row adds the id and a selected
   * row removes it. Every row is then rebound so the select views match the list.
   */
  private void toggleSelection(ManageViewHolder holder, Stock stock, View clickView) {
    if (!holder.selectView.isSelected()) {
      selectedIds.add(stock.getId());
    } else {
      selectedIds.remove(stock.getId());
    }
    if (listener != null) {
      listener.onSelectionChanged();
    }
    notifyDataSetChanged();
  }

  public ArrayList<String> getSelectedIds() {
    return selectedIds;
  }

  /**
   * Example: moving 0 to 2 in [A, B, C] removes A to give [B, C], then inserts it at index 2 to
   * give [B, C, A].
   */
  @Override
  public void onMoveItem(int fromPosition, int toPosition) {

    if (fromPosition == toPosition) {
      return;
    }
    Stock from = stocks.remove(fromPosition);
    stocks.add(toPosition, from);
  }

  public void selectAll() {
    for (Stock stock : stocks
        ) {
      if (!selectedIds.contains(stock.getId())) {
        selectedIds.add(stock.getId());
      }
    }
    if (listener != null) {
      listener.onSelectionChanged();
    }
    notifyDataSetChanged();
  }

  public void clearSelection() {
    selectedIds.clear();
    if (listener != null) {
      listener.onSelectionChanged();
    }
    notifyDataSetChanged();
  }
  /**
   * Skips empty codes but still rebinds every row; the listener is not told.
   */
  public void addSelectedId(String code) {
    if(!CheckUtils.isTextEmpty(code)) {
      selectedIds.add(code);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull ManageViewHolder holder, int position) {
    Stock stock = stocks.get(position);
    // With no name, the name is formatted from the quote fetched with list mode 0.
    holder.nameText.setText(CheckUtils.isTextEmpty(stock.getName()) ? QuoteFormatter.formatName(SingleManager.getOptStockManager().getQuoteInfo(stock, true, 0)) : stock.getName());
    // US option stocks show only the code; the others show code, a dot and the upper-cased market,
    // e.g. "ABC.US".
    if(stock.isUSStockOpt()) {
      holder.codeText.setText(stock.getCode());
    }else {
      holder.codeText.setText(String.format("%s%s%s", stock.getCode(), ".", stock.getMarket().toUpperCase()));
    }
    holder.selectView.setSelected(selectedIds.contains(stock.getId()));
    // The position sent to onToTop is the row's current adapter position at click time.
    holder.topView.setOnClickListener(v -> {
      int currentPos = holder.getAdapterPosition();
      if (listener != null && currentPos != RecyclerView.NO_POSITION) {
        listener.onToTop(currentPos);
      }
    });

    // Toggles the stock captured at bind time; the listener is replaced on each bind, so a
    // recycled holder acts on its new stock.
    holder.containerView.setOnClickListener(v -> {
      toggleSelection(holder, stock, v);
    });



  }

  // dragging may only start from the action handle
  @Override
  public boolean onCheckCanStartDrag(ManageViewHolder holder, int position, int x, int y) {
    // The touch point is tested against the action view's bounds, and points on the edges count as
    // inside.
    int top = holder.actionView.getTop();
    int bottom = holder.actionView.getBottom();
    int left = holder.actionView.getLeft();
    int right = holder.actionView.getRight();

    if (y <= bottom && y >= top && x >= left && x <= right) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public ItemDraggableRange onGetItemDraggableRange(ManageViewHolder holder, int position) {
    // Returning null puts no limit on how far a row may be dragged.
    return null;
  }

  /**
   * onToTop receives the row's adapter position; onSelectionChanged follows a click toggle,
   * selectAll or clearSelection.
   */
  public interface OnManageActionListener {
    void onToTop(int pos);
    void onSelectionChanged();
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

  /**
   * Holds each row's views; the draggable base class lets the drag library track this row's drag
   * state.
   */
  static class ManageViewHolder extends AbstractDraggableItemViewHolder {

    View containerView;
    TextView nameText;
    TextView codeText;
    TextView selectView;
    View topView;
    View actionView;

    ManageViewHolder(View itemView) {
      super(itemView);
      initViews();
    }

    private void initViews() {
      nameText = (TextView) itemView.findViewById(R.id.stock_name);
      codeText = (TextView) itemView.findViewById(R.id.stock_code);
      topView = itemView.findViewById(R.id.to_top);
      selectView = (TextView) itemView.findViewById(R.id.select_state);
      actionView = itemView.findViewById(R.id.action);
      containerView = itemView.findViewById(R.id.container);
    }



  }

}
