/*
 * Holds typed references to the views of the fragment_today_order layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass it to bind. bind must find a
 * StateLayout, an inner LinearLayout and a RecyclerView by id, in that order. If any is absent, it
 * throws a NullPointerException naming the first missing id instead of returning a partly filled
 * binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentTodayOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTodayOrderBinding(@NonNull LinearLayout rootView,
      @NonNull StateLayout layoutState, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when attachToParent is true, which then
    // requires a non-null parent. The one-argument overload passes null and false.
    View root = inflater.inflate(R.layout.fragment_today_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayOrderBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Here layoutState is found by id rather than taken from the root, so it is a different object
    // from the one getRoot returns.
    missingId: {
      id = R.id.layout_state;
      StateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not checked by id, so a root that is not a LinearLayout fails at this cast
      // with ClassCastException.
      return new FragmentTodayOrderBinding((LinearLayout) rootView, layoutState, llContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
