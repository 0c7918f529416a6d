/*
 * Binds the views of modify_relative_stock_layout, which is inflated straight into a caller's
 * parent instead of yielding a root of its own. The only inflate overload requires a parent,
 * inflates the layout attached to it and then binds against that parent, so getRoot returns the
 * caller's ViewGroup. bind looks up the seven required children by ID and throws if any is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ModifyRelativeStockLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller supplied, not a view this
   * layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView quoteTypeTitleTv;

  @NonNull
  public final TextView quoteTypeTv;

  @NonNull
  public final TextView relativeChangeTv;

  @NonNull
  public final TextView relativeNowPriceTv;

  @NonNull
  public final TextView relativeRocTv;

  @NonNull
  public final LinearLayout relativeStockLayout;

  @NonNull
  public final TextView relativeStockNameTv;

  /**
   * Only bind calls this, once all seven lookups have returned non-null views.
   */
  private ModifyRelativeStockLayoutBinding(@NonNull View rootView,
      @NonNull TextView quoteTypeTitleTv, @NonNull TextView quoteTypeTv,
      @NonNull TextView relativeChangeTv, @NonNull TextView relativeNowPriceTv,
      @NonNull TextView relativeRocTv, @NonNull LinearLayout relativeStockLayout,
      @NonNull TextView relativeStockNameTv) {
    this.rootView = rootView;
    this.quoteTypeTitleTv = quoteTypeTitleTv;
    this.quoteTypeTv = quoteTypeTv;
    this.relativeChangeTv = relativeChangeTv;
    this.relativeNowPriceTv = relativeNowPriceTv;
    this.relativeRocTv = relativeRocTv;
    this.relativeStockLayout = relativeStockLayout;
    this.relativeStockNameTv = relativeStockNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyRelativeStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into this parent and the parent is what gets bound, so a null parent
    // fails here with the name "parent" instead of later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.modify_relative_stock_layout, parent);
    // Binds the parent rather than anything inflate returns; the lookups succeed because the new
    // views are now descendants of the parent. If the parent already holds views with these IDs,
    // findViewById returns whichever match it reaches first.
    return bind(parent);
  }

  @NonNull
  public static ModifyRelativeStockLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the code after the block can report which view was missing.
    int id;
    missingId: {
      id = R.id.quote_type_title_tv;
      TextView quoteTypeTitleTv = rootView.findViewById(id);
      if (quoteTypeTitleTv == null) {
        break missingId;
      }
      id = R.id.quote_type_tv;
      TextView quoteTypeTv = rootView.findViewById(id);
      if (quoteTypeTv == null) {
        break missingId;
      }
      id = R.id.relative_change_tv;
      TextView relativeChangeTv = rootView.findViewById(id);
      if (relativeChangeTv == null) {
        break missingId;
      }
      id = R.id.relative_now_price_tv;
      TextView relativeNowPriceTv = rootView.findViewById(id);
      if (relativeNowPriceTv == null) {
        break missingId;
      }
      id = R.id.relative_roc_tv;
      TextView relativeRocTv = rootView.findViewById(id);
      if (relativeRocTv == null) {
        break missingId;
      }
      id = R.id.relative_stock_layout;
      LinearLayout relativeStockLayout = rootView.findViewById(id);
      if (relativeStockLayout == null) {
        break missingId;
      }
      id = R.id.relative_stock_name_tv;
      TextView relativeStockNameTv = rootView.findViewById(id);
      if (relativeStockNameTv == null) {
        break missingId;
      }

      return new ModifyRelativeStockLayoutBinding(rootView, quoteTypeTitleTv, quoteTypeTv,
          relativeChangeTv, relativeNowPriceTv, relativeRocTv, relativeStockLayout,
          relativeStockNameTv);
    }
    // Reached only via break, naming the first missing view in lookup order; for example, a tree
    // lacking relative_roc_tv fails after the four earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
