/*
 * Holds typed references to the views of the trade_order_confirm_dialog layout, rooted at a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves nine child views by ID, stopping at the first one absent, and builds a holder whose
 * final fields and getRoot never change afterwards.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class TradeOrderConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView enhancementConditionsTv;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final LinearLayout moreContentLayout;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final TextView titleTv;

  private TradeOrderConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn,
      @NonNull LinearLayout contentLayout, @NonNull TextView enhancementConditionsTv,
      @NonNull View lineLeft, @NonNull View lineRight, @NonNull LinearLayout moreContentLayout,
      @NonNull ConstraintLayout moreLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.contentLayout = contentLayout;
    this.enhancementConditionsTv = enhancementConditionsTv;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.moreContentLayout = moreContentLayout;
    this.moreLayout = moreLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the parent only supplies
    // layout params; the view is added explicitly afterwards.
    View root = inflater.inflate(R.layout.trade_order_confirm_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it identifies the view that was not found.
    // With cancel_btn and confirm_btn present but content_layout absent, the exception names
    // content_layout.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.enhancement_conditions_tv;
      TextView enhancementConditionsTv = rootView.findViewById(id);
      if (enhancementConditionsTv == null) {
        break missingId;
      }

      id = R.id.line_left;
      // Declared as plain View, so any View subclass with this ID satisfies the lookup; the same
      // holds for line_right.
      View lineLeft = rootView.findViewById(id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.more_content_layout;
      LinearLayout moreContentLayout = rootView.findViewById(id);
      if (moreContentLayout == null) {
        break missingId;
      }

      id = R.id.more_layout;
      ConstraintLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached when all nine views exist; the root must be a ConstraintLayout or the cast
      // throws.
      return new TradeOrderConfirmDialogBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          contentLayout, enhancementConditionsTv, lineLeft, lineRight, moreContentLayout,
          moreLayout, titleTv);
    }
    // The resource name gives a readable ID in the error. The NullPointerException signals a
    // layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
