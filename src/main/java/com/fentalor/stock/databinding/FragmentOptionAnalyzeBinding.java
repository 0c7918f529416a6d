/*
 * Binds the views of the fragment_option_analyze layout to typed final fields, so callers can
 * reach them without repeated lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and hand the result to bind, or they call bind directly on a view that
 * is already inflated. bind looks up each required ID on that view in a fixed order. It calls the
 * private constructor only after every lookup has succeeded, so every field of a built instance
 * holds a non-null view. The root view is kept private and exposed through getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.option.OptionAnalyzeView;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;
import com.brirotix.support.skin.widget.SkinCompatView;

public final class FragmentOptionAnalyzeBinding implements ViewBinding {
    /**
     * Bound from R.id.buy_barrier, the first ID bind checks. A ConstraintLayout Barrier draws
     * nothing itself; it only gives the constraints of other views an edge to follow.
     */
    @NonNull
    public final Barrier buyBarrier;
    /**
     * Bound from R.id.buy_chart_view. The layout entry with that ID must be an OptionAnalyzeView
     * or a subclass, because the typed assignment in bind casts whatever findViewById returns.
     */
    @NonNull
    public final OptionAnalyzeView buyChartView;
    /**
     * Bound from R.id.buy_guide_line, the third lookup in bind, after the barrier and the chart
     * view.
     */
    @NonNull
    public final SkinCompatView buyGuideLine;
    /**
     * Bound from R.id.buy_state_layout. It is a different view from sellStateLayout, which bind
     * reads from R.id.sell_state_layout, so each side has its own instance.
     */
    @NonNull
    public final StateLayout buyStateLayout;
    /**
     * Bound from R.id.buy_view_top, the last of the five buy-side lookups that the sell side later
     * repeats in the same order.
     */
    @NonNull
    public final SkinCompatView buyViewTop;
    /**
     * Bound from R.id.divider. It is not the same view as viewDivider, which bind reads from
     * R.id.view_divider as its final lookup.
     */
    @NonNull
    public final SkinCompatView divider;
    /**
     * Bound from R.id.dot_buy_balance and held as a plain SkinCompatView, with no text API.
     */
    @NonNull
    public final SkinCompatView dotBuyBalance;
    /**
     * Bound from R.id.dot_buy_strike. It is looked up right after dot_buy_balance and before the
     * two sell-side dots.
     */
    @NonNull
    public final SkinCompatView dotBuyStrike;
    /**
     * Bound from R.id.dot_sell_balance, even though it sits in the chain before any other
     * sell-side lookup.
     */
    @NonNull
    public final SkinCompatView dotSellBalance;
    /**
     * Bound from R.id.dot_sell_strike, the last of the four dot lookups.
     */
    @NonNull
    public final SkinCompatView dotSellStrike;
    /**
     * Bound from R.id.label_buy_advantage. It is a separate view from tvBuyAdvantage, which comes
     * from R.id.tv_buy_advantage.
     */
    @NonNull
    public final SkinCompatTextView labelBuyAdvantage;
    /**
     * Bound from R.id.label_buy_weakness. It is separate from tvBuyWeakness, which bind reads from
     * R.id.tv_buy_weakness.
     */
    @NonNull
    public final SkinCompatTextView labelBuyWeakness;
    /**
     * Bound from R.id.label_sell_advantage. It is separate from tvSellAdvantage, which comes from
     * R.id.tv_sell_advantage.
     */
    @NonNull
    public final SkinCompatTextView labelSellAdvantage;
    /**
     * Bound from R.id.label_sell_weakness, the last of the four label lookups in bind.
     */
    @NonNull
    public final SkinCompatTextView labelSellWeakness;
    /**
     * Bound from R.id.line_buy_loss as a plain SkinCompatView. tvBuyLoss, from R.id.tv_buy_loss,
     * is a different view.
     */
    @NonNull
    public final SkinCompatView lineBuyLoss;
    /**
     * Bound from R.id.line_sell_loss. It is checked just before the sell-side block that starts at
     * sell_barrier.
     */
    @NonNull
    public final SkinCompatView lineSellLoss;
    /**
     * Bound from R.id.sell_barrier. The sell-side lookups in bind start here and follow the
     * buy-side order from buy_barrier through buy_view_top.
     */
    @NonNull
    public final Barrier sellBarrier;
    /**
     * Bound from R.id.sell_chart_view. Like buyChartView, it must be an OptionAnalyzeView in the
     * layout, or the cast in bind fails.
     */
    @NonNull
    public final OptionAnalyzeView sellChartView;
    /**
     * Bound from R.id.sell_guide_line, the sell-side counterpart of buyGuideLine in the lookup
     * order.
     */
    @NonNull
    public final SkinCompatView sellGuideLine;
    /**
     * Bound from R.id.sell_state_layout. It is a separate instance from buyStateLayout.
     */
    @NonNull
    public final StateLayout sellStateLayout;
    /**
     * Bound from R.id.sell_view_top, the last sell-side structural view before the tv_ text views
     * begin.
     */
    @NonNull
    public final SkinCompatView sellViewTop;
    /**
     * Bound from R.id.tv_buy, the first of the text-view lookups in bind.
     */
    @NonNull
    public final SkinCompatTextView tvBuy;
    /**
     * Bound from R.id.tv_buy_advantage. labelBuyAdvantage is a different view.
     */
    @NonNull
    public final SkinCompatTextView tvBuyAdvantage;
    /**
     * Bound from R.id.tv_buy_balance. It is a text view, unlike dotBuyBalance, which is a plain
     * view.
     */
    @NonNull
    public final SkinCompatTextView tvBuyBalance;
    /**
     * Bound from R.id.tv_buy_loss. lineBuyLoss, from R.id.line_buy_loss, is a separate view.
     */
    @NonNull
    public final SkinCompatTextView tvBuyLoss;
    /**
     * Bound from R.id.tv_buy_strike. It is a text view, unlike dotBuyStrike.
     */
    @NonNull
    public final SkinCompatTextView tvBuyStrike;
    /**
     * Bound from R.id.tv_buy_type and typed AutoSizeAppCompatTextView. tvTypeBuy
     * (R.id.tv_type_buy) and tvOptionTypeBuy (R.id.tv_option_type_buy) are two more separate IDs
     * and fields.
     */
    @NonNull
    public final AutoSizeAppCompatTextView tvBuyType;
    /**
     * Bound from R.id.tv_buy_unit, looked up right after tv_buy_type.
     */
    @NonNull
    public final SkinCompatTextView tvBuyUnit;
    /**
     * Bound from R.id.tv_buy_weakness, the last buy-prefixed text view in the chain.
     */
    @NonNull
    public final SkinCompatTextView tvBuyWeakness;
    /**
     * Bound from R.id.tv_loss_profit. It is the only text-view ID here without a buy or sell part.
     */
    @NonNull
    public final SkinCompatTextView tvLossProfit;
    /**
     * Bound from R.id.tv_option_type_buy and typed SkinCompatTextView, not
     * AutoSizeAppCompatTextView like tvBuyType and tvTypeBuy.
     */
    @NonNull
    public final SkinCompatTextView tvOptionTypeBuy;
    /**
     * Bound from R.id.tv_option_type_sell. It mirrors tvOptionTypeBuy and has the same plain
     * SkinCompatTextView type.
     */
    @NonNull
    public final SkinCompatTextView tvOptionTypeSell;
    /**
     * Bound from R.id.tv_sell, where the sell-side text-view lookups begin.
     */
    @NonNull
    public final SkinCompatTextView tvSell;
    /**
     * Bound from R.id.tv_sell_advantage. It is separate from labelSellAdvantage.
     */
    @NonNull
    public final SkinCompatTextView tvSellAdvantage;
    /**
     * Bound from R.id.tv_sell_balance. It is a text view, unlike dotSellBalance.
     */
    @NonNull
    public final SkinCompatTextView tvSellBalance;
    /**
     * Bound from R.id.tv_sell_loss. It is separate from lineSellLoss.
     */
    @NonNull
    public final SkinCompatTextView tvSellLoss;
    /**
     * Bound from R.id.tv_sell_strike. It is a text view, unlike dotSellStrike.
     */
    @NonNull
    public final SkinCompatTextView tvSellStrike;
    /**
     * Bound from R.id.tv_sell_type and typed AutoSizeAppCompatTextView. It is a different ID from
     * tv_type_sell and tv_option_type_sell.
     */
    @NonNull
    public final AutoSizeAppCompatTextView tvSellType;
    /**
     * Bound from R.id.tv_sell_unit, looked up right after tv_sell_type.
     */
    @NonNull
    public final SkinCompatTextView tvSellUnit;
    /**
     * Bound from R.id.tv_sell_weakness, the last sell-prefixed text view in the chain.
     */
    @NonNull
    public final SkinCompatTextView tvSellWeakness;
    /**
     * Bound from R.id.tv_type_buy. Its word order is the reverse of tvBuyType, and the two are
     * separate views.
     */
    @NonNull
    public final AutoSizeAppCompatTextView tvTypeBuy;
    /**
     * Bound from R.id.tv_type_sell. It is separate from tvSellType, which comes from
     * R.id.tv_sell_type.
     */
    @NonNull
    public final AutoSizeAppCompatTextView tvTypeSell;
    /**
     * Bound from R.id.view_divider, the final lookup in bind. It is not the divider field.
     */
    @NonNull
    public final SkinCompatView viewDivider;
    /**
     * The inflated root, cast to NestedScrollView in bind. Unlike the public view fields, it is
     * private and reachable only through getRoot.
     */
    @NonNull
    private final NestedScrollView root;

    /**
     * Stores each looked-up view in its field. The parameters are positional, and many share the
     * SkinCompatView or SkinCompatTextView type. The argument order in bind must therefore match
     * this list exactly, or views land in the wrong fields with no compile error. Because the
     * constructor is private, bind is the only caller, and every argument has passed its null
     * check before it gets here.
     */
    private FragmentOptionAnalyzeBinding(@NonNull NestedScrollView nestedScrollView, @NonNull Barrier barrier, @NonNull OptionAnalyzeView optionAnalyzeView, @NonNull SkinCompatView skinCompatView, @NonNull StateLayout stateLayout, @NonNull SkinCompatView skinCompatView2, @NonNull SkinCompatView skinCompatView3, @NonNull SkinCompatView skinCompatView4, @NonNull SkinCompatView skinCompatView5, @NonNull SkinCompatView skinCompatView6, @NonNull SkinCompatView skinCompatView7, @NonNull SkinCompatTextView skinCompatTextView, @NonNull SkinCompatTextView skinCompatTextView2, @NonNull SkinCompatTextView skinCompatTextView3, @NonNull SkinCompatTextView skinCompatTextView4, @NonNull SkinCompatView skinCompatView8, @NonNull SkinCompatView skinCompatView9, @NonNull Barrier barrier2, @NonNull OptionAnalyzeView optionAnalyzeView2, @NonNull SkinCompatView skinCompatView10, @NonNull StateLayout stateLayout2, @NonNull SkinCompatView skinCompatView11, @NonNull SkinCompatTextView skinCompatTextView5, @NonNull SkinCompatTextView skinCompatTextView6, @NonNull SkinCompatTextView skinCompatTextView7, @NonNull SkinCompatTextView skinCompatTextView8, @NonNull SkinCompatTextView skinCompatTextView9, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView, @NonNull SkinCompatTextView skinCompatTextView10, @NonNull SkinCompatTextView skinCompatTextView11, @NonNull SkinCompatTextView skinCompatTextView12, @NonNull SkinCompatTextView skinCompatTextView13, @NonNull SkinCompatTextView skinCompatTextView14, @NonNull SkinCompatTextView skinCompatTextView15, @NonNull SkinCompatTextView skinCompatTextView16, @NonNull SkinCompatTextView skinCompatTextView17, @NonNull SkinCompatTextView skinCompatTextView18, @NonNull SkinCompatTextView skinCompatTextView19, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView2, @NonNull SkinCompatTextView skinCompatTextView20, @NonNull SkinCompatTextView skinCompatTextView21, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView3, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView4, @NonNull SkinCompatView skinCompatView12) {
        this.root = nestedScrollView;
        this.buyBarrier = barrier;
        this.buyChartView = optionAnalyzeView;
        this.buyGuideLine = skinCompatView;
        this.buyStateLayout = stateLayout;
        this.buyViewTop = skinCompatView2;
        this.divider = skinCompatView3;
        this.dotBuyBalance = skinCompatView4;
        this.dotBuyStrike = skinCompatView5;
        this.dotSellBalance = skinCompatView6;
        this.dotSellStrike = skinCompatView7;
        this.labelBuyAdvantage = skinCompatTextView;
        this.labelBuyWeakness = skinCompatTextView2;
        this.labelSellAdvantage = skinCompatTextView3;
        this.labelSellWeakness = skinCompatTextView4;
        this.lineBuyLoss = skinCompatView8;
        this.lineSellLoss = skinCompatView9;
        this.sellBarrier = barrier2;
        this.sellChartView = optionAnalyzeView2;
        this.sellGuideLine = skinCompatView10;
        this.sellStateLayout = stateLayout2;
        this.sellViewTop = skinCompatView11;
        this.tvBuy = skinCompatTextView5;
        this.tvBuyAdvantage = skinCompatTextView6;
        this.tvBuyBalance = skinCompatTextView7;
        this.tvBuyLoss = skinCompatTextView8;
        this.tvBuyStrike = skinCompatTextView9;
        this.tvBuyType = autoSizeAppCompatTextView;
        this.tvBuyUnit = skinCompatTextView10;
        this.tvBuyWeakness = skinCompatTextView11;
        this.tvLossProfit = skinCompatTextView12;
        this.tvOptionTypeBuy = skinCompatTextView13;
        this.tvOptionTypeSell = skinCompatTextView14;
        this.tvSell = skinCompatTextView15;
        this.tvSellAdvantage = skinCompatTextView16;
        this.tvSellBalance = skinCompatTextView17;
        this.tvSellLoss = skinCompatTextView18;
        this.tvSellStrike = skinCompatTextView19;
        this.tvSellType = autoSizeAppCompatTextView2;
        this.tvSellUnit = skinCompatTextView20;
        this.tvSellWeakness = skinCompatTextView21;
        this.tvTypeBuy = autoSizeAppCompatTextView3;
        this.tvTypeSell = autoSizeAppCompatTextView4;
        this.viewDivider = skinCompatView12;
    }

    /**
     * Returns the NestedScrollView that bind stored. The covariant return type narrows
     * ViewBinding's View, so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout_ attributes are not resolved
     * against any parent, and the caller attaches getRoot() wherever it needs to.
     */
    @NonNull
    public static FragmentOptionAnalyzeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes viewGroup to the inflater only so the root's layout parameters are built for that
     * parent, and always with attachToRoot false. When z is true, the view is added with addView
     * afterwards, so a non-null viewGroup is required in that case. Either way, the result goes
     * through bind and its checks.
     */
    @NonNull
    public static FragmentOptionAnalyzeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_option_analyze, viewGroup, false);
        // Attaching here rather than through the inflater keeps inflate pointing at the layout
        // root. With attachToRoot true, the inflater would return the parent instead, and bind's
        // cast of that view to NestedScrollView would no longer apply to the inflated layout.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentOptionAnalyzeBinding bind(@NonNull View view) {
        // i is reassigned before every lookup instead of the R.id constant being passed inline.
        // Its value at the throw is therefore exactly the ID whose lookup returned null.
        int i = R.id.buy_barrier;
        // findViewById searches this view and its descendants. Its generic result is cast to the
        // declared local type, so an ID that belongs to a view of another class throws
        // ClassCastException here instead of yielding null.
        Barrier barrier = view.findViewById(i);
        if (barrier != null) {
            i = R.id.buy_chart_view;
            OptionAnalyzeView optionAnalyzeView = view.findViewById(i);
            if (optionAnalyzeView != null) {
                i = R.id.buy_guide_line;
                SkinCompatView skinCompatView = view.findViewById(i);
                if (skinCompatView != null) {
                    i = R.id.buy_state_layout;
                    StateLayout stateLayout = view.findViewById(i);
                    if (stateLayout != null) {
                        i = R.id.buy_view_top;
                        SkinCompatView skinCompatView2 = view.findViewById(i);
                        if (skinCompatView2 != null) {
                            // divider is looked up right after the buy-side block and before the
                            // dots, so its position in the chain does not follow its later place
                            // in the field list.
                            i = R.id.divider;
                            SkinCompatView skinCompatView3 = view.findViewById(i);
                            if (skinCompatView3 != null) {
                                i = R.id.dot_buy_balance;
                                SkinCompatView skinCompatView4 = view.findViewById(i);
                                if (skinCompatView4 != null) {
                                    i = R.id.dot_buy_strike;
                                    SkinCompatView skinCompatView5 = view.findViewById(i);
                                    if (skinCompatView5 != null) {
                                        i = R.id.dot_sell_balance;
                                        SkinCompatView skinCompatView6 = view.findViewById(i);
                                        if (skinCompatView6 != null) {
                                            i = R.id.dot_sell_strike;
                                            SkinCompatView skinCompatView7 = view.findViewById(i);
                                            if (skinCompatView7 != null) {
                                                i = R.id.label_buy_advantage;
                                                SkinCompatTextView skinCompatTextView = view.findViewById(i);
                                                if (skinCompatTextView != null) {
                                                    i = R.id.label_buy_weakness;
                                                    SkinCompatTextView skinCompatTextView2 = view.findViewById(i);
                                                    if (skinCompatTextView2 != null) {
                                                        i = R.id.label_sell_advantage;
                                                        SkinCompatTextView skinCompatTextView3 = view.findViewById(i);
                                                        if (skinCompatTextView3 != null) {
                                                            i = R.id.label_sell_weakness;
                                                            SkinCompatTextView skinCompatTextView4 = view.findViewById(i);
                                                            if (skinCompatTextView4 != null) {
                                                                i = R.id.line_buy_loss;
                                                                SkinCompatView skinCompatView8 = view.findViewById(i);
                                                                if (skinCompatView8 != null) {
                                                                    i = R.id.line_sell_loss;
                                                                    SkinCompatView skinCompatView9 = view.findViewById(i);
                                                                    if (skinCompatView9 != null) {
                                                                        // The sell-side lookups start here and repeat the
                                                                        // buy-side sequence: barrier, chart view, guide
                                                                        // line, state layout, top view.
                                                                        i = R.id.sell_barrier;
                                                                        Barrier barrier2 = view.findViewById(i);
                                                                        if (barrier2 != null) {
                                                                            i = R.id.sell_chart_view;
                                                                            OptionAnalyzeView optionAnalyzeView2 = view.findViewById(i);
                                                                            if (optionAnalyzeView2 != null) {
                                                                                i = R.id.sell_guide_line;
                                                                                SkinCompatView skinCompatView10 = view.findViewById(i);
                                                                                if (skinCompatView10 != null) {
                                                                                    i = R.id.sell_state_layout;
                                                                                    StateLayout stateLayout2 = view.findViewById(i);
                                                                                    if (stateLayout2 != null) {
                                                                                        i = R.id.sell_view_top;
                                                                                        SkinCompatView skinCompatView11 = view.findViewById(i);
                                                                                        if (skinCompatView11 != null) {
                                                                                            // The text-view lookups start here, ordered by ID
                                                                                            // name. tv_buy_type, tv_type_buy and
                                                                                            // tv_option_type_buy are three different IDs, each
                                                                                            // checked and stored on its own.
                                                                                            i = R.id.tv_buy;
                                                                                            SkinCompatTextView skinCompatTextView5 = view.findViewById(i);
                                                                                            if (skinCompatTextView5 != null) {
                                                                                                i = R.id.tv_buy_advantage;
                                                                                                SkinCompatTextView skinCompatTextView6 = view.findViewById(i);
                                                                                                if (skinCompatTextView6 != null) {
                                                                                                    i = R.id.tv_buy_balance;
                                                                                                    SkinCompatTextView skinCompatTextView7 = view.findViewById(i);
                                                                                                    if (skinCompatTextView7 != null) {
                                                                                                        i = R.id.tv_buy_loss;
                                                                                                        SkinCompatTextView skinCompatTextView8 = view.findViewById(i);
                                                                                                        if (skinCompatTextView8 != null) {
                                                                                                            i = R.id.tv_buy_strike;
                                                                                                            SkinCompatTextView skinCompatTextView9 = view.findViewById(i);
                                                                                                            if (skinCompatTextView9 != null) {
                                                                                                                i = R.id.tv_buy_type;
                                                                                                                AutoSizeAppCompatTextView autoSizeAppCompatTextView = view.findViewById(i);
                                                                                                                if (autoSizeAppCompatTextView != null) {
                                                                                                                    i = R.id.tv_buy_unit;
                                                                                                                    SkinCompatTextView skinCompatTextView10 = view.findViewById(i);
                                                                                                                    if (skinCompatTextView10 != null) {
                                                                                                                        i = R.id.tv_buy_weakness;
                                                                                                                        SkinCompatTextView skinCompatTextView11 = view.findViewById(i);
                                                                                                                        if (skinCompatTextView11 != null) {
                                                                                                                            i = R.id.tv_loss_profit;
                                                                                                                            SkinCompatTextView skinCompatTextView12 = view.findViewById(i);
                                                                                                                            if (skinCompatTextView12 != null) {
                                                                                                                                i = R.id.tv_option_type_buy;
                                                                                                                                SkinCompatTextView skinCompatTextView13 = view.findViewById(i);
                                                                                                                                if (skinCompatTextView13 != null) {
                                                                                                                                    i = R.id.tv_option_type_sell;
                                                                                                                                    SkinCompatTextView skinCompatTextView14 = view.findViewById(i);
                                                                                                                                    if (skinCompatTextView14 != null) {
                                                                                                                                        i = R.id.tv_sell;
                                                                                                                                        SkinCompatTextView skinCompatTextView15 = view.findViewById(i);
                                                                                                                                        if (skinCompatTextView15 != null) {
                                                                                                                                            i = R.id.tv_sell_advantage;
                                                                                                                                            SkinCompatTextView skinCompatTextView16 = view.findViewById(i);
                                                                                                                                            if (skinCompatTextView16 != null) {
                                                                                                                                                i = R.id.tv_sell_balance;
                                                                                                                                                SkinCompatTextView skinCompatTextView17 = view.findViewById(i);
                                                                                                                                                if (skinCompatTextView17 != null) {
                                                                                                                                                    i = R.id.tv_sell_loss;
                                                                                                                                                    SkinCompatTextView skinCompatTextView18 = view.findViewById(i);
                                                                                                                                                    if (skinCompatTextView18 != null) {
                                                                                                                                                        i = R.id.tv_sell_strike;
                                                                                                                                                        SkinCompatTextView skinCompatTextView19 = view.findViewById(i);
                                                                                                                                                        if (skinCompatTextView19 != null) {
                                                                                                                                                            i = R.id.tv_sell_type;
                                                                                                                                                            AutoSizeAppCompatTextView autoSizeAppCompatTextView2 = view.findViewById(i);
                                                                                                                                                            if (autoSizeAppCompatTextView2 != null) {
                                                                                                                                                                i = R.id.tv_sell_unit;
                                                                                                                                                                SkinCompatTextView skinCompatTextView20 = view.findViewById(i);
                                                                                                                                                                if (skinCompatTextView20 != null) {
                                                                                                                                                                    i = R.id.tv_sell_weakness;
                                                                                                                                                                    SkinCompatTextView skinCompatTextView21 = view.findViewById(i);
                                                                                                                                                                    if (skinCompatTextView21 != null) {
                                                                                                                                                                        i = R.id.tv_type_buy;
                                                                                                                                                                        AutoSizeAppCompatTextView autoSizeAppCompatTextView3 = view.findViewById(i);
                                                                                                                                                                        if (autoSizeAppCompatTextView3 != null) {
                                                                                                                                                                            i = R.id.tv_type_sell;
                                                                                                                                                                            AutoSizeAppCompatTextView autoSizeAppCompatTextView4 = view.findViewById(i);
                                                                                                                                                                            if (autoSizeAppCompatTextView4 != null) {
                                                                                                                                                                                // view_divider is the last check. Control reaches
                                                                                                                                                                                // the constructor only if this view is found too.
                                                                                                                                                                                i = R.id.view_divider;
                                                                                                                                                                                SkinCompatView skinCompatView12 = view.findViewById(i);
                                                                                                                                                                                if (skinCompatView12 != null) {
                                                                                                                                                                                    // Casts the passed view itself to NestedScrollView
                                                                                                                                                                                    // for the root. bind must therefore get the layout's
                                                                                                                                                                                    // top-level view, and any other root type throws
                                                                                                                                                                                    // ClassCastException. The arguments follow the
                                                                                                                                                                                    // constructor's parameter list one for one.
                                                                                                                                                                                    return new FragmentOptionAnalyzeBinding((NestedScrollView) view, barrier, optionAnalyzeView, skinCompatView, stateLayout, skinCompatView2, skinCompatView3, skinCompatView4, skinCompatView5, skinCompatView6, skinCompatView7, skinCompatTextView, skinCompatTextView2, skinCompatTextView3, skinCompatTextView4, skinCompatView8, skinCompatView9, barrier2, optionAnalyzeView2, skinCompatView10, stateLayout2, skinCompatView11, skinCompatTextView5, skinCompatTextView6, skinCompatTextView7, skinCompatTextView8, skinCompatTextView9, autoSizeAppCompatTextView, skinCompatTextView10, skinCompatTextView11, skinCompatTextView12, skinCompatTextView13, skinCompatTextView14, skinCompatTextView15, skinCompatTextView16, skinCompatTextView17, skinCompatTextView18, skinCompatTextView19, autoSizeAppCompatTextView2, skinCompatTextView20, skinCompatTextView21, autoSizeAppCompatTextView3, autoSizeAppCompatTextView4, skinCompatView12);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the ID held in i into a
        // package:type/entry name. For example, if buy_barrier is found but buy_chart_view is not,
        // i holds R.id.buy_chart_view and the message ends in id/buy_chart_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
