/*
 * Holds typed references to the layout_pop_order_type tree: a LinearLayout root, four LinearLayout
 * containers and thirteen text views, nine of them SkinCompatTextView and four plain TextView.
 * Both inflate overloads build the tree and then call bind. bind looks up the seventeen children
 * by id in a fixed order. On success it passes all of them to the private constructor; on the
 * first miss it throws an exception carrying that id's resource name. Every field is final and
 * assigned once, so a holder is tied to one inflated tree for its lifetime.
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
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class LayoutPopOrderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containLayout;

  @NonNull
  public final LinearLayout filterLine4;

  @NonNull
  public final LinearLayout layoutLowHighBuySell;

  @NonNull
  public final LinearLayout statusContainerLayout;

  @NonNull
  public final SkinCompatTextView tvAll;

  @NonNull
  public final SkinCompatTextView tvBreakBuy;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvGrid;

  @NonNull
  public final TextView tvGrid2;

  @NonNull
  public final SkinCompatTextView tvLowBuy;

  @NonNull
  public final SkinCompatTextView tvRelativeStock;

  @NonNull
  public final SkinCompatTextView tvStallTrigger;

  @NonNull
  public final SkinCompatTextView tvStopGet;

  @NonNull
  public final SkinCompatTextView tvStopLost;

  @NonNull
  public final SkinCompatTextView tvTopSell;

  @NonNull
  public final SkinCompatTextView tvTrackStopLoss;

  private LayoutPopOrderTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containLayout, @NonNull LinearLayout filterLine4,
      @NonNull LinearLayout layoutLowHighBuySell, @NonNull LinearLayout statusContainerLayout,
      @NonNull SkinCompatTextView tvAll, @NonNull SkinCompatTextView tvBreakBuy,
      @NonNull TextView tvConfirm, @NonNull TextView tvDismiss, @NonNull TextView tvGrid,
      @NonNull TextView tvGrid2, @NonNull SkinCompatTextView tvLowBuy,
      @NonNull SkinCompatTextView tvRelativeStock, @NonNull SkinCompatTextView tvStallTrigger,
      @NonNull SkinCompatTextView tvStopGet, @NonNull SkinCompatTextView tvStopLost,
      @NonNull SkinCompatTextView tvTopSell, @NonNull SkinCompatTextView tvTrackStopLoss) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.filterLine4 = filterLine4;
    this.layoutLowHighBuySell = layoutLowHighBuySell;
    this.statusContainerLayout = statusContainerLayout;
    this.tvAll = tvAll;
    this.tvBreakBuy = tvBreakBuy;
    this.tvConfirm = tvConfirm;
    this.tvDismiss = tvDismiss;
    this.tvGrid = tvGrid;
    this.tvGrid2 = tvGrid2;
    this.tvLowBuy = tvLowBuy;
    this.tvRelativeStock = tvRelativeStock;
    this.tvStallTrigger = tvStallTrigger;
    this.tvStopGet = tvStopGet;
    this.tvStopLost = tvStopLost;
    this.tvTopSell = tvTopSell;
    this.tvTrackStopLoss = tvTrackStopLoss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams. The caller decides
    // where and how the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can create the root's LayoutParams, because attachToRoot is
    // false. The explicit addView below runs only for attachToParent true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopOrderTypeBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block and is set before every lookup, so after a break it names
    // the view that was not found.
    int id;
    // Each lookup breaks out on null, so only the first absent id in this order is reported, even
    // if several are missing.
    missingId: {
      id = R.id.contain_layout;
      LinearLayout containLayout = rootView.findViewById(id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.filter_line4;
      LinearLayout filterLine4 = rootView.findViewById(id);
      if (filterLine4 == null) {
        break missingId;
      }

      id = R.id.layout_low_high_buy_sell;
      LinearLayout layoutLowHighBuySell = rootView.findViewById(id);
      if (layoutLowHighBuySell == null) {
        break missingId;
      }

      id = R.id.status_container_layout;
      LinearLayout statusContainerLayout = rootView.findViewById(id);
      if (statusContainerLayout == null) {
        break missingId;
      }

      id = R.id.tv_all;
      SkinCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_break_buy;
      SkinCompatTextView tvBreakBuy = rootView.findViewById(id);
      if (tvBreakBuy == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = rootView.findViewById(id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_grid;
      TextView tvGrid = rootView.findViewById(id);
      if (tvGrid == null) {
        break missingId;
      }

      // Example: if tv_grid2 is absent, the nine lookups from contain_layout through tv_grid
      // succeed, this one returns null, and the exception names tv_grid2. The remaining seven
      // lookups are skipped.
      id = R.id.tv_grid2;
      TextView tvGrid2 = rootView.findViewById(id);
      if (tvGrid2 == null) {
        break missingId;
      }

      id = R.id.tv_low_buy;
      SkinCompatTextView tvLowBuy = rootView.findViewById(id);
      if (tvLowBuy == null) {
        break missingId;
      }

      id = R.id.tv_relative_stock;
      SkinCompatTextView tvRelativeStock = rootView.findViewById(id);
      if (tvRelativeStock == null) {
        break missingId;
      }

      id = R.id.tv_stall_trigger;
      SkinCompatTextView tvStallTrigger = rootView.findViewById(id);
      if (tvStallTrigger == null) {
        break missingId;
      }

      id = R.id.tv_stop_get;
      SkinCompatTextView tvStopGet = rootView.findViewById(id);
      if (tvStopGet == null) {
        break missingId;
      }

      id = R.id.tv_stop_lost;
      SkinCompatTextView tvStopLost = rootView.findViewById(id);
      if (tvStopLost == null) {
        break missingId;
      }

      id = R.id.tv_top_sell;
      SkinCompatTextView tvTopSell = rootView.findViewById(id);
      if (tvTopSell == null) {
        break missingId;
      }

      id = R.id.tv_track_stop_loss;
      SkinCompatTextView tvTrackStopLoss = rootView.findViewById(id);
      if (tvTrackStopLoss == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups are non-null, which keeps every @NonNull field
      // filled. A root that is not a LinearLayout still throws ClassCastException here.
      return new LayoutPopOrderTypeBinding((LinearLayout) rootView, containLayout, filterLine4,
          layoutLowHighBuySell, statusContainerLayout, tvAll, tvBreakBuy, tvConfirm, tvDismiss,
          tvGrid, tvGrid2, tvLowBuy, tvRelativeStock, tvStallTrigger, tvStopGet, tvStopLost,
          tvTopSell, tvTrackStopLoss);
    }
    // The id is converted back to its package:type/entry name. The exception reads as the fixed
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
