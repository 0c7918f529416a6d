/*
 * Binds the fragment_stock_detail_cryptos layout, which uses the same view ids and types as the
 * stock-detail binding: two divider views, a TextView, a TabLayout and a NoSmoothViewPager under a
 * SmartRefreshLayout root. inflate produces the hierarchy and bind resolves it. bind throws a
 * NullPointerException with the resource name of the first child it cannot find. refreshLayout and
 * getRoot return one and the same view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.NoSmoothViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStockDetailCryptosBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootRefresh;

  @NonNull
  public final View stockDivider;

  @NonNull
  public final View poweredDivider;

  @NonNull
  public final TextView poweredText;

  /**
   * Not a separate child: it holds the root view, the same reference as rootRefresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout stockTabLayout;

  @NonNull
  public final NoSmoothViewPager stockViewPager;

  /**
   * Private; bind supplies rootView for both rootRefresh and refreshLayout after the four id
   * lookups succeed.
   */
  private FragmentStockDetailCryptosBinding(@NonNull SmartRefreshLayout rootRefresh,
      @NonNull View stockDivider, @NonNull View poweredDivider, @NonNull TextView poweredText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout stockTabLayout,
      @NonNull NoSmoothViewPager stockViewPager) {
    this.rootRefresh = rootRefresh;
    this.stockDivider = stockDivider;
    this.poweredDivider = poweredDivider;
    this.poweredText = poweredText;
    this.refreshLayout = refreshLayout;
    this.stockTabLayout = stockTabLayout;
    this.stockViewPager = stockViewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootRefresh;
  }

  @NonNull
  public static FragmentStockDetailCryptosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws at addView. The root is inflated
   * detached with the parent's layout params, then added if requested.
   */
  @NonNull
  public static FragmentStockDetailCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_detail_cryptos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockDetailCryptosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.divider_stock;
      View stockDivider = rootView.findViewById(id);
      if (stockDivider == null) {
        break missingId;
      }

      id = R.id.powered_divider;
      View poweredDivider = rootView.findViewById(id);
      if (poweredDivider == null) {
        break missingId;
      }

      id = R.id.powered_tv;
      TextView poweredText = rootView.findViewById(id);
      if (poweredText == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, so it is cast instead of found, and id keeps
      // R.id.powered_tv. A root that is not a SmartRefreshLayout throws ClassCastException here
      // rather than the missing-view exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.stock_tab_layout;
      TabLayout stockTabLayout = rootView.findViewById(id);
      if (stockTabLayout == null) {
        break missingId;
      }

      id = R.id.stock_view_pager;
      NoSmoothViewPager stockViewPager = rootView.findViewById(id);
      if (stockViewPager == null) {
        break missingId;
      }

      return new FragmentStockDetailCryptosBinding((SmartRefreshLayout) rootView, stockDivider,
          poweredDivider, poweredText, refreshLayout, stockTabLayout, stockViewPager);
    }
    // For example, if both stock_tab_layout and stock_view_pager are absent, the message names
    // stock_tab_layout, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
