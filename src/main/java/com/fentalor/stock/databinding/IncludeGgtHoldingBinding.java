/*
 * Binds the include_ggt_holding layout, rooted at a ConstraintLayout, to typed fields for its text
 * labels, chart views, a Group, a RecyclerView and a StateLayout. The inflate overloads build the
 * tree and pass its root to bind, which looks each child up in a fixed order. bind either returns
 * an instance in which every field is non-null or throws a NullPointerException naming the first
 * id it could not find. Fields are final and public, so callers read the views directly, and the
 * binding holds no other state.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.economic.EconomicCrossView;
import com.fentalor.stock.module.quote.view.economic.EconomicView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class IncludeGgtHoldingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkinCompatTextView changeAmountTv;

    @NonNull
    public final SkinCompatTextView changeVolumeTv;

    /**
     * A constraint Group is a helper that applies visibility to the views it references rather
     * than drawing content itself.
     */
    @NonNull
    public final Group listGroup;

    @NonNull
    public final EconomicView holdChart;

    @NonNull
    public final EconomicCrossView holdCross;

    @NonNull
    public final SkinCompatTextView holdRatioTv;

    @NonNull
    public final SkinCompatTextView holdTitleTv;

    @NonNull
    public final SkinCompatTextView priceTitleTv;

    @NonNull
    public final SkinCompatTextView ratioTitleTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final SkinCompatTextView holdingDateTv;

    @NonNull
    public final SkinCompatTextView legendPriceTv;

    @NonNull
    public final SkinCompatTextView legendRatioTv;

    @NonNull
    public final SkinCompatTextView legendVolumeTv;

    /**
     * Private, so instances come only from bind after every argument has been checked for null.
     */
    private IncludeGgtHoldingBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkinCompatTextView changeAmountTv, @NonNull SkinCompatTextView changeVolumeTv,
            @NonNull Group listGroup, @NonNull EconomicView holdChart,
            @NonNull EconomicCrossView holdCross, @NonNull SkinCompatTextView holdRatioTv,
            @NonNull SkinCompatTextView holdTitleTv, @NonNull SkinCompatTextView priceTitleTv,
            @NonNull SkinCompatTextView ratioTitleTv, @NonNull RecyclerView recyclerView,
            @NonNull StateLayout stateLayout, @NonNull SkinCompatTextView holdingDateTv,
            @NonNull SkinCompatTextView legendPriceTv, @NonNull SkinCompatTextView legendRatioTv,
            @NonNull SkinCompatTextView legendVolumeTv) {
        this.rootView = rootView;
        this.changeAmountTv = changeAmountTv;
        this.changeVolumeTv = changeVolumeTv;
        this.listGroup = listGroup;
        this.holdChart = holdChart;
        this.holdCross = holdCross;
        this.holdRatioTv = holdRatioTv;
        this.holdTitleTv = holdTitleTv;
        this.priceTitleTv = priceTitleTv;
        this.ratioTitleTv = ratioTitleTv;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.holdingDateTv = holdingDateTv;
        this.legendPriceTv = legendPriceTv;
        this.legendRatioTv = legendRatioTv;
        this.legendVolumeTv = legendVolumeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeGgtHoldingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root gets no layout params from a parent and
        // the caller must add it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeGgtHoldingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while still using parent for layout params. The
        // attach below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_ggt_holding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeGgtHoldingBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Lookups run in the order the fields are declared, and id is set before each one so that
        // a break leaves it on the failing view. For example, if ggt_state_chart is missing, the
        // ten lookups before it succeed, id stays at R.id.ggt_state_chart, and the date and three
        // legend lookups are skipped.
        missingId: {
            id = R.id.ggt_change_amount;
            SkinCompatTextView changeAmountTv = rootView.findViewById(id);
            if (changeAmountTv == null) {
                break missingId;
            }

            id = R.id.ggt_change_volume;
            SkinCompatTextView changeVolumeTv = rootView.findViewById(id);
            if (changeVolumeTv == null) {
                break missingId;
            }

            id = R.id.ggt_group_list;
            Group listGroup = rootView.findViewById(id);
            if (listGroup == null) {
                break missingId;
            }

            id = R.id.ggt_hold_chart;
            // Custom chart views are matched by class through the generic findViewById. A view
            // under this id but of another class throws ClassCastException rather than reaching
            // the null check.
            EconomicView holdChart = rootView.findViewById(id);
            if (holdChart == null) {
                break missingId;
            }

            id = R.id.ggt_hold_cross;
            EconomicCrossView holdCross = rootView.findViewById(id);
            if (holdCross == null) {
                break missingId;
            }

            id = R.id.ggt_hold_ratio;
            SkinCompatTextView holdRatioTv = rootView.findViewById(id);
            if (holdRatioTv == null) {
                break missingId;
            }

            id = R.id.ggt_hold_title;
            SkinCompatTextView holdTitleTv = rootView.findViewById(id);
            if (holdTitleTv == null) {
                break missingId;
            }

            id = R.id.ggt_price_title;
            SkinCompatTextView priceTitleTv = rootView.findViewById(id);
            if (priceTitleTv == null) {
                break missingId;
            }

            id = R.id.ggt_ratio_title;
            SkinCompatTextView ratioTitleTv = rootView.findViewById(id);
            if (ratioTitleTv == null) {
                break missingId;
            }

            id = R.id.ggt_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.ggt_state_chart;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.holding_date;
            SkinCompatTextView holdingDateTv = rootView.findViewById(id);
            if (holdingDateTv == null) {
                break missingId;
            }

            id = R.id.legend_price;
            SkinCompatTextView legendPriceTv = rootView.findViewById(id);
            if (legendPriceTv == null) {
                break missingId;
            }

            id = R.id.legend_ratio;
            SkinCompatTextView legendRatioTv = rootView.findViewById(id);
            if (legendRatioTv == null) {
                break missingId;
            }

            id = R.id.legend_volume;
            SkinCompatTextView legendVolumeTv = rootView.findViewById(id);
            if (legendVolumeTv == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException even after all fifteen children were found.
            return new IncludeGgtHoldingBinding((ConstraintLayout) rootView, changeAmountTv,
                    changeVolumeTv, listGroup, holdChart, holdCross, holdRatioTv, holdTitleTv,
                    priceTitleTv, ratioTitleTv, recyclerView, stateLayout, holdingDateTv,
                    legendPriceTv, legendRatioTv, legendVolumeTv);
        }
        // Only reached through a break; the numeric id is turned into its resource name so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
