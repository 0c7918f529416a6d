/*
 * Gives typed access to the eight child views of the fragment_rank_turnover layout under a
 * ConstraintLayout root. The inflate overloads create the view tree and hand it to bind, and bind
 * can also be called alone on a view tree that was inflated elsewhere. bind resolves the views in
 * a fixed order and stops at the first ID it cannot find, throwing instead of returning. A
 * returned instance therefore holds a non-null reference in every public field.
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

public final class FragmentRankTurnoverBinding implements ViewBinding {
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

  private FragmentRankTurnoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LandTitleContainer container, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleName, @NonNull TextView titleStockAmount,
      @NonNull TextView titleStockCount, @NonNull TextView titleStockRate,
      @NonNull TextView tvDateFilter, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleName = titleName;
    this.titleStockAmount = titleStockAmount;
    this.titleStockCount = titleStockCount;
    this.titleStockRate = titleStockRate;
    this.tvDateFilter = tvDateFilter;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankTurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent is used only for layout params; attaching
    // happens in the addView below, which requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_rank_turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankTurnoverBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with id still
    // holding the ID that failed. With eight lookups, a missing tv_date_filter means the first six
    // succeeded, tv_empty is never looked up, and the error names tv_date_filter.
    missingId: {
      id = R.id.container;
      LandTitleContainer container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_stock_amount;
      TextView titleStockAmount = rootView.findViewById(id);
      if (titleStockAmount == null) {
        break missingId;
      }

      id = R.id.title_stock_count;
      TextView titleStockCount = rootView.findViewById(id);
      if (titleStockCount == null) {
        break missingId;
      }

      id = R.id.title_stock_rate;
      TextView titleStockRate = rootView.findViewById(id);
      if (titleStockRate == null) {
        break missingId;
      }

      id = R.id.tv_date_filter;
      TextView tvDateFilter = rootView.findViewById(id);
      if (tvDateFilter == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor receives only non-null views; the cast throws
      // ClassCastException if the root element is not a ConstraintLayout.
      return new FragmentRankTurnoverBinding((ConstraintLayout) rootView, container, recyclerView,
          titleName, titleStockAmount, titleStockCount, titleStockRate, tvDateFilter, tvEmpty);
    }
    // The numeric ID is converted to its resource name so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
