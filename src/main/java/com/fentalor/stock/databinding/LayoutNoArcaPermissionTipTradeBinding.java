/*
 * Binds the trade variant of the no-permission tip layout: a LinearLayout root holding a guide
 * Button and a guide TextView. The flow is to inflate without attaching, optionally call addView
 * on the parent, then run bind. bind resolves the two views in order and throws on the first one
 * missing. It looks up the same two ids as LayoutNoArcaPermissionTipBinding but inflates
 * layout_no_arca_permission_tip_trade.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutNoArcaPermissionTipTradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button quoteGuideButton;
    @NonNull
    public final TextView quoteGuideText;
    /**
     * The root under another name; no id lookup backs it.
     */
    @NonNull
    public final LinearLayout container;

    private LayoutNoArcaPermissionTipTradeBinding(@NonNull LinearLayout rootView,
            @NonNull Button quoteGuideButton, @NonNull TextView quoteGuideText,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.quoteGuideButton = quoteGuideButton;
        this.quoteGuideText = quoteGuideText;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoArcaPermissionTipTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoArcaPermissionTipTradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root; addView
        // below attaches it and throws if parent is null.
        View root = inflater.inflate(R.layout.layout_no_arca_permission_tip_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoArcaPermissionTipTradeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before each findViewById so a null result exits the block with the
            // right id; a missing button means the text view is never checked.
            id = R.id.quote_guide_btn;
            Button quoteGuideButton = (Button) rootView.findViewById(id);
            if (quoteGuideButton == null) {
                break missingId;
            }

            id = R.id.quote_guide_tv;
            TextView quoteGuideText = (TextView) rootView.findViewById(id);
            if (quoteGuideText == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            return new LayoutNoArcaPermissionTipTradeBinding((LinearLayout) rootView,
                    quoteGuideButton, quoteGuideText, container);
        }
        // Builds the error message from the id's resource name rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
