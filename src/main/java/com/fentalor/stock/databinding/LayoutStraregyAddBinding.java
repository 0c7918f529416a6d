/*
 * Binds layout_straregy_add, whose root view is itself the only bound view: one Button serves as
 * both getRoot and addButton. No child lookup occurs, so bind just checks for null and casts.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

/**
 * A view binding class for the layout {@code layout/layout_straregy_add.xml}.
 *
 * @apiNote This class implements {@link ViewBinding}.
 */
public final class LayoutStraregyAddBinding implements ViewBinding {
  @NonNull
  private final Button root;

  @NonNull
  public final Button addButton;

  private LayoutStraregyAddBinding(@NonNull Button rootView, @NonNull Button addButton) {
    this.root = rootView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return root;
  }

  @NonNull
  public static LayoutStraregyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStraregyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_straregy_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStraregyAddBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check bind would return a binding holding null
    // views; the exception message is simply rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button addButton = (Button) rootView;

    // root and addButton are the same object.
    return new LayoutStraregyAddBinding((Button) rootView, addButton);
  }
}
