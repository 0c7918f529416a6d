/*
 * Binds the total_price_layout layout, a ConstraintLayout root with four required text children,
 * into final public fields. inflate builds the view tree, attaching it to a parent only if asked,
 * and then calls bind. bind resolves the four IDs in order and either returns a complete binding
 * or throws a NullPointerException carrying the resource name of the first ID it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

/**
 * Only bind can create instances, and it does so only after every lookup succeeded.
 */
public final class TotalPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView marginTipText;

  @NonNull
  public final TextView totalPriceCurrencyText;

  @NonNull
  public final TextView totalPriceTipText;

  /**
   * The only field typed as AutoSizeAppCompatTextView here, so the view at total_price_tv must be
   * of that class or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AutoSizeAppCompatTextView totalPriceText;

  private TotalPriceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView marginTipText, @NonNull TextView totalPriceCurrencyText,
      @NonNull TextView totalPriceTipText,
      @NonNull AutoSizeAppCompatTextView totalPriceText) {
    this.rootView = rootView;
    this.marginTipText = marginTipText;
    this.totalPriceCurrencyText = totalPriceCurrencyText;
    this.totalPriceTipText = totalPriceTipText;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; when attachToParent is true, the non-null parent
    // receives the root through addView below.
    View root = inflater.inflate(R.layout.total_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalPriceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the _tv suffix of the IDs; for example, marginTipText is read from
      // margin_tip_tv.
      id = R.id.margin_tip_tv;
      TextView marginTipText = rootView.findViewById(id);
      if (marginTipText == null) {
        break missingId;
      }

      id = R.id.total_price_currency_tv;
      TextView totalPriceCurrencyText = rootView.findViewById(id);
      if (totalPriceCurrencyText == null) {
        break missingId;
      }

      id = R.id.total_price_tip_tv;
      TextView totalPriceTipText = rootView.findViewById(id);
      if (totalPriceTipText == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      // Last lookup; if it returns null, id is left at total_price_tv for the message below.
      AutoSizeAppCompatTextView totalPriceText = rootView.findViewById(id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root class fails here even though
      // all four children were found.
      return new TotalPriceLayoutBinding((ConstraintLayout) rootView, marginTipText,
          totalPriceCurrencyText, totalPriceTipText, totalPriceText);
    }
    // Turns the numeric ID held in id into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
