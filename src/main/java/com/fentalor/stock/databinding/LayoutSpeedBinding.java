/*
 * Binds the layout_speed resource. inflate adds its views directly into a required parent and then
 * binds that parent as the root. bind resolves four TextViews in a fixed order and throws, naming
 * the id, at the first one that is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutSpeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * All four TextView fields are required; bind returns no instance unless each one was found.
   */
  @NonNull
  public final TextView speedHalf;

  @NonNull
  public final TextView speedNormal;

  @NonNull
  public final TextView speedOneAndHalf;

  @NonNull
  public final TextView speedDouble;

  private LayoutSpeedBinding(@NonNull View rootView, @NonNull TextView speedHalf, @NonNull TextView speedNormal, @NonNull TextView speedOneAndHalf, @NonNull TextView speedDouble) {
    this.rootView = rootView;
    this.speedHalf = speedHalf;
    this.speedNormal = speedNormal;
    this.speedOneAndHalf = speedOneAndHalf;
    this.speedDouble = speedDouble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout: the rows go straight into parent, which then serves as the root.
    inflater.inflate(R.layout.layout_speed, parent);
    // bind searches the whole subtree of parent. A view with one of these ids that is already
    // under parent can therefore be found in place of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speed_half;
      TextView speedHalf = rootView.findViewById(id);
      if (speedHalf == null) {
        break missingId;
      }

      id = R.id.speed_normal;
      TextView speedNormal = rootView.findViewById(id);
      if (speedNormal == null) {
        break missingId;
      }

      id = R.id.speed_one_and_half;
      TextView speedOneAndHalf = rootView.findViewById(id);
      if (speedOneAndHalf == null) {
        break missingId;
      }

      id = R.id.speed_double;
      TextView speedDouble = rootView.findViewById(id);
      if (speedDouble == null) {
        break missingId;
      }

      // rootView is stored as given, uncast, so any View type works as the root here.
      return new LayoutSpeedBinding(rootView, speedHalf, speedNormal, speedOneAndHalf, speedDouble);
    }
    // Only reached after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
