/*
 * Wraps the fragment_rank_flows layout, exposing a LandTitleContainer, a RecyclerView, four title
 * TextViews and three further TextViews: tvDateFilter, tvEmpty and tvUpgdateTime. Both inflate
 * overloads produce the view tree and hand it to bind. bind resolves the nine required IDs in a
 * fixed order and builds the holder only when every one is present. A missing ID ends the lookup
 * at once and surfaces as a NullPointerException carrying that ID's resource name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;

public final class FragmentRankFlowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LandTitleContainer container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleStockAmount;

  @NonNull
  public final TextView titleStockCount;

  @NonNull
  public final TextView titleStockRate;

  @NonNull
  public final TextView tvDateFilter;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Bound from the ID tv_upgdate_time exactly as spelled; a layout that spells the ID differently
   * makes bind throw.
   */
  @NonNull
  public final TextView tvUpgdateTime;

  private FragmentRankFlowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LandTitleContainer container, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleName, @NonNull TextView titleStockAmount,
      @NonNull TextView titleStockCount, @NonNull TextView titleStockRate,
      @NonNull TextView tvDateFilter, @NonNull TextView tvEmpty, @NonNull TextView tvUpgdateTime) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleName = titleName;
    this.titleStockAmount = titleStockAmount;
    this.titleStockCount = titleStockCount;
    this.titleStockRate = titleStockRate;
    this.tvDateFilter = tvDateFilter;
    this.tvEmpty = tvEmpty;
    this.tvUpgdateTime = tvUpgdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankFlowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankFlowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is what gets bound; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_rank_flows, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankFlowsBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported.
    int id;
    // id is overwritten before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.container;
      // The cast needs the container view in the XML to be a LandTitleContainer or a subclass;
      // otherwise ClassCastException is thrown instead of the missing-view error.
      LandTitleContainer container = (LandTitleContainer) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The four title_ IDs are checked in alphabetical order, as are all IDs here, which decides
      // which one is reported when several are missing.
      id = R.id.title_name;
      TextView titleName = (TextView) rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_stock_amount;
      TextView titleStockAmount = (TextView) rootView.findViewById(id);
      if (titleStockAmount == null) {
        break missingId;
      }

      id = R.id.title_stock_count;
      TextView titleStockCount = (TextView) rootView.findViewById(id);
      if (titleStockCount == null) {
        break missingId;
      }

      id = R.id.title_stock_rate;
      TextView titleStockRate = (TextView) rootView.findViewById(id);
      if (titleStockRate == null) {
        break missingId;
      }

      id = R.id.tv_date_filter;
      TextView tvDateFilter = (TextView) rootView.findViewById(id);
      if (tvDateFilter == null) {
        break missingId;
      }

      // bind checks only that tv_empty exists in the tree, not whether it is visible.
      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_upgdate_time;
      TextView tvUpgdateTime = (TextView) rootView.findViewById(id);
      if (tvUpgdateTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after every child lookup has succeeded.
      return new FragmentRankFlowsBinding((ConstraintLayout) rootView, container, recyclerView,
          titleName, titleStockAmount, titleStockCount, titleStockRate, tvDateFilter, tvEmpty,
          tvUpgdateTime);
    }
    // getResourceName turns the stored numeric ID into a readable name, so the message shows, for
    // example, an entry ending in id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
