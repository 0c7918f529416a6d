/*
 * Binds the fragment_warrant layout, whose root is a CoordinatorLayout, to twelve typed fields.
 * Callers get an instance either by inflating through an inflate method or by passing an already
 * inflated tree to bind, and both routes end in bind. bind looks each child up by ID in a fixed
 * order and returns a binding only when all are present. One child, recycler_view_title, is an
 * included layout, so its field holds a nested LayoutStocksRotationTitleBinding instead of a raw
 * view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;
import com.brirotix.support.skin.widget.SkinCompatView;

public final class FragmentWarrantBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a CoordinatorLayout, so callers need no cast to
   * use coordinator features.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * This is a binding object, not a View: the included layout's own children are reached through
   * it.
   */
  @NonNull
  public final LayoutStocksRotationTitleBinding recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final SkinCompatTextView tvDuoDate;

  @NonNull
  public final SkinCompatTextView tvIssuer;

  @NonNull
  public final SkinCompatTextView tvMultiFilter;

  @NonNull
  public final SkinCompatTextView tvWarrantType;

  @NonNull
  public final SkinCompatView vLineAd;

  @NonNull
  public final SkinCompatView vLinePop;

  @NonNull
  public final AppBarLayout warrantAppBar;

  /**
   * Private, so the only way to build an instance is bind, which has checked every view before
   * calling this.
   */
  private FragmentWarrantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutStocksRotationTitleBinding recyclerViewTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateView,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull SkinCompatTextView tvDuoDate,
      @NonNull SkinCompatTextView tvIssuer, @NonNull SkinCompatTextView tvMultiFilter,
      @NonNull SkinCompatTextView tvWarrantType, @NonNull SkinCompatView vLineAd,
      @NonNull SkinCompatView vLinePop, @NonNull AppBarLayout warrantAppBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.toolbarLayout = toolbarLayout;
    this.tvDuoDate = tvDuoDate;
    this.tvIssuer = tvIssuer;
    this.tvMultiFilter = tvMultiFilter;
    this.tvWarrantType = tvWarrantType;
    this.vLineAd = vLineAd;
    this.vLinePop = vLinePop;
    this.warrantAppBar = warrantAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent as the source of layout params while attaching stays under
    // this method's control through addView. A null parent combined with attachToParent set to
    // true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_warrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // When a lookup returns null the code jumps past the return with id still set to that lookup's
    // ID. The first absent view in the order written is the one reported: if tv_issuer and
    // v_line_pop are both absent, the message names tv_issuer.
    missingId: {
      id = R.id.recycler_view;
      // findViewById is generic, so this assignment casts to HVSRecyclerView. A view with this ID
      // but of another type throws ClassCastException here instead of being reported as missing.
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      // The included layout's root is fetched as a plain View, because its concrete type belongs
      // to the included layout.
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      LayoutStocksRotationTitleBinding binding_recyclerViewTitle = LayoutStocksRotationTitleBinding.bind(recyclerViewTitle);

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

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_duo_date;
      SkinCompatTextView tvDuoDate = rootView.findViewById(id);
      if (tvDuoDate == null) {
        break missingId;
      }

      id = R.id.tv_issuer;
      SkinCompatTextView tvIssuer = rootView.findViewById(id);
      if (tvIssuer == null) {
        break missingId;
      }

      id = R.id.tv_multi_filter;
      SkinCompatTextView tvMultiFilter = rootView.findViewById(id);
      if (tvMultiFilter == null) {
        break missingId;
      }

      id = R.id.tv_warrant_type;
      SkinCompatTextView tvWarrantType = rootView.findViewById(id);
      if (tvWarrantType == null) {
        break missingId;
      }

      id = R.id.v_line_ad;
      SkinCompatView vLineAd = rootView.findViewById(id);
      if (vLineAd == null) {
        break missingId;
      }

      id = R.id.v_line_pop;
      SkinCompatView vLinePop = rootView.findViewById(id);
      if (vLinePop == null) {
        break missingId;
      }

      id = R.id.warrant_app_bar;
      AppBarLayout warrantAppBar = rootView.findViewById(id);
      if (warrantAppBar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, and the cast throws ClassCastException for any
      // other root type.
      return new FragmentWarrantBinding((CoordinatorLayout) rootView, recyclerView,
          binding_recyclerViewTitle, refreshLayout, stateView, toolbarLayout, tvDuoDate, tvIssuer,
          tvMultiFilter, tvWarrantType, vLineAd, vLinePop, warrantAppBar);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
