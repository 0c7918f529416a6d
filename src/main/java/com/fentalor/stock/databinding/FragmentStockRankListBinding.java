/*
 * Binds the fragment_stock_rank_list layout, whose root is a StateLayout, to its list, refresh,
 * ETF and title views. inflate builds the tree and passes it to bind. bind looks up each child id
 * in order and wraps the recycler_view_title include in its own binding. It then builds the
 * instance only if every lookup succeeded, throwing with the first missing id otherwise. The root
 * appears twice, as root and as stateLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStockRankListBinding implements ViewBinding {
  @NonNull
  private final StateLayout root;

  @NonNull
  public final ImageView imageAboutEtf;

  @NonNull
  public final FrameLayout ivSwitch;

  @NonNull
  public final LinearLayout layoutAboutEtf;

  /**
   * A custom RecyclerView type; findViewById's generic return is assigned straight to it, so a
   * view of another type under recycler_view fails with ClassCastException.
   */
  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * A nested binding rather than a View, built from the include found under recycler_view_title.
   */
  @NonNull
  public final LayoutStocksRankTitlePortBinding recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The same object as root, taken from rootView rather than found by id.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView textMarketEtf;

  private FragmentStockRankListBinding(@NonNull StateLayout root, @NonNull ImageView imageAboutEtf,
      @NonNull FrameLayout ivSwitch, @NonNull LinearLayout layoutAboutEtf,
      @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutStocksRankTitlePortBinding recyclerViewTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull TextView textMarketEtf) {
    this.root = root;
    this.imageAboutEtf = imageAboutEtf;
    this.ivSwitch = ivSwitch;
    this.layoutAboutEtf = layoutAboutEtf;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.textMarketEtf = textMarketEtf;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStockRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, but attached only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stock_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockRankListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below names the view that was actually absent.
    int id;
    missingId: {
      id = R.id.image_about_etf;
      ImageView imageAboutEtf = rootView.findViewById(id);
      if (imageAboutEtf == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      FrameLayout ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_about_etf;
      LinearLayout layoutAboutEtf = rootView.findViewById(id);
      if (layoutAboutEtf == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // The nested bind runs before refresh_layout and text_market_etf are checked, so anything it
      // throws comes first.
      LayoutStocksRankTitlePortBinding bindingRecyclerViewTitle = LayoutStocksRankTitlePortBinding.bind(recyclerViewTitle);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. If the root is not a StateLayout it
      // throws ClassCastException, not the missing-id error.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.text_market_etf;
      TextView textMarketEtf = rootView.findViewById(id);
      if (textMarketEtf == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving root and stateLayout the same reference.
      return new FragmentStockRankListBinding((StateLayout) rootView, imageAboutEtf, ivSwitch,
          layoutAboutEtf, recyclerView, bindingRecyclerViewTitle, refreshLayout, stateLayout,
          textMarketEtf);
    }
    // For example, if only text_market_etf is absent, every earlier lookup succeeds, id ends as
    // text_market_etf, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
