/*
 * Binds the fragment_deal_statics_price layout, rooted in a CoordinatorLayout, which holds refresh
 * and app-bar containers, a PieChart, a group of count and price TextViews, a tip row with a link,
 * a nested title layout and a RecyclerView. inflate builds the tree and passes its root to bind.
 * bind resolves sixteen IDs in order and wraps the land_title view in its own
 * LayoutStocksRankTitleBinding. The first failed lookup throws a NullPointerException with that
 * ID's resource name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDealStaticsPriceBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, unlike the LinearLayout roots of the neighbouring list
   * layouts.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView bidLegend;

  @NonNull
  public final TextView askLegend;

  @NonNull
  public final TextView bidCountText;

  @NonNull
  public final TextView askCountText;

  @NonNull
  public final TextView bothCountText;

  @NonNull
  public final TextView avgPriceText;

  @NonNull
  public final TextView tradeCountText;

  @NonNull
  public final TextView tradeVolumeText;

  @NonNull
  public final TextView countFilter;

  @NonNull
  public final LinearLayout usQuoteTip;

  @NonNull
  public final TextView usQuoteLink;

  /**
   * Held as a nested binding, not a raw View, so callers reach the title's own views through it.
   */
  @NonNull
  public final LayoutStocksRankTitleBinding landTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind calls this only after every lookup and the nested bind have finished.
   */
  private FragmentDealStaticsPriceBinding(@NonNull CoordinatorLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull PieChart pieChart, @NonNull TextView bidLegend, @NonNull TextView askLegend, @NonNull TextView bidCountText, @NonNull TextView askCountText, @NonNull TextView bothCountText, @NonNull TextView avgPriceText, @NonNull TextView tradeCountText, @NonNull TextView tradeVolumeText, @NonNull TextView countFilter, @NonNull LinearLayout usQuoteTip, @NonNull TextView usQuoteLink, @NonNull LayoutStocksRankTitleBinding landTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.pieChart = pieChart;
    this.bidLegend = bidLegend;
    this.askLegend = askLegend;
    this.bidCountText = bidCountText;
    this.askCountText = askCountText;
    this.bothCountText = bothCountText;
    this.avgPriceText = avgPriceText;
    this.tradeCountText = tradeCountText;
    this.tradeVolumeText = tradeVolumeText;
    this.countFilter = countFilter;
    this.usQuoteTip = usQuoteTip;
    this.usQuoteLink = usQuoteLink;
    this.landTitle = landTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealStaticsPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealStaticsPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_deal_statics_price, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealStaticsPriceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still available after
    // the break.
    int id;
    missingId: {
      // refresh_layout is checked first, so its absence is reported even if later IDs are missing
      // too.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.bid_legend;
      TextView bidLegend = rootView.findViewById(id);
      if (bidLegend == null) {
        break missingId;
      }

      id = R.id.ask_legend;
      TextView askLegend = rootView.findViewById(id);
      if (askLegend == null) {
        break missingId;
      }

      id = R.id.bid_count_text;
      TextView bidCountText = rootView.findViewById(id);
      if (bidCountText == null) {
        break missingId;
      }

      id = R.id.ask_count_text;
      TextView askCountText = rootView.findViewById(id);
      if (askCountText == null) {
        break missingId;
      }

      id = R.id.both_count_text;
      TextView bothCountText = rootView.findViewById(id);
      if (bothCountText == null) {
        break missingId;
      }

      id = R.id.avg_price_text;
      TextView avgPriceText = rootView.findViewById(id);
      if (avgPriceText == null) {
        break missingId;
      }

      id = R.id.trade_count_text;
      TextView tradeCountText = rootView.findViewById(id);
      if (tradeCountText == null) {
        break missingId;
      }

      id = R.id.trade_volume_text;
      TextView tradeVolumeText = rootView.findViewById(id);
      if (tradeVolumeText == null) {
        break missingId;
      }

      id = R.id.count_filter;
      TextView countFilter = rootView.findViewById(id);
      if (countFilter == null) {
        break missingId;
      }

      id = R.id.us_quote_tip;
      LinearLayout usQuoteTip = rootView.findViewById(id);
      if (usQuoteTip == null) {
        break missingId;
      }

      id = R.id.us_quote_link;
      TextView usQuoteLink = rootView.findViewById(id);
      if (usQuoteLink == null) {
        break missingId;
      }

      // Looked up as a plain View because its typed access comes from the nested binding built
      // next.
      id = R.id.land_title;
      View landTitle = rootView.findViewById(id);
      if (landTitle == null) {
        break missingId;
      }
      // The found view is passed to LayoutStocksRankTitleBinding.bind, and the binding it returns
      // is stored instead of the view.
      LayoutStocksRankTitleBinding binding_landTitle = LayoutStocksRankTitleBinding.bind(landTitle);

      // id is reassigned after the nested bind, so a miss here reports recycler_view rather than
      // land_title.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout; any other root element type fails with a
      // ClassCastException.
      return new FragmentDealStaticsPriceBinding((CoordinatorLayout) rootView, refreshLayout, appBarLayout, pieChart, bidLegend, askLegend, bidCountText, askCountText, bothCountText, avgPriceText, tradeCountText, tradeVolumeText, countFilter, usQuoteTip, usQuoteLink, binding_landTitle, recyclerView);
    }
    // Resolves the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
