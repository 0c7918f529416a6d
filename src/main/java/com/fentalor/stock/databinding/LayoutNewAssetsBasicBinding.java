/*
 * Binds the views of the new-assets basic layout to typed fields so callers can reach them without
 * doing their own lookups. Callers use inflate, which adds the layout's content into a given
 * parent, or call bind on a view that already holds that content. Both paths end in bind, which
 * resolves every required view by id in a fixed order and stops at the first one it cannot find.
 * After a successful bind the object holds the root plus seventeen child references, all final.
 * getRoot returns the view bind was given, which for inflate is the parent itself rather than a
 * new child view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.MoneyTextView;

import java.util.Objects;

/**
 * Holds final references to every required view of the layout; since the constructor is private,
 * instances come only from bind.
 */
public final class LayoutNewAssetsBasicBinding implements ViewBinding {
    /**
     * The view passed to bind; for instances made by inflate this is the caller's parent, so
     * getRoot never returns a separate inflated child.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final ImageView arrowRightImage;
    @NonNull
    public final ImageView showStateImage;
    @NonNull
    public final ImageView marginLogoImage;
    @NonNull
    public final AppCompatImageView moreImage;
    @NonNull
    public final ConstraintLayout accountDetailLayout;
    @NonNull
    public final ConstraintLayout assetLayout;
    @NonNull
    public final LinearLayout desirableAmountLayout;
    @NonNull
    public final LinearLayout desirableAmount2Layout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final LinearLayout profitLayout;
    @NonNull
    public final LinearLayout totalHoldLayout;
    @NonNull
    public final LinearLayout totalTodayProfitLayout;
    @NonNull
    public final AutoSizeAppCompatTextView moneyTypeText;
    @NonNull
    public final TextView positionProfitText;
    @NonNull
    public final TextView todayProfitText;
    @NonNull
    public final MoneyTextView totalAssetText;

    /**
     * Only stores the arguments; bind calls this after every lookup has succeeded, so no null
     * checks are needed here.
     */
    private LayoutNewAssetsBasicBinding(@NonNull View rootView, @NonNull Guideline centerGuideline,
            @NonNull ImageView arrowRightImage, @NonNull ImageView showStateImage,
            @NonNull ImageView marginLogoImage, @NonNull AppCompatImageView moreImage,
            @NonNull ConstraintLayout accountDetailLayout, @NonNull ConstraintLayout assetLayout,
            @NonNull LinearLayout desirableAmountLayout, @NonNull LinearLayout desirableAmount2Layout,
            @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout profitLayout,
            @NonNull LinearLayout totalHoldLayout, @NonNull LinearLayout totalTodayProfitLayout,
            @NonNull AutoSizeAppCompatTextView moneyTypeText, @NonNull TextView positionProfitText,
            @NonNull TextView todayProfitText, @NonNull MoneyTextView totalAssetText) {
        this.rootView = rootView;
        this.centerGuideline = centerGuideline;
        this.arrowRightImage = arrowRightImage;
        this.showStateImage = showStateImage;
        this.marginLogoImage = marginLogoImage;
        this.moreImage = moreImage;
        this.accountDetailLayout = accountDetailLayout;
        this.assetLayout = assetLayout;
        this.desirableAmountLayout = desirableAmountLayout;
        this.desirableAmount2Layout = desirableAmount2Layout;
        this.infoLayout = infoLayout;
        this.profitLayout = profitLayout;
        this.totalHoldLayout = totalHoldLayout;
        this.totalTodayProfitLayout = totalTodayProfitLayout;
        this.moneyTypeText = moneyTypeText;
        this.positionProfitText = positionProfitText;
        this.todayProfitText = todayProfitText;
        this.totalAssetText = totalAssetText;
    }

