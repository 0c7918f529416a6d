/*
 * Landscape order-book and tick panel for the stocks the landscape container does not route to the
 * US layout. A radio group switches between the stall list (recyclerView3) and the tick list
 * (refreshLayout) by toggling their visibility. setFiveStall relabels the stall tab by market and
 * permission after the superclass binds the data. setStock clears paging state and both adapters,
 * so rows from the previous stock are not shown.
 */
package com.fentalor.stock.module.quote.stockquote.land;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.FiveStallLayout;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.SingleManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class StallTickLandLayout extends FiveStallLayout {

    private RadioButton stallRadio;
    private RadioGroup radioGroup;

    public StallTickLandLayout(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_stall_tick_land;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        adapter.setShowingDirection(true);
        radioGroup = findViewById(R.id.radio_fall_tick);
        stallRadio = (RadioButton) findViewById(R.id.radio_stall);
        // The lambda forwards every checked change, so the two lists always show the last selected
        // tab.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> showSelectedView(group, checkedId));
    }

    private void showSelectedView(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_stall) {
            recyclerView3.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else if (checkedId == R.id.radio_tick) {
            recyclerView3.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFiveStall(QuoteInfo quoteInfo) {
        super.setFiveStall(quoteInfo);
        // The label is updated only while the panel is marked visible.
        if (visible) {
            // Grey-market and HS stocks always get the five-level label and skip the permission
            // check.
            if (quoteInfo.getStock().isGrey_flag() || quoteInfo.getStock().isHSStock()) {
                stallRadio.setText(ResUtils.getAppString(R.string.market_depth_5_level));
                return;
            }
            int permission = SingleManager.getUserInfo().getHKQuotePermission();
            // Only HK permission 1 changes the label here; other values keep whatever text the tab
            // already has.
            if (permission == 1) {
                stallRadio.setText(ResUtils.getAppString(R.string.market_depth_1_level));
            }
        }
    }

    @Override
    public void setStock(Stock stock) {
        super.setStock(stock);
        // Paging cursor, page start and sequence ID go back to their initial values, so tick
        // loading for the new stock starts again from the beginning.
        pageContext = null;
        pageFrom = 0;
        seqId = 0;
        adapter.clearData();
        stallAdapter.clearData();
    }
}
