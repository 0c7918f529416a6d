/*
 * Binds the title_bar layout to ten typed child views under a LinearLayout root. These include the
 * app's own AutoSizeAppCompatTextView and NotificationBar widgets and a LanguageTextView from
 * another package. Both inflate methods end in bind, which searches the root for each ID in turn
 * and constructs the binding only if all ten are present. Each field's type must match the widget
 * class used in the layout, because every findViewById result is assigned to a typed local.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.NotificationBar;
import com.brirotix.support.widget.LanguageTextView;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView titleRightIv;

  @NonNull
  public final NotificationBar noticeBar;

  @NonNull
  public final FrameLayout rightLayout;

  /**
   * A ConstraintLayout found under the root; it cannot be the root itself, since the root is cast
   * to LinearLayout.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final AutoSizeAppCompatTextView leftTv;

  @NonNull
  public final AutoSizeAppCompatTextView leftRightTv;

  @NonNull
  public final AutoSizeAppCompatTextView rightTv;

  @NonNull
  public final AutoSizeAppCompatTextView rightLeftTv;

  @NonNull
  public final LanguageTextView titleTv;

  /**
   * Only stores views already resolved by bind; the constructor is private, so instances come from
   * bind alone.
   */
  private TitleBarBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView avatarIv,
      @NonNull ImageView titleRightIv, @NonNull NotificationBar noticeBar,
      @NonNull FrameLayout rightLayout, @NonNull ConstraintLayout titleBarLayout,
      @NonNull AutoSizeAppCompatTextView leftTv, @NonNull AutoSizeAppCompatTextView leftRightTv,
      @NonNull AutoSizeAppCompatTextView rightTv, @NonNull AutoSizeAppCompatTextView rightLeftTv,
      @NonNull LanguageTextView titleTv) {
    this.rootLayout = rootLayout;
    this.avatarIv = avatarIv;
    this.titleRightIv = titleRightIv;
    this.noticeBar = noticeBar;
    this.rightLayout = rightLayout;
    this.titleBarLayout = titleBarLayout;
    this.leftTv = leftTv;
    this.leftRightTv = leftRightTv;
    this.rightTv = rightTv;
    this.rightLeftTv = rightLeftTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated LinearLayout itself instead of
    // parent.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor's parameters; the first absent ID ends the
    // block with id set to that ID.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView titleRightIv = rootView.findViewById(id);
      if (titleRightIv == null) {
        break missingId;
      }

      id = R.id.notice_bar;
      // The result is assigned to a NotificationBar local, so a view of another class under
      // notice_bar throws ClassCastException rather than breaking out.
      NotificationBar noticeBar = rootView.findViewById(id);
      if (noticeBar == null) {
        break missingId;
      }

      id = R.id.right_layout;
      FrameLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      ConstraintLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AutoSizeAppCompatTextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.tv_left_right;
      AutoSizeAppCompatTextView leftRightTv = rootView.findViewById(id);
      if (leftRightTv == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AutoSizeAppCompatTextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.tv_right_left;
      AutoSizeAppCompatTextView rightLeftTv = rootView.findViewById(id);
      if (rightLeftTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LanguageTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all ten lookups succeed.
      return new TitleBarBinding((LinearLayout) rootView, avatarIv, titleRightIv, noticeBar,
          rightLayout, titleBarLayout, leftTv, leftRightTv, rightTv, rightLeftTv, titleTv);
    }
    // Resolves the stored ID to its resource name, for instance the name of tv_title when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
