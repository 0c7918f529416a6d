/*
 * Holds typed references to the sixteen child views of the item_deep layout and its LinearLayout
 * root. The row has a bid side and an ask side, and each side has a background, a click area,
 * label, price and volume text views, a volume bar, a volume space view and a divider. The two
 * inflate methods create the row and pass it to bind; callers holding an inflated view call bind
 * directly. bind looks up every view by id and throws before constructing, so a returned binding
 * never holds a null view.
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

public final class ItemDeepBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's top element must be one or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This bid-side view and the seven after it are all required: bind finds each by id and throws
   * instead of passing a null.
   */
  @NonNull
  public final View bidBackground;

  @NonNull
  public final LinearLayout bidClickArea;

  @NonNull
  public final TextView tvBidLabel;

  @NonNull
  public final TextView tvBidPrice;

  @NonNull
  public final TextView tvBidVolume;

  @NonNull
  public final View bidVolumeBar;

  @NonNull
  public final View bidVolumeSpace;

  @NonNull
  public final View bidDivider;

  /**
   * The ask-side counterparts of the eight bid views, looked up in the same order after them.
   */
  @NonNull
  public final View askBackground;

  @NonNull
  public final LinearLayout askClickArea;

  @NonNull
  public final TextView tvAskLabel;

  @NonNull
  public final TextView tvAskPrice;

  @NonNull
  public final TextView tvAskVolume;

  @NonNull
  public final View askVolumeBar;

  @NonNull
  public final View askVolumeSpace;

  @NonNull
  public final View askDivider;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ItemDeepBinding(@NonNull LinearLayout rootView, @NonNull View bidBackground, @NonNull LinearLayout bidClickArea, @NonNull TextView tvBidLabel, @NonNull TextView tvBidPrice, @NonNull TextView tvBidVolume, @NonNull View bidVolumeBar, @NonNull View bidVolumeSpace, @NonNull View bidDivider, @NonNull View askBackground, @NonNull LinearLayout askClickArea, @NonNull TextView tvAskLabel, @NonNull TextView tvAskPrice, @NonNull TextView tvAskVolume, @NonNull View askVolumeBar, @NonNull View askVolumeSpace, @NonNull View askDivider) {
    this.rootView = rootView;
    this.bidBackground = bidBackground;
    this.bidClickArea = bidClickArea;
    this.tvBidLabel = tvBidLabel;
    this.tvBidPrice = tvBidPrice;
    this.tvBidVolume = tvBidVolume;
    this.bidVolumeBar = bidVolumeBar;
    this.bidVolumeSpace = bidVolumeSpace;
    this.bidDivider = bidDivider;
    this.askBackground = askBackground;
    this.askClickArea = askClickArea;
    this.tvAskLabel = tvAskLabel;
    this.tvAskPrice = tvAskPrice;
    this.tvAskVolume = tvAskVolume;
    this.askVolumeBar = askVolumeBar;
    this.askVolumeSpace = askVolumeSpace;
    this.askDivider = askDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // the caller must attach the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so parent only supplies layout
    // params and the child is added explicitly below; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_deep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepBinding bind(@NonNull View rootView) {
    // Tracks the id currently being checked, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup either continues or breaks out to the throw after this block; the return inside
    // runs only when all sixteen lookups succeed.
    missingId: {
      id = R.id.bid_background;
      View bidBackground = rootView.findViewById(id);
      if (bidBackground == null) {
        break missingId;
      }

      id = R.id.bid_click_area;
      LinearLayout bidClickArea = rootView.findViewById(id);
      if (bidClickArea == null) {
        break missingId;
      }

      id = R.id.tv_bid_label;
      TextView tvBidLabel = rootView.findViewById(id);
      if (tvBidLabel == null) {
        break missingId;
      }

      id = R.id.tv_bid_price;
      TextView tvBidPrice = rootView.findViewById(id);
      if (tvBidPrice == null) {
        break missingId;
      }

      id = R.id.tv_bid_volume;
      TextView tvBidVolume = rootView.findViewById(id);
      if (tvBidVolume == null) {
        break missingId;
      }

      id = R.id.bid_volume_bar;
      View bidVolumeBar = rootView.findViewById(id);
      if (bidVolumeBar == null) {
        break missingId;
      }

      id = R.id.bid_volume_space;
      View bidVolumeSpace = rootView.findViewById(id);
      if (bidVolumeSpace == null) {
        break missingId;
      }

      id = R.id.bid_divider;
      View bidDivider = rootView.findViewById(id);
      if (bidDivider == null) {
        break missingId;
      }

      id = R.id.ask_background;
      View askBackground = rootView.findViewById(id);
      if (askBackground == null) {
        break missingId;
      }

      id = R.id.ask_click_area;
      LinearLayout askClickArea = rootView.findViewById(id);
      if (askClickArea == null) {
        break missingId;
      }

      id = R.id.tv_ask_label;
      TextView tvAskLabel = rootView.findViewById(id);
      if (tvAskLabel == null) {
        break missingId;
      }

      id = R.id.tv_ask_price;
      TextView tvAskPrice = rootView.findViewById(id);
      if (tvAskPrice == null) {
        break missingId;
      }

      id = R.id.tv_ask_volume;
      TextView tvAskVolume = rootView.findViewById(id);
      if (tvAskVolume == null) {
        break missingId;
      }

      id = R.id.ask_volume_bar;
      View askVolumeBar = rootView.findViewById(id);
      if (askVolumeBar == null) {
        break missingId;
      }

      id = R.id.ask_volume_space;
      View askVolumeSpace = rootView.findViewById(id);
      if (askVolumeSpace == null) {
        break missingId;
      }

      id = R.id.ask_divider;
      View askDivider = rootView.findViewById(id);
      if (askDivider == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing child is reported before
      // a wrong root type.
      return new ItemDeepBinding((LinearLayout) rootView, bidBackground, bidClickArea, tvBidLabel, tvBidPrice, tvBidVolume, bidVolumeBar, bidVolumeSpace, bidDivider, askBackground, askClickArea, tvAskLabel, tvAskPrice, tvAskVolume, askVolumeBar, askVolumeSpace, askDivider);
    }
    // Converts the numeric id to its resource name in package:type/entry form, so the message
    // names the first view that is missing in lookup order, e.g. tv_ask_price if every bid view
    // and the earlier ask views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
