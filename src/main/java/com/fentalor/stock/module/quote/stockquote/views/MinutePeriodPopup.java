/*
 * Lists minute chart periods as strings in a drop-down bubble popup, loaded from one of two
 * resource arrays depending on the stable-interval flag. The nested adapter binds each string to a
 * label and marks it selected by text match or by index. On click it refreshes the list, dismisses
 * the popup and reports the position and text to the callback set on the base class.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration;
import com.yx.basic.util.WindowUtils;

import java.util.Arrays;

public class MinutePeriodPopup extends BaseListPopup<String>{

    public MinutePeriodPopup(Context context) {
        this(context,false);
    }

    public MinutePeriodPopup(Context context, boolean isStableInterval) {
        super(context);
        if (isStableInterval) {
            // Arrays.asList gives a fixed-size list, so later code cannot add or remove periods
            // from mData.
            mData = Arrays.asList(context.getResources().getStringArray(R.array.charts_crypto_minute));
        } else {
            mData = Arrays.asList(context.getResources().getStringArray(R.array.charts_stock_minute));
        }
        adapter = new MinuteAdapter();
        mRecyclerView.setAdapter(adapter);

        mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
        mBubbleLayout.setArrowOffset(WindowUtils.dpToPx(5));

        // Index 0 is the divider decoration added by the base constructor; it is replaced here by
        // one using the kline divider color with the same size and margins.
        mRecyclerView.removeItemDecorationAt(0);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.klineDividerColor)
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_margin,R.dimen.divider_margin)
                .build());
    }

    @Override
    protected void initItemData(Context context) {
        super.initItemData(context);

    }

    protected MinuteAdapter adapter;

    // 选中项文本(不区分大小写匹配)
    private String selectedText = "";

    // 设置选中项的位置
    private int selectedIndex = -1;
    /**
     * Only affects rows bound afterwards; no notify is issued here, so visible rows change on
     * their next rebind.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // 返回每个节点的layout
    protected int getItemLayoutRes() {
        return R.layout.item_kline_mini;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shifts the popup horizontally by half of the anchor width minus 80dp, less 10dp, and
        // raises it by 10dp; for a 200dp anchor that is (200 - 80) / 2 - 10 = 50dp to the right.
        super.showAsDropDown(anchor,(anchor.getWidth() - WindowUtils.dpToPx(80)) / 2 - WindowUtils.dpToPx(10), -WindowUtils.dpToPx(10));
    }

    class MinuteAdapter extends RecyclerView.Adapter<MinuteAdapter.MinuteViewHolder>{

        @NonNull
        @Override
        public MinuteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
            return new MinuteViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MinuteViewHolder holder, int position) {
            String s = mData.get(position);
            if (s.equalsIgnoreCase(selectedText) || selectedIndex == position) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }

            holder.label.setText(s);

            // The position captured at bind time is the one the callback receives.
            holder.label.setOnClickListener(v -> {
                onItemClicked(position, s, v);
            });
        }

        private void onItemClicked(int position, String item, View v) {
            // Refreshes the rows before dismissing; the callback runs last, after the popup is
            // already closed.
            adapter.notifyDataSetChanged();
            dismiss();
            if (mCallback != null) {
                mCallback.onItemSelected(position, item);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class MinuteViewHolder extends RecyclerView.ViewHolder {
            private TextView label;

            public MinuteViewHolder(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.kline_mini_number);
            }
        }
    }
}
