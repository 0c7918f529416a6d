/*
 * Binds layout_market_entrance, exposing its LinearLayout root under the field layout plus two
 * required TextViews found by id. inflate creates the tree unattached, optionally adds it to a
 * parent, and passes the root to bind. bind throws, naming the first missing id, or else builds
 * the binding.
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

public final class LayoutMarketEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutHotEtf;

  @NonNull
  public final TextView layoutRangeRoc;

  @NonNull
  public final LinearLayout layout;

  private LayoutMarketEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutHotEtf, @NonNull TextView layoutRangeRoc,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layoutHotEtf = layoutHotEtf;
    this.layoutRangeRoc = layoutRangeRoc;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_market_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketEntranceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Both entries are looked up and typed as TextView whatever their ids suggest; a view of
      // another type with these ids throws ClassCastException at the assignment.
      id = R.id.layout_hot_etf;
      TextView layoutHotEtf = rootView.findViewById(id);
      if (layoutHotEtf == null) {
        break missingId;
      }

      id = R.id.layout_range_roc;
      TextView layoutRangeRoc = rootView.findViewById(id);
      if (layoutRangeRoc == null) {
        break missingId;
      }

      // layout needs no lookup because it is the root itself. The cast happens only after both
      // TextViews were found, so a missing id is reported before a wrong root type would be.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutMarketEntranceBinding((LinearLayout) rootView, layoutHotEtf, layoutRangeRoc,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
