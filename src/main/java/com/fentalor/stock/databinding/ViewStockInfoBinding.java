/*
 * Binds the view_stock_info layout's arrow image and grid to typed fields. inflate attaches the
 * layout to a parent and binds that parent, while bind looks up both IDs in order and throws,
 * naming the first one that is missing.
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

import java.util.Objects;

public final class ViewStockInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ViewStockInfoBinding(@NonNull View rootView, @NonNull ImageView arrowIcon,
      @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.info_arrow_iv;
      // A view carrying this ID that is not an ImageView fails the cast with ClassCastException
      // instead of reaching the null check.
      ImageView arrowIcon = (ImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.info_grid_layout;
      GridLayout gridLayout = (GridLayout) rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      return new ViewStockInfoBinding(rootView, arrowIcon, gridLayout);
    }
    // Uses the last assigned id, e.g. info_grid_layout when the arrow was found but the grid was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
