/*
 * Holds direct references to the eight child views of the underlying item layout, each found once
 * by id so callers need no repeated lookups. inflate adds the layout's views straight into the
 * given parent and then binds against that parent, so the parent becomes the binding's root. bind
 * can also be called on any view that already contains those children. Lookups run in a fixed
 * order and stop at the first absent id, which is reported by resource name in a
 * NullPointerException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class UnderlyingItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout stockInfo;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRoc;

  @NonNull
  public final AutoSizeAppCompatTextView tvStockName;

  @NonNull
  public final TextView tvSwitch;

  private UnderlyingItemViewBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull ConstraintLayout stockInfo, @NonNull TextView tvChange, @NonNull TextView tvCode,
      @NonNull TextView tvPrice, @NonNull TextView tvRoc,
      @NonNull AutoSizeAppCompatTextView tvStockName, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.stockInfo = stockInfo;
    this.tvChange = tvChange;
    this.tvCode = tvCode;
    this.tvPrice = tvPrice;
    this.tvRoc = tvRoc;
    this.tvStockName = tvStockName;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderlyingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to bind against, so it fails here with the message
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.underlying_item_view, parent);
    // Lookups search parent and all its descendants, so the layout's ids must not clash with views
    // parent already holds, or those earlier views may be bound instead.
    return bind(parent);
  }

  @NonNull
  public static UnderlyingItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // When every lookup succeeds, control reaches the return inside this block; any null lookup
    // breaks out to the code after it, with id still naming the view that failed.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.stock_info;
      ConstraintLayout stockInfo = rootView.findViewById(id);
      if (stockInfo == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_roc;
      TextView tvRoc = rootView.findViewById(id);
      if (tvRoc == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AutoSizeAppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new UnderlyingItemViewBinding(rootView, bottomLine, stockInfo, tvChange, tvCode,
          tvPrice, tvRoc, tvStockName, tvSwitch);
    }
    // Only the first absent view is reported: if tv_code and tv_switch are both missing, id holds
    // R.id.tv_code when the break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
