/*
 * Gives typed access to the not_support_margin_layout layout: a linear root and one required text
 * view. inflate builds the layout and calls bind, which looks up the text view by ID and returns
 * an immutable binding, throwing if it is absent. The root is exposed twice, through getRoot() and
 * through the container field.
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

public final class NotSupportMarginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child, so changes made through container change the
   * root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView stockMarginTipTv;

  private NotSupportMarginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView stockMarginTipTv) {
    this.rootView = rootView;
    this.container = container;
    this.stockMarginTipTv = stockMarginTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotSupportMarginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotSupportMarginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_support_margin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotSupportMarginLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is also exposed as the container.
      LinearLayout container = (LinearLayout) rootView;

      // The container step needs no lookup, so this is the only ID that can be set when the block
      // breaks, and hs_stock_margin_tip_tv is the name any error reports.
      id = R.id.hs_stock_margin_tip_tv;
      TextView stockMarginTipTv = (TextView) rootView.findViewById(id);
      if (stockMarginTipTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once above for container and once here, so a
      // non-linear root already fails at the container step.
      return new NotSupportMarginLayoutBinding((LinearLayout) rootView, container,
          stockMarginTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
