/*
 * Binds the subscribed_layout resource to typed fields: a FrameLayout root, an ImageView and a
 * TextView. Both inflate methods build the view hierarchy and pass its root to bind. bind looks up
 * each child by ID and builds the object only when every one is found, so a returned binding has
 * no null field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class SubscribedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView expireTimeTv;

  private SubscribedLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView avatarIv,
      @NonNull TextView expireTimeTv) {
    this.rootLayout = rootLayout;
    this.avatarIv = avatarIv;
    this.expireTimeTv = expireTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubscribedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new view itself, and parent only supplies
    // layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.subscribed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.expire_time_tv;
      TextView expireTimeTv = rootView.findViewById(id);
      if (expireTimeTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type throws
      // ClassCastException.
      return new SubscribedLayoutBinding((FrameLayout) rootView, avatarIv, expireTimeTv);
    }
    // Turns the numeric ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
