/*
 * Binds the six required children of the activity_stock_picker layout to typed public fields.
 * These are two images, two text views, a YxSlidingTabLayout and a ViewPager. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by ID and throws
 * NullPointerException naming the first one it cannot find. Otherwise it casts the root to
 * ConstraintLayout and builds the instance, so no field of a returned binding is null.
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
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class ActivityStockPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final TextView pickerAction;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final YxSlidingTabLayout slidingLayout;

  /**
   * The pager and slidingLayout are exposed separately. Nothing here connects them, so any
   * coupling between tabs and pages is left to the caller.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances exist only through bind, after each argument has been
   * checked for null.
   */
  private ActivityStockPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivIntroduction,
      @NonNull TextView pickerAction, @NonNull TextView pickerTitle,
      @NonNull YxSlidingTabLayout slidingLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIntroduction = ivIntroduction;
    this.pickerAction = pickerAction;
    this.pickerTitle = pickerTitle;
    this.slidingLayout = slidingLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent with no attach; the caller gets a root that belongs to no
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root instead of parent; attaching, if
    // requested, happens just below.
    View root = inflater.inflate(R.layout.activity_stock_picker, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break exits with id set to the failed lookup. For example, with iv_introduction
    // missing, the error names it even if view_pager is missing too.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_introduction;
      ImageView ivIntroduction = rootView.findViewById(id);
      if (ivIntroduction == null) {
        break missingId;
      }

      id = R.id.picker_action;
      TextView pickerAction = rootView.findViewById(id);
      if (pickerAction == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = rootView.findViewById(id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      YxSlidingTabLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups succeed.
      return new ActivityStockPickerBinding((ConstraintLayout) rootView, ivBack, ivIntroduction,
          pickerAction, pickerTitle, slidingLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