    /**
     * Returns the stored root as a plain View, so callers that need ViewGroup methods must cast it
     * themselves.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent and no attach flag: the parent is required because the
     * inflated content is added straight into it and then bound from it.
     */
    @NonNull
    public static LayoutNewAssetsBasicBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is "parent" when no parent is
        // given, before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's
        // views become children of parent here; the returned view is not kept.
        inflater.inflate(R.layout.layout_new_assets_basic, parent);
        // Binds against the parent, so the lookups search the parent's whole subtree, not only the
        // views just added.
        return bind(parent);
    }

    /**
     * Resolves each required view with findViewById and a cast to its expected type; a view of
     * another type makes the cast throw ClassCastException instead of taking the missing-view
     * path.
     */
    @NonNull
    public static LayoutNewAssetsBasicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup. When a lookup returns null, the break leaves id
        // naming exactly that view, and the views after it are not looked up.
        missingId: {
            // Lookups follow the constructor's argument order. For example, if the guideline is
            // present but image_arrow_right is absent, the block exits with id set to
            // R.id.image_arrow_right and no later id is checked.
            id = R.id.center_y;
            Guideline centerGuideline = (Guideline) rootView.findViewById(id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.image_arrow_right;
            ImageView arrowRightImage = (ImageView) rootView.findViewById(id);
            if (arrowRightImage == null) {
                break missingId;
            }

            id = R.id.img_show_state;
            ImageView showStateImage = (ImageView) rootView.findViewById(id);
            if (showStateImage == null) {
                break missingId;
            }

            id = R.id.iv_margin_logo;
            ImageView marginLogoImage = (ImageView) rootView.findViewById(id);
            if (marginLogoImage == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView moreImage = (AppCompatImageView) rootView.findViewById(id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.layout_account_detail;
            ConstraintLayout accountDetailLayout = (ConstraintLayout) rootView.findViewById(id);
            if (accountDetailLayout == null) {
                break missingId;
            }

            id = R.id.layout_asset;
            ConstraintLayout assetLayout = (ConstraintLayout) rootView.findViewById(id);
            if (assetLayout == null) {
                break missingId;
            }

            id = R.id.layout_desirable_amount;
            LinearLayout desirableAmountLayout = (LinearLayout) rootView.findViewById(id);
            if (desirableAmountLayout == null) {
                break missingId;
            }

            id = R.id.layout_desirable_amount2;
            LinearLayout desirableAmount2Layout = (LinearLayout) rootView.findViewById(id);
            if (desirableAmount2Layout == null) {
                break missingId;
            }

            id = R.id.layout_info;
            ConstraintLayout infoLayout = (ConstraintLayout) rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.layout_profit;
            LinearLayout profitLayout = (LinearLayout) rootView.findViewById(id);
            if (profitLayout == null) {
                break missingId;
            }

            id = R.id.layout_total_hold;
            LinearLayout totalHoldLayout = (LinearLayout) rootView.findViewById(id);
            if (totalHoldLayout == null) {
                break missingId;
            }

            id = R.id.layout_total_today_profit;
            LinearLayout totalTodayProfitLayout = (LinearLayout) rootView.findViewById(id);
            if (totalTodayProfitLayout == null) {
                break missingId;
            }

            id = R.id.tv_moneyType;
            AutoSizeAppCompatTextView moneyTypeText = (AutoSizeAppCompatTextView) rootView.findViewById(id);
            if (moneyTypeText == null) {
                break missingId;
            }

            id = R.id.tv_position_profit;
            TextView positionProfitText = (TextView) rootView.findViewById(id);
            if (positionProfitText == null) {
                break missingId;
            }

            id = R.id.tv_today_profit;
            TextView todayProfitText = (TextView) rootView.findViewById(id);
            if (todayProfitText == null) {
                break missingId;
            }

            id = R.id.tv_total_asset;
            MoneyTextView totalAssetText = (MoneyTextView) rootView.findViewById(id);
            if (totalAssetText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null, which is what lets every
            // field be @NonNull.
            return new LayoutNewAssetsBasicBinding(rootView, centerGuideline, arrowRightImage,
                    showStateImage, marginLogoImage, moreImage, accountDetailLayout, assetLayout,
                    desirableAmountLayout, desirableAmount2Layout, infoLayout, profitLayout,
                    totalHoldLayout, totalTodayProfitLayout, moneyTypeText, positionProfitText,
                    todayProfitText, totalAssetText);
        }
        // Turns the numeric id into its full resource name, so the error names the view instead of
        // showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, and the caller gets no partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
