/*
 * Binds layout_stock_cas into whatever parent it is inflated into. The layout's views are thirteen
 * value and label TextViews plus two Guidelines. Unlike the sibling bindings, the only inflate
 * overload requires a parent and lets the inflater attach the content directly. It then binds
 * against that parent, so getRoot returns the caller's container rather than a view from this
 * layout. bind looks up all fifteen views in a fixed order and throws on the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutStockCasBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds either the parent given to inflate or whatever view is
   * passed to bind.
   */
  @NonNull private final View rootView;

  @NonNull public final TextView casDuration;

  @NonNull public final TextView casImbQty;

  @NonNull public final TextView casImbQtyLabel;

  @NonNull public final TextView casPrice;

  @NonNull public final TextView casPriceLabel;

  @NonNull public final TextView direction;

  @NonNull public final TextView directionLabel;

  /**
   * The Guideline ids are required like the text views, so removing either from the layout makes
   * bind throw.
   */
  @NonNull public final Guideline guide1;

  @NonNull public final Guideline guide2;

  @NonNull public final TextView iep;

  @NonNull public final TextView iepLabel;

  @NonNull public final TextView iev;

  @NonNull public final TextView ievLabel;

  @NonNull public final TextView priceReference;

  @NonNull public final TextView priceReferenceLabel;

  private LayoutStockCasBinding(@NonNull View rootView, @NonNull TextView casDuration,
      @NonNull TextView casImbQty, @NonNull TextView casImbQtyLabel, @NonNull TextView casPrice,
      @NonNull TextView casPriceLabel, @NonNull TextView direction,
      @NonNull TextView directionLabel, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull TextView iep, @NonNull TextView iepLabel, @NonNull TextView iev,
      @NonNull TextView ievLabel, @NonNull TextView priceReference,
      @NonNull TextView priceReferenceLabel) {
    this.rootView = rootView;
    this.casDuration = casDuration;
    this.casImbQty = casImbQty;
    this.casImbQtyLabel = casImbQtyLabel;
    this.casPrice = casPrice;
    this.casPriceLabel = casPriceLabel;
    this.direction = direction;
    this.directionLabel = directionLabel;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.iep = iep;
    this.iepLabel = iepLabel;
    this.iev = iev;
    this.ievLabel = ievLabel;
    this.priceReference = priceReference;
    this.priceReferenceLabel = priceReferenceLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the content is always attached at inflation time.
   */
  @NonNull
  public static LayoutStockCasBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since both the attaching inflate and the later lookups need
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so no addView follows and the
    // returned view is not used.
    inflater.inflate(R.layout.layout_stock_cas, parent);
    // Binds against parent rather than the inflated view, so each id is searched across the
    // parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static LayoutStockCasBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. For example, if guide_2 is missing, the eight earlier
    // lookups succeed, id holds R.id.guide_2 at the break, and the six later views are never
    // searched.
    missingId: {
      id = R.id.cas_duration;
      TextView casDuration = rootView.findViewById(id);
      if (casDuration == null) {
        break missingId;
      }

      id = R.id.cas_imb_qty;
      TextView casImbQty = rootView.findViewById(id);
      if (casImbQty == null) {
        break missingId;
      }

      id = R.id.cas_imb_qty_label;
      TextView casImbQtyLabel = rootView.findViewById(id);
      if (casImbQtyLabel == null) {
        break missingId;
      }

      id = R.id.cas_price;
      TextView casPrice = rootView.findViewById(id);
      if (casPrice == null) {
        break missingId;
      }

      id = R.id.cas_price_label;
      TextView casPriceLabel = rootView.findViewById(id);
      if (casPriceLabel == null) {
        break missingId;
      }

      id = R.id.direction;
      TextView direction = rootView.findViewById(id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.direction_label;
      TextView directionLabel = rootView.findViewById(id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.guide_1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide_2;
      Guideline guide2 = rootView.findViewById(id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.iep;
      TextView iep = rootView.findViewById(id);
      if (iep == null) {
        break missingId;
      }

      id = R.id.iep_label;
      TextView iepLabel = rootView.findViewById(id);
      if (iepLabel == null) {
        break missingId;
      }

      id = R.id.iev;
      TextView iev = rootView.findViewById(id);
      if (iev == null) {
        break missingId;
      }

      id = R.id.iev_label;
      TextView ievLabel = rootView.findViewById(id);
      if (ievLabel == null) {
        break missingId;
      }

      id = R.id.price_reference;
      TextView priceReference = rootView.findViewById(id);
      if (priceReference == null) {
        break missingId;
      }

      id = R.id.price_reference_label;
      TextView priceReferenceLabel = rootView.findViewById(id);
      if (priceReferenceLabel == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new LayoutStockCasBinding(rootView, casDuration, casImbQty, casImbQtyLabel, casPrice,
          casPriceLabel, direction, directionLabel, guide1, guide2, iep, iepLabel, iev, ievLabel,
          priceReference, priceReferenceLabel);
    }
    // Reached only through a break; it names the missing view by resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
