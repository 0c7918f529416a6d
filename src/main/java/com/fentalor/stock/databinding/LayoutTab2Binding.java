/*
 * Binds layout_tab_2, a RelativeLayout holding a MsgView tip and an AutoSizeAppCompatTextView
 * title. Both inflate overloads end in bind. bind resolves the two children by ID in order and
 * builds the binding only when both exist.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.widget.MsgView;
import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

/**
 * A view binding class for the layout {@code layout/layout_tab_2.xml}.
 *
 * @apiNote This class implements {@link ViewBinding}.
 */
public final class LayoutTab2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * From the flyco tab layout library, bound from R.id.rtv_msg_tip.
   */
  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final AutoSizeAppCompatTextView tabTitleText;

  private LayoutTab2Binding(@NonNull RelativeLayout rootView, @NonNull MsgView msgTip,
      @NonNull AutoSizeAppCompatTextView tabTitleText) {
    this.root = rootView;
    this.msgTip = msgTip;
    this.tabTitleText = tabTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params. Passing true for
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tab_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTab2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The message tip is looked up before the title, so if both are absent the exception names
      // rtv_msg_tip.
      id = R.id.rtv_msg_tip;
      MsgView msgTip = (MsgView) rootView.findViewById(id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      AutoSizeAppCompatTextView tabTitleText = (AutoSizeAppCompatTextView) rootView.findViewById(id);
      if (tabTitleText == null) {
        break missingId;
      }

      return new LayoutTab2Binding((RelativeLayout) rootView, msgTip, tabTitleText);
    }
    // id is the last value assigned before the break, so the resource name matches the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
