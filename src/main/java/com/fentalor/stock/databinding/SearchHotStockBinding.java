/*
 * Binds the single stock_container view of the search_hot_stock layout. It inflates that layout
 * straight into a required parent and treats the parent as the binding's root.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class SearchHotStockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout stockContainer;

  private SearchHotStockBinding(@NonNull View rootView, @NonNull LinearLayout stockContainer) {
    this.rootView = rootView;
    this.stockContainer = stockContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotStockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated, since bind
    // is then run against the parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_hot_stock, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchHotStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required id, the error path can only report stock_container. A view with that id
      // that is not a LinearLayout fails the implicit cast of the generic findViewById result with
      // a ClassCastException instead.
      id = R.id.stock_container;
      LinearLayout stockContainer = rootView.findViewById(id);
      if (stockContainer == null) {
        break missingId;
      }

      return new SearchHotStockBinding(rootView, stockContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
