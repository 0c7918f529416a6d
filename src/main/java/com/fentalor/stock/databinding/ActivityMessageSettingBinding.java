/*
 * Wraps the activity_message_setting layout, whose root is a LinearLayout, in an object holding
 * typed references to six of its child views. inflate builds the view tree from the layout and
 * passes its root to bind. bind looks each child up by id in a fixed order. It then either returns
 * a new instance or throws an exception naming the first id it could not find. Callers hand
 * getRoot to the screen and use the public final fields directly.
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
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLayoutContainer;

  @NonNull
  public final CommonNextItemView mSwitchMessage;

  @NonNull
  public final TextView mTextCloseTip;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final CommonNextItemView newsNoti;

  @NonNull
  public final CommonNextItemView systemNoti;

  /**
   * Private, so bind is the only path to an instance, and every child handed in here has already
   * been found.
   */
  private ActivityMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLayoutContainer, @NonNull CommonNextItemView mSwitchMessage,
      @NonNull TextView mTextCloseTip, @NonNull TitleBar mTitleBar,
      @NonNull CommonNextItemView newsNoti, @NonNull CommonNextItemView systemNoti) {
    this.rootView = rootView;
    this.mLayoutContainer = mLayoutContainer;
    this.mSwitchMessage = mSwitchMessage;
    this.mTextCloseTip = mTextCloseTip;
    this.mTitleBar = mTitleBar;
    this.newsNoti = newsNoti;
    this.systemNoti = systemNoti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a non-null parent only supplies layout params for the
    // root. Attaching happens in addView below, and attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.mLayoutContainer;
      LinearLayout mLayoutContainer = rootView.findViewById(id);
      if (mLayoutContainer == null) {
        break missingId;
      }

      id = R.id.mSwitchMessage;
      CommonNextItemView mSwitchMessage = rootView.findViewById(id);
      if (mSwitchMessage == null) {
        break missingId;
      }

      id = R.id.mTextCloseTip;
      TextView mTextCloseTip = rootView.findViewById(id);
      if (mTextCloseTip == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar mTitleBar = rootView.findViewById(id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.newsNoti;
      CommonNextItemView newsNoti = rootView.findViewById(id);
      if (newsNoti == null) {
        break missingId;
      }

      id = R.id.systemNoti;
      CommonNextItemView systemNoti = rootView.findViewById(id);
      if (systemNoti == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, even when all six children were
      // found.
      return new ActivityMessageSettingBinding((LinearLayout) rootView, mLayoutContainer,
          mSwitchMessage, mTextCloseTip, mTitleBar, newsNoti, systemNoti);
    }
    // Reached only after a break. If, say, mTitleBar is absent, the first three lookups succeed,
    // id holds R.id.mTitleBar, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
