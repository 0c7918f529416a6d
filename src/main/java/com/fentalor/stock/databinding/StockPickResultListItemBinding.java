/*
 * Binds five required views of the stock_pick_result_list_item layout, two TextViews, two
 * ImageViews and a LinearLayout, under a LinearLayout root. inflate never attaches during
 * inflation and adds the root to parent only on request. It then hands the root to bind, which
 * resolves the ids in order and throws on the first that is missing.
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

public final class StockPickResultListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ImageView marketTag;

  @NonNull
  public final ImageView starIcon;

  /**
   * Typed LinearLayout: bind assigns the scroll_layout lookup to this type, so another view class
   * under that id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout scrollLayout;

  private StockPickResultListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView codeText, @NonNull ImageView marketTag, @NonNull ImageView starIcon, @NonNull LinearLayout scrollLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.codeText = codeText;
    this.marketTag = marketTag;
    this.starIcon = starIcon;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockPickResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPickResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take parent-generated layout params without being
    // added, so a container can add the view later.
    View root = inflater.inflate(R.layout.stock_pick_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockPickResultListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in order name_text, code_text, market_tag, star_icon, scroll_layout. If only
      // star_icon is missing, id is R.id.star_icon at the break and scroll_layout is never
      // searched.
      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.market_tag;
      ImageView marketTag = rootView.findViewById(id);
      if (marketTag == null) {
        break missingId;
      }

      id = R.id.star_icon;
      ImageView starIcon = rootView.findViewById(id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      return new StockPickResultListItemBinding((LinearLayout) rootView, nameText, codeText, marketTag, starIcon, scrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
