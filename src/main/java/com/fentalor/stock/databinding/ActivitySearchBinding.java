/*
 * Resolves the eight required views of the search layout into typed fields in one pass, so callers
 * avoid repeated lookups. These are a key input with clear and cancel controls, a banner, a flow
 * layout and hot-stock section, a RecyclerView and a FrameLayout container. inflate builds the
 * view tree and hands its root to bind. bind can also wrap a root obtained elsewhere. An instance
 * exists only once every lookup has found a view, so all fields are non-null for its whole life.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.YxFlowLayout;
import com.fentalor.stock.views.banner.CustomBanner;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final YxFlowLayout flowLayout;

  @NonNull
  public final LinearLayout hotStockLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchCancelTv;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final EditText searchKeyEt;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull CustomBanner banner,
      @NonNull FrameLayout container, @NonNull YxFlowLayout flowLayout,
      @NonNull LinearLayout hotStockLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchCancelTv, @NonNull ImageView searchClearIv,
      @NonNull EditText searchKeyEt) {
    this.rootLayout = rootView;
    this.banner = banner;
    this.container = container;
    this.flowLayout = flowLayout;
    this.hotStockLayout = hotStockLayout;
    this.recyclerView = recyclerView;
    this.searchCancelTv = searchCancelTv;
    this.searchClearIv = searchClearIv;
    this.searchKeyEt = searchKeyEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater, because with attach set it would return the parent
    // rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // If this is true, parent has to be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookups run banner first and search_key_et last. A break from any step skips the
    // constructor call, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.banner;
      CustomBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      YxFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.hot_stock_layout;
      LinearLayout hotStockLayout = rootView.findViewById(id);
      if (hotStockLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_cancel_tv;
      TextView searchCancelTv = rootView.findViewById(id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.search_clear_iv;
      ImageView searchClearIv = rootView.findViewById(id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.search_key_et;
      EditText searchKeyEt = rootView.findViewById(id);
      if (searchKeyEt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException instead of the missing-view exception.
      return new ActivitySearchBinding((LinearLayout) rootView, banner, container, flowLayout,
          hotStockLayout, recyclerView, searchCancelTv, searchClearIv, searchKeyEt);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if
    // recycler_view is absent, the message names recycler_view, and the three search controls
    // after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
