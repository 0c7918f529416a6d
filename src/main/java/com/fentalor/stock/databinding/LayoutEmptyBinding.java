/*
 * Wraps the layout_empty layout, a NestedScrollView root holding a LinearLayout (ll_empty) and a
 * TextView (tv_empty). Both inflate overloads produce the tree and delegate to bind. bind checks
 * both children and builds the binding only when both are found, so emptyLayout and emptyText are
 * non-null on a returned object and getRoot() gives the scroll view.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  private LayoutEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is separate, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // ll_empty is checked before tv_empty. If both are absent the exception names ll_empty,
    // because the block is left at the first miss and id keeps that value.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      // The text view is searched from the root, not from emptyLayout, so it is bound wherever it
      // sits under the root.
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout with another root type fails here with
      // ClassCastException.
      return new LayoutEmptyBinding((NestedScrollView) rootView, emptyLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
