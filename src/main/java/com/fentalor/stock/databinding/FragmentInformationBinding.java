/*
 * Gives typed access to the fragment_information layout, whose root must be a LinearLayout. The
 * inflate overloads create the view tree and pass its root to bind. bind finds seven views by id,
 * among them a NotificationBar, a YxSlidingTabLayout, a ViewPager and a FrameLayout container. It
 * returns a binding only when all seven exist; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.YxSlidingTabLayout;

/**
 * Fields are fixed at construction, so binding the same view tree again builds a new object rather
 * than updating this one.
 */
public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final NotificationBar notificationBar;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull FrameLayout container, @NonNull ImageView messageIv,
      @NonNull NotificationBar notificationBar, @NonNull ImageView searchIv,
      @NonNull YxSlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.container = container;
    this.messageIv = messageIv;
    this.notificationBar = notificationBar;
    this.searchIv = searchIv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a non-null parent only supplies layout params here; a null
    // parent leaves the root without params from one.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in the order avatar_iv, container, message_iv, notification_bar, search_iv,
      // tab_layout, view_pager; the first one missing is the one reported.
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = rootView.findViewById(id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.notification_bar;
      NotificationBar notificationBar = rootView.findViewById(id);
      if (notificationBar == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The three ImageView arguments share a type, so they must keep the constructor's avatarIv,
      // messageIv, searchIv positions; a swap would still compile.
      return new FragmentInformationBinding((LinearLayout) rootView, avatarIv, container, messageIv,
          notificationBar, searchIv, tabLayout, viewPager);
    }
    // Example: with view_pager missing, the first six lookups pass, id holds R.id.view_pager, and
    // the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
