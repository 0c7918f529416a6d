/*
 * Binds the activity_multi_kline_cryptos layout, whose ConstraintLayout root holds a divider, a
 * MultiKlineCrossView, a MultiKlineView from the cryptos package, a state layout and three text
 * views. Callers either use an inflate overload, which builds the tree and passes it to bind, or
 * call bind directly on an existing tree. bind checks all seven ids in order and throws for the
 * first one that is absent, so a returned binding never has a null field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.MultiKlineCrossView;
import com.fentalor.stock.cryptos.MultiKlineView;
import com.fentalor.stock.views.state.StateLayout;

public final class ActivityMultiKlineCryptosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MultiKlineCrossView multiCrossView;

  @NonNull
  public final MultiKlineView multiKlineView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView textView;

  private ActivityMultiKlineCryptosBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull MultiKlineCrossView multiCrossView,
      @NonNull MultiKlineView multiKlineView, @NonNull StateLayout stateLayout,
      @NonNull TextView backText, @NonNull TextView switchText, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.multiCrossView = multiCrossView;
    this.multiKlineView = multiKlineView;
    this.stateLayout = stateLayout;
    this.backText = backText;
    this.switchText = switchText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMultiKlineCryptosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiKlineCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_kline_cryptos, parent, false);
    // Attaching after inflation rather than inside it keeps root as the inflated layout for bind;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiKlineCryptosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from divider to tv_text; for example, a tree that has the first five ids but
    // lacks tv_switch fails with tv_switch named, and tv_text is never searched.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.multi_cross_view;
      MultiKlineCrossView multiCrossView = rootView.findViewById(id);
      if (multiCrossView == null) {
        break missingId;
      }

      id = R.id.multi_kline_view;
      MultiKlineView multiKlineView = rootView.findViewById(id);
      if (multiKlineView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityMultiKlineCryptosBinding((ConstraintLayout) rootView, divider,
          multiCrossView, multiKlineView, stateLayout, backText, switchText, textView);
    }
    // Builds the message from the resource name of id, the last lookup attempted before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
