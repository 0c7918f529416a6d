package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fentalor.stock.databinding.FundFlowItemViewBinding;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.response.FundFlowResponse;
import com.yx.basic.util.CommonUtils;

/**
 * One row of a capital-flow rank: the derivative and its underlying, its net inflow, and a bar in
 * the rise or fall colour whose length is the inflow's share of the list's largest one.
 */
public class FundFlowItemView extends LinearLayout {
    private final FundFlowItemViewBinding binding;

    public FundFlowItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = FundFlowItemViewBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * A null row or one without an asset is hidden; maxNetInflow 0 draws no bar.
     */
    public void bindData(FundFlowResponse.FundFlowListBean data, double maxNetInflow) {
        FundFlowResponse.Asset asset = data == null ? null : data.getAsset();
        if (asset == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        double netInflow = asset.getNetInflow();
        binding.tvStockName.setText(CommonUtils.orDash(asset.getName()));
        binding.tvSubStockName.setText(CommonUtils.orDash(asset.getUnderlyingName()));
        binding.tvCount.setText(QuoteFormatter.formatAmount(netInflow, 2, true));
        binding.tvCount.setTextColor(QuoteFormatter.getChangeColor(netInflow));
        binding.tvChange.setBackgroundColor(QuoteFormatter.getChangeColor(netInflow));
        binding.tvChange.setPivotX(0f);
        binding.tvChange.setScaleX(maxNetInflow == 0 ? 0f : (float) (Math.abs(netInflow) / maxNetInflow));
    }
}
