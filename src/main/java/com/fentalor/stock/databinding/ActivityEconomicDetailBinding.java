/*
 * Holds typed references to the views of the activity_economic_detail layout, whose root is a
 * ConstraintLayout. inflate creates the layout without attaching it, adds it to the parent only
 * when asked, and then calls bind. bind looks up fourteen required views by ID in a fixed order
 * and either returns a binding holding all of them or throws a NullPointerException naming the
 * first ID that was not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.economic.EconomicCrossView;
import com.fentalor.stock.module.quote.view.economic.EconomicView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;

public final class ActivityEconomicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final EconomicView economicView;

  @NonNull
  public final EconomicCrossView crossDataView;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityEconomicDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvStockName, @NonNull TextView tvStockCode, @NonNull TextView tvPrice, @NonNull TextView tvChange, @NonNull TextView tvChangeRate, @NonNull TextView tvUpdateTime, @NonNull TextView tvBrokerName, @NonNull ImageView ivPrevious, @NonNull ImageView ivNext, @NonNull EconomicView economicView, @NonNull EconomicCrossView crossDataView, @NonNull StateLayout stateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvStockName = tvStockName;
    this.tvStockCode = tvStockCode;
    this.tvPrice = tvPrice;
    this.tvChange = tvChange;
    this.tvChangeRate = tvChangeRate;
    this.tvUpdateTime = tvUpdateTime;
    this.tvBrokerName = tvBrokerName;
    this.ivPrevious = ivPrevious;
    this.ivNext = ivNext;
    this.economicView = economicView;
    this.crossDataView = crossDataView;
    this.stateView = stateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEconomicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEconomicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent serves only for layout parameters; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_economic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEconomicDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves id holding the ID that was looked for and breaks out to the throw
    // below, so only the first missing view is reported.
    missingId: {
      id = R.id.title_bar;
      // findViewById searches rootView and all of its descendants, so a view with the same ID
      // nested anywhere inside the layout also matches.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView tvChangeRate = rootView.findViewById(id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_broker_name;
      TextView tvBrokerName = rootView.findViewById(id);
      if (tvBrokerName == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.economic_view;
      EconomicView economicView = rootView.findViewById(id);
      if (economicView == null) {
        break missingId;
      }

      id = R.id.cross_data_view;
      EconomicCrossView crossDataView = rootView.findViewById(id);
      if (crossDataView == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; binding any other view type here
      // throws ClassCastException once every lookup has succeeded.
      return new ActivityEconomicDetailBinding((ConstraintLayout) rootView, titleBar, tvStockName, tvStockCode, tvPrice, tvChange, tvChangeRate, tvUpdateTime, tvBrokerName, ivPrevious, ivNext, economicView, crossDataView, stateView, recyclerView);
    }
    // The resource name, in package:type/entry form, makes the message point to the exact ID
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
