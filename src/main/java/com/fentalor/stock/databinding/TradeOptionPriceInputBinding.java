/*
 * Holds typed references to the views of the trade_option_price_input layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up the ten child views by ID and passes them, with the root, to the private constructor.
 * Every field is final, so a binding never points at different views after creation.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TradeEditText;

public final class TradeOptionPriceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final TextView addTextTv;

  @NonNull
  public final TradeEditText inputEt;

  @NonNull
  public final ConstraintLayout layoutCustom;

  @NonNull
  public final TextView optionEntrustPriceTv;

  @NonNull
  public final TextView priceTypeTv;

  @NonNull
  public final ImageView subIv;

  @NonNull
  public final TextView subTextTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private TradeOptionPriceInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIv,
      @NonNull TextView addTextTv, @NonNull TradeEditText inputEt,
      @NonNull ConstraintLayout layoutCustom, @NonNull TextView optionEntrustPriceTv,
      @NonNull TextView priceTypeTv, @NonNull ImageView subIv, @NonNull TextView subTextTv,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.addTextTv = addTextTv;
    this.inputEt = inputEt;
    this.layoutCustom = layoutCustom;
    this.optionEntrustPriceTv = optionEntrustPriceTv;
    this.priceTypeTv = priceTypeTv;
    this.subIv = subIv;
    this.subTextTv = subTextTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOptionPriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not attached; the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOptionPriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. Attachment is
    // left to the step below, and the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.trade_option_price_input, parent, false);
    // Reached only when attachToParent is true, so that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOptionPriceInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the first missing view in lookup order. For example, if add_iv is found but
    // add_text_tv is not, id holds R.id.add_text_tv.
    missingId: {
      id = R.id.add_iv;
      ImageView addIv = rootView.findViewById(id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.add_text_tv;
      TextView addTextTv = rootView.findViewById(id);
      if (addTextTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      // The result is cast to TradeEditText, so a view with this ID of another class throws
      // ClassCastException rather than taking the missing-view path.
      TradeEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      ConstraintLayout layoutCustom = rootView.findViewById(id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.option_entrust_price_tv;
      TextView optionEntrustPriceTv = rootView.findViewById(id);
      if (optionEntrustPriceTv == null) {
        break missingId;
      }

      id = R.id.price_type_tv;
      TextView priceTypeTv = rootView.findViewById(id);
      if (priceTypeTv == null) {
        break missingId;
      }

      id = R.id.sub_iv;
      ImageView subIv = rootView.findViewById(id);
      if (subIv == null) {
        break missingId;
      }

      id = R.id.sub_text_tv;
      TextView subTextTv = rootView.findViewById(id);
      if (subTextTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the view passed to bind to
      // be a ConstraintLayout.
      return new TradeOptionPriceInputBinding((ConstraintLayout) rootView, addIv, addTextTv,
          inputEt, layoutCustom, optionEntrustPriceTv, priceTypeTv, subIv, subTextTv, subTitleTv,
          titleTv);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
