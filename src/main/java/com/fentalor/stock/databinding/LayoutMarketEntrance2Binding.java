/*
 * Binds layout_market_entrance2, whose root is a SkinRecyclerView and also the only view it
 * exposes, so recyclerView and getRoot return the same object. No ids are looked up; bind only
 * checks for null and casts. inflate follows the usual path: inflate unattached, optionally
 * attach, then bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.skin.SkinRecyclerView;

public final class LayoutMarketEntrance2Binding implements ViewBinding {
  @NonNull
  private final SkinRecyclerView rootView;

  @NonNull
  public final SkinRecyclerView recyclerView;

  private LayoutMarketEntrance2Binding(@NonNull SkinRecyclerView rootView,
      @NonNull SkinRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SkinRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketEntrance2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketEntrance2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_market_entrance2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketEntrance2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the recyclerView field. If the layout's root were any other type, this
    // cast would throw ClassCastException before any binding is made.
    SkinRecyclerView recyclerView = (SkinRecyclerView) rootView;

    return new LayoutMarketEntrance2Binding((SkinRecyclerView) rootView, recyclerView);
  }
}
