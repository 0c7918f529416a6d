/*
 * Wraps the layout_profile_pie_chart layout, whose root view is itself the PieChartFixCover, so
 * bind has no child lookups and no missing-id path.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.piechart.PieChartFixCover;

public final class LayoutProfilePieChartBinding implements ViewBinding {
  @NonNull
  private final PieChartFixCover root;

  @NonNull
  public final PieChartFixCover pieChart;

  private LayoutProfilePieChartBinding(@NonNull PieChartFixCover root,
      @NonNull PieChartFixCover pieChart) {
    this.root = root;
    this.pieChart = pieChart;
  }

  @Override
  @NonNull
  public PieChartFixCover getRoot() {
    return root;
  }

  @NonNull
  public static LayoutProfilePieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilePieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilePieChartBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly even though the parameter is marked @NonNull, giving a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pieChart and root end up as the same object. A root of any other type throws
    // ClassCastException here.
    PieChartFixCover pieChart = (PieChartFixCover) rootView;

    return new LayoutProfilePieChartBinding((PieChartFixCover) rootView, pieChart);
  }
}
