/*
 * Binds the layout_pre_after_stock_title view tree, whose root is an HVScrollLayout, to typed
 * fields for its three TextViews, an HVScrolllView and a LinearLayout container. Both inflate
 * overloads end in bind, which finds each child by id in a fixed order. It either returns a
 * complete binding or throws naming the first missing id.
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

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;

public final class LayoutPreAfterStockTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout root;

  @NonNull
  public final TextView closeRocTv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final HVScrolllView hvsTitleScrollview;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout titleContainer;

  private LayoutPreAfterStockTitleBinding(@NonNull HVScrollLayout root,
      @NonNull TextView closeRocTv, @NonNull TextView closeTv,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull TextView nameTv,
      @NonNull LinearLayout titleContainer) {
    this.root = root;
    this.closeRocTv = closeRocTv;
    this.closeTv = closeTv;
    this.hvsTitleScrollview = hvsTitleScrollview;
    this.nameTv = nameTv;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPreAfterStockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, not by the inflater, so parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static LayoutPreAfterStockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pre_after_stock_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreAfterStockTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id holding the id that failed. For example,
    // if name_tv is absent after close_roc_tv, close_tv and hvs_title_scrollview were found, the
    // exception names name_tv and title_container is never searched.
    missingId: {
      id = R.id.close_roc_tv;
      // findViewById is generic, so its result is cast to the declared type; a view with this id
      // but another class throws ClassCastException instead of breaking out.
      TextView closeRocTv = rootView.findViewById(id);
      if (closeRocTv == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.hvs_title_scrollview;
      HVScrolllView hvsTitleScrollview = rootView.findViewById(id);
      if (hvsTitleScrollview == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must be an HVScrollLayout; the children may sit anywhere beneath it.
      return new LayoutPreAfterStockTitleBinding((HVScrollLayout) rootView, closeRocTv, closeTv,
          hvsTitleScrollview, nameTv, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
