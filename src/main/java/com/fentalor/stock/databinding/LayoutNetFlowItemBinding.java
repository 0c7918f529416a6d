/*
 * Binds the net-flow item layout, whose root must be a LinearLayout, to two nested LinearLayouts
 * and ten TextViews. inflate builds the tree, adds it to a parent only when asked, and passes the
 * new root to bind. bind looks up every id in order and returns a binding only when all twelve
 * views are present; otherwise it throws an exception naming the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutNetFlowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView posLong;

  @NonNull
  public final TextView posShort;

  @NonNull
  public final TextView selected;

  @NonNull
  public final TextView typeBear;

  @NonNull
  public final TextView typeBull;

  @NonNull
  public final TextView typeCall;

  @NonNull
  public final TextView typePut;

  /**
   * Private, so every instance comes from bind with all twelve views already checked for null.
   */
  private LayoutNetFlowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stockLayout, @NonNull LinearLayout scrollLayout,
      @NonNull TextView stockCode, @NonNull TextView stockName, @NonNull TextView delay,
      @NonNull TextView posLong, @NonNull TextView posShort, @NonNull TextView selected,
      @NonNull TextView typeBear, @NonNull TextView typeBull, @NonNull TextView typeCall,
      @NonNull TextView typePut) {
    this.rootView = rootView;
    this.stockLayout = stockLayout;
    this.scrollLayout = scrollLayout;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.delay = delay;
    this.posLong = posLong;
    this.posShort = posShort;
    this.selected = selected;
    this.typeBear = typeBear;
    this.typeBull = typeBull;
    this.typeCall = typeCall;
    this.typePut = typePut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attaching, so the root stays detached until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet a non-null parent still shapes the
    // root's LayoutParams. The addView call below then handles attaching.
    View root = inflater.inflate(R.layout.layout_net_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetFlowItemBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that the throw below names the lookup that failed.
    int id;
    missingId: {
      // This is the first lookup. If laout_stock is absent, nothing else is checked and the
      // message names laout_stock, even when other ids are missing too.
      id = R.id.laout_stock;
      LinearLayout stockLayout = rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView delay = rootView.findViewById(id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.tv_pos_long;
      TextView posLong = rootView.findViewById(id);
      if (posLong == null) {
        break missingId;
      }

      id = R.id.tv_pos_short;
      TextView posShort = rootView.findViewById(id);
      if (posShort == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tv_type_bear;
      TextView typeBear = rootView.findViewById(id);
      if (typeBear == null) {
        break missingId;
      }

      id = R.id.tv_type_bull;
      TextView typeBull = rootView.findViewById(id);
      if (typeBull == null) {
        break missingId;
      }

      id = R.id.tv_type_call;
      TextView typeCall = rootView.findViewById(id);
      if (typeCall == null) {
        break missingId;
      }

      id = R.id.tv_type_put;
      TextView typePut = rootView.findViewById(id);
      if (typePut == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only once all twelve lookups
      // have returned views.
      return new LayoutNetFlowItemBinding((LinearLayout) rootView, stockLayout, scrollLayout,
          stockCode, stockName, delay, posLong, posShort, selected, typeBear, typeBull, typeCall,
          typePut);
    }
    // For example, a tree lacking tv_selected passes the first seven lookups, breaks at the
    // eighth, and reports a name ending in id/tv_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
