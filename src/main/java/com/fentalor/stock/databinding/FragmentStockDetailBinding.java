/*
 * Binds the fragment_stock_detail layout, whose SmartRefreshLayout root wraps two divider views, a
 * TextView, a TabLayout and a NoSmoothViewPager. inflate builds the hierarchy and hands it to
 * bind. bind looks up five children by id and throws a NullPointerException naming the first one
 * absent. The root is exposed twice, through getRoot and through the public refreshLayout field.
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

public final class FragmentStockDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootRefresh;

  @NonNull
  public final View stockDivider;

  @NonNull
  public final View poweredDivider;

  @NonNull
  public final TextView poweredText;

  /**
   * Same object as the one getRoot returns; bind assigns it from rootView rather than by an id
   * lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout stockTabLayout;

  @NonNull
  public final NoSmoothViewPager stockViewPager;

  /**
   * Private; bind passes rootView as both the first argument and the refreshLayout argument.
   */
  private FragmentStockDetailBinding(@NonNull SmartRefreshLayout rootRefresh,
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
  public static FragmentStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it. The inflater
   * gets the parent with attach false, so layout params are resolved before the view is added.
   */
  @NonNull
  public static FragmentStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockDetailBinding bind(@NonNull View rootView) {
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

      // No lookup or null check is needed here, because the refresh layout is the root itself. A
      // root of another type throws ClassCastException at this cast, before stock_tab_layout is
      // searched.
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

      return new FragmentStockDetailBinding((SmartRefreshLayout) rootView, stockDivider,
          poweredDivider, poweredText, refreshLayout, stockTabLayout, stockViewPager);
    }
    // Reports the id set just before the failing lookup; for example, a missing stock_view_pager
    // yields that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
