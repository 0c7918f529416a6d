/*
 * Binds the no-permission tip layout, a LinearLayout root with a guide Button and a guide
 * TextView. inflate creates the layout unattached, optionally adds it to a parent, and then calls
 * bind. bind looks up the button first and the text second, and throws on the first one missing.
 * container is the root itself.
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

public final class LayoutNoArcaPermissionTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button quoteGuideButton;
    @NonNull
    public final TextView quoteGuideText;
    /**
     * Same object as the root, obtained by a cast rather than a lookup.
     */
    @NonNull
    public final LinearLayout container;

    private LayoutNoArcaPermissionTipBinding(@NonNull LinearLayout rootView,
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
    public static LayoutNoArcaPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoArcaPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned and bound; with attachToParent
        // true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_no_arca_permission_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoArcaPermissionTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup lets the break report which view was missing; if
            // quote_guide_btn is absent, quote_guide_tv is never looked up.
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

            // Runs only after both lookups succeed, and throws ClassCastException, not the
            // missing-view error, when the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            return new LayoutNoArcaPermissionTipBinding((LinearLayout) rootView, quoteGuideButton,
                    quoteGuideText, container);
        }
        // Names the missing view by its resource name in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
