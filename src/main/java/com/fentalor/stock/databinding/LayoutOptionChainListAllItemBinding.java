/*
 * Binds one row of the layout_option_chain_list_all_item layout: a ConstraintLayout holding two
 * OptionChainCallItem views, an ImageView, a strike TextView with its LinearLayout, and two type
 * TextViews. The inflate overloads inflate the row detached and optionally add it to a parent
 * before calling bind. bind resolves all seven children by ID in a fixed order, and either returns
 * the binding or throws naming the first missing ID. The fields are final and are filled only by
 * the private constructor that bind calls.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.option.view.OptionChainCallItem;

public final class LayoutOptionChainListAllItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OptionChainCallItem callItem;

  @NonNull
  public final ImageView caIcon;

  @NonNull
  public final OptionChainCallItem putItem;

  @NonNull
  public final TextView strike;

  @NonNull
  public final LinearLayout strikeLayout;

  @NonNull
  public final TextView callType;

  @NonNull
  public final TextView putType;

  private LayoutOptionChainListAllItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull OptionChainCallItem callItem, @NonNull ImageView caIcon,
      @NonNull OptionChainCallItem putItem, @NonNull TextView strike,
      @NonNull LinearLayout strikeLayout, @NonNull TextView callType,
      @NonNull TextView putType) {
    this.rootView = rootView;
    this.callItem = callItem;
    this.caIcon = caIcon;
    this.putItem = putItem;
    this.strike = strike;
    this.strikeLayout = strikeLayout;
    this.callType = callType;
    this.putType = putType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionChainListAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionChainListAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the row's own ConstraintLayout. When
    // attachToParent is true it is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_option_chain_list_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionChainListAllItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Lookups run call, put, iv_ca, layout_strike, tv_strike, tv_type_call, tv_type_put. If
    // item_put and tv_strike are both missing, only item_put is reported.
    missingId: {
      id = R.id.item_call;
      // findViewById is generic, so the cast to OptionChainCallItem happens at this assignment. A
      // different view class under item_call or item_put throws ClassCastException here instead of
      // breaking out.
      OptionChainCallItem callItem = rootView.findViewById(id);
      if (callItem == null) {
        break missingId;
      }

      id = R.id.item_put;
      OptionChainCallItem putItem = rootView.findViewById(id);
      if (putItem == null) {
        break missingId;
      }

      id = R.id.iv_ca;
      ImageView caIcon = rootView.findViewById(id);
      if (caIcon == null) {
        break missingId;
      }

      id = R.id.layout_strike;
      LinearLayout strikeLayout = rootView.findViewById(id);
      if (strikeLayout == null) {
        break missingId;
      }

      id = R.id.tv_strike;
      TextView strike = rootView.findViewById(id);
      if (strike == null) {
        break missingId;
      }

      id = R.id.tv_type_call;
      TextView callType = rootView.findViewById(id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.tv_type_put;
      TextView putType = rootView.findViewById(id);
      if (putType == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new LayoutOptionChainListAllItemBinding((ConstraintLayout) rootView, callItem, caIcon,
          putItem, strike, strikeLayout, callType, putType);
    }
    // This is reached only via a break, with id holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
