/*
 * Binds R.layout.activity_skin_setting, whose root is a ConstraintLayout, to eight typed views: an
 * icon and a label for each of three choices plus a title bar and title text. inflate creates the
 * tree and passes the root to bind, which finds the views by ID one at a time and builds the
 * binding only when none is missing; otherwise it throws with the name of the first absent ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivitySkinSettingBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind, so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from follow_sys_skin_iv; each icon and label field takes an ID ending in _iv or _tv
   * rather than its own name.
   */
  @NonNull
  public final ImageView followSysSkinIcon;

  @NonNull
  public final TextView followSysSkinLabel;

  @NonNull
  public final ImageView nightSkinIcon;

  @NonNull
  public final TextView nightSkinLabel;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Looked up as a plain TextView, so any TextView subclass in the layout satisfies it.
   */
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView whiteSkinIcon;

  @NonNull
  public final TextView whiteSkinLabel;

  private ActivitySkinSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView followSysSkinIcon, @NonNull TextView followSysSkinLabel,
      @NonNull ImageView nightSkinIcon, @NonNull TextView nightSkinLabel,
      @NonNull TitleBar titleBar, @NonNull TextView titleTv, @NonNull ImageView whiteSkinIcon,
      @NonNull TextView whiteSkinLabel) {
    this.rootView = rootView;
    this.followSysSkinIcon = followSysSkinIcon;
    this.followSysSkinLabel = followSysSkinLabel;
    this.nightSkinIcon = nightSkinIcon;
    this.nightSkinLabel = nightSkinLabel;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.whiteSkinIcon = whiteSkinIcon;
    this.whiteSkinLabel = whiteSkinLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes LayoutParams during inflation; it receives the root
   * through addView when attachToParent is true, which then requires it to be non-null.
   */
  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_skin_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run in alphabetical ID order; the first null exits this block and skips
    // construction.
    missingId: {
      id = R.id.follow_sys_skin_iv;
      ImageView followSysSkinIcon = rootView.findViewById(id);
      if (followSysSkinIcon == null) {
        break missingId;
      }

      id = R.id.follow_sys_skin_tv;
      TextView followSysSkinLabel = rootView.findViewById(id);
      if (followSysSkinLabel == null) {
        break missingId;
      }

      id = R.id.night_skin_iv;
      ImageView nightSkinIcon = rootView.findViewById(id);
      if (nightSkinIcon == null) {
        break missingId;
      }

      id = R.id.night_skin_tv;
      TextView nightSkinLabel = rootView.findViewById(id);
      if (nightSkinLabel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.white_skin_iv;
      ImageView whiteSkinIcon = rootView.findViewById(id);
      if (whiteSkinIcon == null) {
        break missingId;
      }

      id = R.id.white_skin_tv;
      TextView whiteSkinLabel = rootView.findViewById(id);
      if (whiteSkinLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new ActivitySkinSettingBinding((ConstraintLayout) rootView, followSysSkinIcon,
          followSysSkinLabel, nightSkinIcon, nightSkinLabel, titleBar, titleTv, whiteSkinIcon,
          whiteSkinLabel);
    }
    // For example, if follow_sys_skin_iv is absent, id still holds that ID here and its name is
    // resolved in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
