/*
 * Binds the item_commodity_stock layout, whose LinearLayout root holds four TextViews for a name,
 * a price and two change values. inflate creates the tree, optionally adds it to a parent, and
 * hands it to bind, which resolves every child before building the object. The fields are filled
 * once in the private constructor and never reassigned, so a binding always refers to the same
 * views.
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

public final class ItemCommodityStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rocRateText;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final TextView stockNameText;

  private ItemCommodityStockBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
      @NonNull TextView rocRateText, @NonNull TextView rocText, @NonNull TextView stockNameText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.rocRateText = rocRateText;
    this.rocText = rocText;
    this.stockNameText = stockNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; adding happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_commodity_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityStockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and the first null result breaks out past the rest;
    // for example, a missing roc_tv leaves id at R.id.roc_tv for the message below.
    missingId: {
      id = R.id.price_tv;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.roc_rate_tv;
      TextView rocRateText = rootView.findViewById(id);
      if (rocRateText == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      TextView rocText = rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameText = rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      return new ItemCommodityStockBinding((LinearLayout) rootView, priceText, rocRateText, rocText,
          stockNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
