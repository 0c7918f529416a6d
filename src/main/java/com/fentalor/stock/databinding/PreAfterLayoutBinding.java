/*
 * Binds the pre_after_layout layout, whose root must be a LinearLayout, to typed fields for two
 * radio buttons, their group, a nested layout and two text views. The root is also exposed as
 * `rootLayout`. The `inflate` overloads create the layout, optionally add it to a parent and pass
 * the root to `bind`. `bind` looks the children up by id in a fixed order and throws naming the
 * first one absent.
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

public final class PreAfterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as `rootView`: `bind` fills it by casting the root rather than by a lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RadioButton allowRadio;

  @NonNull
  public final RadioGroup allowGroup;

  @NonNull
  public final RadioButton notAllowRadio;

  @NonNull
  public final LinearLayout notSupportLayout;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView titleText;

  private PreAfterLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull RadioButton allowRadio, @NonNull RadioGroup allowGroup,
      @NonNull RadioButton notAllowRadio, @NonNull LinearLayout notSupportLayout,
      @NonNull TextView supportText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.allowRadio = allowRadio;
    this.allowGroup = allowGroup;
    this.notAllowRadio = notAllowRadio;
    this.notSupportLayout = notSupportLayout;
    this.supportText = supportText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreAfterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its XML layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreAfterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that `bind` always receives the layout's root. `parent`
    // must be non-null when `attachToParent` is true.
    View root = inflater.inflate(R.layout.pre_after_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreAfterLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Set before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // here, before any missing id could be reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Checks run `allow_rb`, `allow_rg`, `not_allow_rb`, `not_support_layout`,
      // `pre_after_support_tv`, `pre_after_title_tv`; the block is left at the first null.
      id = R.id.allow_rb;
      RadioButton allowRadio = rootView.findViewById(id);
      if (allowRadio == null) {
        break missingId;
      }

      id = R.id.allow_rg;
      RadioGroup allowGroup = rootView.findViewById(id);
      if (allowGroup == null) {
        break missingId;
      }

      id = R.id.not_allow_rb;
      RadioButton notAllowRadio = rootView.findViewById(id);
      if (notAllowRadio == null) {
        break missingId;
      }

      id = R.id.not_support_layout;
      LinearLayout notSupportLayout = rootView.findViewById(id);
      if (notSupportLayout == null) {
        break missingId;
      }

      id = R.id.pre_after_support_tv;
      TextView supportText = rootView.findViewById(id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.pre_after_title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as `rootView` and as `rootLayout`, so both fields refer to the
      // same view.
      return new PreAfterLayoutBinding((LinearLayout) rootView, rootLayout, allowRadio, allowGroup,
          notAllowRadio, notSupportLayout, supportText, titleText);
    }
    // The id name, not its number, goes into the message, for example one ending in id/allow_rg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
