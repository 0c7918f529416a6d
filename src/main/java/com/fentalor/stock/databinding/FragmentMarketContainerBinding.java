/*
 * Wraps the views of the fragment_market_container layout in typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by ID, casts the root and creates the instance through the
 * private constructor. bind can also be called directly on a tree that is already inflated, and
 * getRoot returns the same FrameLayout that bind received.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.skin.SkinSlidingTabLayout;

public final class FragmentMarketContainerBinding implements ViewBinding {
  /**
   * Top of the inflated tree; the public root field below refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Filled by a cast rather than a lookup, so it can never produce the missing-ID error.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final NotificationBar noticeBar;

  @NonNull
  public final SkinSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMarketContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarIv,
      @NonNull ConstraintLayout container, @NonNull ImageView ivSearch,
      @NonNull FrameLayout root, @NonNull ImageView messageIv, @NonNull NotificationBar noticeBar,
      @NonNull SkinSlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.container = container;
    this.ivSearch = ivSearch;
    this.root = root;
    this.messageIv = messageIv;
    this.noticeBar = noticeBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaches afterward; a non-null parent still supplies the
   * layout params for the root. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static FragmentMarketContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // The cast sits between lookups and leaves id unchanged, so a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.message_iv;
      ImageView messageIv = rootView.findViewById(id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.notice_bar;
      NotificationBar noticeBar = rootView.findViewById(id);
      if (noticeBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SkinSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMarketContainerBinding((FrameLayout) rootView, avatarIv, container,
          ivSearch, root, messageIv, noticeBar, tabLayout, viewPager);
    }
    // id still holds the last ID tried. For example, if avatar_iv and iv_search are both absent,
    // the block exits at avatar_iv, and getResourceName turns that ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
