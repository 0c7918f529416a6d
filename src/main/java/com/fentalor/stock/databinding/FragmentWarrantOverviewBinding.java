/*
 * Binds the fragment_warrant_overview layout, a SmartRefreshLayout root holding several custom
 * market views and one included layout, to typed fields. The inflate methods hand the inflated
 * tree to bind, which looks up each child by ID in order. bind wraps the include in
 * LayoutFunctionEntrenceBinding and builds the object only when every lookup succeeds. The root
 * serves as both rootView and refreshLayout, so those two fields refer to the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.IndexDetailLayout;
import com.fentalor.stock.module.quote.market.view.OutstandingDistributionView;
import com.fentalor.stock.module.quote.market.view.WarrantFlowView;
import com.fentalor.stock.module.quote.market.view.WarrantOverviewLayout;
import com.fentalor.stock.module.quote.market.view.WarrantSelectedLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWarrantOverviewBinding implements ViewBinding {
  /**
   * Holds the same object as refreshLayout; getRoot returns it typed as SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final WarrantFlowView layoutFlow;

  /**
   * A nested binding for the included layout, through which its children are reached, rather than
   * a View.
   */
  @NonNull
  public final LayoutFunctionEntrenceBinding layoutFunctionEntrence;

  @NonNull
  public final IndexDetailLayout layoutIndexDetail;

  @NonNull
  public final OutstandingDistributionView layoutOutstanding;

  @NonNull
  public final WarrantOverviewLayout layoutWarrantOverview;

  @NonNull
  public final WarrantSelectedLayout layoutWarrantSelected;

  /**
   * Filled from the root cast in bind rather than from an ID lookup, so it can never be reported
   * as missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentWarrantOverviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull WarrantFlowView layoutFlow,
      @NonNull LayoutFunctionEntrenceBinding layoutFunctionEntrence,
      @NonNull IndexDetailLayout layoutIndexDetail,
      @NonNull OutstandingDistributionView layoutOutstanding,
      @NonNull WarrantOverviewLayout layoutWarrantOverview,
      @NonNull WarrantSelectedLayout layoutWarrantSelected,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutFlow = layoutFlow;
    this.layoutFunctionEntrence = layoutFunctionEntrence;
    this.layoutIndexDetail = layoutIndexDetail;
    this.layoutOutstanding = layoutOutstanding;
    this.layoutWarrantOverview = layoutWarrantOverview;
    this.layoutWarrantSelected = layoutWarrantSelected;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no container layout params, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and attaching is
    // done by addView. A null parent with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_warrant_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantOverviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out with id holding the ID that was not found. If layout_outstanding
    // and layout_warrant_selected are both absent, only layout_outstanding is named, because
    // lookups run top to bottom.
    missingId: {
      id = R.id.layout_flow;
      WarrantFlowView layoutFlow = rootView.findViewById(id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.layout_function_entrence;
      // Fetched as a plain View because it is the root of an included layout, whose concrete type
      // belongs to that layout.
      View layoutFunctionEntrence = rootView.findViewById(id);
      if (layoutFunctionEntrence == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a non-null view.
      LayoutFunctionEntrenceBinding binding_layoutFunctionEntrence = LayoutFunctionEntrenceBinding.bind(layoutFunctionEntrence);

      id = R.id.layout_index_detail;
      IndexDetailLayout layoutIndexDetail = rootView.findViewById(id);
      if (layoutIndexDetail == null) {
        break missingId;
      }

      id = R.id.layout_outstanding;
      OutstandingDistributionView layoutOutstanding = rootView.findViewById(id);
      if (layoutOutstanding == null) {
        break missingId;
      }

      id = R.id.layout_warrant_overview;
      WarrantOverviewLayout layoutWarrantOverview = rootView.findViewById(id);
      if (layoutWarrantOverview == null) {
        break missingId;
      }

      id = R.id.layout_warrant_selected;
      WarrantSelectedLayout layoutWarrantSelected = rootView.findViewById(id);
      if (layoutWarrantSelected == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than searched for. A root of
      // any other type throws ClassCastException here, before the constructor runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentWarrantOverviewBinding((SmartRefreshLayout) rootView, layoutFlow,
          binding_layoutFunctionEntrence, layoutIndexDetail, layoutOutstanding,
          layoutWarrantOverview, layoutWarrantSelected, refreshLayout);
    }
    // Converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
