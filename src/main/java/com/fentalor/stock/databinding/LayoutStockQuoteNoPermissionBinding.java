/*
 * Binds the no-permission quote layout, holding two ImageViews and four TextViews as typed fields.
 * inflate builds the tree and hands it to bind; bind looks each child up in a fixed order and
 * builds the instance only once all six are found. When a child is absent, bind throws and names
 * that child's resource.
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

public final class LayoutStockQuoteNoPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvDeclare;

  @NonNull
  public final TextView tvDeclareTips;

  @NonNull
  public final TextView actionText;

  private LayoutStockQuoteNoPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull ImageView ivClose, @NonNull TextView tipText, @NonNull TextView tvDeclare, @NonNull TextView tvDeclareTips, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.image = image;
    this.ivClose = ivClose;
    this.tipText = tipText;
    this.tvDeclare = tvDeclare;
    this.tvDeclareTips = tvDeclareTips;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockQuoteNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the result is a detached tree whose root layout params
    // are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockQuoteNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. The manual add that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stock_quote_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStockQuoteNoPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view in this
    // order (image, iv_close, tip_text, tv_declare, tv_declare_tips, action_text), and no later
    // view is checked.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_declare;
      TextView tvDeclare = rootView.findViewById(id);
      if (tvDeclare == null) {
        break missingId;
      }

      id = R.id.tv_declare_tips;
      TextView tvDeclareTips = rootView.findViewById(id);
      if (tvDeclareTips == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutStockQuoteNoPermissionBinding((LinearLayout) rootView, image, ivClose, tipText, tvDeclare, tvDeclareTips, actionText);
    }
    // Turns the failing int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
