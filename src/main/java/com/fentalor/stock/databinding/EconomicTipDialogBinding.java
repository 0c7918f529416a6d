/*
 * Wraps the economic_tip_dialog layout, a LinearLayout with one required TextView, i_know_tv.
 * inflate creates the tree and bind confirms that view exists before exposing it.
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

public final class EconomicTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iKnowTv;

  private EconomicTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView iKnowTv) {
    this.rootView = rootView;
    this.iKnowTv = iKnowTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds getRoot() where the tip is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.economic_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block exits early only when i_know_tv is absent, so the error
    // always names that id.
    missingId: {
      id = R.id.i_know_tv;
      TextView iKnowTv = (TextView) rootView.findViewById(id);
      if (iKnowTv == null) {
        break missingId;
      }

      return new EconomicTipDialogBinding((LinearLayout) rootView, iKnowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
