/*
 * Binds the today_order_nofinal_empty_item layout, a ConstraintLayout root with one image child
 * and one text child. inflate attaches the root to a parent only on request and then defers to
 * bind, which requires both iv_logo and tv_tips and throws a NullPointerException naming the first
 * one that is missing.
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

public final class TodayOrderNofinalEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView tipsText;

  /**
   * Private, so bind is the only way to build an instance, and only after both children were
   * found.
   */
  private TodayOrderNofinalEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImage, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayOrderNofinalEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayOrderNofinalEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand rather than through the inflater, so the root view is always returned for
    // bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.today_order_nofinal_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayOrderNofinalEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names do not follow the XML IDs here: logoImage comes from iv_logo and tipsText
      // from tv_tips.
      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new TodayOrderNofinalEmptyItemBinding((ConstraintLayout) rootView, logoImage,
          tipsText);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
