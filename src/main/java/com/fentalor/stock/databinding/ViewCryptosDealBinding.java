package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewCryptosDealBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cog;

  private ViewCryptosDealBinding(@NonNull View rootView, @NonNull LinearLayout cog) {
    this.rootView = rootView;
    this.cog = cog;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCryptosDealBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_cryptos_deal, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCryptosDealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cog;
      LinearLayout cog = rootView.findViewById(id);
      if (cog == null) {
        break missingId;
      }

      return new ViewCryptosDealBinding(rootView, cog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
