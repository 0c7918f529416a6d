/*
 * Inflates layout_empty_strategy and exposes its button and linear layout as fields. The inflate
 * overloads pass to bind, which looks up each required child in turn and fails on the first one
 * absent, so any binding it returns holds all three views.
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

public final class LayoutEmptyStrategyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final LinearLayout llEmpty;

  private LayoutEmptyStrategyBinding(@NonNull NestedScrollView rootView, @NonNull Button addBtn,
      @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStrategyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break out of the labelled block it still names the
    // missing view, and the error message reports that view.
    int id;
    missingId: {
      id = R.id.add_btn;
      Button addBtn = (Button) rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // NestedScrollView.
      return new LayoutEmptyStrategyBinding((NestedScrollView) rootView, addBtn, llEmpty);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
