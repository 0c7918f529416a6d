/*
 * Binds the trader_edit_tip_layout layout, whose whole tree is one TextView. The binding therefore
 * holds only that root, and bind needs no ID lookups, just a null check and a cast.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class TraderEditTipLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TraderEditTipLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TraderEditTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraderEditTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trader_edit_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraderEditTipLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and yield a binding whose getRoot() returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    TextView view = (TextView) rootView;
    return new TraderEditTipLayoutBinding(view);
  }
}
