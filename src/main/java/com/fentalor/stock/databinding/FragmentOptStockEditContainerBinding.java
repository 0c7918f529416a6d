/*
 * Binds the fragment_opt_stock_edit_container layout: a LinearLayout root with a
 * YxSlidingTabLayout and a ViewPager. bind checks tab_layout and then viewpager, and builds the
 * instance or throws a NullPointerException naming the first missing id. The inflate overloads
 * inflate the layout and delegate to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class FragmentOptStockEditContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view, kept as a public field; getRoot returns it too.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentOptStockEditContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull YxSlidingTabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptStockEditContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptStockEditContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind. Adding to the parent
    // happens afterwards, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_opt_stock_edit_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptStockEditContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type fails with ClassCastException
      // before any id is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The id is all lower case, R.id.viewpager, which is a different resource from the viewPager
      // id used in fragment_news_information.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentOptStockEditContainerBinding((LinearLayout) rootView, rootLayout, tabLayout,
          viewpager);
    }
    // Reports the missing view by its full resource name, for example package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
