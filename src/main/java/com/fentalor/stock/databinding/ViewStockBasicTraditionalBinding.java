/*
 * Binds the view_stock_basic_traditional merge layout to typed fields for the price title, current
 * price, price change, a refresh icon and four text lines. inflate puts the layout into parent and
 * binds against that parent, which getRoot then returns. bind resolves the eight views by id in
 * declaration order and fails on the first absent one, naming it in the exception.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockPriceView;

public final class ViewStockBasicTraditionalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPriceTitle;

  /**
   * Declared as StockPriceView, so the view with id tv_price_now must be of that class;
   * findViewById's generic result is cast to the field type, and a different class there fails
   * with ClassCastException.
   */
  @NonNull
  public final StockPriceView tvPriceNow;

  @NonNull
  public final TextView tvPriceChange;

  @NonNull
  public final ImageView ivQuoteRefresh;

  @NonNull
  public final TextView tvFirstLine;

  @NonNull
  public final TextView tvSecondLine;

  @NonNull
  public final TextView tvThirdLine;

  @NonNull
  public final TextView tvFourthLine;

  private ViewStockBasicTraditionalBinding(@NonNull View rootView, @NonNull TextView tvPriceTitle, @NonNull StockPriceView tvPriceNow, @NonNull TextView tvPriceChange, @NonNull ImageView ivQuoteRefresh, @NonNull TextView tvFirstLine, @NonNull TextView tvSecondLine, @NonNull TextView tvThirdLine, @NonNull TextView tvFourthLine) {
    this.rootView = rootView;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceNow = tvPriceNow;
    this.tvPriceChange = tvPriceChange;
    this.ivQuoteRefresh = ivQuoteRefresh;
    this.tvFirstLine = tvFirstLine;
    this.tvSecondLine = tvSecondLine;
    this.tvThirdLine = tvThirdLine;
    this.tvFourthLine = tvFourthLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockBasicTraditionalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a parent is mandatory.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_stock_basic_traditional, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockBasicTraditionalBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the failure path can report exactly which view
    // was absent.
    int id;
    missingId: {
      id = R.id.tv_price_title;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_now;
      StockPriceView tvPriceNow = rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_price_change;
      TextView tvPriceChange = rootView.findViewById(id);
      if (tvPriceChange == null) {
        break missingId;
      }

      // The refresh icon is required just like the text views; a layout without iv_quote_refresh
      // makes bind throw rather than leave the field null.
      id = R.id.iv_quote_refresh;
      ImageView ivQuoteRefresh = rootView.findViewById(id);
      if (ivQuoteRefresh == null) {
        break missingId;
      }

      id = R.id.tv_first_line;
      TextView tvFirstLine = rootView.findViewById(id);
      if (tvFirstLine == null) {
        break missingId;
      }

      id = R.id.tv_second_line;
      TextView tvSecondLine = rootView.findViewById(id);
      if (tvSecondLine == null) {
        break missingId;
      }

      id = R.id.tv_third_line;
      TextView tvThirdLine = rootView.findViewById(id);
      if (tvThirdLine == null) {
        break missingId;
      }

      id = R.id.tv_fourth_line;
      TextView tvFourthLine = rootView.findViewById(id);
      if (tvFourthLine == null) {
        break missingId;
      }

      return new ViewStockBasicTraditionalBinding(rootView, tvPriceTitle, tvPriceNow, tvPriceChange, ivQuoteRefresh, tvFirstLine, tvSecondLine, tvThirdLine, tvFourthLine);
    }
    // Example: if only tv_fourth_line is missing, all seven earlier lookups pass, id is left at
    // R.id.tv_fourth_line, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
