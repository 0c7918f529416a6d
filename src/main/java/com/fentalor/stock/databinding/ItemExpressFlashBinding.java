/*
 * Binds an item_express_flash row with one TextView, info_express_title, under a ConstraintLayout
 * root. The inflate overloads produce the views and pass them to bind, whose single lookup either
 * yields the binding or throws naming the missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemExpressFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: assigned once in the constructor, and non-null because bind refuses to build
   * an instance without it.
   */
  @NonNull
  public final TextView infoExpressTitle;

  private ItemExpressFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoExpressTitle) {
    this.rootView = rootView;
    this.infoExpressTitle = infoExpressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than given to the inflater, which always
    // receives false here.
    View root = inflater.inflate(R.layout.item_express_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressFlashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_express_title;
      TextView infoExpressTitle = rootView.findViewById(id);
      if (infoExpressTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemExpressFlashBinding((ConstraintLayout) rootView, infoExpressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
