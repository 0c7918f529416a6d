/*
 * Binds the activity_account_safe layout, whose root is a ScrollView, to its fifteen named views:
 * twelve CommonNextItemView rows, one switch row, a LinearLayout group and the title bar. inflate
 * loads the tree unattached and delegates to bind. bind finds each id in alphabetical order of the
 * ids and builds the binding only after all fifteen are found. The first id that cannot be found
 * ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.CommonSettingItemSwitchView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonNextItemView addLoginAccount;

  @NonNull
  public final CommonNextItemView assetProtect;

  /**
   * The only plain container among the bound views; it is found by its own id like the rows, and
   * its children are bound only where they carry ids listed below.
   */
  @NonNull
  public final LinearLayout layoutTradeSetting;

  @NonNull
  public final CommonNextItemView lockInterval;

  /**
   * The only CommonSettingItemSwitchView here; its id must point at a view of that type, or the
   * typed lookup throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final CommonSettingItemSwitchView lockSwitch;

  @NonNull
  public final CommonNextItemView loginDeviceManagement;

  @NonNull
  public final CommonNextItemView modifyEmail;

  @NonNull
  public final CommonNextItemView modifyLoginPassword;

  @NonNull
  public final CommonNextItemView modifyTradePassword;

  @NonNull
  public final CommonNextItemView phoneNumber;

  @NonNull
  public final CommonNextItemView setTradePassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CommonNextItemView tradeLockInterval;

  @NonNull
  public final CommonNextItemView tradeSetting;

  @NonNull
  public final CommonNextItemView unRegisterAccount;

  private ActivityAccountSafeBinding(@NonNull ScrollView rootView,
      @NonNull CommonNextItemView addLoginAccount, @NonNull CommonNextItemView assetProtect,
      @NonNull LinearLayout layoutTradeSetting, @NonNull CommonNextItemView lockInterval,
      @NonNull CommonSettingItemSwitchView lockSwitch,
      @NonNull CommonNextItemView loginDeviceManagement, @NonNull CommonNextItemView modifyEmail,
      @NonNull CommonNextItemView modifyLoginPassword,
      @NonNull CommonNextItemView modifyTradePassword, @NonNull CommonNextItemView phoneNumber,
      @NonNull CommonNextItemView setTradePassword, @NonNull TitleBar titleBar,
      @NonNull CommonNextItemView tradeLockInterval, @NonNull CommonNextItemView tradeSetting,
      @NonNull CommonNextItemView unRegisterAccount) {
    this.rootView = rootView;
    this.addLoginAccount = addLoginAccount;
    this.assetProtect = assetProtect;
    this.layoutTradeSetting = layoutTradeSetting;
    this.lockInterval = lockInterval;
    this.lockSwitch = lockSwitch;
    this.loginDeviceManagement = loginDeviceManagement;
    this.modifyEmail = modifyEmail;
    this.modifyLoginPassword = modifyLoginPassword;
    this.modifyTradePassword = modifyTradePassword;
    this.phoneNumber = phoneNumber;
    this.setTradePassword = setTradePassword;
    this.titleBar = titleBar;
    this.tradeLockInterval = tradeLockInterval;
    this.tradeSetting = tradeSetting;
    this.unRegisterAccount = unRegisterAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns ScrollView rather than the View declared by ViewBinding, so callers can scroll the
    // page without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; a null parent with attachToParent true
    // throws on addView below.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.add_login_account;
      CommonNextItemView addLoginAccount = rootView.findViewById(id);
      if (addLoginAccount == null) {
        break missingId;
      }

      id = R.id.asset_protect;
      CommonNextItemView assetProtect = rootView.findViewById(id);
      if (assetProtect == null) {
        break missingId;
      }

      id = R.id.layout_trade_setting;
      LinearLayout layoutTradeSetting = rootView.findViewById(id);
      if (layoutTradeSetting == null) {
        break missingId;
      }

      id = R.id.lock_interval;
      CommonNextItemView lockInterval = rootView.findViewById(id);
      if (lockInterval == null) {
        break missingId;
      }

      id = R.id.lock_switch;
      CommonSettingItemSwitchView lockSwitch = rootView.findViewById(id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.login_device_management;
      CommonNextItemView loginDeviceManagement = rootView.findViewById(id);
      if (loginDeviceManagement == null) {
        break missingId;
      }

      id = R.id.modify_email;
      CommonNextItemView modifyEmail = rootView.findViewById(id);
      // Example: if modify_email is absent, the six lookups before it succeed, control breaks
      // here, and the message ends with id/modify_email; the rows after it are never searched.
      if (modifyEmail == null) {
        break missingId;
      }

      id = R.id.modify_login_password;
      CommonNextItemView modifyLoginPassword = rootView.findViewById(id);
      if (modifyLoginPassword == null) {
        break missingId;
      }

      id = R.id.modify_trade_password;
      CommonNextItemView modifyTradePassword = rootView.findViewById(id);
      if (modifyTradePassword == null) {
        break missingId;
      }

      id = R.id.phone_number;
      CommonNextItemView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.set_trade_password;
      CommonNextItemView setTradePassword = rootView.findViewById(id);
      if (setTradePassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // This layout uses the title_bar id, the same spelling as the about layout and not the
      // camelCase titleBar of the account layout.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trade_lock_interval;
      CommonNextItemView tradeLockInterval = rootView.findViewById(id);
      if (tradeLockInterval == null) {
        break missingId;
      }

      id = R.id.trade_setting;
      CommonNextItemView tradeSetting = rootView.findViewById(id);
      if (tradeSetting == null) {
        break missingId;
      }

      id = R.id.un_register_account;
      CommonNextItemView unRegisterAccount = rootView.findViewById(id);
      if (unRegisterAccount == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup passes, so a root of another type
      // fails here with ClassCastException rather than with the missing-view error.
      return new ActivityAccountSafeBinding((ScrollView) rootView, addLoginAccount, assetProtect,
          layoutTradeSetting, lockInterval, lockSwitch, loginDeviceManagement, modifyEmail,
          modifyLoginPassword, modifyTradePassword, phoneNumber, setTradePassword, titleBar,
          tradeLockInterval, tradeSetting, unRegisterAccount);
    }
    // The numeric id is expanded to its package:id/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
