/*
 * Binds the trade_position_layout layout, whose root is a LinearLayout, to typed fields. bind
 * looks up two TextViews by ID and reuses the root itself as tradePositionLayout, so that field
 * and getRoot() return the same object.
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

public final class TradePositionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dropDownPosition;

  @NonNull
  public final LinearLayout tradePositionLayout;

  @NonNull
  public final TextView tradePositionTv;

  private TradePositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dropDownPosition, @NonNull LinearLayout tradePositionLayout,
      @NonNull TextView tradePositionTv) {
    this.rootView = rootView;
    this.dropDownPosition = dropDownPosition;
    this.tradePositionLayout = tradePositionLayout;
    this.tradePositionTv = tradePositionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradePositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradePositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the following branch when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradePositionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so a missing drop_down_position is reported before
      // trade_position_tv is checked.
      id = R.id.drop_down_position;
      TextView dropDownPosition = rootView.findViewById(id);
      if (dropDownPosition == null) {
        break missingId;
      }

      // The root itself is the position layout.
      LinearLayout tradePositionLayout = (LinearLayout) rootView;

      id = R.id.trade_position_tv;
      TextView tradePositionTv = rootView.findViewById(id);
      if (tradePositionTv == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, as the root and as tradePositionLayout; a root of
      // another type has already failed the earlier cast.
      return new TradePositionLayoutBinding((LinearLayout) rootView, dropDownPosition,
          tradePositionLayout, tradePositionTv);
    }
    // id still holds the ID of the lookup that returned null, which becomes the resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
