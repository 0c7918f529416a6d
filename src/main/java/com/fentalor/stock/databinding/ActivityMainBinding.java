/*
 * Holds the activity_main layout: a FrameLayout root, a content FrameLayout, and a bottom tab area
 * that is wrapped in its own LayoutMainBottomBarTabBinding. bind finds the bottom_tab view, hands
 * it to that binding's bind, then finds content. The outer holder exposes the nested binding
 * rather than the raw bottom_tab view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutMainBottomBarTabBinding bottomTab;

  @NonNull
  public final FrameLayout content;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMainBottomBarTabBinding bottomTab, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_tab;
      // Looked up as a plain View, since it is only passed on to the nested binding's bind.
      View bottomTab = rootView.findViewById(id);
      if (bottomTab == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here before content is looked up.
      LayoutMainBottomBarTabBinding binding_bottomTab = LayoutMainBottomBarTabBinding.bind(bottomTab);

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The content field is the FrameLayout found inside the root, not the root itself.
      return new ActivityMainBinding((FrameLayout) rootView, binding_bottomTab, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
