/*
 * Wraps the landscape fragment_cryptos_detail_land layout under a RelativeLayout root. The root
 * holds a chart container, a cross-info view, drawing tools with their tip texts, a drag layout, a
 * divider and a header. bind finds each child by id and turns the header view into its own
 * LayoutCryptosQuoteLandHeadBinding before building the binding. inflate only creates the tree and
 * delegates to bind. Any absent id ends binding with a NullPointerException naming that id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.StockCrossInfoView;
import com.fentalor.stock.cryptos.CryptosChartsLandLayout;
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout;
import com.zaldavex.draw.views.DragViewGroup;

public final class FragmentCryptosDetailLandBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CryptosChartsLandLayout chatContainer;

    @NonNull
    public final StockCrossInfoView crossContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final DragViewGroup dragLayout;

    @NonNull
    public final LinearLayout drawTipLayout;

    @NonNull
    public final DrawToolsLayout drawTools;

    /**
     * Holds a nested binding rather than a view: it is built from the view with id ll_header, so
     * the header's children are reached through this object.
     */
    @NonNull
    public final LayoutCryptosQuoteLandHeadBinding headerBinding;

    @NonNull
    public final TextView outsideTipText;

    @NonNull
    public final TextView shapeNameText;

    @NonNull
    public final TextView stepText;

    /**
     * Reachable only through bind, which supplies each argument after its null check.
     */
    private FragmentCryptosDetailLandBinding(@NonNull RelativeLayout rootView,
                                             @NonNull CryptosChartsLandLayout chatContainer, @NonNull StockCrossInfoView crossContainer,
                                             @NonNull View divider, @NonNull DragViewGroup dragLayout, @NonNull LinearLayout drawTipLayout,
                                             @NonNull DrawToolsLayout drawTools, @NonNull LayoutCryptosQuoteLandHeadBinding headerBinding,
                                             @NonNull TextView outsideTipText, @NonNull TextView shapeNameText, @NonNull TextView stepText) {
        this.rootView = rootView;
        this.chatContainer = chatContainer;
        this.crossContainer = crossContainer;
        this.divider = divider;
        this.dragLayout = dragLayout;
        this.drawTipLayout = drawTipLayout;
        this.drawTools = drawTools;
        this.headerBinding = headerBinding;
        this.outsideTipText = outsideTipText;
        this.shapeNameText = shapeNameText;
        this.stepText = stepText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCryptosDetailLandBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root receives no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCryptosDetailLandBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attach stays false, and attaching happens
        // in the next step. That step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cryptos_detail_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCryptosDetailLandBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in this fixed order and the first null one wins, so a layout missing both
        // divider and step_tv reports divider.
        missingId: {
            id = R.id.chat_container;
            CryptosChartsLandLayout chatContainer = rootView.findViewById(id);
            if (chatContainer == null) {
                break missingId;
            }

            id = R.id.cross_container;
            StockCrossInfoView crossContainer = rootView.findViewById(id);
            if (crossContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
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

            id = R.id.ll_header;
            // Only the header's root view is checked here; the header's own children are resolved
            // inside the nested bind.
            View llHeader = rootView.findViewById(id);
            if (llHeader == null) {
                break missingId;
            }
            // The nested binding is built before outside_tip_tv is looked up, so if that bind
            // throws, the remaining lookups in this method are never reached.
            LayoutCryptosQuoteLandHeadBinding headerBinding = LayoutCryptosQuoteLandHeadBinding.bind(llHeader);

            id = R.id.outside_tip_tv;
            TextView outsideTipText = rootView.findViewById(id);
            if (outsideTipText == null) {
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

            // The RelativeLayout cast runs last, so a root of another type throws
            // ClassCastException only after every lookup has passed.
            return new FragmentCryptosDetailLandBinding((RelativeLayout) rootView, chatContainer,
                    crossContainer, divider, dragLayout, drawTipLayout, drawTools, headerBinding,
                    outsideTipText, shapeNameText, stepText);
        }
        // Turns the saved id into its full resource name for the exception text, e.g.
        // com.fentalor.stock:id/drag_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
