/*
 * Binds the popup_option_chain_settings layout, whose root must be a ConstraintLayout, to typed
 * fields for a LinearLayoutCompat container and three text views. The no-parent `inflate`
 * delegates to the three-argument one. That overload inflates unattached, optionally adds the root
 * to the parent and hands it to `bind`. `bind` finds the four children by id in a fixed order and
 * throws with the resource name of the first missing one. Otherwise it wraps them in a new
 * binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class PopupOptionChainSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat conditionLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView titleText;

  private PopupOptionChainSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat conditionLayout, @NonNull TextView cancelText,
      @NonNull TextView saveText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.conditionLayout = conditionLayout;
    this.cancelText = cancelText;
    this.saveText = saveText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionChainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root whose XML layout params are not applied until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionChainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below rather than through inflate's own flag, so the value
    // returned here is always the new root and never the parent. That is what `bind` needs.
    View root = inflater.inflate(R.layout.popup_option_chain_settings, parent, false);
    // With true, `parent` must be non-null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionChainSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Order of checks: `layout_condition`, `tv_cancel`, `tv_save`, `tv_title`; only the first
    // absent id is reported.
    missingId: {
      id = R.id.layout_condition;
      LinearLayoutCompat conditionLayout = rootView.findViewById(id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only once all four views were found. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new PopupOptionChainSettingsBinding((ConstraintLayout) rootView, conditionLayout,
          cancelText, saveText, titleText);
    }
    // The message carries the package:type/entry name of the missing id rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
