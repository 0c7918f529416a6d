/*
 * Binds the fragment_market_base layout: a LinearLayout holding a NotificationBar, a text view, a
 * plain divider View, a RecyclerView and a SmartRefreshLayout. bind finds each of these five
 * children by id. It either throws a NullPointerException naming the first missing id or returns a
 * binding with all five set. Both inflate overloads inflate the layout and route the root through
 * bind.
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
import com.fentalor.stock.views.NotificationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMarketBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationBar optionNoticeBar;

  /**
   * Kept as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View poweredDivider;

  /**
   * Looked up by R.id.powered_tv.
   */
  @NonNull
  public final TextView poweredText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMarketBaseBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationBar optionNoticeBar, @NonNull View poweredDivider,
      @NonNull TextView poweredText, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.optionNoticeBar = optionNoticeBar;
    this.poweredDivider = poweredDivider;
    this.poweredText = poweredText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order option_notice_bar, powered_divider, powered_tv, recycler_view,
   * refreshLayout. For example, if powered_tv is absent, id still equals R.id.powered_tv at the
   * break and the message names it.
   */
  @NonNull
  public static FragmentMarketBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_notice_bar;
      NotificationBar optionNoticeBar = (NotificationBar) rootView.findViewById(id);
      if (optionNoticeBar == null) {
        break missingId;
      }

      id = R.id.powered_divider;
      View poweredDivider = rootView.findViewById(id);
      if (poweredDivider == null) {
        break missingId;
      }

      id = R.id.powered_tv;
      TextView poweredText = (TextView) rootView.findViewById(id);
      if (poweredText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentMarketBaseBinding((LinearLayout) rootView, optionNoticeBar, poweredDivider,
          poweredText, recyclerView, refreshLayout);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMarketBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the addView below does that only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_market_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
