/*
 * Gives typed access to the fragment_recommend_main layout, whose root is a FrameLayout. It
 * exposes a RecyclerView, a SmartRefreshLayout, a StateLayout and a NewsTypeSelectionView. The
 * inflate methods create the tree and pass it to bind, which finds the four views by ID in order
 * and throws on the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.NewsTypeSelectionView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRecommendMainBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mNewsRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final NewsTypeSelectionView stickyLangSelectionView;

  private FragmentRecommendMainBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mNewsRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateLayout stateLayout, @NonNull NewsTypeSelectionView stickyLangSelectionView) {
    this.rootView = rootView;
    this.mNewsRecyclerView = mNewsRecyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.stickyLangSelectionView = stickyLangSelectionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; the addView below
    // attaches the root, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendMainBinding bind(@NonNull View rootView) {
    int id;
    // Break exits to the throw with id set to the lookup that failed, so the message names the
    // first missing view. If refreshLayout is absent, state_layout and sticky_lang_selection_view
    // are never looked up.
    missingId: {
      id = R.id.mNewsRecyclerView;
      RecyclerView mNewsRecyclerView = rootView.findViewById(id);
      if (mNewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.sticky_lang_selection_view;
      NewsTypeSelectionView stickyLangSelectionView = rootView.findViewById(id);
      if (stickyLangSelectionView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, otherwise a
      // ClassCastException is thrown.
      return new FragmentRecommendMainBinding((FrameLayout) rootView, mNewsRecyclerView,
          refreshLayout, stateLayout, stickyLangSelectionView);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
