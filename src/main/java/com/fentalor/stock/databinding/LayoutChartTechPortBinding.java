/*
 * Holds typed references to the views of the layout_chart_tech_port layout: a LinearLayout root
 * with a divider, a MyRadioGroup, five CheckBoxes and a HorizontalScrollView. inflate always
 * inflates unattached, adds the root to the parent when attachToParent is true, and then calls
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when all of
 * them are present. The first ID that is not found stops the lookup and is reported in a
 * NullPointerException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.MyRadioGroup;

public final class LayoutChartTechPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root and passes it twice, so this field needs no
   * ID lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View dividerTech;

  @NonNull
  public final MyRadioGroup techRadioGroup;

  @NonNull
  public final CheckBox bollCheck;

  @NonNull
  public final CheckBox emaCheck;

  @NonNull
  public final CheckBox maCheck;

  @NonNull
  public final CheckBox sarCheck;

  @NonNull
  public final CheckBox zaldavexChannelCheck;

  @NonNull
  public final HorizontalScrollView targetScroll;

  private LayoutChartTechPortBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull View dividerTech, @NonNull MyRadioGroup techRadioGroup,
      @NonNull CheckBox bollCheck, @NonNull CheckBox emaCheck, @NonNull CheckBox maCheck,
      @NonNull CheckBox sarCheck, @NonNull CheckBox zaldavexChannelCheck,
      @NonNull HorizontalScrollView targetScroll) {
    this.rootView = rootView;
    this.layout = layout;
    this.dividerTech = dividerTech;
    this.techRadioGroup = techRadioGroup;
    this.bollCheck = bollCheck;
    this.emaCheck = emaCheck;
    this.maCheck = maCheck;
    this.sarCheck = sarCheck;
    this.zaldavexChannelCheck = zaldavexChannelCheck;
    this.targetScroll = targetScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartTechPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartTechPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is this layout's root; a given parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.layout_chart_tech_port, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartTechPortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast, not looked up: the root itself becomes the layout field. A root that is not a
      // LinearLayout throws ClassCastException here, before any ID is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // From here on, id holds the lookup in progress, so a break leaves the missing ID in place
      // for the error message.
      id = R.id.divider_tech;
      View dividerTech = rootView.findViewById(id);
      if (dividerTech == null) {
        break missingId;
      }

      id = R.id.rg2;
      MyRadioGroup techRadioGroup = rootView.findViewById(id);
      if (techRadioGroup == null) {
        break missingId;
      }

      id = R.id.t_boll;
      CheckBox bollCheck = rootView.findViewById(id);
      if (bollCheck == null) {
        break missingId;
      }

      id = R.id.t_ema;
      CheckBox emaCheck = rootView.findViewById(id);
      if (emaCheck == null) {
        break missingId;
      }

      id = R.id.t_ma;
      CheckBox maCheck = rootView.findViewById(id);
      if (maCheck == null) {
        break missingId;
      }

      id = R.id.t_sar;
      CheckBox sarCheck = rootView.findViewById(id);
      if (sarCheck == null) {
        break missingId;
      }

      id = R.id.t_zaldavex_channel;
      CheckBox zaldavexChannelCheck = rootView.findViewById(id);
      if (zaldavexChannelCheck == null) {
        break missingId;
      }

      id = R.id.target_scroll;
      HorizontalScrollView targetScroll = rootView.findViewById(id);
      if (targetScroll == null) {
        break missingId;
      }

      return new LayoutChartTechPortBinding((LinearLayout) rootView, layout, dividerTech,
          techRadioGroup, bollCheck, emaCheck, maCheck, sarCheck, zaldavexChannelCheck, targetScroll);
    }
    // Reached only after a break; the missing ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
