/*
 * Binds the filter popup's layout, whose root must be a ConstraintLayout, to sixteen child views:
 * eight NumberInputView range fields, four FullGridView grids, a ScrollView, two TextViews and a
 * plain View. Callers either use inflate, which builds the tree and optionally adds it to a
 * parent, or call bind on a tree they already have. bind looks up each id in a fixed order. It
 * either returns a binding with every field set or throws an exception naming the first missing
 * id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.warrant.view.FullGridView;
import com.fentalor.stock.module.quote.warrant.view.NumberInputView;

public final class LayoutMultiFilterPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberInputView callPriceLow;

  @NonNull
  public final NumberInputView callPriceUp;

  @NonNull
  public final NumberInputView conversionRatioLow;

  @NonNull
  public final NumberInputView conversionRatioUp;

  @NonNull
  public final NumberInputView impliedVolatilityLow;

  @NonNull
  public final NumberInputView impliedVolatilityUp;

  @NonNull
  public final NumberInputView priceLow;

  @NonNull
  public final NumberInputView priceUp;

  @NonNull
  public final FullGridView gearingGrid;

  @NonNull
  public final FullGridView outstandingRatioGrid;

  @NonNull
  public final FullGridView premiumGrid;

  @NonNull
  public final FullGridView priceTypeGrid;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView reset;

  @NonNull
  public final View divider;

  private LayoutMultiFilterPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberInputView callPriceLow, @NonNull NumberInputView callPriceUp,
      @NonNull NumberInputView conversionRatioLow, @NonNull NumberInputView conversionRatioUp,
      @NonNull NumberInputView impliedVolatilityLow, @NonNull NumberInputView impliedVolatilityUp,
      @NonNull NumberInputView priceLow, @NonNull NumberInputView priceUp,
      @NonNull FullGridView gearingGrid, @NonNull FullGridView outstandingRatioGrid,
      @NonNull FullGridView premiumGrid, @NonNull FullGridView priceTypeGrid,
      @NonNull ScrollView scrollContainer, @NonNull TextView confirm, @NonNull TextView reset,
      @NonNull View divider) {
    this.rootView = rootView;
    this.callPriceLow = callPriceLow;
    this.callPriceUp = callPriceUp;
    this.conversionRatioLow = conversionRatioLow;
    this.conversionRatioUp = conversionRatioUp;
    this.impliedVolatilityLow = impliedVolatilityLow;
    this.impliedVolatilityUp = impliedVolatilityUp;
    this.priceLow = priceLow;
    this.priceUp = priceUp;
    this.gearingGrid = gearingGrid;
    this.outstandingRatioGrid = outstandingRatioGrid;
    this.premiumGrid = premiumGrid;
    this.priceTypeGrid = priceTypeGrid;
    this.scrollContainer = scrollContainer;
    this.confirm = confirm;
    this.reset = reset;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiFilterPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into LayoutParams,
    // so the root has none until it is added to a container with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiFilterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent always reaches LayoutInflater as false, while a non-null parent still
    // supplies LayoutParams for the root. Attaching is done by addView below, so inflate always
    // yields the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_multi_filter_pop, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and requires parent to be non-null at that point.
      parent.addView(root);
    }
    // Binding happens after adding, so the returned root is the same view that is now a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMultiFilterPopBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception below can report it by name.
    int id;
    // Any failed lookup breaks out to the throw. For example, if et_price_low is found but
    // et_price_up is not, the break happens with id equal to R.id.et_price_up.
    missingId: {
      id = R.id.et_call_price_low;
      NumberInputView callPriceLow = rootView.findViewById(id);
      if (callPriceLow == null) {
        break missingId;
      }

      id = R.id.et_call_price_up;
      NumberInputView callPriceUp = rootView.findViewById(id);
      if (callPriceUp == null) {
        break missingId;
      }

      id = R.id.et_conversion_ratio_low;
      NumberInputView conversionRatioLow = rootView.findViewById(id);
      if (conversionRatioLow == null) {
        break missingId;
      }

      id = R.id.et_conversion_ratio_up;
      NumberInputView conversionRatioUp = rootView.findViewById(id);
      if (conversionRatioUp == null) {
        break missingId;
      }

      id = R.id.et_implied_volatility_low;
      NumberInputView impliedVolatilityLow = rootView.findViewById(id);
      if (impliedVolatilityLow == null) {
        break missingId;
      }

      id = R.id.et_implied_volatility_up;
      NumberInputView impliedVolatilityUp = rootView.findViewById(id);
      if (impliedVolatilityUp == null) {
        break missingId;
      }

      id = R.id.et_price_low;
      NumberInputView priceLow = rootView.findViewById(id);
      if (priceLow == null) {
        break missingId;
      }

      id = R.id.et_price_up;
      NumberInputView priceUp = rootView.findViewById(id);
      if (priceUp == null) {
        break missingId;
      }

      id = R.id.layout_gearing;
      FullGridView gearingGrid = rootView.findViewById(id);
      if (gearingGrid == null) {
        break missingId;
      }

      id = R.id.layout_outstanding_ratio;
      FullGridView outstandingRatioGrid = rootView.findViewById(id);
      if (outstandingRatioGrid == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      FullGridView premiumGrid = rootView.findViewById(id);
      if (premiumGrid == null) {
        break missingId;
      }

      id = R.id.layout_price_type;
      FullGridView priceTypeGrid = rootView.findViewById(id);
      if (priceTypeGrid == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast happens only after all sixteen lookups succeed. A root that is not a
      // ConstraintLayout therefore causes a ClassCastException here rather than the missing-id
      // exception.
      return new LayoutMultiFilterPopBinding((ConstraintLayout) rootView, callPriceLow, callPriceUp,
          conversionRatioLow, conversionRatioUp, impliedVolatilityLow, impliedVolatilityUp,
          priceLow, priceUp, gearingGrid, outstandingRatioGrid, premiumGrid, priceTypeGrid,
          scrollContainer, confirm, reset, divider);
    }
    // Builds the message from the resource name of the first id not found, for example one ending
    // in id/tv_confirm, and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
