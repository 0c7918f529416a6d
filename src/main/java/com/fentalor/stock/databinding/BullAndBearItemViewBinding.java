/*
 * Binds four TextViews of the bull_and_bear_item_view layout after inflating it straight into a
 * caller-supplied parent. Unlike a detached inflate, this makes the parent itself the binding's
 * root. inflate attaches the layout's views to parent and then binds against parent, so lookups
 * search everything under it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class BullAndBearItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView smartSelectText;

  @NonNull
  public final TextView typeText;

  private BullAndBearItemViewBinding(@NonNull View rootView, @NonNull TextView stockText,
      @NonNull TextView dateText, @NonNull TextView smartSelectText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.stockText = stockText;
    this.dateText = dateText;
    this.smartSelectText = smartSelectText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BullAndBearItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException carrying the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, and its return value is dropped because bind
    // searches parent directly.
    inflater.inflate(R.layout.bull_and_bear_item_view, parent);
    return bind(parent);
  }

  /**
   * rootView is stored as is, with no cast, so any View works; all four ids must be found below
   * it, and the first missing one is named in the thrown NullPointerException.
   */
  @NonNull
  public static BullAndBearItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_stock;
      TextView stockText = rootView.findViewById(id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_smart_select;
      TextView smartSelectText = rootView.findViewById(id);
      if (smartSelectText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      return new BullAndBearItemViewBinding(rootView, stockText, dateText, smartSelectText,
          typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
