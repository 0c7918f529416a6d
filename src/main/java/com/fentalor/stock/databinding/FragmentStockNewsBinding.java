/*
 * Binds the stock news layout: a SkinCompatLinearLayout root with a language selector, a
 * RecyclerView, a SmartRefreshLayout and a StateLayout among its descendants. inflate builds the
 * tree and passes its root to bind. bind looks the four views up in order and throws a
 * NullPointerException naming the first id it cannot find, so only a complete set reaches the
 * private constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.LanguageSelectionView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;

public final class FragmentStockNewsBinding implements ViewBinding {
  @NonNull
  private final SkinCompatLinearLayout rootView;

  @NonNull
  public final LanguageSelectionView languageSelectionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateView;

  private FragmentStockNewsBinding(@NonNull SkinCompatLinearLayout rootView,
      @NonNull LanguageSelectionView languageSelectionView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateView) {
    this.rootView = rootView;
    this.languageSelectionView = languageSelectionView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public SkinCompatLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root, which bind needs. A
    // non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_stock_news, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break skips the return and reaches the exception, with id at the failed lookup. For
    // example, if language_selection_view and recycler_view resolve but refresh_layout does not,
    // id stays R.id.refresh_layout and state_view is never looked up.
    missingId: {
      id = R.id.language_selection_view;
      LanguageSelectionView languageSelectionView = rootView.findViewById(id);
      if (languageSelectionView == null) {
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

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another class throws
      // ClassCastException here.
      return new FragmentStockNewsBinding((SkinCompatLinearLayout) rootView, languageSelectionView,
          recyclerView, refreshLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
