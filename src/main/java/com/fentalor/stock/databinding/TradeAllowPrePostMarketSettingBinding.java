/*
 * Binds the trade_allow_pre_post_market_setting layout, whose root must be a LinearLayout, to a
 * title, a radio group and two radio buttons. Unlike the other bindings, the container field is
 * not looked up by ID; it is the root view itself, so container and getRoot return the same
 * object. inflate defers to bind, which resolves the four child IDs in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded.
 */
public final class TradeAllowPrePostMarketSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root view itself rather than to a child, so changes made through container act on
   * the whole layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton allowPrePostRadio;

  @NonNull
  public final RadioGroup allowPrePostGroup;

  @NonNull
  public final RadioButton disallowPrePostRadio;

  @NonNull
  public final TextView prePostTitle;

  private TradeAllowPrePostMarketSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RadioButton allowPrePostRadio,
      @NonNull RadioGroup allowPrePostGroup, @NonNull RadioButton disallowPrePostRadio,
      @NonNull TextView prePostTitle) {
    this.rootView = rootView;
    this.container = container;
    this.allowPrePostRadio = allowPrePostRadio;
    this.allowPrePostGroup = allowPrePostGroup;
    this.disallowPrePostRadio = disallowPrePostRadio;
    this.prePostTitle = prePostTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeAllowPrePostMarketSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeAllowPrePostMarketSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays manual so the root is available for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.trade_allow_pre_post_market_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeAllowPrePostMarketSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported, and id is not yet assigned at
      // this point.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.allow_pre_post_rb;
      // findViewById searches the whole tree under the root, so the radio buttons are found
      // whether or not they sit inside the radio group.
      RadioButton allowPrePostRadio = rootView.findViewById(id);
      if (allowPrePostRadio == null) {
        break missingId;
      }

      id = R.id.allow_pre_post_rg;
      // Resolved separately from its buttons; the field names allowPrePostRadio and
      // allowPrePostGroup map to the _rb and _rg IDs.
      RadioGroup allowPrePostGroup = rootView.findViewById(id);
      if (allowPrePostGroup == null) {
        break missingId;
      }

      id = R.id.disallow_pre_post_rb;
      RadioButton disallowPrePostRadio = rootView.findViewById(id);
      if (disallowPrePostRadio == null) {
        break missingId;
      }

      id = R.id.pre_post_title;
      TextView prePostTitle = rootView.findViewById(id);
      if (prePostTitle == null) {
        break missingId;
      }

      // Passes rootView twice in effect: once as the root and once, already cast in the container
      // local, as container.
      return new TradeAllowPrePostMarketSettingBinding((LinearLayout) rootView, container,
          allowPrePostRadio, allowPrePostGroup, disallowPrePostRadio, prePostTitle);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
