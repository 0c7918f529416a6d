/*
 * Binds the six required views of the view_stock_tick_traditional layout to final fields. inflate
 * inflates the layout into a required parent and binds from that parent, so the parent is the
 * root. bind checks the ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.fixItemLayout.FixItemLayout;

import java.util.Objects;

public final class ViewStockTickTraditionalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final ConstraintLayout layoutTickDetailDelay;

  @NonNull
  public final TextView textTickRecordMore;

  /**
   * The layout must declare a FixItemLayout or a subclass here; another class under tick_view
   * makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final FixItemLayout tickView;

  @NonNull
  public final TextView tvTickLabel;

  /**
   * Typed as plain View, so bind does no cast and any view class with this id is accepted.
   */
  @NonNull
  public final View viewTickBg;

  private ViewStockTickTraditionalBinding(@NonNull View rootView, @NonNull LinearLayout layoutText,
      @NonNull ConstraintLayout layoutTickDetailDelay, @NonNull TextView textTickRecordMore,
      @NonNull FixItemLayout tickView, @NonNull TextView tvTickLabel, @NonNull View viewTickBg) {
    this.rootView = rootView;
    this.layoutText = layoutText;
    this.layoutTickDetailDelay = layoutTickDetailDelay;
    this.textTickRecordMore = textTickRecordMore;
    this.tickView = tickView;
    this.tvTickLabel = tvTickLabel;
    this.viewTickBg = viewTickBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockTickTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, since this layout is only ever inflated
    // into an existing parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_tick_traditional, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockTickTraditionalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id. For
    // example, if tick_view is absent, the message names tick_view even when tv_tick_label and
    // view_tick_bg are absent as well.
    missingId: {
      id = R.id.layout_text;
      LinearLayout layoutText = (LinearLayout) rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.layout_tick_detail_delay;
      ConstraintLayout layoutTickDetailDelay = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTickDetailDelay == null) {
        break missingId;
      }

      id = R.id.text_tick_record_more;
      TextView textTickRecordMore = (TextView) rootView.findViewById(id);
      if (textTickRecordMore == null) {
        break missingId;
      }

      id = R.id.tick_view;
      FixItemLayout tickView = (FixItemLayout) rootView.findViewById(id);
      if (tickView == null) {
        break missingId;
      }

      id = R.id.tv_tick_label;
      TextView tvTickLabel = (TextView) rootView.findViewById(id);
      if (tvTickLabel == null) {
        break missingId;
      }

      id = R.id.view_tick_bg;
      View viewTickBg = rootView.findViewById(id);
      if (viewTickBg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ViewStockTickTraditionalBinding(rootView, layoutText, layoutTickDetailDelay,
          textTickRecordMore, tickView, tvTickLabel, viewTickBg);
    }
    // The int id becomes its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
