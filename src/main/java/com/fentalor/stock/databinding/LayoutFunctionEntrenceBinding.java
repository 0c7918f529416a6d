/*
 * Exposes the layout_function_entrence resource as its LinearLayout root plus two LinearLayout
 * children found by id. inflate creates the views, attaches them only on request, and passes the
 * root to bind. bind either returns a fully populated holder or throws for the first missing
 * child.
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

public final class LayoutFunctionEntrenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWarrant;

  @NonNull
  public final LinearLayout llBrokerScore;

  private LayoutFunctionEntrenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWarrant, @NonNull LinearLayout llBrokerScore) {
    this.rootView = rootView;
    this.llWarrant = llWarrant;
    this.llBrokerScore = llBrokerScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionEntrenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment. The caller adds the root itself and
    // supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionEntrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_function_entrence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionEntrenceBinding bind(@NonNull View rootView) {
    int id;
    // ll_warrant is resolved first. If it is absent, the block exits at once and ll_broker_score
    // is never looked up.
    missingId: {
      id = R.id.ll_warrant;
      LinearLayout llWarrant = rootView.findViewById(id);
      if (llWarrant == null) {
        break missingId;
      }

      id = R.id.ll_broker_score;
      LinearLayout llBrokerScore = rootView.findViewById(id);
      if (llBrokerScore == null) {
        break missingId;
      }

      return new LayoutFunctionEntrenceBinding((LinearLayout) rootView, llWarrant, llBrokerScore);
    }
    // Reached only through a break. id then holds the failed lookup's id, and its resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
