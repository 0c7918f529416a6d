/*
 * Wraps the end_order_item layout, a ConstraintLayout root holding the item_top_title and
 * layout_content ConstraintLayouts, date, account, settle type and settle time TextViews, and two
 * ImageViews. inflate creates the tree detached unless asked to attach. bind builds the binding
 * only if all nine children exist by id, and otherwise turns the first missing id into its
 * resource name and throws it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class EndOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemTopTitle;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView titleDate;

  @NonNull
  public final TextView tvAccount;

  /**
   * Typed as ImageView, so bind casts the tv_look view to ImageView. The layout must declare an
   * ImageView or a subclass there.
   */
  @NonNull
  public final ImageView tvLook;

  @NonNull
  public final TextView tvSettleTime;

  @NonNull
  public final TextView tvSettleTimeText;

  @NonNull
  public final TextView tvSettleType;

  private EndOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemTopTitle, @NonNull ImageView ivType,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView titleDate,
      @NonNull TextView tvAccount, @NonNull ImageView tvLook, @NonNull TextView tvSettleTime,
      @NonNull TextView tvSettleTimeText, @NonNull TextView tvSettleType) {
    this.rootView = rootView;
    this.itemTopTitle = itemTopTitle;
    this.ivType = ivType;
    this.layoutContent = layoutContent;
    this.titleDate = titleDate;
    this.tvAccount = tvAccount;
    this.tvLook = tvLook;
    this.tvSettleTime = tvSettleTime;
    this.tvSettleTimeText = tvSettleTimeText;
    this.tvSettleType = tvSettleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a non-null parent still supplies layout params. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.end_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // The order runs item_top_title, iv_type, layout_content, title_date, tv_account, tv_look,
    // tv_settle_time, tv_settle_time_text, tv_settle_type. If only tv_settle_time_text is missing,
    // seven lookups succeed, the eighth breaks with id set to it, and tv_settle_type is never
    // searched.
    missingId: {
      id = R.id.item_top_title;
      ConstraintLayout itemTopTitle = (ConstraintLayout) rootView.findViewById(id);
      if (itemTopTitle == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = (ImageView) rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = (TextView) rootView.findViewById(id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_look;
      ImageView tvLook = (ImageView) rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_settle_time;
      TextView tvSettleTime = (TextView) rootView.findViewById(id);
      if (tvSettleTime == null) {
        break missingId;
      }

      id = R.id.tv_settle_time_text;
      TextView tvSettleTimeText = (TextView) rootView.findViewById(id);
      if (tvSettleTimeText == null) {
        break missingId;
      }

      id = R.id.tv_settle_type;
      TextView tvSettleType = (TextView) rootView.findViewById(id);
      if (tvSettleType == null) {
        break missingId;
      }

      return new EndOrderItemBinding((ConstraintLayout) rootView, itemTopTitle, ivType,
          layoutContent, titleDate, tvAccount, tvLook, tvSettleTime, tvSettleTimeText,
          tvSettleType);
    }
    // Reports the readable resource name of the missing view rather than its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
