/*
 * Gives typed access to the eight views of the ah_list_item layout: seven TextViews and the
 * extraInfoView container. Inflating builds the tree and passes its root to bind, which finds each
 * view by ID in a set order. Only when none is missing does bind create the binding; otherwise it
 * throws a NullPointerException naming the first absent ID.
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

public final class AhListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvChangePct;

  @NonNull
  public final TextView tvHPrice;

  @NonNull
  public final TextView tvHChangePct;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final LinearLayout extraInfoView;

  /**
   * Reached only from bind, after all eight lookups have produced views.
   */
  private AhListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvCode, @NonNull TextView tvPrice, @NonNull TextView tvChangePct, @NonNull TextView tvHPrice, @NonNull TextView tvHChangePct, @NonNull TextView tvPremium, @NonNull LinearLayout extraInfoView) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvCode = tvCode;
    this.tvPrice = tvPrice;
    this.tvChangePct = tvChangePct;
    this.tvHPrice = tvHPrice;
    this.tvHChangePct = tvHChangePct;
    this.tvPremium = tvPremium;
    this.extraInfoView = extraInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.ah_list_item, parent, false);
    // Adding the root afterwards means bind still receives the inflated root, not the parent.
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhListItemBinding bind(@NonNull View rootView) {
    // Each step stores the ID before searching, so after a break this names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      id = R.id.tv_h_price;
      TextView tvHPrice = rootView.findViewById(id);
      if (tvHPrice == null) {
        break missingId;
      }

      id = R.id.tv_h_change_pct;
      TextView tvHChangePct = rootView.findViewById(id);
      if (tvHChangePct == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = rootView.findViewById(id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.extra_info_view;
      LinearLayout extraInfoView = rootView.findViewById(id);
      if (extraInfoView == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout, as the rootView field requires.
      return new AhListItemBinding((LinearLayout) rootView, tvName, tvCode, tvPrice, tvChangePct, tvHPrice, tvHChangePct, tvPremium, extraInfoView);
    }
    // The resource name, not the bare integer, goes into the exception text to make the missing
    // view easy to locate in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
