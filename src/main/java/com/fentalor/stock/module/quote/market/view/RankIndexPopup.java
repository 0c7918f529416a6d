/*
 * Shows a bubble-styled list of six ranking indicators, each identified by its string resource id,
 * and reports the tapped one through the base class callback. showAsDropDown dims the host window
 * and places the bubble below the anchor when there is room, otherwise above it. dismiss puts the
 * alpha back. selectedValue starts at market cap, decides which row the adapter paints in the
 * accent colour, and is updated on every tap.
 */
package com.fentalor.stock.module.quote.market.view;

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
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;

public class RankIndexPopup extends BaseListPopup<Integer> {
    private RankIndexAdapter adapter;
    private Context context;
    /**
     * Holds a string resource id, compared with the list entries to highlight the chosen row.
     */
    private int selectedValue = R.string.stock_detail_mkt_cap;
    public RankIndexPopup(Context context, ItemSelectCallback<Integer> callback) {
        super(context, callback);
        this.context = context;
        adapter = new RankIndexAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setScrollBarSize(0);
        mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER);
        // Size is fixed at construction: the height comes from the base class's getRealHeight and
        // the width is 100dp.
        setHeight(getRealHeight(context));
        setWidth(getItemWidth(context));
    }

    @Override
    public void dismiss() {
        WindowUtils.setWindowAlpha((Activity) this.getContentView().getContext(), 1.0F);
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
        // The order here is the order shown and the position passed to the callback. Entries are
        // resource ids, rendered through ResUtils.getAppString.
        mData = new ArrayList<>();
        mData.add(R.string.stock_detail_mkt_cap);
        mData.add(R.string.stock_detail_amplitude);
        mData.add(R.string.optionalStockManager_pe_ratio);
        mData.add(R.string.stock_detail_pb);
        mData.add(R.string.stock_detail_div_yield);
        mData.add(R.string.stock_detail_vol_ratio);
    }

    @Override
    public void showAsDropDown(View anchorView) {
        // The content view's context is cast to Activity so its window can be dimmed; dismiss
        // resets it to 1.0.
        WindowUtils.setWindowAlpha((Activity) this.getContentView().getContext(), 0.6F);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Room below the anchor is the screen height minus the navigation bar minus the anchor's
        // top and height. E.g. 2,000 − 120 − 1,500 − 100 = 280px, so a 240px popup drops below and
        // a 300px one opens above.
        int spaceAboveView = WindowUtils.getScreenHeight(anchorView.getContext()) - WindowUtils.getNavigationBarHeight(BaseApplication.getCurrentActivity()) - location[1] - anchorView.getHeight();
        int realHeight = getRealHeight(anchorView.getContext());
        if (spaceAboveView >= realHeight) {
            //显示在view的下面
            mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER);
            super.showAsDropDown(anchorView, -WindowUtils.dpToPx(15.0F), 0, Gravity.BOTTOM);
        } else {
            // Above the anchor, the arrow points down on API levels after M; on M and earlier it
            // stays pointing up.
            mBubbleLayout.setBubbleDirection(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? BubbleDirection.BOTTOM_CENTER : BubbleDirection.TOP_CENTER);
            super.showAsDropDown(anchorView, -WindowUtils.dpToPx(15.0F), 0, Gravity.TOP);
        }
        // Refreshes the rows so the highlight matches selectedValue on each showing.
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    public class RankIndexAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.nameText.setTextColor(ResUtils.getColor(context, selectedValue == mData.get(position) ? R.color.colorAccent : R.color.dark_default_text_color));
            holder.nameText.setText(ResUtils.getAppString(mData.get(position)));
            holder.itemView.setOnClickListener(v -> {
                // The selection is updated before the callback, so the callback and the refresh
                // both see the new value. dismiss then restores the alpha.
                selectedValue = mData.get(position);
                if (mCallback != null) {
                    mCallback.onItemSelected(position, selectedValue);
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
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_pop, parent, false);
            return new RankIndexPopup.ViewHolder(view);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.notice_name_tv);
        }
    }
}
