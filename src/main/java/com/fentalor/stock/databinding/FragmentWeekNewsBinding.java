/*
 * Binds the views of the week-news fragment layout. inflate builds the view tree from
 * R.layout.fragment_week_news, attaches it to a parent only when asked, and hands the root to
 * bind. bind looks up each required child by ID and fails fast if any one is missing. The
 * resulting object holds the root LinearLayout plus direct references to the list, the refresh
 * container, the state container, three radio buttons with their group, the date title and a
 * divider view, so callers can reach them without repeated lookups.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWeekNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RadioButton radioHk;

  @NonNull
  public final RadioButton radioHs;

  @NonNull
  public final RadioButton radioUs;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded; that is what keeps all fields non-null.
   */
  private FragmentWeekNewsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull StateLayout mStateLayout, @NonNull RadioButton radioHk,
      @NonNull RadioButton radioHs, @NonNull RadioButton radioUs, @NonNull RadioGroup tabGroup,
      @NonNull TextView tvDateTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.recyclerView = mRecyclerView;
    this.refreshLayout = mRefreshLayout;
    this.stateLayout = mStateLayout;
    this.radioHk = radioHk;
    this.radioHs = radioHs;
    this.radioUs = radioUs;
    this.tabGroup = tabGroup;
    this.tvDateTitle = tvDateTitle;
    this.viewLine = viewLine;
  }

  /**
   * getRoot narrows the return type to LinearLayout, which is valid because bind casts the root to
   * that type before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated detached and gets no layout params from a container, so
   * the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentWeekNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent without adding it. The addView below then attaches it only on request, so a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_week_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekNewsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a check breaks out of the labeled
    // block, the message below names exactly the first view not found, and later views are never
    // looked up.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mStateLayout;
      StateLayout mStateLayout = rootView.findViewById(id);
      if (mStateLayout == null) {
        break missingId;
      }

      id = R.id.radio_hk;
      RadioButton radioHk = rootView.findViewById(id);
      if (radioHk == null) {
        break missingId;
      }

      id = R.id.radio_hs;
      RadioButton radioHs = rootView.findViewById(id);
      if (radioHs == null) {
        break missingId;
      }

      id = R.id.radio_us;
      RadioButton radioUs = rootView.findViewById(id);
      if (radioUs == null) {
        break missingId;
      }

      id = R.id.tab_group;
      RadioGroup tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentWeekNewsBinding((LinearLayout) rootView, mRecyclerView, mRefreshLayout,
          mStateLayout, radioHk, radioHs, radioUs, tabGroup, tvDateTitle, viewLine);
    }
    // This is reached only by a break. getResourceName turns the numeric ID into its full resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
