/*
 * Wraps the layout_cryptos_deal layout, whose root view must be a CryptosDealView. There are no
 * child lookups: bind() only checks for null and casts the root, and inflate() creates the view
 * detached and attaches it to the parent only when asked.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.CryptosDealView;

public final class LayoutCryptosDealBinding implements ViewBinding {
  @NonNull
  private final CryptosDealView root;

  private LayoutCryptosDealBinding(@NonNull CryptosDealView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CryptosDealView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCryptosDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCryptosDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the CryptosDealView as the returned view while parent can still supply
    // its layout params.
    View root = inflater.inflate(R.layout.layout_cryptos_deal, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCryptosDealBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new LayoutCryptosDealBinding((CryptosDealView) rootView);
  }
}
