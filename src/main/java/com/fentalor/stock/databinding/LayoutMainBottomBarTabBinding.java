/*
 * Binds layout_main_bottom_bar_tab, holding its FrameLayout root, a RadioGroup and five
 * RadioButtons as final public fields. All six children are required. bind looks each one up by id
 * from the root, stops at the first one not found and throws with that id's resource name. Only
 * when every lookup succeeds does it build the instance. Callers get instances through inflate,
 * which inflates unattached, optionally adds the root to a parent and then binds.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutMainBottomBarTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup bottomTabRadioGroup;

  @NonNull
  public final RadioButton radioInfo;

  @NonNull
  public final RadioButton radioMarket;

  @NonNull
  public final RadioButton radioMine;

  @NonNull
  public final RadioButton radioOptional;

  @NonNull
  public final RadioButton radioTrade;

  private LayoutMainBottomBarTabBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup bottomTabRadioGroup, @NonNull RadioButton radioInfo,
      @NonNull RadioButton radioMarket, @NonNull RadioButton radioMine,
      @NonNull RadioButton radioOptional, @NonNull RadioButton radioTrade) {
    this.rootView = rootView;
    this.bottomTabRadioGroup = bottomTabRadioGroup;
    this.radioInfo = radioInfo;
    this.radioMarket = radioMarket;
    this.radioMine = radioMine;
    this.radioOptional = radioOptional;
    this.radioTrade = radioTrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomBarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBottomBarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can get matching layout params. Attaching happens
    // separately below, so that root is the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.layout_main_bottom_bar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBottomBarTabBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bottom_tab_radio_group;
      // findViewById searches the whole subtree under the root, so the buttons are found whether
      // or not they sit directly inside the RadioGroup.
      RadioGroup bottomTabRadioGroup = rootView.findViewById(id);
      if (bottomTabRadioGroup == null) {
        break missingId;
      }

      id = R.id.radio_info;
      RadioButton radioInfo = rootView.findViewById(id);
      if (radioInfo == null) {
        break missingId;
      }

      id = R.id.radio_market;
      RadioButton radioMarket = rootView.findViewById(id);
      if (radioMarket == null) {
        break missingId;
      }

      id = R.id.radio_mine;
      RadioButton radioMine = rootView.findViewById(id);
      if (radioMine == null) {
        break missingId;
      }

      id = R.id.radio_optional;
      RadioButton radioOptional = rootView.findViewById(id);
      if (radioOptional == null) {
        break missingId;
      }

      id = R.id.radio_trade;
      RadioButton radioTrade = rootView.findViewById(id);
      if (radioTrade == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type fails here
      // with ClassCastException, even after every lookup has passed.
      return new LayoutMainBottomBarTabBinding((FrameLayout) rootView, bottomTabRadioGroup,
          radioInfo, radioMarket, radioMine, radioOptional, radioTrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
