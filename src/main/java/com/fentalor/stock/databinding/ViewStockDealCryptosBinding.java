/*
 * Binds the views of the view_stock_deal_cryptos layout to typed public fields, so callers can
 * reach them without doing their own lookups. inflate adds the layout to a given parent and then
 * passes that parent to bind. bind finds each of the twenty-one required views by ID and hands
 * them to the private constructor. If any view is absent, no instance is built and an exception
 * names the missing ID. An instance holds only final references taken at bind time and never
 * searches the hierarchy again.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

/**
 * Every field is assigned once and is non-null, because bind builds an instance only after all of
 * its lookups succeed.
 */
public final class ViewStockDealCryptosBinding implements ViewBinding {
  /**
   * Holds the view that bind searched; when the binding comes from inflate, this is the caller's
   * parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button dealGuideBtn;

  @NonNull
  public final ConstraintLayout dealGuideLayout;

  @NonNull
  public final TextView dealGuideTv;

  @NonNull
  public final TextView dealTitleBuy;

  @NonNull
  public final TextView dealTitleSell;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView guideTv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llDeal;

  @NonNull
  public final LinearLayout llDealItem;

  @NonNull
  public final ConstraintLayout percentLayout;

  @NonNull
  public final TextView tvBuyPercent;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvNasdaq;

  @NonNull
  public final TextView tvNational;

  @NonNull
  public final TextView tvSellPercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBuyPercent;

  @NonNull
  public final FrameLayout viewGrade;

  @NonNull
  public final View viewSellPercent;

  @NonNull
  public final ConstraintLayout viewUsGrade;

  /**
   * The constructor is private, so bind is the only way to get an instance. Many arguments share a
   * type, so swapping two of them in the call would still compile but would bind the wrong views;
   * keep this order in step with the call at the end of bind.
   */
  private ViewStockDealCryptosBinding(@NonNull View rootView, @NonNull Button dealGuideBtn,
      @NonNull ConstraintLayout dealGuideLayout, @NonNull TextView dealGuideTv,
      @NonNull TextView dealTitleBuy, @NonNull TextView dealTitleSell, @NonNull View divider1,
      @NonNull ImageView guideTv, @NonNull ImageView ivArrow, @NonNull LinearLayout llDeal,
      @NonNull LinearLayout llDealItem, @NonNull ConstraintLayout percentLayout,
      @NonNull TextView tvBuyPercent, @NonNull TextView tvDeal, @NonNull TextView tvNasdaq,
      @NonNull TextView tvNational, @NonNull TextView tvSellPercent, @NonNull TextView tvTitle,
      @NonNull View viewBuyPercent, @NonNull FrameLayout viewGrade, @NonNull View viewSellPercent,
      @NonNull ConstraintLayout viewUsGrade) {
    this.rootView = rootView;
    this.dealGuideBtn = dealGuideBtn;
    this.dealGuideLayout = dealGuideLayout;
    this.dealGuideTv = dealGuideTv;
    this.dealTitleBuy = dealTitleBuy;
    this.dealTitleSell = dealTitleSell;
    this.divider1 = divider1;
    this.guideTv = guideTv;
    this.ivArrow = ivArrow;
    this.llDeal = llDeal;
    this.llDealItem = llDealItem;
    this.percentLayout = percentLayout;
    this.tvBuyPercent = tvBuyPercent;
    this.tvDeal = tvDeal;
    this.tvNasdaq = tvNasdaq;
    this.tvNational = tvNational;
    this.tvSellPercent = tvSellPercent;
    this.tvTitle = tvTitle;
    this.viewBuyPercent = viewBuyPercent;
    this.viewGrade = viewGrade;
    this.viewSellPercent = viewSellPercent;
    this.viewUsGrade = viewUsGrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever was passed to bind; after inflate, that is the parent group.
    return rootView;
  }

