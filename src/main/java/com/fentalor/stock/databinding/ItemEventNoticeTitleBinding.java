/*
 * Binds an item_event_notice_title row made of an ImageView and a TextView under a
 * ConstraintLayout root. inflate builds the row and bind fetches both children, failing with a
 * NullPointerException that names whichever id is absent first.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemEventNoticeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDropDown;

  private ItemEventNoticeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvDropDown) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDropDown = tvDropDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventNoticeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventNoticeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, because it is the target of addView
    // below; with false it may be null and only affects layout parameters.
    View root = inflater.inflate(R.layout.item_event_notice_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventNoticeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // ivArrow is resolved first, so if both ids are missing the error names iv_arrow.
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_drop_down;
      TextView tvDropDown = rootView.findViewById(id);
      if (tvDropDown == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the inflated root to be a ConstraintLayout.
      return new ItemEventNoticeTitleBinding((ConstraintLayout) rootView, ivArrow, tvDropDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
