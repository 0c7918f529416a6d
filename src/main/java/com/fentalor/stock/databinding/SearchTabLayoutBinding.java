/*
 * Binds three tab TextViews from the search_tab_layout layout, which is inflated directly into a
 * required parent. bind then searches that parent, so the binding's root is the parent and not a
 * view of the layout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class SearchTabLayoutBinding implements ViewBinding {
  /**
   * Holds either the parent given to inflate or whatever view was passed to bind; getRoot returns
   * it typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  private SearchTabLayoutBinding(@NonNull View rootView, @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3) {
    this.rootView = rootView;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tabs are checked in order tv_tab1, tv_tab2, tv_tab3. findViewById searches the whole
      // subtree, so a parent that already holds another view with one of these ids can hand back
      // that view instead of the new one.
      id = R.id.tv_tab1;
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      TextView tvTab3 = rootView.findViewById(id);
      if (tvTab3 == null) {
        break missingId;
      }

      return new SearchTabLayoutBinding(rootView, tvTab1, tvTab2, tvTab3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