  @NonNull
  public static ViewStockDealCryptosBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup being tried, so that after an early break it still names the view
    // that was not found.
    int id;
    // Each lookup leaves this labeled block on its first null, and the return inside is reached
    // only when all lookups succeed. Lookups run in a fixed order, so if both deal_guide_btn and
    // tv_title are absent, only deal_guide_btn is reported.
    missingId: {
      id = R.id.deal_guide_btn;
      // findViewById searches rootView and its descendants. A view with this ID but of an
      // unrelated class fails with ClassCastException at this assignment, not through the
      // missing-view path.
      Button dealGuideBtn = rootView.findViewById(id);
      if (dealGuideBtn == null) {
        break missingId;
      }

      id = R.id.deal_guide_layout;
      ConstraintLayout dealGuideLayout = rootView.findViewById(id);
      if (dealGuideLayout == null) {
        break missingId;
      }

      id = R.id.deal_guide_tv;
      TextView dealGuideTv = rootView.findViewById(id);
      if (dealGuideTv == null) {
        break missingId;
      }

      id = R.id.deal_title_buy;
      TextView dealTitleBuy = rootView.findViewById(id);
      if (dealTitleBuy == null) {
        break missingId;
      }

      id = R.id.deal_title_sell;
      TextView dealTitleSell = rootView.findViewById(id);
      if (dealTitleSell == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // Only the base View type is needed here, so any kind of view declared under divider_1 is
      // accepted.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      ImageView guideTv = rootView.findViewById(id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_deal;
      LinearLayout llDeal = rootView.findViewById(id);
      if (llDeal == null) {
        break missingId;
      }

      id = R.id.ll_deal_item;
      LinearLayout llDealItem = rootView.findViewById(id);
      if (llDealItem == null) {
        break missingId;
      }

      id = R.id.percent_layout;
      ConstraintLayout percentLayout = rootView.findViewById(id);
      if (percentLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_percent;
      TextView tvBuyPercent = rootView.findViewById(id);
      if (tvBuyPercent == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = rootView.findViewById(id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_nasdaq;
      TextView tvNasdaq = rootView.findViewById(id);
      if (tvNasdaq == null) {
        break missingId;
      }

      id = R.id.tv_national;
      TextView tvNational = rootView.findViewById(id);
      if (tvNational == null) {
        break missingId;
      }

      id = R.id.tv_sell_percent;
      TextView tvSellPercent = rootView.findViewById(id);
      if (tvSellPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_buy_percent;
      View viewBuyPercent = rootView.findViewById(id);
      if (viewBuyPercent == null) {
        break missingId;
      }

      id = R.id.view_grade;
      FrameLayout viewGrade = rootView.findViewById(id);
      if (viewGrade == null) {
        break missingId;
      }

      id = R.id.view_sell_percent;
      View viewSellPercent = rootView.findViewById(id);
      if (viewSellPercent == null) {
        break missingId;
      }

      id = R.id.view_us_grade;
      ConstraintLayout viewUsGrade = rootView.findViewById(id);
      if (viewUsGrade == null) {
        break missingId;
      }

      // The arguments are passed in the same order as the constructor's parameters.
      return new ViewStockDealCryptosBinding(rootView, dealGuideBtn, dealGuideLayout, dealGuideTv,
          dealTitleBuy, dealTitleSell, divider1, guideTv, ivArrow, llDeal, llDealItem, percentLayout,
          tvBuyPercent, tvDeal, tvNasdaq, tvNational, tvSellPercent, tvTitle, viewBuyPercent,
          viewGrade, viewSellPercent, viewUsGrade);
    }
    // This line runs only after a break, when id still holds the failed lookup; getResourceName
    // turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStockDealCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked first because the layout is inflated straight into it and it is then the
    // only view that bind searches.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent. Its return value is dropped
    // because bind searches parent directly, and findViewById returns the first match it meets, so
    // any earlier child of parent that reuses one of these IDs could be bound instead.
    inflater.inflate(R.layout.view_stock_deal_cryptos, parent);
    return ViewStockDealCryptosBinding.bind(parent);
  }
}
