/*
 * Binds the layout_recycler_view tree, a FrameLayout root holding an ImageView and a RecyclerView,
 * to typed fields. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * both children up by id and throws naming the first one it does not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView goHeadIv;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecyclerViewBinding(@NonNull FrameLayout root, @NonNull ImageView goHeadIv,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.goHeadIv = goHeadIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is done below by addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // If go_head_iv is missing, id still holds its value when the break skips the return, and
    // recycler_view is never searched.
    missingId: {
      id = R.id.go_head_iv;
      ImageView goHeadIv = rootView.findViewById(id);
      if (goHeadIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout assumes the bound view has that type; any other type
      // throws ClassCastException.
      return new LayoutRecyclerViewBinding((FrameLayout) rootView, goHeadIv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
