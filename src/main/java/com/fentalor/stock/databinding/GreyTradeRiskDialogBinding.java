/*
 * Binds the grey-trade risk dialog layout: a description, a read-tip check box with its label, and
 * cancel and confirm text views. inflate builds the layout under its own LinearLayout root,
 * attaches it to a parent only on request, and passes that root to bind. bind resolves the five
 * children by ID and throws, naming the first absent one.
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

public final class GreyTradeRiskDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView checkboxTv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final CheckBox readTipCb;

  private GreyTradeRiskDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView checkboxTv, @NonNull TextView confirmBtn, @NonNull TextView descTv,
      @NonNull CheckBox readTipCb) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.checkboxTv = checkboxTv;
    this.confirmBtn = confirmBtn;
    this.descTv = descTv;
    this.readTipCb = readTipCb;
  }

  /**
   * This returns LinearLayout, which bind guarantees through its cast before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached, and the caller must add getRoot() to whatever hosts
   * it.
   */
  @NonNull
  public static GreyTradeRiskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreyTradeRiskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because attaching is done by the
    // explicit addView. A true flag with a null parent therefore throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.grey_trade_risk_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreyTradeRiskDialogBinding bind(@NonNull View rootView) {
    // This holds the ID being looked up, so the error message names the first of the five views
    // that is missing.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkbox_tv;
      TextView checkboxTv = rootView.findViewById(id);
      if (checkboxTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.read_tip_cb;
      CheckBox readTipCb = rootView.findViewById(id);
      if (readTipCb == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all five
      // children were found.
      return new GreyTradeRiskDialogBinding((LinearLayout) rootView, cancelBtn, checkboxTv,
          confirmBtn, descTv, readTipCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
