/*
 * Wraps the layout_economic_hold_item layout. Its LinearLayout root carries five TextViews plus a
 * nested LinearLayout named scrollLayout. The five text IDs are the same economic_* IDs that
 * LayoutEconomicTitleBinding binds, so a row and the header expose matching field names. The
 * inflate overloads create the tree and delegate to bind, which verifies all six children before
 * constructing the holder.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutEconomicHoldItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.economic_change_ratio. Each TextView field maps to the economic_* ID with
   * the matching suffix.
   */
  @NonNull
  public final TextView changeRatioText;

  @NonNull
  public final TextView changeVolumeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView holdRatioText;

  @NonNull
  public final TextView ratioNumText;

  /**
   * Resolved from R.id.scroll_layout. Callers reach the row's nested LinearLayout through this
   * field; getRoot() returns the outer root.
   */
  @NonNull
  public final LinearLayout scrollLayout;

  private LayoutEconomicHoldItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeRatioText, @NonNull TextView changeVolumeText,
      @NonNull TextView dateText, @NonNull TextView holdRatioText, @NonNull TextView ratioNumText,
      @NonNull LinearLayout scrollLayout) {
    this.rootView = rootView;
    this.changeRatioText = changeRatioText;
    this.changeVolumeText = changeVolumeText;
    this.dateText = dateText;
    this.holdRatioText = holdRatioText;
    this.ratioNumText = ratioNumText;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEconomicHoldItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEconomicHoldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_economic_hold_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEconomicHoldItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is change_ratio, change_volume, date, hold_ratio, ratio_num, scroll_layout. For
    // example, if economic_date and scroll_layout are both absent, the exception names
    // economic_date, since the block exits at the first miss.
    missingId: {
      id = R.id.economic_change_ratio;
      TextView changeRatioText = rootView.findViewById(id);
      if (changeRatioText == null) {
        break missingId;
      }

      id = R.id.economic_change_volume;
      TextView changeVolumeText = rootView.findViewById(id);
      if (changeVolumeText == null) {
        break missingId;
      }

      id = R.id.economic_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.economic_hold_ratio;
      TextView holdRatioText = rootView.findViewById(id);
      if (holdRatioText == null) {
        break missingId;
      }

      id = R.id.economic_ratio_num;
      TextView ratioNumText = rootView.findViewById(id);
      if (ratioNumText == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      // scroll_layout is the only child bound as a LinearLayout rather than a TextView.
      LinearLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type fails here with
      // ClassCastException, after all six children were found.
      return new LayoutEconomicHoldItemBinding((LinearLayout) rootView, changeRatioText,
          changeVolumeText, dateText, holdRatioText, ratioNumText, scrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
