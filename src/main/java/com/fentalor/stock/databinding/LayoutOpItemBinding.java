/*
 * Binds the layout_op_item resource to a holder that keeps only its LinearLayout root, with no
 * child views looked up.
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

public final class LayoutOpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOpItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built unattached. When attachToParent is true it is added via addView, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_op_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException that names the parameter. Otherwise the root
    // is cast to LinearLayout, which throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutOpItemBinding((LinearLayout) rootView);
  }
}
