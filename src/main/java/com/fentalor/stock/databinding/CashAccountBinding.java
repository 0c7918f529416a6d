/*
 * Binds the fourteen child views of the cash_account layout to typed public fields, including six
 * numbered operator layouts, a StockHoldRecordLayout and a MoneyTextView. inflate builds the tree
 * without attaching it, optionally adds it to parent, and passes the layout's root to bind. bind
 * resolves the ids one by one in field order and returns an instance only when every view is
 * present. The first absent id ends the walk with a NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.hold.view.StockHoldRecordLayout;
import com.fentalor.stock.views.MoneyTextView;

public final class CashAccountBinding implements ViewBinding {
  /**
   * Private and reached via getRoot; bind casts its argument to ConstraintLayout, so the layout's
   * root must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final ImageView accountTypeIcon;

  @NonNull
  public final TextView holdProfitText;

  @NonNull
  public final StockHoldRecordLayout holdRecordLayout;

  /**
   * operatorLayout1 through operatorLayout6 map to operator_layout_1 through operator_layout_6,
   * and all are required, so none is null once bound.
   */
  @NonNull
  public final LinearLayout operatorLayout1;

  @NonNull
  public final LinearLayout operatorLayout2;

  @NonNull
  public final LinearLayout operatorLayout3;

  @NonNull
  public final LinearLayout operatorLayout4;

  @NonNull
  public final LinearLayout operatorLayout5;

  @NonNull
  public final LinearLayout operatorLayout6;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView todayProfitTitleText;

  /**
   * Declared as MoneyTextView, so the view at total_asset_tv must be that class or a subclass, or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final MoneyTextView totalAssetText;

  /**
   * Private; takes the fourteen views in the same order bind finds them, and is only called once
   * all are non-null.
   */
  private CashAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountNameText,
      @NonNull ImageView accountTypeIcon, @NonNull TextView holdProfitText,
      @NonNull StockHoldRecordLayout holdRecordLayout, @NonNull LinearLayout operatorLayout1,
      @NonNull LinearLayout operatorLayout2, @NonNull LinearLayout operatorLayout3,
      @NonNull LinearLayout operatorLayout4, @NonNull LinearLayout operatorLayout5,
      @NonNull LinearLayout operatorLayout6, @NonNull ImageView shareIcon,
      @NonNull LinearLayout shareLayout, @NonNull TextView todayProfitTitleText,
      @NonNull MoneyTextView totalAssetText) {
    this.rootView = rootView;
    this.accountNameText = accountNameText;
    this.accountTypeIcon = accountTypeIcon;
    this.holdProfitText = holdProfitText;
    this.holdRecordLayout = holdRecordLayout;
    this.operatorLayout1 = operatorLayout1;
    this.operatorLayout2 = operatorLayout2;
    this.operatorLayout3 = operatorLayout3;
    this.operatorLayout4 = operatorLayout4;
    this.operatorLayout5 = operatorLayout5;
    this.operatorLayout6 = operatorLayout6;
    this.shareIcon = shareIcon;
    this.shareLayout = shareLayout;
    this.todayProfitTitleText = todayProfitTitleText;
    this.totalAssetText = totalAssetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the root's layout_ attributes have no parent to
   * resolve against, and the view is not attached.
   */
  @NonNull
  public static CashAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ConstraintLayout root, not parent; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.cash_account, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException; when false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashAccountBinding bind(@NonNull View rootView) {
    // Holds whichever id was tried last; after a break, it is the id of the missing view.
    int id;
    // Lookups run in field order and stop at the first null; e.g. if operator_layout_4 is missing,
    // the first seven lookups succeed, id is set to operator_layout_4, and share_iv through
    // total_asset_tv are never searched.
    missingId: {
      id = R.id.account_name_tv;
      TextView accountNameText = rootView.findViewById(id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.account_type_iv;
      ImageView accountTypeIcon = rootView.findViewById(id);
      if (accountTypeIcon == null) {
        break missingId;
      }

      id = R.id.hold_profit_tv;
      TextView holdProfitText = rootView.findViewById(id);
      if (holdProfitText == null) {
        break missingId;
      }

      id = R.id.layout_hold;
      // A view with this id that is not a StockHoldRecordLayout fails the implicit cast here with
      // ClassCastException, before the null check.
      StockHoldRecordLayout holdRecordLayout = rootView.findViewById(id);
      if (holdRecordLayout == null) {
        break missingId;
      }

      id = R.id.operator_layout_1;
      LinearLayout operatorLayout1 = rootView.findViewById(id);
      if (operatorLayout1 == null) {
        break missingId;
      }

      id = R.id.operator_layout_2;
      LinearLayout operatorLayout2 = rootView.findViewById(id);
      if (operatorLayout2 == null) {
        break missingId;
      }

      id = R.id.operator_layout_3;
      LinearLayout operatorLayout3 = rootView.findViewById(id);
      if (operatorLayout3 == null) {
        break missingId;
      }

      id = R.id.operator_layout_4;
      LinearLayout operatorLayout4 = rootView.findViewById(id);
      if (operatorLayout4 == null) {
        break missingId;
      }

      id = R.id.operator_layout_5;
      LinearLayout operatorLayout5 = rootView.findViewById(id);
      if (operatorLayout5 == null) {
        break missingId;
      }

      id = R.id.operator_layout_6;
      LinearLayout operatorLayout6 = rootView.findViewById(id);
      if (operatorLayout6 == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.today_profit_title_tv;
      TextView todayProfitTitleText = rootView.findViewById(id);
      if (todayProfitTitleText == null) {
        break missingId;
      }

      id = R.id.total_asset_tv;
      MoneyTextView totalAssetText = rootView.findViewById(id);
      if (totalAssetText == null) {
        break missingId;
      }

      return new CashAccountBinding((ConstraintLayout) rootView, accountNameText, accountTypeIcon,
          holdProfitText, holdRecordLayout, operatorLayout1, operatorLayout2, operatorLayout3,
          operatorLayout4, operatorLayout5, operatorLayout6, shareIcon, shareLayout,
          todayProfitTitleText, totalAssetText);
    }
    // Reached only by a break; getResourceName expands the int id to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
