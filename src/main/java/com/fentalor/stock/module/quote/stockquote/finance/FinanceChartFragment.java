/*
 * Hosts the income, balance and cash-flow chart cards as child fragments in three containers of
 * one layout, and slides in from the right when entering.
 */
package com.fentalor.stock.module.quote.stockquote.finance;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fentalor.stock.R;
import com.yx.basic.base.BaseFragment;

public class FinanceChartFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finance_chart;
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        this.addChartFragments();
    }

    private void addChartFragments() {
        // All three cards are swapped in one transaction, and replace clears whatever each
        // container held, so a repeated call does not stack duplicate cards.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_finance_income, new FinanceIncomeChartFragment())
                .replace(R.id.fl_finance_balance, new FinanceBalanceChartFragment())
                .replace(R.id.fl_finance_cashflow, new FinanceCashflowChartFragment())
                .commit();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only entering transitions get the right_in_left slide; exits return null and keep the
        // default.
        if (enter) {
            return AnimationUtils.loadAnimation(this.mActivity, R.anim.right_in_left);
        }
        return null;
    }
}
