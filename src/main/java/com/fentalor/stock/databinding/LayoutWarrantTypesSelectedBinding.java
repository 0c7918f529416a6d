/*
 * Gives typed access to the layout_warrant_types_selected layout: a GapLayout title, an ad
 * TextView, four ItemWarrantTypeSelectedView entries for call, put, bull and bear, and two
 * ItemWarrantTrendView entries for rise and fall. The inflate overloads build the view tree and
 * hand it to bind, which finds all eight children under the LinearLayout root and refuses to build
 * a binding if any lookup fails. Callers keep the binding and reach views through its final fields
 * rather than searching again.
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
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.module.quote.market.view.ItemWarrantTypeSelectedView;
import com.fentalor.stock.module.quote.warrant.view.ItemWarrantTrendView;

public final class LayoutWarrantTypesSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GapLayout titleView;

  @NonNull
  public final TextView adView;

  @NonNull
  public final ItemWarrantTypeSelectedView callView;

  @NonNull
  public final ItemWarrantTypeSelectedView putView;

  @NonNull
  public final ItemWarrantTypeSelectedView bullView;

  @NonNull
  public final ItemWarrantTypeSelectedView bearView;

  @NonNull
  public final ItemWarrantTrendView riseView;

  @NonNull
  public final ItemWarrantTrendView fallView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private LayoutWarrantTypesSelectedBinding(@NonNull LinearLayout rootView, @NonNull GapLayout titleView, @NonNull TextView adView, @NonNull ItemWarrantTypeSelectedView callView, @NonNull ItemWarrantTypeSelectedView putView, @NonNull ItemWarrantTypeSelectedView bullView, @NonNull ItemWarrantTypeSelectedView bearView, @NonNull ItemWarrantTrendView riseView, @NonNull ItemWarrantTrendView fallView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.adView = adView;
    this.callView = callView;
    this.putView = putView;
    this.bullView = bullView;
    this.bearView = bearView;
    this.riseView = riseView;
    this.fallView = fallView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarrantTypesSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarrantTypesSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the root still takes layout params from
    // parent when one is given.
    View root = inflater.inflate(R.layout.layout_warrant_types_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarrantTypesSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, and each failure breaks to the throw with id naming the
    // view just sought; a layout that has the first five IDs but lacks bear_view yields a message
    // naming bear_view.
    missingId: {
      id = R.id.title_view;
      GapLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ad_view;
      TextView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.call_view;
      ItemWarrantTypeSelectedView callView = rootView.findViewById(id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.put_view;
      ItemWarrantTypeSelectedView putView = rootView.findViewById(id);
      if (putView == null) {
        break missingId;
      }

      id = R.id.bull_view;
      ItemWarrantTypeSelectedView bullView = rootView.findViewById(id);
      if (bullView == null) {
        break missingId;
      }

      id = R.id.bear_view;
      ItemWarrantTypeSelectedView bearView = rootView.findViewById(id);
      if (bearView == null) {
        break missingId;
      }

      id = R.id.rise_view;
      ItemWarrantTrendView riseView = rootView.findViewById(id);
      if (riseView == null) {
        break missingId;
      }

      id = R.id.fall_view;
      ItemWarrantTrendView fallView = rootView.findViewById(id);
      if (fallView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, for instance
      // when bind is handed some other container.
      return new LayoutWarrantTypesSelectedBinding((LinearLayout) rootView, titleView, adView, callView, putView, bullView, bearView, riseView, fallView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException instead if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
