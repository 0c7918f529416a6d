/*
 * Binds layout_tick_deal_land, whose root is a StallAndTickLandLayout exposed both through getRoot
 * and as landLayout. bind does no child lookup: it checks the view for null and casts it, so both
 * fields refer to the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.land.StallAndTickLandLayout;

/**
 * A view binding class for the layout {@code layout/layout_tick_deal_land.xml}.
 *
 * @apiNote This class implements {@link ViewBinding}.
 */
public final class LayoutTickDealLandBinding implements ViewBinding {
  @NonNull
  private final StallAndTickLandLayout root;

  @NonNull
  public final StallAndTickLandLayout landLayout;

  private LayoutTickDealLandBinding(@NonNull StallAndTickLandLayout rootView,
      @NonNull StallAndTickLandLayout landLayout) {
    this.root = rootView;
    this.landLayout = landLayout;
  }

  @Override
  @NonNull
  public StallAndTickLandLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTickDealLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTickDealLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tick_deal_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTickDealLandBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what keeps a null root out of the binding.
    // The exception message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a StallAndTickLandLayout.
    StallAndTickLandLayout landLayout = (StallAndTickLandLayout) rootView;

    return new LayoutTickDealLandBinding((StallAndTickLandLayout) rootView, landLayout);
  }
}
