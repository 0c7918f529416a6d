/*
 * Wraps the layout_economic layout. Its ConstraintLayout root holds an arrow ImageView, a
 * FrameLayout content area, a radio group with two radio buttons, and a text label; the group,
 * buttons and label come from a skin-support widget library. Both inflate overloads produce the
 * tree and hand its root to bind. bind looks up all six children in a fixed order and builds the
 * binding only when every one is present, so each public field is non-null on a returned object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatRadioButton;
import com.brirotix.support.skin.widget.SkinCompatRadioGroup;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class LayoutEconomicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.arrow_economic. Field names here differ from the layout IDs, so search by
   * ID when tracing a view back to the layout.
   */
  @NonNull
  public final ImageView arrowImage;

  /**
   * Resolved from the ID R.id.content.
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Resolved from R.id.economic_radio_group. buySellRadio and percentRadio are looked up
   * separately from the whole root, not through this group.
   */
  @NonNull
  public final SkinCompatRadioGroup radioGroup;

  @NonNull
  public final SkinCompatTextView economicText;

  @NonNull
  public final SkinCompatRadioButton buySellRadio;

  @NonNull
  public final SkinCompatRadioButton percentRadio;

  private LayoutEconomicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull FrameLayout contentLayout,
      @NonNull SkinCompatRadioGroup radioGroup, @NonNull SkinCompatTextView economicText,
      @NonNull SkinCompatRadioButton buySellRadio, @NonNull SkinCompatRadioButton percentRadio) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.radioGroup = radioGroup;
    this.economicText = economicText;
    this.buySellRadio = buySellRadio;
    this.percentRadio = percentRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEconomicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEconomicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The root is added by hand afterwards, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_economic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEconomicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Children are checked in the order arrow_economic, content, economic_radio_group,
    // economic_tv, radio_buy_sell, radio_percent. For example, if both radio buttons are absent,
    // only radio_buy_sell is named, because the block is left at the first miss and id is not
    // reassigned after it.
    missingId: {
      id = R.id.arrow_economic;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.economic_radio_group;
      SkinCompatRadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.economic_tv;
      SkinCompatTextView economicText = rootView.findViewById(id);
      if (economicText == null) {
        break missingId;
      }

      // The radio buttons are found by ID anywhere under the root, so they are bound whether or
      // not they sit inside the radio group.
      id = R.id.radio_buy_sell;
      SkinCompatRadioButton buySellRadio = rootView.findViewById(id);
      if (buySellRadio == null) {
        break missingId;
      }

      id = R.id.radio_percent;
      SkinCompatRadioButton percentRadio = rootView.findViewById(id);
      if (percentRadio == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new LayoutEconomicBinding((ConstraintLayout) rootView, arrowImage, contentLayout,
          radioGroup, economicText, buySellRadio, percentRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
