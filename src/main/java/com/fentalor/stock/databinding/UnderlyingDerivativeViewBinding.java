/*
 * Binds the underlying_derivative_view layout, a LinearLayout containing one UnderlyingItemView
 * and two DerivativeItemViews. bind finds the three children by ID, first mTrendFallView, then
 * mTrendRiseView, then mUnderlyingItemView. It throws with the first missing ID's resource name;
 * otherwise it builds a binding whose fields are final.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.DerivativeItemView;
import com.fentalor.stock.module.quote.market.view.UnderlyingItemView;

public final class UnderlyingDerivativeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DerivativeItemView mTrendFallView;

  @NonNull
  public final DerivativeItemView mTrendRiseView;

  @NonNull
  public final UnderlyingItemView mUnderlyingItemView;

  private UnderlyingDerivativeViewBinding(@NonNull LinearLayout rootView,
      @NonNull DerivativeItemView mTrendFallView, @NonNull DerivativeItemView mTrendRiseView,
      @NonNull UnderlyingItemView mUnderlyingItemView) {
    this.rootView = rootView;
    this.mTrendFallView = mTrendFallView;
    this.mTrendRiseView = mTrendRiseView;
    this.mUnderlyingItemView = mUnderlyingItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderlyingDerivativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnderlyingDerivativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences layout params here. The branch below adds the view when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.underlying_derivative_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnderlyingDerivativeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTrendFallView;
      DerivativeItemView mTrendFallView = rootView.findViewById(id);
      if (mTrendFallView == null) {
        break missingId;
      }

      // Both trend views share the DerivativeItemView type but use distinct IDs, so each must be
      // present separately.
      id = R.id.mTrendRiseView;
      DerivativeItemView mTrendRiseView = rootView.findViewById(id);
      if (mTrendRiseView == null) {
        break missingId;
      }

      id = R.id.mUnderlyingItemView;
      // The lookup's implicit cast means a view with this ID of another class throws
      // ClassCastException instead of reporting a missing view.
      UnderlyingItemView mUnderlyingItemView = rootView.findViewById(id);
      if (mUnderlyingItemView == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views; the root must be a LinearLayout for
      // this cast.
      return new UnderlyingDerivativeViewBinding((LinearLayout) rootView, mTrendFallView,
          mTrendRiseView, mUnderlyingItemView);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
