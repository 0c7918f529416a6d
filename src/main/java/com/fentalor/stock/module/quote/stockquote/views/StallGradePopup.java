/*
 * Shows a popup for choosing how many order-book levels to display, from the values 1, 5 and 10.
 * setupGrades narrows the offered values based on the quote. It then preselects a value, either
 * forced to 1 or read from preferences for the stock's market. Tapping an option stores it,
 * redraws, dismisses, and then calls the callback with the position and value. When shown, the
 * popup is centered below the anchor or, if space is short, above it.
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
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 盘口档位选择弹层
 */
public class StallGradePopup extends BaseListPopup<Integer> {
        private final GradeAdapter gradeAdapter = new GradeAdapter();
        /**
         * Holds a grade value such as 5, not a list position, and rows are matched by comparing
         * values.
         */
        private int selectedGrade;

        public StallGradePopup(Context context, int grade) {
                super(context);
                mRecyclerView.setAdapter(gradeAdapter);
                mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
                this.selectedGrade = grade;
        }

        /**
         * The callback is set after the two-argument constructor runs, overriding whatever the
         * base popup set.
         */
        public StallGradePopup(Context context, int grade, ItemSelectCallback<Integer> callback) {
                this(context, grade);
                mCallback = callback;
        }

        @Override
        protected int getItemHeight(Context context) {
                return WindowUtils.dpToPx(40.0F);
        }

        @Override
        protected int getItemWidth(Context context) {
                // The 44dp width is also used to center the popup horizontally over its anchor.
                return WindowUtils.dpToPx(44.0F);
        }

        public void initGrades(QuoteInfo quoteInfo){
                // Same as setupGrades outside a sub-auction.
                setupGrades(quoteInfo,false);
        }

        @Override
        protected void initItemData(Context context) {
                // Default options used until setupGrades narrows them.
                mData = Arrays.asList(1, 5, 10);
        }

        /**
         * isSubAuction is unboxed in the final branch, so a null value fails only when that branch
         * is reached.
         */
        public void setupGrades(QuoteInfo quoteInfo,Boolean isSubAuction) {
                // Single-stall quotes or markets and HK level-1 users get [1]. Five-stall quotes
                // or markets get [1, 5]. Everything else gets [5, 10] in a sub-auction and [1, 5,
                // 10] otherwise.
                if (QuoteFormatter.isSingleStallQuote(quoteInfo) ||
                        QuoteFormatter.isSingleStallMarket(quoteInfo)||
                        isHkLevel1Quote(quoteInfo)) {
                        setData(Arrays.asList(1));
                } else {
                        if (QuoteFormatter.isFiveStallQuote(quoteInfo) ||
                                QuoteFormatter.isFiveStallMarket(quoteInfo)) {
                                setData(Arrays.asList(1, 5));
                        } else {
                                if (isSubAuction) {
                                        setData(Arrays.asList(5, 10));
                                } else{
                                        setData(Arrays.asList(1, 5, 10));
                                }
                        }
                }
                // The preset is forced to 1 only for single-stall quotes and HK level-1 users.
                // Otherwise it is read from the per-market preference, defaulting to 5. If the
                // stored value is not among the offered options, no row is highlighted.
                setSelectValue(QuoteFormatter.isSingleStallQuote(quoteInfo) ||
                        isHkLevel1Quote(quoteInfo)?1:SharedPrefsHolder.getPrefs().getInt("key_stall_grade_"+quoteInfo.getStock().getMarket(), 5));
        }

        private boolean isHkLevel1Quote(QuoteInfo quoteInfo) {
                // Treats an HK stock as level 1 when the user's HK quote permission equals 2.
                return QuoteFormatter.isHkStock(quoteInfo) && SingleManager.getUserInfo().getHKQuotePermission() == 2;
        }

        @Override
        public void setData(List<Integer> data) {
                super.setData(data);
                gradeAdapter.notifyDataSetChanged();
        }

        public void setSelectValue(int selectedGrade) {
                // The adapter is not notified, so the highlight changes on the next bind.
                this.selectedGrade = selectedGrade;
        }

        @Override
        public void showAsDropDown(View anchor) {
                // When mIsAlphaBack is set, the host window is dimmed to 0.8 alpha before the
                // popup is positioned.
                if (mIsAlphaBack) {
                        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(),
                                0.8f);
                }
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Uses the same space-below test as the notice popup: screen height minus
                // navigation bar minus anchor height and top, compared with the popup height.
                if (WindowUtils.getScreenHeight(
                        anchor.getContext()) -
                        WindowUtils.getNavigationBarHeight(
                                (Activity) anchor.getContext()
                        ) - anchor.getHeight() - location[1] > getRealHeight(anchor.getContext())) {
                        mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
                        // The x offset centers the bubble and its shadows: with a 200 px anchor, a
                        // 132 px item and a 10 px shadow, (200 − 132 − 20) / 2 = 24 px.
                        super.showAsDropDown(anchor,
                                (anchor.getWidth() - getItemWidth(anchor.getContext()) -
                                        mBubbleLayout.getShadowSize() * 2) / 2,
                                WindowUtils.dpToPx(2.0F));
                } else {
                        mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM_CENTER);
                        // Above the anchor, the same centering is added to the anchor's left edge,
                        // and the bottom sits 5dp above the anchor's top.
                        super.showAtLocation(anchor, Gravity.NO_GRAVITY,
                                location[0] + (anchor.getWidth() -
                                        getItemWidth(anchor.getContext()) -
                                        mBubbleLayout.getShadowSize() * 2) / 2,
                                location[1] - WindowUtils.dpToPx(5.0F) - getRealHeight(anchor.getContext()));
                }
        }

        class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.GradeViewHolder> {
                @NonNull
                @Override
                public GradeAdapter.GradeViewHolder onCreateViewHolder(
                        @NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buysell_pop,
                                parent, false);
                        return new GradeViewHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull GradeAdapter.GradeViewHolder holder, int position) {
                        // Integer compared with int unboxes, so the check compares values, not
                        // references.
                        holder.numberView.setSelected(selectedGrade == mData.get(position));
                        holder.numberView.setText(String.valueOf(mData.get(position)));
                        holder.numberView.setOnClickListener(v -> {
                                // Unlike the notice popup, this one dismisses before notifying the
                                // callback.
                                selectedGrade = mData.get(position);
                                gradeAdapter.notifyDataSetChanged();
                                dismiss();
                                if (mCallback != null) {
                                        mCallback.onItemSelected(position, mData.get(position));
                                }
                        });
                }

                @Override
                public int getItemCount() {
                        return mData.size();
                }


                class GradeViewHolder extends RecyclerView.ViewHolder {
                        TextView numberView;

                        public GradeViewHolder(@NonNull View itemView) {
                                super(itemView);
                                numberView = itemView.findViewById(R.id.buysell_number_tv);
                        }
                }
        }
}
