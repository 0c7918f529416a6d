/*
 * Binds modify_trade_side_layout, whose root LinearLayout holds one child that must be found by
 * ID. The inflate overloads create the tree and pass its root to bind, which builds the binding or
 * throws if that child is absent.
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

public final class ModifyTradeSideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessMoreTv;

  @NonNull
  public final LinearLayout containerLayout;

  private ModifyTradeSideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessMoreTv, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.businessMoreTv = businessMoreTv;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyTradeSideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyTradeSideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back, then adds it only when
    // attachToParent is true; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.modify_trade_side_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyTradeSideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.business_more_tv;
      TextView businessMoreTv = rootView.findViewById(id);
      if (businessMoreTv == null) {
        break missingId;
      }

      // containerLayout is the root itself, cast rather than found, so it and getRoot return the
      // same object. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new ModifyTradeSideLayoutBinding((LinearLayout) rootView, businessMoreTv,
          containerLayout);
    }
    // Since business_more_tv is the only lookup, this is reached only when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
