/*
 * Binds the hot_etf_item layout, whose root is a ConstraintLayout, to four TextViews found by ID.
 * inflate builds the tree and calls bind. bind casts the root, looks up the four children in order
 * and passes everything to the private constructor. The root appears twice: as the private root
 * behind getRoot and as the public rootView field.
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

public final class HotEtfItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the same ConstraintLayout as root; it is the root itself, not a child located by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView etfName;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView stockPrice;

  @NonNull
  public final TextView stockRoc;

  private HotEtfItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootView,
      @NonNull TextView etfName, @NonNull TextView stockName, @NonNull TextView stockPrice,
      @NonNull TextView stockRoc) {
    this.root = root;
    this.rootView = rootView;
    this.etfName = etfName;
    this.stockName = stockName;
    this.stockPrice = stockPrice;
    this.stockRoc = stockRoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotEtfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotEtfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the ConstraintLayout itself; it is added
    // to the parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hot_etf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotEtfItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws a ClassCastException at
      // once, even if all four children exist. In the LinearLayout bindings above, the cast comes
      // later.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_etf_name;
      TextView etfName = rootView.findViewById(id);
      if (etfName == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView stockPrice = rootView.findViewById(id);
      if (stockPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_roc;
      TextView stockRoc = rootView.findViewById(id);
      if (stockRoc == null) {
        break missingId;
      }

      return new HotEtfItemBinding((ConstraintLayout) rootView, rootView_, etfName, stockName,
          stockPrice, stockRoc);
    }
    // Reached only after a break, with id holding the first ID that was not found; the ID is
    // converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
