/*
 * Binds stop_loss_seek_bar_layout, a ConstraintLayout root holding five TextViews and a framework
 * SeekBar. Both inflate methods create the tree and pass its root to bind. bind finds the six
 * views in a fixed order and builds the object only when all of them exist; otherwise it throws
 * with the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class StopLossSeekBarLayoutBinding implements ViewBinding {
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
   * The framework SeekBar, whereas StopLossSeekBarLayoutPopBinding expects a YXSeekBar under the
   * same id.
   */
  @NonNull
  public final SeekBar stopLossSeekBar;

  /**
   * Called only from bind, once every view has been found.
   */
  private StopLossSeekBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maxPercentTv, @NonNull TextView minPercentTv, @NonNull TextView percentTv,
      @NonNull TextView stopLossPercentTv, @NonNull TextView stopLossProgressTv,
      @NonNull SeekBar stopLossSeekBar) {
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
   * Delegates with a null parent and no attaching, so the root's layout_ attributes are not turned
   * into layout params.
   */
  @NonNull
  public static StopLossSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopLossSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so that bind receives the layout root; a null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.stop_loss_seek_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLossSeekBarLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // Each failed lookup leaves id naming that view and jumps past the return to the throw. For
    // example, if only percent_tv is absent, max_percent_tv and min_percent_tv are found first and
    // the message then names percent_tv.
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
      SeekBar stopLossSeekBar = rootView.findViewById(id);
      if (stopLossSeekBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // here even when all six views exist.
      return new StopLossSeekBarLayoutBinding((ConstraintLayout) rootView, maxPercentTv,
          minPercentTv, percentTv, stopLossPercentTv, stopLossProgressTv, stopLossSeekBar);
    }
    // getResourceName runs only when a view is missing and turns the id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
