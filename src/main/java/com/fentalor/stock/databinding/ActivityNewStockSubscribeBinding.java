/*
 * Binds the activity_new_stock_subscribe layout, whose root is a RelativeLayout, and holds its
 * views as final fields. The included public-mode block is held as a nested
 * PublicModeLayoutBinding rather than as a plain view. Each inflate method builds the tree and
 * hands it to bind. bind casts the root, then checks each id in a fixed order, and the private
 * constructor runs only when every check passes; otherwise it throws naming the first id not
 * found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.UsInternationalSubView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.banner.CustomBanner;

public final class ActivityNewStockSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed publicly so callers can reach the root as a field as well
   * as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final UsInternationalSubView mInternationalModeLayout;

  @NonNull
  public final RadioButton mInternationalRb;

  @NonNull
  public final RadioGroup mModeRadioGroup;

  /**
   * A nested binding over the included layout, so its children are reached through this field
   * instead of through the outer root.
   */
  @NonNull
  public final PublicModeLayoutBinding mPublicModeLayout;

  @NonNull
  public final RadioButton mPublicRb;

  @NonNull
  public final RelativeLayout mSubModeLayout;

  @NonNull
  public final TextView mSubModeTipsTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvSubscribeNow;

  /**
   * Private; only bind creates instances, after confirming every view exists.
   */
  private ActivityNewStockSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull CustomBanner banner,
      @NonNull LinearLayout llBottom, @NonNull UsInternationalSubView mInternationalModeLayout,
      @NonNull RadioButton mInternationalRb, @NonNull RadioGroup mModeRadioGroup,
      @NonNull PublicModeLayoutBinding mPublicModeLayout, @NonNull RadioButton mPublicRb,
      @NonNull RelativeLayout mSubModeLayout, @NonNull TextView mSubModeTipsTv,
      @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tvSubscribeNow) {
    this.rootView = rootView;
    this.rootRelativeLayout = rootRelativeLayout;
    this.banner = banner;
    this.llBottom = llBottom;
    this.mInternationalModeLayout = mInternationalModeLayout;
    this.mInternationalRb = mInternationalRb;
    this.mModeRadioGroup = mModeRadioGroup;
    this.mPublicModeLayout = mPublicModeLayout;
    this.mPublicRb = mPublicRb;
    this.mSubModeLayout = mSubModeLayout;
    this.mSubModeTipsTv = mSubModeTipsTv;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvSubscribeNow = tvSubscribeNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStockSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching, when asked for, is done by
    // addView on the next line.
    View root = inflater.inflate(R.layout.activity_new_stock_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockSubscribeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // On any break, id still holds the id that was just tried, and the code after this block turns
    // it into the reported name.
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any missing-id check runs.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.banner;
      CustomBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mInternationalModeLayout;
      UsInternationalSubView mInternationalModeLayout = rootView.findViewById(id);
      if (mInternationalModeLayout == null) {
        break missingId;
      }

      id = R.id.mInternationalRb;
      RadioButton mInternationalRb = rootView.findViewById(id);
      if (mInternationalRb == null) {
        break missingId;
      }

      id = R.id.mModeRadioGroup;
      RadioGroup mModeRadioGroup = rootView.findViewById(id);
      if (mModeRadioGroup == null) {
        break missingId;
      }

      id = R.id.mPublicModeLayout;
      // Found as a plain View because it is only handed on to the nested binding below.
      View mPublicModeLayout = rootView.findViewById(id);
      if (mPublicModeLayout == null) {
        break missingId;
      }
      // Runs in the middle of the outer lookups, so the nested binding is built before mPublicRb
      // and the later views are checked.
      PublicModeLayoutBinding binding_mPublicModeLayout = PublicModeLayoutBinding.bind(mPublicModeLayout);

      id = R.id.mPublicRb;
      RadioButton mPublicRb = rootView.findViewById(id);
      if (mPublicRb == null) {
        break missingId;
      }

      id = R.id.mSubModeLayout;
      RelativeLayout mSubModeLayout = rootView.findViewById(id);
      if (mSubModeLayout == null) {
        break missingId;
      }

      id = R.id.mSubModeTipsTv;
      TextView mSubModeTipsTv = rootView.findViewById(id);
      if (mSubModeTipsTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_now;
      TextView tvSubscribeNow = rootView.findViewById(id);
      if (tvSubscribeNow == null) {
        break missingId;
      }

      // rootView and rootRelativeLayout both receive the one root view.
      return new ActivityNewStockSubscribeBinding((RelativeLayout) rootView, rootRelativeLayout,
          banner, llBottom, mInternationalModeLayout, mInternationalRb, mModeRadioGroup,
          binding_mPublicModeLayout, mPublicRb, mSubModeLayout, mSubModeTipsTv, titleBar, tv1,
          tvSubscribeNow);
    }
    // Names only the first missing view in lookup order; later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
