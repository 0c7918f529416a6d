/*
 * Gives typed access to the eight required views of the monitor_center layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes the root to bind. bind finds each child by
 * ID in a fixed order and throws at the first one that is absent; otherwise it builds the binding
 * through the private constructor. The generic findViewById result is cast on assignment, so a
 * view of another type under one of these IDs fails with ClassCastException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.HKMarketAccountGuideView;
import com.fentalor.stock.views.AutoSizeTextView;

public final class MonitorCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HKMarketAccountGuideView containerLevelUpdate;

  /**
   * A ConstraintLayout Group draws nothing itself; it controls the visibility of the views it
   * references, so changing it shows or hides those views together.
   */
  @NonNull
  public final Group monitorContentView;

  @NonNull
  public final AutoSizeTextView tvData1;

  @NonNull
  public final AutoSizeTextView tvData2;

  @NonNull
  public final AutoSizeTextView tvStockName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private MonitorCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull HKMarketAccountGuideView containerLevelUpdate, @NonNull Group monitorContentView,
      @NonNull AutoSizeTextView tvData1, @NonNull AutoSizeTextView tvData2,
      @NonNull AutoSizeTextView tvStockName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.containerLevelUpdate = containerLevelUpdate;
    this.monitorContentView = monitorContentView;
    this.tvData1 = tvData1;
    this.tvData2 = tvData2;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns this layout's root, then adds it only when
    // attachToParent is true. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.monitor_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorCenterBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves the block with the missing view's
    // ID still in it.
    int id;
    missingId: {
      id = R.id.container_level_update;
      HKMarketAccountGuideView containerLevelUpdate = rootView.findViewById(id);
      if (containerLevelUpdate == null) {
        break missingId;
      }
      id = R.id.monitor_content_view;
      Group monitorContentView = rootView.findViewById(id);
      if (monitorContentView == null) {
        break missingId;
      }
      id = R.id.tv_data_1;
      AutoSizeTextView tvData1 = rootView.findViewById(id);
      if (tvData1 == null) {
        break missingId;
      }
      id = R.id.tv_data_2;
      AutoSizeTextView tvData2 = rootView.findViewById(id);
      if (tvData2 == null) {
        break missingId;
      }
      id = R.id.tv_stock_name;
      AutoSizeTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new MonitorCenterBinding((ConstraintLayout) rootView, containerLevelUpdate,
          monitorContentView, tvData1, tvData2, tvStockName, tvTime, tvTitle, tvType);
    }
    // For example, a tree without tv_title stops at the seventh lookup, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
