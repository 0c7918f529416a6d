/*
 * Holds the activity_margin_stock layout: a LinearLayout root with a YxSlidingTabLayout, a
 * TitleBar and a ScrollViewPager. bind resolves the three children by id and builds the holder, or
 * throws naming the first missing id. inflate builds the layout and then calls bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class ActivityMarginStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ScrollViewPager viewPager;

  private ActivityMarginStockBinding(@NonNull LinearLayout rootView,
      @NonNull YxSlidingTabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarginStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise the view is returned
    // unattached.
    View root = inflater.inflate(R.layout.activity_margin_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarginStockBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The field names differ from the ids here: tabLayout comes from stl and titleBar from
      // tb_title, so a search for a tab_layout or title_bar id will not find them.
      id = R.id.stl;
      YxSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityMarginStockBinding((LinearLayout) rootView, tabLayout, titleBar,
          viewPager);
    }
    // Example: if view_pager is absent, stl and tb_title resolve, id is R.id.view_pager at the
    // break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
