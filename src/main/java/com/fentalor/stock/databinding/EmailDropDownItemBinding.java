/*
 * Wraps the email_drop_down_item layout, whose root is a single TextView. bind does no lookup and
 * exposes that view both as the root and as itemTv.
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

public final class EmailDropDownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTv;

  private EmailDropDownItemBinding(@NonNull TextView rootView, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.email_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailDropDownItemBinding bind(@NonNull View rootView) {
    // No findViewById call follows that would fail on null, so this check gives a null argument an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemTv and rootView are one object, so text set through either shows on the same view. The
    // cast fails if the layout root is not a TextView.
    TextView itemTv = (TextView) rootView;

    return new EmailDropDownItemBinding((TextView) rootView, itemTv);
  }
}
