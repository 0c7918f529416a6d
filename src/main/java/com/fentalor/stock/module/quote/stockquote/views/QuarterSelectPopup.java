/*
 * Bubble popup listing four fixed quarter choices, highlighting the selected one and reporting
 * taps through the callback inherited from BaseListPopup. The selected position lives in
 * selectedPosition and is shared by setSelection, the tap handler and the adapter, which recolors
 * rows on each refresh. showAsDropDown places the bubble below its anchor when there is room and
 * above it otherwise, flipping the arrow to match. An extra type value is stored and returned for
 * callers without affecting what the list shows.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 季度选择
 **/
public class QuarterSelectPopup extends BaseListPopup<QuarterSelectPopup.QuarterItem> {

    private QuarterAdapter adapter = new QuarterAdapter();

    private int selectedPosition;
    private int type;


    /**
     * Delegates first so the adapter and the bubble styling are in place, then records the initial
     * position and the callback.
     */
    public QuarterSelectPopup(Context context, int pos, ItemSelectCallback<QuarterItem> onItemSelect) {
        this(context);
        this.selectedPosition = pos;
        this.mCallback = onItemSelect;
    }

    public QuarterSelectPopup(Context context) {
        super(context);
        mRecyclerView.setAdapter(adapter);
        mBubbleLayout.setArrowDirection(BubbleDirection.TOP);
        // The arrow sits 60dp along the bubble; showAsDropDown may flip the arrow's direction but
        // leaves this offset unchanged.
        mBubbleLayout.setArrowPosition(WindowUtils.dpToPx(60));
        mBubbleLayout.setCornerRadius(WindowUtils.dpToPx(4));
        mBubbleLayout.setArrowHeight(WindowUtils.dpToPx(5));

    }

    @Override
    protected int getItemWidth(Context context) {
        // The item width is also used in showAsDropDown to right-align the bubble with its anchor.
        return WindowUtils.dpToPx(90);
    }

    @Override
    protected int getItemHeight(Context context) {
        return WindowUtils.dpToPx(47);
    }


    @Override
    protected void initItemData(Context context) {
        // Items are listed by value in the order 4, 2, 1, 3, so positions differ from values;
        // setSelection maps a value to its position.
        mData = new ArrayList<>();
        mData.add(new QuarterSelectPopup.QuarterItem("4", context.getString(R.string.financial_report_quarter_4)));
        mData.add(new QuarterSelectPopup.QuarterItem("2", context.getString(R.string.financial_report_quarter_2)));
        mData.add(new QuarterSelectPopup.QuarterItem("1", context.getString(R.string.financial_report_quarter_1)));
        mData.add(new QuarterSelectPopup.QuarterItem("3", context.getString(R.string.financial_report_quarter_3)));
    }

    /**
     * Picks the first item whose value matches and is not already selected; an unmatched value
     * keeps the current position. The list refreshes only when the position or the stored type
     * actually changes.
     */
    public void setSelection(String quarterType, int type) {
        boolean isRefresh = false;
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).value, quarterType) && selectedPosition != i) {
                selectedPosition = i;
                isRefresh = true;
                break;
            }
        }
        if (this.type != type) {
            this.type = type;
            isRefresh = true;
        }
        if (isRefresh) {
            adapter.notifyDataSetChanged();
        }
    }


    public int getType() {
        return type;
    }

    @Override
    public void setData(List<QuarterItem> data) {
        // Refreshes after the base class stores the new list so the rows reflect it.
        super.setData(data);
        adapter.notifyDataSetChanged();
    }

    public static class QuarterItem {
        String value;
        String label;

        public QuarterItem(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (mIsAlphaBack) {
            // Dims the host Activity to 60% alpha when the base flag asks for it; the popup's
            // context must be an Activity for the cast.
            WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 0.6f);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Space below the anchor is the screen height minus the navigation bar, the anchor's top
        // and the anchor's height; if that exceeds the popup's height, the bubble goes below with
        // an upward arrow, otherwise above with a downward arrow.
        if (WindowUtils.getScreenHeight(anchor.getContext()) - WindowUtils.getNavigationBarHeight((Activity) anchor.getContext()) - anchor.getHeight() - location[1] > getRealHeight(anchor.getContext())) {
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP);
            // x puts the popup's right edge 6dp past the anchor's right edge; for example, anchor
            // left 500 px, width 100 px, item width 270 px and 6dp = 18 px give x = 348. y
            // overlaps the anchor's bottom by 2dp.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() - getItemWidth(anchor.getContext()) + WindowUtils.dpToPx(6), location[1] + anchor.getHeight() - WindowUtils.dpToPx(2));
        } else {
            mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM);
            // Placed above, the popup ends 4dp above the anchor's top.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() - getItemWidth(anchor.getContext()) + WindowUtils.dpToPx(6), location[1] - getRealHeight(anchor.getContext()) - WindowUtils.dpToPx(4));
        }
    }

    class QuarterAdapter extends RecyclerView.Adapter<QuarterAdapter.QuarterViewHolder> {

        @NonNull
        @Override
        public QuarterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quarter_pop, parent, false);
            return new QuarterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull QuarterViewHolder holder, int position) {
            // Only the row at selectedPosition gets the primary color; all others get the default
            // text color.
            if (position == selectedPosition) {
                holder.nameView.setTextColor(ResUtils.getAppColor(R.color.colorPrimary));
            } else {
                holder.nameView.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
            }
            holder.nameView.setText(mData.get(position).getLabel());
            // The listener captures the position at bind time; it updates the selection and
            // refreshes before notifying the callback, then dismisses the popup.
            holder.itemView.setOnClickListener(v -> {
                selectedPosition = position;
                //通知刷新
                adapter.notifyDataSetChanged();
                if (null != mCallback) {
                    mCallback.onItemSelected(position, mData.get(position));
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class QuarterViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            public QuarterViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.quarter_name_tv);
            }
        }
    }
}
