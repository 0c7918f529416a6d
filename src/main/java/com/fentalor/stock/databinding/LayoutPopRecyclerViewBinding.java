/*
 * Binds the layout_pop_recycler_view layout, whose root is a FrameLayout, to an object with direct
 * references to its BubbleLayout and RecyclerView. inflate builds the tree, and bind finds both
 * children and constructs the instance. A missing child ends in an exception rather than a partly
 * filled binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.bubble.BubbleLayout;

public final class LayoutPopRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutPopRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only supplies layout params during inflation; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopRecyclerViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.bubble_layout;
      BubbleLayout bubbleLayout = rootView.findViewById(id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a root of another type throws
      // ClassCastException.
      return new LayoutPopRecyclerViewBinding((FrameLayout) rootView, bubbleLayout, recyclerView);
    }
    // id still names the view whose lookup broke out, for example R.id.bubble_layout when the
    // bubble is missing, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
