/*
 * Holds typed references to the views of the fragment_inline_warrant layout so callers avoid
 * repeated findViewById calls. An inflate overload inflates that layout and hands the root to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * id it cannot find; otherwise it builds an instance. The title row is not stored as a raw view
 * but wrapped in its own LayoutInlineWarrantTitleBinding. Every field is final and set once in the
 * private constructor, so an instance always reflects the view tree it was bound to.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentInlineWarrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView adrChangeText;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final ConstraintLayout layoutStock;

  /**
   * Looked up by R.id.v_line_pop and kept as a plain View because bind applies no narrower cast.
   */
  @NonNull
  public final View linePopView;

  @NonNull
  public final StateLayout loadingStateView;

  @NonNull
  public final HVSRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout recyclerRefreshLayout;

  /**
   * A nested binding built from the view with id recycler_view_title, not that raw view itself.
   */
  @NonNull
  public final LayoutInlineWarrantTitleBinding recyclerTitle;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final TextView stockCodeText;

  @NonNull
  public final TextView stockNameText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView warrantSearchText;

  /**
   * Private so instances come only from bind, which has already null-checked every view passed
   * here.
   */
  private FragmentInlineWarrantBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView adrChangeText, @NonNull TextView delayText,
      @NonNull ConstraintLayout layoutStock, @NonNull View linePopView,
      @NonNull StateLayout loadingStateView, @NonNull HVSRecyclerView recyclerView,
      @NonNull SmartRefreshLayout recyclerRefreshLayout,
      @NonNull LayoutInlineWarrantTitleBinding recyclerTitle,
      @NonNull TextView rocText, @NonNull TextView stockCodeText, @NonNull TextView stockNameText,
      @NonNull TextView tvPrice, @NonNull TextView warrantSearchText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.adrChangeText = adrChangeText;
    this.delayText = delayText;
    this.layoutStock = layoutStock;
    this.linePopView = linePopView;
    this.loadingStateView = loadingStateView;
    this.recyclerView = recyclerView;
    this.recyclerRefreshLayout = recyclerRefreshLayout;
    this.recyclerTitle = recyclerTitle;
    this.rocText = rocText;
    this.stockCodeText = stockCodeText;
    this.stockNameText = stockNameText;
    this.tvPrice = tvPrice;
    this.warrantSearchText = warrantSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the required views in a fixed order inside the labeled block, and each miss breaks out
   * with id still holding the id that failed. For example, if tv_delay is absent, the lookups
   * through tv_adr_change succeed, id is left at R.id.tv_delay, and the thrown message ends with
   * that id's resource name. findViewById searches the whole subtree under rootView, not just its
   * direct children.
   */
  @NonNull
  public static FragmentInlineWarrantBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be named in the
    // error.
    int id;
    missingId: {
      id = R.id.inline_app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layout_stock;
      ConstraintLayout layoutStock = (ConstraintLayout) rootView.findViewById(id);
      if (layoutStock == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = (HVSRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      View recyclerTitle = rootView.findViewById(id);
      if (recyclerTitle == null) {
        break missingId;
      }
      // Runs right after the null check, so a missing title view is reported before this nested
      // bind is ever called.
      LayoutInlineWarrantTitleBinding binding__recycler_view_title = LayoutInlineWarrantTitleBinding.bind(recyclerTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout recyclerRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (recyclerRefreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout loadingStateView = (StateLayout) rootView.findViewById(id);
      if (loadingStateView == null) {
        break missingId;
      }

      id = R.id.tv_adr_change;
      TextView adrChangeText = (TextView) rootView.findViewById(id);
      if (adrChangeText == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView delayText = (TextView) rootView.findViewById(id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_roc;
      TextView rocText = (TextView) rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView stockCodeText = (TextView) rootView.findViewById(id);
      if (stockCodeText == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView stockNameText = (TextView) rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      id = R.id.v_line_pop;
      View linePopView = rootView.findViewById(id);
      if (linePopView == null) {
        break missingId;
      }

      id = R.id.warrant_search_tv;
      TextView warrantSearchText = (TextView) rootView.findViewById(id);
      if (warrantSearchText == null) {
        break missingId;
      }

      return new FragmentInlineWarrantBinding((LinearLayout) rootView, appBar, adrChangeText,
          delayText, layoutStock, linePopView, loadingStateView, recyclerView, recyclerRefreshLayout,
          binding__recycler_view_title, rocText, stockCodeText, stockNameText, tvPrice,
          warrantSearchText);
    }
    // Reached only by a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInlineWarrantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is built without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInlineWarrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params; attaching, if
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.fragment_inline_warrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }
}
