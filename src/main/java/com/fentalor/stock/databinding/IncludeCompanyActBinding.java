/*
 * Binds the include_company_act layout, rooted at a SkinCompatConstraintLayout, to its three
 * SkinCompatTextView children. The inflate overloads build the tree and delegate to bind. bind
 * finds the children in a fixed order and either returns a complete instance or throws with the
 * resource name of the first id it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class IncludeCompanyActBinding implements ViewBinding {
    @NonNull
    private final SkinCompatConstraintLayout rootView;

    @NonNull
    public final SkinCompatTextView act1Tv;

    @NonNull
    public final SkinCompatTextView act2Tv;

    @NonNull
    public final SkinCompatTextView actCountTv;

    /**
     * Private, so every instance comes from bind and holds only non-null views.
     */
    private IncludeCompanyActBinding(@NonNull SkinCompatConstraintLayout rootView,
            @NonNull SkinCompatTextView act1Tv, @NonNull SkinCompatTextView act2Tv,
            @NonNull SkinCompatTextView actCountTv) {
        this.rootView = rootView;
        this.act1Tv = act1Tv;
        this.act2Tv = act2Tv;
        this.actCountTv = actCountTv;
    }

    @Override
    @NonNull
    public SkinCompatConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCompanyActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCompanyActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created without being attached, and parent only shapes its layout params.
        // addView runs below when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.include_company_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCompanyActBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // id moves ahead of each lookup, so after a break it still holds the missing view's
            // id. With tv_act1 present and tv_act2 absent, the message names tv_act2 and
            // tv_act_count is never searched.
            id = R.id.tv_act1;
            SkinCompatTextView act1Tv = rootView.findViewById(id);
            if (act1Tv == null) {
                break missingId;
            }

            id = R.id.tv_act2;
            SkinCompatTextView act2Tv = rootView.findViewById(id);
            if (act2Tv == null) {
                break missingId;
            }

            id = R.id.tv_act_count;
            SkinCompatTextView actCountTv = rootView.findViewById(id);
            if (actCountTv == null) {
                break missingId;
            }

            // Casting requires a SkinCompatConstraintLayout root; any other view type throws
            // ClassCastException.
            return new IncludeCompanyActBinding((SkinCompatConstraintLayout) rootView, act1Tv,
                    act2Tv, actCountTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
