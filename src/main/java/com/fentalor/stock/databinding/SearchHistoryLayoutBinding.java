/*
 * Binds the clear ImageView and the RecyclerView of the search_history_layout layout, whose views
 * are inflated straight into a caller-supplied parent. inflate adds the views to parent and then
 * binds against parent itself, so getRoot returns that parent rather than a view of the layout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class SearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearView;

  @NonNull
  public final RecyclerView recyclerView;

  private SearchHistoryLayoutBinding(@NonNull View rootView, @NonNull ImageView clearView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Calling this twice on the same
    // parent adds the views twice, and bind then returns the first clear_view and recycler_view
    // that findViewById meets.
    inflater.inflate(R.layout.search_history_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_view;
      ImageView clearView = rootView.findViewById(id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SearchHistoryLayoutBinding(rootView, clearView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
