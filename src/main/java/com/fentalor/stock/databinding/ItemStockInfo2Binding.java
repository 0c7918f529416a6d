/*
 * Gives typed access to six views of the item_stock_info2 merge layout: name, code-and-market,
 * price, change and percent text views plus a permission image. Because the layout is a merge,
 * inflate needs a parent, adds the views straight into it and binds that parent. The binding's
 * root is therefore the caller's container, not a view this class created. bind looks each view up
 * by id and throws if any is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemStockInfo2Binding implements ViewBinding {
  /**
   * A plain View rather than a LinearLayout, since the root is whatever container received the
   * merged views; bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView codeAndMarket;

  @NonNull
  public final ImageView permissionView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView percent;

  private ItemStockInfo2Binding(@NonNull View rootView, @NonNull TextView name, @NonNull TextView codeAndMarket, @NonNull ImageView permissionView, @NonNull TextView price, @NonNull TextView change, @NonNull TextView percent) {
    this.rootView = rootView;
    this.name = name;
    this.codeAndMarket = codeAndMarket;
    this.permissionView = permissionView;
    this.price = price;
    this.change = change;
    this.percent = percent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A merge layout: its views become children of parent, which is the binding's root. */
  @NonNull
  public static ItemStockInfo2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which merge layouts require; its return value
    // is not needed because bind searches parent directly.
    inflater.inflate(R.layout.item_stock_info2, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemStockInfo2Binding bind(@NonNull View rootView) {
    // Holds the id under check so the throw below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.code_and_market;
      TextView codeAndMarket = rootView.findViewById(id);
      if (codeAndMarket == null) {
        break missingId;
      }

      id = R.id.permission_view;
      ImageView permissionView = rootView.findViewById(id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      // The root is stored as given, so any container type works as long as it holds all six
      // views.
      return new ItemStockInfo2Binding(rootView, name, codeAndMarket, permissionView, price, change, percent);
    }
    // Lookups run in a fixed order, so only the first missing view is reported, by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
