/*
 * Shows a list of trade ticks in a RecyclerView, one row per tick with its time, price, volume and
 * a direction icon. setDataList fills the adapter's own list and setClosePrice sets the previous
 * close and the price decimals; both redraw every row. onBindViewHolder colours each price against
 * that close. Subclasses can override the row layout, the price and volume text and the flat icon.
 */
package com.fentalor.stock.cryptos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.quote.data.TickData;

import java.util.ArrayList;
import java.util.List;

/**
 * The tick list of the cryptos stall-and-tick panel: time, price (coloured against the previous
 * close), volume and direction mark of each tick. Subclasses format the price and volume of their
 * ticks and pick the row layout.
 */
public class TickTradeAdapter extends RecyclerView.Adapter<TickTradeAdapter.TickViewHolder> {

    protected final Context mContext;
    private final List<TickData> mDataList = new ArrayList<>();
    private double mClosePrice;
    /**
     * Number of price decimals used until setClosePrice supplies one.
     */
    private int mPriceBase = 2;

    public TickTradeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Row layout hook; any layout returned must contain tv_name, tv_price, tv_count and
     * iv_direction, which TickViewHolder looks up.
     */
    protected int getLayoutId() {
        return R.layout.item_five_hand;
    }

    /**
     * The previous close the prices are coloured against, and the price decimals.
     */
    public void setClosePrice(double closePrice, int priceBase) {
        mClosePrice = closePrice;
        mPriceBase = priceBase;
        // Close and decimals affect every visible row, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setDataList(List<TickData> dataList) {
        // The ticks are copied into the adapter's own list, so later changes to the caller's list
        // do not show until the next call; a null list empties the adapter.
        mDataList.clear();
        if (dataList != null) mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    protected String processTickPrice(TickData tickData, int priceBase) {
        // A null tick shows "--"; otherwise the price is formatted to priceBase decimals.
        return tickData == null ? "--" : CommonUtils.formatOrDash(priceBase, tickData.getPrice());
    }

    protected String processTickVolume(TickData tickData, int quoteFmt) {
        // Zero volume shows "--" rather than a formatted 0.
        return tickData == null || tickData.getVolume() == 0 ? "--" : QuoteFormatter.formatVolume(tickData.getVolume());
    }

    protected Drawable getFlatDrawable() {
        return ResUtils.getAppDrawable(R.drawable.ic_tick_flat);
    }

    @NonNull
    @Override
    public TickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        return new TickViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TickViewHolder holder, int position) {
        TickData data = mDataList.get(position);
        holder.nameTv.setText(DateUtil.formatHourMinute(data.getTime()));
        holder.priceTv.setText(processTickPrice(data, mPriceBase));
        holder.countTv.setText(processTickVolume(data, mPriceBase));
        // The colour follows the sign of price minus close: with close 10 and price 10.5 it gets
        // +0.5. Before setClosePrice the close is 0, so the difference is the price itself.
        StockUtils.setPriceTextColor(data.getPrice() - mClosePrice, holder.priceTv);
        // Direct 1 is a buy (rise), 2 a sell (fall), anything else flat.
        if (data.getDirect() == 1) {
            holder.directionIv.setImageResource(R.drawable.ic_tick_rise_red);
        } else if (data.getDirect() == 2) {
            holder.directionIv.setImageResource(R.drawable.ic_tick_fall_green);
        } else {
            holder.directionIv.setImageDrawable(getFlatDrawable());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the four row views once per created row, so binding only sets their content.
     */
    static class TickViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView priceTv;
        final TextView countTv;
        final ImageView directionIv;

        TickViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            priceTv = itemView.findViewById(R.id.tv_price);
            countTv = itemView.findViewById(R.id.tv_count);
            directionIv = itemView.findViewById(R.id.iv_direction);
        }
    }
}
