/*
 * Binds the call/put option chain layout to typed fields under a ConstraintLayout root. inflate
 * creates the layout and passes the root to bind. bind looks up each required child by id. It
 * returns a holder only when all five are found; otherwise it throws an exception naming the first
 * id it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView;
import com.fentalor.stock.views.linkscroll.LinkRecyclerView;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentOptionChainCallPutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkHorizontalScrollView hvsTitleScrollView;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinkRecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvStrikePrice;

  private FragmentOptionChainCallPutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkHorizontalScrollView hvsTitleScrollView, @NonNull View lineTop,
      @NonNull LinkRecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull TextView tvStrikePrice) {
    this.rootView = rootView;
    this.hvsTitleScrollView = hvsTitleScrollView;
    this.lineTop = lineTop;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.tvStrikePrice = tvStrikePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionChainCallPutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionChainCallPutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than the
    // parent; the addView below attaches when asked, and throws NullPointerException if asked with
    // a null parent.
    View root = inflater.inflate(R.layout.fragment_option_chain_call_put, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionChainCallPutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow this fixed order and the first absent id ends the block: if recycler_view and
    // tv_strike_price are both missing, id stays at recycler_view and only that name is reported.
    missingId: {
      id = R.id.hvs_title_scrollview;
      // A view with this id but another type causes ClassCastException here, not the missing-view
      // exception.
      LinkHorizontalScrollView hvsTitleScrollView =
          (LinkHorizontalScrollView) rootView.findViewById(id);
      if (hvsTitleScrollView == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LinkRecyclerView recyclerView = (LinkRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_strike_price;
      TextView tvStrikePrice = (TextView) rootView.findViewById(id);
      if (tvStrikePrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOptionChainCallPutBinding((ConstraintLayout) rootView,
          hvsTitleScrollView, lineTop, recyclerView, stateLayout, tvStrikePrice);
    }
    // The message uses the resource name of whichever id the block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
