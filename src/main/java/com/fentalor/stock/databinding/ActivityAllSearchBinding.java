/*
 * Binds the activity_all_search layout: a LinearLayout root holding an EditText, a FrameLayout,
 * two ImageViews and a TextView. inflate produces the tree and bind resolves each view by ID. bind
 * throws for the first one missing, then passes the views to the constructor. Some field names
 * differ from their IDs, so the mapping is set only by the lookups in bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ActivityAllSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Filled from iv_clear. The field name does not follow the ID, so searching for clearIcon will
   * not find the layout entry.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final EditText searchEditText;

  /**
   * Filled from tv_cancel, not from an ID named like this field.
   */
  @NonNull
  public final TextView cancelText;

  /**
   * Parameter order differs from field order: searchEditText comes first, matching bind's lookups.
   * ivClear and ivSearch share the ImageView type, so swapped arguments would compile and silently
   * bind the wrong icon.
   */
  private ActivityAllSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEditText, @NonNull FrameLayout containerLayout,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.clearIcon = ivClear;
    this.ivSearch = ivSearch;
    this.searchEditText = searchEditText;
    this.cancelText = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false during inflation so that root is the inflated view; attaching is then
    // done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_all_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookup order is et_search, fl_container, iv_clear, iv_search, tv_cancel. The first ID not
    // found ends the block and is reported.
    missingId: {
      id = R.id.et_search;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order, with searchEditText before
      // containerLayout. The cast throws ClassCastException if the root element is not a
      // LinearLayout.
      return new ActivityAllSearchBinding((LinearLayout) rootView, searchEditText, containerLayout,
          ivClear, ivSearch, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
