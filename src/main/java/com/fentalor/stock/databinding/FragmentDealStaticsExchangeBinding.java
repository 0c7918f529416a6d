/*
 * Wraps fragment_deal_statics_exchange, whose SmartRefreshLayout root holds a name text and a
 * title row built from HVScrollLayout and HVScrolllView. It also holds an HVSRecyclerView list,
 * update-time and upgrade texts, a ConstraintLayout Group and a guide view. bind resolves every
 * child by id, reuses the root as refreshLayout, and returns the binding only when all lookups
 * succeed. inflate creates the tree and delegates to bind. Any missing id stops binding with a
 * NullPointerException naming it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDealStaticsExchangeBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final HVSRecyclerView recyclerView;

    @NonNull
    public final HVScrollLayout titleLayout;

    /**
     * The same object as rootView; bind takes it from the root instead of from an id lookup.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View shapeGuideView;

    /**
     * A ConstraintLayout Group draws nothing itself, and its visibility applies to the views it
     * references, so toggling it changes those views together.
     */
    @NonNull
    public final Group upgradeGroup;

    @NonNull
    public final TextView updateTimeText;

    @NonNull
    public final TextView upgradeNowText;

    @NonNull
    public final TextView usUpgradeText;

    /**
     * Found under hvs_title_scrollview, separately from titleLayout, which is found under
     * recycler_view_title.
     */
    @NonNull
    public final HVScrolllView titleScrollView;

    /**
     * Constructed only by bind, after each argument has been checked for null.
     */
    private FragmentDealStaticsExchangeBinding(@NonNull SmartRefreshLayout rootView,
                                               @NonNull TextView nameText, @NonNull HVSRecyclerView recyclerView,
                                               @NonNull HVScrollLayout titleLayout, @NonNull SmartRefreshLayout refreshLayout,
                                               @NonNull View shapeGuideView, @NonNull Group upgradeGroup, @NonNull TextView updateTimeText,
                                               @NonNull TextView upgradeNowText, @NonNull TextView usUpgradeText,
                                               @NonNull HVScrolllView titleScrollView) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.refreshLayout = refreshLayout;
        this.shapeGuideView = shapeGuideView;
        this.upgradeGroup = upgradeGroup;
        this.updateTimeText = updateTimeText;
        this.upgradeNowText = upgradeNowText;
        this.usUpgradeText = usUpgradeText;
        this.titleScrollView = titleScrollView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDealStaticsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDealStaticsExchangeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false; the addView below does the attaching and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_deal_statics_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDealStaticsExchangeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in this order and the first null one exits with its id saved. For example, a
        // layout missing both group_upgrade and name_tv reports group_upgrade.
        missingId: {
            id = R.id.group_upgrade;
            Group upgradeGroup = rootView.findViewById(id);
            if (upgradeGroup == null) {
                break missingId;
            }

            id = R.id.hvs_title_scrollview;
            HVScrolllView titleScrollView = rootView.findViewById(id);
            if (titleScrollView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            HVSRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_title;
            HVScrollLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // This cast runs before the tv_ lookups, so a root that is not a SmartRefreshLayout
            // throws ClassCastException even when later views are also missing.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.tv_update_time;
            TextView updateTimeText = rootView.findViewById(id);
            if (updateTimeText == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_now;
            TextView upgradeNowText = rootView.findViewById(id);
            if (upgradeNowText == null) {
                break missingId;
            }

            id = R.id.tv_us_upgrade;
            TextView usUpgradeText = rootView.findViewById(id);
            if (usUpgradeText == null) {
                break missingId;
            }

            id = R.id.view_shape_guide;
            View shapeGuideView = rootView.findViewById(id);
            if (shapeGuideView == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as refreshLayout.
            return new FragmentDealStaticsExchangeBinding((SmartRefreshLayout) rootView, nameText,
                    recyclerView, titleLayout, refreshLayout, shapeGuideView, upgradeGroup,
                    updateTimeText, upgradeNowText, usUpgradeText, titleScrollView);
        }
        // Builds the message from the full resource name, e.g.
        // com.fentalor.stock:id/tv_us_upgrade.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
