/*
 * Binds the login_device_detail_item layout, holding a nested LinearLayout, a plain View and two
 * TextViews beneath a LinearLayout root. inflate produces the tree, and bind resolves
 * other_record, other_record_divider, other_record_place and other_record_time in that order. A
 * binding is produced only when all four are found.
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

public final class LoginDeviceDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout otherRecord;

  /**
   * Typed as a plain View, so any view class under the other_record_divider id satisfies bind.
   */
  @NonNull
  public final View otherRecordDivider;

  @NonNull
  public final TextView otherRecordPlace;

  @NonNull
  public final TextView otherRecordTime;

  private LoginDeviceDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout otherRecord, @NonNull View otherRecordDivider,
      @NonNull TextView otherRecordPlace, @NonNull TextView otherRecordTime) {
    this.rootView = rootView;
    this.otherRecord = otherRecord;
    this.otherRecordDivider = otherRecordDivider;
    this.otherRecordPlace = otherRecordPlace;
    this.otherRecordTime = otherRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDeviceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDeviceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so it happens only when asked for. attachToParent true
    // with a null parent throws at that addView.
    View root = inflater.inflate(R.layout.login_device_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDeviceDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first null lookup ends the block with id set to that view's id. A layout without
    // other_record_place fails with that name even if other_record_time is also missing.
    missingId: {
      id = R.id.other_record;
      LinearLayout otherRecord = rootView.findViewById(id);
      if (otherRecord == null) {
        break missingId;
      }

      id = R.id.other_record_divider;
      View otherRecordDivider = rootView.findViewById(id);
      if (otherRecordDivider == null) {
        break missingId;
      }

      id = R.id.other_record_place;
      TextView otherRecordPlace = rootView.findViewById(id);
      if (otherRecordPlace == null) {
        break missingId;
      }

      id = R.id.other_record_time;
      TextView otherRecordTime = rootView.findViewById(id);
      if (otherRecordTime == null) {
        break missingId;
      }

      return new LoginDeviceDetailItemBinding((LinearLayout) rootView, otherRecord,
          otherRecordDivider, otherRecordPlace, otherRecordTime);
    }
    // getResourceName maps the id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
