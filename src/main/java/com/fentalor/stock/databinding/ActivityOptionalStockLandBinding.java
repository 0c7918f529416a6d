/*
 * Binds the activity_optional_stock_land layout, whose views are inflated straight into a
 * caller-supplied parent, and exposes them plus a nested title binding as final fields. inflate
 * adds the layout's views to parent and then binds parent itself, so getRoot returns that parent
 * rather than a view created here. bind can also run on any view tree that contains the five IDs
 * it looks up.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;

public final class ActivityOptionalStockLandBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * Not a raw view: the view found under recycler_view_title is passed to
   * LayoutOptstockLandTitleBinding.bind, and this field holds the result.
   */
  @NonNull
  public final LayoutOptstockLandTitleBinding recyclerViewTitle;

  private ActivityOptionalStockLandBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutOptstockLandTitleBinding recyclerViewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionalStockLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory. A null parent fails here with the message parent, before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the layout's views become parent's children
    // and are found when bind searches from parent.
    inflater.inflate(R.layout.activity_optional_stock_land, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityOptionalStockLandBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The field is named refreshLayout, but the ID searched is layout_refresh. The same holds
      // for stateLayout and layout_state.
      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.layout_state;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      LayoutOptstockLandTitleBinding binding_recyclerViewTitle = LayoutOptstockLandTitleBinding.bind(recyclerViewTitle);

      return new ActivityOptionalStockLandBinding(rootView, ivBack, refreshLayout, stateLayout,
          recyclerView, binding_recyclerViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
