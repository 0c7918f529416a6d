/*
 * Gives typed access to the layout_warrant_overview layout: a PieChart plus three pairs of amount
 * and ratio TextViews labelled warrant, cbbc and other. Callers inflate or bind once and then
 * write into the public fields. bind resolves all seven children in a fixed order and throws on
 * the first one missing, so every field is non-null once an instance exists.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.github.mikephil.charting.charts.PieChart;

public final class LayoutWarrantOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView warrantAmountText;

  @NonNull
  public final TextView warrantRatioText;

  @NonNull
  public final TextView cbbcAmountText;

  @NonNull
  public final TextView cbbcRatioText;

  @NonNull
  public final TextView otherAmountText;

  @NonNull
  public final TextView otherRatioText;

  /**
   * Private so that bind is the only way in, which keeps the non-null guarantee on all seven view
   * fields.
   */
  private LayoutWarrantOverviewBinding(@NonNull LinearLayout rootView, @NonNull PieChart pieChart, @NonNull TextView warrantAmountText, @NonNull TextView warrantRatioText, @NonNull TextView cbbcAmountText, @NonNull TextView cbbcRatioText, @NonNull TextView otherAmountText, @NonNull TextView otherRatioText) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.warrantAmountText = warrantAmountText;
    this.warrantRatioText = warrantRatioText;
    this.cbbcAmountText = cbbcAmountText;
    this.cbbcRatioText = cbbcRatioText;
    this.otherAmountText = otherAmountText;
    this.otherRatioText = otherRatioText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarrantOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarrantOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below only when asked, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_warrant_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarrantOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pie chart first, then the warrant, cbbc and other pairs; id always holds the ID
    // of the lookup in progress, so breaking out reports exactly that view, such as
    // cbbc_ratio_text when the first four were found.
    missingId: {
      id = R.id.pie_chart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.warrant_amount_text;
      TextView warrantAmountText = rootView.findViewById(id);
      if (warrantAmountText == null) {
        break missingId;
      }

      id = R.id.warrant_ratio_text;
      TextView warrantRatioText = rootView.findViewById(id);
      if (warrantRatioText == null) {
        break missingId;
      }

      id = R.id.cbbc_amount_text;
      TextView cbbcAmountText = rootView.findViewById(id);
      if (cbbcAmountText == null) {
        break missingId;
      }

      id = R.id.cbbc_ratio_text;
      TextView cbbcRatioText = rootView.findViewById(id);
      if (cbbcRatioText == null) {
        break missingId;
      }

      id = R.id.other_amount_text;
      TextView otherAmountText = rootView.findViewById(id);
      if (otherAmountText == null) {
        break missingId;
      }

      id = R.id.other_ratio_text;
      TextView otherRatioText = rootView.findViewById(id);
      if (otherRatioText == null) {
        break missingId;
      }

      return new LayoutWarrantOverviewBinding((LinearLayout) rootView, pieChart, warrantAmountText, warrantRatioText, cbbcAmountText, cbbcRatioText, otherAmountText, otherRatioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
