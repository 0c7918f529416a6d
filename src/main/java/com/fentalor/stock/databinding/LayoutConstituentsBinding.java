/*
 * Binds layout_constituents to typed fields. inflate produces the LinearLayout root, and bind
 * finds its FrameLayout and TextView by id. A binding is returned only when both views exist;
 * otherwise bind throws, naming the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutConstituentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the typed reference is kept; the binding adds no children to this container.
     */
    @NonNull
    public final FrameLayout fragmentContainerConstituents;

    @NonNull
    public final TextView textMarketEtf;

    private LayoutConstituentsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentContainerConstituents, @NonNull TextView textMarketEtf) {
        this.rootView = rootView;
        this.fragmentContainerConstituents = fragmentContainerConstituents;
        this.textMarketEtf = textMarketEtf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConstituentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConstituentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout params here. Attaching happens below when asked, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.layout_constituents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConstituentsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.fragment_container_constituents;
            FrameLayout fragmentContainerConstituents = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainerConstituents == null) {
                break missingId;
            }

            // Checked second. If both views were missing, the error would name
            // fragment_container_constituents.
            id = R.id.text_market_etf;
            TextView textMarketEtf = (TextView) rootView.findViewById(id);
            if (textMarketEtf == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new LayoutConstituentsBinding((LinearLayout) rootView, fragmentContainerConstituents,
                    textMarketEtf);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
