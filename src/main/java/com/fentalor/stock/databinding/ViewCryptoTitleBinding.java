/*
 * Holds references to the nine views of the crypto title layout, including a ViewFlipper and a
 * ViewStub for the price area. inflate adds the layout's views directly into a required parent and
 * binds against that parent, so getRoot returns the parent itself. bind looks the views up in a
 * fixed order, stops at the first one not found and throws a NullPointerException naming its id;
 * rootView is stored without a cast, so any containing view works as root.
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

public final class ViewCryptoTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView quoteCryptosIv;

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

  @NonNull
  public final ImageView stockShareImage;

  @NonNull
  public final AutoSizeAppCompatTextView stockStatusTv;

  private ViewCryptoTitleBinding(@NonNull View rootView, @NonNull ImageView quoteCryptosIv,
      @NonNull ImageView stockBackIv, @NonNull TextView stockCodeTv,
      @NonNull ViewFlipper stockFlipper, @NonNull MarqueeTextView stockNameTv,
      @NonNull ViewStub stockPriceViewStub, @NonNull ImageView stockSearchIv,
      @NonNull ImageView stockShareImage, @NonNull AutoSizeAppCompatTextView stockStatusTv) {
    this.rootView = rootView;
    this.quoteCryptosIv = quoteCryptosIv;
    this.stockBackIv = stockBackIv;
    this.stockCodeTv = stockCodeTv;
    this.stockFlipper = stockFlipper;
    this.stockNameTv = stockNameTv;
    this.stockPriceViewStub = stockPriceViewStub;
    this.stockSearchIv = stockSearchIv;
    this.stockShareImage = stockShareImage;
    this.stockStatusTv = stockStatusTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCryptoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent, so bind searches parent and all its
    // descendants, and ids here must not clash with views parent already holds.
    inflater.inflate(R.layout.view_crypto_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCryptoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // When every lookup succeeds, control reaches the return inside this block; any null lookup
    // breaks out to the code after it, with id still naming the view that failed.
    missingId: {
      id = R.id.quote_cryptos_iv;
      ImageView quoteCryptosIv = rootView.findViewById(id);
      if (quoteCryptosIv == null) {
        break missingId;
      }

      id = R.id.stock_back_iv;
      ImageView stockBackIv = rootView.findViewById(id);
      if (stockBackIv == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = rootView.findViewById(id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_flipper;
      ViewFlipper stockFlipper = rootView.findViewById(id);
      if (stockFlipper == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      MarqueeTextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.stock_price_view_stub;
      ViewStub stockPriceViewStub = rootView.findViewById(id);
      if (stockPriceViewStub == null) {
        break missingId;
      }

      id = R.id.stock_search_iv;
      ImageView stockSearchIv = rootView.findViewById(id);
      if (stockSearchIv == null) {
        break missingId;
      }

      // The id is stock_share_tv but the view is read as an ImageView into stockShareImage, so the
      // layout must declare an ImageView or subclass under that id.
      id = R.id.stock_share_tv;
      ImageView stockShareImage = rootView.findViewById(id);
      if (stockShareImage == null) {
        break missingId;
      }

      id = R.id.stock_status_tv;
      AutoSizeAppCompatTextView stockStatusTv = rootView.findViewById(id);
      if (stockStatusTv == null) {
        break missingId;
      }

      return new ViewCryptoTitleBinding(rootView, quoteCryptosIv, stockBackIv, stockCodeTv,
          stockFlipper, stockNameTv, stockPriceViewStub, stockSearchIv, stockShareImage,
          stockStatusTv);
    }
    // If stock_flipper and stock_status_tv are both absent, id holds R.id.stock_flipper at the
    // break, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
