/*
 * Binds the children of the activity_stock_finance layout to typed public fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find. Only when
 * every lookup succeeds does it cast the root to ConstraintLayout and call the private
 * constructor, so each field of a returned instance refers to a found view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityStockFinanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup financeRadioGroup;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioButton radioCharts;

  @NonNull
  public final RadioButton radioList;

  @NonNull
  public final TextView tvChartLabel;

  @NonNull
  public final TitleBar titleBar;

  private ActivityStockFinanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup financeRadioGroup, @NonNull FrameLayout frameLayout,
      @NonNull RadioButton radioCharts, @NonNull RadioButton radioList,
      @NonNull TextView tvChartLabel, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.financeRadioGroup = financeRadioGroup;
    this.frameLayout = frameLayout;
    this.radioCharts = radioCharts;
    this.radioList = radioList;
    this.tvChartLabel = tvChartLabel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the new root stays detached, and the inflater has no ViewGroup to derive
    // the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false because attaching here would make it return
    // parent, not the layout root that bind needs. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_stock_finance, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockFinanceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the lookup that failed. For example, if radio_charts is absent,
    // the message names that ID even when radio_list and later views are missing too.
    missingId: {
      id = R.id.finance_radio_group;
      RadioGroup financeRadioGroup = rootView.findViewById(id);
      if (financeRadioGroup == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.radio_charts;
      RadioButton radioCharts = rootView.findViewById(id);
      if (radioCharts == null) {
        break missingId;
      }

      id = R.id.radio_list;
      RadioButton radioList = rootView.findViewById(id);
      if (radioList == null) {
        break missingId;
      }

      id = R.id.tv_chart_label;
      TextView tvChartLabel = rootView.findViewById(id);
      if (tvChartLabel == null) {
        break missingId;
      }

      id = R.id.tv_titlebar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout throws ClassCastException here, after all
      // lookups have succeeded.
      return new ActivityStockFinanceBinding((ConstraintLayout) rootView, financeRadioGroup,
          frameLayout, radioCharts, radioList, tvChartLabel, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
