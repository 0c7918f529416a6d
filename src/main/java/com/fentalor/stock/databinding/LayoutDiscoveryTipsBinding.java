/*
 * Wraps the layout_discovery_tips layout, whose root is a lone TextView. bind casts that root and
 * stores it twice, so getRoot() and textView are the same view. Both inflate overloads produce the
 * view and then delegate to bind.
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

public final class LayoutDiscoveryTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutDiscoveryTipsBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoveryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflation call and done by hand, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_discovery_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryTipsBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below and give a binding with null fields, so it is rejected
    // here with NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There are no children to find. A root that is not a TextView throws ClassCastException at
    // this cast.
    TextView textView = (TextView) rootView;

    return new LayoutDiscoveryTipsBinding((TextView) rootView, textView);
  }
}
