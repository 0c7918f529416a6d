/*
 * Binds the item_deal_statics_exchange layout: a LinearLayout root with eight required TextViews
 * and one plain View. Either inflate overload builds the tree and passes it to bind. bind finds
 * the nine ids in a fixed order and constructs the binding only when every one is present;
 * otherwise it throws, naming the first missing view.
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

public final class ItemDealStaticsExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeRate;

  /**
   * Typed as plain View, not TextView, so bind places no class requirement on this id beyond being
   * a View.
   */
  @NonNull
  public final View volumeBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountRate;

  @NonNull
  public final TextView tvBidSize;

  @NonNull
  public final TextView tvAskSize;

  @NonNull
  public final TextView tvBothSize;

  private ItemDealStaticsExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvVolume, @NonNull TextView tvVolumeRate, @NonNull View volumeBar, @NonNull TextView tvAmount, @NonNull TextView tvAmountRate, @NonNull TextView tvBidSize, @NonNull TextView tvAskSize, @NonNull TextView tvBothSize) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvVolume = tvVolume;
    this.tvVolumeRate = tvVolumeRate;
    this.volumeBar = volumeBar;
    this.tvAmount = tvAmount;
    this.tvAmountRate = tvAmountRate;
    this.tvBidSize = tvBidSize;
    this.tvAskSize = tvAskSize;
    this.tvBothSize = tvBothSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealStaticsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealStaticsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives the layout root. A non-null parent still provides
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_deal_statics_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealStaticsExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the first missing view.
    // For example, if tv_volume_rate and tv_both_size are both missing, the message reports
    // tv_volume_rate.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_rate;
      TextView tvVolumeRate = rootView.findViewById(id);
      if (tvVolumeRate == null) {
        break missingId;
      }

      // The only lookup here assigned to a plain View; the others are TextViews.
      id = R.id.volume_bar;
      View volumeBar = rootView.findViewById(id);
      if (volumeBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_rate;
      TextView tvAmountRate = rootView.findViewById(id);
      if (tvAmountRate == null) {
        break missingId;
      }

      // The bid, ask and both size views are checked last, after the name, volume and amount
      // views.
      id = R.id.tv_bid_size;
      TextView tvBidSize = rootView.findViewById(id);
      if (tvBidSize == null) {
        break missingId;
      }

      id = R.id.tv_ask_size;
      TextView tvAskSize = rootView.findViewById(id);
      if (tvAskSize == null) {
        break missingId;
      }

      id = R.id.tv_both_size;
      TextView tvBothSize = rootView.findViewById(id);
      if (tvBothSize == null) {
        break missingId;
      }

      // All nine views were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemDealStaticsExchangeBinding((LinearLayout) rootView, tvName, tvVolume, tvVolumeRate, volumeBar, tvAmount, tvAmountRate, tvBidSize, tvAskSize, tvBothSize);
    }
    // getResourceName supplies the full package:type/entry name that the NullPointerException
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
