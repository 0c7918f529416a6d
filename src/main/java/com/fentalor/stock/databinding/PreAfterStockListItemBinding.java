/*
 * Binds the pre_after_stock_list_item layout, whose root must be a LinearLayout, to typed fields
 * for six text views and a nested LinearLayout. The `inflate` overloads create the layout
 * unattached, add it to a parent only when asked, and pass the new root to `bind`. `bind` finds
 * the seven children by id in a fixed order. On the first absent id it throws with that id's name;
 * otherwise it builds the binding through the private constructor.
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

public final class PreAfterStockListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closePriceText;

  @NonNull
  public final TextView prePriceText;

  @NonNull
  public final TextView rocText;

  /**
   * A nested LinearLayout found by `scroll_layout`; like the text views, it must exist beneath the
   * root or `bind` fails.
   */
  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final TextView stockCodeText;

  @NonNull
  public final TextView stockNameText;

  @NonNull
  public final TextView delayText;

  /**
   * Only `bind` calls this, after all seven lookups succeeded, so no field is null. Argument order
   * must match the call in `bind`.
   */
  private PreAfterStockListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closePriceText, @NonNull TextView prePriceText, @NonNull TextView rocText,
      @NonNull LinearLayout scrollLayout, @NonNull TextView stockCodeText,
      @NonNull TextView stockNameText, @NonNull TextView delayText) {
    this.rootView = rootView;
    this.closePriceText = closePriceText;
    this.prePriceText = prePriceText;
    this.rocText = rocText;
    this.scrollLayout = scrollLayout;
    this.stockCodeText = stockCodeText;
    this.stockNameText = stockNameText;
    this.delayText = delayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreAfterStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreAfterStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the item root itself, which `bind` needs; with
    // `attachToParent` true, `parent` must be non-null for `addView`.
    View root = inflater.inflate(R.layout.pre_after_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreAfterStockListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Lookups run in declaration order, from `close_price_tv` to `tv_delay`. If `roc_tv` and
    // `tv_delay` were both absent, only `roc_tv` would be named.
    missingId: {
      id = R.id.close_price_tv;
      TextView closePriceText = rootView.findViewById(id);
      if (closePriceText == null) {
        break missingId;
      }

      id = R.id.pre_price_tv;
      TextView prePriceText = rootView.findViewById(id);
      if (prePriceText == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      TextView rocText = rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeText = rootView.findViewById(id);
      if (stockCodeText == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameText = rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      // This is the last lookup. A new view in this layout needs a step like this, a field, a
      // constructor parameter and an argument below.
      id = R.id.tv_delay;
      TextView delayText = rootView.findViewById(id);
      if (delayText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a LinearLayout; this
      // happens only after every child was found.
      return new PreAfterStockListItemBinding((LinearLayout) rootView, closePriceText, prePriceText,
          rocText, scrollLayout, stockCodeText, stockNameText, delayText);
    }
    // Resolves the int id to its package:type/entry name for the message. An id these resources do
    // not know would instead raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
