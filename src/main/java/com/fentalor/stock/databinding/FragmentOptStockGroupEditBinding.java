/*
 * Binds the fragment_opt_stock_group_edit layout: a LinearLayout root with a RecyclerView, an
 * update-group text and a FrameLayout. bind checks recycler_view, tv_update_group and
 * update_group_layout in that order, and builds the instance or throws a NullPointerException
 * naming the first missing id. The inflate overloads inflate the layout and delegate to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class FragmentOptStockGroupEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView updateGroupTv;

  /**
   * A FrameLayout found by R.id.update_group_layout, held apart from updateGroupTv, which comes
   * from a separate id.
   */
  @NonNull
  public final FrameLayout updateGroupLayout;

  private FragmentOptStockGroupEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView updateGroupTv,
      @NonNull FrameLayout updateGroupLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.updateGroupTv = updateGroupTv;
    this.updateGroupLayout = updateGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptStockGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptStockGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, is returned and bound. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_opt_stock_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptStockGroupEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // recycler_view is also bound by FragmentOptStockEditGroupBinding. Each lookup searches only
      // this root's tree, so the shared id name cannot pick up a view from the other layout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_update_group;
      TextView updateGroupTv = rootView.findViewById(id);
      if (updateGroupTv == null) {
        break missingId;
      }

      id = R.id.update_group_layout;
      FrameLayout updateGroupLayout = rootView.findViewById(id);
      if (updateGroupLayout == null) {
        break missingId;
      }

      // Casts to LinearLayout only after all three lookups succeed; any other root type throws
      // ClassCastException.
      return new FragmentOptStockGroupEditBinding((LinearLayout) rootView, recyclerView,
          updateGroupTv, updateGroupLayout);
    }
    // Names the missing view by its full resource name, such as package:id/update_group_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
