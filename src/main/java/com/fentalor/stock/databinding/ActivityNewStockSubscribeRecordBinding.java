/*
 * Binds the activity_new_stock_subscribe_record layout and holds its tab strip, title bar and
 * pager as final fields on a LinearLayout root. Either inflate method builds the tree and passes
 * its root to bind. bind checks the three ids in turn and builds the binding only if all are
 * present, or else throws naming the first id that is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.TitleBar;

public final class ActivityNewStockSubscribeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the flyco SlidingTabLayout type, which differs from the tab type bound under the same
   * news_tab id in the center binding.
   */
  @NonNull
  public final SlidingTabLayout newsTab;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ScrollViewPager viewPager;

  private ActivityNewStockSubscribeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout newsTab, @NonNull TitleBar titleBar,
      @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.newsTab = newsTab;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockSubscribeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStockSubscribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_stock_subscribe_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockSubscribeRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id keeps the id last tried, so a break carries it to the error message below.
    missingId: {
      id = R.id.news_tab;
      SlidingTabLayout newsTab = rootView.findViewById(id);
      if (newsTab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityNewStockSubscribeRecordBinding((LinearLayout) rootView, newsTab, titleBar,
          viewPager);
    }
    // If title_bar is the first view not found, id equals R.id.title_bar here, and that view's
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
