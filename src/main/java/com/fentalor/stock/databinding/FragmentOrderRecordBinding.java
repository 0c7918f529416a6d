/*
 * Binds the order record layout, whose root is a LinearLayout, to typed fields. inflate builds the
 * layout and hands its root to bind. bind looks up each child by id and returns a full holder, or
 * throws naming the first id it could not find. rootContainer is not looked up: it is the root
 * itself, so it and the private rootView always hold the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class FragmentOrderRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateLayout layoutState;

  /**
   * bind casts the date, status and stock text views to SkinCompatTextView, so the layout must
   * declare them with that class, or the cast throws ClassCastException.
   */
  @NonNull
  public final SkinCompatTextView dateText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final SkinCompatTextView statusText;

  @NonNull
  public final FrameLayout stockLayout;

  @NonNull
  public final SkinCompatTextView stockText;

  /**
   * Same object as rootView, taken from the root by cast in bind.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private FragmentOrderRecordBinding(@NonNull LinearLayout rootView,
      @NonNull StateLayout layoutState, @NonNull SkinCompatTextView dateText,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout selectLayout,
      @NonNull FrameLayout statusLayout, @NonNull SkinCompatTextView statusText,
      @NonNull FrameLayout stockLayout, @NonNull SkinCompatTextView stockText,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.dateText = dateText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selectLayout = selectLayout;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.stockLayout = stockLayout;
    this.stockText = stockText;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root keeps no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below and only when requested; true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is layout_state first, then the root cast, then the remaining ids sorted by name.
    // With select_layout and tv_stock both absent, the exception names select_layout.
    missingId: {
      id = R.id.layout_state;
      StateLayout layoutState = (StateLayout) rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      // The cast runs only after layout_state is found. A root of another type therefore shows up
      // as ClassCastException, unless layout_state was missing, in which case the missing-id
      // exception comes first.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = (LinearLayout) rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = (FrameLayout) rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      FrameLayout stockLayout = (FrameLayout) rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      SkinCompatTextView dateText = (SkinCompatTextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      SkinCompatTextView statusText = (SkinCompatTextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      SkinCompatTextView stockText = (SkinCompatTextView) rootView.findViewById(id);
      if (stockText == null) {
        break missingId;
      }

      // All nine lookups passed; rootView and rootContainer receive the same root object.
      return new FragmentOrderRecordBinding((LinearLayout) rootView, layoutState, dateText,
          recyclerView, refreshLayout, selectLayout, statusLayout, statusText, stockLayout,
          stockText, rootContainer);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
