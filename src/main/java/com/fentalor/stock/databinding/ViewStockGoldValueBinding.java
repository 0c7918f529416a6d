/*
 * Binds the view_stock_gold_value layout's two required views, a close ImageView and a
 * MarqueeView, to final fields. inflate attaches the layout to a parent and then binds that
 * parent. bind throws with the resource name of whichever required view is absent, so a partly
 * filled binding is never returned.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gongwen.marqueen.MarqueeView;
import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockGoldValueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView marqueeCloseIv;

  @NonNull
  public final MarqueeView marqueeView;

  private ViewStockGoldValueBinding(@NonNull View rootView, @NonNull ImageView marqueeCloseIv,
      @NonNull MarqueeView marqueeView) {
    this.rootView = rootView;
    this.marqueeCloseIv = marqueeCloseIv;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockGoldValueBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it identifies the missing view in the
    // message.
    int id;
    missingId: {
      id = R.id.marquee_close_iv;
      ImageView marqueeCloseIv = rootView.findViewById(id);
      if (marqueeCloseIv == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      return new ViewStockGoldValueBinding(rootView, marqueeCloseIv, marqueeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStockGoldValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked first because the layout is added to it and it then becomes the binding's
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_gold_value, parent);
    return ViewStockGoldValueBinding.bind(parent);
  }
}
