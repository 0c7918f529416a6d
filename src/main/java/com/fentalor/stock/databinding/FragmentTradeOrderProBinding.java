/*
 * Holds typed references to the views of fragment_trade_order_pro, whose root is a LinearLayout.
 * The inflate overloads build the tree and pass it to bind, which performs nineteen id lookups in
 * a fixed order. It stops at the first lookup that returns null and throws a NullPointerException
 * naming that id. Only when all succeed does it call the private constructor. Two found views, the
 * company-act and trade-order sections, go on to their own binding classes, so callers reach them
 * through those nested bindings.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.port.CrossTradeOrderProPortLayout;
import com.fentalor.stock.module.quote.view.stockdetail.StockChartView;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class FragmentTradeOrderProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final StockChartView chartView;

  @NonNull
  public final ImageView ivDetailQuote;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final FrameLayout layoutChart;

  /**
   * Nested binding created from the view under layout_company_act; that plain view is not kept as
   * a field.
   */
  @NonNull
  public final IncludeCompanyActBinding layoutCompanyAct;

  @NonNull
  public final CrossTradeOrderProPortLayout layoutCrossPort;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final LinearLayout stockSearchLayout;

  @NonNull
  public final IncludeTradeOrderBinding tradeOrderLayout;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tradingStatusTv;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSearchStock;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final ScrollViewPager viewPager;

  /**
   * Private. The arguments arrive in the same order as the lookups in bind, and each is stored in
   * the like-named field.
   */
  private FragmentTradeOrderProBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull StockChartView chartView,
      @NonNull ImageView ivDetailQuote, @NonNull ImageView ivRefresh,
      @NonNull FrameLayout layoutChart, @NonNull IncludeCompanyActBinding layoutCompanyAct,
      @NonNull CrossTradeOrderProPortLayout layoutCrossPort, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout stockLayout, @NonNull LinearLayout stockSearchLayout,
      @NonNull IncludeTradeOrderBinding tradeOrderLayout, @NonNull YxSlidingTabLayout tabLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tradingStatusTv,
      @NonNull TextView tvDelay, @NonNull TextView tvPrice, @NonNull TextView tvSearchStock,
      @NonNull TextView tvStockName, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chartView = chartView;
    this.ivDetailQuote = ivDetailQuote;
    this.ivRefresh = ivRefresh;
    this.layoutChart = layoutChart;
    this.layoutCompanyAct = layoutCompanyAct;
    this.layoutCrossPort = layoutCrossPort;
    this.scrollView = scrollView;
    this.stockLayout = stockLayout;
    this.stockSearchLayout = stockSearchLayout;
    this.tradeOrderLayout = tradeOrderLayout;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tradingStatusTv = tradingStatusTv;
    this.tvDelay = tvDelay;
    this.tvPrice = tvPrice;
    this.tvSearchStock = tvSearchStock;
    this.tvStockName = tvStockName;
    this.viewPager = viewPager;
  }

  /**
   * Return type narrowed to LinearLayout so callers get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeOrderProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent but attachToRoot false, and attaching is done by addView
   * afterwards. attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static FragmentTradeOrderProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trade_order_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeOrderProBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Example: if tv_delay is absent, the fourteen lookups before it succeed, including both
    // nested binds. id is R.id.tv_delay when the break happens, and the message names it. The
    // nested bindings already built are discarded along with the views.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chart_view;
      StockChartView chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.iv_detail_quote;
      ImageView ivDetailQuote = rootView.findViewById(id);
      if (ivDetailQuote == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_chart;
      FrameLayout layoutChart = rootView.findViewById(id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.layout_company_act;
      View layoutCompanyAct = rootView.findViewById(id);
      if (layoutCompanyAct == null) {
        break missingId;
      }
      // Two locals share a stem: layoutCompanyAct is the plain View found above, and this binding
      // is what the constructor stores in the layoutCompanyAct field. Anything bind throws escapes
      // without the missing-id message.
      IncludeCompanyActBinding binding_layoutCompanyAct = IncludeCompanyActBinding.bind(layoutCompanyAct);

      id = R.id.layout_cross_port;
      CrossTradeOrderProPortLayout layoutCrossPort = rootView.findViewById(id);
      if (layoutCrossPort == null) {
        break missingId;
      }

      // Field scrollView is looked up under id layout_scroll, not scroll_view.
      id = R.id.layout_scroll;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Field stockLayout comes from id layout_stock, and stockSearchLayout below from
      // layout_stock_search.
      id = R.id.layout_stock;
      LinearLayout stockLayout = rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.layout_stock_search;
      LinearLayout stockSearchLayout = rootView.findViewById(id);
      if (stockSearchLayout == null) {
        break missingId;
      }

      id = R.id.layout_trade_order;
      View layoutTradeOrder = rootView.findViewById(id);
      if (layoutTradeOrder == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always gets a found view. Its
      // exceptions propagate unchanged, like the company-act one above.
      IncludeTradeOrderBinding tradeOrderLayout = IncludeTradeOrderBinding.bind(layoutTradeOrder);

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.trading_status_tv;
      TextView tradingStatusTv = rootView.findViewById(id);
      if (tradingStatusTv == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_search_stock;
      TextView tvSearchStock = rootView.findViewById(id);
      if (tvSearchStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself was never looked up, so a root that is not a LinearLayout fails at this
      // cast with ClassCastException.
      return new FragmentTradeOrderProBinding((LinearLayout) rootView, appBar, chartView,
          ivDetailQuote, ivRefresh, layoutChart, binding_layoutCompanyAct, layoutCrossPort,
          scrollView, stockLayout, stockSearchLayout, tradeOrderLayout, tabLayout, toolbarLayout,
          tradingStatusTv, tvDelay, tvPrice, tvSearchStock, tvStockName, viewPager);
    }
    // Reached only through a break, so id is the lookup that returned null. getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
