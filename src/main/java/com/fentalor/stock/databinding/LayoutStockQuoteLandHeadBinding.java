/*
 * Binds the landscape quote header layout and holds typed references to its thirteen TextViews.
 * inflate builds the tree and passes it to bind, and callers holding an existing tree can call
 * bind directly; both paths run the same ordered lookups. The constructor is private and is
 * reached only after every lookup succeeds, so every field of an instance is non-null.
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

public final class LayoutStockQuoteLandHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stockNameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView prevCloseText;

  @NonNull
  public final TextView volLabel;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView sumTradeLabel;

  @NonNull
  public final TextView amountText;

  private LayoutStockQuoteLandHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView stockNameText, @NonNull TextView statusText, @NonNull TextView priceText, @NonNull TextView changeText, @NonNull TextView rocText, @NonNull TextView highText, @NonNull TextView lowText, @NonNull TextView openText, @NonNull TextView prevCloseText, @NonNull TextView volLabel, @NonNull TextView volumeText, @NonNull TextView sumTradeLabel, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.stockNameText = stockNameText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.rocText = rocText;
    this.highText = highText;
    this.lowText = lowText;
    this.openText = openText;
    this.prevCloseText = prevCloseText;
    this.volLabel = volLabel;
    this.volumeText = volumeText;
    this.sumTradeLabel = sumTradeLabel;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockQuoteLandHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent yields a detached tree, so the root's layout_* attributes from the XML
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockQuoteLandHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root gets parent's layout params without being added yet.
    // Adding happens in the next step, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_stock_quote_land_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStockQuoteLandHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so breaking out leaves id at the first view
    // that was not found. Later views are not checked. With two IDs missing, for example
    // stock_name_text and amount_text, the message names only stock_name_text because it comes
    // first in this order.
    missingId: {
      id = R.id.stock_name_text;
      TextView stockNameText = rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.change_text;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.roc_text;
      TextView rocText = rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.high_text;
      TextView highText = rootView.findViewById(id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.low_text;
      TextView lowText = rootView.findViewById(id);
      if (lowText == null) {
        break missingId;
      }

      id = R.id.open_text;
      TextView openText = rootView.findViewById(id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.prev_close_text;
      TextView prevCloseText = rootView.findViewById(id);
      if (prevCloseText == null) {
        break missingId;
      }

      id = R.id.vol_label;
      TextView volLabel = rootView.findViewById(id);
      if (volLabel == null) {
        break missingId;
      }

      id = R.id.volume_text;
      TextView volumeText = rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.sum_trade_label;
      TextView sumTradeLabel = rootView.findViewById(id);
      if (sumTradeLabel == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A root of another type throws
      // ClassCastException here rather than the NullPointerException used for missing children.
      return new LayoutStockQuoteLandHeadBinding((LinearLayout) rootView, stockNameText, statusText, priceText, changeText, rocText, highText, lowText, openText, prevCloseText, volLabel, volumeText, sumTradeLabel, amountText);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message reads as a
    // resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
