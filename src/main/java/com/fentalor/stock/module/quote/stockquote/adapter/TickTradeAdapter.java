/*
 * Feeds a RecyclerView of trade ticks. Every tick is kept in a TreeMap keyed by tick key, so
 * merged batches stay sorted and a repeated key replaces the earlier tick. setDataList rebuilds
 * the whole list, and first clears the map when the batch is newer than what is stored, or, for an
 * empty batch, when the stored tail is not from today. addDataList and addDataListAutoScroll merge
 * a batch and push the changes through DiffUtil. Each row's price color compares the tick with a
 * reference close chosen by market and time of day, so market, status and close prices should be
 * set before rows bind.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.TickData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TickTradeAdapter extends SimpleRecyclerAdapter<TickTradeAdapter.TickViewHolder, TickData> {
    /**
     * Passed unchanged to processTickPrice and processTickVolume for every row.
     */
    private int priceBase  = 3;
    private int riseColor, fallColor, flatColor;

    private Drawable fallDrawable, riseDrawable, flatDrawable;

    /**
     * The map holds the data; mDataList is rebuilt from its values in ascending key order after
     * each merge.
     */
    protected TreeMap<String, TickData> dataMap;
    /**
     * May be null; it is only passed to StockMarketUtils when choosing a US reference close.
     */
    private Integer marketStatus;
    private double pClosePrice;
    private double sessionClosePrice;
    private String market;
    /**
     * Read only when a holder is created, so a later change affects only rows inflated after it.
     */
    private boolean showingDirection;

    /**
     * The map is set up before any data call, and the row colors and icons are fixed here for the
     * adapter's lifetime.
     */
    public TickTradeAdapter(Context context) {
        super(context);
        initTreeMap();
        int type = SingleManager.getUserInfo().getLineColorHk();
        // A line color setting of 2 pairs the rise icon with green and the fall icon with red; any
        // other value uses the reverse pairing.
        int riseId = type == 2 ? R.drawable.ic_tick_rise_green : R.drawable.ic_tick_rise_red;
        int fallId = type == 2 ? R.drawable.ic_tick_fall_red : R.drawable.ic_tick_fall_green;
        riseColor = StockUtils.getRiseColor();
        riseDrawable = ResUtils.getAppDrawable(riseId);
        fallColor = StockUtils.getFallColor();
        fallDrawable = ResUtils.getAppDrawable(fallId);
        flatColor = ContextCompat.getColor(mContext, R.color.flat);
        flatDrawable = ResUtils.getAppDrawable(R.drawable.ic_tick_flat);
    }

    @Override
    public void addDataList(List<TickData> dataList) {
        if (dataList != null) {
            for (TickData data : dataList) {
                dataMap.put(data.getKey(), data);
            }
            // Values come out in key order, so the new list is sorted even when the batch was not.
            List<TickData> tmp = new ArrayList<>(dataMap.values());
            // The callback holds mDataList as the old list, so it must not be cleared until the
            // diff has been calculated.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TickDiffCallBack(mDataList,tmp));

            diffResult.dispatchUpdatesTo(this);
            mDataList.clear();
            mDataList.addAll(tmp);
        }
    }

    /**
     * 数据自动滚动
     */
    public void addDataListAutoScroll(List<TickData> dataList, Consumer<Integer> consumer) {
        if (dataList != null) {
            for (TickData data : dataList) {
                dataMap.put(data.getKey(), data);
            }
            List<TickData> tmp = new ArrayList<>(dataMap.values());
            // Receives the net row growth before the list changes. For example, with 50 rows
            // shown, a batch of 5 in which 2 keys already exist gives 53 entries, so the consumer
            // gets 3. The consumer must be non-null whenever dataList is.
            consumer.accept(tmp.size() - mDataList.size());
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TickDiffCallBack(mDataList,tmp));
            diffResult.dispatchUpdatesTo(this);
            mDataList.clear();
            mDataList.addAll(tmp);
        }

    }

    /**
     * Empties only the map; the shown rows stay until the next set or add rebuilds mDataList from
     * the map.
     */
    public void clearData() {
        dataMap.clear();
    }

    /**
     * 判断进垫动画方向
     */
    public double getAnimDirection() {
        // Reads the last row, so the list must hold at least one tick. Direction 1 maps to 1,
        // direction 2 to -1, and anything else to 0.
        TickData data = mDataList.get(mDataList.size() - 1);
        return data.getDirect() == 1 ? 1 : data.getDirect() == 2 ? -1 : 0;
    }

    protected void initTreeMap() {
        // Keys are split on "-" and the first two parts are parsed as longs. Ordering is by the
        // first part, then the second. For keys "500-12" and "500-15" the first parts tie, 12 - 15
        // = -3, so "500-12" sorts first. A key without a dash, or with a non-numeric part, throws
        // when it is inserted.
        this.dataMap = new TreeMap<>((o1, o2) -> {
            String[] key1 = o1.split("-");
            String[] key2 = o2.split("-");
            long val = Long.valueOf(key1[0]) - Long.valueOf(key2[0]);
            if (val != 0) {
                return (int) val;
            } else {
                return (int) (Long.valueOf(key1[1]) - Long.valueOf(key2[1]));
            }
        });
    }

    @Override
    protected void onBindView(TickViewHolder holder, int position) {
        AppLog.logDebug("TickTradeAdapter", "onBindView");
        holder.bindData(mDataList.get(position), position);
    }

    /**
     * Sets both reference closes that getClosePrice chooses between.
     */
    public void setClosePrice(double preClosePrice, double sessionClosePrice) {
        setPClosePrice(preClosePrice);
        this.sessionClosePrice = sessionClosePrice;
    }

    @Override
    public void setDataList(List<TickData> dataList) {
        // A null list leaves the map and the rows unchanged.
        if (dataList == null) {
            return;
        } else {
            if (dataMap.size() > 0) {
                // The last entry by key order, taken as the newest stored tick.
                TickData last = dataMap.lastEntry().getValue();
                if (dataList.size() > 0) {//非空判断
                    TickData tickFirst = dataList.get(0);
                    TickData tickLast = dataList.get(dataList.size() - 1);
                    // Takes the later of the first and last tick, so the batch may be in either
                    // order.
                    TickData maxTick = tickFirst.getTime() < tickLast.getTime() ? tickLast : tickFirst;
                    // 最新的tick数据在下个时间段，清空原始数据
                    if (last.getTime() < maxTick.getTime()) {
                        dataMap.clear();
                    }
                } else {
                    //该天为当天，不清除
                    if (!DateUtil.isToday(last.getTime())) {
                        dataMap.clear();
                    }
                }
            }
        }
        for (TickData data : dataList) {
            dataMap.put(data.getKey(), data);
        }
        // Unlike the add methods, this path refreshes every row at once instead of diffing.
        super.setDataList(new ArrayList<>(dataMap.values()));
        notifyDataSetChanged();
    }

    public void setMarket(String market) {
        this.market = market;
    }


    public void setMarketStatus(Integer marketStatus) {
        this.marketStatus = marketStatus;
    }

    public void setPClosePrice(double pClosePrice) {
        this.pClosePrice = pClosePrice;
    }

    public void setPriceBase(int priceBase) {
        this.priceBase = priceBase;
    }

    public void setShowingDirection(boolean showingDirection) {
        this.showingDirection = showingDirection;
    }

    /** The price text of one tick. */
    protected String processTickPrice(TickData tickData, int priceBase) {
        return CommonUtils.formatOrDash(priceBase, tickData.getPrice());
    }

    /** The volume text of one tick; zero volume shows "--" rather than a formatted 0. */
    protected String processTickVolume(TickData tickData, int priceBase) {
        return tickData.getVolume() == 0 ? "--" : QuoteFormatter.formatVolume(tickData.getVolume());
    }

    /** The direction icon of a tick that is neither a rise nor a fall. */
    protected Drawable getFlatDrawable() {
        return flatDrawable;
    }

    @Override
    protected TickViewHolder onCreateView(@NonNull ViewGroup parent) {
        AppLog.logDebug("TickTradeAdapter", "onCreateView");
        // Always inflates this fixed layout; subclasses that need another layout override this
        // method.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_five_hand, parent, false);
        return new TickViewHolder(view);
    }


    class TickViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView priceTv;
        TextView countTv;
        ImageView directionIv;

        public TickViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            priceTv = itemView.findViewById(R.id.tv_price);
            countTv = itemView.findViewById(R.id.tv_count);
            directionIv = itemView.findViewById(R.id.iv_direction);
            // Visibility is fixed at creation from showingDirection.
            directionIv.setVisibility(showingDirection ? View.VISIBLE : View.GONE);
        }

        private double getClosePrice(TickData data) {
            // Drops the last five decimal digits and keeps the next four. For example, a value
            // ending in 093015123 gives 930.
            long time = ((data.getTime() / 100000) % 10000);
            if (Stock.isUSStock(market)) {
                // For US stocks: values 930 to 1600 inclusive use the previous close. Values 400
                // to 929 use the session close only when StockMarketUtils.isUsStatus31 holds for
                // the current status, and the previous close otherwise. Any other value uses the
                // session close. Other markets always use the previous close.
                if (time >= 930 && time <= 1600) {
                    return pClosePrice;
                } else if (time >= 400 && time < 930) {
                    return StockMarketUtils.isUsStatus31(market,marketStatus) ? sessionClosePrice : pClosePrice;
                } else {
                    return sessionClosePrice;
                }
            }else {
                return pClosePrice;
            }
        }

        public void bindData(TickData data, int position) {
            nameTv.setText(DateUtil.formatHourMinute(data.getTime()));
            priceTv.setText(processTickPrice(data, priceBase));
            countTv.setText(processTickVolume(data, priceBase));
            // The sign of the price minus the chosen reference close picks the price text color.
            double subValue = data.getPrice() - getClosePrice(data);
            StockUtils.setPriceTextColor(subValue, priceTv);
            // Direction 1 is a rise and 2 a fall; any other value, including 0, is drawn flat
            // through getFlatDrawable.
            if (data.getDirect() == 1) {
                countTv.setTextColor(riseColor);
                directionIv.setImageDrawable(riseDrawable);
            } else if (data.getDirect() == 2) {
                countTv.setTextColor(fallColor);
                directionIv.setImageDrawable(fallDrawable);
            } else {
                countTv.setTextColor(flatColor);
                directionIv.setImageDrawable(getFlatDrawable());
            }
        }
    }

    public static class TickDiffCallBack extends DiffUtil.Callback {

        private List<TickData> oldList,newList;

        public TickDiffCallBack(List<TickData> oldList, List<TickData> newList){
            this.oldList = oldList;
            this.newList = newList;
        }

        /**
         * Called by the DiffUtil to decide whether two objects represent the same Item.
         * <p>
         * For example, if your items have unique ids, this method should check their id equality.
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         * @return True if the two items represent the same object or false if they are different.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            TickData oldData = oldList.get(oldItemPosition);
            TickData newData = newList.get(newItemPosition);
            // Time plus sequence id identifies a tick, so a re-sent tick with updated fields
            // counts as the same row.
            return oldData.getTime() == newData.getTime() && oldData.getSeqId() == newData.getSeqId();
        }

        /**
         * Called by the DiffUtil to decide whether two objects have the same data.
         * <p>
         * For example, if you are using DiffUtil with a
         * {@link RecyclerView.Adapter RecyclerView.Adapter}, you can use this method
         * to return whether the items have the same visual representations.
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         * @return True if the contents of the items are the same or false if they are different.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            TickData oldData = oldList.get(oldItemPosition);
            TickData newData = newList.get(newItemPosition);
            // A change in price, volume or direction makes DiffUtil rebind the row; key fields
            // match here whenever areItemsTheSame did.
            return oldData.getTime() == newData.getTime()
                    && oldData.getSeqId() == newData.getSeqId()
                    && oldData.getPrice() == newData.getPrice()
                    && oldData.getVolume() == newData.getVolume()
                    && oldData.getDirect() == newData.getDirect();
        }

        /**
         * Returns the size of the old list.
         *
         * @return The size of the old list.
         */
        @Override
        public int getOldListSize() {
            // A null list is treated as empty.
            return oldList != null ? oldList.size() : 0;
        }

        /**
         * Returns the size of the new list.
         *
         * @return The size of the new list.
         */
        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }
    }

}
