/*
 * Binds the fragment_all_order layout: a ViewPager, an account bar container and the TextView
 * inside it, all under a LinearLayout root. inflate creates the tree and passes its root to bind,
 * which looks the three views up in order. It throws a NullPointerException naming the first
 * missing ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;

public final class FragmentAllOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout accountBar;

  @NonNull
  public final TextView tvAccount;

  /**
   * Only bind calls this, once all three lookups have returned views.
   */
  private FragmentAllOrderBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull LinearLayout accountBar, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.accountBar = accountBar;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters but is not attached to here.
    View root = inflater.inflate(R.layout.fragment_all_order, parent, false);
    // Adding by hand keeps the returned binding rooted at the inflated layout; a null parent with
    // a true flag fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // view_pager is checked first, so if it and tv_account are both absent only view_pager is
      // reported.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.account_bar;
      LinearLayout accountBar = rootView.findViewById(id);
      if (accountBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentAllOrderBinding((LinearLayout) rootView, viewPager, accountBar, tvAccount);
    }
    // id still holds the last ID assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
