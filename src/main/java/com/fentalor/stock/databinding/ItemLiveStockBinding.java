/*
 * Wraps the item_live_stock layout: a ConstraintLayout root and six TextViews exposed as public
 * fields. inflate builds the tree from the layout and delegates to bind, which can also wrap a
 * tree inflated elsewhere. bind resolves the children in a fixed order. The private constructor
 * stores them only if every one exists; otherwise bind throws with the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemLiveStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockDelay;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView stockPrice;

  @NonNull
  public final TextView stockRoc;

  @NonNull
  public final TextView tag;

  /**
   * The argument order must match the call in bind. All six children are TextViews, so swapping
   * two would compile and silently bind the wrong view to a field.
   */
  private ItemLiveStockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stockCode,
      @NonNull TextView stockDelay, @NonNull TextView stockName, @NonNull TextView stockPrice,
      @NonNull TextView stockRoc, @NonNull TextView tag) {
    this.rootView = rootView;
    this.stockCode = stockCode;
    this.stockDelay = stockDelay;
    this.stockName = stockName;
    this.stockPrice = stockPrice;
    this.stockRoc = stockRoc;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. When
    // attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, with tv_stock_price missing, code, delay and name are found, id becomes
      // tv_stock_price, and tv_stock_roc and tv_tag are never searched.
      TextView stockCode = rootView.findViewById(R.id.tv_stock_code);
      if (stockCode == null) {
        id = R.id.tv_stock_code;
        break missingId;
      }
      TextView stockDelay = rootView.findViewById(R.id.tv_stock_delay);
      if (stockDelay == null) {
        id = R.id.tv_stock_delay;
        break missingId;
      }
      TextView stockName = rootView.findViewById(R.id.tv_stock_name);
      if (stockName == null) {
        id = R.id.tv_stock_name;
        break missingId;
      }
      TextView stockPrice = rootView.findViewById(R.id.tv_stock_price);
      if (stockPrice == null) {
        id = R.id.tv_stock_price;
        break missingId;
      }
      TextView stockRoc = rootView.findViewById(R.id.tv_stock_roc);
      if (stockRoc == null) {
        id = R.id.tv_stock_roc;
        break missingId;
      }
      // R.id.tv_tag is also looked up by the live chat binding. R ids are app-wide, but
      // findViewById searches only within this root's tree, so the two layouts do not interfere.
      TextView tag = rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        id = R.id.tv_tag;
        break missingId;
      }
      return new ItemLiveStockBinding((ConstraintLayout) rootView, stockCode, stockDelay, stockName,
          stockPrice, stockRoc, tag);
    }
    // This is reached only after a break. getResourceName turns the id into its full
    // package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
