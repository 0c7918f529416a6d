/*
 * Binds the item_deal_stall_traditional layout: a LinearLayout root with six required TextViews,
 * three for the bid side and three for the ask side. inflate builds the tree and hands it to bind.
 * bind finds each id in a fixed order and throws, naming the first missing one, if any view is
 * absent.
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

public final class ItemDealStallTraditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of the six lookups. bidVolume and bidDelay follow it, and then the same three ask
   * views.
   */
  @NonNull
  public final TextView bidPrice;

  @NonNull
  public final TextView bidVolume;

  @NonNull
  public final TextView bidDelay;

  @NonNull
  public final TextView askPrice;

  @NonNull
  public final TextView askVolume;

  @NonNull
  public final TextView askDelay;

  private ItemDealStallTraditionalBinding(@NonNull LinearLayout rootView, @NonNull TextView bidPrice, @NonNull TextView bidVolume, @NonNull TextView bidDelay, @NonNull TextView askPrice, @NonNull TextView askVolume, @NonNull TextView askDelay) {
    this.rootView = rootView;
    this.bidPrice = bidPrice;
    this.bidVolume = bidVolume;
    this.bidDelay = bidDelay;
    this.askPrice = askPrice;
    this.askVolume = askVolume;
    this.askDelay = askDelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealStallTraditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealStallTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. A parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_deal_stall_traditional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealStallTraditionalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the earliest missing view. For example, if
    // bid_delay and ask_price are both absent, the message names bid_delay.
    missingId: {
      id = R.id.bid_price;
      TextView bidPrice = rootView.findViewById(id);
      if (bidPrice == null) {
        break missingId;
      }

      id = R.id.bid_volume;
      TextView bidVolume = rootView.findViewById(id);
      if (bidVolume == null) {
        break missingId;
      }

      id = R.id.bid_delay;
      TextView bidDelay = rootView.findViewById(id);
      if (bidDelay == null) {
        break missingId;
      }

      // The ask views are checked only after all three bid views were found.
      id = R.id.ask_price;
      TextView askPrice = rootView.findViewById(id);
      if (askPrice == null) {
        break missingId;
      }

      id = R.id.ask_volume;
      TextView askVolume = rootView.findViewById(id);
      if (askVolume == null) {
        break missingId;
      }

      id = R.id.ask_delay;
      TextView askDelay = rootView.findViewById(id);
      if (askDelay == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root must be a LinearLayout for the cast to
      // succeed.
      return new ItemDealStallTraditionalBinding((LinearLayout) rootView, bidPrice, bidVolume, bidDelay, askPrice, askVolume, askDelay);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
