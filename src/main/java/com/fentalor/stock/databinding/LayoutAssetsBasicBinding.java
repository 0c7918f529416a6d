/*
 * Wraps the views of the layout_assets_basic resource in typed, final fields, but the binding has
 * no root of its own. Instead, inflate inflates the resource straight into a caller-supplied
 * parent and then binds that parent. bind searches the view it is given for each required id in a
 * fixed order, and builds the binding only when every one is found; the first missing id ends it
 * with a NullPointerException naming that id. getRoot therefore returns the parent, or whatever
 * view was passed to bind, not a view created from the layout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.hold.view.ActivityBannerLayout;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.MoneyTextView;

import java.util.Objects;

/**
 * Constructed only by bind. The root is kept as a plain View because bind does not cast it, so any
 * view that holds the required ids can be bound.
 */
public final class LayoutAssetsBasicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout assetLayout;

  /**
   * Typed as the app's ActivityBannerLayout, so the layout_banner view must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ActivityBannerLayout bannerLayout;

  @NonNull
  public final TextView accountTypeText;

  /**
   * A Guideline is also a view, so it is found by id like the others, and a layout without
   * center_y fails to bind.
   */
  @NonNull
  public final Guideline centerYGuideline;

  @NonNull
  public final LinearLayout desirableAmountLayout;

  @NonNull
  public final LinearLayout desirableAmount2Layout;

  @NonNull
  public final LinearLayout desirableCashLayout;

  /**
   * Here layout_info must be a ConstraintLayout, while the layout_assets2 binding expects a
   * LinearLayout under the same id name.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout profitLayout;

  @NonNull
  public final TextView plateTimeFlagText;

  @NonNull
  public final ImageView marginLogoImage;

  @NonNull
  public final LinearLayout notificationBarLayout;

  @NonNull
  public final TextView moneyTypeText;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final TextView positionProfitText;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView shareHoldText;

  @NonNull
  public final ImageView showStateImage;

  @NonNull
  public final TextView todayProfitText;

  @NonNull
  public final LinearLayout totalHoldLayout;

  @NonNull
  public final MoneyTextView totalAssetText;

  /**
   * marginAccountText and marginShortText use the app's AutoSizeAppCompatTextView, so plain
   * TextViews under tv_margin_account or tv_margin_short would fail the cast in bind.
   */
  @NonNull
  public final AutoSizeAppCompatTextView marginAccountText;

  @NonNull
  public final ImageView aboutDailyMarginImage;

  @NonNull
  public final AutoSizeAppCompatTextView marginShortText;

  @NonNull
  public final ConstraintLayout updateLayout;

  /**
   * Only stores references; bind has already confirmed that each one is non-null.
   */
  private LayoutAssetsBasicBinding(@NonNull View rootView, @NonNull ConstraintLayout assetLayout,
      @NonNull ActivityBannerLayout bannerLayout, @NonNull TextView accountTypeText,
      @NonNull Guideline centerYGuideline, @NonNull LinearLayout desirableAmountLayout,
      @NonNull LinearLayout desirableAmount2Layout, @NonNull LinearLayout desirableCashLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout profitLayout,
      @NonNull TextView plateTimeFlagText, @NonNull ImageView marginLogoImage,
      @NonNull LinearLayout notificationBarLayout, @NonNull TextView moneyTypeText,
      @NonNull AppCompatImageView moreImage, @NonNull TextView positionProfitText,
      @NonNull TextView notificationText, @NonNull TextView shareHoldText,
      @NonNull ImageView showStateImage, @NonNull TextView todayProfitText,
      @NonNull LinearLayout totalHoldLayout, @NonNull MoneyTextView totalAssetText,
      @NonNull AutoSizeAppCompatTextView marginAccountText,
      @NonNull ImageView aboutDailyMarginImage,
      @NonNull AutoSizeAppCompatTextView marginShortText,
      @NonNull ConstraintLayout updateLayout) {
    this.rootView = rootView;
    this.assetLayout = assetLayout;
    this.bannerLayout = bannerLayout;
    this.accountTypeText = accountTypeText;
    this.centerYGuideline = centerYGuideline;
    this.desirableAmountLayout = desirableAmountLayout;
    this.desirableAmount2Layout = desirableAmount2Layout;
    this.desirableCashLayout = desirableCashLayout;
    this.infoLayout = infoLayout;
    this.profitLayout = profitLayout;
    this.plateTimeFlagText = plateTimeFlagText;
    this.marginLogoImage = marginLogoImage;
    this.notificationBarLayout = notificationBarLayout;
    this.moneyTypeText = moneyTypeText;
    this.moreImage = moreImage;
    this.positionProfitText = positionProfitText;
    this.notificationText = notificationText;
    this.shareHoldText = shareHoldText;
    this.showStateImage = showStateImage;
    this.todayProfitText = todayProfitText;
    this.totalHoldLayout = totalHoldLayout;
    this.totalAssetText = totalAssetText;
    this.marginAccountText = marginAccountText;
    this.aboutDailyMarginImage = aboutDailyMarginImage;
    this.marginShortText = marginShortText;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required, not nullable, because the inflated views are added to it and it
   * becomes the binding's root.
   */
  @NonNull
  public static LayoutAssetsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, before the inflater is used.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent. Its return value, which is
    // parent itself in that case, is not needed because parent is bound next.
    inflater.inflate(R.layout.layout_assets_basic, parent);
    // Binding parent means the lookups cover everything parent holds, not just the new views. If
    // parent already had a view with one of these ids earlier in its tree, findViewById may return
    // that view. Calling this twice on one parent adds a second copy of the content.
    return bind(parent);
  }

  @NonNull
  public static LayoutAssetsBasicBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception after a break can name the missing view.
    int id;
    // Breaking out skips the constructor and reaches the throw. With the order below, a layout
    // lacking both center_y and tv_total_asset reports only center_y, since center_y is searched
    // second and tv_total_asset last.
    missingId: {
      id = R.id.account_type;
      // Each findViewById result is cast to the declared local type; a view of an incompatible
      // class under the id throws ClassCastException instead of taking the missing-id path.
      TextView accountTypeText = rootView.findViewById(id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.center_y;
      Guideline centerYGuideline = rootView.findViewById(id);
      if (centerYGuideline == null) {
        break missingId;
      }

      id = R.id.img_about_daily_margin;
      ImageView aboutDailyMarginImage = rootView.findViewById(id);
      if (aboutDailyMarginImage == null) {
        break missingId;
      }

      id = R.id.img_show_state;
      ImageView showStateImage = rootView.findViewById(id);
      if (showStateImage == null) {
        break missingId;
      }

      id = R.id.iv_margin_logo;
      ImageView marginLogoImage = rootView.findViewById(id);
      if (marginLogoImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.layout_asset;
      ConstraintLayout assetLayout = rootView.findViewById(id);
      if (assetLayout == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      ActivityBannerLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.layout_desirable_amount;
      LinearLayout desirableAmountLayout = rootView.findViewById(id);
      if (desirableAmountLayout == null) {
        break missingId;
      }

      id = R.id.layout_desirable_amount2;
      LinearLayout desirableAmount2Layout = rootView.findViewById(id);
      if (desirableAmount2Layout == null) {
        break missingId;
      }

      id = R.id.layout_desirable_cash;
      LinearLayout desirableCashLayout = rootView.findViewById(id);
      if (desirableCashLayout == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_profit;
      LinearLayout profitLayout = rootView.findViewById(id);
      if (profitLayout == null) {
        break missingId;
      }

      id = R.id.layout_total_hold;
      LinearLayout totalHoldLayout = rootView.findViewById(id);
      if (totalHoldLayout == null) {
        break missingId;
      }

      id = R.id.layout_update;
      ConstraintLayout updateLayout = rootView.findViewById(id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.notification_bar;
      LinearLayout notificationBarLayout = rootView.findViewById(id);
      if (notificationBarLayout == null) {
        break missingId;
      }

      id = R.id.plate_time_flag;
      TextView plateTimeFlagText = rootView.findViewById(id);
      if (plateTimeFlagText == null) {
        break missingId;
      }

      id = R.id.tv_margin_account;
      AutoSizeAppCompatTextView marginAccountText = rootView.findViewById(id);
      if (marginAccountText == null) {
        break missingId;
      }

      id = R.id.tv_margin_short;
      AutoSizeAppCompatTextView marginShortText = rootView.findViewById(id);
      if (marginShortText == null) {
        break missingId;
      }

      id = R.id.tv_moneyType;
      TextView moneyTypeText = rootView.findViewById(id);
      if (moneyTypeText == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.tv_position_profit;
      TextView positionProfitText = rootView.findViewById(id);
      if (positionProfitText == null) {
        break missingId;
      }

      id = R.id.tv_share_hold;
      TextView shareHoldText = rootView.findViewById(id);
      if (shareHoldText == null) {
        break missingId;
      }

      id = R.id.tv_today_profit;
      TextView todayProfitText = rootView.findViewById(id);
      if (todayProfitText == null) {
        break missingId;
      }

      id = R.id.tv_total_asset;
      MoneyTextView totalAssetText = rootView.findViewById(id);
      if (totalAssetText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so bind accepts any View and getRoot returns exactly
      // what was given.
      return new LayoutAssetsBasicBinding(rootView, assetLayout, bannerLayout, accountTypeText,
          centerYGuideline, desirableAmountLayout, desirableAmount2Layout, desirableCashLayout,
          infoLayout, profitLayout, plateTimeFlagText, marginLogoImage, notificationBarLayout,
          moneyTypeText, moreImage, positionProfitText, notificationText, shareHoldText,
          showStateImage, todayProfitText, totalHoldLayout, totalAssetText, marginAccountText,
          aboutDailyMarginImage, marginShortText, updateLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
