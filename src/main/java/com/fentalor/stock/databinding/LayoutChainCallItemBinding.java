/*
 * Holds typed references to the views of the layout_chain_call_item layout: nine OptionChainItem
 * views and three LinearLayouts under a ConstraintLayout root. Callers either go through inflate,
 * which inflates the layout unattached, adds the root to the parent only when asked, and then
 * calls bind; or they pass an already inflated view straight to bind. bind looks up each child by
 * ID in a fixed order and builds the binding only when every lookup succeeds. The first ID that is
 * not found ends the lookup, and bind throws a NullPointerException that names that resource.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.option.view.OptionChainItem;

public final class LayoutChainCallItemBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers reach the root only through getRoot, which
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OptionChainItem askItem;

  @NonNull
  public final OptionChainItem bidItem;

  @NonNull
  public final OptionChainItem changeItem;

  @NonNull
  public final OptionChainItem nowItem;

  @NonNull
  public final OptionChainItem openItem;

  @NonNull
  public final OptionChainItem rocItem;

  @NonNull
  public final OptionChainItem turnoverItem;

  @NonNull
  public final OptionChainItem volatilityItem;

  @NonNull
  public final OptionChainItem volumeItem;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout threeLayout;

  /**
   * Private, so instances come only from bind, which passes each view only after finding it
   * non-null.
   */
  private LayoutChainCallItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull OptionChainItem askItem,
      @NonNull OptionChainItem bidItem, @NonNull OptionChainItem changeItem,
      @NonNull OptionChainItem nowItem, @NonNull OptionChainItem openItem,
      @NonNull OptionChainItem rocItem, @NonNull OptionChainItem turnoverItem,
      @NonNull OptionChainItem volatilityItem, @NonNull OptionChainItem volumeItem,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout threeLayout) {
    this.rootView = rootView;
    this.askItem = askItem;
    this.bidItem = bidItem;
    this.changeItem = changeItem;
    this.nowItem = nowItem;
    this.openItem = openItem;
    this.rocItem = rocItem;
    this.turnoverItem = turnoverItem;
    this.volatilityItem = volatilityItem;
    this.volumeItem = volumeItem;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.threeLayout = threeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChainCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChainCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns this layout's own root and not the parent; a given
    // parent still supplies the layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_chain_call_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChainCallItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after any break it still holds the ID that was not found, and the
    // error path reports that ID.
    int id;
    // Each break leaves this block and skips the constructor call. The return inside is reached
    // only when all twelve lookups succeed, and they are tried in the order written.
    missingId: {
      id = R.id.item_ask;
      OptionChainItem askItem = rootView.findViewById(id);
      if (askItem == null) {
        break missingId;
      }

      id = R.id.item_bid;
      OptionChainItem bidItem = rootView.findViewById(id);
      if (bidItem == null) {
        break missingId;
      }

      id = R.id.item_chg;
      OptionChainItem changeItem = rootView.findViewById(id);
      if (changeItem == null) {
        break missingId;
      }

      id = R.id.item_now;
      OptionChainItem nowItem = rootView.findViewById(id);
      if (nowItem == null) {
        break missingId;
      }

      id = R.id.item_open;
      OptionChainItem openItem = rootView.findViewById(id);
      if (openItem == null) {
        break missingId;
      }

      id = R.id.item_roc;
      OptionChainItem rocItem = rootView.findViewById(id);
      if (rocItem == null) {
        break missingId;
      }

      id = R.id.item_turnover;
      OptionChainItem turnoverItem = rootView.findViewById(id);
      if (turnoverItem == null) {
        break missingId;
      }

      id = R.id.item_volatility;
      OptionChainItem volatilityItem = rootView.findViewById(id);
      if (volatilityItem == null) {
        break missingId;
      }

      id = R.id.item_volume;
      OptionChainItem volumeItem = rootView.findViewById(id);
      if (volumeItem == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.layout_three;
      LinearLayout threeLayout = rootView.findViewById(id);
      if (threeLayout == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type fails with ClassCastException
      // instead of the missing-view error.
      return new LayoutChainCallItemBinding((ConstraintLayout) rootView, askItem, bidItem,
          changeItem, nowItem, openItem, rocItem, turnoverItem, volatilityItem, volumeItem,
          firstLayout, secondLayout, threeLayout);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its full resource
    // name, so a missing item_bid view is reported by that name instead of by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
