/*
 * Binds the pop_order_filter layout, a FrameLayout root with six child views found by id: two
 * layouts, cancel and confirm text views, a content LinearLayout and a RecyclerView. inflate
 * builds the tree and passes the root to bind. bind checks the ids in order and throws a
 * NullPointerException naming the first missing one. The root is cast to FrameLayout after the
 * confirm_tv lookup and used for both rootView and the public frame field, so those two refer to
 * one view. backgroundLayout, by contrast, comes from a lookup by id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class PopOrderFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  /**
   * Holds the root itself, the same object getRoot returns, because bind never looks this field up
   * by id.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * backgroundLayout and frame are both FrameLayout, and cancelTv and confirmTv are both TextView.
   * bind must pass them in exactly this order, since a swap would still compile.
   */
  private PopOrderFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull LinearLayout buttonLayout,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull FrameLayout frame,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonLayout = buttonLayout;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape layout params only. The view is added
    // below only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOrderFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.background_layout;
      FrameLayout backgroundLayout = (FrameLayout) rootView.findViewById(R.id.background_layout);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(R.id.cancel_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) rootView.findViewById(R.id.confirm_tv);
      if (confirmTv == null) {
        break missingId;
      }

      // The root is cast between the confirm_tv and content_layout lookups. A missing earlier id
      // is reported ahead of a wrong root type, and a missing later id only after the root cast
      // has passed.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopOrderFilterBinding(frame, backgroundLayout, buttonLayout,
          cancelTv, confirmTv, frame, contentLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
