/*
 * Wraps the views of the layout_assets2 layout resource in typed, final fields so callers can
 * reach each one without doing their own lookups. Either inflate overload builds the view tree
 * from that resource and passes its root to bind. bind finds each required child by id and then
 * hands all of them to the private constructor. A binding is produced only when every field can be
 * filled; the first required id that is not found makes bind throw a NullPointerException naming
 * it. The root must be a LinearLayout, and the class holds no state beyond the view references.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.MoneyTextView;

/**
 * Instances come only from bind, because the constructor is private; since each field is final, a
 * binding points at the same view objects for its whole life.
 */
public final class LayoutAssets2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final ConstraintLayout assetLayout;

  @NonNull
  public final TextView adText;

  @NonNull
  public final LinearLayout desirableAmount2Layout;

  @NonNull
  public final LinearLayout desirableAmountLayout;

  @NonNull
  public final LinearLayout desirableCashLayout;

  @NonNull
  public final LinearLayout groupBuyLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView marginLogoImage;

  @NonNull
  public final TextView marginAccountText;

  @NonNull
  public final TextView moneyTypeText;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final TextView positionProfitText;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final TextView shareHoldText;

  @NonNull
  public final ImageView showStateImage;

  @NonNull
  public final TextView todayProfitText;

  /**
   * Declared as the app's MoneyTextView, so the tv_total_asset view in the layout must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MoneyTextView totalAssetText;

  private LayoutAssets2Binding(@NonNull LinearLayout rootView, @NonNull TextView accountType,
      @NonNull ConstraintLayout assetLayout, @NonNull TextView adText,
      @NonNull LinearLayout desirableAmount2Layout, @NonNull LinearLayout desirableAmountLayout,
      @NonNull LinearLayout desirableCashLayout, @NonNull LinearLayout groupBuyLayout,
      @NonNull LinearLayout infoLayout, @NonNull ImageView marginLogoImage,
      @NonNull TextView marginAccountText, @NonNull TextView moneyTypeText,
      @NonNull AppCompatImageView moreImage, @NonNull TextView positionProfitText,
      @NonNull RecyclerView rvOperation, @NonNull TextView shareHoldText,
      @NonNull ImageView showStateImage, @NonNull TextView todayProfitText,
      @NonNull MoneyTextView totalAssetText) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.assetLayout = assetLayout;
    this.adText = adText;
    this.desirableAmount2Layout = desirableAmount2Layout;
    this.desirableAmountLayout = desirableAmountLayout;
    this.desirableCashLayout = desirableCashLayout;
    this.groupBuyLayout = groupBuyLayout;
    this.infoLayout = infoLayout;
    this.marginLogoImage = marginLogoImage;
    this.marginAccountText = marginAccountText;
    this.moneyTypeText = moneyTypeText;
    this.moreImage = moreImage;
    this.positionProfitText = positionProfitText;
    this.rvOperation = rvOperation;
    this.shareHoldText = shareHoldText;
    this.showStateImage = showStateImage;
    this.todayProfitText = todayProfitText;
    this.totalAssetText = totalAssetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssets2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the root element are not turned into layout
    // params, and the root is not attached to anything; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssets2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so parent is used only to build
    // layout params for the root. The addView below does the attaching, and the inflated root, not
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_assets2, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssets2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this block, skips the constructor call and falls through to the exception
    // below. Lookups run in this fixed order, so if both tv_ad and tv_total_asset were absent,
    // only tv_ad would be reported because it is searched first.
    missingId: {
      id = R.id.account_type;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type, so a view of an incompatible class under this id throws ClassCastException instead
      // of taking the missing-id path.
      TextView accountType = rootView.findViewById(id);
      if (accountType == null) {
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

      id = R.id.layout_group_buy;
      LinearLayout groupBuyLayout = rootView.findViewById(id);
      if (groupBuyLayout == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.rv_operation;
      RecyclerView rvOperation = rootView.findViewById(id);
      if (rvOperation == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView adText = rootView.findViewById(id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.tv_margin_account;
      TextView marginAccountText = rootView.findViewById(id);
      if (marginAccountText == null) {
        break missingId;
      }

      id = R.id.tv_moneyType;
      TextView moneyTypeText = rootView.findViewById(id);
      if (moneyTypeText == null) {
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

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a root of the wrong type can cause a ClassCastException.
      return new LayoutAssets2Binding((LinearLayout) rootView, accountType, assetLayout, adText,
          desirableAmount2Layout, desirableAmountLayout, desirableCashLayout, groupBuyLayout,
          infoLayout, marginLogoImage, marginAccountText, moneyTypeText, moreImage,
          positionProfitText, rvOperation, shareHoldText, showStateImage, todayProfitText,
          totalAssetText);
    }
    // getResourceName gives the full package:type/entry form, so the message shows something like
    // package:id/tv_ad rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
