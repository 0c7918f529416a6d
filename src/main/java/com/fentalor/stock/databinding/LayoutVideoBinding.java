/*
 * Binds a layout whose root view is itself the only exposed child, a RecyclerView. bind does no id
 * lookup: it casts the given view, so the tree passed in must be that RecyclerView.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutVideoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null rootView is rejected here with
    // an explicit exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerView and rootView are the same object, so getRoot() and recyclerView can be used
    // interchangeably.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutVideoBinding((RecyclerView) rootView, recyclerView);
  }
}
