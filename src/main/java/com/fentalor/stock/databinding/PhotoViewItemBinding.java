/*
 * Binds the photo_view_item layout, a ConstraintLayout root holding a PinchImageView and a
 * ProgressBar. inflate produces the tree and delegates to bind, which finds both children by id,
 * photo_iv first. bind throws a NullPointerException naming the first id it cannot find. The root
 * is cast only on success, when the binding is constructed.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.PinchImageView;

public final class PhotoViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinchImageView photoIv;

  @NonNull
  public final ProgressBar progressBar;

  private PhotoViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinchImageView photoIv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and stays
   * detached.
   */
  @NonNull
  public static PhotoViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes the root's layout params here. Attaching is done by the next
    // lines.
    View root = inflater.inflate(R.layout.photo_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.photo_iv;
      PinchImageView photoIv = (PinchImageView) rootView.findViewById(R.id.photo_iv);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PhotoViewItemBinding((ConstraintLayout) rootView, photoIv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
