/*
 * Binds the view_stock_pankou layout's arrow image, grid and StockBasicView to typed fields.
 * inflate attaches the layout to a parent and binds that parent, while bind checks the three IDs
 * in order and throws, naming the first missing one.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockBasicView;

import java.util.Objects;

public final class ViewStockPankouBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final StockBasicView basicView;

  private ViewStockPankouBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull GridLayout gridLayout, @NonNull StockBasicView basicView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.gridLayout = gridLayout;
    this.basicView = basicView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockPankouBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_pankou, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockPankouBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pankou_arrow_iv;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.pankou_grid_layout;
      GridLayout gridLayout = (GridLayout) rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.stock_basic_view;
      // The cast requires the view with this ID to be a StockBasicView; another type throws
      // ClassCastException before the null check runs.
      StockBasicView basicView = (StockBasicView) rootView.findViewById(id);
      if (basicView == null) {
        break missingId;
      }

      return new ViewStockPankouBinding(rootView, arrow, gridLayout, basicView);
    }
    // Only reached after a break; e.g. with pankou_grid_layout missing, the message names it and
    // stock_basic_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
