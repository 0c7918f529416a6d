/*
 * Binds the views of the view_stock_index_traditional layout to typed fields, so callers reach ten
 * text views and one background view without their own lookups. inflate attaches the layout's
 * views to a given parent and then binds that parent, while bind alone can be used on a tree that
 * is already built. bind looks up each required ID in a fixed order and either builds the binding
 * or throws, naming the first ID it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockIndexTraditionalBinding implements ViewBinding {
  /**
   * The view bind was called with; after inflate this is the parent container itself, not a new
   * child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hsceiAmount;

  @NonNull
  public final TextView hsceiChange;

  @NonNull
  public final TextView hsceiName;

  @NonNull
  public final TextView hsceiPrice;

  @NonNull
  public final TextView hsceiRange;

  @NonNull
  public final TextView hsiAmount;

  @NonNull
  public final TextView hsiChange;

  @NonNull
  public final TextView hsiName;

  @NonNull
  public final TextView hsiPrice;

  @NonNull
  public final TextView hsiRange;

  @NonNull
  public final View indexBg;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private ViewStockIndexTraditionalBinding(@NonNull View rootView, @NonNull TextView hsceiAmount,
      @NonNull TextView hsceiChange, @NonNull TextView hsceiName, @NonNull TextView hsceiPrice,
      @NonNull TextView hsceiRange, @NonNull TextView hsiAmount, @NonNull TextView hsiChange,
      @NonNull TextView hsiName, @NonNull TextView hsiPrice, @NonNull TextView hsiRange,
      @NonNull View indexBg) {
    this.rootView = rootView;
    this.hsceiAmount = hsceiAmount;
    this.hsceiChange = hsceiChange;
    this.hsceiName = hsceiName;
    this.hsceiPrice = hsceiPrice;
    this.hsceiRange = hsceiRange;
    this.hsiAmount = hsiAmount;
    this.hsiChange = hsiChange;
    this.hsiName = hsiName;
    this.hsiPrice = hsiPrice;
    this.hsiRange = hsiRange;
    this.indexBg = indexBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockIndexTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout's views are attached straight to this parent and the parent
    // is then searched; a null parent throws here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views to it, so its return value
    // is not needed.
    inflater.inflate(R.layout.view_stock_index_traditional, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockIndexTraditionalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several IDs are absent the error names the earliest:
      // with tv_hscei_name and tv_hsi_price both missing, it reports tv_hscei_name.
      id = R.id.tv_hscei_amount;
      TextView hsceiAmount = (TextView) rootView.findViewById(id);
      if (hsceiAmount == null) {
        break missingId;
      }

      id = R.id.tv_hscei_change;
      TextView hsceiChange = (TextView) rootView.findViewById(id);
      if (hsceiChange == null) {
        break missingId;
      }

      id = R.id.tv_hscei_name;
      TextView hsceiName = (TextView) rootView.findViewById(id);
      if (hsceiName == null) {
        break missingId;
      }

      id = R.id.tv_hscei_price;
      TextView hsceiPrice = (TextView) rootView.findViewById(id);
      if (hsceiPrice == null) {
        break missingId;
      }

      id = R.id.tv_hscei_range;
      TextView hsceiRange = (TextView) rootView.findViewById(id);
      if (hsceiRange == null) {
        break missingId;
      }

      id = R.id.tv_hsi_amount;
      TextView hsiAmount = (TextView) rootView.findViewById(id);
      if (hsiAmount == null) {
        break missingId;
      }

      id = R.id.tv_hsi_change;
      TextView hsiChange = (TextView) rootView.findViewById(id);
      if (hsiChange == null) {
        break missingId;
      }

      id = R.id.tv_hsi_name;
      TextView hsiName = (TextView) rootView.findViewById(id);
      if (hsiName == null) {
        break missingId;
      }

      id = R.id.tv_hsi_price;
      TextView hsiPrice = (TextView) rootView.findViewById(id);
      if (hsiPrice == null) {
        break missingId;
      }

      id = R.id.tv_hsi_range;
      TextView hsiRange = (TextView) rootView.findViewById(id);
      if (hsiRange == null) {
        break missingId;
      }

      id = R.id.view_index_bg;
      View indexBg = rootView.findViewById(id);
      if (indexBg == null) {
        break missingId;
      }

      return new ViewStockIndexTraditionalBinding(rootView, hsceiAmount, hsceiChange, hsceiName,
          hsceiPrice, hsceiRange, hsiAmount, hsiChange, hsiName, hsiPrice, hsiRange, indexBg);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
