/*
 * Binds the stock notice layout, whose root view is itself the SmartRefreshLayout, so only the
 * RecyclerView needs a lookup. inflate builds the tree and delegates to bind. bind checks that one
 * id and reuses the root as refreshLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStockNoticeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentStockNoticeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root. parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_stock_notice, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockNoticeBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the null check throws directly, naming
    // recycler_view.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast runs after the lookup, so a root that is not a SmartRefreshLayout throws
    // ClassCastException at this line. The second cast below then cannot fail.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    return new FragmentStockNoticeBinding((SmartRefreshLayout) rootView, recyclerView,
        refreshLayout);
  }
}
