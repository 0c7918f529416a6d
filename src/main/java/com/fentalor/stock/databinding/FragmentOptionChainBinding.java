/*
 * Holds typed references to the views of the option chain layout so callers skip repeated id
 * lookups. One path is to call inflate, which builds the layout and passes its root to bind. The
 * other is to call bind directly on a view already inflated from this layout. bind resolves each
 * child by id once and returns a holder whose fields never change, or throws if any view is
 * absent, so no partially filled holder is ever returned.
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
import com.fentalor.stock.views.state.StateLayout;
import com.fentalor.stock.views.svscroll.CVRecyclerView;
import com.fentalor.stock.views.svscroll.CVScrollLayout;
import com.fentalor.stock.views.svscroll.CVScrollView;

public final class FragmentOptionChainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CVScrollView leftScrollView;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView optionPutTitle;

  @NonNull
  public final TextView optionStrikePrice;

  @NonNull
  public final StateLayout optionTState;

  @NonNull
  public final CVRecyclerView recyclerView;

  @NonNull
  public final CVScrollView rightScrollView;

  @NonNull
  public final CVScrollLayout scrollLayout;

  private FragmentOptionChainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CVScrollView leftScrollView, @NonNull View lineCenter, @NonNull View lineTop,
      @NonNull TextView optionPutTitle, @NonNull TextView optionStrikePrice,
      @NonNull StateLayout optionTState, @NonNull CVRecyclerView recyclerView,
      @NonNull CVScrollView rightScrollView, @NonNull CVScrollLayout scrollLayout) {
    this.rootView = rootView;
    this.leftScrollView = leftScrollView;
    this.lineCenter = lineCenter;
    this.lineTop = lineTop;
    this.optionPutTitle = optionPutTitle;
    this.optionStrikePrice = optionStrikePrice;
    this.optionTState = optionTState;
    this.recyclerView = recyclerView;
    this.rightScrollView = rightScrollView;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionChainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout attributes because no container
    // exists to interpret them; use the three-argument form when the final parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below and happens only when attachToParent is true. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_option_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionChainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view not found.
    // Lookups run in this fixed order, so when several views are absent only the first in the
    // sequence is reported: with line_center and scroll_layout both missing, the block exits at
    // line_center.
    missingId: {
      id = R.id.left_scroll_view;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // rather than taking the missing-view path.
      CVScrollView leftScrollView = (CVScrollView) rootView.findViewById(id);
      if (leftScrollView == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.option_put_title;
      TextView optionPutTitle = (TextView) rootView.findViewById(id);
      if (optionPutTitle == null) {
        break missingId;
      }

      id = R.id.option_strike_price;
      TextView optionStrikePrice = (TextView) rootView.findViewById(id);
      if (optionStrikePrice == null) {
        break missingId;
      }

      id = R.id.option_t_state;
      StateLayout optionTState = (StateLayout) rootView.findViewById(id);
      if (optionTState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CVRecyclerView recyclerView = (CVRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_scroll_view;
      CVScrollView rightScrollView = (CVScrollView) rootView.findViewById(id);
      if (rightScrollView == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      CVScrollLayout scrollLayout = (CVScrollLayout) rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast requires the layout's top-level
      // view to be a ConstraintLayout.
      return new FragmentOptionChainBinding((ConstraintLayout) rootView, leftScrollView, lineCenter,
          lineTop, optionPutTitle, optionStrikePrice, optionTState, recyclerView, rightScrollView,
          scrollLayout);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
