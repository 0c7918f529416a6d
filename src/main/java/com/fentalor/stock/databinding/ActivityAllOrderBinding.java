/*
 * Binds activity_all_order: a ConstraintLayout root containing a YxSlidingTabLayout, a TitleBar
 * and a ViewPager. Views are resolved in bind, reached either directly or through inflate, and
 * kept in final fields. This class only looks the three views up and does not link them to each
 * other.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class ActivityAllOrderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots beside it, because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YxSlidingTabLayout stl;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAllOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull YxSlidingTabLayout stl, @NonNull TitleBar tbTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.stl = stl;
    this.tbTitle = tbTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while
    // returning the inflated view rather than parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_all_order, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookup order is stl, tb_title, viewpager, and only the first absent ID is reported.
    missingId: {
      id = R.id.stl;
      YxSlidingTabLayout stl = rootView.findViewById(id);
      if (stl == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }

      // This layout uses the ID viewpager, while activity_all_order_record uses view_pager.
      // Renaming an ID in either layout means updating that layout's lookup.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityAllOrderBinding((ConstraintLayout) rootView, stl, tbTitle, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
