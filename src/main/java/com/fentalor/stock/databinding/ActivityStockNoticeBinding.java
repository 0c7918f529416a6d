/*
 * Binds the seven required children of the activity_stock_notice layout to typed public fields.
 * These include a title row, a list, a refresh container and a state holder. The inflate overloads
 * create the view tree and hand its root to bind. bind checks the children in a fixed order and
 * throws NullPointerException naming the first missing ID. Otherwise it casts the root to
 * LinearLayout and builds the instance, so no field of a returned binding is null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirotix.support.widget.LanguageTextView;

public final class ActivityStockNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvDropDown;

  /**
   * The view with R.id.tv_title must really be a LanguageTextView. A plain TextView there would
   * throw ClassCastException at its assignment in bind, because the generic findViewById result is
   * cast to the variable's type.
   */
  @NonNull
  public final LanguageTextView tvTitle;

  /**
   * The constructor is private, so instances exist only through bind, which has already rejected a
   * null for each argument.
   */
  private ActivityStockNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTitle, @NonNull StateLayout stateLayout,
      @NonNull TextView tvDropDown, @NonNull LanguageTextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.stateLayout = stateLayout;
    this.tvDropDown = tvDropDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself; that root is
    // what bind and getRoot work from.
    View root = inflater.inflate(R.layout.activity_stock_notice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that lookup. For example, a missing
    // rl_title is reported even if state_view, tv_drop_down and tv_title are also missing, because
    // checking stops at the first gap.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_drop_down;
      TextView tvDropDown = rootView.findViewById(id);
      if (tvDropDown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LanguageTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups pass; a different root type fails
      // here with ClassCastException.
      return new ActivityStockNoticeBinding((LinearLayout) rootView, ivLeft, recyclerView,
          refreshLayout, rlTitle, stateLayout, tvDropDown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The label missingId and this local String share a name, which Java allows because labels and
    // variables are separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
