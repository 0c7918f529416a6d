/*
 * Holds typed references to the views of monitor_sliding_panel_layout, rooted in a RelativeLayout.
 * The inflate overloads build that tree and give its root to bind. bind casts the root, looks up
 * fourteen children by ID in a fixed order and builds the binding, or throws naming the first
 * absent ID. rootView and panelLayout both refer to the root, so either one reaches the whole
 * panel.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.views.AutoSizeTextView;
import com.fentalor.stock.views.ScrollViewPager;

public final class MonitorSlidingPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID. bind assigns the root itself here, so this is the same RelativeLayout
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final GapLayout loginGuideView;

  @NonNull
  public final LinearLayout monitorPanelExpandView;

  @NonNull
  public final ConstraintLayout monitorPanelTopView;

  @NonNull
  public final SlidingTabLayout monitorTab;

  @NonNull
  public final ImageView panelArrowIv;

  @NonNull
  public final ImageView panelEnterIv;

  @NonNull
  public final AutoSizeTextView tvData1;

  @NonNull
  public final AutoSizeTextView tvData2;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final AutoSizeTextView tvStockName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed AutoSizeTextView while tvTime and tvMarket are plain TextViews. bind assigns each
   * through findViewById, so the view under each ID must have the declared type or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final AutoSizeTextView tvType;

  @NonNull
  public final ScrollViewPager viewPager;

  /**
   * Only bind calls this, once the root cast and all fourteen lookups have succeeded.
   */
  private MonitorSlidingPanelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout panelLayout, @NonNull LinearLayout llData,
      @NonNull GapLayout loginGuideView, @NonNull LinearLayout monitorPanelExpandView,
      @NonNull ConstraintLayout monitorPanelTopView, @NonNull SlidingTabLayout monitorTab,
      @NonNull ImageView panelArrowIv, @NonNull ImageView panelEnterIv,
      @NonNull AutoSizeTextView tvData1, @NonNull AutoSizeTextView tvData2,
      @NonNull TextView tvMarket, @NonNull AutoSizeTextView tvStockName, @NonNull TextView tvTime,
      @NonNull AutoSizeTextView tvType, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.panelLayout = panelLayout;
    this.llData = llData;
    this.loginGuideView = loginGuideView;
    this.monitorPanelExpandView = monitorPanelExpandView;
    this.monitorPanelTopView = monitorPanelTopView;
    this.monitorTab = monitorTab;
    this.panelArrowIv = panelArrowIv;
    this.panelEnterIv = panelEnterIv;
    this.tvData1 = tvData1;
    this.tvData2 = tvData2;
    this.tvMarket = tvMarket;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorSlidingPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorSlidingPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's root is returned, then adds it to the parent only on
    // request; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.monitor_sliding_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorSlidingPanelLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a RelativeLayout fails with
    // ClassCastException even when every child is present, before any missing-view check can run.
    RelativeLayout panelLayout = (RelativeLayout) rootView;

    // Records each ID before its lookup, so a break leaves id naming the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_data;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }
      id = R.id.login_guide_view;
      GapLayout loginGuideView = rootView.findViewById(id);
      if (loginGuideView == null) {
        break missingId;
      }
      id = R.id.monitor_panel_expand_view;
      LinearLayout monitorPanelExpandView = rootView.findViewById(id);
      if (monitorPanelExpandView == null) {
        break missingId;
      }
      id = R.id.monitor_panel_top_view;
      ConstraintLayout monitorPanelTopView = rootView.findViewById(id);
      if (monitorPanelTopView == null) {
        break missingId;
      }
      id = R.id.monitor_tab;
      SlidingTabLayout monitorTab = rootView.findViewById(id);
      if (monitorTab == null) {
        break missingId;
      }
      id = R.id.panel_arrow_iv;
      ImageView panelArrowIv = rootView.findViewById(id);
      if (panelArrowIv == null) {
        break missingId;
      }
      id = R.id.panel_enter_iv;
      ImageView panelEnterIv = rootView.findViewById(id);
      if (panelEnterIv == null) {
        break missingId;
      }
      id = R.id.tv_data_1;
      AutoSizeTextView tvData1 = rootView.findViewById(id);
      if (tvData1 == null) {
        break missingId;
      }
      id = R.id.tv_data_2;
      AutoSizeTextView tvData2 = rootView.findViewById(id);
      if (tvData2 == null) {
        break missingId;
      }
      id = R.id.tv_market;
      TextView tvMarket = rootView.findViewById(id);
      if (tvMarket == null) {
        break missingId;
      }
      id = R.id.tv_stock_name;
      AutoSizeTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tv_type;
      AutoSizeTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }
      id = R.id.view_pager;
      // view_pager is the last lookup, so a missing pager is reported only after all thirteen
      // other views have been found.
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MonitorSlidingPanelLayoutBinding((RelativeLayout) rootView, panelLayout, llData,
          loginGuideView, monitorPanelExpandView, monitorPanelTopView, monitorTab, panelArrowIv,
          panelEnterIv, tvData1, tvData2, tvMarket, tvStockName, tvTime, tvType, viewPager);
    }
    // Reached only through a break. The resource name of the first absent ID becomes the message,
    // and the NullPointerException takes the place of a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
