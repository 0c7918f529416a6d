/*
 * Bubble-styled popup that lists price-source choices for an order, each one a StallItem holding a
 * short code and a label. The fill methods rebuild the shared mData list from the market and the
 * order mode. ItemAdapter renders that list with the selected entry highlighted. A tap reports the
 * item to mCallback, marks it selected by code and dismisses the popup. showAsDropDown places the
 * bubble below the anchor when it fits there and above it otherwise, flipping the arrow direction
 * to match.
 */
package com.fentalor.stock.module.trade.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.WindowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StallConditionPopup extends BaseListPopup<StallConditionPopup.StallItem> {
    private ItemAdapter adapter;
    private Context context;

    @Override
    protected void initItemData(Context context) {
        mData = new ArrayList<>();
    }

    @Override
    protected int getItemWidth(Context context) {
        return WindowUtils.dpToPx(56.0F);
    }

    @Override
    protected int getItemHeight(Context context) {
        return WindowUtils.dpToPx(40.0F);
    }

    /**
     * Selection is matched by code, not by identity, so an item built by StallItem.fromCode
     * selects the listed entry that has the same code; every listed item's code must be non-null.
     * Example: fromCode("9") yields code "", which selects the custom or plain price entry.
     */
    public void selectItem(StallItem item){
        for(StallItem item1: mData){
            item1.setSelected(item1.code.equals(item.code));
        }
        adapter.notifyDataSetChanged();
    }

    public StallConditionPopup(Context context, String market) {
        super(context);
        this.context = context;
        adapter = new ItemAdapter();
        mRecyclerView.setAdapter(adapter);
        mBubbleLayout.setDirection(BubbleDirection.TOP_CENTER);
        // Default list: for market "hk" this gives codes 2, 1, 0, 5, 3, 4; for "us" the two
        // five-level entries are left out, giving 1, 0, 5, 3.
        initItems(market);
    }

    public void initItems(String market){
        populateItems(market, false, false);
    }

    /**
     * Rebuilds the list for condition orders: custom price and latest price always appear, and buy
     * 1 and sell 1 are added only when the user's quote permission for marketType passes
     * hasStallPermission. Like fillItems, this method neither notifies the adapter nor resizes the
     * popup; setData and selectItem are the methods here that notify the adapter.
     */
    public void fillItemsForCondition(String marketType){
        mData.clear();
        mData.add(new StallItem("", ResUtils.getAppString(R.string.custom_price)));
        mData.add(new StallItem("5", ResUtils.getAppString(R.string.latest_price)));

        // Buy 1 / sell 1 items need the matching quote permission.
        if(QuoteFormatter.hasStallPermission(SingleManager.getUserInfo().getQuotePermission(marketType))) {
            mData.add(new StallItem("1", ResUtils.getAppString(R.string.follow_stall_buy_1)));
            mData.add(new StallItem("3", ResUtils.getAppString(R.string.follow_stall_sell_1)));
        }
    }

    /**
     * Limit mode yields latest price (code 0), preceded by a plain price entry unless a price is
     * being fetched or the order follows a trade. Otherwise the list runs from the buy side to the
     * sell side. Market price (code 5) is added only for hk or us, when the order does not follow
     * a trade and the price fetch did not fail.
     */
    public void fillItems(String marketType, boolean followTrade, boolean fetchingPrice, boolean isLimit,
                              boolean supportCurrentPrice, boolean fetchPriceFailed){
        mData.clear();
        if(isLimit){
            if(!fetchingPrice && !followTrade){
                mData.add(new StallItem("", ResUtils.getAppString(R.string.price)));
            }
            mData.add(new StallItem("0", ResUtils.getAppString(R.string.latest_price)));
        } else {
            if(!"us".equals(marketType)){
                mData.add(new StallItem("2", ResUtils.getAppString(R.string.stock_detail_buy_five)));
            }
            mData.add(new StallItem("1", ResUtils.getAppString(R.string.stock_detail_buy_one)));
            if(supportCurrentPrice){
                mData.add(new StallItem("", ResUtils.getAppString(R.string.price)));
            }

            mData.add(new StallItem("0", ResUtils.getAppString(R.string.latest_price)));
            if(!followTrade && !fetchPriceFailed && ("hk".equals(marketType) || "us".equals(marketType))){
                mData.add(new StallItem("5", ResUtils.getAppString(R.string.market_price)));
            }
            mData.add(new StallItem("3", ResUtils.getAppString(R.string.stock_detail_sell_one)));
            if(!"us".equals(marketType)){
                mData.add(new StallItem("4", ResUtils.getAppString(R.string.stock_detail_sell_five)));
            }
        }

    }

    public void populateItems(String marketType, boolean followTrade, boolean supportCurrentPrice){
        fillItems(marketType, followTrade, false, false, supportCurrentPrice, false);
    }

    @Override
    public void dismiss() {
        // The content view's context is cast to Activity, so the popup must live in an Activity;
        // window opacity is set back to 1 before the popup closes.
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 1f);
        super.dismiss();
    }

    @Override
    public void setData(List<StallItem> data) {
        super.setData(data);
        // Height is recomputed after super.setData has stored the new list, and then the adapter
        // is told to redraw.
        setHeight(getRealHeight(getContentView().getContext()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = WindowUtils.getScreenHeight(anchor.getContext());
        int navigationBarHeight = WindowUtils.getNavigationBarHeight((Activity) anchor.getContext());
        // Show below the anchor when there is room, otherwise above it.
        if ((height - navigationBarHeight - anchor.getHeight() - location[1]) > (getRealHeight(anchor.getContext()))) {
            mBubbleLayout.setDirection(BubbleDirection.TOP_CENTER);
            // The x offset centers the item width, plus one shadow on each side, under the anchor.
            // Example: a 300px anchor with a 168px item width and a 9px shadow gives (300 - 186) /
            // 2 = 57px.
            super.showAsDropDown(anchor, (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2, WindowUtils.dpToPx(5.0F));
        } else {
            mBubbleLayout.setDirection(BubbleDirection.BOTTOM_CENTER);
            // Above the anchor, the popup's top is placed its real height above the anchor's top
            // and shifted down by 5dp, with the same horizontal centering applied in screen
            // coordinates.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2, location[1] + WindowUtils.dpToPx(5.0F) - getRealHeight(anchor.getContext()));
        }

        mBubbleLayout.setBubbleColor(ResUtils.getAppColor(R.color.backgroundSecond));
        mBubbleLayout.setShadowRadius(WindowUtils.dpToPx(3.0F));
        mBubbleLayout.setShadowColor(Color.parseColor("#3B000000"));
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stall_condtion_pop_v2, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.nameView.setSelected(mData.get(position).isSelected());
            String name = mData.get(position).getLabel();
            holder.nameView.setText(name);
            // Clicks do nothing while mCallback is null. Otherwise the callback receives the item
            // before its selected flag changes, and then the list is refreshed and the popup
            // closes.
            holder.itemView.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.onItemSelected(position, mData.get(position));
                    selectItem(mData.get(position));
                    dismiss();
                }

            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.notice_name_tv);
            }
        }
    }

    public static class StallItem implements Serializable {
        String label;
        String code;
        boolean selected;

        /**
         * Codes other than 1, 3 and 5, including "" and 0, keep the generic price title; code must
         * be non-null, because a switch on a null String throws NullPointerException.
         */
        public String getTitle() {
            String title = ResUtils.getAppString(R.string.price);
            switch (code) {
                case "1":
                    title = ResUtils.getAppString(R.string.title_stall_buy_1);
                    break;
                case "3":
                    title = ResUtils.getAppString(R.string.title_stall_sell_1);
                    break;
                case "5":
                    title = ResUtils.getAppString(R.string.latest_price);
                    break;
            }
            return title;

        }

        /**
         * Any unrecognized code, such as 0, 2 or 4, becomes the custom price entry with code "".
         */
        public static StallItem fromCode(String code) {
            switch (code) {
                case "1":
                    return new StallItem("1", ResUtils.getAppString(R.string.follow_stall_buy_1));
                case "3":
                    return new StallItem("3", ResUtils.getAppString(R.string.follow_stall_sell_1));
                case "5":
                    return new StallItem("5", ResUtils.getAppString(R.string.latest_price));
                case "":
                default:
                    return new StallItem("", ResUtils.getAppString(R.string.custom_price));
            }
        }

        public StallItem(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getLabel() {
            return label;
        }

        public String getCode() {
            return code;
        }
    }
}
