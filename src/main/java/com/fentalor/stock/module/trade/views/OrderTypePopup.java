/*
 * Builds and shows the list of order types a user can pick for a market, condition orders
 * included, and passes the tapped entry to the base popup's callback. loadOrderTypes fills the
 * shared mData list from the market, trade flag, modify flag and feature switches, and skips the
 * work when those inputs repeat. defaultOrderType picks one entry using the same feature priority.
 * Each OrderType carries an order code plus an optional condition code, and ExpiryDatePopup reads
 * that pair to pick its validity choices. Showing, placing above or below the anchor, dimming and
 * label-based selection follow the same steps as the expiry popup.
 */
package com.fentalor.stock.module.trade.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup;
import com.fentalor.stock.utils.MarketUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.util.WindowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Selection list of order types for one market. Entries are rebuilt only when the market, trade
 * flag or modify flag changes, and the window is dimmed while the popup is open.
 */
public class OrderTypePopup extends BaseListPopup<OrderTypePopup.OrderType> {

    private Context context;
    private OrderTypeAdapter adapter;
    /**
     * Null until the first load, so the first loadOrderTypes call always rebuilds.
     */
    private String  lastKey;

    /**
     * The bubble's layout params are replaced so it spans the popup width minus 18 dp on each
     * side.
     */
    public OrderTypePopup(Context context) {
        super(context);
        this.context = context;
        adapter = new OrderTypeAdapter();
        mRecyclerView.setAdapter(adapter);
        //使宽度填充满bubbleLayout
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = WindowUtils.dpToPx(18);
        layoutParams.rightMargin = WindowUtils.dpToPx(18);
        mBubbleLayout.setLayoutParams(layoutParams);
    }

    /**
     * Appends the modify flag to the given prefix the same way loadOrderTypes builds lastKey, so
     * "hk_1" with false compares as "hk_1false".
     */
    private boolean isKeyChanged (String market, boolean isModify) {
        String key = market + isModify;
        if (TextUtils.equals(lastKey, key)) {
            return false;
        }
        return true;

    }

    /**
     * Returns the first plain entry loadOrderTypes would list for the same market and modify flag,
     * checking features in the same order; for hk that is ELMT, then MKT, AM, AL. Unknown markets,
     * or markets with no matching feature on, give null, so callers must handle null.
     */
    public static OrderType defaultOrderType (String market, boolean isModify) {
        FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
        // Modifying an hk order always gives LMT with no feature check; the other markets do not
        // look at the modify flag here.
        if ("hk".equalsIgnoreCase(market) && isModify) {
            return OrderType.of("LMT");
        } else if ("hk".equalsIgnoreCase(market)) {
            if (featureStrategy.hasFeature(Feature.ORDER_LIMIT_HK)) {
                return OrderType.of("ELMT");
            } else if(featureStrategy.hasFeature(Feature.ORDER_MARKET_HK)) {
                return OrderType.of("MKT");
            } else if (featureStrategy.hasFeature(Feature.ORDER_BIDDING_HK)) {
                return OrderType.of("AM");
            } else if(featureStrategy.hasFeature(Feature.ORDER_BIDDING_LIMIT_HK)) {
                return OrderType.of("AL");
            }
        } else if ("us".equalsIgnoreCase(market)) {
            if (featureStrategy.hasFeature(Feature.ORDER_LIMIT_US)) {
                return OrderType.of("LMT");
            } else if (featureStrategy.hasFeature(Feature.ORDER_MARKET_US)) {
                return OrderType.of("MKT");
            }
        } else if ("usoption".equalsIgnoreCase(market)) {
            if (featureStrategy.hasFeature(Feature.OPTION_ORDER_LIMIT)) {
                return OrderType.of("LMT");
            } else if (featureStrategy.hasFeature(Feature.OPTION_ORDER_MARKET)) {
                return OrderType.of("MKT");
            }
        } else if (MarketUtils.INSTANCE.isAShareMarket(market)) {
            if (featureStrategy.hasFeature(Feature.ORDER_LIMIT_CN)) {
                return OrderType.of("LMT");
            }
        }

        return null;
    }

