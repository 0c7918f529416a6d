/*
 * Binds layout_index_detail, which is inflated straight into an existing parent. That parent then
 * serves as the root, so unlike the other bindings it has just one inflate overload and no attach
 * flag. bind looks up fifteen views under the given root, stopping at the first missing one. It
 * hands them to the private constructor, which keeps the root as a plain View.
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
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class LayoutIndexDetailBinding implements ViewBinding {
  /**
   * Typed as View with no cast. After inflate it is the parent container the layout was inflated
   * into.
   */
  @NonNull
  private final View rootView;

  /**
   * Found like the other views; bind fails if the layout has no line_center guideline.
   */
  @NonNull
  public final Guideline lineCenter;

  @NonNull
  public final TextView titleHigh;

  @NonNull
  public final TextView titleLow;

  @NonNull
  public final TextView titleOpen;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPartStock;

  /**
   * Looked up as AutoSizeAppCompatTextView; a tv_price view of an incompatible class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final AutoSizeAppCompatTextView tvPrice;

  @NonNull
  public final TextView tvRoc;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView vFall;

  @NonNull
  public final TextView vFlat;

  @NonNull
  public final TextView vRise;

  /**
   * Called only from bind, after each of the fifteen lookups returned non-null.
   */
  private LayoutIndexDetailBinding(@NonNull View rootView, @NonNull Guideline lineCenter,
      @NonNull TextView titleHigh, @NonNull TextView titleLow, @NonNull TextView titleOpen,
      @NonNull TextView tvChange, @NonNull TextView tvHigh, @NonNull TextView tvLow,
      @NonNull TextView tvOpen, @NonNull TextView tvPartStock,
      @NonNull AutoSizeAppCompatTextView tvPrice, @NonNull TextView tvRoc,
      @NonNull TextView tvStockName, @NonNull TextView vFall, @NonNull TextView vFlat,
      @NonNull TextView vRise) {
    this.rootView = rootView;
    this.lineCenter = lineCenter;
    this.titleHigh = titleHigh;
    this.titleLow = titleLow;
    this.titleOpen = titleOpen;
    this.tvChange = tvChange;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvOpen = tvOpen;
    this.tvPartStock = tvPartStock;
    this.tvPrice = tvPrice;
    this.tvRoc = tvRoc;
    this.tvStockName = tvStockName;
    this.vFall = vFall;
    this.vFlat = vFlat;
    this.vRise = vRise;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added directly into it; a null parent throws a
    // NullPointerException with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent. Its return value is not
    // used, since parent is the root from here on.
    inflater.inflate(R.layout.layout_index_detail, parent);
    // bind searches parent, so the lookups also cover any views parent held before this inflate.
    return bind(parent);
  }

  @NonNull
  public static LayoutIndexDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id tracks the current lookup. For example, if line_center through tv_low are found but
      // tv_open is not, id is R.id.tv_open at the break, and later views are never checked.
      id = R.id.line_center;
      Guideline lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.title_high;
      TextView titleHigh = rootView.findViewById(id);
      if (titleHigh == null) {
        break missingId;
      }

      id = R.id.title_low;
      TextView titleLow = rootView.findViewById(id);
      if (titleLow == null) {
        break missingId;
      }

      id = R.id.title_open;
      TextView titleOpen = rootView.findViewById(id);
      if (titleOpen == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_part_stock;
      TextView tvPartStock = rootView.findViewById(id);
      if (tvPartStock == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AutoSizeAppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_roc;
      TextView tvRoc = rootView.findViewById(id);
      if (tvRoc == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.v_fall;
      TextView vFall = rootView.findViewById(id);
      if (vFall == null) {
        break missingId;
      }

      id = R.id.v_flat;
      TextView vFlat = rootView.findViewById(id);
      if (vFlat == null) {
        break missingId;
      }

      id = R.id.v_rise;
      TextView vRise = rootView.findViewById(id);
      if (vRise == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View can serve as the root as long as all
      // fifteen ids are found beneath it.
      return new LayoutIndexDetailBinding(rootView, lineCenter, titleHigh, titleLow, titleOpen,
          tvChange, tvHigh, tvLow, tvOpen, tvPartStock, tvPrice, tvRoc, tvStockName, vFall, vFlat,
          vRise);
    }
    // Only reached after a break. id still holds the failed lookup, and getResourceName gives its
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
