/*
 * Binds the activity_album layout: a LinearLayout root holding a FrameLayout, a nested
 * LinearLayout, a RecyclerView, a TitleBar and a TextView. Both inflate overloads lead to bind,
 * which finds each view by ID under the given root and rejects any that is missing. It then stores
 * the views in final fields, so activity code can read them without further lookups.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final RecyclerView layoutList;

  @NonNull
  public final TitleBar layoutTitle;

  @NonNull
  public final TextView tvCount;

  /**
   * Arguments arrive in the order bind looks them up. They are assigned one to one without checks,
   * because bind has already rejected nulls.
   */
  private ActivityAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutConfirm,
      @NonNull RecyclerView layoutList, @NonNull TitleBar layoutTitle, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutConfirm = layoutConfirm;
    this.layoutList = layoutList;
    this.layoutTitle = layoutTitle;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps root as the inflated
    // view, which is what bind must search.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // findViewById searches rootView and its descendants, so each ID must occur somewhere in this
    // inflated tree. Lookups stop at the first missing view, and later views are not checked.
    missingId: {
      id = R.id.layout_bottom;
      FrameLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_list;
      RecyclerView layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_title;
      TitleBar layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityAlbumBinding((LinearLayout) rootView, layoutBottom, layoutConfirm,
          layoutList, layoutTitle, tvCount);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry string. For example,
    // the message shows package:id/layout_list when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
