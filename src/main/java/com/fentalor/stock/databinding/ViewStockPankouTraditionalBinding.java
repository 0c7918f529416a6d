/*
 * Binds the view_stock_pankou_traditional layout's handicap_dot LinearLayout and RecyclerView to
 * typed fields. inflate attaches the layout to a parent and binds that parent, while bind finds
 * both IDs in order and throws, naming the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockPankouTraditionalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout handicapDot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, once both views were found.
   */
  private ViewStockPankouTraditionalBinding(@NonNull View rootView,
      @NonNull LinearLayout handicapDot, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.handicapDot = handicapDot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockPankouTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_pankou_traditional, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockPankouTraditionalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.handicap_dot;
      LinearLayout handicapDot = (LinearLayout) rootView.findViewById(id);
      if (handicapDot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Cast to RecyclerView; a view with this ID of another type throws ClassCastException
      // instead of the missing-view error.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewStockPankouTraditionalBinding(rootView, handicapDot, recyclerView);
    }
    // If both IDs are absent, the message names handicap_dot, as it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
