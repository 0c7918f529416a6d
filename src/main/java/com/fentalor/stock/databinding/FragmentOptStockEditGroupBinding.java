/*
 * Binds the fragment_opt_stock_edit_group layout: a LinearLayout root with a RecyclerView, three
 * views named for an empty state, and three action texts. bind looks up seven ids in a fixed order
 * and builds the instance, or throws a NullPointerException naming the first id not found. The
 * inflate overloads inflate the layout and delegate to bind. Several field names differ from their
 * ids, so search the layout by id, not by field name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class FragmentOptStockEditGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.delete.
   */
  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTipTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.tv_all.
   */
  @NonNull
  public final TextView selectAllTv;

  /**
   * Bound from R.id.tv_update_group, the same id FragmentOptStockGroupEditBinding binds to its own
   * updateGroupTv.
   */
  @NonNull
  public final TextView updateGroupTv;

  private FragmentOptStockEditGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteTv, @NonNull ImageView emptyIv, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTipTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectAllTv, @NonNull TextView updateGroupTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTipTv = emptyTipTv;
    this.recyclerView = recyclerView;
    this.selectAllTv = selectAllTv;
    this.updateGroupTv = updateGroupTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptStockEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptStockEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root. addView follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_opt_stock_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptStockEditGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Labeled block: any lookup that returns null breaks out with id set to that view, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.delete;
      TextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tip_tv;
      TextView emptyTipTv = rootView.findViewById(id);
      if (emptyTipTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView selectAllTv = rootView.findViewById(id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.tv_update_group;
      TextView updateGroupTv = rootView.findViewById(id);
      if (updateGroupTv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, and runs only
      // after every lookup has passed.
      return new FragmentOptStockEditGroupBinding((LinearLayout) rootView, deleteTv, emptyIv,
          emptyLayout, emptyTipTv, recyclerView, selectAllTv, updateGroupTv);
    }
    // Turns the missing numeric id into its full resource name, such as package:id/tv_all, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
