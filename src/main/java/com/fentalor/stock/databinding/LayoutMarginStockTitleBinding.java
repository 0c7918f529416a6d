/*
 * Binds layout_margin_stock_title, whose root is an HVScrollLayout, and exposes fourteen required
 * descendants: twelve TextViews, an HVScrolllView and a LandTitleContainer. inflate produces the
 * hierarchy, and bind finds every child by id in alphabetical order of id. bind returns an
 * instance only when all fourteen are present. The fields are final, so a binding always refers to
 * the views found at bind time.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;

public final class LayoutMarginStockTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView ampTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final HVScrolllView hvsTitleScrollview;

  @NonNull
  public final TextView marketValueTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nowTv;

  @NonNull
  public final TextView peRatioTv;

  @NonNull
  public final TextView rocTv;

  @NonNull
  public final TextView speedChangeTv;

  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final TextView turnoverRateTv;

  @NonNull
  public final TextView volumeRatioTv;

  @NonNull
  public final TextView volumeTv;

  /**
   * The parameter order matches the field order and the argument order in bind. Most parameters
   * share the TextView type, so swapping two would still compile but would wire up the wrong
   * views.
   */
  private LayoutMarginStockTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull TextView amountTv, @NonNull TextView ampTv, @NonNull TextView changeTv,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull TextView marketValueTv,
      @NonNull TextView nameTv, @NonNull TextView nowTv, @NonNull TextView peRatioTv,
      @NonNull TextView rocTv, @NonNull TextView speedChangeTv,
      @NonNull LandTitleContainer titleContainer, @NonNull TextView turnoverRateTv,
      @NonNull TextView volumeRatioTv, @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.ampTv = ampTv;
    this.changeTv = changeTv;
    this.hvsTitleScrollview = hvsTitleScrollview;
    this.marketValueTv = marketValueTv;
    this.nameTv = nameTv;
    this.nowTv = nowTv;
    this.peRatioTv = peRatioTv;
    this.rocTv = rocTv;
    this.speedChangeTv = speedChangeTv;
    this.titleContainer = titleContainer;
    this.turnoverRateTv = turnoverRateTv;
    this.volumeRatioTv = volumeRatioTv;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarginStockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarginStockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the layout is inflated detached so the returned root is this
    // layout, and then attached by hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_margin_stock_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarginStockTitleBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order listed, so a layout missing both amount_tv and volume_tv reports
    // only amount_tv. Once that one is fixed and bind runs again, the next missing id is reported.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.amp_tv;
      TextView ampTv = rootView.findViewById(id);
      if (ampTv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = rootView.findViewById(id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.hvs_title_scrollview;
      // findViewById has a generic return type, so the assignment casts the found view to
      // HVScrolllView; a view with this id but of another type throws ClassCastException at this
      // line.
      HVScrolllView hvsTitleScrollview = rootView.findViewById(id);
      if (hvsTitleScrollview == null) {
        break missingId;
      }

      id = R.id.market_value_tv;
      TextView marketValueTv = rootView.findViewById(id);
      if (marketValueTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.now_tv;
      TextView nowTv = rootView.findViewById(id);
      if (nowTv == null) {
        break missingId;
      }

      id = R.id.pe_ratio_tv;
      TextView peRatioTv = rootView.findViewById(id);
      if (peRatioTv == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      TextView rocTv = rootView.findViewById(id);
      if (rocTv == null) {
        break missingId;
      }

      id = R.id.speed_change_tv;
      TextView speedChangeTv = rootView.findViewById(id);
      if (speedChangeTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.turnover_rate_tv;
      TextView turnoverRateTv = rootView.findViewById(id);
      if (turnoverRateTv == null) {
        break missingId;
      }

      id = R.id.volume_ratio_tv;
      TextView volumeRatioTv = rootView.findViewById(id);
      if (volumeRatioTv == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      TextView volumeTv = rootView.findViewById(id);
      if (volumeTv == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the root cast fails if the layout's outer
      // element is not an HVScrollLayout.
      return new LayoutMarginStockTitleBinding((HVScrollLayout) rootView, amountTv, ampTv, changeTv,
          hvsTitleScrollview, marketValueTv, nameTv, nowTv, peRatioTv, rocTv, speedChangeTv,
          titleContainer, turnoverRateTv, volumeRatioTv, volumeTv);
    }
    // After a break, id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
