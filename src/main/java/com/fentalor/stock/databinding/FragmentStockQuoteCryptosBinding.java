/*
 * Maps the views of the fragment_stock_quote_cryptos layout to typed, final fields so callers
 * avoid repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves each required id in a fixed sequence and only then calls the private constructor, so a
 * binding never exists with a null field. The included bottom sheet is wrapped in its own binding
 * object, and eleven of the fields are ViewStubs that stay as placeholders until a caller inflates
 * them.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.StallGuideView;
import com.fentalor.stock.cryptos.StockChartView;
import com.fentalor.stock.cryptos.StockFoundationView;
import com.fentalor.stock.cryptos.StockInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances are immutable holders: every field is final and is set once by the private
 * constructor.
 */
public final class FragmentStockQuoteCryptosBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; bind fails with
   * ClassCastException instead if the layout's top element is another type.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * ViewStub.inflate swaps the stub out of its parent for the inflated content, so this and the
   * other ViewStub fields keep pointing at the detached stub afterwards; keep the view that
   * inflate returns.
   */
  @NonNull
  public final ViewStub barBottomViewStub;

  /**
   * Holds a nested binding object rather than a View, built from the view found under
   * bottom_sheet_view.
   */
  @NonNull
  public final LayoutStockDetailBottomSheetBinding bottomSheetView;

  @NonNull
  public final ViewStub containerCashFlow;

  @NonNull
  public final ViewStub containerLabels;

  @NonNull
  public final ViewStub crossInfoView;

  @NonNull
  public final ViewStub deepLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ViewStub noLoginLayout;

  @NonNull
  public final ViewStub noPermissionLayout;

  @NonNull
  public final ConstraintLayout quoteContainerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Space spaceAnchorCross;

  @NonNull
  public final StallGuideView stallGuide;

  @NonNull
  public final StockChartView stockChartView;

  @NonNull
  public final ViewStub stockExtView;

  @NonNull
  public final StockFoundationView stockFoundationView;

  @NonNull
  public final StockInfoView stockInfoView;

  @NonNull
  public final ViewStub stubChip;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewStub viewStubBroker;

  @NonNull
  public final ViewStub viewStubDeal;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentStockQuoteCryptosBinding(@NonNull ConstraintLayout root,
      @NonNull ViewStub barBottomViewStub, @NonNull LayoutStockDetailBottomSheetBinding bottomSheetView,
      @NonNull ViewStub containerCashFlow, @NonNull ViewStub containerLabels,
      @NonNull ViewStub crossInfoView, @NonNull ViewStub deepLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ViewStub noLoginLayout,
      @NonNull ViewStub noPermissionLayout, @NonNull ConstraintLayout quoteContainerLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Space spaceAnchorCross,
      @NonNull StallGuideView stallGuide, @NonNull StockChartView stockChartView,
      @NonNull ViewStub stockExtView, @NonNull StockFoundationView stockFoundationView,
      @NonNull StockInfoView stockInfoView, @NonNull ViewStub stubChip, @NonNull View viewDivider,
      @NonNull ViewStub viewStubBroker, @NonNull ViewStub viewStubDeal) {
    this.root = root;
    this.barBottomViewStub = barBottomViewStub;
    this.bottomSheetView = bottomSheetView;
    this.containerCashFlow = containerCashFlow;
    this.containerLabels = containerLabels;
    this.crossInfoView = crossInfoView;
    this.deepLayout = deepLayout;
    this.nestedScrollView = nestedScrollView;
    this.noLoginLayout = noLoginLayout;
    this.noPermissionLayout = noPermissionLayout;
    this.quoteContainerLayout = quoteContainerLayout;
    this.refreshLayout = refreshLayout;
    this.spaceAnchorCross = spaceAnchorCross;
    this.stallGuide = stallGuide;
    this.stockChartView = stockChartView;
    this.stockExtView = stockExtView;
    this.stockFoundationView = stockFoundationView;
    this.stockInfoView = stockInfoView;
    this.stubChip = stubChip;
    this.viewDivider = viewDivider;
    this.viewStubBroker = viewStubBroker;
    this.viewStubDeal = viewStubDeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root get no layout params
   * from a container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentStockQuoteCryptosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockQuoteCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match the parent
    // without attaching the view; attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_stock_quote_cryptos, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockQuoteCryptosBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the id that was missing,
    // for the error message.
    int id;
    // The labeled block gives a single failure exit: any failed lookup breaks out to the throw
    // below, and only a full pass reaches the return.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first is
      // reported. For example, if container_labels and deep_layout are both missing, the message
      // names container_labels.
      id = R.id.bar_bottom_view_stub;
      ViewStub barBottomViewStub = rootView.findViewById(id);
      if (barBottomViewStub == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_view;
      // Looked up as a plain View because only the included subtree is needed to build the nested
      // binding.
      View bottomSheetView = rootView.findViewById(id);
      if (bottomSheetView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws propagates ahead
      // of any missing id further down.
      LayoutStockDetailBottomSheetBinding bindingBottomSheetView = LayoutStockDetailBottomSheetBinding.bind(bottomSheetView);

      id = R.id.container_cash_flow;
      ViewStub containerCashFlow = rootView.findViewById(id);
      if (containerCashFlow == null) {
        break missingId;
      }

      id = R.id.container_labels;
      ViewStub containerLabels = rootView.findViewById(id);
      if (containerLabels == null) {
        break missingId;
      }

      id = R.id.cross_info_view;
      ViewStub crossInfoView = rootView.findViewById(id);
      if (crossInfoView == null) {
        break missingId;
      }

      id = R.id.deep_layout;
      ViewStub deepLayout = rootView.findViewById(id);
      if (deepLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_login_layout;
      ViewStub noLoginLayout = rootView.findViewById(id);
      if (noLoginLayout == null) {
        break missingId;
      }

      id = R.id.no_permission_layout;
      ViewStub noPermissionLayout = rootView.findViewById(id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = R.id.quote_container_layout;
      ConstraintLayout quoteContainerLayout = rootView.findViewById(id);
      if (quoteContainerLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.space_anchor_cross;
      Space spaceAnchorCross = rootView.findViewById(id);
      if (spaceAnchorCross == null) {
        break missingId;
      }

      id = R.id.stall_guide;
      StallGuideView stallGuide = rootView.findViewById(id);
      if (stallGuide == null) {
        break missingId;
      }

      id = R.id.stock_chart_view;
      StockChartView stockChartView = rootView.findViewById(id);
      if (stockChartView == null) {
        break missingId;
      }

      id = R.id.stock_ext_view;
      ViewStub stockExtView = rootView.findViewById(id);
      if (stockExtView == null) {
        break missingId;
      }

      id = R.id.stock_foundation_view;
      StockFoundationView stockFoundationView = rootView.findViewById(id);
      if (stockFoundationView == null) {
        break missingId;
      }

      id = R.id.stock_info_view;
      StockInfoView stockInfoView = rootView.findViewById(id);
      if (stockInfoView == null) {
        break missingId;
      }

      id = R.id.stub_chip;
      ViewStub stubChip = rootView.findViewById(id);
      if (stubChip == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_stub_broker;
      ViewStub viewStubBroker = rootView.findViewById(id);
      if (viewStubBroker == null) {
        break missingId;
      }

      id = R.id.view_stub_deal;
      ViewStub viewStubDeal = rootView.findViewById(id);
      if (viewStubDeal == null) {
        break missingId;
      }

      // No lookup is needed for the root: rootView itself is cast to ConstraintLayout.
      return new FragmentStockQuoteCryptosBinding((ConstraintLayout) rootView, barBottomViewStub,
          bindingBottomSheetView, containerCashFlow, containerLabels, crossInfoView, deepLayout,
          nestedScrollView, noLoginLayout, noPermissionLayout, quoteContainerLayout, refreshLayout,
          spaceAnchorCross, stallGuide, stockChartView, stockExtView, stockFoundationView,
          stockInfoView, stubChip, viewDivider, viewStubBroker, viewStubDeal);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the non-null contract that every field
    // declares.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
