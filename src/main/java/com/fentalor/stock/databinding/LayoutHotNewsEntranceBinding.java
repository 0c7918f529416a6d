/*
 * Binds layout_hot_news_entrance, whose ConstraintLayout root holds an indicator LinearLayout and
 * a RecyclerView. Both inflate overloads pass the new root to bind. bind requires both children
 * and hands them to the private constructor. An instance therefore exists only when both views
 * were found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutHotNewsEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerIndicator;

  @NonNull
  public final RecyclerView squareEntranceRv;

  private LayoutHotNewsEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerIndicator, @NonNull RecyclerView squareEntranceRv) {
    this.rootView = rootView;
    this.containerIndicator = containerIndicator;
    this.squareEntranceRv = squareEntranceRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotNewsEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotNewsEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. attachToParent is applied separately by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_news_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotNewsEntranceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // container_indicator is checked first, so if both views are absent the exception names
      // container_indicator.
      id = R.id.container_indicator;
      LinearLayout containerIndicator = rootView.findViewById(id);
      if (containerIndicator == null) {
        break missingId;
      }

      id = R.id.square_entrance_rv;
      RecyclerView squareEntranceRv = rootView.findViewById(id);
      if (squareEntranceRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutHotNewsEntranceBinding((ConstraintLayout) rootView, containerIndicator,
          squareEntranceRv);
    }
    // Only reached after a break; id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
