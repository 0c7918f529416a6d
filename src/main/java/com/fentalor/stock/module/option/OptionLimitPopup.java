/*
 * Shows a bubble-shaped list popup of LimitItem choices, highlights the selected one and reports a
 * tap to the base popup's callback. The constructor wires an inner adapter that reads the
 * inherited mData list and the selectedItem field. setData refreshes that adapter after the base
 * call. showAsDropDown measures the free space below the anchor and places the bubble either below
 * it with the arrow on top or above it with the arrow underneath, centred horizontally on the
 * anchor.
 */
package com.fentalor.stock.module.option;

import android.app.Activity;
import android.content.Context;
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
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration;
import com.yx.basic.util.WindowUtils;

import java.util.List;

public class OptionLimitPopup extends BaseListPopup<OptionLimitPopup.LimitItem> {
    /**
     * Inner, non-static adapter so it can read mData, selectedItem and mCallback of this popup.
     */
    private LimitAdapter adapter = new OptionLimitPopup.LimitAdapter();
    /**
     * Compared by reference against list entries, so only the very same LimitItem instance is
     * highlighted, not an equal-looking copy.
     */
    private LimitItem selectedItem;

    public OptionLimitPopup(Context context, List<LimitItem> mData, LimitItem selected) {
        super(context);

        mRecyclerView.setAdapter(adapter);

        // replace the default divider only when one is already present
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);

            HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .colorRes(R.color.dividerColor)
                    .sizeRes(R.dimen.divider_height)
                    .margin(WindowUtils.dpToPx(2.0F), WindowUtils.dpToPx(2.0F))
                    .build();

            mRecyclerView.addItemDecoration(itemDecoration);
        }

        mBubbleLayout.setBubbleDirection(BubbleDirection.TOP);
        // Arrow sits 24dp along the bubble; showAsDropDown later overrides the direction with
        // TOP_CENTER or BOTTOM_CENTER.
        mBubbleLayout.setArrowPosition(WindowUtils.dpToPx(24.0F));

        selectedItem = selected;

        // Stored directly rather than through setData; the adapter reads mData whenever it counts
        // or binds rows.
        this.mData = mData;
    }

    @Override
    protected int getItemHeight(Context context) {
        return WindowUtils.dpToPx(25.0F);
    }

    @Override
    protected int getItemWidth(Context context) {
        return WindowUtils.dpToPx(40.0F);
    }

    @Override
    public void setData(List<OptionLimitPopup.LimitItem> list) {
        super.setData(list);
        // Rebinds every row after the base call so the popup shows the new list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] positions = new int[2];

        anchor.getLocationOnScreen(positions);

        // Pixels between the anchor's bottom edge and the navigation bar, e.g. screen 2000, nav
        // bar 100, anchor 50 high at y 1500 gives 2000-100-50-1500 = 350. The anchor's context
        // must be an Activity for the cast.
        int bottom = WindowUtils.getScreenHeight(anchor.getContext()) - WindowUtils.getNavigationBarHeight((Activity) anchor.getContext()) - anchor.getHeight() - positions[1];

        if (bottom > getRealHeight(anchor.getContext())) {
            mBubbleLayout.setBubbleDirection(BubbleDirection.TOP_CENTER);
            // The x offset centres the popup: anchor width minus item width plus a shadow on each
            // side, halved; e.g. anchor 200, item 120, shadow 10 gives (200-140)/2 = 30.
            super.showAsDropDown(anchor, (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2, WindowUtils.dpToPx(2.0F));
        } else {
            mBubbleLayout.setBubbleDirection(BubbleDirection.BOTTOM_CENTER);
            // Absolute screen coordinates: the same centring added to the anchor's x, and y chosen
            // so the popup's bottom sits 2dp above the anchor's top.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, positions[0] + (anchor.getWidth() - (getItemWidth(anchor.getContext()) + mBubbleLayout.getShadowSize() * 2)) / 2,
                    positions[1] - WindowUtils.dpToPx(2.0F) - getRealHeight(anchor.getContext()));
        }
    }

    class LimitAdapter extends RecyclerView.Adapter<LimitAdapter.LimitViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull OptionLimitPopup.LimitAdapter.LimitViewHolder holder, final int position) {
            // The row holding the selected instance is marked selected and tinted with the primary
            // colour; all others use the default text colour.
            holder.clickableText.setSelected(selectedItem == mData.get(position));
            holder.clickableText.setTextColor(
                    ResUtils.getAppColor(selectedItem == mData.get(position) ? R.color.colorPrimary : R.color.dark_default_text_color));
            holder.clickableText.setText(String.valueOf(mData.get(position).label));
            // The listener is replaced on every bind, so the captured position matches the row's
            // current binding.
            holder.clickableText.setOnClickListener(view -> {
                // Updates the selection and redraws before dismissing, so reopening this same
                // popup shows the new choice; the callback then receives the position and item.
                selectedItem = mData.get(position);
                adapter.notifyDataSetChanged();
                dismiss();
                if (mCallback != null) {
                    mCallback.onItemSelected(position, mData.get(position));
                }
            });
        }

        @Override
        @NonNull
        public OptionLimitPopup.LimitAdapter.LimitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_limit, parent, false);

            return new OptionLimitPopup.LimitAdapter.LimitViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class LimitViewHolder extends RecyclerView.ViewHolder {

            TextView clickableText;

            public LimitViewHolder(View itemView) {
                super(itemView);
                clickableText = itemView.findViewById(R.id.text);
            }
        }
    }

    /**
     * One choice in the list; label is the text shown (through String.valueOf, so a null label
     * displays as "null"), while value and sortOrder are not read in this class.
     */
    public static class LimitItem {
        public LimitItem(int value, String label, int sortOrder) {
            this.value = value;
            this.label = label;
            this.sortOrder = sortOrder;
        }

        public int value;
        public String label;
        public int sortOrder;
    }
}
