/*
 * Gives typed access to seventeen child views of the view_stock_deal layout, a nested
 * StallGuideBinding built over the view under guide_layout, and the view holding them all. inflate
 * attaches the layout's views to a caller's parent and binds that parent; bind may also be called
 * on any view already containing them. bind walks the ids in a fixed order, hands the guide_layout
 * view to StallGuideBinding.bind as soon as it is found, and throws naming the first absent id.
 * The constructor therefore only receives views that were found. Every field is final and set
 * once.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.StallGuideView;

public final class ViewStockDealBinding implements ViewBinding {
    /**
     * Cast to StallGuideView under deal_guide_layout; this is separate from guideLayout, which is
     * a binding over the view under guide_layout.
     */
    @NonNull
    public final StallGuideView dealGuideLayout;
    @NonNull
    public final TextView dealTitleBuy;
    @NonNull
    public final TextView dealTitleSell;
    /**
     * Looked up by the id divider_1 although the field is named divider1.
     */
    @NonNull
    public final View divider1;
    /**
     * Holds a StallGuideBinding rather than a view; bind creates it by passing the view found
     * under guide_layout to StallGuideBinding.bind, so that subtree's views are reached through
     * this object.
     */
    @NonNull
    public final StallGuideBinding guideLayout;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final LinearLayout llDeal;
    @NonNull
    public final LinearLayout llDealItem;
    @NonNull
    public final ConstraintLayout percentLayout;
    /**
     * Private and only returned by getRoot; after inflate it is the parent the caller passed in.
     */
    @NonNull
    private final View rootView;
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
    /**
     * viewBuyPercent and viewSellPercent are plain Views, so bind accepts any view class under
     * their ids without a cast.
     */
    @NonNull
    public final View viewBuyPercent;
    /**
     * viewGrade must be a FrameLayout and viewUsGrade a ConstraintLayout, since bind casts each to
     * that class.
     */
    @NonNull
    public final FrameLayout viewGrade;
    @NonNull
    public final View viewSellPercent;
    @NonNull
    public final ConstraintLayout viewUsGrade;

    /**
     * Private, used only by bind once every lookup and the nested bind have succeeded; it stores
     * the arguments without checking them.
     */
    private ViewStockDealBinding(@NonNull View rootView, @NonNull StallGuideView dealGuideLayout, @NonNull TextView dealTitleBuy, @NonNull TextView dealTitleSell, @NonNull View divider1, @NonNull StallGuideBinding guideLayout, @NonNull ImageView ivArrow, @NonNull LinearLayout llDeal, @NonNull LinearLayout llDealItem, @NonNull ConstraintLayout percentLayout, @NonNull TextView tvBuyPercent, @NonNull TextView tvDeal, @NonNull TextView tvNasdaq, @NonNull TextView tvNational, @NonNull TextView tvSellPercent, @NonNull View viewBuyPercent, @NonNull FrameLayout viewGrade, @NonNull View viewSellPercent, @NonNull ConstraintLayout viewUsGrade) {
        this.rootView = rootView;
        this.dealGuideLayout = dealGuideLayout;
        this.dealTitleBuy = dealTitleBuy;
        this.dealTitleSell = dealTitleSell;
        this.divider1 = divider1;
        this.guideLayout = guideLayout;
        this.ivArrow = ivArrow;
        this.llDeal = llDeal;
        this.llDealItem = llDealItem;
        this.percentLayout = percentLayout;
        this.tvBuyPercent = tvBuyPercent;
        this.tvDeal = tvDeal;
        this.tvNasdaq = tvNasdaq;
        this.tvNational = tvNational;
        this.tvSellPercent = tvSellPercent;
        this.viewBuyPercent = viewBuyPercent;
        this.viewGrade = viewGrade;
        this.viewSellPercent = viewSellPercent;
        this.viewUsGrade = viewUsGrade;
    }

    /**
     * Returns the view passed to bind, which for inflate's result is the caller's container.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Puts the layout's views into parent and binds parent; the caller receives no separate root.
     */
    @NonNull
    public static ViewStockDealBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected here with NullPointerException("parent") before inflating,
        // since the @NonNull annotation is not enforced at run time.
        if (parent != null) {
            // With a non-null root the two-argument inflate attaches the new views to parent, so
            // they need not be added again.
            inflater.inflate(R.layout.view_stock_deal, parent);
            // Binding parent lets the lookups reach the views just attached; parent becomes this
            // binding's root.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Lookups use rootView.findViewById, which searches rootView and all its descendants, so
     * rootView may be the layout root or any ancestor.
     */
    @NonNull
    public static ViewStockDealBinding bind(@NonNull View rootView) {
        // i names the id currently being resolved and is updated before each lookup, so the throw
        // at the bottom reports the first absent id.
        int i = R.id.deal_guide_layout;
        // A view found under this id but not a StallGuideView makes the cast throw
        // ClassCastException rather than the missing-view message.
        StallGuideView stallGuideView = (StallGuideView) rootView.findViewById(R.id.deal_guide_layout);
        if (stallGuideView != null) {
            i = R.id.deal_title_buy;
            TextView textView = (TextView) rootView.findViewById(R.id.deal_title_buy);
            if (textView != null) {
                i = R.id.deal_title_sell;
                TextView textView2 = (TextView) rootView.findViewById(R.id.deal_title_sell);
                if (textView2 != null) {
                    i = R.id.divider_1;
                    View findViewById = rootView.findViewById(R.id.divider_1);
                    if (findViewById != null) {
                        i = R.id.guide_layout;
                        // Only presence is checked here; the view is passed as a plain View to
                        // StallGuideBinding.bind, and anything that call throws propagates
                        // unchanged because this method catches nothing.
                        View findViewById2 = rootView.findViewById(R.id.guide_layout);
                        if (findViewById2 != null) {
                            // The nested binding runs before iv_arrow and later ids are looked up,
                            // so a failure inside it ends this bind before those ids are checked.
                            StallGuideBinding bind = StallGuideBinding.bind(findViewById2);
                            i = R.id.iv_arrow;
                            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_arrow);
                            if (imageView != null) {
                                i = R.id.ll_deal;
                                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_deal);
                                if (linearLayout != null) {
                                    i = R.id.ll_deal_item;
                                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_deal_item);
                                    if (linearLayout2 != null) {
                                        i = R.id.percent_layout;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.percent_layout);
                                        if (constraintLayout != null) {
                                            i = R.id.tv_buy_percent;
                                            TextView textView3 = (TextView) rootView.findViewById(R.id.tv_buy_percent);
                                            if (textView3 != null) {
                                                i = R.id.tv_deal;
                                                TextView textView4 = (TextView) rootView.findViewById(R.id.tv_deal);
                                                if (textView4 != null) {
                                                    i = R.id.tv_nasdaq;
                                                    TextView textView5 = (TextView) rootView.findViewById(R.id.tv_nasdaq);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_national;
                                                        TextView textView6 = (TextView) rootView.findViewById(R.id.tv_national);
                                                        if (textView6 != null) {
                                                            // Worked case: if every id through tv_national
                                                            // resolves but tv_sell_percent does not, i is
                                                            // R.id.tv_sell_percent when this lookup returns
                                                            // null, control falls through all enclosing ifs, and
                                                            // the message names tv_sell_percent;
                                                            // view_buy_percent and later ids are never looked
                                                            // up.
                                                            i = R.id.tv_sell_percent;
                                                            TextView textView7 = (TextView) rootView.findViewById(R.id.tv_sell_percent);
                                                            if (textView7 != null) {
                                                                i = R.id.view_buy_percent;
                                                                View findViewById3 = rootView.findViewById(R.id.view_buy_percent);
                                                                if (findViewById3 != null) {
                                                                    i = R.id.view_grade;
                                                                    FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.view_grade);
                                                                    if (frameLayout != null) {
                                                                        i = R.id.view_sell_percent;
                                                                        View findViewById4 = rootView.findViewById(R.id.view_sell_percent);
                                                                        if (findViewById4 != null) {
                                                                            i = R.id.view_us_grade;
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(R.id.view_us_grade);
                                                                            if (constraintLayout2 != null) {
                                                                                // Reached only when every lookup returned non-null;
                                                                                // the nested binding goes in the guideLayout
                                                                                // position, and the order must match the constructor
                                                                                // because many neighbours share TextView or View and
                                                                                // a swap would still compile.
                                                                                return new ViewStockDealBinding(rootView, stallGuideView, textView, textView2, findViewById, bind, imageView, linearLayout, linearLayout2, constraintLayout, textView3, textView4, textView5, textView6, textView7, findViewById3, frameLayout, findViewById4, constraintLayout2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts i to its package:type/entry name, so the exception identifies
        // the absent view by its id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
