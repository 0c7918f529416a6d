/*
 * Binds the trade_time_picker layout, a ConstraintLayout holding cancel and confirm text views and
 * a LimitTimePickView. inflate creates the tree and delegates to bind. bind finds the three
 * children by ID and fails with the name of the first one absent.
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
import com.fentalor.stock.views.LimitTimePickView;

public final class TradeTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LimitTimePickView timePickerView;

  private TradeTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull LimitTimePickView timePickerView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.timePickerView = timePickerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. Attachment is decided by attachToParent
    // just after, and needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.time_picker_view;
      // The target type is LimitTimePickView, so a view with this ID of a different class raises
      // ClassCastException rather than taking the missing-view path.
      LimitTimePickView timePickerView = rootView.findViewById(id);
      if (timePickerView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to ConstraintLayout, which the layout's root must
      // be.
      return new TradeTimePickerBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          timePickerView);
    }
    // id holds the last ID searched, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
