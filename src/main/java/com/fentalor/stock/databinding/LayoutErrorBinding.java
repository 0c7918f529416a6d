/*
 * Inflates layout_error and binds its container, its error text and its refresh text. The inflate
 * overloads go through bind, which looks up ll_error, tv_error and tv_refresh in that order and
 * stops at the first one missing, so every binding it builds has all three views non-null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRefresh;

  private LayoutErrorBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llError,
      @NonNull TextView tvError, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.llError = llError;
    this.tvError = tvError;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent's
    // layout parameters but return the inflated view itself. The addView call below does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_error;
      LinearLayout llError = (LinearLayout) rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new LayoutErrorBinding((NestedScrollView) rootView, llError, tvError, tvRefresh);
    }
    // Here id is the one whose lookup returned null. For example, if tv_error is absent, ll_error
    // was found, id was reassigned to tv_error, and tv_error's resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
