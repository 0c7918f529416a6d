package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutStockOpenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView xws;

  @NonNull
  public final TextView ygq;

  private LayoutStockOpenBinding(@NonNull View rootView, @NonNull TextView xws, @NonNull TextView ygq) {
    this.rootView = rootView;
    this.xws = xws;
    this.ygq = ygq;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockOpenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_stock_open, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStockOpenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xws;
      TextView xws = rootView.findViewById(id);
      if (xws == null) {
        break missingId;
      }

      id = R.id.ygq;
      TextView ygq = rootView.findViewById(id);
      if (ygq == null) {
        break missingId;
      }

      return new LayoutStockOpenBinding(rootView, xws, ygq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
