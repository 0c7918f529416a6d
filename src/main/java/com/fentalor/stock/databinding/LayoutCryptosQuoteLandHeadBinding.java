/*
 * Wraps the layout_cryptos_quote_land_head resource in an object that exposes its ten required
 * TextViews, from the stock name and current price through the 52-week high and low. Both inflate
 * overloads end in bind, and the one-argument form inflates with no parent and no attachment. bind
 * resolves the views in a fixed order and stops at the first id it cannot find, turning that id
 * into an exception that names the resource. Otherwise it builds the holder with the root cast to
 * LinearLayout.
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

public final class LayoutCryptosQuoteLandHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvStatusTime;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvPrevClose;

  @NonNull
  public final TextView tvWeek52High;

  @NonNull
  public final TextView tvWeek52Low;

  /**
   * The constructor is private so instances come only from bind, which has already checked every
   * argument for null.
   */
  private LayoutCryptosQuoteLandHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStockName, @NonNull TextView tvNowPrice, @NonNull TextView tvChangePrice, @NonNull TextView tvChangeRate, @NonNull TextView tvStatusTime, @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvPrevClose, @NonNull TextView tvWeek52High, @NonNull TextView tvWeek52Low) {
    this.rootView = rootView;
    this.tvStockName = tvStockName;
    this.tvNowPrice = tvNowPrice;
    this.tvChangePrice = tvChangePrice;
    this.tvChangeRate = tvChangeRate;
    this.tvStatusTime = tvStatusTime;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvPrevClose = tvPrevClose;
    this.tvWeek52High = tvWeek52High;
    this.tvWeek52Low = tvWeek52Low;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCryptosQuoteLandHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into LayoutParams during
    // inflation. The caller supplies params when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCryptosQuoteLandHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. Attachment, when requested, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cryptos_quote_land_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCryptosQuoteLandHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it holds the id that returned null. For
    // example, if tv_high is absent, the first five views resolve, the sixth lookup returns null,
    // and the message names tv_high.
    missingId: {
      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      TextView tvNowPrice = rootView.findViewById(id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_change_price;
      TextView tvChangePrice = rootView.findViewById(id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView tvChangeRate = rootView.findViewById(id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_status_time;
      TextView tvStatusTime = rootView.findViewById(id);
      if (tvStatusTime == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_prev_close;
      TextView tvPrevClose = rootView.findViewById(id);
      if (tvPrevClose == null) {
        break missingId;
      }

      id = R.id.tv_week52_high;
      TextView tvWeek52High = rootView.findViewById(id);
      if (tvWeek52High == null) {
        break missingId;
      }

      id = R.id.tv_week52_low;
      TextView tvWeek52Low = rootView.findViewById(id);
      if (tvWeek52Low == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeed. It throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new LayoutCryptosQuoteLandHeadBinding((LinearLayout) rootView, tvStockName, tvNowPrice, tvChangePrice, tvChangeRate, tvStatusTime, tvHigh, tvLow, tvPrevClose, tvWeek52High, tvWeek52Low);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
