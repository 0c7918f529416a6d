/*
 * Holds typed references to the two required children of the search_fragment layout, a
 * SearchHistoryView and a SearchHotStockView, under a LinearLayout root. Both inflate overloads
 * end in bind, which looks the children up by id and either builds the binding or throws, naming
 * the first id it could not find.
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
import com.fentalor.stock.module.quote.search.view.SearchHistoryView;
import com.fentalor.stock.module.quote.search.view.SearchHotStockView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchHistoryView historyView;

  @NonNull
  public final SearchHotStockView hotStockView;

  private SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull SearchHistoryView historyView,
      @NonNull SearchHotStockView hotStockView) {
    this.rootView = rootView;
    this.historyView = historyView;
    this.hotStockView = hotStockView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root. Attaching, when asked, is done separately through addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the id
    // tried last, so the message names the view that was missing.
    missingId: {
      id = R.id.history_view;
      SearchHistoryView historyView = rootView.findViewById(id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.hot_stock_view;
      SearchHotStockView hotStockView = rootView.findViewById(id);
      if (hotStockView == null) {
        break missingId;
      }

      return new SearchFragmentBinding((LinearLayout) rootView, historyView, hotStockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
