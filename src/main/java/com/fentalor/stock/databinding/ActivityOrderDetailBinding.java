/*
 * Holds direct references to every view of the activity_order_detail layout that a screen reads or
 * updates, so code can reach them without repeated findViewById calls. Callers get an instance
 * through inflate, which creates the tree and forwards to bind, or through bind on an existing
 * tree. bind is the only caller of the private constructor. It resolves each ID in a fixed order
 * and builds a binding only when every lookup succeeds, so every public field is non-null from
 * construction on. The root is a ConstraintLayout, and getRoot hands it to whatever sets the
 * content or attaches it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.views.GTDOrderTradeRecordView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Not looked up by ID: bind casts the view it receives, so the tree handed to bind must itself
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and bind's lookups all run in alphabetical order of the layout
   * IDs, starting with allow_pre_after_tip. Keeping that order makes it predictable which missing
   * ID gets reported first.
   */
  @NonNull
  public final TextView allowPreAfterTip;

  /**
   * btnEdit and btnRevoke are the only Button fields. The rest are text views, containers and
   * custom widgets.
   */
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnRevoke;

  /**
   * The only TableLayout. The TableRow fields further down are separate lookups from the same
   * root, so they are reached without walking this table.
   */
  @NonNull
  public final TableLayout entrustOrderInfoLayout;

  @NonNull
  public final TextView gtdOrderTips;

  /**
   * Declared as a TextView despite its iv prefix, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView ivSessionType;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutFailEntrust;

  @NonNull
  public final ConstraintLayout layoutInfo;

  /**
   * A custom StateLayout found under layout_state. Only its ID and type are checked here.
   */
  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * bind does not check how containers nest. Each lookup searches the whole tree from the root, so
   * moving a view between containers in the layout needs no change here.
   */
  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView statusTipsTv;

  /**
   * The custom TitleBar widget. As with the others, only its ID and type are checked.
   */
  @NonNull
  public final TitleBar tbTitle;

  /**
   * Each title* field is a TextView bound to a title_* ID and has a tv* field with the same
   * suffix, for example titleCurrency and tvCurrency. The two halves of each pair are looked up
   * independently.
   */
  @NonNull
  public final TextView titleAllowPreAfter;

  @NonNull
  public final TextView titleCurrency;

  @NonNull
  public final TextView titleEntrustAmount;

  @NonNull
  public final TextView titleEntrustPrice;

  @NonNull
  public final TextView titleEntrustSum;

  @NonNull
  public final TextView titleExpiryDate;

  @NonNull
  public final TextView titleOrderType;

  @NonNull
  public final TextView titleTradePosition;

  @NonNull
  public final TextView titleTradeType;

  @NonNull
  public final TextView titleValidDate;

  /**
   * Three TableRow fields share suffixes with title/tv pairs: AllowPreAfter, TradePosition and
   * ValidDate. Each row is its own field, so code can reach the row directly instead of through a
   * text view's getParent().
   */
  @NonNull
  public final TableRow trAllowPreAfter;

  @NonNull
  public final TableRow trTradePosition;

  @NonNull
  public final TableRow trValidDate;

  @NonNull
  public final GTDOrderTradeRecordView tradeRecordView;

  /**
   * tradeTypeTv and tvTradeType are bound to trade_type_tv and tv_trade_type. They are two
   * distinct views, not aliases.
   */
  @NonNull
  public final TextView tradeTypeTv;

  @NonNull
  public final TextView tvAllowPreAfter;

  /**
   * tv* fields with no title* partner, such as tvCode, tvStockName, tvOrderTime and tvFailReason,
   * are standalone text views.
   */
  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContentTips;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDetailOrder;

  @NonNull
  public final TextView tvEntrust;

  @NonNull
  public final TextView tvEntrustAmount;

  @NonNull
  public final TextView tvEntrustPrice;

  @NonNull
  public final TextView tvEntrustSum;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTradePosition;

  @NonNull
  public final TextView tvTradeStatus;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvValidDate;

  /**
   * warn is the last field and the last lookup in bind, so its absence is reported only when all
   * earlier IDs resolved.
   */
  @NonNull
  public final LinearLayout warn;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind. Most are TextView,
   * so swapping two of them at the call in bind still compiles but wires text to the wrong view.
   * Keep the three orders in step when adding or removing a view.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowPreAfterTip, @NonNull Button btnEdit, @NonNull Button btnRevoke,
      @NonNull TableLayout entrustOrderInfoLayout, @NonNull TextView gtdOrderTips,
      @NonNull TextView ivSessionType, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutFailEntrust,
      @NonNull ConstraintLayout layoutInfo, @NonNull StateLayout layoutState,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollLayout,
      @NonNull TextView statusTipsTv, @NonNull TitleBar tbTitle,
      @NonNull TextView titleAllowPreAfter, @NonNull TextView titleCurrency,
      @NonNull TextView titleEntrustAmount, @NonNull TextView titleEntrustPrice,
      @NonNull TextView titleEntrustSum, @NonNull TextView titleExpiryDate,
      @NonNull TextView titleOrderType, @NonNull TextView titleTradePosition,
      @NonNull TextView titleTradeType, @NonNull TextView titleValidDate,
      @NonNull TableRow trAllowPreAfter, @NonNull TableRow trTradePosition,
      @NonNull TableRow trValidDate, @NonNull GTDOrderTradeRecordView tradeRecordView,
      @NonNull TextView tradeTypeTv, @NonNull TextView tvAllowPreAfter, @NonNull TextView tvCode,
      @NonNull TextView tvContentTips, @NonNull TextView tvCurrency,
      @NonNull TextView tvDetailOrder, @NonNull TextView tvEntrust,
      @NonNull TextView tvEntrustAmount, @NonNull TextView tvEntrustPrice,
      @NonNull TextView tvEntrustSum, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvFailReason, @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType,
      @NonNull TextView tvStockName, @NonNull TextView tvTradePosition,
      @NonNull TextView tvTradeStatus, @NonNull TextView tvTradeType, @NonNull TextView tvValidDate,
      @NonNull LinearLayout warn) {
    // Plain assignments with no checks. Non-null values are guaranteed by bind, the only caller.
    this.rootView = rootView;
    this.allowPreAfterTip = allowPreAfterTip;
    this.btnEdit = btnEdit;
    this.btnRevoke = btnRevoke;
    this.entrustOrderInfoLayout = entrustOrderInfoLayout;
    this.gtdOrderTips = gtdOrderTips;
    this.ivSessionType = ivSessionType;
    this.layoutContent = layoutContent;
    this.layoutDetail = layoutDetail;
    this.layoutFailEntrust = layoutFailEntrust;
    this.layoutInfo = layoutInfo;
    this.layoutState = layoutState;
    this.linearLayout = linearLayout;
    this.scrollLayout = scrollLayout;
    this.statusTipsTv = statusTipsTv;
    this.tbTitle = tbTitle;
    this.titleAllowPreAfter = titleAllowPreAfter;
    this.titleCurrency = titleCurrency;
    this.titleEntrustAmount = titleEntrustAmount;
    this.titleEntrustPrice = titleEntrustPrice;
    this.titleEntrustSum = titleEntrustSum;
    this.titleExpiryDate = titleExpiryDate;
    this.titleOrderType = titleOrderType;
    this.titleTradePosition = titleTradePosition;
    this.titleTradeType = titleTradeType;
    this.titleValidDate = titleValidDate;
    this.trAllowPreAfter = trAllowPreAfter;
    this.trTradePosition = trTradePosition;
    this.trValidDate = trValidDate;
    this.tradeRecordView = tradeRecordView;
    this.tradeTypeTv = tradeTypeTv;
    this.tvAllowPreAfter = tvAllowPreAfter;
    this.tvCode = tvCode;
    this.tvContentTips = tvContentTips;
    this.tvCurrency = tvCurrency;
    this.tvDetailOrder = tvDetailOrder;
    this.tvEntrust = tvEntrust;
    this.tvEntrustAmount = tvEntrustAmount;
    this.tvEntrustPrice = tvEntrustPrice;
    this.tvEntrustSum = tvEntrustSum;
    this.tvExpiryDate = tvExpiryDate;
    this.tvFailReason = tvFailReason;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvStockName = tvStockName;
    this.tvTradePosition = tvTradePosition;
    this.tvTradeStatus = tvTradeStatus;
    this.tvTradeType = tvTradeType;
    this.tvValidDate = tvValidDate;
    this.warn = warn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that root is the layout's own top view, which bind
    // must cast to ConstraintLayout. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attaching happens through addView after inflation. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root whether or not it was attached, so the lookups never see the
    // parent's other children.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the ID that failed.
    // Control can't fall out of the bottom of the block, because the block ends in a return.
    missingId: {
      id = R.id.allow_pre_after_tip;
      // findViewById is generic, so each assignment casts. If the layout puts a different view
      // class under an ID, this throws ClassCastException instead of taking the missing-ID path.
      TextView allowPreAfterTip = rootView.findViewById(id);
      if (allowPreAfterTip == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_revoke;
      Button btnRevoke = rootView.findViewById(id);
      if (btnRevoke == null) {
        break missingId;
      }

      id = R.id.entrust_order_info_layout;
      TableLayout entrustOrderInfoLayout = rootView.findViewById(id);
      if (entrustOrderInfoLayout == null) {
        break missingId;
      }

      id = R.id.gtd_order_tips;
      TextView gtdOrderTips = rootView.findViewById(id);
      if (gtdOrderTips == null) {
        break missingId;
      }

      id = R.id.iv_session_type;
      TextView ivSessionType = rootView.findViewById(id);
      if (ivSessionType == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_fail_entrust;
      LinearLayout layoutFailEntrust = rootView.findViewById(id);
      if (layoutFailEntrust == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      // Example: if layout_state is absent, the ten lookups before it have passed, id equals
      // R.id.layout_state, and the exception names that resource. Later IDs are never checked.
      id = R.id.layout_state;
      StateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.status_tips_tv;
      TextView statusTipsTv = rootView.findViewById(id);
      if (statusTipsTv == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.title_allow_pre_after;
      TextView titleAllowPreAfter = rootView.findViewById(id);
      if (titleAllowPreAfter == null) {
        break missingId;
      }

      id = R.id.title_currency;
      TextView titleCurrency = rootView.findViewById(id);
      if (titleCurrency == null) {
        break missingId;
      }

      id = R.id.title_entrust_amount;
      TextView titleEntrustAmount = rootView.findViewById(id);
      if (titleEntrustAmount == null) {
        break missingId;
      }

      id = R.id.title_entrust_price;
      TextView titleEntrustPrice = rootView.findViewById(id);
      if (titleEntrustPrice == null) {
        break missingId;
      }

      id = R.id.title_entrust_sum;
      TextView titleEntrustSum = rootView.findViewById(id);
      if (titleEntrustSum == null) {
        break missingId;
      }

      id = R.id.title_expiry_date;
      TextView titleExpiryDate = rootView.findViewById(id);
      if (titleExpiryDate == null) {
        break missingId;
      }

      id = R.id.title_order_type;
      TextView titleOrderType = rootView.findViewById(id);
      if (titleOrderType == null) {
        break missingId;
      }

      id = R.id.title_trade_position;
      TextView titleTradePosition = rootView.findViewById(id);
      if (titleTradePosition == null) {
        break missingId;
      }

      id = R.id.title_trade_type;
      TextView titleTradeType = rootView.findViewById(id);
      if (titleTradeType == null) {
        break missingId;
      }

      id = R.id.title_valid_date;
      TextView titleValidDate = rootView.findViewById(id);
      if (titleValidDate == null) {
        break missingId;
      }

      id = R.id.tr_allow_pre_after;
      TableRow trAllowPreAfter = rootView.findViewById(id);
      if (trAllowPreAfter == null) {
        break missingId;
      }

      id = R.id.tr_trade_position;
      TableRow trTradePosition = rootView.findViewById(id);
      if (trTradePosition == null) {
        break missingId;
      }

      id = R.id.tr_valid_date;
      TableRow trValidDate = rootView.findViewById(id);
      if (trValidDate == null) {
        break missingId;
      }

      id = R.id.trade_record_view;
      GTDOrderTradeRecordView tradeRecordView = rootView.findViewById(id);
      if (tradeRecordView == null) {
        break missingId;
      }

      id = R.id.trade_type_tv;
      TextView tradeTypeTv = rootView.findViewById(id);
      if (tradeTypeTv == null) {
        break missingId;
      }

      id = R.id.tv_allow_pre_after;
      TextView tvAllowPreAfter = rootView.findViewById(id);
      if (tvAllowPreAfter == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      TextView tvContentTips = rootView.findViewById(id);
      if (tvContentTips == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_detail_order;
      TextView tvDetailOrder = rootView.findViewById(id);
      if (tvDetailOrder == null) {
        break missingId;
      }

      id = R.id.tv_entrust;
      TextView tvEntrust = rootView.findViewById(id);
      if (tvEntrust == null) {
        break missingId;
      }

      id = R.id.tv_entrust_amount;
      TextView tvEntrustAmount = rootView.findViewById(id);
      if (tvEntrustAmount == null) {
        break missingId;
      }

      id = R.id.tv_entrust_price;
      TextView tvEntrustPrice = rootView.findViewById(id);
      if (tvEntrustPrice == null) {
        break missingId;
      }

      id = R.id.tv_entrust_sum;
      TextView tvEntrustSum = rootView.findViewById(id);
      if (tvEntrustSum == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = rootView.findViewById(id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = rootView.findViewById(id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_trade_position;
      TextView tvTradePosition = rootView.findViewById(id);
      if (tvTradePosition == null) {
        break missingId;
      }

      id = R.id.tv_trade_status;
      TextView tvTradeStatus = rootView.findViewById(id);
      if (tvTradeStatus == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = rootView.findViewById(id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = rootView.findViewById(id);
      if (tvValidDate == null) {
        break missingId;
      }

      // Last lookup. Passing it means every constructor argument below is non-null.
      id = R.id.warn;
      LinearLayout warn = rootView.findViewById(id);
      if (warn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The cast succeeds only
      // when the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, allowPreAfterTip, btnEdit,
          btnRevoke, entrustOrderInfoLayout, gtdOrderTips, ivSessionType, layoutContent,
          layoutDetail, layoutFailEntrust, layoutInfo, layoutState, linearLayout, scrollLayout,
          statusTipsTv, tbTitle, titleAllowPreAfter, titleCurrency, titleEntrustAmount,
          titleEntrustPrice, titleEntrustSum, titleExpiryDate, titleOrderType, titleTradePosition,
          titleTradeType, titleValidDate, trAllowPreAfter, trTradePosition, trValidDate,
          tradeRecordView, tradeTypeTv, tvAllowPreAfter, tvCode, tvContentTips, tvCurrency,
          tvDetailOrder, tvEntrust, tvEntrustAmount, tvEntrustPrice, tvEntrustSum, tvExpiryDate,
          tvFailReason, tvOrderTime, tvOrderType, tvStockName, tvTradePosition, tvTradeStatus,
          tvTradeType, tvValidDate, warn);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // catching a missing layout view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
