package com.fentalor.stock.cryptos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.basic.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The order book (stall) of the cryptos stall-and-tick panel: the asks above the bids, as many
 * levels each as the business number; a row without a level shows dashes. The best ask and bid
 * rows get their own backgrounds. Subclasses format the sizes and pick the row layout.
 */
public class FiveStallAdapter extends RecyclerView.Adapter<FiveStallAdapter.StallViewHolder> {

    protected final Context mContext;
    private List<BaseTickLayout.FiveStallBean> mDataList = new ArrayList<>();
    private int mBusinessNumber = 5;
    private double mClosePrice;
    private int mPriceBase = 2;

    public FiveStallAdapter(Context context) {
        mContext = context;
    }

    protected int getLayoutId() {
        return R.layout.item_five_hand;
    }

    protected int getBidBackgroundColor() {
        return ResUtils.getAppColor(R.color.colorForeground);
    }

    protected int getAskBackgroundColor() {
        return ResUtils.getAppColor(R.color.colorForeground);
    }

    protected String processStallCount(BaseTickLayout.FiveStallBean bean, int priceBase) {
        return bean == null ? "--" : CommonUtils.formatDecimal(0, bean.getSize());
    }

    /**
     * The levels per side; the rows are twice as many.
     */
    public void setBusinessNumber(int number) {
        mBusinessNumber = number;
        notifyDataSetChanged();
    }

    public void setClosePrice(double closePrice, int priceBase) {
        mClosePrice = closePrice;
        mPriceBase = priceBase;
    }

    /**
     * The levels from the deepest ask down to the deepest bid.
     */
    public void setDataList(List<BaseTickLayout.FiveStallBean> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StallViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StallViewHolder holder, int position) {
        boolean ask = position < mBusinessNumber;
        int level = ask ? mBusinessNumber - position : position - mBusinessNumber + 1;
        holder.nameTv.setText(ResUtils.getAppString(ask ? R.string.sell_gears : R.string.buy_gears) + level);
        // Asks fill the upper half from its bottom, bids the lower half from its top.
        int asks = mDataList.size() / 2;
        int index = ask ? asks - (mBusinessNumber - position) : asks + position - mBusinessNumber;
        BaseTickLayout.FiveStallBean bean = index >= 0 && index < mDataList.size() ? mDataList.get(index) : null;
        holder.priceTv.setText(bean == null ? "--" : CommonUtils.formatOrDash(mPriceBase, bean.getPrice()));
        holder.countTv.setText(processStallCount(bean, mPriceBase));
        StockUtils.setPriceTextColor(bean == null ? 0 : bean.getPrice() - mClosePrice, holder.priceTv);
        if (level == 1) {
            holder.itemView.setBackgroundColor(ask ? getAskBackgroundColor() : getBidBackgroundColor());
        } else {
            holder.itemView.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground));
        }
    }

    @Override
    public int getItemCount() {
        return mBusinessNumber * 2;
    }

    static class StallViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView priceTv;
        final TextView countTv;

        StallViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            priceTv = itemView.findViewById(R.id.tv_price);
            countTv = itemView.findViewById(R.id.tv_count);
        }
    }
}
