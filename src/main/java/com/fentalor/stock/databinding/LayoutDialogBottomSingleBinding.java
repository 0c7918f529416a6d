/*
 * Wraps the layout_dialog_bottom_single layout, whose root is itself a single TextView. inflate
 * produces that view and bind casts it. As a result getRoot() and textView return the same object,
 * and no child lookup or ID check is involved.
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

public final class LayoutDialogBottomSingleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutDialogBottomSingleBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens afterwards, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_bottom_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBottomSingleBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null root is rejected first with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the only view, so it is used directly. A root that is not a TextView fails here
    // with ClassCastException.
    TextView textView = (TextView) rootView;

    return new LayoutDialogBottomSingleBinding((TextView) rootView, textView);
  }
}
