/*
 * Binds a layout made of a single CustomBanner, which serves as both the root and the banner
 * field. bind casts the given view directly without an id search, so the tree passed in must be
 * the CustomBanner itself.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.banner.CustomBanner;

public final class LayoutViewBannerBinding implements ViewBinding {
  @NonNull
  private final CustomBanner rootView;

  @NonNull
  public final CustomBanner banner;

  private LayoutViewBannerBinding(@NonNull CustomBanner rootView, @NonNull CustomBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public CustomBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBannerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null rootView is caught here and
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // banner and rootView refer to the same object. A view of any other class fails this cast with
    // ClassCastException.
    CustomBanner banner = (CustomBanner) rootView;

    return new LayoutViewBannerBinding((CustomBanner) rootView, banner);
  }
}
