/*
 * Gives typed access to the views of the fragment_rank_roc layout. Both inflate methods end in
 * bind, and a caller can also call bind on a root it already has. bind looks up seven child views
 * by ID. Only when all seven are found does it build an instance whose root is a ConstraintLayout;
 * otherwise it throws rather than return a partly filled binding.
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
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentRankRocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LandTitleContainer container;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleStockAmount;

  @NonNull
  public final TextView titleStockRate;

  private FragmentRankRocBinding(@NonNull ConstraintLayout rootView,
      @NonNull LandTitleContainer container, @NonNull ImageView ivSwitch,
      @NonNull RecyclerView recyclerView, @NonNull StateLayout stateView,
      @NonNull TextView titleName, @NonNull TextView titleStockAmount,
      @NonNull TextView titleStockRate) {
    this.rootView = rootView;
    this.container = container;
    this.ivSwitch = ivSwitch;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.titleName = titleName;
    this.titleStockAmount = titleStockAmount;
    this.titleStockRate = titleStockRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankRocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater has no parent to build layout params
    // from and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankRocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the addView below does the attaching; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_rank_roc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankRocBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves this block with id
    // naming the first missing view. For example, if iv_switch is absent, the four later lookups
    // are skipped and the message names iv_switch.
    missingId: {
      id = R.id.container;
      LandTitleContainer container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_stock_amount;
      TextView titleStockAmount = rootView.findViewById(id);
      if (titleStockAmount == null) {
        break missingId;
      }

      id = R.id.title_stock_rate;
      TextView titleStockRate = rootView.findViewById(id);
      if (titleStockRate == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentRankRocBinding((ConstraintLayout) rootView, container, ivSwitch,
          recyclerView, stateView, titleName, titleStockAmount, titleStockRate);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
