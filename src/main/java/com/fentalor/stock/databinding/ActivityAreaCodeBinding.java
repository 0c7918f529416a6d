/*
 * Binds the activity_area_code layout: a LinearLayout root with a TextView, a RecyclerView, an
 * AuthInputView, a WaveSideBarView and a TitleBar. Whether called directly or through inflate,
 * bind looks up all five children by ID and stops at the first one missing. It then creates the
 * binding whose final fields the screen's code reads.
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
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.siderbar.WaveSideBarView;

public final class ActivityAreaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires empty_tv to be in the layout even when the view is hidden, because findViewById
   * also finds views that are not visible.
   */
  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AuthInputView searchEt;

  @NonNull
  public final WaveSideBarView sideBar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments follow bind's lookup order, which is alphabetical by ID here, and are stored without
   * further checks.
   */
  private ActivityAreaCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull AuthInputView searchEt,
      @NonNull WaveSideBarView sideBar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.sideBar = sideBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false supplies layout params from parent while returning
    // the inflated root needed by bind.
    View root = inflater.inflate(R.layout.activity_area_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Views are checked in the order empty_tv, recycler_view, search_et, side_bar, title_bar. A
    // layout lacking both search_et and title_bar reports only search_et.
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_et;
      AuthInputView searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.side_bar;
      WaveSideBarView sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of activity_area_code is not a LinearLayout.
      return new ActivityAreaCodeBinding((LinearLayout) rootView, emptyTv, recyclerView, searchEt,
          sideBar, titleBar);
    }
    // Turns the numeric ID into its package:id/entry name, for example package:id/side_bar, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
