/*
 * Binds the fragment_rank_index_container layout, whose root is a NestedScrollView, and exposes a
 * LinearLayout, a YxSlidingTabLayout and a ViewPager found inside it. inflate creates the tree and
 * forwards the root to bind. bind checks refresh_layout, tab_layout and view_pager in turn and
 * throws for the first that is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class FragmentRankIndexContainerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as LinearLayout to match the refresh_layout view; bind's cast throws ClassCastException
   * if the XML uses a class that is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentRankIndexContainerBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout refreshLayout, @NonNull YxSlidingTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankIndexContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankIndexContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and bound; attaching to parent, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_rank_index_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankIndexContainerBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves the failing ID there for the
      // error message.
      id = R.id.refresh_layout;
      LinearLayout refreshLayout = (LinearLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = (YxSlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // bind accepts only a root that is a NestedScrollView; any other root class fails this cast.
      return new FragmentRankIndexContainerBinding((NestedScrollView) rootView, refreshLayout,
          tabLayout, viewPager);
    }
    // For example, with refresh_layout and tab_layout present but view_pager missing, id holds
    // view_pager and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
