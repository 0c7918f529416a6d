/*
 * Binds layout_subscribe_stock: a LinearLayout root holding a PurchaseProgressBar and a TextView
 * for the subscribe end time. inflate builds the view tree and passes it to bind. bind looks up
 * both children by ID and, if either is absent, fails with that view's resource name.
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
import com.fentalor.stock.module.quote.stockquote.views.PurchaseProgressBar;

/**
 * A view binding class for the layout {@code layout/layout_subscribe_stock.xml}.
 *
 * @apiNote This class implements {@link ViewBinding}.
 */
public final class LayoutSubscribeStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PurchaseProgressBar progressBar;

  @NonNull
  public final TextView subscribeEndTimeText;

  private LayoutSubscribeStockBinding(@NonNull LinearLayout rootView,
      @NonNull PurchaseProgressBar progressBar, @NonNull TextView subscribeEndTimeText) {
    this.root = rootView;
    this.progressBar = progressBar;
    this.subscribeEndTimeText = subscribeEndTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSubscribeStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the LinearLayout itself. Attaching happens
    // afterwards only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_subscribe_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeStockBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The progress bar is checked first, so when both views are missing the error reports
      // purchase_progress_bar.
      id = R.id.purchase_progress_bar;
      PurchaseProgressBar progressBar = (PurchaseProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_end_time;
      TextView subscribeEndTimeText = (TextView) rootView.findViewById(id);
      if (subscribeEndTimeText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast with
      // ClassCastException even though both children were found.
      return new LayoutSubscribeStockBinding((LinearLayout) rootView, progressBar,
          subscribeEndTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
