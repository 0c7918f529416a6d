/*
 * Shows hot-stock entries with a select icon per row, and tracks selection by row position rather
 * than by stock. The first four positions start selected, both in the constructor and each time
 * setItems replaces the list. A row click flips only its own position and redraws that one row.
 * Each row shows a market icon beside the name, the entry's time and its rate of change as text.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.response.HotStockResponse;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class StockCommendAdapter extends RecyclerView.Adapter<StockCommendAdapter.CommendViewHolder> {

  /**
   * Keys are positions written as strings, such as "2". After a reset they are "0" to "3", even
   * when the list has fewer rows.
   */
  private ArrayList<String> selectedKeys = new ArrayList<>();
  private List<HotStockResponse.ListBean> items = new ArrayList<>();

  private Context context;

  public StockCommendAdapter(Context context) {
    this.context = context;
    resetSelection();
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  @NonNull
  @Override
  public CommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_hot_stock, parent, false);
    return new CommendViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull CommendViewHolder holder, int position) {
    HotStockResponse.ListBean item = items.get(position);

    // The market icon is drawn 16dp wide and 11dp high.
    ResUtils.setLeftDrawableWithBounds(context, holder.nameText, QuoteFormatter.getMarketIcon(item.market), WindowUtils.dpToPx(16.0F),
        WindowUtils.dpToPx(11.0F));
    holder.nameText.setText(item.name);
    holder.titleText.setText(item.time);
    // Concatenating with "" prints roc in its own string form, with no formatting.
    holder.changeText.setText("" + item.roc);

    holder.selectIcon.setSelected(selectedKeys.contains("" + position));

    holder.itemView.setOnClickListener(v -> toggleSelection(position, v));

  }

  public void setItems(List<HotStockResponse.ListBean> items) {
    this.items = items;
    resetSelection();
    notifyDataSetChanged();
  }

  /**
   * Adds the position's key if it is absent, removes it if present, then redraws just that row.
   */
  private void toggleSelection(int pos, View clickView) {
    if (!selectedKeys.contains("" + pos)) {
      selectedKeys.add("" + pos);
    } else {
      selectedKeys.remove("" + pos);
    }

    notifyItemChanged(pos);
  }

  // the first four rows start out selected
  private void resetSelection() {
    // Clearing first drops the keys left from the previous list before the four defaults are
    // added.
    selectedKeys.clear();
    for (int i = 0; i < 4; i++) {
      selectedKeys.add(i + "");
    }
  }

  static class CommendViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;
    TextView tagText;
    TextView titleText;
    TextView changeText;
    ImageView selectIcon;


    public CommendViewHolder(View itemView) {
      super(itemView);
      nameText = itemView.findViewById(R.id.tv_stock_name);
      tagText = itemView.findViewById(R.id.tv_tag);
      titleText = itemView.findViewById(R.id.tv_title);
      changeText = itemView.findViewById(R.id.tv_chg);
      selectIcon = itemView.findViewById(R.id.iv_select_state);
    }
  }
}
