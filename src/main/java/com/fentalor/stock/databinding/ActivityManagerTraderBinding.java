/*
 * Holds the activity_manager_trader layout: a ConstraintLayout root with a TitleBar, a trade info
 * TextView and a trader RecyclerView. inflate creates the views and passes the root to bind. bind
 * checks the three children in order, then either returns the holder or throws naming the first
 * one not found. The fields are final, so the holder keeps referring to the views found at bind
 * time.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityManagerTraderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tradeInfo;

  @NonNull
  public final RecyclerView traderRecyclerView;

  private ActivityManagerTraderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tradeInfo,
      @NonNull RecyclerView traderRecyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tradeInfo = tradeInfo;
    this.traderRecyclerView = traderRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerTraderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerTraderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but not told to attach; attaching happens below only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manager_trader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerTraderBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order title_bar, trade_info, trader_recycler_view, and id is left on the
    // one that failed.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trade_info;
      TextView tradeInfo = rootView.findViewById(id);
      if (tradeInfo == null) {
        break missingId;
      }

      id = R.id.trader_recycler_view;
      RecyclerView traderRecyclerView = rootView.findViewById(id);
      if (traderRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ActivityManagerTraderBinding((ConstraintLayout) rootView, titleBar, tradeInfo,
          traderRecyclerView);
    }
    // Example: if trade_info is missing, title_bar passes, id is R.id.trade_info at the break, and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
