/*
 * Binds the warrant_search_item row, a LinearLayout root holding a delete image and two
 * SpanTextViews, to final fields. Unlike the parent-bound bindings, inflate builds a standalone
 * root that is attached to a parent only on request, and bind searches that root.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.SpanTextView;

public final class WarrantSearchItemBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final SpanTextView stockCodeTv;

  @NonNull
  public final SpanTextView stockNameTv;

  private WarrantSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIv,
      @NonNull SpanTextView stockCodeTv, @NonNull SpanTextView stockNameTv) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarrantSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarrantSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and bind always receives the
    // inflated root instead of the parent.
    View root = inflater.inflate(R.layout.warrant_search_item, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; passing true for attachToParent with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarrantSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteIv = (ImageView) rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      SpanTextView stockCodeTv = (SpanTextView) rootView.findViewById(id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      SpanTextView stockNameTv = (SpanTextView) rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      // All three children were found; a root of any class other than LinearLayout throws
      // ClassCastException here.
      return new WarrantSearchItemBinding((LinearLayout) rootView, deleteIv, stockCodeTv,
          stockNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
