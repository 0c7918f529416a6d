/*
 * Wraps a view tree holding twenty-three required child views (one Group and twenty-two TextViews)
 * and exposes each one as a final field, so callers avoid repeated lookups. inflate adds the
 * layout's views straight into a parent the caller supplies and then hands that parent to bind, so
 * the binding's root is the parent itself. bind resolves every id in a fixed order inside a
 * labelled block and builds the binding only if all of them are found. The first id that is not
 * found becomes an exception message naming that resource.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class LayoutMultiCrossViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group otherGroup;

  @NonNull
  public final TextView change1;

  @NonNull
  public final TextView change2;

  @NonNull
  public final TextView change3;

  @NonNull
  public final TextView changeLabel1;

  @NonNull
  public final TextView changeLabel2;

  @NonNull
  public final TextView changeLabel3;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView priceLabel1;

  @NonNull
  public final TextView priceLabel2;

  @NonNull
  public final TextView priceLabel3;

  @NonNull
  public final TextView roc1;

  @NonNull
  public final TextView roc2;

  @NonNull
  public final TextView roc3;

  @NonNull
  public final TextView rocLabel1;

  @NonNull
  public final TextView rocLabel2;

  @NonNull
  public final TextView rocLabel3;

  @NonNull
  public final TextView stockName1;

  @NonNull
  public final TextView stockName2;

  @NonNull
  public final TextView stockName3;

  /**
   * Private, so instances only come from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private LayoutMultiCrossViewBinding(@NonNull View rootView, @NonNull Group otherGroup,
      @NonNull TextView change1, @NonNull TextView change2, @NonNull TextView change3,
      @NonNull TextView changeLabel1, @NonNull TextView changeLabel2,
      @NonNull TextView changeLabel3, @NonNull TextView dateTime, @NonNull TextView price1,
      @NonNull TextView price2, @NonNull TextView price3, @NonNull TextView priceLabel1,
      @NonNull TextView priceLabel2, @NonNull TextView priceLabel3, @NonNull TextView roc1,
      @NonNull TextView roc2, @NonNull TextView roc3, @NonNull TextView rocLabel1,
      @NonNull TextView rocLabel2, @NonNull TextView rocLabel3, @NonNull TextView stockName1,
      @NonNull TextView stockName2, @NonNull TextView stockName3) {
    this.rootView = rootView;
    this.otherGroup = otherGroup;
    this.change1 = change1;
    this.change2 = change2;
    this.change3 = change3;
    this.changeLabel1 = changeLabel1;
    this.changeLabel2 = changeLabel2;
    this.changeLabel3 = changeLabel3;
    this.dateTime = dateTime;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.priceLabel1 = priceLabel1;
    this.priceLabel2 = priceLabel2;
    this.priceLabel3 = priceLabel3;
    this.roc1 = roc1;
    this.roc2 = roc2;
    this.roc3 = roc3;
    this.rocLabel1 = rocLabel1;
    this.rocLabel2 = rocLabel2;
    this.rocLabel3 = rocLabel3;
    this.stockName1 = stockName1;
    this.stockName2 = stockName2;
    this.stockName3 = stockName3;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, so after inflate this is the parent that was passed in.
    return rootView;
  }

  @NonNull
  public static LayoutMultiCrossViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflation, because the layout's views have
    // nowhere else to go and bind needs a tree to search.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, the two-argument LayoutInflater.inflate attaches the inflated
    // views to parent. Its return value is ignored, and the search below runs over parent.
    inflater.inflate(R.layout.layout_multi_cross_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMultiCrossViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is assigned before each lookup so that, on a break, it
    // still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the exception code, so reaching the return
    // means all twenty-three views were found. findViewById also checks rootView itself, so an id
    // on the root would match the root.
    missingId: {
      // The order of lookups decides which missing id is reported. If both tv_change_2 and
      // tv_price_1 are absent, the break happens at tv_change_2 first, and only that name appears
      // in the message.
      id = R.id.group_other;
      Group otherGroup = rootView.findViewById(id);
      if (otherGroup == null) {
        break missingId;
      }

      id = R.id.tv_change_1;
      TextView change1 = rootView.findViewById(id);
      if (change1 == null) {
        break missingId;
      }

      id = R.id.tv_change_2;
      TextView change2 = rootView.findViewById(id);
      if (change2 == null) {
        break missingId;
      }

      id = R.id.tv_change_3;
      TextView change3 = rootView.findViewById(id);
      if (change3 == null) {
        break missingId;
      }

      id = R.id.tv_change_label_1;
      TextView changeLabel1 = rootView.findViewById(id);
      if (changeLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_change_label_2;
      TextView changeLabel2 = rootView.findViewById(id);
      if (changeLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_change_label_3;
      TextView changeLabel3 = rootView.findViewById(id);
      if (changeLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.tv_price_2;
      TextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.tv_price_3;
      TextView price3 = rootView.findViewById(id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.tv_price_label_1;
      TextView priceLabel1 = rootView.findViewById(id);
      if (priceLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_price_label_2;
      TextView priceLabel2 = rootView.findViewById(id);
      if (priceLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_price_label_3;
      TextView priceLabel3 = rootView.findViewById(id);
      if (priceLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_roc_1;
      TextView roc1 = rootView.findViewById(id);
      if (roc1 == null) {
        break missingId;
      }

      id = R.id.tv_roc_2;
      TextView roc2 = rootView.findViewById(id);
      if (roc2 == null) {
        break missingId;
      }

      id = R.id.tv_roc_3;
      TextView roc3 = rootView.findViewById(id);
      if (roc3 == null) {
        break missingId;
      }

      id = R.id.tv_roc_label_1;
      TextView rocLabel1 = rootView.findViewById(id);
      if (rocLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_roc_label_2;
      TextView rocLabel2 = rootView.findViewById(id);
      if (rocLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_roc_label_3;
      TextView rocLabel3 = rootView.findViewById(id);
      if (rocLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_1;
      TextView stockName1 = rootView.findViewById(id);
      if (stockName1 == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_2;
      TextView stockName2 = rootView.findViewById(id);
      if (stockName2 == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_3;
      TextView stockName3 = rootView.findViewById(id);
      if (stockName3 == null) {
        break missingId;
      }

      // The root is passed uncast as a plain View, so any view type is accepted, including a
      // parent from inflate.
      return new LayoutMultiCrossViewBinding(rootView, otherGroup, change1, change2, change3,
          changeLabel1, changeLabel2, changeLabel3, dateTime, price1, price2, price3, priceLabel1,
          priceLabel2, priceLabel3, roc1, roc2, roc3, rocLabel1, rocLabel2, rocLabel3, stockName1,
          stockName2, stockName3);
    }
    // getResourceName returns a package:type/entry string, so a missing tv_date_time yields
    // "Missing required view with ID: <package>:id/tv_date_time". If the id has no resource name,
    // getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
