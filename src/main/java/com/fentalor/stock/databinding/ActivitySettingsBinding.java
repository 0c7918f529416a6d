/*
 * Binds the settings layout to typed view references. inflate builds the tree from
 * R.layout.activity_settings and passes its root to bind, which looks up twelve child views by ID
 * and hands them, with the root, to the private constructor. Since only bind creates instances,
 * and only after every lookup returned non-null, each public field of a returned binding refers to
 * a view in that tree. A layout lacking any of the IDs makes bind throw rather than return a
 * partial binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.TitleBar;
import com.brirotix.support.app.widget.SupportTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming view to LinearLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNextItemView clearCache;

  @NonNull
  public final CommonNextItemView debugInfo;

  @NonNull
  public final CommonNextItemView languageSwitch;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final CommonNextItemView messageSettings;

  @NonNull
  public final CommonNextItemView mineInfo;

  @NonNull
  public final CommonNextItemView quoteColor;

  @NonNull
  public final CommonNextItemView quoteSetting;

  @NonNull
  public final CommonNextItemView skinSetting;

  @NonNull
  public final SwitchCompat smartSortSwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SupportTextView titleTv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNextItemView clearCache, @NonNull CommonNextItemView debugInfo,
      @NonNull CommonNextItemView languageSwitch, @NonNull TextView logoutTv,
      @NonNull CommonNextItemView messageSettings, @NonNull CommonNextItemView mineInfo,
      @NonNull CommonNextItemView quoteColor, @NonNull CommonNextItemView quoteSetting,
      @NonNull CommonNextItemView skinSetting, @NonNull SwitchCompat smartSortSwitch,
      @NonNull TitleBar titleBar, @NonNull SupportTextView titleTv) {
    this.rootView = rootView;
    this.clearCache = clearCache;
    this.debugInfo = debugInfo;
    this.languageSwitch = languageSwitch;
    this.logoutTv = logoutTv;
    this.messageSettings = messageSettings;
    this.mineInfo = mineInfo;
    this.quoteColor = quoteColor;
    this.quoteSetting = quoteSetting;
    this.skinSetting = skinSetting;
    this.smartSortSwitch = smartSortSwitch;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_width and layout_height attributes are not applied during this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attachToRoot
    // stays false because a true value would make inflate return the parent instead of the new
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // Each break leaves this block with id still holding the ID that was just missed, which the
    // code after the block then reports.
    missingId: {
      id = R.id.clear_cache;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so if an ID appears twice the first one found is bound.
      CommonNextItemView clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.debug_info;
      CommonNextItemView debugInfo = rootView.findViewById(id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.language_switch;
      CommonNextItemView languageSwitch = rootView.findViewById(id);
      if (languageSwitch == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.message_settings;
      CommonNextItemView messageSettings = rootView.findViewById(id);
      if (messageSettings == null) {
        break missingId;
      }

      id = R.id.mine_info;
      CommonNextItemView mineInfo = rootView.findViewById(id);
      if (mineInfo == null) {
        break missingId;
      }

      id = R.id.quote_color;
      CommonNextItemView quoteColor = rootView.findViewById(id);
      if (quoteColor == null) {
        break missingId;
      }

      id = R.id.quote_setting;
      CommonNextItemView quoteSetting = rootView.findViewById(id);
      if (quoteSetting == null) {
        break missingId;
      }

      id = R.id.skin_setting;
      CommonNextItemView skinSetting = rootView.findViewById(id);
      if (skinSetting == null) {
        break missingId;
      }

      id = R.id.smart_sort_switch;
      SwitchCompat smartSortSwitch = rootView.findViewById(id);
      if (smartSortSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      SupportTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, clearCache, debugInfo,
          languageSwitch, logoutTv, messageSettings, mineInfo, quoteColor, quoteSetting,
          skinSetting, smartSortSwitch, titleBar, titleTv);
    }
    // The name has the form package:type/entry, e.g. "com.fentalor.stock:id/clear_cache" when
    // the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the resource name instead of the
    // bare integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
