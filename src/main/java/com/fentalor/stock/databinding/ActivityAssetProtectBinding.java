/*
 * Binds the activity_asset_protect layout: a LinearLayout root holding one CommonNextItemView and
 * two CommonSettingItemSwitchView rows. bind, reached directly or through inflate, resolves the
 * three rows by ID and rejects any that is missing. The rows are kept in final fields for the
 * settings screen to read.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.CommonSettingItemSwitchView;

public final class ActivityAssetProtectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNextItemView lockInterval;

  /**
   * Shares its type with swBiometric, so the constructor cannot catch swapped arguments. bind
   * passes them in ID order.
   */
  @NonNull
  public final CommonSettingItemSwitchView swAccountPageUnlock;

  @NonNull
  public final CommonSettingItemSwitchView swBiometric;

  /**
   * Argument order matches bind's lookups: lock_interval, sw_account_page_unlock, sw_biometric.
   */
  private ActivityAssetProtectBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNextItemView lockInterval,
      @NonNull CommonSettingItemSwitchView swAccountPageUnlock,
      @NonNull CommonSettingItemSwitchView swBiometric) {
    this.rootView = rootView;
    this.lockInterval = lockInterval;
    this.swAccountPageUnlock = swAccountPageUnlock;
    this.swBiometric = swBiometric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false returns the inflated view with layout params from
    // parent. Attaching is done only on request below.
    View root = inflater.inflate(R.layout.activity_asset_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetProtectBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Stops at the first ID not found, so a layout missing both switches reports only
    // sw_account_page_unlock.
    missingId: {
      id = R.id.lock_interval;
      CommonNextItemView lockInterval = rootView.findViewById(id);
      if (lockInterval == null) {
        break missingId;
      }

      id = R.id.sw_account_page_unlock;
      CommonSettingItemSwitchView swAccountPageUnlock = rootView.findViewById(id);
      if (swAccountPageUnlock == null) {
        break missingId;
      }

      id = R.id.sw_biometric;
      CommonSettingItemSwitchView swBiometric = rootView.findViewById(id);
      if (swBiometric == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityAssetProtectBinding((LinearLayout) rootView, lockInterval,
          swAccountPageUnlock, swBiometric);
    }
    // The resource name, in the form package:id/entry, identifies which row is missing from the
    // inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
