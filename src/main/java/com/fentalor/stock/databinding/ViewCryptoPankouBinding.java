/*
 * Holds references to the grid layout and the StockBasicView of the crypto pankou layout. inflate
 * adds the layout's views directly into a required parent and binds against that parent, so
 * getRoot returns the parent itself. bind finds both views in order and throws a
 * NullPointerException naming the first id not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockBasicView;

import java.util.Objects;

public final class ViewCryptoPankouBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GridLayout pankouGridLayout;

  @NonNull
  public final StockBasicView stockBasicView;

  private ViewCryptoPankouBinding(@NonNull View rootView,
      @NonNull GridLayout pankouGridLayout, @NonNull StockBasicView stockBasicView) {
    this.rootView = rootView;
    this.pankouGridLayout = pankouGridLayout;
    this.stockBasicView = stockBasicView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCryptoPankouBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Without a false attachToRoot argument the views are attached to parent, so the lookups below
    // run from parent and search all its descendants.
    inflater.inflate(R.layout.view_crypto_pankou, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCryptoPankouBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pankou_grid_layout;
      GridLayout pankouGridLayout = rootView.findViewById(id);
      if (pankouGridLayout == null) {
        break missingId;
      }

      id = R.id.stock_basic_view;
      StockBasicView stockBasicView = rootView.findViewById(id);
      if (stockBasicView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view type that contains both children is
      // accepted as root.
      return new ViewCryptoPankouBinding(rootView, pankouGridLayout, stockBasicView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
