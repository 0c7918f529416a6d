/*
 * Wraps the optional_stock_manage_item row layout, keeping references to its root LinearLayout and
 * five child views so a row can be filled without repeated lookups. Both inflate overloads end in
 * bind. bind finds each child by id and calls the private constructor only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id. The root is
 * exposed twice: through getRoot and as the public layout field.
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
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class OptionalStockManageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * Same object as rootView; bind hands the root to the constructor in both positions.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView selectState;

  @NonNull
  public final AutoSizeAppCompatTextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView toTop;

  private OptionalStockManageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull LinearLayout layout, @NonNull TextView selectState,
      @NonNull AutoSizeAppCompatTextView stockCode, @NonNull TextView stockName,
      @NonNull TextView toTop) {
    this.rootView = rootView;
    this.action = action;
    this.layout = layout;
    this.selectState = selectState;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.toTop = toTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalStockManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalStockManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the layout params the inflater produces. Attaching is done by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.optional_stock_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalStockManageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out with id already set is the only way to reach the error path after this block.
    missingId: {
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      // This is a cast of the root itself rather than a lookup. Because it runs after action is
      // found, a missing action is reported before a root that is not a LinearLayout would throw
      // ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.select_state;
      TextView selectState = rootView.findViewById(id);
      if (selectState == null) {
        break missingId;
      }

      id = R.id.stock_code;
      AutoSizeAppCompatTextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.to_top;
      TextView toTop = rootView.findViewById(id);
      if (toTop == null) {
        break missingId;
      }

      return new OptionalStockManageItemBinding((LinearLayout) rootView, action, layout,
          selectState, stockCode, stockName, toTop);
    }
    // Lookups stop at the first null, so if select_state and to_top were both missing, only
    // select_state would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
