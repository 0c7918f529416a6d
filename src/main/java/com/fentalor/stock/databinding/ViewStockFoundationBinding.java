/*
 * Collects the seven required views of the view_stock_foundation layout into typed, final fields.
 * inflate attaches the layout to a caller's parent and binds that parent. bind looks up each ID in
 * a fixed order and builds the instance only when all seven views are found. Otherwise it throws
 * an exception naming the first missing ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

/**
 * All fields are non-null once constructed, since only a fully successful bind calls the
 * constructor.
 */
public final class ViewStockFoundationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout labelsContainer;

  @NonNull
  public final ImageView marginIv;

  @NonNull
  public final ImageView marketIv;

  @NonNull
  public final ImageView quoteLevelIv;

  @NonNull
  public final TextView stockStatusTv;

  @NonNull
  public final TextView tvPriceChange;

  @NonNull
  public final TextView tvPriceNow;

  /**
   * Several parameters share the ImageView or TextView type, so reordering them would compile but
   * swap views; keep the parameters and the call in bind aligned.
   */
  private ViewStockFoundationBinding(@NonNull View rootView,
      @NonNull LinearLayout labelsContainer, @NonNull ImageView marginIv,
      @NonNull ImageView marketIv, @NonNull ImageView quoteLevelIv,
      @NonNull TextView stockStatusTv, @NonNull TextView tvPriceChange,
      @NonNull TextView tvPriceNow) {
    this.rootView = rootView;
    this.labelsContainer = labelsContainer;
    this.marginIv = marginIv;
    this.marketIv = marketIv;
    this.quoteLevelIv = quoteLevelIv;
    this.stockStatusTv = stockStatusTv;
    this.tvPriceChange = tvPriceChange;
    this.tvPriceNow = tvPriceNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockFoundationBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so that, after a break, the exception names the
    // failed view.
    int id;
    // The order of lookups decides which view is reported. For example, if margin_iv and
    // tv_price_now are both absent, only margin_iv is named.
    missingId: {
      id = R.id.labels_container;
      LinearLayout labelsContainer = rootView.findViewById(id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.margin_iv;
      ImageView marginIv = rootView.findViewById(id);
      if (marginIv == null) {
        break missingId;
      }

      id = R.id.market_iv;
      ImageView marketIv = rootView.findViewById(id);
      if (marketIv == null) {
        break missingId;
      }

      id = R.id.quote_level_iv;
      ImageView quoteLevelIv = rootView.findViewById(id);
      if (quoteLevelIv == null) {
        break missingId;
      }

      id = R.id.stock_status_tv;
      TextView stockStatusTv = rootView.findViewById(id);
      if (stockStatusTv == null) {
        break missingId;
      }

      id = R.id.tv_price_change;
      TextView tvPriceChange = rootView.findViewById(id);
      if (tvPriceChange == null) {
        break missingId;
      }

      id = R.id.tv_price_now;
      TextView tvPriceNow = rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      // This return is reached only after all seven lookups have returned views.
      return new ViewStockFoundationBinding(rootView, labelsContainer, marginIv, marketIv,
          quoteLevelIv, stockStatusTv, tvPriceChange, tvPriceNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStockFoundationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout goes straight into parent, and parent is the root that bind searches and getRoot
    // returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_foundation, parent);
    return ViewStockFoundationBinding.bind(parent);
  }
}
