/*
 * Renders history rows of a holding in a table whose scroll_layout part scrolls horizontally. Each
 * row shows the date, held volume, hold ratio, ratio change and volume change. getItem checks
 * bounds and returns null, so bind2 can fill the row with "--" instead of failing.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicHistoryResponse;
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;
import com.yx.basic.util.CommonUtils;

import java.util.List;

public class EconomicHoldAdapter extends HVSRecyclerAdapter<EconomicHistoryResponse.ListBean> {

    public EconomicHoldAdapter(Context context) {
        // The row layout and the id of its scrolling section are handed to the base adapter.
        super(context, null, R.layout.layout_economic_hold_item, R.id.scroll_layout);
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new EconomicHoldViewHolder(itemView);
    }

    @Override
    public EconomicHistoryResponse.ListBean getItem(int position) {
        List<EconomicHistoryResponse.ListBean> dataList = this.dataList;
        // Returns null, rather than throwing, when the list is null or the position is out of
        // range.
        return dataList != null && position >= 0 && position < dataList.size() ? this.dataList.get(position) : null;
    }

    private class EconomicHoldViewHolder extends HVSRecyclerViewHolder {

        private TextView dateView, ratioNumView, holdRatioView, changeRatioView, changeVolumeView;

        EconomicHoldViewHolder(View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.economic_date);
            this.ratioNumView = itemView.findViewById(R.id.economic_ratio_num);
            this.holdRatioView = itemView.findViewById(R.id.economic_hold_ratio);
            this.changeRatioView = itemView.findViewById(R.id.economic_change_ratio);
            this.changeVolumeView = itemView.findViewById(R.id.economic_change_volume);
        }

        @Override
        protected void bind2(int position, Object obj) {
            super.bind2(position, obj);
            EconomicHistoryResponse.ListBean data = EconomicHoldAdapter.this.getItem(position);
            if (data != null) {
                this.dateView.setText(EconomicTextHelper.formatVolume(data.getDate()));
                // The volume is formatted to 2 decimals and then inserted into the stock_unit_str
                // format string.
                String ratioNum = QuoteFormatter.formatNumber(data.getHoldVolume(), 2, false);
                this.ratioNumView.setText(String.format(ResUtils.getAppString(R.string.stock_unit_str), ratioNum));

                // Ratios arrive multiplied by 100, so a raw 1234 becomes 12.34. Values above 1 get
                // 2 decimals and smaller ones get 3; for example 0.5 is shown with 3 decimals.
                double holdRatio = data.getHoldRatio() / 100.0;
                int holdPrecision = holdRatio > 1 ? 2 : 3;
                String holdRatioText = EconomicTextHelper.formatValue(holdPrecision, holdRatio) + "%";
                this.holdRatioView.setText(holdRatioText);

                // The change ratio reuses the precision picked from the hold ratio, not one based
                // on its own value.
                double changeRatio = data.getChangeRatio() / 100.0;
                String changeRatioText = CommonUtils.formatWithSign(holdPrecision, changeRatio) + "%";
                this.changeRatioView.setText(changeRatioText);

                String changeVolume = QuoteFormatter.formatNumber(data.getChangeVolume(), 2, true);
                this.changeVolumeView.setText(String.format(ResUtils.getAppString(R.string.stock_unit_str), changeVolume));
            } else {
                // Placeholders are set when no item exists, so reused rows do not show stale
                // values.
                this.dateView.setText("--");
                this.ratioNumView.setText("--");
                this.holdRatioView.setText("--");
                this.changeRatioView.setText("--");
                this.changeVolumeView.setText("--");
            }
        }
    }
}
