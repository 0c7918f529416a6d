/*
 * Binds the view_cryptos_deal merge layout. inflate adds its views straight into parent. bind then
 * looks up the one required LinearLayout under that same parent, which becomes the binding's root.
 */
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
  public final LinearLayout llCryptosDealItem;

  private ViewCryptosDealBinding(@NonNull View rootView, @NonNull LinearLayout llCryptosDealItem) {
    this.rootView = rootView;
    this.llCryptosDealItem = llCryptosDealItem;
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
    // The two-argument inflate attaches to parent, which is why parent is required and is itself
    // passed to bind.
    inflater.inflate(R.layout.view_cryptos_deal, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCryptosDealBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, control leaves the block with id still holding the missing view's id,
    // which is turned into a resource name for the exception message.
    missingId: {
      id = R.id.ll_cryptos_deal_item;
      LinearLayout llCryptosDealItem = rootView.findViewById(id);
      if (llCryptosDealItem == null) {
        break missingId;
      }

      return new ViewCryptosDealBinding(rootView, llCryptosDealItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
