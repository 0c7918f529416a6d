/*
 * Binds the layout_optinal_news_empty layout, a NestedScrollView root holding a Button and a
 * LinearLayout, to typed fields. The inflate overloads inflate the layout detached and optionally
 * add it to a parent. They then hand the root to bind, which finds both children by ID and throws,
 * naming the first one that is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutOptinalNewsEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout emptyLayout;

  private LayoutOptinalNewsEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addButton, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptinalNewsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptinalNewsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root itself, which bind casts to
    // NestedScrollView. Attaching happens afterwards via addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_optinal_news_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptinalNewsEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // add_btn is checked before ll_empty, so if both are missing the message names add_btn.
    missingId: {
      id = R.id.add_btn;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a NestedScrollView.
      return new LayoutOptinalNewsEmptyBinding((NestedScrollView) rootView, addButton, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
