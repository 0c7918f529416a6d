/*
 * Gives typed access to the pankou_static_view layout: three title and value TextView pairs
 * labelled high, low and extra plus an expand ImageView, all under a LinearLayout root. The
 * inflate overloads produce the tree and bind resolves the seven children once, failing on the
 * first missing ID, so callers can set each title and value through fields without further
 * lookups.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class PankouStaticViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleHigh;

  @NonNull
  public final TextView valueHigh;

  @NonNull
  public final TextView titleLow;

  @NonNull
  public final TextView valueLow;

  @NonNull
  public final TextView titleExtra;

  @NonNull
  public final TextView valueExtra;

  @NonNull
  public final ImageView expandIcon;

  /**
   * Reached only from bind after all seven lookups succeed.
   */
  private PankouStaticViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleHigh, @NonNull TextView valueHigh, @NonNull TextView titleLow, @NonNull TextView valueLow, @NonNull TextView titleExtra, @NonNull TextView valueExtra, @NonNull ImageView expandIcon) {
    this.rootView = rootView;
    this.titleHigh = titleHigh;
    this.valueHigh = valueHigh;
    this.titleLow = titleLow;
    this.valueLow = valueLow;
    this.titleExtra = titleExtra;
    this.valueExtra = valueExtra;
    this.expandIcon = expandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PankouStaticViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view; pass a parent to the other overload to get that parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PankouStaticViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so addView below decides attachment, and that step needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pankou_static_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PankouStaticViewBinding bind(@NonNull View rootView) {
    int id;
    // Titles and values are looked up pairwise in high, low, extra order, then the icon; if
    // everything up to value_extra exists but expand_icon does not, id still holds expand_icon and
    // the message names it.
    missingId: {
      id = R.id.title_high;
      TextView titleHigh = rootView.findViewById(id);
      if (titleHigh == null) {
        break missingId;
      }

      id = R.id.value_high;
      TextView valueHigh = rootView.findViewById(id);
      if (valueHigh == null) {
        break missingId;
      }

      id = R.id.title_low;
      TextView titleLow = rootView.findViewById(id);
      if (titleLow == null) {
        break missingId;
      }

      id = R.id.value_low;
      TextView valueLow = rootView.findViewById(id);
      if (valueLow == null) {
        break missingId;
      }

      id = R.id.title_extra;
      TextView titleExtra = rootView.findViewById(id);
      if (titleExtra == null) {
        break missingId;
      }

      id = R.id.value_extra;
      TextView valueExtra = rootView.findViewById(id);
      if (valueExtra == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new PankouStaticViewBinding((LinearLayout) rootView, titleHigh, valueHigh, titleLow, valueLow, titleExtra, valueExtra, expandIcon);
    }
    // Converts the ID to its name for the message; an ID with no resource entry throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
