/*
 * Holds typed references to the views of the activity_stock_quote_land layout, so callers reach
 * them without their own lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each required ID under the root in a fixed order. It either builds the
 * binding from all of them or throws, naming the first ID not found. The header view is wrapped in
 * its own LayoutStockQuoteLandHeadBinding rather than stored as a plain view. The instance does
 * not change after construction, and getRoot returns the root RelativeLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.land.ChartsLandLayout;
import com.fentalor.stock.module.quote.stockquote.land.CrossSuspendLandLayout;
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout;
import com.zaldavex.draw.views.DragViewGroup;

public final class ActivityStockQuoteLandBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
     * casts the root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView btnText;

    @NonNull
    public final ChartsLandLayout chartsLayout;

    @NonNull
    public final CrossSuspendLandLayout crossSuspendLayout;

    @NonNull
    public final DragViewGroup dragLayout;

    @NonNull
    public final LinearLayout drawTipLayout;

    @NonNull
    public final DrawToolsLayout drawTools;

    @NonNull
    public final ImageView backIcon;

    /**
     * This is a nested binding built from the view with ID ll_header, not a view itself, so the
     * header's own children are reached through it.
     */
    @NonNull
    public final LayoutStockQuoteLandHeadBinding headerBinding;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final ConstraintLayout noPermissionLayout;

    @NonNull
    public final TextView outsideTipText;

    @NonNull
    public final LinearLayout preNextLayout;

    @NonNull
    public final TextView preText;

    @NonNull
    public final TextView shapeNameText;

    @NonNull
    public final TextView stepText;

    @NonNull
    public final TextView tipsText;

    /**
     * Private, so instances come only from bind, which passes every argument non-null once its
     * lookups succeed.
     */
    private ActivityStockQuoteLandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
                                          @NonNull TextView btnText, @NonNull ChartsLandLayout chartsLayout,
                                          @NonNull CrossSuspendLandLayout crossSuspendLayout,
                                          @NonNull DragViewGroup dragLayout, @NonNull LinearLayout drawTipLayout,
                                          @NonNull DrawToolsLayout drawTools, @NonNull ImageView backIcon,
                                          @NonNull LayoutStockQuoteLandHeadBinding headerBinding,
                                          @NonNull TextView nextText,
                                          @NonNull ConstraintLayout noPermissionLayout,
                                          @NonNull TextView outsideTipText,
                                          @NonNull LinearLayout preNextLayout, @NonNull TextView preText,
                                          @NonNull TextView shapeNameText, @NonNull TextView stepText,
                                          @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.btnText = btnText;
        this.chartsLayout = chartsLayout;
        this.crossSuspendLayout = crossSuspendLayout;
        this.dragLayout = dragLayout;
        this.drawTipLayout = drawTipLayout;
        this.drawTools = drawTools;
        this.backIcon = backIcon;
        this.headerBinding = headerBinding;
        this.nextText = nextText;
        this.noPermissionLayout = noPermissionLayout;
        this.outsideTipText = outsideTipText;
        this.preNextLayout = preNextLayout;
        this.preText = preText;
        this.shapeNameText = shapeNameText;
        this.stepText = stepText;
        this.tipsText = tipsText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStockQuoteLandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is not attached and gets no layout parameters from a
        // container; the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStockQuoteLandBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout parameters and attaching
        // happens separately below. When attachToParent is true, parent must be non-null because
        // addView is called on it without a check.
        View root = inflater.inflate(R.layout.activity_stock_quote_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root in both cases, so the same lookups and failure messages
        // apply whether or not it was attached.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout holding every listed ID; the final cast throws
     * ClassCastException for a root of any other class.
     */
    @NonNull
    public static ActivityStockQuoteLandBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so when several views are
            // missing only the first in this order is reported.
            id = R.id.bg_iv;
            ImageView bgImage = rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.btn_tv;
            TextView btnText = rootView.findViewById(id);
            if (btnText == null) {
                break missingId;
            }

            // The layout ID chat_container backs the chartsLayout field, so renaming either side
            // needs the other kept in step.
            id = R.id.chat_container;
            ChartsLandLayout chartsLayout = rootView.findViewById(id);
            if (chartsLayout == null) {
                break missingId;
            }

            id = R.id.cross_container;
            CrossSuspendLandLayout crossSuspendLayout = rootView.findViewById(id);
            if (crossSuspendLayout == null) {
                break missingId;
            }

            id = R.id.drag_layout;
            DragViewGroup dragLayout = rootView.findViewById(id);
            if (dragLayout == null) {
                break missingId;
            }

            id = R.id.draw_tip_layout;
            LinearLayout drawTipLayout = rootView.findViewById(id);
            if (drawTipLayout == null) {
                break missingId;
            }

            id = R.id.draw_tools;
            DrawToolsLayout drawTools = rootView.findViewById(id);
            if (drawTools == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ll_header;
            // Looked up as a plain View because it is only handed to the nested binding, and the
            // null check before that call means bind never receives null.
            View ll_header = rootView.findViewById(id);
            if (ll_header == null) {
                break missingId;
            }
            LayoutStockQuoteLandHeadBinding headerBinding = LayoutStockQuoteLandHeadBinding.bind(ll_header);

            id = R.id.next_tv;
            TextView nextText = rootView.findViewById(id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.no_permission_layout;
            ConstraintLayout noPermissionLayout = rootView.findViewById(id);
            if (noPermissionLayout == null) {
                break missingId;
            }

            id = R.id.outside_tip_tv;
            TextView outsideTipText = rootView.findViewById(id);
            if (outsideTipText == null) {
                break missingId;
            }

            id = R.id.pre_next_layout;
            LinearLayout preNextLayout = rootView.findViewById(id);
            if (preNextLayout == null) {
                break missingId;
            }

            id = R.id.pre_tv;
            TextView preText = rootView.findViewById(id);
            if (preText == null) {
                break missingId;
            }

            id = R.id.shape_name_tv;
            TextView shapeNameText = rootView.findViewById(id);
            if (shapeNameText == null) {
                break missingId;
            }

            id = R.id.step_tv;
            TextView stepText = rootView.findViewById(id);
            if (stepText == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. Each findViewById result was already
            // cast to its declared local type on assignment, so a view of the wrong class would
            // have thrown ClassCastException before this point.
            return new ActivityStockQuoteLandBinding((RelativeLayout) rootView, bgImage, btnText,
                    chartsLayout, crossSuspendLayout, dragLayout, drawTipLayout, drawTools, backIcon,
                    headerBinding, nextText, noPermissionLayout, outsideTipText, preNextLayout, preText,
                    shapeNameText, stepText, tipsText);
        }
        // Reached through any break, with id still holding the failed lookup's ID. For example, if
        // btn_tv is absent, bg_iv passes, id becomes R.id.btn_tv, the break fires, and the message
        // ends with the name in package:id/btn_tv form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate can rely on a
        // non-null result with every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
