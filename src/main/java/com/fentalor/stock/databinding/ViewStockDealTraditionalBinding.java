/*
 * Gives typed access to the nineteen required views of the view_stock_deal_traditional layout.
 * inflate attaches the layout to a caller's parent and then runs bind on that parent. bind looks
 * up every view by ID in a fixed order and builds the binding only when all of them are present.
 * If one is absent, it throws an exception carrying that view's resource name. Fields are final
 * and filled once, so later changes to the hierarchy are not reflected.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.fixItemLayout.FixItemLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;

import java.util.Objects;

/**
 * An instance exists only if bind found every view, so none of its public fields is ever null.
 */
public final class ViewStockDealTraditionalBinding implements ViewBinding {
  /**
   * After inflate this is the parent group the layout was added to, not a view declared in the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout dealLayout;

  /**
   * Declared with the FixItemLayout class, so the lookup under deal_view must yield that class or
   * a subclass of it.
   */
  @NonNull
  public final FixItemLayout dealView;

  /**
   * This is a ConstraintLayout Group, so changing its visibility also changes the visibility of
   * the views it references.
   */
  @NonNull
  public final Group groupDeal;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final TextView textDelayAsk;

  @NonNull
  public final TextView textDelayBid;

  @NonNull
  public final TextView tvAskDealLabel;

  @NonNull
  public final TextView tvAskPrice;

  @NonNull
  public final TextView tvAskPriceLabel;

  @NonNull
  public final TextView tvBidDealLabel;

  @NonNull
  public final TextView tvBidPrice;

  @NonNull
  public final TextView tvBidPriceLabel;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvLevelGet;

  /**
   * Typed as SkinCompatTextView rather than TextView, so a plain TextView under tv_level_tips
   * would fail the cast in bind.
   */
  @NonNull
  public final SkinCompatTextView tvLevelTips;

  @NonNull
  public final View viewAskBg;

  @NonNull
  public final View viewBidBg;

  @NonNull
  public final View viewGrade;

  @NonNull
  public final View viewGuideDot;

