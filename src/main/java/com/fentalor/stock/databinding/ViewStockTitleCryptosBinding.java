/*
 * Binds the thirteen required views of the view_stock_title_cryptos layout to final fields. These
 * are the same ids as the view_stock_title binding plus view_right, with stock_status_tv typed
 * only as TextView. inflate inflates the layout into a required parent and hands that parent to
 * bind, so the parent becomes the root. bind looks the ids up in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a binding is either complete or not
 * created.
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

import java.util.Objects;

public final class ViewStockTitleCryptosBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ViewStub removes itself from the hierarchy when inflated. bind therefore finds these stub
   * ids only if it runs before the stubs are inflated, unless an inflated view takes the stub's
   * id.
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

  @NonNull
  public final ImageView stockShareTv;

  /**
   * Typed as TextView, so any TextView subclass under stock_status_tv passes the cast in bind,
   * unlike ViewStockTitleBinding, which requires AutoSizeAppCompatTextView.
   */
  @NonNull
  public final TextView stockStatusTv;

  /**
   * Plain View with no cast in bind, so any view class under view_right is accepted.
   */
  @NonNull
  public final View viewRight;

  /**
   * Private; bind is the only caller and passes a found view for each parameter.
   */
  private ViewStockTitleCryptosBinding(@NonNull View rootView,
      @NonNull ViewStub dailyMarginViewStub, @NonNull ViewStub hsgtViewStub,
      @NonNull ViewStub marginViewStub, @NonNull ViewStub shortSelfViewStub,
      @NonNull ImageView stockBackIv, @NonNull TextView stockCodeTv,
      @NonNull ViewFlipper stockFlipper, @NonNull MarqueeTextView stockNameTv,
      @NonNull ViewStub stockPriceViewStub, @NonNull ImageView stockSearchIv,
      @NonNull ImageView stockShareTv, @NonNull TextView stockStatusTv, @NonNull View viewRight) {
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
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The view that bind searched, which is the parent when inflate was used.
    return rootView;
  }

  @NonNull
  public static ViewStockTitleCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null fails here with the message parent, since this layout is only inflated into an existing
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_title_cryptos, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockTitleCryptosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out with id set to that lookup's id; the return inside runs only
    // when all thirteen views were found.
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

      // The cast targets com.fentalor.stock.cryptos.MarqueeTextView. A layout using the quote
      // module's class of the same simple name would throw ClassCastException.
      id = R.id.stock_name_tv;
      MarqueeTextView stockNameTv = (MarqueeTextView) rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.stock_price_view_stub;
      ViewStub stockPriceViewStub = (ViewStub) rootView.findViewById(id);
      if (stockPriceViewStub == null) {
        break missingId;
      }

      id = R.id.stock_search_iv;
      ImageView stockSearchIv = (ImageView) rootView.findViewById(id);
      if (stockSearchIv == null) {
        break missingId;
      }

      // Cast as ImageView, so the layout must supply an ImageView or a subclass under
      // stock_share_tv.
      id = R.id.stock_share_tv;
      ImageView stockShareTv = (ImageView) rootView.findViewById(id);
      if (stockShareTv == null) {
        break missingId;
      }

      id = R.id.stock_status_tv;
      TextView stockStatusTv = (TextView) rootView.findViewById(id);
      if (stockStatusTv == null) {
        break missingId;
      }

      id = R.id.view_right;
      // This is the last lookup, so view_right is named only when every other id was found.
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      return new ViewStockTitleCryptosBinding(rootView, dailyMarginViewStub, hsgtViewStub,
          marginViewStub, shortSelfViewStub, stockBackIv, stockCodeTv, stockFlipper, stockNameTv,
          stockPriceViewStub, stockSearchIv, stockShareTv, stockStatusTv, viewRight);
    }
    // The int id becomes its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
