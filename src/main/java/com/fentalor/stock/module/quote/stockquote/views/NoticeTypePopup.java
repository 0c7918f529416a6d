/*
 * Shows a bubble popup with five notice categories, ids 0 to 4, starting with all. Tapping a row
 * marks it as selected, reports it to the callback and closes the popup. Selection is kept as a
 * list position in selectedIndex and compared against each bound row. When shown, the popup opens
 * below the anchor with an upward arrow if there is room. Otherwise it is placed above the anchor
 * with a downward arrow.
 */
package com.fentalor.stock.module.quote.stockquote.views;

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
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告分类筛选
 */
public class NoticeTypePopup extends BaseListPopup<NoticeTypePopup.NoticeType> {
        private NoticeTypeAdapter adapter = new NoticeTypeAdapter();
        private int selectedIndex;

        /**
         * Sets a top arrow 75dp from the bubble's edge and 5dp in size; the public constructor
         * then records the initial selection.
         */
        private NoticeTypePopup(Context context) {
                super(context);
                mRecyclerView.setAdapter(adapter);
                mBubbleLayout.setArrowDirection(BubbleDirection.TOP);
                mBubbleLayout.setArrowOffset(WindowUtils.dpToPx(75.0F));
                mBubbleLayout.setArrowSize(WindowUtils.dpToPx(5.0F));
        }

        public NoticeTypePopup(Context context, int selectedIndex) {
                this(context);
                // This is a list position, not a NoticeType id; the two match only because
                // initItemData assigns ids 0 to 4 in list order.
                this.selectedIndex = selectedIndex;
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
                // Replaces mData with a new list, so any earlier data is discarded.
                mData = new ArrayList<>();
                mData.add(new NoticeType(0, context.getString(R.string.all)));
                mData.add(new NoticeType(1, context.getString(R.string.stock_financial_report)));
                mData.add(new NoticeType(2, context.getString(R.string.stock_important_event)));
                mData.add(new NoticeType(3, context.getString(R.string.stock_prospectus_supplement)));
                mData.add(new NoticeType(4, context.getString(R.string.stock_other)));
        }

        @Override
        public void setData(List<NoticeType> data) {
                super.setData(data);
                // The adapter must be told explicitly, because it reads mData directly.
                adapter.notifyDataSetChanged();
        }

        class NoticeTypeAdapter extends RecyclerView.Adapter<NoticeTypeAdapter.NoticeTypeViewHolder> {

                @NonNull
                @Override
                public NoticeTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_notice_pop, parent, false);
                        return new NoticeTypeViewHolder(itemView);
                }

                @Override
                public void onBindViewHolder(@NonNull NoticeTypeViewHolder holder, int position) {
                        // Selection is matched by position, so reordering mData moves the
                        // highlight to whatever row now sits at that index.
                        holder.nameView.setSelected(position == selectedIndex);
                        holder.nameView.setText(mData.get(position).getLabel());
                        // On tap, the popup records the position, redraws every row so the old
                        // highlight clears, notifies the callback with the position and item, and
                        // then dismisses.
                        holder.itemView.setOnClickListener(v -> {
                                selectedIndex = position;
                                adapter.notifyDataSetChanged();
                                if (mCallback != null) {
                                        mCallback.onItemSelected(position, mData.get(position));
                                }
                                dismiss();
                        });
                }

                @Override
                public int getItemCount() {
                        return mData.size();
                }

                class NoticeTypeViewHolder extends RecyclerView.ViewHolder {
                        TextView nameView;

                        public NoticeTypeViewHolder(@NonNull View itemView) {
                                super(itemView);
                                nameView = itemView.findViewById(R.id.notice_name_tv);
                        }
                }
        }

        @Override
        public void showAsDropDown(View anchor) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Space below equals screen height minus navigation bar minus anchor height minus
                // anchor top. For example, 2000 − 100 − 50 − 1500 = 350 px, so a popup 400 px tall
                // opens above the anchor.
                if (WindowUtils.getScreenHeight(anchor.getContext()) - WindowUtils.getNavigationBarHeight((Activity) anchor.getContext()) - anchor.getHeight() - location[1] > getRealHeight(anchor.getContext())) {
                        mBubbleLayout.setArrowDirection(BubbleDirection.TOP);
                        // Below the anchor, the popup is shifted 55dp left and 10dp up.
                        super.showAsDropDown(anchor, -WindowUtils.dpToPx(55.0F), -WindowUtils.dpToPx(10.0F), Gravity.BOTTOM);
                } else {
                        mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM);
                        // Above the anchor, the popup's top is set to the anchor top plus 5dp
                        // minus the popup height, so its bottom overlaps the anchor slightly.
                        super.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - WindowUtils.dpToPx(55.0F),
                                        location[1] + WindowUtils.dpToPx(5.0F) - getRealHeight(anchor.getContext()));
                }
        }

        /**
         * Pairs the numeric category id passed back through the callback with its display label.
         */
        public static class NoticeType {
                int id;
                String label;

                public NoticeType(int id, String label) {
                        this.id = id;
                        this.label = label;
                }

                public int getId() {
                        return id;
                }

                public String getLabel() {
                        return label;
                }
        }
}
