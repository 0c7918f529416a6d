/*
 * Binds a ConstraintLayout row with six required TextViews for buy, code, flows, name, sell and
 * total balance. bind searches for them in that order under the row, remembering the ID being
 * searched so a failure reports it, and only then casts the root and builds the binding. inflate
 * produces the row detached, adds it to parent2 when attachToParent is true, and delegates to
 * bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemRankByTurnoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvFlows;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSell;
    @NonNull
    public final TextView tvTotalBalance;

    private ItemRankByTurnoverBinding(@NonNull ConstraintLayout rootView, 
                                      @NonNull TextView tvBuy, 
                                      @NonNull TextView tvCode, 
                                      @NonNull TextView tvFlows, 
                                      @NonNull TextView tvName, 
                                      @NonNull TextView tvSell, 
                                      @NonNull TextView tvTotalBalance) {
        this.rootView = rootView;
        this.tvBuy = tvBuy;
        this.tvCode = tvCode;
        this.tvFlows = tvFlows;
        this.tvName = tvName;
        this.tvSell = tvSell;
        this.tvTotalBalance = tvTotalBalance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRankByTurnoverBinding bind(@NonNull View view) {
        // Six nested checks mean the first absent view ends the search: with tv_buy through
        // tv_name found and tv_sell missing, i equals R.id.tv_sell at the throw and
        // tv_total_balance is never looked up.
        int i = R.id.tv_buy;
        TextView tvBuy = (TextView) view.findViewById(i);
        if (tvBuy != null) {
            i = R.id.tv_code;
            TextView tvCode = (TextView) view.findViewById(i);
            if (tvCode != null) {
                i = R.id.tv_flows;
                TextView tvFlows = (TextView) view.findViewById(i);
                if (tvFlows != null) {
                    i = R.id.tv_name;
                    TextView tvName = (TextView) view.findViewById(i);
                    if (tvName != null) {
                        i = R.id.tv_sell;
                        TextView tvSell = (TextView) view.findViewById(i);
                        if (tvSell != null) {
                            i = R.id.tv_total_balance;
                            TextView tvTotalBalance = (TextView) view.findViewById(i);
                            if (tvTotalBalance != null) {
                                // All six children are TextViews, so an argument order that
                                // differs from the constructor would still compile and could bind,
                                // for example, tvBuy to the sell view; the order must match.
                                return new ItemRankByTurnoverBinding((ConstraintLayout) view, tvBuy, tvCode, tvFlows, 
                                        tvName, tvSell, tvTotalBalance);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName converts i to its resource name, so the
        // message shows the layout ID by name rather than as a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemRankByTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankByTurnoverBinding inflate(@NonNull LayoutInflater parent, 
                                                    @Nullable ViewGroup parent2, 
                                                    boolean attachToParent) {
        // Inflating with attach false and adding afterwards means bind receives the row itself
        // rather than the parent, which the inflater would return if asked to attach;
        // attachToParent true needs a non-null parent2.
        View inflate = parent.inflate(R.layout.item_rank_by_turnover, parent2, false);
        if (attachToParent) {
            parent2.addView(inflate);
        }
        return bind(inflate);
    }
}
