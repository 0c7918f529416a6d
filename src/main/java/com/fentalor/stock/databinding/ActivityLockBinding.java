/*
 * Holds the activity_lock layout: a ConstraintLayout root and its LockLayout child, layoutLock.
 * Callers get an instance in one of two ways: inflate builds the layout and can add it to a
 * parent, or bind takes a view that is already inflated. Either way, bind does the lookup and the
 * cast.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.views.LockLayout;

public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockLayout layoutLock;

  private ActivityLockBinding(@NonNull ConstraintLayout rootView, @NonNull LockLayout layoutLock) {
    this.rootView = rootView;
    this.layoutLock = layoutLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and added only when asked, so the no-parent overload works
    // with a null parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_lock;
      // If this lookup fails, id still holds layout_lock, so the throw below names that resource.
      LockLayout layoutLock = rootView.findViewById(id);
      if (layoutLock == null) {
        break missingId;
      }

      return new ActivityLockBinding((ConstraintLayout) rootView, layoutLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
