/*
 * Binds the item_us_stall row, a LinearLayout that holds a name text view, a no-permission text
 * view and a check box, and exposes them as final fields. Rows come from the inflate methods or
 * from an existing view passed to bind. bind looks up the three views in order and stops at the
 * first missing one, throwing NullPointerException with its resource name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemUsStallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView noPermissionView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Private: only bind, after its lookups succeed, constructs an instance.
   */
  private ItemUsStallBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView noPermissionView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.noPermissionView = noPermissionView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsStallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsStallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the explicit addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_us_stall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsStallBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run name, no-permission, then check box; a null result breaks out immediately,
    // so later views are not searched.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.no_permission_view;
      TextView noPermissionView = rootView.findViewById(id);
      if (noPermissionView == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children were found.
      return new ItemUsStallBinding((LinearLayout) rootView, tvName, noPermissionView, checkBox);
    }
    // Reports the first missing view by resource name rather than by raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
