/*
 * Binds the item_common_switch_view layout, whose root is itself a CommonNextItemSwitchView with
 * no child views looked up. inflate produces the root and bind casts it, so getRoot returns the
 * custom view already typed.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonNextItemSwitchView;

public final class ItemCommonSwitchViewBinding implements ViewBinding {
  @NonNull
  private final CommonNextItemSwitchView rootView;

  private ItemCommonSwitchViewBinding(@NonNull CommonNextItemSwitchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonNextItemSwitchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_switch_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSwitchViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter; a root of any
    // other class fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCommonSwitchViewBinding((CommonNextItemSwitchView) rootView);
  }
}
