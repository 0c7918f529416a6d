/*
 * Inflates include_trade_max_info, a GridLayout root, and resolves thirteen children (five
 * LinearLayout containers and eight TextViews) into public final fields. Both inflate overloads
 * route through bind. bind looks up each id under the root in a fixed order and builds the binding
 * only when all thirteen are present. The first absent one ends binding with a
 * NullPointerException that names it, and no field changes after construction.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class IncludeTradeMaxInfoBinding implements ViewBinding {
  /**
   * bind casts its argument to GridLayout, so the layout's top element must be a GridLayout or a
   * ClassCastException follows.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * This and the twelve fields after it are never null in a constructed binding, since bind
   * refuses to construct one otherwise.
   */
  @NonNull
  public final LinearLayout layoutMaxBuyInfo;

  @NonNull
  public final LinearLayout layoutMaxPowerInfo;

  @NonNull
  public final LinearLayout layoutMaxSellInfo;

  @NonNull
  public final LinearLayout layoutShortSellInfo;

  @NonNull
  public final LinearLayout layoutShortSellPowerInfo;

  @NonNull
  public final TextView tvMaxBuyInfo;

  @NonNull
  public final TextView tvMaxBuyTitle;

  @NonNull
  public final TextView tvMaxBuyUnitInfo;

  @NonNull
  public final TextView tvMaxPowerInfo;

  @NonNull
  public final TextView tvMaxSellInfo;

  @NonNull
  public final TextView tvMaxSellUnitInfo;

  @NonNull
  public final TextView tvShortSellInfo;

  @NonNull
  public final TextView tvShortSellPowerInfo;

  /**
   * Only bind calls this, after every lookup has succeeded; the argument order must match the
   * order bind passes them in.
   */
  private IncludeTradeMaxInfoBinding(@NonNull GridLayout rootView,
      @NonNull LinearLayout layoutMaxBuyInfo, @NonNull LinearLayout layoutMaxPowerInfo,
      @NonNull LinearLayout layoutMaxSellInfo, @NonNull LinearLayout layoutShortSellInfo,
      @NonNull LinearLayout layoutShortSellPowerInfo, @NonNull TextView tvMaxBuyInfo,
      @NonNull TextView tvMaxBuyTitle, @NonNull TextView tvMaxBuyUnitInfo,
      @NonNull TextView tvMaxPowerInfo, @NonNull TextView tvMaxSellInfo,
      @NonNull TextView tvMaxSellUnitInfo, @NonNull TextView tvShortSellInfo,
      @NonNull TextView tvShortSellPowerInfo) {
    this.rootView = rootView;
    this.layoutMaxBuyInfo = layoutMaxBuyInfo;
    this.layoutMaxPowerInfo = layoutMaxPowerInfo;
    this.layoutMaxSellInfo = layoutMaxSellInfo;
    this.layoutShortSellInfo = layoutShortSellInfo;
    this.layoutShortSellPowerInfo = layoutShortSellPowerInfo;
    this.tvMaxBuyInfo = tvMaxBuyInfo;
    this.tvMaxBuyTitle = tvMaxBuyTitle;
    this.tvMaxBuyUnitInfo = tvMaxBuyUnitInfo;
    this.tvMaxPowerInfo = tvMaxPowerInfo;
    this.tvMaxSellInfo = tvMaxSellInfo;
    this.tvMaxSellUnitInfo = tvMaxSellUnitInfo;
    this.tvShortSellInfo = tvShortSellInfo;
    this.tvShortSellPowerInfo = tvShortSellPowerInfo;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is inflated detached and without parent-derived LayoutParams.
   */
  @NonNull
  public static IncludeTradeMaxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeMaxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater produce LayoutParams for the GridLayout root
    // from parent without attaching it.
    View root = inflater.inflate(R.layout.include_trade_max_info, parent, false);
    // Attaching happens only here; with attachToParent true, parent must not be null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTradeMaxInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each findViewById, so after a break it holds the failing id. With
    // layout_max_sell_info and tv_short_sell_info both absent, the message names
    // layout_max_sell_info, the earlier check.
    missingId: {
      id = R.id.layout_max_buy_info;
      LinearLayout layoutMaxBuyInfo = rootView.findViewById(id);
      if (layoutMaxBuyInfo == null) {
        break missingId;
      }

      id = R.id.layout_max_power_info;
      LinearLayout layoutMaxPowerInfo = rootView.findViewById(id);
      if (layoutMaxPowerInfo == null) {
        break missingId;
      }

      id = R.id.layout_max_sell_info;
      LinearLayout layoutMaxSellInfo = rootView.findViewById(id);
      if (layoutMaxSellInfo == null) {
        break missingId;
      }

      id = R.id.layout_short_sell_info;
      LinearLayout layoutShortSellInfo = rootView.findViewById(id);
      if (layoutShortSellInfo == null) {
        break missingId;
      }

      id = R.id.layout_short_sell_power_info;
      LinearLayout layoutShortSellPowerInfo = rootView.findViewById(id);
      if (layoutShortSellPowerInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_buy_info;
      TextView tvMaxBuyInfo = rootView.findViewById(id);
      if (tvMaxBuyInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_buy_title;
      TextView tvMaxBuyTitle = rootView.findViewById(id);
      if (tvMaxBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_buy_unit_info;
      TextView tvMaxBuyUnitInfo = rootView.findViewById(id);
      if (tvMaxBuyUnitInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_power_info;
      TextView tvMaxPowerInfo = rootView.findViewById(id);
      if (tvMaxPowerInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_sell_info;
      TextView tvMaxSellInfo = rootView.findViewById(id);
      if (tvMaxSellInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_sell_unit_info;
      TextView tvMaxSellUnitInfo = rootView.findViewById(id);
      if (tvMaxSellUnitInfo == null) {
        break missingId;
      }

      id = R.id.tv_short_sell_info;
      TextView tvShortSellInfo = rootView.findViewById(id);
      if (tvShortSellInfo == null) {
        break missingId;
      }

      id = R.id.tv_short_sell_power_info;
      TextView tvShortSellPowerInfo = rootView.findViewById(id);
      if (tvShortSellPowerInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The GridLayout cast runs last, so
      // a wrong root type surfaces only after the children are found.
      return new IncludeTradeMaxInfoBinding((GridLayout) rootView, layoutMaxBuyInfo,
          layoutMaxPowerInfo, layoutMaxSellInfo, layoutShortSellInfo, layoutShortSellPowerInfo,
          tvMaxBuyInfo, tvMaxBuyTitle, tvMaxBuyUnitInfo, tvMaxPowerInfo, tvMaxSellInfo,
          tvMaxSellUnitInfo, tvShortSellInfo, tvShortSellPowerInfo);
    }
    // Resolves the numeric id to its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
