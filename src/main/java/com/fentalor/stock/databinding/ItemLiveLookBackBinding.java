/*
 * Wraps the item_live_look_back layout, a ConstraintLayout root with two ImageViews and four
 * TextViews beneath it. bind exposes the root twice, as the private rootView returned by getRoot
 * and as the public field layout, and both refer to one object. inflate creates the tree and hands
 * it to bind. bind fills each child in turn and throws, naming the first id it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemLiveLookBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id. bind sets it to the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lookBack;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoNickName;

  private ItemLiveLookBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView cover, @NonNull ImageView icon,
      @NonNull TextView lookBack, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView videoNickName) {
    this.rootView = rootView;
    this.layout = layout;
    this.cover = cover;
    this.icon = icon;
    this.lookBack = lookBack;
    this.time = time;
    this.title = title;
    this.videoNickName = videoNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLookBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLookBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. A true
    // attachToParent needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_live_look_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLookBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // For example, if tv_time is absent, iv_cover, iv_icon and tv_look_back are found first. id
      // is then set to tv_time, and tv_title and tv_video_nick_name are skipped.
      ImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        id = R.id.iv_cover;
        break missingId;
      }
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      TextView lookBack = rootView.findViewById(R.id.tv_look_back);
      if (lookBack == null) {
        id = R.id.tv_look_back;
        break missingId;
      }
      TextView time = rootView.findViewById(R.id.tv_time);
      if (time == null) {
        id = R.id.tv_time;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      TextView videoNickName = rootView.findViewById(R.id.tv_video_nick_name);
      if (videoNickName == null) {
        id = R.id.tv_video_nick_name;
        break missingId;
      }
      // This second cast repeats the first on the same object, so it cannot fail once the earlier
      // cast has passed.
      return new ItemLiveLookBackBinding((ConstraintLayout) rootView, layout, cover, icon,
          lookBack, time, title, videoNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
