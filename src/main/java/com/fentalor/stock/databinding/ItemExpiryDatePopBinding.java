/*
 * Binds an item_expiry_date_pop row whose LinearLayout root contains a single TextView. bind looks
 * up notice_name_tv once and either wraps it with the root or throws, and the inflate overloads
 * only build the hierarchy before calling bind.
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

public final class ItemExpiryDatePopBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class, so getRoot returns it without a
   * further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeNameTv;

  private ItemExpiryDatePopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeNameTv) {
    this.rootView = rootView;
    this.noticeNameTv = noticeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpiryDatePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpiryDatePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expiry_date_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpiryDatePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notice_name_tv;
      // With only one required child, a null result here is the sole way to reach the error path
      // after the block.
      TextView noticeNameTv = rootView.findViewById(id);
      if (noticeNameTv == null) {
        break missingId;
      }

      return new ItemExpiryDatePopBinding((LinearLayout) rootView, noticeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
