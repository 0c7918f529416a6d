/*
 * Wraps the layout_inline_warrant_title resource in a binding that holds only its LinearLayout
 * root, because no child is looked up by id.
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

public final class LayoutInlineWarrantTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutInlineWarrantTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInlineWarrantTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached. The root's layout attributes are not
    // applied until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInlineWarrantTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_inline_warrant_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInlineWarrantTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not a LinearLayout fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutInlineWarrantTitleBinding((LinearLayout) rootView);
  }
}
