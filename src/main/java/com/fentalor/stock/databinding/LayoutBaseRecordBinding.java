/*
 * Turns the layout_base_record resource into a typed holder for its three required child views.
 * inflate builds the view tree unattached, adds it to a parent if asked, and hands the root to
 * bind. bind looks up each child by id and stops at the first one it cannot find. When every
 * lookup succeeds, the holder keeps the LinearLayout root, a nested title binding, an
 * HVSRecyclerView and a TextView.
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
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;

public final class LayoutBaseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under record_title is kept wrapped in its own nested binding, not as the raw
   * view.
   */
  @NonNull
  public final LayoutHoldRecordTitleBinding recordTitle;

  @NonNull
  public final HVSRecyclerView recordRecyclerView;

  @NonNull
  public final TextView recordEmptyTv;

  private LayoutBaseRecordBinding(@NonNull LinearLayout rootView, @NonNull LayoutHoldRecordTitleBinding recordTitle,
      @NonNull HVSRecyclerView recordRecyclerView, @NonNull TextView recordEmptyTv) {
    this.rootView = rootView;
    this.recordTitle = recordTitle;
    this.recordRecyclerView = recordRecyclerView;
    this.recordEmptyTv = recordEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, because the root is never attached during
    // inflation. When attachToParent is true, the root is added with addView on the next lines, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_base_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search. A break out of this block therefore leaves id naming the
    // first missing view, which the exception below reports.
    missingId: {
      id = R.id.record_title;
      View recordTitle = rootView.findViewById(id);
      if (recordTitle == null) {
        break missingId;
      }
      // Once record_title is found, it is passed to LayoutHoldRecordTitleBinding.bind before the
      // remaining lookups run.
      LayoutHoldRecordTitleBinding binding_recordTitle = LayoutHoldRecordTitleBinding.bind(recordTitle);

      id = R.id.record_recycler_view;
      HVSRecyclerView recordRecyclerView = rootView.findViewById(id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.record_empty_tv;
      TextView recordEmptyTv = rootView.findViewById(id);
      if (recordEmptyTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutBaseRecordBinding((LinearLayout) rootView, binding_recordTitle, recordRecyclerView, recordEmptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
