/*
 * Gives typed access to the notification_permission_denied layout, a relative root with two image
 * views and a text view. inflate builds the layout and hands its root to bind, which looks up the
 * three children by ID in order and returns an immutable binding. The root is also published as
 * the container field, so container and getRoot() return the same object. A missing child makes
 * bind throw with that child's resource name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class NotificationPermissionDeniedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Not looked up by ID: it is the root cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView permissionDeniedIv;

  @NonNull
  public final TextView permissionDeniedTv;

  private NotificationPermissionDeniedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RelativeLayout container,
      @NonNull ImageView permissionDeniedIv, @NonNull TextView permissionDeniedTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.container = container;
    this.permissionDeniedIv = permissionDeniedIv;
    this.permissionDeniedTv = permissionDeniedTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params still come from the parent; adding to the
    // parent happens below only when asked.
    View root = inflater.inflate(R.layout.notification_permission_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionDeniedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      // The container step sits between lookups but never sets id, so after a miss here id names
      // permission_denied_iv, not close_iv.
      id = R.id.permission_denied_iv;
      ImageView permissionDeniedIv = (ImageView) rootView.findViewById(id);
      if (permissionDeniedIv == null) {
        break missingId;
      }

      id = R.id.permission_denied_tv;
      TextView permissionDeniedTv = (TextView) rootView.findViewById(id);
      if (permissionDeniedTv == null) {
        break missingId;
      }

      return new NotificationPermissionDeniedBinding((RelativeLayout) rootView, closeIv, container,
          permissionDeniedIv, permissionDeniedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
