/*
 * Binds the activity_quote_setting layout, holding the title bar and two pairs of image views, one
 * pair each for the off and on quote-type entries. Callers inflate or bind, then read the public
 * final fields. bind checks the five children in the order they are declared and fails on the
 * first missing one, so a layout lacking several ids reports only the earliest.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityQuoteSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Each entry has an image view and a separate check image view of the same type. If two ids were
   * swapped in the layout, bind would still succeed, with the fields pointing at the wrong views.
   */
  @NonNull
  public final ImageView ivQuoteTypeOff;

  @NonNull
  public final ImageView checkQuoteTypeOff;

  @NonNull
  public final ImageView ivQuoteTypeOn;

  @NonNull
  public final ImageView checkQuoteTypeOn;

  private ActivityQuoteSettingBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView ivQuoteTypeOff, @NonNull ImageView checkQuoteTypeOff, @NonNull ImageView ivQuoteTypeOn, @NonNull ImageView checkQuoteTypeOn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivQuoteTypeOff = ivQuoteTypeOff;
    this.checkQuoteTypeOff = checkQuoteTypeOff;
    this.ivQuoteTypeOn = ivQuoteTypeOn;
    this.checkQuoteTypeOn = checkQuoteTypeOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quote_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_quote_type_off;
      ImageView ivQuoteTypeOff = rootView.findViewById(id);
      if (ivQuoteTypeOff == null) {
        break missingId;
      }

      id = R.id.check_quote_type_off;
      ImageView checkQuoteTypeOff = rootView.findViewById(id);
      if (checkQuoteTypeOff == null) {
        break missingId;
      }

      id = R.id.iv_quote_type_on;
      ImageView ivQuoteTypeOn = rootView.findViewById(id);
      if (ivQuoteTypeOn == null) {
        break missingId;
      }

      id = R.id.check_quote_type_on;
      ImageView checkQuoteTypeOn = rootView.findViewById(id);
      if (checkQuoteTypeOn == null) {
        break missingId;
      }

      return new ActivityQuoteSettingBinding((LinearLayout) rootView, titleBar, ivQuoteTypeOff, checkQuoteTypeOff, ivQuoteTypeOn, checkQuoteTypeOn);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view instead of a raw integer. Resolving it needs Resources, which is why
    // it is read from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
