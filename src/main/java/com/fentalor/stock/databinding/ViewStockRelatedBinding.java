/*
 * Binds the view_stock_related layout's five text views to typed fields. inflate attaches the
 * layout to a parent and binds that parent, so getRoot returns the parent, while bind checks the
 * five IDs in order and throws, naming the first missing one.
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

public final class ViewStockRelatedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView roc;

  @NonNull
  public final TextView usTime;

  /**
   * All five view arguments share the type TextView, so a swapped order would still compile; it
   * must match the call in bind.
   */
  private ViewStockRelatedBinding(@NonNull View rootView, @NonNull TextView change,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView roc,
      @NonNull TextView usTime) {
    this.rootView = rootView;
    this.change = change;
    this.name = name;
    this.price = price;
    this.roc = roc;
    this.usTime = usTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_related, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockRelatedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stock_related_change;
      // Searches rootView and everything below it; a found view that is not a TextView throws
      // ClassCastException.
      TextView change = (TextView) rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.stock_related_name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.stock_related_price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.stock_related_roc;
      TextView roc = (TextView) rootView.findViewById(id);
      if (roc == null) {
        break missingId;
      }

      id = R.id.us_time_tv;
      TextView usTime = (TextView) rootView.findViewById(id);
      if (usTime == null) {
        break missingId;
      }

      return new ViewStockRelatedBinding(rootView, change, name, price, roc, usTime);
    }
    // E.g. with only us_time_tv missing, the four earlier lookups pass and the message names
    // us_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
