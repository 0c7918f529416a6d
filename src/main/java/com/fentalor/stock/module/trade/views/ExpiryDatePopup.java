/*
 * Shows a bubble list of order validity choices (DAY, FOK, FAK, GTD, GTC) over a dimmed window and
 * reports the tapped entry through the base popup's callback. loadExpiries rebuilds the shared
 * mData list from the market, the chosen OrderTypePopup.OrderType, the modify flag and feature
 * switches, and skips the rebuild when those inputs repeat the previous call. setData resizes the
 * popup and refreshes the adapter. showAsDropDown dims the window, places the bubble below or
 * above the anchor, and marks the entry whose label matches the anchor's text; dismiss restores
 * full opacity. Both dimming calls cast the content view's context to Activity, so the popup must
 * be built from an Activity.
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

public class ExpiryDatePopup extends BaseListPopup<ExpiryDatePopup.Expiry> {

    private Context context;
    private ExpiryAdapter adapter;

    /**
     * The popup width is MATCH_PARENT and the bubble's layout params are replaced, so the bubble
     * spans the screen minus 18 dp on each side.
     */
    public ExpiryDatePopup(Context context) {
        super(context);
        this.context = context;
        adapter = new ExpiryAdapter();
        mRecyclerView.setAdapter(adapter);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = WindowUtils.dpToPx(18);
        layoutParams.rightMargin = WindowUtils.dpToPx(18);
        mBubbleLayout.setLayoutParams(layoutParams);
    }

    /**
     * Null until the first loadExpiries call; every key built there is a non-null string, so the
     * first call always counts as changed.
     */
    private String  lastKey;
    private boolean isKeyChanged (String key) {
        if (TextUtils.equals(lastKey, key)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a DAY entry labelled with the same good-for-the-day string that Expiry.of("DAY")
     * produces.
     */
    public static Expiry defaultExpiry(String market, boolean isModify) {
        return new Expiry("DAY", ResUtils.getAppString(R.string.good_for_the_day));
    }


    @Override
    public void dismiss() {
        // Undoes the 0.6 dimming set in showAsDropDown; the cast throws if the content view's
        // context is not an Activity.
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext() , 1);
        super.dismiss();
    }

    @Override
    protected int getItemHeight(Context context) {
        return WindowUtils.dpToPx(40);
    }

    @Override
    protected int getItemWidth(Context context) {
        // showAsDropDown also uses this width, plus twice the bubble shadow size, to centre the
        // bubble horizontally on the anchor.
        return WindowUtils.dpToPx(100);
    }

    @Override
    protected void initItemData(Context context) {
        // Starts empty; loadExpiries clears and refills this same list, which the adapter reads
        // directly.
        mData = new ArrayList<>();
    }

    public boolean loadExpiries(String market, OrderTypePopup.OrderType orderType, boolean isModify) {
        // The key joins all inputs as strings; a plain order type has a null condition code, so
        // hk, ELMT, not modifying gives "hkELMTnullfalse".
        String key = market + orderType.getCode() + orderType.getConditionCode() + isModify;
        if (!isKeyChanged(key)) {
            return false;
        }
        // The key is stored before filling, so a repeat call returns false and keeps this list;
        // only mData changes here, and setData is what resizes the popup and notifies the adapter.
        lastKey = key;
        mData.clear();

        // Modifying an order offers DAY alone, with no feature checks.
        if (isModify) {
            mData.add(Expiry.of("DAY"));
            return true;
        }

        FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();

        // Condition orders get DAY unconditionally and GTD only with the condition-GTD feature;
        // the per-market rules below are not reached.
        if (orderType.isCondition()) {
            mData.add(Expiry.of("DAY"));

            if (featureStrategy.hasFeature(Feature.CONDITION_GTDORDER)) {
                mData.add(Expiry.of("GTD"));
            }
            return true;
        }
        boolean timeInForceDay = featureStrategy.hasFeature(Feature.ORDER_TIME_DAY);
        boolean timeInForceFok = featureStrategy.hasFeature(Feature.ORDER_TIME_FOK);
        boolean timeInForceFak = featureStrategy.hasFeature(Feature.ORDER_TIME_FAK);
        boolean timeInForceGtd = featureStrategy.hasFeature(Feature.ORDER_TIME_GTD);
        boolean timeInForceGtc = featureStrategy.hasFeature(Feature.ORDER_TIME_GTC);

        // DAY is the only choice that does not depend on market or order type; for other markets
        // or order types the list holds at most this entry, and it is empty when the DAY feature
        // is off.
        if (timeInForceDay) {
            mData.add(Expiry.of("DAY"));
        }

        // Example: hk with ELMT and only the DAY and GTC features on yields [DAY, GTC]; all three
        // market blocks add in the order FOK, FAK, GTD, GTC.
        if ("hk".equalsIgnoreCase(market) && "ELMT".equalsIgnoreCase(orderType.getCode())) {
            if (timeInForceFok) {
                mData.add(Expiry.of("FOK"));
            }
            if (timeInForceFak) {
                mData.add(Expiry.of("FAK"));
            }

            if (timeInForceGtd) {
                mData.add(Expiry.of("GTD"));
            }

            if (timeInForceGtc) {
                mData.add(Expiry.of("GTC"));
            }

        }

        // US takes the extra choices for plain LMT rather than ELMT.
        if ("us".equalsIgnoreCase(market) && "LMT".equalsIgnoreCase(orderType.getCode())) {
            if (timeInForceFok) {
                mData.add(Expiry.of("FOK"));

            }

            if (timeInForceFak) {
                mData.add(Expiry.of("FAK"));
            }

            if (timeInForceGtd) {
                mData.add(Expiry.of("GTD"));
            }

            if (timeInForceGtc) {
                mData.add(Expiry.of("GTC"));
            }
        }


        // Markets that MarketUtils reports as A-share follow the same LMT rule as US.
        if (MarketUtils.INSTANCE.isAShareMarket(market) && "LMT".equalsIgnoreCase(orderType.getCode())) {
            if (timeInForceFok) {
                mData.add(Expiry.of("FOK"));

            }

            if (timeInForceFak) {
                mData.add(Expiry.of("FAK"));
            }
            if (timeInForceGtd) {
                mData.add(Expiry.of("GTD"));
            }

            if (timeInForceGtc) {
                mData.add(Expiry.of("GTC"));
            }
        }

        // True means a rebuild happened, even if the list ended up empty.
        return true;
    }

    @Override
    public void setData(List<Expiry> data) {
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
            // Example: screen 2000 px, navigation bar 100 px, and an anchor 100 px tall with its
            // top at 1500 px leave 300 px, so a 400 px popup goes to the else branch.
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
            // The x offset centres the bubble under the anchor: an anchor 300 px wide, a 300 px
            // item width and a 10 px shadow give (300 - (300 + 20)) / 2 = -10 px. The -5 dp y
            // offset pulls the bubble up onto the anchor's bottom edge.
            super.showAsDropDown(anchor, (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2, -WindowUtils.dpToPx(5));
        } else {
            mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM_CENTER);
            // Absolute coordinates here: the same centring is added to the anchor's left x, and y
            // is the anchor top plus 5 dp minus the popup height. An anchor top of 1500 px and a
            // popup height of 400 px give 1100 px plus 5 dp.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, location2[0] + (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2, location2[1] + WindowUtils.dpToPx(5) - getRealHeight(anchor.getContext()));
        }

        // Matching is by visible label, not code. Every entry whose label equals the anchor text
        // is marked and the rest are cleared; if nothing matches, no row is selected. Anchors that
        // are not TextViews leave the earlier marks.
        if (anchor instanceof TextView) {
            String text = ((TextView) anchor).getText().toString();
            for (Expiry entry : mData) {
                if (entry.label.equals(text)) {
                    entry.setSelected(true);
                } else {
                    entry.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }


    }


    private class ExpiryAdapter extends RecyclerView.Adapter<ExpiryAdapter.ExpiryViewHolder> {

        @NonNull
        @Override
        public ExpiryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expiry_date_pop, parent, false);
            return new ExpiryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpiryViewHolder holder, int position) {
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

        class ExpiryViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            public ExpiryViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.notice_name_tv);
            }
        }

    }

    /**
     * Holds a time-in-force code, its display label and a selection flag used for highlighting in
     * the list.
     */
    public static class Expiry implements Serializable {
        String code;
        String label;
        boolean selected;

        public Expiry(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public static Expiry of(String code) {
            // A code outside the five cases keeps its code but gets the good-for-the-day label.
            int descId = R.string.good_for_the_day;
            switch (code) {
                case "DAY" :
                    descId = R.string.good_for_the_day;
                    break;
                case "FOK" :
                    descId = R.string.good_fok;
                    break;

                case "FAK" :
                    descId = R.string.good_fak;
                    break;

                case "GTD" :
                    descId = R.string.good_till_date;
                    break;
                case "GTC" :
                    descId = R.string.good_till_cancelled;
                    break;
            }

            return new Expiry(code, ResUtils.getAppString(descId));
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getLabel() {
            return label;
        }

        public String getCode() {
            return code;
        }
    }
}
