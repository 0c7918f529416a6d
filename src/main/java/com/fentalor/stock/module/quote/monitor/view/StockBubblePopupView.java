/*
 * Drop-down bubble popup listing MonitorStockItem rows as "code (status)" on top of BaseListPopup,
 * whose mRecyclerView, mBubbleLayout, mData and mCallback it uses directly. The row equal to
 * selectedStock is drawn in the default text colour and tagged "old"; the rest use the secondary
 * colour. Clicking another row moves that highlight, records the new selection, dismisses the
 * popup and then notifies the callback; clicking the current selection only dismisses. Showing
 * dims the host window to 0.6 alpha first.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.WindowUtils;

import java.util.Locale;

public class StockBubblePopupView extends BaseListPopup<MonitorStockItem> {

    // 当前选中项
    private MonitorStockItem selectedStock;

    // 列表适配器
    private BubbleItemAdapter listAdapter;

    public StockBubblePopupView(Context context, @NonNull MonitorStockItem selectedStock, ItemSelectCallback selectCallback) {
        super(context, selectCallback);
        this.selectedStock = selectedStock;

        // 初始化数据
        listAdapter = new BubbleItemAdapter();
        // Relies on the superclass constructor having already created mRecyclerView; the adapter
        // reads mData for every count and bind.
        mRecyclerView.setAdapter(listAdapter);

        // The arrow sits centred on the top edge, 5dp high, so it points up at the anchor the
        // popup drops below.
        mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
        mBubbleLayout.setArrowHeight(WindowUtils.dpToPx(5.0F));
    }

    @Override
    protected void initItemData(@NonNull Context parent) {
        super.initItemData(parent);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The content view's context must be an Activity for the dimming cast to succeed.
        Activity activity = (Activity) getContentView().getContext();
        WindowUtils.setWindowAlpha(activity, 0.6f);
        // Zero offsets place the popup directly under the anchor's bottom-left corner.
        super.showAsDropDown(anchor, 0, 0);
    }

    class BubbleItemAdapter extends RecyclerView.Adapter<BubbleItemAdapter.ItemViewHolder> {

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            ItemViewHolder(@NonNull TextView itemView) {
                super(itemView);
                textView = itemView;
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Each row is a bare TextView that doubles as the holder's item view, so the holder
            // keeps the same object in textView.
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color));
            TextPaint textPaint = textView.getPaint();
            textPaint.setTextSize(parent.getContext().getResources().getDimension(R.dimen.sp_14));

            int paddingHorizontal = WindowUtils.dpToPx(20.0F);
            int paddingVertical = WindowUtils.dpToPx(10.0F);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setGravity(Gravity.CENTER);
            return new ItemViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

            // Rows are matched with MonitorStockItem.equals. Both branches set the tag and colour
            // because views are recycled: without clearing, a reused view could keep a stale "old"
            // tag and two rows would look selected.
            if (mData.get(position).equals(selectedStock)) {
                holder.textView.setTag("old");
                holder.textView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.dark_default_text_color));
            } else {
                holder.textView.setTag(null);
                holder.textView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.dark_second_text_color));
            }

            // Locale.ENGLISH keeps the digits ASCII; code "ABC" with status 2 renders as "ABC
            // (2)".
            holder.textView.setText(String.format(Locale.ENGLISH, "%s (%d)", mData.get(position).getCode(), mData.get(position).getStatus()));
            // The listener captures the position as it was at bind time.
            holder.textView.setOnClickListener(
                    (view) -> onItemClick(position, holder, view)
            );
        }

        private void onItemClick(int position, ItemViewHolder holder, View view) {
            // Re-selecting the current item closes the popup without calling back.
            if (mData.get(position).equals(selectedStock)) {
                dismiss();
                return;
            }

            // findViewWithTag returns the first on-screen view tagged "old", or null when no
            // visible row carries it, in which case only the new row is updated.
            TextView preTextView = mRecyclerView.findViewWithTag("old");
            if (preTextView != null) {
                preTextView.setTag(null);
                preTextView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.dark_second_text_color));
            }
            holder.textView.setTag("old");

            holder.textView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.dark_default_text_color));
            selectedStock = mData.get(position);

            // The popup is dismissed before the callback runs, so the callback sees it already
            // closed.
            dismiss();

            if (mCallback != null) {
                mCallback.onItemSelected(position, mData.get(position));
            }
        }
    }

}
