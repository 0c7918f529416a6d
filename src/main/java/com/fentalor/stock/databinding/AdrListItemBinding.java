/*
 * Wraps the views of the adr_list_item layout so callers reach them through typed fields instead
 * of repeated lookups. Either inflate method builds the view tree from the layout and hands its
 * root to bind, which finds ten child views by ID and builds the binding only when every lookup
 * succeeds. A missing view ends binding with a NullPointerException naming the absent ID, so any
 * instance that exists has all fields filled.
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

public final class AdrListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdrName;

  @NonNull
  public final TextView tvAdrCode;

  @NonNull
  public final TextView tvAdrChangePct;

  @NonNull
  public final TextView tvConvPrice;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvChangePct;

  @NonNull
  public final TextView tvRelaChange;

  @NonNull
  public final TextView tvRelaChangePct;

  @NonNull
  public final LinearLayout extraInfoView;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after each
   * lookup has returned a view.
   */
  private AdrListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdrName, @NonNull TextView tvAdrCode, @NonNull TextView tvAdrChangePct, @NonNull TextView tvConvPrice, @NonNull TextView tvCode, @NonNull TextView tvPrice, @NonNull TextView tvChangePct, @NonNull TextView tvRelaChange, @NonNull TextView tvRelaChangePct, @NonNull LinearLayout extraInfoView) {
    this.rootView = rootView;
    this.tvAdrName = tvAdrName;
    this.tvAdrCode = tvAdrCode;
    this.tvAdrChangePct = tvAdrChangePct;
    this.tvConvPrice = tvConvPrice;
    this.tvCode = tvCode;
    this.tvPrice = tvPrice;
    this.tvChangePct = tvChangePct;
    this.tvRelaChange = tvRelaChange;
    this.tvRelaChangePct = tvRelaChangePct;
    this.extraInfoView = extraInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdrListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdrListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters suited to it;
    // attaching is held back by passing false.
    View root = inflater.inflate(R.layout.adr_list_item, parent, false);
    // Attaching by hand keeps bind working on the inflated root rather than on the parent; a true
    // flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdrListItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first miss leaves the block, so only the earliest
      // missing ID is reported when several are absent.
      id = R.id.tv_adr_name;
      TextView tvAdrName = rootView.findViewById(id);
      if (tvAdrName == null) {
        break missingId;
      }

      id = R.id.tv_adr_code;
      TextView tvAdrCode = rootView.findViewById(id);
      if (tvAdrCode == null) {
        break missingId;
      }

      id = R.id.tv_adr_change_pct;
      TextView tvAdrChangePct = rootView.findViewById(id);
      if (tvAdrChangePct == null) {
        break missingId;
      }

      id = R.id.tv_conv_price;
      TextView tvConvPrice = rootView.findViewById(id);
      if (tvConvPrice == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_change_pct;
      TextView tvChangePct = rootView.findViewById(id);
      if (tvChangePct == null) {
        break missingId;
      }

      id = R.id.tv_rela_change;
      TextView tvRelaChange = rootView.findViewById(id);
      if (tvRelaChange == null) {
        break missingId;
      }

      id = R.id.tv_rela_change_pct;
      TextView tvRelaChangePct = rootView.findViewById(id);
      if (tvRelaChangePct == null) {
        break missingId;
      }

      id = R.id.extra_info_view;
      LinearLayout extraInfoView = rootView.findViewById(id);
      if (extraInfoView == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new AdrListItemBinding((LinearLayout) rootView, tvAdrName, tvAdrCode, tvAdrChangePct, tvConvPrice, tvCode, tvPrice, tvChangePct, tvRelaChange, tvRelaChangePct, extraInfoView);
    }
    // Turns the numeric ID into its resource name for the message, so a failed tv_price lookup
    // reports a name ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
