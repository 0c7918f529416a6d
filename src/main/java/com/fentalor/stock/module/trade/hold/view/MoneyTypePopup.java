/*
 * Shows a currency picker as a bubble-shaped list popup anchored to a view, with HKD, USD and CNY
 * entries chosen by which trading features are enabled. Callers open it through showWithSelection,
 * which records the current choice and then runs showAsDropDown. That call dims the host window,
 * decides whether the bubble opens below or above the anchor, and rebinds the rows. Tapping a row
 * reports a new choice through the base-class callback and dismisses the popup, and dismiss
 * restores full window brightness.
 */
package com.fentalor.stock.module.trade.hold.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup;
import com.fentalor.stock.module.trade.hold.model.MoneyType;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;

/***
 * 币种选择弹框
 */
public class MoneyTypePopup extends BaseListPopup<MoneyType> {

    private AccountTypeAdapter adapter;
    /**
     * Each row's name is compared with this value during binding and clicking, so it must be
     * non-null before rows bind; showWithSelection sets it.
     */
    private String selectedCode;
    private Context context;

    public MoneyTypePopup(Context context, ItemSelectCallback<MoneyType> callback) {
        super(context, callback);
        this.context=context;
        // Builds mData here, ahead of the adapter that reads it.
        initItemData(context);
        adapter = new AccountTypeAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setScrollBarSize(0);
        mBubbleLayout.setArrowDirection(BubbleDirection.TOP_RIGHT);
        setHeight(getRealHeight(context));
        setWidth(getItemWidth(context));

    }


    @Override
    public void dismiss() {
        // Undoes the 0.6 dimming applied in showAsDropDown. The content view's context must be an
        // Activity for this cast to work.
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 1.0f);
        super.dismiss();
    }

    @Override
    protected int getItemHeight(Context context) {
        return WindowUtils.dpToPx(40.0F);
    }

    @Override
    protected int getItemWidth(Context context) {
        return WindowUtils.dpToPx(100.0F);
    }

    @Override
    protected void initItemData(Context context) {
        FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
        // Adds entries in the fixed order HKD, USD, CNY, each only if its feature is present. USD
        // appears when either the US account feature or the option account feature is on, so with
        // only the HK and option features the list is HKD, USD.
        mData = new ArrayList<>();
        if (featureStrategy.hasFeature(Feature.TRADE_ACCOUNT_HK)) { //港股
            mData.add(new MoneyType(ResUtils.getAppString(R.string.hk_dollar), "HKD"));
        }
        if (featureStrategy.hasFeature(Feature.TRADE_ACCOUNT_US)
                || featureStrategy.hasFeature(Feature.OPTION_ACCOUNT_OPEN)) {
            mData.add(new MoneyType(ResUtils.getAppString(R.string.us_dollar), "USD"));
        }
        if (featureStrategy.hasFeature(Feature.TRADE_ACCOUNT_CN)) {
            mData.add(new MoneyType(ResUtils.getAppString(R.string.chinese_yuan), "CNY"));
        }
    }


    @Override
    public void showAsDropDown(View anchorView) {
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 0.6f);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measures the space below the anchor as screen height minus the navigation bar, the
        // anchor top and the anchor height. For example, a 2000 px screen, a 100 px bar and an
        // anchor at 1500 that is 100 px tall leave 300 px; a popup needing 400 px then opens
        // above.
        int height = WindowUtils.getScreenHeight(anchorView.getContext())
                - WindowUtils.getNavigationBarHeight((Activity) getContentView().getContext()) - location[1] - anchorView.getHeight();
        if (height >= getRealHeight(anchorView.getContext())) {
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
            super.showAsDropDown(anchorView, -WindowUtils.dpToPx(15.0F), 0, Gravity.BOTTOM);
        } else {
            // When opening above, the arrow points down on API levels above M but stays top-centre
            // on M and below; both branches shift the popup 15dp left.
            mBubbleLayout.setArrowDirection(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? BubbleDirection.BOTTOM_CENTER : BubbleDirection.TOP_CENTER);
            super.showAsDropDown(anchorView, -WindowUtils.dpToPx(15.0F), 0, Gravity.TOP);
        }
        // Rebinds the rows so their colours match the selectedCode set just before showing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showWithSelection(View anchorView, String selectedCode) {
        this.selectedCode = selectedCode;
        showAsDropDown(anchorView);
    }


    public class AccountTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Tints the row whose name equals selectedCode in colorPrimary and gives the others
            // the secondary text colour.
            holder.nameText.setTextColor(ResUtils.getColor(context,selectedCode.equals(mData.get(position).getName()) ?
                    R.color.colorPrimary : R.color.dark_second_text_color));
            holder.nameText.setText(mData.get(position).getName());
            holder.itemView.setOnClickListener(view -> {
                // Choosing the current entry again fires no callback, but the list is still
                // refreshed and the popup dismissed.
                if (mCallback != null && !selectedCode.equals(mData.get(position).getName())) {
                    mCallback.onItemSelected(position, mData.get(position));
                }
                adapter.notifyDataSetChanged();
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_pop, parent, false);
            return new ViewHolder(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.notice_name_tv);
        }
    }
}
