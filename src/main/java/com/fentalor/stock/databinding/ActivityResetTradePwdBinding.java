/*
 * Looks up the three required child views of the reset-trade-password layout once and keeps them
 * as typed fields. Both inflate overloads end in bind, and bind can also be called directly on a
 * root view the caller already holds. The constructor is private and only bind calls it, after all
 * three views have been found, so each public field is set once and is never null.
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
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityResetTradePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final GridPasswordView gridPasswordView;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityResetTradePwdBinding(@NonNull LinearLayout rootView,
      @NonNull GridPasswordView gridPasswordView, @NonNull TextView stepTv,
      @NonNull TitleBar titleBar) {
    this.rootLayout = rootView;
    this.gridPasswordView = gridPasswordView;
    this.stepTv = stepTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityResetTradePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetTradePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it returns the parent instead
    // of the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_reset_trade_pwd, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetTradePwdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.grid_password_view;
      GridPasswordView gridPasswordView = rootView.findViewById(id);
      if (gridPasswordView == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = rootView.findViewById(id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityResetTradePwdBinding((LinearLayout) rootView, gridPasswordView, stepTv,
          titleBar);
    }
    // id still holds the last ID tried. For example, if the grid view is found but step_tv is
    // absent, the message names step_tv and title_bar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
