/*
 * Binds the today_option_item layout: a LinearLayout root with fourteen descendants, among them
 * two LinearLayouts, several AutoSizeAppCompatTextView widgets and plain TextViews. inflate
 * creates the hierarchy and passes it to bind. bind resolves the fourteen IDs one after another
 * and throws a NullPointerException naming the first missing one, so a returned binding never
 * holds a null view. Field names do not always follow the ID names, so the lookups in bind show
 * which ID fills which field.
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

public final class TodayOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Looked up under R.id.container, so it is a descendant of the root, or the root itself if the
   * root carries that ID.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Although its ID starts with layout_, this view must be an AutoSizeAppCompatTextView; the same
   * holds for orderDetailTv, quotesTv and revokeOrderTv, while opLayout is a LinearLayout.
   */
  @NonNull
  public final AutoSizeAppCompatTextView modifyOrderTv;

  @NonNull
  public final LinearLayout opLayout;

  @NonNull
  public final AutoSizeAppCompatTextView orderDetailTv;

  @NonNull
  public final AutoSizeAppCompatTextView quotesTv;

  @NonNull
  public final AutoSizeAppCompatTextView revokeOrderTv;

  @NonNull
  public final TextView amountEntrustTv;

  @NonNull
  public final TextView amountSuccessTv;

  @NonNull
  public final TextView avgTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceEntrustTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tradeStatusTv;

  @NonNull
  public final AutoSizeAppCompatTextView tradeTypeTv;

  /**
   * Parameters follow the lookup order in bind, so adding a view means updating the fields, this
   * list, bind and the constructor call together.
   */
  private TodayOptionItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout containerLayout, @NonNull AutoSizeAppCompatTextView modifyOrderTv,
      @NonNull LinearLayout opLayout, @NonNull AutoSizeAppCompatTextView orderDetailTv,
      @NonNull AutoSizeAppCompatTextView quotesTv,
      @NonNull AutoSizeAppCompatTextView revokeOrderTv, @NonNull TextView amountEntrustTv,
      @NonNull TextView amountSuccessTv, @NonNull TextView avgTv, @NonNull TextView nameTv,
      @NonNull TextView priceEntrustTv, @NonNull TextView timeTv, @NonNull TextView tradeStatusTv,
      @NonNull AutoSizeAppCompatTextView tradeTypeTv) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.modifyOrderTv = modifyOrderTv;
    this.opLayout = opLayout;
    this.orderDetailTv = orderDetailTv;
    this.quotesTv = quotesTv;
    this.revokeOrderTv = revokeOrderTv;
    this.amountEntrustTv = amountEntrustTv;
    this.amountSuccessTv = amountSuccessTv;
    this.avgTv = avgTv;
    this.nameTv = nameTv;
    this.priceEntrustTv = priceEntrustTv;
    this.timeTv = timeTv;
    this.tradeStatusTv = tradeStatusTv;
    this.tradeTypeTv = tradeTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TodayOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new LinearLayout; a true attachToParent
    // then adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.today_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so the code after this block knows which view
    // failed without tracking anything else.
    missingId: {
      id = R.id.container;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.layout_modify_order;
      // The typed assignment means a view under layout_modify_order that is not an
      // AutoSizeAppCompatTextView throws ClassCastException instead of taking the missing-ID path.
      AutoSizeAppCompatTextView modifyOrderTv = rootView.findViewById(id);
      if (modifyOrderTv == null) {
        break missingId;
      }

      id = R.id.layout_op;
      LinearLayout opLayout = rootView.findViewById(id);
      if (opLayout == null) {
        break missingId;
      }

      id = R.id.layout_order_detail;
      AutoSizeAppCompatTextView orderDetailTv = rootView.findViewById(id);
      if (orderDetailTv == null) {
        break missingId;
      }

      id = R.id.layout_quotes;
      AutoSizeAppCompatTextView quotesTv = rootView.findViewById(id);
      if (quotesTv == null) {
        break missingId;
      }

      id = R.id.layout_revoke_order;
      AutoSizeAppCompatTextView revokeOrderTv = rootView.findViewById(id);
      if (revokeOrderTv == null) {
        break missingId;
      }

      id = R.id.tv_amount_entrust;
      TextView amountEntrustTv = rootView.findViewById(id);
      if (amountEntrustTv == null) {
        break missingId;
      }

      id = R.id.tv_amount_success;
      TextView amountSuccessTv = rootView.findViewById(id);
      if (amountSuccessTv == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView avgTv = rootView.findViewById(id);
      if (avgTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_price_entrust;
      TextView priceEntrustTv = rootView.findViewById(id);
      if (priceEntrustTv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_trade_status;
      TextView tradeStatusTv = rootView.findViewById(id);
      if (tradeStatusTv == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      // tv_trade_type is the last lookup, so it is reported only when every earlier ID was found.
      AutoSizeAppCompatTextView tradeTypeTv = rootView.findViewById(id);
      if (tradeTypeTv == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order; swapping two of the same type, such as
      // two TextViews, would still compile but would bind the wrong views.
      return new TodayOptionItemBinding((LinearLayout) rootView, containerLayout, modifyOrderTv,
          opLayout, orderDetailTv, quotesTv, revokeOrderTv, amountEntrustTv, amountSuccessTv, avgTv, nameTv, priceEntrustTv, timeTv,
          tradeStatusTv, tradeTypeTv);
    }
    // Example: a layout without tv_avg passes the first eight lookups and breaks with id equal to
    // R.id.tv_avg, so the exception reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
