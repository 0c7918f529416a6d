/*
 * Binds the layout_stock_notice resource, whose root is a NotificationBar. The binding exposes
 * that root with its own type and holds no child views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.NotificationBar;

public final class LayoutStockNoticeBinding implements ViewBinding {
  @NonNull
  private final NotificationBar rootView;

  private LayoutStockNoticeBinding(@NonNull NotificationBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NotificationBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. When attachToParent is true it is added with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_stock_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStockNoticeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A null root has already been rejected with the message rootView. The cast then requires the
    // layout's top element to be a NotificationBar.
    return new LayoutStockNoticeBinding((NotificationBar) rootView);
  }
}
