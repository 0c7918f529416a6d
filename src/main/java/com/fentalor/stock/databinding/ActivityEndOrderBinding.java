/*
 * Holds typed references to the views of the activity_end_order layout, rooted at a LinearLayout.
 * inflate creates the layout unattached, adds it to the parent only on request, then hands it to
 * bind. bind finds eight required views by ID in order and throws a NullPointerException naming
 * the first ID that is absent.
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
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityEndOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSettleAccount;

  @NonNull
  public final TextView tvSettleDate;

  @NonNull
  public final TextView tvSettleDeadline;

  @NonNull
  public final TextView tvLookOrder;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private constructor, reached only from bind once all eight views exist.
   */
  private ActivityEndOrderBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvSettleAccount, @NonNull TextView tvSettleDate, @NonNull TextView tvSettleDeadline, @NonNull TextView tvLookOrder, @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvSettleAccount = tvSettleAccount;
    this.tvSettleDate = tvSettleDate;
    this.tvSettleDeadline = tvSettleDeadline;
    this.tvLookOrder = tvLookOrder;
    this.refreshLayout = refreshLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it is attached at most once, by
    // the explicit addView; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_end_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump to the error path, with id still set to
    // the ID that failed.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_settle_account;
      TextView tvSettleAccount = rootView.findViewById(id);
      if (tvSettleAccount == null) {
        break missingId;
      }

      id = R.id.tv_settle_date;
      TextView tvSettleDate = rootView.findViewById(id);
      if (tvSettleDate == null) {
        break missingId;
      }

      id = R.id.tv_settle_deadline;
      TextView tvSettleDeadline = rootView.findViewById(id);
      if (tvSettleDeadline == null) {
        break missingId;
      }

      id = R.id.tv_look_order;
      TextView tvLookOrder = rootView.findViewById(id);
      if (tvLookOrder == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      StateLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; another view type throws
      // ClassCastException.
      return new ActivityEndOrderBinding((LinearLayout) rootView, titleBar, tvSettleAccount, tvSettleDate, tvSettleDeadline, tvLookOrder, refreshLayout, loadingView, recyclerView);
    }
    // If several views are missing, only the first one in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
