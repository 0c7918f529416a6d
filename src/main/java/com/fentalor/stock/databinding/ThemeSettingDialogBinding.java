/*
 * Binds the theme_setting_dialog layout: a LinearLayout root holding a plain View under divider_1,
 * plus an ImageView and a TextView under each of the night_skin and white_skin IDs. inflate builds
 * the hierarchy and defers to bind. bind resolves the five children in a fixed order and throws on
 * the first one that is absent, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ThemeSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView nightSkinIv;

  @NonNull
  public final TextView nightSkinTv;

  @NonNull
  public final ImageView whiteSkinIv;

  @NonNull
  public final TextView whiteSkinTv;

  private ThemeSettingDialogBinding(@NonNull LinearLayout rootLayout, @NonNull View divider1,
      @NonNull ImageView nightSkinIv, @NonNull TextView nightSkinTv,
      @NonNull ImageView whiteSkinIv, @NonNull TextView whiteSkinTv) {
    this.rootLayout = rootLayout;
    this.divider1 = divider1;
    this.nightSkinIv = nightSkinIv;
    this.nightSkinTv = nightSkinTv;
    this.whiteSkinIv = whiteSkinIv;
    this.whiteSkinTv = whiteSkinTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThemeSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent size the new view without adding it, so
    // the method returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.theme_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single error exit: every failed lookup breaks out with id still
    // set to the ID it searched for.
    missingId: {
      id = R.id.divider_1;
      // divider_1 is looked up as a plain View, so any view type under that ID is accepted.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.night_skin_iv;
      ImageView nightSkinIv = rootView.findViewById(id);
      if (nightSkinIv == null) {
        break missingId;
      }

      id = R.id.night_skin_tv;
      TextView nightSkinTv = rootView.findViewById(id);
      if (nightSkinTv == null) {
        break missingId;
      }

      id = R.id.white_skin_iv;
      ImageView whiteSkinIv = rootView.findViewById(id);
      if (whiteSkinIv == null) {
        break missingId;
      }

      id = R.id.white_skin_tv;
      TextView whiteSkinTv = rootView.findViewById(id);
      if (whiteSkinTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups have passed; a root of
      // another type throws ClassCastException.
      return new ThemeSettingDialogBinding((LinearLayout) rootView, divider1, nightSkinIv,
          nightSkinTv, whiteSkinIv, whiteSkinTv);
    }
    // For example, if white_skin_iv is absent, id equals R.id.white_skin_iv and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
