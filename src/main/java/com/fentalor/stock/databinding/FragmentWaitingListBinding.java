/*
 * Binds the fragment_waiting_list layout to typed fields, so callers reach its seven child views
 * without looking them up again. Both inflate methods end in bind, which resolves each child by ID
 * and calls the private constructor only when every one is found. The root must be a LinearLayout,
 * because bind casts it to that type.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWaitingListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView issuePrice;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView minMoney;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvChg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentWaitingListBinding(@NonNull LinearLayout rootView, @NonNull TextView issuePrice,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull TextView minMoney,
      @NonNull TextView nameTv, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout, @NonNull TextView tvChg) {
    this.rootView = rootView;
    this.issuePrice = issuePrice;
    this.mRefreshLayout = mRefreshLayout;
    this.minMoney = minMoney;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.tvChg = tvChg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done by addView below. When attachToParent is true the parent must be non-null,
    // or the addView call throws.
    View root = inflater.inflate(R.layout.fragment_waiting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Every failed lookup breaks out with id still holding the ID that failed. If both name_tv and
    // tv_chg are absent, the lookups run in the order written, so only name_tv is reported.
    missingId: {
      id = R.id.issue_price;
      TextView issuePrice = rootView.findViewById(id);
      if (issuePrice == null) {
        break missingId;
      }

      id = R.id.m_refreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.min_money;
      TextView minMoney = rootView.findViewById(id);
      if (minMoney == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_chg;
      TextView tvChg = rootView.findViewById(id);
      if (tvChg == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout.
      return new FragmentWaitingListBinding((LinearLayout) rootView, issuePrice, mRefreshLayout,
          minMoney, nameTv, recyclerView, stateLayout, tvChg);
    }
    // Turns the numeric ID into its full resource name, so the exception message names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
