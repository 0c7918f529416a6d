/*
 * Binds layout_activity_banner: a LinearLayout root holding a CustomBanner and an action image
 * view. The inflate methods create the layout and hand it to bind. bind finds the banner first and
 * the image second, throws NullPointerException naming whichever is missing first, and then casts
 * the root.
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
import com.fentalor.stock.views.banner.CustomBanner;

public final class LayoutActivityBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final ImageView ivAction;

  private LayoutActivityBannerBinding(@NonNull LinearLayout rootView, @NonNull CustomBanner banner, @NonNull ImageView ivAction) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivAction = ivAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added explicitly when attachToParent is true; a null parent there
    // makes addView throw.
    View root = inflater.inflate(R.layout.layout_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // The generic findViewById casts on assignment, so a view with this id that is not a
      // CustomBanner throws ClassCastException rather than returning null.
      CustomBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      // The root cast happens only after both children were found.
      return new LayoutActivityBannerBinding((LinearLayout) rootView, banner, ivAction);
    }
    // Only the first missing id is reported, since the banner is checked before the image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
