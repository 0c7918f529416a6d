/*
 * Binds the layout_item_condition_info resource by inflating it directly into a caller-supplied
 * parent rather than as a standalone tree. That parent becomes the binding's root. bind then finds
 * the TextView and RecyclerView by searching it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutItemConditionInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutItemConditionInfoBinding(@NonNull View rootView, @NonNull TextView title, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws before any inflation happens.
   */
  @NonNull
  public static LayoutItemConditionInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in the
    // hierarchy when bind runs.
    inflater.inflate(R.layout.layout_item_condition_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutItemConditionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root kept here is the view that was passed in, uncast, so getRoot returns a plain
      // View.
      return new LayoutItemConditionInfoBinding(rootView, title, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
