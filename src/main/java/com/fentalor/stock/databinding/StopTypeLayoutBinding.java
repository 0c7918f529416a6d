/*
 * Binds stop_type_layout, whose LinearLayout root holds a RadioGroup and two RadioButtons. bind
 * looks up the two buttons and the group by id. The container field needs no lookup because it is
 * the root itself.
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

public final class StopTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton moneyRb;

  @NonNull
  public final RadioButton percentRb;

  /**
   * The same object as rootView; bind fills both from its one argument.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioGroup stopTypeRg;

  private StopTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton moneyRb,
      @NonNull RadioButton percentRb, @NonNull LinearLayout container,
      @NonNull RadioGroup stopTypeRg) {
    this.rootView = rootView;
    this.moneyRb = moneyRb;
    this.percentRb = percentRb;
    this.container = container;
    this.stopTypeRg = stopTypeRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached below when asked, so a null parent
    // must not be combined with attachToParent true.
    View root = inflater.inflate(R.layout.stop_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopTypeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // For example, if money_rb is found but percent_rb is not, the block exits with id equal to
    // R.id.percent_rb and the throw names it.
    missingId: {
      id = R.id.money_rb;
      RadioButton moneyRb = rootView.findViewById(id);
      if (moneyRb == null) {
        break missingId;
      }

      id = R.id.percent_rb;
      RadioButton percentRb = rootView.findViewById(id);
      if (percentRb == null) {
        break missingId;
      }

      // There is no lookup or null check, and id is left unchanged, because the root is the
      // container. A root that is not a LinearLayout throws ClassCastException at this cast,
      // before stop_type_rg is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.stop_type_rg;
      RadioGroup stopTypeRg = rootView.findViewById(id);
      if (stopTypeRg == null) {
        break missingId;
      }

      return new StopTypeLayoutBinding((LinearLayout) rootView, moneyRb, percentRb, container,
          stopTypeRg);
    }
    // Reached only through a break, so id always names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