    @Override
    public void dismiss() {
        // Restores full opacity after the 0.6 dimming in showAsDropDown; the cast needs an
        // Activity context.
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext() , 1);
        super.dismiss();
    }

    @Override
    protected int getItemHeight(Context context) {
        return WindowUtils.dpToPx(40);
    }

    @Override
    protected int getItemWidth(Context context) {
        // showAsDropDown also uses this width to centre the bubble on the anchor.
        return WindowUtils.dpToPx(100);
    }

    @Override
    protected void initItemData(Context context) {
        // Starts empty; loadOrderTypes clears and refills this same list, which the adapter reads
        // directly.
        mData = new ArrayList<>();
    }


    /**
     * Returns false and leaves mData untouched when the market, trade flag and modify flag match
     * the last call. Returns true after a rebuild, even if the rebuilt list is empty. It fills
     * mData only, so the popup height is refreshed through setData.
     */
    public boolean loadOrderTypes(String market, int tradeFlag, boolean isModify) {

        // The key is market, underscore, trade flag, then modify flag, e.g. "us_2true"; it matches
        // lastKey only when all three repeat.
        if (!isKeyChanged(market + "_" + tradeFlag, isModify)) {
            return false;
        }

        // Stored before filling, so a repeat call returns false and leaves this list as it is.
        lastKey = market + "_" + tradeFlag + isModify;
        mData.clear();
        FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
        // Only the hk, us and A-share branches can set this; usoption and unknown markets never
        // get condition entries.
        boolean hasConditionOrderToShow = false;
        // A modified hk order offers LMT only, and the modify check below also keeps condition
        // entries out.
        if ("hk".equalsIgnoreCase(market) && isModify) {
            mData.add(OrderType.of("LMT"));
        }
        else if ("hk".equalsIgnoreCase(market)   ) {
            // The order of these checks sets the list order ELMT, MKT, AM, AL, which matches
            // defaultOrderType's priority.
            if (featureStrategy.hasFeature(Feature.ORDER_LIMIT_HK)) {
                mData.add(OrderType.of("ELMT"));
            }
            if(featureStrategy.hasFeature(Feature.ORDER_MARKET_HK)) {
                mData.add(OrderType.of("MKT"));
            }

            if (featureStrategy.hasFeature(Feature.ORDER_BIDDING_HK)) {
                mData.add(OrderType.of("AM"));
            }
            if(featureStrategy.hasFeature(Feature.ORDER_BIDDING_LIMIT_HK)) {
                mData.add(OrderType.of("AL"));
            }

            hasConditionOrderToShow = featureStrategy.hasFeature(Feature.CONDITION_HKMKT);
        } else if ("us".equalsIgnoreCase(market)) {
            if (featureStrategy.hasFeature(Feature.ORDER_LIMIT_US)) {
                mData.add(OrderType.of("LMT"));
            }
            if (featureStrategy.hasFeature(Feature.ORDER_MARKET_US)) {
                mData.add(OrderType.of("MKT"));
            }
            hasConditionOrderToShow = featureStrategy.hasFeature(Feature.CONDITION_USMKT);

        } else if ("usoption".equalsIgnoreCase(market)) {
            if (featureStrategy.hasFeature(Feature.OPTION_ORDER_LIMIT)) {
                mData.add(OrderType.of("LMT"));
            }

            if (featureStrategy.hasFeature(Feature.OPTION_ORDER_MARKET)) {
                mData.add(OrderType.of("MKT"));
            }

        } else if (MarketUtils.INSTANCE.isAShareMarket(market)) {
            if (featureStrategy.hasFeature(Feature.ORDER_LIMIT_CN)) {
                mData.add(OrderType.of("LMT"));
            }
            hasConditionOrderToShow = featureStrategy.hasFeature(Feature.CONDITION_CNMKT);
        }

        // Condition entries always follow the plain ones. Example: us with LMT, MKT, the
        // condition-US feature, and features for 30 and 33 on, trade flag 1, gives [LMT, MKT, 30];
        // 33 is dropped by the trade flag check.
        if (hasConditionOrderToShow && !isModify) {
            if (featureStrategy.hasFeature(Feature.AYERS_CONDITION_RISES_TO_TRIGGER_PRICE)) {
                mData.add(OrderType.ofCondition("30"));
            }
            if (featureStrategy.hasFeature(Feature.AYERS_CONDITION_FALLS_TO_TRIGGER_PRICE)) {
                mData.add(OrderType.ofCondition("31"));
            }

            if (featureStrategy.hasFeature(Feature.AYERS_CONDITION_STOP_LOSS_CALL)) {
                mData.add(OrderType.ofCondition("32"));
            }

            if (featureStrategy.hasFeature(Feature.AYERS_CONDITION_TWOWAY_LIMIT_ORDER)) {
                // Two-way limit entries are left out only when the trade flag is 1; any other
                // value keeps them.
                if (tradeFlag != 1) {
                    mData.add(OrderType.ofCondition("33"));
                }
            }

            // Codes 40 to 43 mirror 30 to 33 under their own feature switches, and both groups can
            // appear in one list.
            if (featureStrategy.hasFeature(Feature.HS_CONDITION_RISES_TO_TRIGGER_PRICE)) {
                mData.add(OrderType.ofCondition("40"));
            }
            if (featureStrategy.hasFeature(Feature.HS_CONDITION_FALLS_TO_TRIGGER_PRICE)) {
                mData.add(OrderType.ofCondition("41"));
            }

            if (featureStrategy.hasFeature(Feature.HS_CONDITION_STOP_LOSS_CALL)) {
                mData.add(OrderType.ofCondition("42"));
            }

            if (featureStrategy.hasFeature(Feature.HS_CONDITION_TWOWAY_LIMIT_ORDER)) {
                if (tradeFlag != 1) {
                    mData.add(OrderType.ofCondition("43"));
                }
            }


        }

        // True after a rebuild, even when no feature matched and the list is empty.
        return true;
    }

    @Override
    public void setData(List<OrderType> data) {
        super.setData(data);
        // Height is recomputed after the base class takes the new list, then the rows are redrawn.
        setHeight(getRealHeight(getContentView().getContext()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {

        // A detached anchor means nothing is shown and the window stays undimmed.
        if (!anchor.isAttachedToWindow()) {
            return;
        }

        WindowUtils.setWindowAlpha((Activity) getContentView().getContext() , 0.6f);

        int[] location2 = new int[2];
        anchor.getLocationOnScreen(location2);

        // show below the anchor when there is enough room, otherwise above it
        if (WindowUtils.getScreenHeight(anchor.getContext()) - WindowUtils.getNavigationBarHeight((Activity) anchor.getContext()) - anchor.getHeight() - location2[1] > getRealHeight(anchor.getContext())) {
            // Room below is screen height minus the navigation bar minus the anchor's bottom edge;
            // only room strictly greater than the popup height puts the bubble below, with its
            // arrow on top.
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
            super.showAsDropDown(anchor, (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2, -WindowUtils.dpToPx(5));
        } else {
            mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM_CENTER);
            // Otherwise the bubble is placed at absolute coordinates so its bottom sits 5 dp below
            // the anchor's top, with the arrow at the bottom pointing at the anchor.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, location2[0] + (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2, location2[1] + WindowUtils.dpToPx(5) - getRealHeight(anchor.getContext()));
        }

        // Condition entries share the code LMT with the plain limit order, so the label is what
        // tells them apart here. A label equal to the anchor text marks the entry and all others
        // are cleared.
        if (anchor instanceof TextView) {
            String text = ((TextView) anchor).getText().toString();
            for (OrderType entry : mData) {
                if (entry.label.equals(text)) {
                    entry.setSelected(true);
                } else {
                    entry.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * code is the order kind; conditionCode stays null for plain types and is set by ofCondition
     * or setConditionCode; label is the display text and the only field used for selection
     * matching.
     */
    public static class OrderType implements Serializable {
        boolean selected;
        String code;

        String conditionCode;
        String label;


        public OrderType(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public static OrderType of(String code) {
            // A code outside the five cases keeps its code but gets the market-price label.
            int descId = R.string.market_price_order;
            switch (code) {
                case "LMT":
                    descId = R.string.limit_price_order;
                    break;
                case "ELMT":
                    descId = R.string.enhance_limit_price_order;
                    break;
                case "MKT":
                    descId = R.string.market_price_order;
                    break;
                case "AL":
                    descId = R.string.compete_limit_price_order;
                    break;
                case "AM":
                    descId = R.string.compete_price_order;
                    break;
            }

            return new OrderType(code, ResUtils.getAppString(descId));
        }


        public static OrderType ofCondition(String conditionCode) {
            // Every entry built here has code LMT, so isLimitOrder is also true for it and
            // isCondition is what separates it. An unknown condition code gets this first label,
            // keeps its code, and makes isCondition false.
            int descId = R.string.condition_rises_to_trigger_price_ayers;
            switch (conditionCode) {
                case "30":
                    descId = R.string.condition_rises_to_trigger_price_ayers;
                    break;
                case "31":
                    descId = R.string.condition_falls_to_trigger_price_ayers;
                    break;
                case "32":
                    descId = R.string.condition_stop_loss_call_ayers;
                    break;
                case "33":
                    descId = R.string.condition_twoway_limit_order_ayers;
                    break;
                case "40":
                    descId = R.string.condition_rises_to_trigger_price_hs;
                    break;
                case "41":
                    descId = R.string.condition_falls_to_trigger_price_hs;
                    break;
                case "42":
                    descId = R.string.condition_stop_loss_call_hs;
                    break;
                case "43":
                    descId = R.string.condition_twoway_limit_order_hs;
                    break;
            }

            OrderType orderType = new OrderType("LMT", ResUtils.getAppString(descId));
            orderType.setConditionCode(conditionCode);
            return orderType;

        }


        /**
         * 获取三种条件单条件详情对应链接
         */
        public String getWebUrl() {
            // Codes 30 to 33 map to one relative page path and 40 to 43 to another; any other
            // value, null included, gets the generic order page.
            if ("30".equals(conditionCode) || "31".equals(conditionCode) || "32".equals(conditionCode) || "33".equals(conditionCode)) {
                return "/webapp/market/generator.html?key=AyersConOrder&intel_source=1";
            } else if ("40".equals(conditionCode) || "41".equals(conditionCode) || "42".equals(conditionCode) || "43".equals(conditionCode)) {
                return "/webapp/market/generator.html?key=HSConOrder&intel_source=1";
            } else {
                return "/webapp/market/generator.html?key=Order&intel_source=1";
            }
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCode() {
            return code;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getLabel() {
            return label;
        }



        public boolean isMarketOrder() {
            // Condition entries carry LMT, so this is true only for plain market orders.
            return "MKT".equals(code);
        }

        public boolean isLimitOrder() {
            return "LMT".equals(code);
        }

        public void setConditionCode(String conditionType) {
            this.conditionCode = conditionType;
        }

        public boolean isTwoWayLimit () {
            // Objects.equals lets a null condition code return false without throwing.
            return Objects.equals(conditionCode, "33") || Objects.equals(conditionCode, "43");
        }


        public String getConditionCode() {
            return conditionCode;
        }

        public boolean isCondition () {
            // True for exactly the eight codes ofCondition labels; null or any other string gives
            // false.
            return "30".equals(conditionCode) || "31".equals(conditionCode) || "32".equals(conditionCode) || "33".equals(conditionCode)
                    || "40".equals(conditionCode) || "41".equals(conditionCode) || "42".equals(conditionCode) || "43".equals(conditionCode);
        }
    }

    class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OrderTypeViewHolder> {

        @NonNull
        @Override
        public OrderTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type_pop, parent, false);
            return new OrderTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderTypeViewHolder holder, int position) {
            // The label's selected state mirrors the flag set in showAsDropDown.
            holder.label.setSelected(mData.get(position).isSelected());
            holder.label.setText(mData.get(position).getLabel());
            // A tap reports the entry and closes the popup only when a callback is set; with no
            // callback the tap does nothing.
            holder.itemView.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.onItemSelected(position, mData.get(position));
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class OrderTypeViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            public OrderTypeViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.notice_name_tv);
            }

        }
    }
}
