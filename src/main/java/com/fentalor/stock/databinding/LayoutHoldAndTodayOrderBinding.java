/*
 * Binds the layout_hold_and_today_order layout, a LinearLayout root holding a FrameLayout and a
 * SkinPageSlidingTabLayout, and exposes both as fields. inflate creates the layout and passes the
 * root to bind. bind looks up each id, stops with a NullPointerException that names the first id
 * it cannot find, and otherwise builds the binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.skin.SkinPageSlidingTabLayout;

public final class LayoutHoldAndTodayOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout marginContent;

  @NonNull
  public final SkinPageSlidingTabLayout tabLayout;

  private LayoutHoldAndTodayOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout marginContent, @NonNull SkinPageSlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.marginContent = marginContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHoldAndTodayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LayoutHoldAndTodayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams from parent but leaves attaching
    // to the addView call below, so root stays the layout's own top view.
    View root = inflater.inflate(R.layout.layout_hold_and_today_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHoldAndTodayOrderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below; id then still names the view that
    // was missing.
    missingId: {
      id = R.id.margin_content;
      FrameLayout marginContent = (FrameLayout) rootView.findViewById(id);
      if (marginContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SkinPageSlidingTabLayout tabLayout = (SkinPageSlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new LayoutHoldAndTodayOrderBinding((LinearLayout) rootView, marginContent, tabLayout);
    }
    // getResourceName gives the full name of the failing id, such as one ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
