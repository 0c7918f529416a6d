/*
 * Binds the activity_trade_order layout: a title bar plus a grey notice area made of a
 * LinearLayout, a text view and a RecyclerView. Both inflate overloads end in bind, which resolves
 * the four children by id and builds the binding only when all of them are present.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityTradeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Exposed as a plain LinearLayout field, unlike the root, whose field is private and reached
   * only through getRoot.
   */
  @NonNull
  public final LinearLayout layoutGreyNoti;

  @NonNull
  public final TextView tvGreyNoti;

  @NonNull
  public final RecyclerView rvGreyNoti;

  private ActivityTradeOrderBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull LinearLayout layoutGreyNoti, @NonNull TextView tvGreyNoti, @NonNull RecyclerView rvGreyNoti) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.layoutGreyNoti = layoutGreyNoti;
    this.tvGreyNoti = tvGreyNoti;
    this.rvGreyNoti = rvGreyNoti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets inflation compute layout params for the root even though the
    // root is not attached yet.
    View root = inflater.inflate(R.layout.activity_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeOrderBinding bind(@NonNull View rootView) {
    int id;
    // A missing view skips the rest of the block. Any views already found are dropped, because no
    // instance is built.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layout_grey_noti;
      LinearLayout layoutGreyNoti = rootView.findViewById(id);
      if (layoutGreyNoti == null) {
        break missingId;
      }

      id = R.id.tv_grey_noti;
      TextView tvGreyNoti = rootView.findViewById(id);
      if (tvGreyNoti == null) {
        break missingId;
      }

      id = R.id.rv_grey_noti;
      RecyclerView rvGreyNoti = rootView.findViewById(id);
      if (rvGreyNoti == null) {
        break missingId;
      }

      return new ActivityTradeOrderBinding((LinearLayout) rootView, titleBar, layoutGreyNoti, tvGreyNoti, rvGreyNoti);
    }
    // id here is always the last one tried, because each step assigns it before its lookup and
    // nothing after a failed lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
