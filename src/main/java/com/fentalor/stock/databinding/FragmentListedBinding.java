/*
 * Gives typed access to the views of the fragment_listed layout: a refreshable HVSRecyclerView, a
 * state view, the scroll containers at its head, and a set of text views. Callers either go
 * through inflate, which inflates the layout and calls bind, or call bind on a root they already
 * have. bind resolves sixteen required children and throws a NullPointerException naming the first
 * absent id. Unlike the inline warrant binding, the header here is held as the HVScrollLayout
 * itself rather than as a nested binding. Every field is final and set once.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentListedBinding implements ViewBinding {
  /**
   * Root view; bind casts the view it is given to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView ampText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView greyRocText;

  /**
   * Of type HVScrolllView, which is distinct from the HVScrollLayout held in recyclerViewTitle;
   * importing the wrong one of the two would make the cast in bind fail.
   */
  @NonNull
  public final HVScrolllView hvsTitleScrollview;

  /**
   * Looked up by R.id.m_refreshLayout, not R.id.refreshLayout as in the other bindings.
   */
  @NonNull
  public final SmartRefreshLayout listRefreshLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nowText;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * Held as the HVScrollLayout view directly, cast from the view with id recycler_view_title.
   */
  @NonNull
  public final HVScrollLayout recyclerViewTitle;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final StateLayout stateView;

  /**
   * Looked up by R.id.title_container; its type comes from the quote module rather than the shared
   * views package.
   */
  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final TextView turnoverRateText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView winningRateText;

  /**
   * Private, so only bind calls it, after each view has passed its null check.
   */
  private FragmentListedBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView ampText, @NonNull TextView changeText, @NonNull TextView greyRocText,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull SmartRefreshLayout listRefreshLayout,
      @NonNull TextView nameText, @NonNull TextView nowText, @NonNull HVSRecyclerView recyclerView,
      @NonNull HVScrollLayout recyclerViewTitle, @NonNull TextView rocText,
      @NonNull StateLayout stateView, @NonNull LandTitleContainer titleContainer,
      @NonNull TextView turnoverRateText, @NonNull TextView volumeText,
      @NonNull TextView winningRateText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.ampText = ampText;
    this.changeText = changeText;
    this.greyRocText = greyRocText;
    this.hvsTitleScrollview = hvsTitleScrollview;
    this.listRefreshLayout = listRefreshLayout;
    this.nameText = nameText;
    this.nowText = nowText;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.rocText = rocText;
    this.stateView = stateView;
    this.titleContainer = titleContainer;
    this.turnoverRateText = turnoverRateText;
    this.volumeText = volumeText;
    this.winningRateText = winningRateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the ids in a fixed order, storing each id before its lookup so that a break leaves id
   * pointing at the failing view. For example, if amount_tv and amp_tv are present but change_tv
   * is absent, the third lookup returns null, id stays R.id.change_tv, and the exception message
   * names that resource. Views found before the failure are discarded.
   */
  @NonNull
  public static FragmentListedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_tv;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amp_tv;
      TextView ampText = (TextView) rootView.findViewById(id);
      if (ampText == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeText = (TextView) rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.grey_roc_tv;
      TextView greyRocText = (TextView) rootView.findViewById(id);
      if (greyRocText == null) {
        break missingId;
      }

      id = R.id.hvs_title_scrollview;
      HVScrolllView hvsTitleScrollview = (HVScrolllView) rootView.findViewById(id);
      if (hvsTitleScrollview == null) {
        break missingId;
      }

      // The field is named listRefreshLayout while the id is m_refreshLayout; if the layout id is
      // renamed, this lookup must change with it.
      id = R.id.m_refreshLayout;
      SmartRefreshLayout listRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (listRefreshLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.now_tv;
      TextView nowText = (TextView) rootView.findViewById(id);
      if (nowText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = (HVSRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      HVScrollLayout recyclerViewTitle = (HVScrollLayout) rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      TextView rocText = (TextView) rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = (StateLayout) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = (LandTitleContainer) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.turnover_rate_tv;
      TextView turnoverRateText = (TextView) rootView.findViewById(id);
      if (turnoverRateText == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      TextView volumeText = (TextView) rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.winning_rate_tv;
      TextView winningRateText = (TextView) rootView.findViewById(id);
      if (winningRateText == null) {
        break missingId;
      }

      return new FragmentListedBinding((LinearLayout) rootView, amountText, ampText, changeText,
          greyRocText, hvsTitleScrollview, listRefreshLayout, nameText, nowText, recyclerView,
          recyclerViewTitle, rocText, stateView, titleContainer, turnoverRateText, volumeText,
          winningRateText);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentListedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_listed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing child still throws with the root already
    // attached to parent.
    return bind(root);
  }
}
