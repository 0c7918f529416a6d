/*
 * Binds the today_order_item layout, whose root must be a ConstraintLayout holding 25 required
 * child views, into one object with a final public field per view. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated root to bind. Both paths
 * end in bind, which looks up every child by ID in a fixed order and builds the object only when
 * all of them are found. The first ID that cannot be found is turned into its resource name and
 * thrown as a NullPointerException, so a half-filled binding is never returned.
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
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

/**
 * The constructor is private, so instances come only from bind, and because every field is final a
 * binding stays tied to the views it was built from.
 */
public final class TodayOrderItemBinding implements ViewBinding {
  /**
   * Holds the same view object bind received, cast to ConstraintLayout; getRoot hands it back as
   * is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like dot, ivPlateFlag and topLine, so the layout may use any view
   * class at these four IDs without breaking bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dot;

  @NonNull
  public final View ivPlateFlag;

  /**
   * Typed as AutoSizeAppCompatTextView, so the view at layout_edit in the XML must be of that
   * class or a subclass for bind's typed lookup to succeed.
   */
  @NonNull
  public final AutoSizeAppCompatTextView layoutEdit;

  @NonNull
  public final LinearLayout layoutOp;

  @NonNull
  public final AutoSizeAppCompatTextView layoutOrderDetail;

  @NonNull
  public final AutoSizeAppCompatTextView layoutQuote;

  @NonNull
  public final AutoSizeAppCompatTextView layoutRevoke;

  @NonNull
  public final AutoSizeAppCompatTextView layoutRevokeAll;

  @NonNull
  public final AutoSizeAppCompatTextView layoutShare;

  @NonNull
  public final AutoSizeAppCompatTextView layoutTrade;

