/*
 * Binds the item_commodity_title layout: a LinearLayout root with a title icon, a title TextView
 * and a trailing ImageView. inflate builds and optionally attaches the tree, then bind resolves
 * the three children in order and casts the root. Any absent child stops binding with a
 * NullPointerException naming its resource.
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

public final class ItemCommodityTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleIconIv;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView moreIcon;

  private ItemCommodityTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleIconIv,
      @NonNull TextView titleText, @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.titleIconIv = titleIconIv;
    this.titleText = titleText;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commodity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_icon_iv;
      ImageView titleIconIv = rootView.findViewById(id);
      if (titleIconIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The view under tv_more is assigned to an ImageView, so in this layout it has to be one, or
      // the implicit cast throws a ClassCastException.
      id = R.id.tv_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      return new ItemCommodityTitleBinding((LinearLayout) rootView, titleIconIv, titleText,
          moreIcon);
    }
    // Resolves the numeric ID left in id to its resource name, such as the title_tv entry when
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
