/*
 * Binds the fragment_condition_order layout: an options container, a divider, a StateLayout and a
 * RecyclerView under a LinearLayout root. Inflating passes the new root to bind, which resolves
 * the four IDs in order. It throws a NullPointerException with the first missing ID's resource
 * name if any is absent.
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

public final class FragmentConditionOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOptions;

  /**
   * Typed as a plain View, so whatever view class sits under v_divider is accepted without a type
   * check.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentConditionOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOptions, @NonNull View vDivider, @NonNull StateLayout stateLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutOptions = layoutOptions;
    this.vDivider = vDivider;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConditionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConditionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the parent only determines layout parameters.
    View root = inflater.inflate(R.layout.fragment_condition_order, parent, false);
    // Attaching afterwards keeps bind on the inflated root; a null parent with a true flag fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConditionOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_options;
      LinearLayout layoutOptions = rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      // Because v_divider is read as a plain View, this lookup fails only when the ID is absent,
      // never on type.
      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentConditionOrderBinding((LinearLayout) rootView, layoutOptions, vDivider, stateLayout, recyclerView);
    }
    // id names the last lookup tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
