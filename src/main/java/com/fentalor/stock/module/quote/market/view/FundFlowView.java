/*
 * Shows the top capital-flow rows of one derivative type, built from a layout with a title row and
 * five FundFlowItemView rows. setFlowType stores the type and direction and sets the title and
 * column label. The title's tap passes the stored type and direction to CapFlowListActivity.
 * setInflowData and setOutflowData both hand the list and the largest net inflow to the five rows,
 * and each row scales its bar by that maximum.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.FundInLayoutBinding;
import com.fentalor.stock.module.quote.api.response.FundFlowResponse;
import com.fentalor.stock.module.quote.market.CapFlowListActivity;
import com.fentalor.stock.utils.ClickGuard;

import java.util.List;

/**
 * The top five derivatives of a type by capital inflow or outflow; the title opens the whole rank
 * (CapFlowListActivity).
 */
public class FundFlowView extends LinearLayout {
    private final FundInLayoutBinding binding;
    /**
     * Kept in layout order, so list entry i always lands in row i.
     */
    private final FundFlowItemView[] rows;
    private String derivativeType;
    /**
     * Passed on as the "CapFlowType" extra, and may still be null if setFlowType was never called.
     */
    private String capFlowType;

    public FundFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = FundInLayoutBinding.inflate(LayoutInflater.from(context), this);
        rows = new FundFlowItemView[]{binding.fundFlowItemView1, binding.fundFlowItemView2,
                binding.fundFlowItemView3, binding.fundFlowItemView4, binding.fundFlowItemView5};
        binding.gapFundIn.setValue1(getContext().getString(R.string.more));
        // A tap is ignored until a derivative type is set, and it also requires
        // ClickGuard.canClick().
        binding.gapFundIn.setOnClickListener(v -> {
            if (derivativeType != null && ClickGuard.canClick()) {
                Intent intent = new Intent(getContext(), CapFlowListActivity.class);
                intent.putExtra("DerivativeType", derivativeType);
                intent.putExtra("CapFlowType", capFlowType);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * capFlowType "inflow" titles the block as inflow; anything else as outflow.
     */
    public void setFlowType(String derivativeType, String capFlowType) {
        this.derivativeType = derivativeType;
        this.capFlowType = capFlowType;
        // Only the exact string "inflow" selects the inflow title and net-inflow label.
        boolean inflow = "inflow".equals(capFlowType);
        binding.gapFundIn.setKey(getContext().getString(inflow ? R.string.finance_inflow : R.string.finance_outflow));
        binding.tvFlowDirectionKey.setText(inflow ? R.string.finance_net_inflow : R.string.finance_net_outflow);
    }

    /**
     * Both setters bind the same way; the titles come only from setFlowType.
     */
    public void setInflowData(FundFlowResponse response, double maxNetInflow) {
        bind(response, maxNetInflow);
    }

    public void setOutflowData(FundFlowResponse response, double maxNetInflow) {
        bind(response, maxNetInflow);
    }

    /**
     * An empty list hides the block; rows past the list are hidden.
     */
    private void bind(FundFlowResponse response, double maxNetInflow) {
        // A list of seven fills the five rows, and a list of two hides rows 2 to 4. Each row's bar
        // is |net inflow| / maxNetInflow, so -300 against 600 draws half a bar.
        List<FundFlowResponse.FundFlowListBean> list = response == null ? null : response.getList();
        int size = list == null ? 0 : list.size();
        setVisibility(size == 0 ? GONE : VISIBLE);
        for (int i = 0; i < rows.length; i++) {
            rows[i].bindData(i < size ? list.get(i) : null, maxNetInflow);
        }
    }
}
