/*
 * Holds direct references to the views of the activity_ah_list layout: a LinearLayout root with a
 * RecyclerView, a SmartRefreshLayout, a StateLayout, a TitleBar and a TextView. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both routes end in bind, which resolves every view by ID once and then builds the binding.
 * After that, activity code reads the public final fields instead of calling findViewById again.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAhListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as LinearLayout because bind casts the root view to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvPremiumHs;

  private ActivityAhListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateView,
      @NonNull TitleBar tbTitle, @NonNull TextView tvPremiumHs) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.tbTitle = tbTitle;
    this.tvPremiumHs = tvPremiumHs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAhListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAhListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // while still returning the inflated view. With attach set to true it would return parent, and
    // bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_ah_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a non-null parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAhListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id always holds the last ID tried, so breaking out names exactly the view that was not
    // found. For example, if refreshLayout is absent, id holds R.id.refreshLayout and the message
    // ends with package:id/refreshLayout.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_premium_hs;
      TextView tvPremiumHs = rootView.findViewById(id);
      if (tvPremiumHs == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAhListBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          stateView, tbTitle, tvPremiumHs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
