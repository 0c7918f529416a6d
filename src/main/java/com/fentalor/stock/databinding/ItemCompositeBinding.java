/*
 * Binds the item_composite layout, a LinearLayout row with a stock name, a price and two change
 * TextViews. inflate builds the tree and defers to bind, which resolves the four children in a
 * fixed order and casts the root. Field names differ from the IDs they come from, so the mapping
 * between them is set only in bind.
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

public final class ItemCompositeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  /**
   * changeText comes from tv_stock_chg and changeValueText from tv_stock_chg_v; swapping these
   * lookups would swap what callers write into each view.
   */
  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView changeValueText;

  @NonNull
  public final TextView stockNameText;

  private ItemCompositeBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
      @NonNull TextView changeText, @NonNull TextView changeValueText,
      @NonNull TextView stockNameText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.changeText = changeText;
    this.changeValueText = changeValueText;
    this.stockNameText = stockNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompositeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_stock_chg;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_stock_chg_v;
      TextView changeValueText = rootView.findViewById(id);
      if (changeValueText == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView stockNameText = rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      return new ItemCompositeBinding((LinearLayout) rootView, priceText, changeText,
          changeValueText, stockNameText);
    }
    // Turns the ID of the first failed lookup into its resource name for the exception; a layout
    // lacking tv_stock_name, for example, fails here after the other three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
