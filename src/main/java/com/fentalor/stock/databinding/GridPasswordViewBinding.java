/*
 * Binds the single input field of the grid password layout. inflate attaches the layout into the
 * given parent and binds against that parent, so getRoot is the caller's container. bind throws a
 * NullPointerException naming inputView's ID if no view with that ID is in the subtree.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.DeleteEditText;

import java.util.Objects;

public final class GridPasswordViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DeleteEditText inputView;

  private GridPasswordViewBinding(@NonNull View rootView, @NonNull DeleteEditText inputView) {
    this.rootView = rootView;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the content is attached into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.grid_password_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GridPasswordViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputView;
      // If the view with this ID is not a DeleteEditText, the generic lookup fails with
      // ClassCastException instead of the missing-view error.
      DeleteEditText inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      return new GridPasswordViewBinding(rootView, inputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
