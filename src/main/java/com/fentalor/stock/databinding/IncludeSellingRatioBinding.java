/*
 * Inflates the include_selling_ratio layout and resolves its nine named child views into public
 * final fields, so callers can reach them without their own lookups. Both inflate overloads end in
 * bind. bind looks up each id under the root in a fixed order and constructs the binding only when
 * every view is found; otherwise it throws, naming the first missing id. Nothing changes after
 * construction, and getRoot returns the view that was passed to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.economic.EconomicView;
import com.fentalor.stock.module.quote.view.economic.adapter.SellingRatioCrossView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class IncludeSellingRatioBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to it, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkinCompatTextView legendPrice;

  @NonNull
  public final SkinCompatTextView legendRatio;

  @NonNull
  public final SkinCompatTextView legendVolume;

  @NonNull
  public final EconomicView sellingRatioChart;

  @NonNull
  public final SellingRatioCrossView sellingRatioCross;

  @NonNull
  public final StateLayout sellingRatioState;

  @NonNull
  public final SkinCompatTextView sellingRatioTitle;

  @NonNull
  public final SkinCompatTextView tvPrice;

  @NonNull
  public final SkinCompatTextView tvRatio;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludeSellingRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkinCompatTextView legendPrice, @NonNull SkinCompatTextView legendRatio,
      @NonNull SkinCompatTextView legendVolume, @NonNull EconomicView sellingRatioChart,
      @NonNull SellingRatioCrossView sellingRatioCross, @NonNull StateLayout sellingRatioState,
      @NonNull SkinCompatTextView sellingRatioTitle, @NonNull SkinCompatTextView tvPrice,
      @NonNull SkinCompatTextView tvRatio) {
    this.rootView = rootView;
    this.legendPrice = legendPrice;
    this.legendRatio = legendRatio;
    this.legendVolume = legendVolume;
    this.sellingRatioChart = sellingRatioChart;
    this.sellingRatioCross = sellingRatioCross;
    this.sellingRatioState = sellingRatioState;
    this.sellingRatioTitle = sellingRatioTitle;
    this.tvPrice = tvPrice;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived LayoutParams and stays detached.
   */
  @NonNull
  public static IncludeSellingRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSellingRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from it; attaching is
    // always left to the step below, hence false here.
    View root = inflater.inflate(R.layout.include_selling_ratio, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSellingRatioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the failed view. If
    // legend_ratio and tv_price were both absent, only legend_ratio is reported because it is
    // checked first.
    missingId: {
      id = R.id.legend_price;
      SkinCompatTextView legendPrice = rootView.findViewById(id);
      if (legendPrice == null) {
        break missingId;
      }

      id = R.id.legend_ratio;
      SkinCompatTextView legendRatio = rootView.findViewById(id);
      if (legendRatio == null) {
        break missingId;
      }

      id = R.id.legend_volume;
      SkinCompatTextView legendVolume = rootView.findViewById(id);
      if (legendVolume == null) {
        break missingId;
      }

      id = R.id.selling_ratio_chart;
      EconomicView sellingRatioChart = rootView.findViewById(id);
      if (sellingRatioChart == null) {
        break missingId;
      }

      id = R.id.selling_ratio_cross;
      SellingRatioCrossView sellingRatioCross = rootView.findViewById(id);
      if (sellingRatioCross == null) {
        break missingId;
      }

      id = R.id.selling_ratio_state;
      StateLayout sellingRatioState = rootView.findViewById(id);
      if (sellingRatioState == null) {
        break missingId;
      }

      id = R.id.selling_ratio_title;
      SkinCompatTextView sellingRatioTitle = rootView.findViewById(id);
      if (sellingRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      SkinCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      SkinCompatTextView tvRatio = rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      // findViewById also matches the root itself. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, even after all children were found.
      return new IncludeSellingRatioBinding((ConstraintLayout) rootView, legendPrice, legendRatio,
          legendVolume, sellingRatioChart, sellingRatioCross, sellingRatioState, sellingRatioTitle,
          tvPrice, tvRatio);
    }
    // getResourceName gives the package:id/name form, so the exception names the exact view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
