/*
 * Binds the optional stock container layout to typed fields under a ConstraintLayout root. inflate
 * creates the layout and passes the root to bind. bind resolves each child by id and returns a
 * holder only when every one is present; otherwise it throws naming the first id not found. The
 * title area is an included layout, so it is exposed as a nested QuoteTitleLayoutBinding rather
 * than as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class FragmentOptionalStockContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView couponStateIcon;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final TextView couponTipText;

  @NonNull
  public final View lineCoupon;

  @NonNull
  public final NotificationBar noticeBar;

  @NonNull
  public final ImageView optManagerIcon;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  /**
   * Nested binding built in bind from the view with the title_layout id; the title's own children
   * are reached through this object.
   */
  @NonNull
  public final QuoteTitleLayoutBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentOptionalStockContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView couponStateIcon, @NonNull RecyclerView couponRecyclerView,
      @NonNull TextView couponTipText, @NonNull View lineCoupon, @NonNull NotificationBar noticeBar,
      @NonNull ImageView optManagerIcon, @NonNull YxSlidingTabLayout tabLayout,
      @NonNull QuoteTitleLayoutBinding titleLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.couponStateIcon = couponStateIcon;
    this.couponRecyclerView = couponRecyclerView;
    this.couponTipText = couponTipText;
    this.lineCoupon = lineCoupon;
    this.noticeBar = noticeBar;
    this.optManagerIcon = optManagerIcon;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalStockContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalStockContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root as the layout's own top-level
    // view, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_optional_stock_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalStockContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run sorted by id name, not in field order, which decides the reported id when
    // several views are missing. With rv_coupon and viewpager both absent, the exception names
    // rv_coupon.
    missingId: {
      id = R.id.iv_coupon_state;
      ImageView couponStateIcon = (ImageView) rootView.findViewById(id);
      if (couponStateIcon == null) {
        break missingId;
      }

      id = R.id.line_coupon;
      View lineCoupon = rootView.findViewById(id);
      if (lineCoupon == null) {
        break missingId;
      }

      id = R.id.notice_bar;
      NotificationBar noticeBar = (NotificationBar) rootView.findViewById(id);
      if (noticeBar == null) {
        break missingId;
      }

      id = R.id.opt_manager_iv;
      ImageView optManagerIcon = (ImageView) rootView.findViewById(id);
      if (optManagerIcon == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView couponRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = (YxSlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The included root is first found as a plain View, so a missing include takes the normal
      // missing-id path before any nested binding is created.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the included view in its own binding; this object, not the raw view, is what the
      // constructor receives.
      QuoteTitleLayoutBinding binding_titleLayout = QuoteTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_coupon_tip;
      TextView couponTipText = (TextView) rootView.findViewById(id);
      if (couponTipText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOptionalStockContainerBinding((ConstraintLayout) rootView, couponStateIcon,
          couponRecyclerView, couponTipText, lineCoupon, noticeBar, optManagerIcon, tabLayout,
          binding_titleLayout, viewPager);
    }
    // Reports the id of the lookup that failed, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