  /**
   * Only bind calls this constructor. Many parameters are TextViews, so a change in argument order
   * would compile silently and mix up views; change the parameter list and the call in bind
   * together.
   */
  private ViewStockDealTraditionalBinding(@NonNull View rootView,
      @NonNull ConstraintLayout dealLayout, @NonNull FixItemLayout dealView,
      @NonNull Group groupDeal, @NonNull ConstraintLayout guideView,
      @NonNull TextView textDelayAsk, @NonNull TextView textDelayBid,
      @NonNull TextView tvAskDealLabel, @NonNull TextView tvAskPrice,
      @NonNull TextView tvAskPriceLabel, @NonNull TextView tvBidDealLabel,
      @NonNull TextView tvBidPrice, @NonNull TextView tvBidPriceLabel, @NonNull TextView tvGrade,
      @NonNull TextView tvLevelGet, @NonNull SkinCompatTextView tvLevelTips, @NonNull View viewAskBg,
      @NonNull View viewBidBg, @NonNull View viewGrade, @NonNull View viewGuideDot) {
    this.rootView = rootView;
    this.dealLayout = dealLayout;
    this.dealView = dealView;
    this.groupDeal = groupDeal;
    this.guideView = guideView;
    this.textDelayAsk = textDelayAsk;
    this.textDelayBid = textDelayBid;
    this.tvAskDealLabel = tvAskDealLabel;
    this.tvAskPrice = tvAskPrice;
    this.tvAskPriceLabel = tvAskPriceLabel;
    this.tvBidDealLabel = tvBidDealLabel;
    this.tvBidPrice = tvBidPrice;
    this.tvBidPriceLabel = tvBidPriceLabel;
    this.tvGrade = tvGrade;
    this.tvLevelGet = tvLevelGet;
    this.tvLevelTips = tvLevelTips;
    this.viewAskBg = viewAskBg;
    this.viewBidBg = viewBidBg;
    this.viewGrade = viewGrade;
    this.viewGuideDot = viewGuideDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, which for inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ViewStockDealTraditionalBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error after the block can name the first
    // missing view.
    int id;
    // A break from this block skips the return and falls through to the throw. For example, if
    // guide_view and tv_grade are both absent, the loop stops at guide_view, the earlier of the
    // two, and only that one is reported.
    missingId: {
      id = R.id.deal_Layout;
      ConstraintLayout dealLayout = rootView.findViewById(id);
      if (dealLayout == null) {
        break missingId;
      }

      id = R.id.deal_view;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // type on assignment, so a view of the wrong class throws ClassCastException here.
      FixItemLayout dealView = rootView.findViewById(id);
      if (dealView == null) {
        break missingId;
      }

      id = R.id.group_deal;
      Group groupDeal = rootView.findViewById(id);
      if (groupDeal == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ConstraintLayout guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.text_delay_ask;
      TextView textDelayAsk = rootView.findViewById(id);
      if (textDelayAsk == null) {
        break missingId;
      }

      id = R.id.text_delay_bid;
      TextView textDelayBid = rootView.findViewById(id);
      if (textDelayBid == null) {
        break missingId;
      }

      id = R.id.tv_ask_deal_label;
      TextView tvAskDealLabel = rootView.findViewById(id);
      if (tvAskDealLabel == null) {
        break missingId;
      }

      id = R.id.tv_ask_price;
      TextView tvAskPrice = rootView.findViewById(id);
      if (tvAskPrice == null) {
        break missingId;
      }

      id = R.id.tv_ask_price_label;
      TextView tvAskPriceLabel = rootView.findViewById(id);
      if (tvAskPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_bid_deal_label;
      TextView tvBidDealLabel = rootView.findViewById(id);
      if (tvBidDealLabel == null) {
        break missingId;
      }

      id = R.id.tv_bid_price;
      TextView tvBidPrice = rootView.findViewById(id);
      if (tvBidPrice == null) {
        break missingId;
      }

      id = R.id.tv_bid_price_label;
      TextView tvBidPriceLabel = rootView.findViewById(id);
      if (tvBidPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_level_get;
      TextView tvLevelGet = rootView.findViewById(id);
      if (tvLevelGet == null) {
        break missingId;
      }

      id = R.id.tv_level_tips;
      SkinCompatTextView tvLevelTips = rootView.findViewById(id);
      if (tvLevelTips == null) {
        break missingId;
      }

      id = R.id.view_ask_bg;
      View viewAskBg = rootView.findViewById(id);
      if (viewAskBg == null) {
        break missingId;
      }

      id = R.id.view_bid_bg;
      View viewBidBg = rootView.findViewById(id);
      if (viewBidBg == null) {
        break missingId;
      }

      id = R.id.view_grade;
      View viewGrade = rootView.findViewById(id);
      if (viewGrade == null) {
        break missingId;
      }

      id = R.id.view_guide_dot;
      View viewGuideDot = rootView.findViewById(id);
      if (viewGuideDot == null) {
        break missingId;
      }

      // This return is reached only when all nineteen lookups have returned non-null views.
      return new ViewStockDealTraditionalBinding(rootView, dealLayout, dealView, groupDeal,
          guideView, textDelayAsk, textDelayBid, tvAskDealLabel, tvAskPrice, tvAskPriceLabel,
          tvBidDealLabel, tvBidPrice, tvBidPriceLabel, tvGrade, tvLevelGet, tvLevelTips, viewAskBg,
          viewBidBg, viewGrade, viewGuideDot);
    }
    // This runs only after a break, with id holding the failed lookup, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStockDealTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check comes first because parent is both the target of inflation and the view that bind
    // searches.
    Objects.requireNonNull(parent, "parent");
    // This call attaches the inflated views to parent, and the return value is ignored because
    // bind works on parent directly. Another child of parent that uses one of these IDs could be
    // matched first.
    inflater.inflate(R.layout.view_stock_deal_traditional, parent);
    return ViewStockDealTraditionalBinding.bind(parent);
  }
}
