/*
 * Binds the twelve required views of the view_stock_title layout, five of them ViewStubs, to final
 * fields. inflate inflates the layout into a required parent and passes that parent to bind, so
 * the parent becomes the root. bind resolves the ids in a fixed order. The first id it cannot find
 * stops the lookups and is named in a NullPointerException, so no binding is built with a null
 * field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.MarqueeTextView;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class ViewStockTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ViewStub removes itself from its parent when inflated. bind therefore succeeds only if it
   * runs before any of these stubs is inflated, unless the inflated view reuses the stub's id.
   */
  @NonNull
  public final ViewStub dailyMarginViewStub;

  @NonNull
  public final ViewStub hsgtViewStub;

  @NonNull
  public final ViewStub marginViewStub;

  @NonNull
  public final ViewStub shortSelfViewStub;

  @NonNull
  public final ImageView stockBackIv;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final ViewFlipper stockFlipper;

  @NonNull
  public final MarqueeTextView stockNameTv;

  @NonNull
  public final ViewStub stockPriceViewStub;

  @NonNull
  public final ImageView stockSearchIv;

  /**
   * Cast as ImageView in bind, so the layout must supply an ImageView or a subclass under
   * stock_share_tv.
   */
  @NonNull
  public final ImageView stockShareTv;

  /**
   * Requires AutoSizeAppCompatTextView, a narrower type than the TextView that
   * ViewStockTitleCryptosBinding accepts for the same id, so a plain TextView under
   * stock_status_tv fails the cast in bind.
   */
  @NonNull
  public final AutoSizeAppCompatTextView stockStatusTv;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ViewStockTitleBinding(@NonNull View rootView, @NonNull ViewStub dailyMarginViewStub,
      @NonNull ViewStub hsgtViewStub, @NonNull ViewStub marginViewStub,
      @NonNull ViewStub shortSelfViewStub, @NonNull ImageView stockBackIv,
      @NonNull TextView stockCodeTv, @NonNull ViewFlipper stockFlipper,
      @NonNull MarqueeTextView stockNameTv, @NonNull ViewStub stockPriceViewStub,
      @NonNull ImageView stockSearchIv, @NonNull ImageView stockShareTv,
      @NonNull AutoSizeAppCompatTextView stockStatusTv) {
    this.rootView = rootView;
    this.dailyMarginViewStub = dailyMarginViewStub;
    this.hsgtViewStub = hsgtViewStub;
    this.marginViewStub = marginViewStub;
    this.shortSelfViewStub = shortSelfViewStub;
    this.stockBackIv = stockBackIv;
    this.stockCodeTv = stockCodeTv;
    this.stockFlipper = stockFlipper;
    this.stockNameTv = stockNameTv;
    this.stockPriceViewStub = stockPriceViewStub;
    this.stockSearchIv = stockSearchIv;
    this.stockShareTv = stockShareTv;
    this.stockStatusTv = stockStatusTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The view that bind searched, which is the parent when inflate was used.
    return rootView;
  }

  @NonNull
  public static ViewStockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here with the message parent, since the layout is only inflated into an
    // existing parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the error path with id holding that lookup's id; the return
    // inside runs only when all twelve views were found.
    missingId: {
      id = R.id.daily_margin_view_stub;
      ViewStub dailyMarginViewStub = (ViewStub) rootView.findViewById(id);
      if (dailyMarginViewStub == null) {
        break missingId;
      }

      id = R.id.hsgt_view_stub;
      ViewStub hsgtViewStub = (ViewStub) rootView.findViewById(id);
      if (hsgtViewStub == null) {
        break missingId;
      }

      id = R.id.margin_view_stub;
      ViewStub marginViewStub = (ViewStub) rootView.findViewById(id);
      if (marginViewStub == null) {
        break missingId;
      }

      id = R.id.short_self_view_stub;
      ViewStub shortSelfViewStub = (ViewStub) rootView.findViewById(id);
      if (shortSelfViewStub == null) {
        break missingId;
      }

      id = R.id.stock_back_iv;
      ImageView stockBackIv = (ImageView) rootView.findViewById(id);
      if (stockBackIv == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = (TextView) rootView.findViewById(id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_flipper;
      ViewFlipper stockFlipper = (ViewFlipper) rootView.findViewById(id);
      if (stockFlipper == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      // The MarqueeTextView of the cryptos package.
      // The layout must declare this class.
      MarqueeTextView stockNameTv = (MarqueeTextView) rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.stock_price_view_stub;
      // Looked up after stock_name_tv, so if both are absent the exception names stock_name_tv.
      ViewStub stockPriceViewStub = (ViewStub) rootView.findViewById(id);
      if (stockPriceViewStub == null) {
        break missingId;
      }

      id = R.id.stock_search_iv;
      ImageView stockSearchIv = (ImageView) rootView.findViewById(id);
      if (stockSearchIv == null) {
        break missingId;
      }

      id = R.id.stock_share_tv;
      ImageView stockShareTv = (ImageView) rootView.findViewById(id);
      if (stockShareTv == null) {
        break missingId;
      }

      id = R.id.stock_status_tv;
      // A view under stock_status_tv of any other class throws ClassCastException here, not the
      // NullPointerException below.
      AutoSizeAppCompatTextView stockStatusTv = (AutoSizeAppCompatTextView) rootView.findViewById(id);
      if (stockStatusTv == null) {
        break missingId;
      }

      return new ViewStockTitleBinding(rootView, dailyMarginViewStub, hsgtViewStub, marginViewStub,
          shortSelfViewStub, stockBackIv, stockCodeTv, stockFlipper, stockNameTv,
          stockPriceViewStub, stockSearchIv, stockShareTv, stockStatusTv);
    }
    // The int id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
