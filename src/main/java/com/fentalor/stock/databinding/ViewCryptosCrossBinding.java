/*
 * Holds references to the StockKInfoView and time text of the crypto cross layout. inflate adds
 * the layout's views directly into a required parent and binds against that parent, so getRoot
 * returns the parent itself. bind finds both views in order and throws a NullPointerException
 * naming the first id not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.StockKInfoView;

import java.util.Objects;

public final class ViewCryptosCrossBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StockKInfoView kInfoView;

  @NonNull
  public final TextView timeTv;

  private ViewCryptosCrossBinding(@NonNull View rootView, @NonNull StockKInfoView kInfoView,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.kInfoView = kInfoView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCryptosCrossBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent, so the lookups run from parent over
    // all its descendants.
    inflater.inflate(R.layout.view_cryptos_cross, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCryptosCrossBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.k_info_view;
      StockKInfoView kInfoView = rootView.findViewById(id);
      if (kInfoView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ViewCryptosCrossBinding(rootView, kInfoView, timeTv);
    }
    // If k_info_view is absent, id holds R.id.k_info_view and tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
