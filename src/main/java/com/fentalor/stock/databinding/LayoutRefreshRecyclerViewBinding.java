/*
 * Binds the layout_refresh_recycler_view tree, whose root is a SmartRefreshLayout, to a
 * StateLayout and two TextViews found beneath it. The root is exposed twice: as the private root
 * returned by getRoot and as the public refreshLayout field. bind returns a binding only when all
 * three child ids resolve; otherwise it throws naming the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRefreshRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  /**
   * The same object as root; it is taken from the root cast, not looked up by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvBmp;

  @NonNull
  public final TextView tvNotification;

  private LayoutRefreshRecyclerViewBinding(@NonNull SmartRefreshLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull TextView tvBmp, @NonNull TextView tvNotification) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.tvBmp = tvBmp;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_refresh_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with
      // ClassCastException and never reaches the missing-id message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The field stateLayout is found under R.id.state_view, so a change to that id in the layout
      // must be matched here.
      id = R.id.state_view;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_bmp;
      TextView tvBmp = rootView.findViewById(id);
      if (tvBmp == null) {
        break missingId;
      }

      // Searched last, so tv_notification is named in the error only when state_view and tv_bmp
      // were both found.
      id = R.id.tv_notification;
      TextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      return new LayoutRefreshRecyclerViewBinding((SmartRefreshLayout) rootView, refreshLayout,
          stateLayout, tvBmp, tvNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
