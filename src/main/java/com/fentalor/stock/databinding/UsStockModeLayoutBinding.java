/*
 * Holds typed references to the 26 views of the stock subscription form layout, whose root is a
 * LinearLayout. Both inflate methods create the layout's own root without attaching it, optionally
 * add it to a parent by hand, and then pass that root to bind. bind looks up each view in a fixed
 * order, stops at the first one not found and throws a NullPointerException naming its id; only
 * when all are found does it cast the root and build the binding. The constructor is private, so
 * instances come only from bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class UsStockModeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final EditText ecmSubMoney;

  /**
   * Bound to R.id.ecm_tips_layout; the separate view with id mEcmTipsLayout is held in
   * ecmTipsContainer, so the two fields must not be swapped when editing the layout.
   */
  @NonNull
  public final LinearLayout ecmTipsLayout;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView ecmTipsCrashNotEnoughTv;

  @NonNull
  public final LinearLayout ecmTipsContainer;

  @NonNull
  public final ImageView fqaImage;

  @NonNull
  public final RadioButton moneyAmountRb;

  @NonNull
  public final TextView refKeyTv;

  @NonNull
  public final TextView referenceValueTv;

  @NonNull
  public final TextView stallTipsTv;

  @NonNull
  public final RadioButton stockNumRb;

  @NonNull
  public final ImageView subMoneyImage;

  @NonNull
  public final TextView subTypeValueTv;

  @NonNull
  public final RadioGroup subscriptRadioGroup;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final RelativeLayout subscribeWayLayout;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView availValueTv;

  @NonNull
  public final TextView commissionChargeDiscountTv;

  @NonNull
  public final TextView commissionChargeOriginalTv;

  @NonNull
  public final TextView crashUseUnitTv;

  @NonNull
  public final TextView goRechargeTv;

  @NonNull
  public final TextView subMoneyKeyTv;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is set
   * once and is never null.
   */
  private UsStockModeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAgreement, @NonNull EditText ecmSubMoney,
      @NonNull LinearLayout ecmTipsLayout, @NonNull LinearLayout llAgreement,
      @NonNull TextView ecmTipsCrashNotEnoughTv, @NonNull LinearLayout ecmTipsContainer,
      @NonNull ImageView fqaImage, @NonNull RadioButton moneyAmountRb, @NonNull TextView refKeyTv,
      @NonNull TextView referenceValueTv, @NonNull TextView stallTipsTv,
      @NonNull RadioButton stockNumRb, @NonNull ImageView subMoneyImage,
      @NonNull TextView subTypeValueTv, @NonNull RadioGroup subscriptRadioGroup,
      @NonNull TextView tipsTv, @NonNull RelativeLayout subscribeWayLayout,
      @NonNull TextView stockCodeTv, @NonNull TextView stockNameTv, @NonNull TextView agreementTv,
      @NonNull TextView availValueTv, @NonNull TextView commissionChargeDiscountTv,
      @NonNull TextView commissionChargeOriginalTv, @NonNull TextView crashUseUnitTv,
      @NonNull TextView goRechargeTv, @NonNull TextView subMoneyKeyTv) {
    this.rootView = rootView;
    this.checkboxAgreement = checkboxAgreement;
    this.ecmSubMoney = ecmSubMoney;
    this.ecmTipsLayout = ecmTipsLayout;
    this.llAgreement = llAgreement;
    this.ecmTipsCrashNotEnoughTv = ecmTipsCrashNotEnoughTv;
    this.ecmTipsContainer = ecmTipsContainer;
    this.fqaImage = fqaImage;
    this.moneyAmountRb = moneyAmountRb;
    this.refKeyTv = refKeyTv;
    this.referenceValueTv = referenceValueTv;
    this.stallTipsTv = stallTipsTv;
    this.stockNumRb = stockNumRb;
    this.subMoneyImage = subMoneyImage;
    this.subTypeValueTv = subTypeValueTv;
    this.subscriptRadioGroup = subscriptRadioGroup;
    this.tipsTv = tipsTv;
    this.subscribeWayLayout = subscribeWayLayout;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
    this.agreementTv = agreementTv;
    this.availValueTv = availValueTv;
    this.commissionChargeDiscountTv = commissionChargeDiscountTv;
    this.commissionChargeOriginalTv = commissionChargeOriginalTv;
    this.crashUseUnitTv = crashUseUnitTv;
    this.goRechargeTv = goRechargeTv;
    this.subMoneyKeyTv = subMoneyKeyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, so callers can use the root's layout methods without casting.
    return rootView;
  }

  @NonNull
  public static UsStockModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have no parent to build LayoutParams from, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsStockModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return parent instead of
    // the layout's root; parent only supplies LayoutParams, and attaching is done by hand below so
    // bind always receives the root.
    View root = inflater.inflate(R.layout.us_stock_mode_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument inflate passes null and
      // false, so this line is skipped there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsStockModeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // When every lookup succeeds, control reaches the return inside this block; any null lookup
    // breaks out to the code after it, with id still naming the view that failed.
    missingId: {
      id = R.id.checkbox_agreement;
      CheckBox checkboxAgreement = rootView.findViewById(id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.ecm_sub_money;
      EditText ecmSubMoney = rootView.findViewById(id);
      if (ecmSubMoney == null) {
        break missingId;
      }

      id = R.id.ecm_tips_layout;
      LinearLayout ecmTipsLayout = rootView.findViewById(id);
      if (ecmTipsLayout == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      // From here the field names drop the m prefix of their ids, and rl_subscribe_way further
      // down becomes subscribeWayLayout; changing an id in the layout means changing the id
      // constant here, not the field name.
      id = R.id.mEcmTipsCrashNotEnoughTv;
      TextView ecmTipsCrashNotEnoughTv = rootView.findViewById(id);
      if (ecmTipsCrashNotEnoughTv == null) {
        break missingId;
      }

      id = R.id.mEcmTipsLayout;
      LinearLayout ecmTipsContainer = rootView.findViewById(id);
      if (ecmTipsContainer == null) {
        break missingId;
      }

      id = R.id.mFQAImage;
      ImageView fqaImage = rootView.findViewById(id);
      if (fqaImage == null) {
        break missingId;
      }

      id = R.id.mMoneyAmountRb;
      RadioButton moneyAmountRb = rootView.findViewById(id);
      if (moneyAmountRb == null) {
        break missingId;
      }

      id = R.id.mRefKeyTv;
      TextView refKeyTv = rootView.findViewById(id);
      if (refKeyTv == null) {
        break missingId;
      }

      id = R.id.mReferenceValueTv;
      TextView referenceValueTv = rootView.findViewById(id);
      if (referenceValueTv == null) {
        break missingId;
      }

      id = R.id.mStallTipsTv;
      TextView stallTipsTv = rootView.findViewById(id);
      if (stallTipsTv == null) {
        break missingId;
      }

      id = R.id.mStockNumRb;
      RadioButton stockNumRb = rootView.findViewById(id);
      if (stockNumRb == null) {
        break missingId;
      }

      id = R.id.mSubMoneyImage;
      ImageView subMoneyImage = rootView.findViewById(id);
      if (subMoneyImage == null) {
        break missingId;
      }

      id = R.id.mSubTypeValueTv;
      TextView subTypeValueTv = rootView.findViewById(id);
      if (subTypeValueTv == null) {
        break missingId;
      }

      id = R.id.mSubscriptRadioGroup;
      RadioGroup subscriptRadioGroup = rootView.findViewById(id);
      if (subscriptRadioGroup == null) {
        break missingId;
      }

      id = R.id.mTipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.rl_subscribe_way;
      RelativeLayout subscribeWayLayout = rootView.findViewById(id);
      if (subscribeWayLayout == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = rootView.findViewById(id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementTv = rootView.findViewById(id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.tv_avail_value;
      TextView availValueTv = rootView.findViewById(id);
      if (availValueTv == null) {
        break missingId;
      }

      id = R.id.tv_commission_charge_discount;
      TextView commissionChargeDiscountTv = rootView.findViewById(id);
      if (commissionChargeDiscountTv == null) {
        break missingId;
      }

      id = R.id.tv_commission_charge_original;
      TextView commissionChargeOriginalTv = rootView.findViewById(id);
      if (commissionChargeOriginalTv == null) {
        break missingId;
      }

      id = R.id.tv_crash_use_unit;
      TextView crashUseUnitTv = rootView.findViewById(id);
      if (crashUseUnitTv == null) {
        break missingId;
      }

      id = R.id.tv_go_recharge;
      TextView goRechargeTv = rootView.findViewById(id);
      if (goRechargeTv == null) {
        break missingId;
      }

      id = R.id.tv_sub_money_key;
      TextView subMoneyKeyTv = rootView.findViewById(id);
      if (subMoneyKeyTv == null) {
        break missingId;
      }

      // The cast runs only after all 26 lookups succeed, so a root of another type passes every
      // lookup and then fails with ClassCastException instead of the missing-view message.
      return new UsStockModeLayoutBinding((LinearLayout) rootView, checkboxAgreement, ecmSubMoney,
          ecmTipsLayout, llAgreement, ecmTipsCrashNotEnoughTv, ecmTipsContainer, fqaImage,
          moneyAmountRb, refKeyTv, referenceValueTv, stallTipsTv, stockNumRb, subMoneyImage,
          subTypeValueTv, subscriptRadioGroup, tipsTv, subscribeWayLayout, stockCodeTv, stockNameTv,
          agreementTv, availValueTv, commissionChargeDiscountTv, commissionChargeOriginalTv,
          crashUseUnitTv, goRechargeTv, subMoneyKeyTv);
    }
    // If mFQAImage is the first view not found, id still holds R.id.mFQAImage and getResourceName
    // gives a name of the form package:id/mFQAImage for the message; views later in the order are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
