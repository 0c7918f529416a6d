/*
 * Binds a video category layout, made of a ConstraintLayout root with a line, a title and a
 * RecyclerView, to typed fields. The inflate overloads feed bind, which finds the three children
 * in fixed order and throws with the resource name of the first one not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

/**
 * Holds references only. Each field is final and set once by the private constructor, which is
 * reached only through bind.
 */
public final class LayoutVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View categoryLine;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutVideoCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View categoryLine, @NonNull TextView categoryTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryLine = categoryLine;
    this.categoryTitle = categoryTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment stays false, so root is always the
    // ConstraintLayout itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCategoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If category_title is missing, category_line has already been found, the block is exited with
    // id set to category_title, and recycler_view is never looked up.
    missingId: {
      id = R.id.category_line;
      // Left as a plain View with no cast, so category_line can be declared as any view class in
      // the layout.
      View categoryLine = rootView.findViewById(id);
      if (categoryLine == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = (TextView) rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root class shows
      // up as ClassCastException.
      return new LayoutVideoCategoryBinding((ConstraintLayout) rootView, categoryLine, categoryTitle,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
