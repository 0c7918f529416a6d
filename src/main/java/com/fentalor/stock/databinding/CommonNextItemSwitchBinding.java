/*
 * Holds direct references to the views of the common_next_item_switch layout: its root row, a
 * divider, an icon, a switch and a title. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id in a fixed order. It then either builds the binding or
 * throws, naming the first id it could not find. The public container field and the private root
 * refer to the same LinearLayout object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.app.widget.SupportTextView;

public final class CommonNextItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns both from the one root view, so a
   * change through either field affects the same row.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final SupportTextView titleTv;

  private CommonNextItemSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View dividerView, @NonNull ImageView iconIv,
      @NonNull SwitchCompat switchCompat, @NonNull SupportTextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.dividerView = dividerView;
    this.iconIv = iconIv;
    this.switchCompat = switchCompat;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNextItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no parent layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNextItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and attaching
    // is done separately below. When attachToParent is true, parent must be non-null, or the
    // addView call throws.
    View root = inflater.inflate(R.layout.common_next_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNextItemSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = (ImageView) rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = (SwitchCompat) rootView.findViewById(id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.title_tv;
      SupportTextView titleTv = (SupportTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new CommonNextItemSwitchBinding((LinearLayout) rootView, container, dividerView,
          iconIv, switchCompat, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
