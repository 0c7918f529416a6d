/*
 * Binds a row with a LinearLayout root and three required children, one ImageView and two
 * TextViews, looked up in the order iv_img, mTagIv, tv_desc. inflate produces the tree and calls
 * bind. bind stops at the first id that finds nothing and throws a NullPointerException carrying
 * that id's resource name.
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

public final class ItemOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * tagIv holds a TextView, so text setters apply to it and image setters do not.
   */
  @NonNull
  public final TextView tagIv;

  @NonNull
  public final TextView descTv;

  private ItemOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tagIv, @NonNull TextView descTv) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tagIv = tagIv;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and attaching afterwards keeps the inflated root
    // as bind's input. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.mTagIv;
      TextView tagIv = rootView.findViewById(id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view. For example, if iv_img and
      // mTagIv exist but tv_desc does not, id holds tv_desc at the break and the message names
      // tv_desc.
      return new ItemOperationBinding((LinearLayout) rootView, ivImg, tagIv, descTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
