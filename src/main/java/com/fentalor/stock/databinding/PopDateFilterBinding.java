/*
 * Binds the pop_date_filter layout: a FrameLayout root and fourteen child views looked up by id.
 * bind checks the ids in a fixed order, stops at the first one that is missing, and throws a
 * NullPointerException with its resource name. The root is cast to FrameLayout partway through the
 * lookups and passed twice to the constructor. As a result, rootView and the public frame field
 * are the same object. The two dividers are kept as plain View and wheelview as a
 * LimitDatePickView.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.LimitDatePickView;

public final class PopDateFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView diyName;

  /**
   * Same object as the root, because bind passes the cast root both for this field and for
   * rootView.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout layoutDatePicker;

  @NonNull
  public final TextView quickName;

  @NonNull
  public final GridLayout quickSelect;

  @NonNull
  public final TextView rangeFrom;

  @NonNull
  public final TextView rangeTo;

  @NonNull
  public final TextView tipsName;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final View viewDividerB;

  @NonNull
  public final View viewDividerT;

  @NonNull
  public final LimitDatePickView wheelview;

  /**
   * The argument order must match bind's call exactly. Neighbouring parameters share types:
   * btnCancel and btnConfirm, rangeFrom through toTv, and the two dividers. Swapping neighbours
   * would still compile and would bind the wrong view to a field.
   */
  private PopDateFilterBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout container, @NonNull TextView diyName,
      @NonNull FrameLayout frame, @NonNull LinearLayout layoutDatePicker,
      @NonNull TextView quickName, @NonNull GridLayout quickSelect, @NonNull TextView rangeFrom,
      @NonNull TextView rangeTo, @NonNull TextView tipsName, @NonNull TextView toTv,
      @NonNull View viewDividerB, @NonNull View viewDividerT,
      @NonNull LimitDatePickView wheelview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.diyName = diyName;
    this.frame = frame;
    this.layoutDatePicker = layoutDatePicker;
    this.quickName = quickName;
    this.quickSelect = quickSelect;
    this.rangeFrom = rangeFrom;
    this.rangeTo = rangeTo;
    this.tipsName = tipsName;
    this.toTv = toTv;
    this.viewDividerB = viewDividerB;
    this.viewDividerT = viewDividerT;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added afterwards only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDateFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.diy_name;
      TextView diyName = (TextView) rootView.findViewById(R.id.diy_name);
      if (diyName == null) {
        break missingId;
      }

      // The root cast sits after the diy_name lookup. A missing btn_cancel, btn_confirm, container
      // or diy_name is therefore reported before a wrong root type raises ClassCastException. From
      // here on, a wrong root type is raised ahead of any later missing id.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.layout_date_picker;
      LinearLayout layoutDatePicker = (LinearLayout) rootView.findViewById(R.id.layout_date_picker);
      if (layoutDatePicker == null) {
        break missingId;
      }

      id = R.id.quick_name;
      TextView quickName = (TextView) rootView.findViewById(R.id.quick_name);
      if (quickName == null) {
        break missingId;
      }

      id = R.id.quick_select;
      GridLayout quickSelect = (GridLayout) rootView.findViewById(R.id.quick_select);
      if (quickSelect == null) {
        break missingId;
      }

      id = R.id.range_from;
      TextView rangeFrom = (TextView) rootView.findViewById(R.id.range_from);
      if (rangeFrom == null) {
        break missingId;
      }

      id = R.id.range_to;
      TextView rangeTo = (TextView) rootView.findViewById(R.id.range_to);
      if (rangeTo == null) {
        break missingId;
      }

      id = R.id.tips_name;
      TextView tipsName = (TextView) rootView.findViewById(R.id.tips_name);
      if (tipsName == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = (TextView) rootView.findViewById(R.id.to_tv);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.view_divider_b;
      // Dividers are taken without a cast, so any view type is accepted.
      View viewDividerB = rootView.findViewById(R.id.view_divider_b);
      if (viewDividerB == null) {
        break missingId;
      }

      id = R.id.view_divider_t;
      View viewDividerT = rootView.findViewById(R.id.view_divider_t);
      if (viewDividerT == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // A wheelview of another type throws ClassCastException here rather than the missing-view
      // error.
      LimitDatePickView wheelview = (LimitDatePickView) rootView.findViewById(R.id.wheelview);
      if (wheelview == null) {
        break missingId;
      }

      return new PopDateFilterBinding(frame, btnCancel, btnConfirm, container,
          diyName, frame, layoutDatePicker, quickName, quickSelect, rangeFrom, rangeTo,
          tipsName, toTv, viewDividerB, viewDividerT, wheelview);
    }
    // Reached only through a break, with id holding the last id tried. For example, if range_to is
    // absent, id is R.id.range_to and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
