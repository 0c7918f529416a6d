/*
 * Binds the bull_and_bear_layout views, five BullAndBearItemView children and a GapLayout, to
 * public fields. inflate attaches the layout's views directly into a required parent and binds
 * against that parent, so getRoot returns the caller's own ViewGroup. bind resolves the five
 * numbered item ids and then the gap id, returning only when all six exist.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.BullAndBearItemView;
import com.fentalor.stock.module.quote.market.view.GapLayout;

import java.util.Objects;

public final class BullAndBearLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores its argument without a cast; after inflate, it is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BullAndBearItemView itemView1;

  @NonNull
  public final BullAndBearItemView itemView2;

  @NonNull
  public final BullAndBearItemView itemView3;

  @NonNull
  public final BullAndBearItemView itemView4;

  @NonNull
  public final BullAndBearItemView itemView5;

  @NonNull
  public final GapLayout gapLayout;

  private BullAndBearLayoutBinding(@NonNull View rootView,
      @NonNull BullAndBearItemView itemView1, @NonNull BullAndBearItemView itemView2,
      @NonNull BullAndBearItemView itemView3, @NonNull BullAndBearItemView itemView4,
      @NonNull BullAndBearItemView itemView5, @NonNull GapLayout gapLayout) {
    this.rootView = rootView;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.itemView4 = itemView4;
    this.itemView5 = itemView5;
    this.gapLayout = gapLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BullAndBearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.bull_and_bear_layout, parent);
    // Binding parent rather than the inflated result means ids are searched across all of parent's
    // descendants, including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static BullAndBearLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first id not found breaks out; e.g. if bull_and_bear_item_view_4 is missing, items 1 to
    // 3 are found, id is left on item 4, and item 5 and the gap are never looked up.
    missingId: {
      id = R.id.bull_and_bear_item_view_1;
      BullAndBearItemView itemView1 = rootView.findViewById(id);
      if (itemView1 == null) {
        break missingId;
      }

      id = R.id.bull_and_bear_item_view_2;
      BullAndBearItemView itemView2 = rootView.findViewById(id);
      if (itemView2 == null) {
        break missingId;
      }

      id = R.id.bull_and_bear_item_view_3;
      BullAndBearItemView itemView3 = rootView.findViewById(id);
      if (itemView3 == null) {
        break missingId;
      }

      id = R.id.bull_and_bear_item_view_4;
      BullAndBearItemView itemView4 = rootView.findViewById(id);
      if (itemView4 == null) {
        break missingId;
      }

      id = R.id.bull_and_bear_item_view_5;
      BullAndBearItemView itemView5 = rootView.findViewById(id);
      if (itemView5 == null) {
        break missingId;
      }

      id = R.id.gap_bull_and_bear;
      GapLayout gapLayout = rootView.findViewById(id);
      if (gapLayout == null) {
        break missingId;
      }

      return new BullAndBearLayoutBinding(rootView, itemView1, itemView2, itemView3, itemView4,
          itemView5, gapLayout);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
