/*
 * Holds references to the condition_order_type_layout views: a LinearLayout root that is also
 * exposed as container, a RadioGroup and two RadioButtons. Every creation path goes through bind.
 * bind checks the three ids in order and throws, naming the first id that is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ConditionOrderTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field aliases rootView, because bind sets both from the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton orderTypeERb;

  @NonNull
  public final RadioGroup orderTypeRg;

  @NonNull
  public final RadioButton orderTypeWRb;

  private ConditionOrderTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RadioButton orderTypeERb,
      @NonNull RadioGroup orderTypeRg, @NonNull RadioButton orderTypeWRb) {
    this.rootView = rootView;
    this.container = container;
    this.orderTypeERb = orderTypeERb;
    this.orderTypeRg = orderTypeRg;
    this.orderTypeWRb = orderTypeWRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionOrderTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionOrderTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in the next step when requested,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.condition_order_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionOrderTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.order_type_e_rb;
      RadioButton orderTypeERb = (RadioButton) rootView.findViewById(id);
      if (orderTypeERb == null) {
        break missingId;
      }

      // Each id is searched from the root, so the binding does not depend on where in the tree the
      // group and the buttons sit.
      id = R.id.order_type_rg;
      RadioGroup orderTypeRg = (RadioGroup) rootView.findViewById(id);
      if (orderTypeRg == null) {
        break missingId;
      }

      id = R.id.order_type_w_rb;
      RadioButton orderTypeWRb = (RadioButton) rootView.findViewById(id);
      if (orderTypeWRb == null) {
        break missingId;
      }

      return new ConditionOrderTypeLayoutBinding((LinearLayout) rootView, container, orderTypeERb,
          orderTypeRg, orderTypeWRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