  /**
   * A second ConstraintLayout nested inside the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutTradeState;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAmountEntrust;

  @NonNull
  public final TextView tvAmountSuccess;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AutoSizeAppCompatTextView tvFlag;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AutoSizeAppCompatTextView tvPeriod;

  @NonNull
  public final TextView tvPriceEntrust;

  @NonNull
  public final TextView tvTradeStatus;

  @NonNull
  public final TextView tvTradeType;

  /**
   * Stores each view exactly as resolved by bind. Many parameters share a type, so a swapped
   * argument in the call from bind would still compile but wire a field to the wrong view; keep
   * the call and this list in the same order.
   */
  private TodayOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull LinearLayout container, @NonNull View dot, @NonNull View ivPlateFlag,
      @NonNull AutoSizeAppCompatTextView layoutEdit, @NonNull LinearLayout layoutOp,
      @NonNull AutoSizeAppCompatTextView layoutOrderDetail,
      @NonNull AutoSizeAppCompatTextView layoutQuote, @NonNull AutoSizeAppCompatTextView layoutRevoke,
      @NonNull AutoSizeAppCompatTextView layoutRevokeAll,
      @NonNull AutoSizeAppCompatTextView layoutShare, @NonNull AutoSizeAppCompatTextView layoutTrade,
      @NonNull ConstraintLayout layoutTradeState, @NonNull View topLine,
      @NonNull TextView tvAmountEntrust, @NonNull TextView tvAmountSuccess, @NonNull TextView tvAvg,
      @NonNull TextView tvDate, @NonNull AutoSizeAppCompatTextView tvFlag,
      @NonNull TextView tvMarket, @NonNull TextView tvName,
      @NonNull AutoSizeAppCompatTextView tvPeriod, @NonNull TextView tvPriceEntrust,
      @NonNull TextView tvTradeStatus, @NonNull TextView tvTradeType) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.container = container;
    this.dot = dot;
    this.ivPlateFlag = ivPlateFlag;
    this.layoutEdit = layoutEdit;
    this.layoutOp = layoutOp;
    this.layoutOrderDetail = layoutOrderDetail;
    this.layoutQuote = layoutQuote;
    this.layoutRevoke = layoutRevoke;
    this.layoutRevokeAll = layoutRevokeAll;
    this.layoutShare = layoutShare;
    this.layoutTrade = layoutTrade;
    this.layoutTradeState = layoutTradeState;
    this.topLine = topLine;
    this.tvAmountEntrust = tvAmountEntrust;
    this.tvAmountSuccess = tvAmountSuccess;
    this.tvAvg = tvAvg;
    this.tvDate = tvDate;
    this.tvFlag = tvFlag;
    this.tvMarket = tvMarket;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
    this.tvPriceEntrust = tvPriceEntrust;
    this.tvTradeStatus = tvTradeStatus;
    this.tvTradeType = tvTradeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout parameters for
    // the root view, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives parent so the root gets
    // layout parameters that suit that parent. Attaching is done by hand below, so the root view
    // object is at hand for bind in both cases.
    View root = inflater.inflate(R.layout.today_order_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayOrderItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the ID of the view that was
    // not found.
    int id;
    // A break out of this labeled block skips the return inside it and falls through to the throw.
    // The label shares its name with the String declared below, which Java allows because labels
    // have their own namespace.
    missingId: {
      // Lookups run in the same order as the constructor parameters. If several views are missing,
      // only the first one in this order is reported.
      id = R.id.bottom_line;
      // findViewById searches rootView and its descendants. Because its return type is generic,
      // assigning the result to a typed local inserts a cast, so a view of the wrong class throws
      // ClassCastException rather than reaching the null check.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_plate_flag;
      View ivPlateFlag = rootView.findViewById(id);
      if (ivPlateFlag == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      AutoSizeAppCompatTextView layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_op;
      LinearLayout layoutOp = rootView.findViewById(id);
      if (layoutOp == null) {
        break missingId;
      }

      id = R.id.layout_order_detail;
      AutoSizeAppCompatTextView layoutOrderDetail = rootView.findViewById(id);
      if (layoutOrderDetail == null) {
        break missingId;
      }

      id = R.id.layout_quote;
      AutoSizeAppCompatTextView layoutQuote = rootView.findViewById(id);
      if (layoutQuote == null) {
        break missingId;
      }

      id = R.id.layout_revoke;
      AutoSizeAppCompatTextView layoutRevoke = rootView.findViewById(id);
      if (layoutRevoke == null) {
        break missingId;
      }

      id = R.id.layout_revoke_all;
      AutoSizeAppCompatTextView layoutRevokeAll = rootView.findViewById(id);
      if (layoutRevokeAll == null) {
        break missingId;
      }

      id = R.id.layout_share;
      AutoSizeAppCompatTextView layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_trade;
      AutoSizeAppCompatTextView layoutTrade = rootView.findViewById(id);
      if (layoutTrade == null) {
        break missingId;
      }

      id = R.id.layout_trade_state;
      // Resolves the nested ConstraintLayout by its own ID. The root is not found by ID; it is
      // cast at the end instead.
      ConstraintLayout layoutTradeState = rootView.findViewById(id);
      if (layoutTradeState == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_amount_entrust;
      TextView tvAmountEntrust = rootView.findViewById(id);
      if (tvAmountEntrust == null) {
        break missingId;
      }

      id = R.id.tv_amount_success;
      TextView tvAmountSuccess = rootView.findViewById(id);
      if (tvAmountSuccess == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = rootView.findViewById(id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AutoSizeAppCompatTextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = rootView.findViewById(id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Another AutoSizeAppCompatTextView lookup; the XML at tv_period must use that class.
      id = R.id.tv_period;
      AutoSizeAppCompatTextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price_entrust;
      TextView tvPriceEntrust = rootView.findViewById(id);
      if (tvPriceEntrust == null) {
        break missingId;
      }

      id = R.id.tv_trade_status;
      TextView tvTradeStatus = rootView.findViewById(id);
      if (tvTradeStatus == null) {
        break missingId;
      }

      // Last of the 25 lookups. A null here still breaks out with id set to tv_trade_type.
      id = R.id.tv_trade_type;
      TextView tvTradeType = rootView.findViewById(id);
      if (tvTradeType == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast of rootView throws ClassCastException
      // if the root is not a ConstraintLayout, even when every child was found.
      return new TodayOrderItemBinding((ConstraintLayout) rootView, bottomLine, container, dot,
          ivPlateFlag, layoutEdit, layoutOp, layoutOrderDetail, layoutQuote, layoutRevoke,
          layoutRevokeAll, layoutShare, layoutTrade, layoutTradeState, topLine, tvAmountEntrust,
          tvAmountSuccess, tvAvg, tvDate, tvFlag, tvMarket, tvName, tvPeriod, tvPriceEntrust,
          tvTradeStatus, tvTradeType);
    }
    // getResourceName gives the full package:type/entry name of the stored ID. For example, a
    // missing tv_name lookup yields a name ending in id/tv_name, which points the message at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
