/*
 * Gives typed access to the layout_pop_order_stock tree: a LinearLayout root holding a CheckBox, a
 * container, a cancel text view, a clear image and an EditText. inflate creates the tree and
 * passes it to bind. bind finds the five children in a fixed order and either builds the holder or
 * throws, naming the missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutPopOrderStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAll;

  @NonNull
  public final LinearLayout containLayout;

  @NonNull
  public final TextView searchCancelTv;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final EditText searchKeyEt;

  private LayoutPopOrderStockBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAll, @NonNull LinearLayout containLayout,
      @NonNull TextView searchCancelTv, @NonNull ImageView searchClearIv,
      @NonNull EditText searchKeyEt) {
    this.rootView = rootView;
    this.checkboxAll = checkboxAll;
    this.containLayout = containLayout;
    this.searchCancelTv = searchCancelTv;
    this.searchClearIv = searchClearIv;
    this.searchKeyEt = searchKeyEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopOrderStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopOrderStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, the root is added to parent here, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_pop_order_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopOrderStockBinding bind(@NonNull View rootView) {
    // Reassigned before each of the five lookups. After a break it still holds the failing id for
    // the message below.
    int id;
    missingId: {
      id = R.id.checkbox_all;
      CheckBox checkboxAll = rootView.findViewById(id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.contain_layout;
      LinearLayout containLayout = rootView.findViewById(id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel_tv;
      TextView searchCancelTv = rootView.findViewById(id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.search_clear_iv;
      ImageView searchClearIv = rootView.findViewById(id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.search_key_et;
      // Because findViewById is generic, a view with this id that is not an EditText throws
      // ClassCastException on assignment instead of being reported as missing.
      EditText searchKeyEt = rootView.findViewById(id);
      if (searchKeyEt == null) {
        break missingId;
      }

      // Only runs once all five lookups are non-null. It still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutPopOrderStockBinding((LinearLayout) rootView, checkboxAll, containLayout,
          searchCancelTv, searchClearIv, searchKeyEt);
    }
    // Example: if only search_clear_iv is absent, checkbox_all, contain_layout and
    // search_cancel_tv are found, the fourth lookup breaks out, and the exception names
    // search_clear_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
