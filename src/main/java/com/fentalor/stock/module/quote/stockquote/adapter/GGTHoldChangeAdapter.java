/*
 * Lists holding changes over recent periods. setResponse stores the response's price base and
 * rows, then refreshes the list. Each row shows a period label, the volume change, the amount
 * change scaled by the price base, and the change ratio as a signed percentage. The row count is
 * zero until a response with a list arrives.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.response.GGTHoldChangeResponse;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.conduct.common.DomainModelDataUtil;

import java.util.List;

public class GGTHoldChangeAdapter extends RecyclerView.Adapter<GGTHoldChangeAdapter.GGTHoldChangeViewHolder> {
    private final Context context;
    private int priceBase;
    private List<GGTHoldChangeResponse.ListBean> holdList;

    public GGTHoldChangeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public GGTHoldChangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context passed to the constructor, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_ggt_hold_change, parent, false);
        return new GGTHoldChangeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return holdList == null ? 0 : holdList.size();
    }

    public void setResponse(GGTHoldChangeResponse response) {
        // A null response keeps the previous data and display.
        if (response == null) return;
        priceBase = response.getPriceBase();
        holdList = response.getList();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GGTHoldChangeViewHolder holder, int position) {
        // holdList is non-null here whenever the count is positive, because an empty count binds
        // no rows.
        GGTHoldChangeResponse.ListBean listBean = holdList.get(position);

        // 日期类型为天数
        switch (listBean.getDateType()) {
            case 1:
                holder.dateView.setText(R.string.recent_one_day);
                break;
            case 5:
                holder.dateView.setText(R.string.recent_five_day);
                break;
            case 20:
                holder.dateView.setText(R.string.recent_twenty_day);
                break;
            case 60:
                holder.dateView.setText(R.string.recent_sixty_day);
                break;
            default:
                break;
        }

        String changeVolumeText = QuoteFormatter.formatNumber(listBean.getChangeVolume(), 2, true);
        holder.changeVolumeView.setText(String.format(ResUtils.getAppString(R.string.stock_unit_str), changeVolumeText));

        // The raw amount is divided by the value DomainModelDataUtil derives from priceBase, then
        // formatted with 2 decimals.
        double base = DomainModelDataUtil.priceBaseValue(priceBase);
        int scale = 2;
        double changeAmountByPriceBase = listBean.getChangeAmount() / base;
        String changeAmountText = QuoteFormatter.formatNumber(changeAmountByPriceBase, scale, true);
        holder.changeAmountView.setText(changeAmountText);

        // The ratio arrives multiplied by 100, so a raw 250 is passed as 2.5 with 2 decimals, and
        // "%" is appended.
        String holdRatioText = CommonUtils.formatWithSign(2, listBean.getChangeRatio() / 100.0) + "%";
        holder.holdRatioView.setText(holdRatioText);
    }

    static class GGTHoldChangeViewHolder extends RecyclerView.ViewHolder {

        private TextView dateView;
        private TextView changeVolumeView;
        private TextView changeAmountView;
        private TextView holdRatioView;

        GGTHoldChangeViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.holding_date);
            changeVolumeView = itemView.findViewById(R.id.ggt_change_volume);
            changeAmountView = itemView.findViewById(R.id.ggt_change_amount);
            holdRatioView = itemView.findViewById(R.id.ggt_hold_ratio);
        }
    }
}
