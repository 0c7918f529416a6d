/*
 * Binds subscribe_layout, a FrameLayout root holding an ImageView and three TextViews. The inflate
 * methods create the tree and pass its root to bind. bind finds avatar_iv, nickname_tv,
 * subscribe_btn and subscribe_desc_tv in that order, and either builds the object or throws with
 * the first id it could not find.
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

public final class SubscribeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nicknameTv;

  /**
   * Held as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView subscribeBtn;

  @NonNull
  public final TextView subscribeDescTv;

  /**
   * Private, so every instance has passed bind's presence checks.
   */
  private SubscribeLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView nicknameTv, @NonNull TextView subscribeBtn,
      @NonNull TextView subscribeDescTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nicknameTv = nicknameTv;
    this.subscribeBtn = subscribeBtn;
    this.subscribeDescTv = subscribeDescTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied until a container
   * adds it.
   */
  @NonNull
  public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root for bind; the optional add below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if avatar_iv and
    // nickname_tv are found but subscribe_btn is not, the error names subscribe_btn.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      TextView subscribeBtn = rootView.findViewById(id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_desc_tv;
      TextView subscribeDescTv = rootView.findViewById(id);
      if (subscribeDescTv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new SubscribeLayoutBinding((FrameLayout) rootView, avatarIv, nicknameTv, subscribeBtn,
          subscribeDescTv);
    }
    // Only on this path is the id resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
