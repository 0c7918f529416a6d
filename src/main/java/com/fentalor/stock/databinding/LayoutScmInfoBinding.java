/*
 * Binds the layout_scm_info tree, a LinearLayout root, to typed fields: three children wrapped as
 * ItemScmBinding and five plain views, namely a LinearLayout, a ConstraintLayout and three
 * TextViews. The inflate overloads create the tree and hand its root to bind. bind finds each
 * child by id in field order and wraps the three item children as it goes. It either returns a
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutScmInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * layoutAll, layoutSh and layoutSz hold bindings rather than views; each wraps the child found
   * under its id, so their contents are reached through the ItemScmBinding.
   */
  @NonNull
  public final ItemScmBinding layoutAll;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ItemScmBinding layoutSh;

  @NonNull
  public final ItemScmBinding layoutSz;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTitle;

  private LayoutScmInfoBinding(@NonNull LinearLayout root, @NonNull ItemScmBinding layoutAll,
      @NonNull LinearLayout layoutContent, @NonNull ItemScmBinding layoutSh,
      @NonNull ItemScmBinding layoutSz, @NonNull ConstraintLayout llItem, @NonNull TextView tvMore,
      @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
    this.root = root;
    this.layoutAll = layoutAll;
    this.layoutContent = layoutContent;
    this.layoutSh = layoutSh;
    this.layoutSz = layoutSz;
    this.llItem = llItem;
    this.tvMore = tvMore;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutScmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView below, not through the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_scm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScmInfoBinding bind(@NonNull View rootView) {
    int id;
    // Item lookups and plain lookups are mixed in one labeled block, and any break leaves id at
    // the id that failed. For example, with layout_all and layout_content present but layout_sh
    // absent, id holds R.id.layout_sh, the exception names it, and layout_sz through tv_title are
    // never searched.
    missingId: {
      id = R.id.layout_all;
      View layoutAll = rootView.findViewById(id);
      if (layoutAll == null) {
        break missingId;
      }
      // Found as a plain View and wrapped at once; only the wrapper is passed to the constructor.
      ItemScmBinding binding_layoutAll = ItemScmBinding.bind(layoutAll);

      id = R.id.layout_content;
      // layout_content is stored as the LinearLayout itself, with no wrapper, unlike the three
      // item children.
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_sh;
      View layoutSh = rootView.findViewById(id);
      if (layoutSh == null) {
        break missingId;
      }
      ItemScmBinding binding_layoutSh = ItemScmBinding.bind(layoutSh);

      id = R.id.layout_sz;
      View layoutSz = rootView.findViewById(id);
      if (layoutSz == null) {
        break missingId;
      }
      ItemScmBinding binding_layoutSz = ItemScmBinding.bind(layoutSz);

      id = R.id.ll_item;
      ConstraintLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the bound view has that type; any other type
      // throws ClassCastException.
      return new LayoutScmInfoBinding((LinearLayout) rootView, binding_layoutAll, layoutContent,
          binding_layoutSh, binding_layoutSz, llItem, tvMore, tvSecond, tvTitle);
    }
    // getResourceName gives the id's full resource name, so the message says which child of
    // layout_scm_info is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
