/*
 * Creates and holds typed references to the views of the activity_monitor_my_push_layout layout,
 * whose root must be a LinearLayout. inflate inflates the layout without attaching it, adds it to
 * the parent only when asked, then passes it to bind. bind looks up each child id in turn and
 * builds the binding only if all are found; otherwise it throws a NullPointerException naming the
 * first absent id. The field references are final and non-null once the binding exists.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.view.IndicatorSwitchView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityMonitorMyPushLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorSwitchView holdOptSwitchView;

  @NonNull
  public final IndicatorSwitchView holdSwitchView;

  @NonNull
  public final LinearLayout switchContainerLayout;

  @NonNull
  public final IndicatorSwitchView optSwitchView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private ActivityMonitorMyPushLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorSwitchView holdOptSwitchView,
      @NonNull IndicatorSwitchView holdSwitchView,
      @NonNull LinearLayout switchContainerLayout,
      @NonNull IndicatorSwitchView optSwitchView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.holdOptSwitchView = holdOptSwitchView;
    this.holdSwitchView = holdSwitchView;
    this.switchContainerLayout = switchContainerLayout;
    this.optSwitchView = optSwitchView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorMyPushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and it
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorMyPushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_monitor_my_push_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorMyPushLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id
    // and ends in the exception below.
    int id;
    missingId: {
      id = R.id.hold_opt_switch_view;
      // hold_opt_switch_view, hold_switch_view and opt_switch_view all bind as
      // IndicatorSwitchView, so the type check cannot catch their ids being swapped in the layout.
      IndicatorSwitchView holdOptSwitchView = rootView.findViewById(id);
      if (holdOptSwitchView == null) {
        break missingId;
      }

      id = R.id.hold_switch_view;
      IndicatorSwitchView holdSwitchView = rootView.findViewById(id);
      if (holdSwitchView == null) {
        break missingId;
      }

      // The id here is mSwitchContainerLayout, not a name matching the field. Renaming the field
      // leaves this lookup unchanged, but renaming the id in the layout requires changing this
      // line.
      id = R.id.mSwitchContainerLayout;
      LinearLayout switchContainerLayout = rootView.findViewById(id);
      if (switchContainerLayout == null) {
        break missingId;
      }

      id = R.id.opt_switch_view;
      IndicatorSwitchView optSwitchView = rootView.findViewById(id);
      if (optSwitchView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a LinearLayout, even
      // after all children were found.
      return new ActivityMonitorMyPushLayoutBinding((LinearLayout) rootView, holdOptSwitchView,
          holdSwitchView, switchContainerLayout, optSwitchView, titleBar);
    }
    // Reached only by a break, so id is the first absent view. For example, a layout lacking
    // title_bar gives a message ending in ":id/title_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
