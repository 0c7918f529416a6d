/*
 * Binds stop_loss_seek_bar_layout_pop, which uses the same six ids as the stop-loss seek bar
 * layout but requires stop_loss_seek_bar to be a YXSeekBar. Inflation always goes through bind,
 * which checks the views one by one. It returns a filled instance or throws with the name of the
 * first id it could not find.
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
import com.fentalor.stock.module.trade.hold.view.YXSeekBar;

public final class StopLossSeekBarLayoutPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView maxPercentTv;

  @NonNull
  public final TextView minPercentTv;

  @NonNull
  public final TextView percentTv;

  @NonNull
  public final TextView stopLossPercentTv;

  @NonNull
  public final TextView stopLossProgressTv;

  /**
   * Typed as YXSeekBar, so code using this binding gets that class's own methods without a cast.
   */
  @NonNull
  public final YXSeekBar stopLossSeekBar;

  /**
   * Private, so bind's presence checks are the only way in.
   */
  private StopLossSeekBarLayoutPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maxPercentTv, @NonNull TextView minPercentTv, @NonNull TextView percentTv,
      @NonNull TextView stopLossPercentTv, @NonNull TextView stopLossProgressTv,
      @NonNull YXSeekBar stopLossSeekBar) {
    this.rootView = rootView;
    this.maxPercentTv = maxPercentTv;
    this.minPercentTv = minPercentTv;
    this.percentTv = percentTv;
    this.stopLossPercentTv = stopLossPercentTv;
    this.stopLossProgressTv = stopLossProgressTv;
    this.stopLossSeekBar = stopLossSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static StopLossSeekBarLayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopLossSeekBarLayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below, which keeps the returned root the layout's own
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stop_loss_seek_bar_layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLossSeekBarLayoutPopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // A failed lookup exits this block with id still set. For example, if max_percent_tv and
    // min_percent_tv exist but percent_tv does not, id is R.id.percent_tv when the throw runs.
    missingId: {
      id = R.id.max_percent_tv;
      TextView maxPercentTv = rootView.findViewById(id);
      if (maxPercentTv == null) {
        break missingId;
      }

      id = R.id.min_percent_tv;
      TextView minPercentTv = rootView.findViewById(id);
      if (minPercentTv == null) {
        break missingId;
      }

      id = R.id.percent_tv;
      TextView percentTv = rootView.findViewById(id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.stop_loss_percent_tv;
      TextView stopLossPercentTv = rootView.findViewById(id);
      if (stopLossPercentTv == null) {
        break missingId;
      }

      id = R.id.stop_loss_progress_tv;
      TextView stopLossProgressTv = rootView.findViewById(id);
      if (stopLossProgressTv == null) {
        break missingId;
      }

      id = R.id.stop_loss_seek_bar;
      // If the view under this id is not a YXSeekBar, the implicit cast throws ClassCastException
      // here instead of taking the missing-view path.
      YXSeekBar stopLossSeekBar = rootView.findViewById(id);
      if (stopLossSeekBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, even when every lookup succeeded.
      return new StopLossSeekBarLayoutPopBinding((ConstraintLayout) rootView, maxPercentTv,
          minPercentTv, percentTv, stopLossPercentTv, stopLossProgressTv, stopLossSeekBar);
    }
    // The resource name is looked up only when building the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
