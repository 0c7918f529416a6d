/*
 * Binds the view_stock_event layout's three required views, a MarqueeView and two ImageViews, to
 * final fields. It uses the same flow as the other bindings: inflate attaches the layout to a
 * parent, then bind looks up each ID in turn and throws with the resource name of the first one it
 * cannot find.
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

public final class ViewStockEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView eventCloseIv;

  @NonNull
  public final MarqueeView marqueeStockEvent;

  @NonNull
  public final ImageView stockEventIc;

  private ViewStockEventBinding(@NonNull View rootView, @NonNull ImageView eventCloseIv,
      @NonNull MarqueeView marqueeStockEvent, @NonNull ImageView stockEventIc) {
    this.rootView = rootView;
    this.eventCloseIv = eventCloseIv;
    this.marqueeStockEvent = marqueeStockEvent;
    this.stockEventIc = stockEventIc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockEventBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the exception names the view that was absent.
    int id;
    missingId: {
      id = R.id.event_close_iv;
      ImageView eventCloseIv = rootView.findViewById(id);
      if (eventCloseIv == null) {
        break missingId;
      }

      id = R.id.marquee_stock_event;
      MarqueeView marqueeStockEvent = rootView.findViewById(id);
      if (marqueeStockEvent == null) {
        break missingId;
      }

      id = R.id.stock_event_ic;
      ImageView stockEventIc = rootView.findViewById(id);
      if (stockEventIc == null) {
        break missingId;
      }

      // This return runs only if all three lookups found a view.
      return new ViewStockEventBinding(rootView, eventCloseIv, marqueeStockEvent, stockEventIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStockEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it then becomes the root that
    // bind searches and getRoot returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_event, parent);
    return ViewStockEventBinding.bind(parent);
  }
}
