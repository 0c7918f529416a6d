/*
 * Wraps the layout_economic_title layout, whose root is an HVScrollLayout. The root holds five
 * header TextViews under the same economic_* IDs used by LayoutEconomicHoldItemBinding, an
 * HVScrolllView and a LandTitleContainer. Both inflate overloads produce the view tree and pass
 * its root to bind. bind finds all seven children in a fixed order and constructs the binding only
 * when none is missing, so every public field is non-null on a returned object.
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
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;

public final class LayoutEconomicTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout rootView;

  /**
   * Resolved from R.id.economic_change_ratio. The five TextView fields each map to the economic_*
   * ID with the matching suffix.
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
   * Resolved from R.id.hvs_title_scrollview and typed as HVScrolllView, a different type from the
   * HVScrollLayout root.
   */
  @NonNull
  public final HVScrolllView scrollView;

  /**
   * Resolved from R.id.title_container.
   */
  @NonNull
  public final LandTitleContainer titleContainer;

  private LayoutEconomicTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull TextView changeRatioText, @NonNull TextView changeVolumeText,
      @NonNull TextView dateText, @NonNull TextView holdRatioText, @NonNull TextView ratioNumText,
      @NonNull HVScrolllView scrollView, @NonNull LandTitleContainer titleContainer) {
    this.rootView = rootView;
    this.changeRatioText = changeRatioText;
    this.changeVolumeText = changeVolumeText;
    this.dateText = dateText;
    this.holdRatioText = holdRatioText;
    this.ratioNumText = ratioNumText;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEconomicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEconomicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by hand, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_economic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEconomicTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is change_ratio, change_volume, date, hold_ratio, ratio_num,
    // hvs_title_scrollview, title_container. For example, if only title_container is absent, the
    // six earlier lookups succeed, id ends as R.id.title_container, and that name goes into the
    // exception.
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

      id = R.id.hvs_title_scrollview;
      // Lookups start from the root, so these views may sit at any depth beneath it, including
      // inside one another.
      HVScrolllView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast to HVScrollLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new LayoutEconomicTitleBinding((HVScrollLayout) rootView, changeRatioText,
          changeVolumeText, dateText, holdRatioText, ratioNumText, scrollView, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
