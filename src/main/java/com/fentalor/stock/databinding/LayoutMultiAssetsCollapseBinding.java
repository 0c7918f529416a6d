/*
 * Turns the layout_multi_assets_collapse resource into a holder of seven required views: a
 * background View, two TextViews, two RecyclerViews and two ImageViews. inflate produces the tree,
 * attaches it if asked, and then calls bind. bind resolves each child by id in field order. A
 * missing child aborts binding with an exception that names its resource id; otherwise the root is
 * cast to LinearLayout and stored with the children.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutMultiAssetsCollapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so callers get no subtype-specific API for it.
   */
  @NonNull
  public final View headerBg;

  @NonNull
  public final TextView moneyTypeTv;

  @NonNull
  public final TextView totalAssetTv;

  /**
   * accountRv and opRv are two separate RecyclerViews. The binding sets no adapter or layout
   * manager on either one.
   */
  @NonNull
  public final RecyclerView accountRv;

  @NonNull
  public final RecyclerView opRv;

  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final ImageView hideAssetsIv;

  private LayoutMultiAssetsCollapseBinding(@NonNull LinearLayout rootView, @NonNull View headerBg, @NonNull TextView moneyTypeTv, @NonNull TextView totalAssetTv, @NonNull RecyclerView accountRv, @NonNull RecyclerView opRv, @NonNull ImageView expandIv, @NonNull ImageView hideAssetsIv) {
    this.rootView = rootView;
    this.headerBg = headerBg;
    this.moneyTypeTv = moneyTypeTv;
    this.totalAssetTv = totalAssetTv;
    this.accountRv = accountRv;
    this.opRv = opRv;
    this.expandIv = expandIv;
    this.hideAssetsIv = hideAssetsIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiAssetsCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiAssetsCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root directly; addView below does that. The addView call
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_multi_assets_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiAssetsCollapseBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in this order: header_bg, money_type_tv, total_asset_tv, account_rv,
    // op_rv, expand_iv, hide_assets_iv. For example, with op_rv missing, four lookups succeed, the
    // fifth returns null, and id still holds op_rv when the block is left.
    missingId: {
      id = R.id.header_bg;
      View headerBg = rootView.findViewById(id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.money_type_tv;
      TextView moneyTypeTv = rootView.findViewById(id);
      if (moneyTypeTv == null) {
        break missingId;
      }

      id = R.id.total_asset_tv;
      TextView totalAssetTv = rootView.findViewById(id);
      if (totalAssetTv == null) {
        break missingId;
      }

      id = R.id.account_rv;
      RecyclerView accountRv = rootView.findViewById(id);
      if (accountRv == null) {
        break missingId;
      }

      id = R.id.op_rv;
      RecyclerView opRv = rootView.findViewById(id);
      if (opRv == null) {
        break missingId;
      }

      id = R.id.expand_iv;
      ImageView expandIv = rootView.findViewById(id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.hide_assets_iv;
      ImageView hideAssetsIv = rootView.findViewById(id);
      if (hideAssetsIv == null) {
        break missingId;
      }

      return new LayoutMultiAssetsCollapseBinding((LinearLayout) rootView, headerBg, moneyTypeTv, totalAssetTv, accountRv, opRv, expandIv, hideAssetsIv);
    }
    // This line runs only after a break. It converts the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
