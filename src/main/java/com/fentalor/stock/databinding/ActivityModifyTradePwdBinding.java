/*
 * Creates and holds typed references to the views of the activity_modify_trade_pwd layout, whose
 * root must be a LinearLayout. inflate inflates the layout unattached, optionally adds it to the
 * parent, and passes it to bind. bind resolves each child id in order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first absent id.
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

public final class ActivityModifyTradePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetPasswordTv;

  @NonNull
  public final GridPasswordView gridPasswordView;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only caller, and every argument has been null-checked by then.
   */
  private ActivityModifyTradePwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgetPasswordTv, @NonNull GridPasswordView gridPasswordView,
      @NonNull TextView stepTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.forgetPasswordTv = forgetPasswordTv;
    this.gridPasswordView = gridPasswordView;
    this.stepTv = stepTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyTradePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither added anywhere nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyTradePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_trade_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyTradePwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id
    // and ends in the exception below.
    int id;
    missingId: {
      // The lookup order sets which id is reported: if every child were absent, the message would
      // name forget_password_tv.
      id = R.id.forget_password_tv;
      TextView forgetPasswordTv = rootView.findViewById(id);
      if (forgetPasswordTv == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the layout root is not a LinearLayout, even though every
      // child was found.
      return new ActivityModifyTradePwdBinding((LinearLayout) rootView, forgetPasswordTv,
          gridPasswordView, stepTv, titleBar);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the
    // package:id/entry form shown in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
