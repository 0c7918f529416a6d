/*
 * Binds the two views of the layout_cryptos_cross_land layout, kline_handicap_view and tv_time.
 * inflate() requires a parent, inflates the layout straight into it and binds against that parent,
 * so getRoot() is the caller's container. bind() throws at the first missing id and names it, so
 * neither field is ever null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.HandicapView;

/**
 * Holds references only; the private constructor sets all three fields once and is reached only
 * through bind().
 */
public final class LayoutCryptosCrossLandBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final HandicapView klineHandicapView;

  @NonNull
  public final TextView tvTime;

  private LayoutCryptosCrossLandBinding(@NonNull View root,
      @NonNull HandicapView klineHandicapView, @NonNull TextView tvTime) {
    this.root = root;
    this.klineHandicapView = klineHandicapView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCryptosCrossLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly because the @NonNull annotation does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent immediately.
    inflater.inflate(R.layout.layout_cryptos_cross_land, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCryptosCrossLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets a null lookup skip the return and fall through to the error code,
    // where id names the failed lookup; with kline_handicap_view missing, tv_time is never looked
    // up.
    missingId: {
      id = R.id.kline_handicap_view;
      HandicapView klineHandicapView = rootView.findViewById(R.id.kline_handicap_view);
      if (klineHandicapView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutCryptosCrossLandBinding(rootView, klineHandicapView, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
