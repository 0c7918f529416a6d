/*
 * Binds the fagment_option_chain_container tree, whose root is a StateLayout. It exposes a button
 * text, an OptionChainTabLayout, a FrameLayout container, content and no-permission
 * ConstraintLayouts, an OrientationAwareRecyclerView and a tips text. Both inflate methods build
 * the tree and pass its root to bind. bind resolves the children by id one after another and stops
 * at the first absent one with an exception naming it. The root appears both as getRoot() and as
 * stateLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.option.view.OptionChainTabLayout;
import com.fentalor.stock.views.OrientationAwareRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class FagmentOptionChainContainerBinding implements ViewBinding {
    @NonNull
    private final StateLayout rootView;

    @NonNull
    public final SkinCompatTextView buttonText;

    @NonNull
    public final OptionChainTabLayout chainTab;

    @NonNull
    public final FrameLayout optionFragmentContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout noPermissionLayout;

    @NonNull
    public final OrientationAwareRecyclerView optionDateList;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it is the same object as
     * getRoot().
     */
    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final SkinCompatTextView tipsText;

    private FagmentOptionChainContainerBinding(@NonNull StateLayout rootView,
            @NonNull SkinCompatTextView buttonText, @NonNull OptionChainTabLayout chainTab,
            @NonNull FrameLayout optionFragmentContainer, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout noPermissionLayout,
            @NonNull OrientationAwareRecyclerView optionDateList, @NonNull StateLayout stateLayout,
            @NonNull SkinCompatTextView tipsText) {
        this.rootView = rootView;
        this.buttonText = buttonText;
        this.chainTab = chainTab;
        this.optionFragmentContainer = optionFragmentContainer;
        this.contentLayout = contentLayout;
        this.noPermissionLayout = noPermissionLayout;
        this.optionDateList = optionDateList;
        this.stateLayout = stateLayout;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public StateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FagmentOptionChainContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FagmentOptionChainContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflated root, not the parent, reaches bind; attachToParent
        // true relies on parent being non-null for the addView call.
        View root = inflater.inflate(R.layout.fagment_option_chain_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FagmentOptionChainContainerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Seven ids are checked in the order btn_tv, chain_tab, container_option_fragment,
        // layout_content, no_permission_layout, rv_option_date, tips_tv. The first null ends the
        // search, so if both layout_content and tips_tv were absent, only layout_content would be
        // reported.
        missingId: {
            id = R.id.btn_tv;
            SkinCompatTextView buttonText = rootView.findViewById(id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.chain_tab;
            OptionChainTabLayout chainTab = rootView.findViewById(id);
            if (chainTab == null) {
                break missingId;
            }

            id = R.id.container_option_fragment;
            FrameLayout optionFragmentContainer = rootView.findViewById(id);
            if (optionFragmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.no_permission_layout;
            ConstraintLayout noPermissionLayout = rootView.findViewById(id);
            if (noPermissionLayout == null) {
                break missingId;
            }

            id = R.id.rv_option_date;
            OrientationAwareRecyclerView optionDateList = rootView.findViewById(id);
            if (optionDateList == null) {
                break missingId;
            }

            // Sits between two lookups but leaves id untouched, so a later failure still names
            // tips_tv; a root that is not a StateLayout fails here with ClassCastException instead
            // of the missing-view error.
            StateLayout stateLayout = (StateLayout) rootView;

            id = R.id.tips_tv;
            SkinCompatTextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            return new FagmentOptionChainContainerBinding((StateLayout) rootView, buttonText,
                    chainTab, optionFragmentContainer, contentLayout, noPermissionLayout,
                    optionDateList, stateLayout, tipsText);
        }
        // Reached only through a break, so id always holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
