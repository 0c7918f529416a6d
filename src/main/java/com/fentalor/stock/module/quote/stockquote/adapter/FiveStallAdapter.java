/*
 * Lays out an order book with sell levels on top and buy levels below. businessNumber, meant to be
 * 1, 5 or 10, gives 2, 10 or 20 rows. onBindView maps each row to a price/size pair in dataList:
 * it pads with "--" when the list is short and takes a centred window when it is long.
 * getPositionNumber labels the rows, isFirst picks the pair of rows next to the spread for the ask
 * and bid tints, and each price is coloured against closePrice. Subclasses can override the size
 * text and both tints.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.views.StockTickView;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.basic.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘口买卖档位列表Adapter
 */
public class FiveStallAdapter extends SimpleRecyclerAdapter<FiveStallAdapter.FiveStallViewHolder, StockTickView.PriceSeqPair> {

    private double closePrice;

    /**
     * getItemCount treats any value other than 1, 5 or 10 as 10 rows.
     */
    private int businessNumber = 5;//档位数：1、5、10
    /**
     * The adapter's own copy of the levels; setDataList refills it and clearData empties it.
     */
    private List<StockTickView.PriceSeqPair> dataList = new ArrayList<>();

    private String marketName;
    /**
     * Passed to processStallCount as priceBase when each row is bound.
     */
    private int priceDigits = 2;//小数位数

    public FiveStallAdapter(Context context) {
        super(context);
    }

    @Override
    protected FiveStallViewHolder onCreateView(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new FiveStallViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_five_hand;
    }

    /** The size text of one level. */
    protected String processStallCount(StockTickView.PriceSeqPair bean, int priceBase) {
        // The default implementation ignores priceBase and formats only the pair's seq value.
        return QuoteFormatter.formatCount(bean.getSeq());
    }

    /** Background of the buy-1 row. */
    protected int getBidBackgroundColor() {
        return Color.parseColor("#33EC355A");
    }

    /** Background of the sell-1 row. */
    protected int getAskBackgroundColor() {
        return Color.parseColor("#33D2AB52");
    }

    @Override
    public void setDataList(List<StockTickView.PriceSeqPair> list) {
        // A null list leaves the current data and display unchanged.
        if (list != null) {  //非空验证
            dataList.clear();
            dataList.addAll(list);

            notifyDataSetChanged(); //更新数据

        }
    }

    @Override
    public int getItemCount() {
        switch (businessNumber) {
            case 1:
                return 2;
            case 5:
                return 10;
            case 10:
                return 20;
            default:
                return 10;
        }

    }

    /**
     * With one level both rows count as first. With 5 levels rows 4 and 5 count (sell 1 and buy
     * 1); with 10 levels rows 9 and 10 count.
     */
    private boolean isFirst(int position) {
        if (businessNumber == 1) return true;

        if (businessNumber == 5) {
            return position == 4 || position == 5;
        } else if (businessNumber == 10) {
            return position == 9 || position == 10;
        }
        return false;
    }

    @Override
    protected void onBindView(FiveStallViewHolder holder, int position) {

        // If the list size equals the row count, each row maps directly to an entry. If the list
        // is longer, rows read a window starting at size/2 - businessNumber; with 20 entries and 5
        // levels, rows 0 to 9 read entries 5 to 14.
        if (getItemCount() <= dataList.size()) {
            if (getItemCount() == dataList.size()) {
                holder.bindItem(dataList.get(position));
            } else {
                int offsetStart = dataList.size() / 2;
                holder.bindItem(dataList.get(offsetStart + position - businessNumber));
            }
        } else {
            // If the list is shorter, padding is split evenly between the two ends. With 10 rows
            // and 6 entries the offset is 2, so rows 0, 1, 8 and 9 show "--" and rows 2 to 7 read
            // entries 0 to 5.
            int offsetStart = (getItemCount() - dataList.size()) / 2;
            if (position < offsetStart || position >= (dataList.size() + offsetStart)) {
                holder.priceView.setText("--");
                holder.priceView.setTextColor(ContextCompat.getColor(holder.priceView.getContext(), R.color.flat));
                holder.countView.setText("--");
            } else {
                holder.bindItem(dataList.get(position - offsetStart));
            }
        }

        holder.nameView.setText(getPositionNumber(position));
        //买一、卖一档的背景色特殊显示
        if (isFirst(position)) {
            // Of the two first rows, the upper one (sell 1) gets the ask tint and the lower one
            // (buy 1) gets the bid tint.
            if (position == 0 || position == 4 || position == 9) {
                holder.itemView.setBackgroundColor(getAskBackgroundColor());
            } else if (position == 1 || position == 5 || position == 10) {
                holder.itemView.setBackgroundColor(getBidBackgroundColor());
            }
        } else {
            // Every other row is reset to the foreground colour, so recycled holders lose any
            // earlier tint.
            holder.itemView.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground));
        }

    }

    /**
     * 获取当前档位的名称
     */
    @SuppressLint("DefaultLocale")
    private String getPositionNumber(int index) {
        // orderAry counts down from 10, so reading it at shifted indexes numbers the sell levels
        // downward and the buy levels upward. With 5 levels, sell rows 0 to 4 read orderAry[5..9]
        // and become 5 down to 1. Buy rows 5 to 9 read orderAry[9] down to orderAry[5] and become
        // 1 up to 5. A single level labels both rows 1.
        int count = 0;
        String tempName = "";
        int[] orderAry = new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2, 1};
        if (index < getItemCount() / 2) {//上半部分,卖
            tempName = ResUtils.getAppString(R.string.sell_gears);
            if (businessNumber == 10) {
                count = orderAry[index];
            } else if (businessNumber == 5) {
                count = orderAry[5 + index];
            } else {
                count = orderAry[9];
            }

        } else {//下半部分,买
            tempName = ResUtils.getAppString(R.string.buy_gears);
            if (businessNumber == 10) {
                count = orderAry[getItemCount() - index - 1];
            } else if (businessNumber == 5) {
                count = orderAry[orderAry.length - index + 5 - 1];
            } else {
                count = orderAry[9];
            }
        }
        return String.format("%s%d", tempName, count);
    }

    /**
     * 设置盘口显示的档位数
     */
    public void setBusinessNumber(int size) {
        // Refreshes immediately, because the row count changes with the level count.
        businessNumber = size;
        notifyDataSetChanged();
    }

    /**
     * 设置昨收价,用于价格文字颜色
     */
    public void setClosePrice(double close) {
        // No refresh is triggered here; the new value takes effect on the next bind.
        this.closePrice = close;
    }

    /**
     * 更新市场名称和精度
     */
    public void setMarket(String marketCode, int priceDigits) {
        // priceDigits reaches processStallCount on the next bind; nothing is redrawn here.
        this.marketName = marketCode;
        this.priceDigits = priceDigits;
    }

    /**
     * 清空档位数据
     */
    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }

    class FiveStallViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView priceView;
        TextView countView;

        public FiveStallViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            countView = itemView.findViewById(R.id.tv_count);
        }

        public void bindItem(StockTickView.PriceSeqPair priceSeqPair) {
            priceView.setText(CommonUtils.formatDecimal(3, priceSeqPair.getPrice()));
            countView.setText(processStallCount(priceSeqPair, priceDigits));
            // The price colour comes from the sign of price minus closePrice. For example, 10.2
            // against a close of 10.0 gives +0.2.
            StockUtils.setPriceTextColor(priceSeqPair.getPrice() - closePrice, priceView);
        }
    }

}
