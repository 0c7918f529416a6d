/*
 * Holds typed references into the layout_pop_risk_level layout: a ConstraintLayout root and six
 * children, among them a divider, a title LinearLayout, a RecyclerView and three TextViews. bind
 * looks these children up in a fixed order and builds the instance only when all are present. The
 * inflate overloads just produce the tree and delegate to bind. Because each field is typed, a
 * view whose id matches but whose class differs makes the lookup throw ClassCastException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutPopRiskLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleRiskLevel;

  @NonNull
  public final TextView titleRiskRate;

  @NonNull
  public final TextView tvMore;

  private LayoutPopRiskLevelBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleRiskLevel, @NonNull TextView titleRiskRate, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.titleRiskLevel = titleRiskLevel;
    this.titleRiskRate = titleRiskRate;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopRiskLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopRiskLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent, when given, only provides layout params, and
    // attaching happens afterwards if requested.
    View root = inflater.inflate(R.layout.layout_pop_risk_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopRiskLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.divider;
      // The order matters for the error only: the first absent id in this sequence is the one
      // reported, even if later ones are absent too.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_risk_level;
      TextView titleRiskLevel = rootView.findViewById(id);
      if (titleRiskLevel == null) {
        break missingId;
      }

      id = R.id.title_risk_rate;
      TextView titleRiskRate = rootView.findViewById(id);
      if (titleRiskRate == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      return new LayoutPopRiskLevelBinding((ConstraintLayout) rootView, divider, layoutTitle,
          recyclerView, titleRiskLevel, titleRiskRate, tvMore);
    }
    // Builds the message from the resource name of the id held at the break, then throws
    // NullPointerException so callers see which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
