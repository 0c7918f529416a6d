/*
 * Gives typed access to the market_plate_index_item row layout: name, price, change and delay
 * TextViews and a TrendView under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which finds each of the five children once so callers can update a row through the fields
 * without repeated lookups.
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
import com.fentalor.stock.views.trend.TrendView;

public final class MarketPlateIndexItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TrendView trendView;

  private MarketPlateIndexItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvChange, @NonNull TextView tvDelay, @NonNull TrendView trendView) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvChange = tvChange;
    this.tvDelay = tvDelay;
    this.trendView = trendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketPlateIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that returns a detached root; the result can be added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketPlateIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so parent only supplies layout params; asking for attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.market_plate_index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketPlateIndexItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the return with id set to that view's ID; if tv_name
    // and tv_price exist but tv_change does not, the exception names tv_change.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.trend_view;
      TrendView trendView = rootView.findViewById(id);
      if (trendView == null) {
        break missingId;
      }

      // A row whose root is not a LinearLayout fails here with ClassCastException.
      return new MarketPlateIndexItemBinding((LinearLayout) rootView, tvName, tvPrice, tvChange, tvDelay, trendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
