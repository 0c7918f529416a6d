/*
 * Binds a small layout made of a LinearLayout root containing one required TextView. inflate
 * builds it and calls bind, which looks up notice_name_tv anywhere under the root. If that view is
 * missing, bind throws a NullPointerException naming the id; otherwise the binding holds the root
 * and the TextView.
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

public final class ItemNoticePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeNameTv;

  private ItemNoticePopBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeNameTv) {
    this.rootView = rootView;
    this.noticeNameTv = noticeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind sees the layout's root, then attached only on
    // request. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_notice_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticePopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.notice_name_tv;
      TextView noticeNameTv = rootView.findViewById(id);
      if (noticeNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // child lookup succeeded.
      return new ItemNoticePopBinding((LinearLayout) rootView, noticeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
