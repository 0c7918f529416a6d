/*
 * Binds the cross crypto layout and gives typed access to its single StockCrossInfoView. Both
 * inflate overloads lead to bind, which looks the view up by ID, builds the instance when it is
 * found, and otherwise throws with the missing resource's name.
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
import com.fentalor.stock.cryptos.StockCrossInfoView;

public final class LayoutViewCrossCryptoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StockCrossInfoView crossSuspendLayout;

  private LayoutViewCrossCryptoBinding(@NonNull LinearLayout rootView, @NonNull StockCrossInfoView crossSuspendLayout) {
    this.rootView = rootView;
    this.crossSuspendLayout = crossSuspendLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewCrossCryptoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewCrossCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params. The manual add below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_cross_crypto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewCrossCryptoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cross_suspend_layout;
      // The found view is cast to StockCrossInfoView on assignment, so a different view class
      // under this ID throws ClassCastException.
      StockCrossInfoView crossSuspendLayout = rootView.findViewById(id);
      if (crossSuspendLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutViewCrossCryptoBinding((LinearLayout) rootView, crossSuspendLayout);
    }
    // Only cross_suspend_layout can be missing here, so id always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
