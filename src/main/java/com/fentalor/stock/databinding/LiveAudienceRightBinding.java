/*
 * Binds the live_audience_right layout, exposing its two TextViews alongside the ConstraintLayout
 * root. Inflation goes through bind, which checks live_right before live_upgrade and fails with
 * the name of the first id it does not find, so a returned binding holds both views.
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

public final class LiveAudienceRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveRight;

  @NonNull
  public final TextView liveUpgrade;

  private LiveAudienceRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveRight, @NonNull TextView liveUpgrade) {
    this.rootView = rootView;
    this.liveRight = liveRight;
    this.liveUpgrade = liveUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAudienceRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAudienceRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the view is added at most
    // once, by the addView below. A null parent with attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.live_audience_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAudienceRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.live_right;
      TextView liveRight = rootView.findViewById(id);
      if (liveRight == null) {
        break missingId;
      }

      id = R.id.live_upgrade;
      TextView liveUpgrade = rootView.findViewById(id);
      if (liveUpgrade == null) {
        break missingId;
      }

      return new LiveAudienceRightBinding((ConstraintLayout) rootView, liveRight, liveUpgrade);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
