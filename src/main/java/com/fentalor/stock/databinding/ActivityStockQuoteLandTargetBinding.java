/*
 * Holds typed references to the radio groups and radio buttons of the
 * activity_stock_quote_land_target layout. The inflate overloads inflate that layout and hand its
 * root to bind. bind looks up fourteen required IDs in a fixed order and either returns a binding
 * holding all of them or throws, naming the first one not found. The root must be a LinearLayout,
 * because bind casts it to that type.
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

public final class ActivityStockQuoteLandTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rg2Group;

  @NonNull
  public final RadioGroup rg3Group;

  @NonNull
  public final RadioGroup adjustGroup;

  @NonNull
  public final RadioButton adjustBackwardButton;

  @NonNull
  public final RadioButton adjustForwardButton;

  @NonNull
  public final RadioButton adjustNoneButton;

  @NonNull
  public final RadioButton bollButton;

  @NonNull
  public final RadioButton emaButton;

  @NonNull
  public final RadioButton kdjButton;

  @NonNull
  public final RadioButton maButton;

  @NonNull
  public final RadioButton macdButton;

  @NonNull
  public final RadioButton rsiButton;

  @NonNull
  public final RadioButton sarButton;

  /**
   * Bound to ID volume_tv. Because the lookup assigns it to a RadioButton, the view with that ID
   * must be a RadioButton or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton volumeButton;

  private ActivityStockQuoteLandTargetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rg2Group, @NonNull RadioGroup rg3Group,
      @NonNull RadioGroup adjustGroup, @NonNull RadioButton adjustBackwardButton,
      @NonNull RadioButton adjustForwardButton, @NonNull RadioButton adjustNoneButton,
      @NonNull RadioButton bollButton, @NonNull RadioButton emaButton,
      @NonNull RadioButton kdjButton, @NonNull RadioButton maButton,
      @NonNull RadioButton macdButton, @NonNull RadioButton rsiButton,
      @NonNull RadioButton sarButton, @NonNull RadioButton volumeButton) {
    this.rootView = rootView;
    this.rg2Group = rg2Group;
    this.rg3Group = rg3Group;
    this.adjustGroup = adjustGroup;
    this.adjustBackwardButton = adjustBackwardButton;
    this.adjustForwardButton = adjustForwardButton;
    this.adjustNoneButton = adjustNoneButton;
    this.bollButton = bollButton;
    this.emaButton = emaButton;
    this.kdjButton = kdjButton;
    this.maButton = maButton;
    this.macdButton = macdButton;
    this.rsiButton = rsiButton;
    this.sarButton = sarButton;
    this.volumeButton = volumeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockQuoteLandTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockQuoteLandTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Attaching happens in the next
    // step, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stock_quote_land_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required and none is looked up as optional, so a layout lacking any of the
   * fourteen IDs fails here rather than at first use.
   */
  @NonNull
  public static ActivityStockQuoteLandTargetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The groups are looked up before the buttons, and the first missing ID ends the search. A
      // layout missing both rg3 and t_ema therefore reports only rg3.
      id = R.id.rg2;
      RadioGroup rg2Group = rootView.findViewById(id);
      if (rg2Group == null) {
        break missingId;
      }

      id = R.id.rg3;
      RadioGroup rg3Group = rootView.findViewById(id);
      if (rg3Group == null) {
        break missingId;
      }

      id = R.id.rg_adjust;
      RadioGroup adjustGroup = rootView.findViewById(id);
      if (adjustGroup == null) {
        break missingId;
      }

      id = R.id.t_adjust_backward;
      RadioButton adjustBackwardButton = rootView.findViewById(id);
      if (adjustBackwardButton == null) {
        break missingId;
      }

      id = R.id.t_adjust_forward;
      RadioButton adjustForwardButton = rootView.findViewById(id);
      if (adjustForwardButton == null) {
        break missingId;
      }

      id = R.id.t_adjust_none;
      RadioButton adjustNoneButton = rootView.findViewById(id);
      if (adjustNoneButton == null) {
        break missingId;
      }

      id = R.id.t_boll;
      RadioButton bollButton = rootView.findViewById(id);
      if (bollButton == null) {
        break missingId;
      }

      id = R.id.t_ema;
      RadioButton emaButton = rootView.findViewById(id);
      if (emaButton == null) {
        break missingId;
      }

      id = R.id.t_kdj;
      RadioButton kdjButton = rootView.findViewById(id);
      if (kdjButton == null) {
        break missingId;
      }

      id = R.id.t_ma;
      RadioButton maButton = rootView.findViewById(id);
      if (maButton == null) {
        break missingId;
      }

      id = R.id.t_macd;
      RadioButton macdButton = rootView.findViewById(id);
      if (macdButton == null) {
        break missingId;
      }

      id = R.id.t_rsi;
      RadioButton rsiButton = rootView.findViewById(id);
      if (rsiButton == null) {
        break missingId;
      }

      id = R.id.t_sar;
      RadioButton sarButton = rootView.findViewById(id);
      if (sarButton == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      RadioButton volumeButton = rootView.findViewById(id);
      if (volumeButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, and the cast needs the root to
      // be a LinearLayout.
      return new ActivityStockQuoteLandTargetBinding((LinearLayout) rootView, rg2Group, rg3Group,
          adjustGroup, adjustBackwardButton, adjustForwardButton, adjustNoneButton, bollButton,
          emaButton, kdjButton, maButton, macdButton, rsiButton, sarButton, volumeButton);
    }
    // id still names the lookup that failed. For example, if only t_macd is absent, the message
    // ends with its package:id/t_macd resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
