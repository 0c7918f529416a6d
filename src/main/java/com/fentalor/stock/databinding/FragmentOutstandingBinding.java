/*
 * Wraps the inflated fragment_outstanding layout and keeps direct references to fifteen of its
 * views plus the root, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every required view by ID and
 * throws if any is absent; otherwise it builds the holder through the private constructor. The
 * root must be a CoordinatorLayout because bind casts it to one. Every field is final and assigned
 * once, so a binding stays tied to the one view tree it was created from.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.PercentRatioBar;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentOutstandingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final PercentRatioBar percentBar;

  @NonNull
  public final TextView bearText;

  @NonNull
  public final View bearView;

  @NonNull
  public final View bullView;

  @NonNull
  public final TextView cowText;

  @NonNull
  public final TextView duoDateText;

  @NonNull
  public final TextView priceRangeText;

  @NonNull
  public final View linePopView;

  @NonNull
  public final TextView ratioTitleText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView warrantSearchText;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private FragmentOutstandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline centerLine, @NonNull ConstraintLayout layoutFilter,
      @NonNull StateLayout layoutState, @NonNull RecyclerView listView,
      @NonNull PercentRatioBar percentBar, @NonNull TextView bearText, @NonNull View bearView,
      @NonNull View bullView, @NonNull TextView cowText, @NonNull TextView duoDateText,
      @NonNull TextView priceRangeText, @NonNull View linePopView,
      @NonNull TextView ratioTitleText, @NonNull TextView updateTimeText,
      @NonNull TextView warrantSearchText) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.layoutFilter = layoutFilter;
    this.layoutState = layoutState;
    this.listView = listView;
    this.percentBar = percentBar;
    this.bearText = bearText;
    this.bearView = bearView;
    this.bullView = bullView;
    this.cowText = cowText;
    this.duoDateText = duoDateText;
    this.priceRangeText = priceRangeText;
    this.linePopView = linePopView;
    this.ratioTitleText = ratioTitleText;
    this.updateTimeText = updateTimeText;
    this.warrantSearchText = warrantSearchText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentOutstandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view, and makes inflate return the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_outstanding, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, not only one made by inflate; a root
   * that is not a CoordinatorLayout makes the final cast throw ClassCastException.
   */
  @NonNull
  public static FragmentOutstandingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported.
    int id;
    // Each step stores the ID in id before searching, so when a lookup returns null the break
    // leaves id naming exactly the view that failed. The lookups run in alphabetical order of
    // their IDs, so if both tv_cow and v_bear are absent, tv_cow is reported.
    missingId: {
      id = R.id.center_line;
      // findViewById searches rootView and its descendants; a view with this ID but another class
      // makes the cast throw ClassCastException before the null check is reached.
      Guideline centerLine = (Guideline) rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ConstraintLayout layoutFilter = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_state;
      StateLayout layoutState = (StateLayout) rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.percent_bar;
      PercentRatioBar percentBar = (PercentRatioBar) rootView.findViewById(id);
      if (percentBar == null) {
        break missingId;
      }

      id = R.id.tv_bear;
      TextView bearText = (TextView) rootView.findViewById(id);
      if (bearText == null) {
        break missingId;
      }

      id = R.id.tv_cow;
      TextView cowText = (TextView) rootView.findViewById(id);
      if (cowText == null) {
        break missingId;
      }

      id = R.id.tv_duo_date;
      TextView duoDateText = (TextView) rootView.findViewById(id);
      if (duoDateText == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView priceRangeText = (TextView) rootView.findViewById(id);
      if (priceRangeText == null) {
        break missingId;
      }

      id = R.id.tv_ratio_title;
      TextView ratioTitleText = (TextView) rootView.findViewById(id);
      if (ratioTitleText == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTimeText = (TextView) rootView.findViewById(id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R.id.v_bear;
      // Plain View lookups need no cast, so any widget type with this ID is accepted.
      View bearView = rootView.findViewById(id);
      if (bearView == null) {
        break missingId;
      }

      id = R.id.v_bull;
      View bullView = rootView.findViewById(id);
      if (bullView == null) {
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

      // Reached only when all fifteen lookups succeeded, so every argument is non-null as the
      // constructor's annotations require.
      return new FragmentOutstandingBinding((CoordinatorLayout) rootView, centerLine, layoutFilter,
          layoutState, listView, percentBar, bearText, bearView, bullView, cowText, duoDateText,
          priceRangeText, linePopView, ratioTitleText, updateTimeText, warrantSearchText);
    }
    // Turns the numeric ID into its full resource name, which ends in id/ followed by the entry,
    // so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
