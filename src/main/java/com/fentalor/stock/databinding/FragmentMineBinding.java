/*
 * Gives typed access to the fragment_mine layout, whose FrameLayout root contains a title bar with
 * back and message icons, a theme view and a separate SmartRefreshLayout. Inflating through either
 * overload ends in bind. bind looks up six child IDs, takes the root by cast and builds the
 * instance with the private constructor. The fields are final, so each newly inflated tree needs a
 * new binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Same object as rootView; bind sets it by cast, so it cannot be missing.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView messageIv;

  /**
   * A descendant found by ID, not the root, so a layout without refresh_layout fails bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout themeView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull FrameLayout flRoot, @NonNull ImageView messageIv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout themeView,
      @NonNull LinearLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.flRoot = flRoot;
    this.messageIv = messageIv;
    this.refreshLayout = refreshLayout;
    this.themeView = themeView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflate and then calling addView gives the same attached result; parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      // Once back_iv is found, a root that is not a FrameLayout throws ClassCastException here,
      // before message_iv and the later IDs are checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.message_iv;
      ImageView messageIv = rootView.findViewById(id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.theme_view;
      FrameLayout themeView = rootView.findViewById(id);
      if (themeView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMineBinding((FrameLayout) rootView, backIv, flRoot, messageIv,
          refreshLayout, themeView, titleBar, tvTitle);
    }
    // With back_iv present and theme_view missing, id holds R.id.theme_view here, and
    // getResourceName turns it into the package:id/theme_view string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
