/*
 * Holds typed references to the views of the layout_opt_stock_menu layout, whose root must be a
 * LinearLayout holding five ImageViews and two TextViews. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * view straight to bind. bind looks up each child by ID in a fixed order and either builds the
 * binding with all seven views or throws, naming the first ID it could not find. The binding keeps
 * no other state, and its fields are final and set once in the private constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutOptStockMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chartIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView recoverIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final ImageView toLandIcon;

  private LayoutOptStockMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chartIcon, @NonNull ImageView editIcon,
      @NonNull ImageView recoverIcon, @NonNull ImageView refreshIcon,
      @NonNull TextView sortType, @NonNull TextView lastPrice,
      @NonNull ImageView toLandIcon) {
    this.rootView = rootView;
    this.chartIcon = chartIcon;
    this.editIcon = editIcon;
    this.recoverIcon = recoverIcon;
    this.refreshIcon = refreshIcon;
    this.tvSortType = sortType;
    this.tvLastPrice = lastPrice;
    this.toLandIcon = toLandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptStockMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and the
    // view is left detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptStockMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be generated. Inflating with attach set
    // to false returns the layout's own root rather than parent, which is the view bind has to
    // cast.
    View root = inflater.inflate(R.layout.layout_opt_stock_menu, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so parent must be non-null whenever attachToParent is
      // true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptStockMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The lookup order decides which ID is reported when several are missing: if both iv_edit and
    // tv_sort_type are absent, only iv_edit is named.
    missingId: {
      id = R.id.iv_chart;
      ImageView chartIcon = rootView.findViewById(id);
      if (chartIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_recover;
      ImageView recoverIcon = rootView.findViewById(id);
      if (recoverIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_land;
      ImageView toLandIcon = rootView.findViewById(id);
      if (toLandIcon == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView lastPrice = rootView.findViewById(id);
      if (lastPrice == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      TextView sortType = rootView.findViewById(id);
      if (sortType == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven children are found. It throws
      // ClassCastException if the layout's root is another view type.
      return new LayoutOptStockMenuBinding((LinearLayout) rootView, chartIcon, editIcon,
          recoverIcon, refreshIcon, sortType, lastPrice, toLandIcon);
    }
    // This is reached only through a break. getResourceName turns the numeric ID held in id into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
