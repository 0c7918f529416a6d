/*
 * Gives typed access to the activity_warrant_broker_score layout: four child views plus a nested
 * binding for the included recycler_view_title layout. inflate creates the tree and passes its
 * root to bind. bind finds each id in order and throws NullPointerException naming the first one
 * absent. For the title, bind finds the included root and passes it to
 * LayoutWarrantBrokerScoreTitleBinding.bind, and stores the resulting binding rather than the raw
 * view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.linkscroll.LinkRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWarrantBrokerScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinkRecyclerView recyclerView;

  /**
   * This field holds a binding object, not a View, so the title's own child views are reached
   * through it.
   */
  @NonNull
  public final LayoutWarrantBrokerScoreTitleBinding recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWarrantBrokerScoreBinding(@NonNull LinearLayout root,
      @NonNull LinkRecyclerView recyclerView,
      @NonNull LayoutWarrantBrokerScoreTitleBinding recyclerViewTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWarrantBrokerScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarrantBrokerScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters. Attaching happens through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_warrant_broker_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarrantBrokerScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      LinkRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      // Typed as plain View because this method only checks that the view is present. The nested
      // bind below resolves its contents.
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown from it propagates out of this
      // method before refreshLayout, stateView and titleBar are checked.
      LayoutWarrantBrokerScoreTitleBinding binding_recyclerViewTitle = LayoutWarrantBrokerScoreTitleBinding.bind(recyclerViewTitle);

      // This id is written refreshLayout rather than in snake case, and tb_title below maps to the
      // titleBar field, so the ids do not mirror the field names.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires a LinearLayout as the
      // layout's root element.
      return new ActivityWarrantBrokerScoreBinding((LinearLayout) rootView, recyclerView,
          binding_recyclerViewTitle, refreshLayout, stateView, titleBar);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
