/*
 * Holds typed references to the thirteen child views of a row whose root is a LinearLayout.
 * inflate builds the tree from the layout resource and delegates to bind. bind looks up each child
 * by id in a fixed order and returns a binding only when every one is found. The first missing id
 * stops the search and is reported by its resource name, so later ids are never looked up. Every
 * field is final and set once in the private constructor, so a binding always refers to a single
 * view tree.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.views.AutoSizeTextView;

public final class ItemNewStockSubscribeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pintuanBtn;

  @NonNull
  public final GapLayout gapStockNum;

  @NonNull
  public final GapLayout gapStockPublishedTime;

  @NonNull
  public final GapLayout gapStockTotalizator;

  @NonNull
  public final GapLayout gapSubscribeMode;

  @NonNull
  public final GapLayout gapSubscribeType;

  @NonNull
  public final TextView moreIcon;

  @NonNull
  public final ConstraintLayout layoutGroup;

  @NonNull
  public final LinearLayout rlStockBase;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final AutoSizeTextView stockNameTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView statusNameTv;

  private ItemNewStockSubscribeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pintuanBtn, @NonNull GapLayout gapStockNum,
      @NonNull GapLayout gapStockPublishedTime, @NonNull GapLayout gapStockTotalizator,
      @NonNull GapLayout gapSubscribeMode, @NonNull GapLayout gapSubscribeType,
      @NonNull TextView moreIcon, @NonNull ConstraintLayout layoutGroup,
      @NonNull LinearLayout rlStockBase, @NonNull TextView stockCodeTv,
      @NonNull AutoSizeTextView stockNameTv, @NonNull TextView descTv,
      @NonNull TextView statusNameTv) {
    this.rootView = rootView;
    this.pintuanBtn = pintuanBtn;
    this.gapStockNum = gapStockNum;
    this.gapStockPublishedTime = gapStockPublishedTime;
    this.gapStockTotalizator = gapStockTotalizator;
    this.gapSubscribeMode = gapSubscribeMode;
    this.gapSubscribeType = gapSubscribeType;
    this.moreIcon = moreIcon;
    this.layoutGroup = layoutGroup;
    this.rlStockBase = rlStockBase;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
    this.descTv = descTv;
    this.statusNameTv = statusNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewStockSubscribeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewStockSubscribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout's own root rather than the
    // parent. When attachToParent is true the parent must be non-null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_new_stock_subscribe_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewStockSubscribeRecordBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order, and the first null breaks out. For example, if btn_pintuan
      // is present but gap_stock_num is not, id still holds gap_stock_num when the block exits, so
      // that name is the one reported.
      id = R.id.btn_pintuan;
      TextView pintuanBtn = rootView.findViewById(id);
      if (pintuanBtn == null) {
        break missingId;
      }

      id = R.id.gap_stock_num;
      GapLayout gapStockNum = rootView.findViewById(id);
      if (gapStockNum == null) {
        break missingId;
      }

      id = R.id.gap_stock_published_time;
      GapLayout gapStockPublishedTime = rootView.findViewById(id);
      if (gapStockPublishedTime == null) {
        break missingId;
      }

      id = R.id.gap_stock_totalizator;
      GapLayout gapStockTotalizator = rootView.findViewById(id);
      if (gapStockTotalizator == null) {
        break missingId;
      }

      id = R.id.gap_subscribe_mode;
      GapLayout gapSubscribeMode = rootView.findViewById(id);
      if (gapSubscribeMode == null) {
        break missingId;
      }

      id = R.id.gap_subscribe_type;
      GapLayout gapSubscribeType = rootView.findViewById(id);
      if (gapSubscribeType == null) {
        break missingId;
      }

      // moreIcon is declared as a TextView, so the view under this id must be a TextView or a
      // subclass. Otherwise the assignment throws ClassCastException before the null check is
      // reached.
      id = R.id.iv_more;
      TextView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.layout_group;
      ConstraintLayout layoutGroup = rootView.findViewById(id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.rl_stock_base;
      LinearLayout rlStockBase = rootView.findViewById(id);
      if (rlStockBase == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = rootView.findViewById(id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      // The custom AutoSizeTextView type means a plain TextView under stock_name_tv would fail the
      // cast rather than the null check.
      AutoSizeTextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tv_status_name;
      TextView statusNameTv = rootView.findViewById(id);
      if (statusNameTv == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups succeeded. The root cast still requires the
      // layout's root to be a LinearLayout.
      return new ItemNewStockSubscribeRecordBinding((LinearLayout) rootView, pintuanBtn,
          gapStockNum, gapStockPublishedTime, gapStockTotalizator, gapSubscribeMode,
          gapSubscribeType, moreIcon, layoutGroup, rlStockBase, stockCodeTv, stockNameTv, descTv,
          statusNameTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The failure surfaces as NullPointerException, so code that catches missing views must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
