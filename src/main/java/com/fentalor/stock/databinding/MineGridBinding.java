/*
 * Collects the views of the mine_grid layout: a RelativeLayout holding three numbered activity
 * entries, each made of an icon, a LinearLayout container, a title and a vice title. inflate
 * creates the layout detached, attaches it to the parent on request and calls bind. bind casts the
 * root and then resolves the twelve children in order, stopping at the first missing one. The root
 * is stored twice: as the private rootView returned by getRoot and as the public rootLayout field.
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
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class MineGridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Fields ending in 1, 2 or 3 belong to the same entry: activityIconN comes from iv_activity_N,
     * activityLayoutN from layout_activity_N, activityTitleN from tv_activity_title_N and
     * activityViceTitleN from tv_activity_title_vice_N.
     */
    @NonNull
    public final ImageView activityIcon1;
    @NonNull
    public final ImageView activityIcon2;
    @NonNull
    public final ImageView activityIcon3;
    @NonNull
    public final LinearLayout activityLayout1;
    @NonNull
    public final LinearLayout activityLayout2;
    @NonNull
    public final LinearLayout activityLayout3;
    @NonNull
    public final TextView activityTitle1;
    @NonNull
    public final TextView activityTitle2;
    @NonNull
    public final TextView activityTitle3;
    @NonNull
    public final TextView activityViceTitle1;
    @NonNull
    public final TextView activityViceTitle2;
    @NonNull
    public final TextView activityViceTitle3;
    /**
     * Public alias of the root, so callers can reach it as a field as well as through getRoot.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public static com.fentalor.stock.databinding.MineGridBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before bind can report any missing view.
        RelativeLayout rootMine = (RelativeLayout) rootView;
        // id tracks the view being searched for, in the order icons 1 to 3, containers 1 to 3,
        // titles 1 to 3, vice titles 1 to 3; e.g. if only tv_activity_title_2 is absent, lookups
        // stop there and the message names that ID.
        int id = R.id.iv_activity_1;
        ImageView ivActivity1 = (ImageView) rootView.findViewById(R.id.iv_activity_1);
        if (ivActivity1 != null) {
            id = R.id.iv_activity_2;
            ImageView ivActivity2 = (ImageView) rootView.findViewById(R.id.iv_activity_2);
            if (ivActivity2 != null) {
                id = R.id.iv_activity_3;
                ImageView ivActivity3 = (ImageView) rootView.findViewById(R.id.iv_activity_3);
                if (ivActivity3 != null) {
                    id = R.id.layout_activity_1;
                    LinearLayout layoutActivity1 = (LinearLayout) rootView.findViewById(R.id.layout_activity_1);
                    if (layoutActivity1 != null) {
                        id = R.id.layout_activity_2;
                        LinearLayout layoutActivity2 = (LinearLayout) rootView.findViewById(R.id.layout_activity_2);
                        if (layoutActivity2 != null) {
                            id = R.id.layout_activity_3;
                            LinearLayout layoutActivity3 = (LinearLayout) rootView.findViewById(R.id.layout_activity_3);
                            if (layoutActivity3 != null) {
                                id = R.id.tv_activity_title_1;
                                TextView tvActivityTitle1 = (TextView) rootView.findViewById(R.id.tv_activity_title_1);
                                if (tvActivityTitle1 != null) {
                                    id = R.id.tv_activity_title_2;
                                    TextView tvActivityTitle2 = (TextView) rootView.findViewById(R.id.tv_activity_title_2);
                                    if (tvActivityTitle2 != null) {
                                        id = R.id.tv_activity_title_3;
                                        TextView tvActivityTitle3 = (TextView) rootView.findViewById(R.id.tv_activity_title_3);
                                        if (tvActivityTitle3 != null) {
                                            id = R.id.tv_activity_title_vice_1;
                                            TextView tvActivityTitleVice1 = (TextView) rootView.findViewById(R.id.tv_activity_title_vice_1);
                                            if (tvActivityTitleVice1 != null) {
                                                id = R.id.tv_activity_title_vice_2;
                                                TextView tvActivityTitleVice2 = (TextView) rootView.findViewById(R.id.tv_activity_title_vice_2);
                                                if (tvActivityTitleVice2 != null) {
                                                    id = R.id.tv_activity_title_vice_3;
                                                    TextView tvActivityTitleVice3 = (TextView) rootView.findViewById(R.id.tv_activity_title_vice_3);
                                                    if (tvActivityTitleVice3 != null) {
                                                        // The root is passed twice, once cast again and once
                                                        // as rootMine, so rootView and rootLayout end up as
                                                        // the same RelativeLayout.
                                                        return new com.fentalor.stock.databinding.MineGridBinding((RelativeLayout) rootView, rootMine, ivActivity1, ivActivity2, ivActivity3, layoutActivity1, layoutActivity2, layoutActivity3, tvActivityTitle1, tvActivityTitle2, tvActivityTitle3, tvActivityTitleVice1, tvActivityTitleVice2, tvActivityTitleVice3);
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
        // Any null lookup above falls through to here with id still set to that view's resource
        // ID.
        throw new NullPointerException(("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

    @NonNull
    public static com.fentalor.stock.databinding.MineGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.fentalor.stock.databinding.MineGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only provides layout parameters; a null
        // parent is allowed when nothing is attached.
        View rootView = inflater.inflate(R.layout.mine_grid, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null. The view is attached before bind
            // runs, so it stays attached even if bind throws.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Parameters are positional: the first two are both the root, and the rest follow bind's
     * lookup order, which here matches the field order.
     */
    private MineGridBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout, @NonNull ImageView activityIcon1, @NonNull ImageView activityIcon2, @NonNull ImageView activityIcon3, @NonNull LinearLayout activityLayout1, @NonNull LinearLayout activityLayout2, @NonNull LinearLayout activityLayout3, @NonNull TextView activityTitle1, @NonNull TextView activityTitle2, @NonNull TextView activityTitle3, @NonNull TextView activityViceTitle1, @NonNull TextView activityViceTitle2, @NonNull TextView activityViceTitle3) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.activityIcon1 = activityIcon1;
        this.activityIcon2 = activityIcon2;
        this.activityIcon3 = activityIcon3;
        this.activityLayout1 = activityLayout1;
        this.activityLayout2 = activityLayout2;
        this.activityLayout3 = activityLayout3;
        this.activityTitle1 = activityTitle1;
        this.activityTitle2 = activityTitle2;
        this.activityTitle3 = activityTitle3;
        this.activityViceTitle1 = activityViceTitle1;
        this.activityViceTitle2 = activityViceTitle2;
        this.activityViceTitle3 = activityViceTitle3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout as rootLayout.
        return this.rootView;
    }
}
