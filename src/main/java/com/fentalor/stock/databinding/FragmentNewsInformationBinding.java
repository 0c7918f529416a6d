/*
 * Binds the fragment_news_information layout: a LinearLayout root holding a sliding tab layout, an
 * included title layout and a ViewPager. bind checks each required id in order and builds the
 * instance, or throws a NullPointerException naming the first missing id. The inflate overloads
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

public final class FragmentNewsInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final YxSlidingTabLayout slidingTabLayout;

  /**
   * A nested binding over the included title layout; its inner views are reached through it, not
   * from this class.
   */
  @NonNull
  public final QuoteTitleLayoutBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentNewsInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull YxSlidingTabLayout slidingTabLayout,
      @NonNull QuoteTitleLayoutBinding titleLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. When attaching is
    // requested, addView runs afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_news_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-id error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sliding_tab_layout;
      YxSlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view is passed to QuoteTitleLayoutBinding.bind, and the field stores that
      // binding.
      QuoteTitleLayoutBinding binding_titleLayout = QuoteTitleLayoutBinding.bind(titleLayout);

      // This lookup uses R.id.viewPager, camel case, so the layout's pager must carry exactly that
      // id.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentNewsInformationBinding((LinearLayout) rootView, rootLayout,
          slidingTabLayout, binding_titleLayout, viewPager);
    }
    // Names the missing id by its full resource name, such as package:id/sliding_tab_layout, in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
