/*
 * Binds the today_final_title layout, whose only view is its TextView root; titleTv and the value
 * of getRoot are that same TextView. inflate builds the view and bind wraps it without any ID
 * lookups.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class TodayFinalTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTv;

  private TodayFinalTitleBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayFinalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayFinalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.today_final_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayFinalTitleBinding bind(@NonNull View rootView) {
    // Rejects a null root up front; without this check the casts below would let null through and
    // the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleTv = (TextView) rootView;

    return new TodayFinalTitleBinding((TextView) rootView, titleTv);
  }
}
