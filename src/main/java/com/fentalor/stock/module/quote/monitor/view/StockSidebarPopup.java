/*
 * Shows MonitorStockItem rows in a bubble popup grouped under sticky headers whose ids come from
 * the first character of each item's remark, next to a letter side bar built from the caller's
 * title list. The caller passes the data, the letters and a map from letter to first list
 * position. The AlertCallback methods, for which the base registers this popup with the side bar,
 * show the tip and scroll the list to that letter's section. Selection works as in the bubble
 * list: the current row is tagged "old", clicking another moves the highlight, dismisses and
 * notifies the listener.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.MonitorStockItem;
import com.fentalor.stock.module.quote.monitor.view.stickyRecyclerHeader.StickyHeaderAdapter;
import com.fentalor.stock.module.quote.monitor.view.stickyRecyclerHeader.StickyRecyclerHeadersDecoration;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.WindowUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StockSidebarPopup extends BaseQuickSidebarPopup<MonitorStockItem> {


    // 当前选中项
    private MonitorStockItem selectedStock;

    // 列表适配器
    private StockHeaderAdapter listAdapter;

    /**
     * The lists and map are stored by reference, so the caller must keep sectionPositions' indices
     * in step with mData's order.
     */
    public StockSidebarPopup(Context context, @NonNull MonitorStockItem selectedStock, List<MonitorStockItem> mData, List<String> titleIndexList, Map<String, Integer> sectionPositions, ItemSelectListener itemSelectListener) {
        super(context, itemSelectListener);
        this.selectedStock = selectedStock;
        this.dataList = mData;
        this.sectionPositions = sectionPositions;

        // The side bar already exists here because the base constructor found it before this body
        // runs.
        sideBarView.setLetters(titleIndexList);

        // 初始化数据
        listAdapter = new StockHeaderAdapter();
        recyclerView.setAdapter(listAdapter);

        // The arrow starts on the top edge; setArrowOffset later moves it along that edge to line
        // up with the anchor.
        bubbleLayout.setArrowDirection(BubbleDirection.TOP);
        bubbleLayout.setArrowHeight(WindowUtils.dpToPx(5.0F));

        // The decoration asks the adapter for header ids and header views to draw each group's
        // title above its first row.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(listAdapter);
        recyclerView.addItemDecoration(headersDecoration);
    }

    // 更新气泡箭头的位置
    public void setArrowOffset(float offset) {
        bubbleLayout.setArrowPosition(offset);
    }

    @Override
    public void showAsDropDown(View anchor) {

        // dimBackground is true unless changed, since the base constructor sets it; the base
        // dismiss restores alpha 1 under the same flag.
        if (dimBackground) {
            Activity activity = (Activity) getContentView().getContext();
            WindowUtils.setWindowAlpha(activity, 0.6f);
        }

        super.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void onPriceAlert(String index, int price, float y) {
        // The tip is shown for any index, but scrolling needs a section: with {"A":0,"B":5}, "B"
        // scrolls to row 5, while "Z" only shows the tip, and the containsKey check keeps a null
        // Integer from being unboxed.
        tipsView.showTip(index, price, y);
        if (sectionPositions.containsKey(index)) {
            recyclerView.scrollToPosition(sectionPositions.get(index));
        }
    }

    @Override
    public void onToggle(boolean isShow) {
        // INVISIBLE hides the tip but keeps its space in the layout.
        tipsView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    class StockHeaderAdapter extends RecyclerView.Adapter<StockHeaderAdapter.ItemViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_content);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // Inflating with the RecyclerView as parent gives the view RecyclerView.LayoutParams,
            // which onBindHeaderViewHolder casts; its root must also be a TextView for the title
            // cast there.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            TextView textView = new TextView(parent.getContext());
            // The id lets ItemViewHolder find this TextView inside the LinearLayout wrapper built
            // below.
            textView.setId(R.id.tv_content);
            textView.setTextColor(ResUtils.getAppColor(R.color.monitor_second_text_Color));
            TextPaint textPaint = textView.getPaint();
            textPaint.setTextSize(parent.getContext().getResources().getDimension(R.dimen.sp_14));

            int paddingHorizontal = WindowUtils.dpToPx(20.0F);
            int paddingVertical = WindowUtils.dpToPx(10.0F);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

            LinearLayout layout = new LinearLayout(parent.getContext());
            // The wrapper spans the full width, and the click listener sits on the wrapper, so the
            // whole row is tappable rather than only the text.
            layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            layout.addView(textView);
            return new ItemViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            if (dataList.get(position).equals(selectedStock)) {
                holder.textView.setTag("old");
                holder.textView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.monitor_default_text_Color));
            } else {
                holder.textView.setTag(null);
                holder.textView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.monitor_second_text_Color));
            }

            holder.textView.setText(String.format(Locale.ENGLISH, "%s (%d)", dataList.get(position).getCode(), dataList.get(position).getStatus()));
            holder.itemView.setOnClickListener(
                    (view) -> onItemClick(position, holder, view)
            );
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            // 第一个分组标题增加顶部间距
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewholder.itemView.getLayoutParams();
            // Only the first item's header gets a 20dp top margin; the margin is set in both
            // branches so a view never keeps the value it was given before.
            if (position == 0) {
                layoutParams.setMargins(0, WindowUtils.dpToPx(20.0F), 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }

            TextView titleView = (TextView) viewholder.itemView;
            // The header shows the full remark of the item at this position, while grouping uses
            // only its first character.
            titleView.setText(getItem(position).getRemark());
        }

        public MonitorStockItem getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getHeaderId(int position) {
            MonitorStockItem item = getItem(position);
            // Items whose remarks share a first character share a header: "Apple" and "Amber" both
            // give 'A' (65). The remark must be non-null and non-empty or charAt throws.
            return item.getRemark().charAt(0);
        }

        /**
         * Same flow as the bubble list: re-selecting only dismisses; otherwise the highlight
         * moves, the popup closes, and then the listener is called.
         */
        private void onItemClick(int position, ItemViewHolder holder, View view) {
            if (dataList.get(position).equals(selectedStock)) {
                dismiss();
                return;
            }

            TextView preTextView = recyclerView.findViewWithTag("old");
            if (preTextView != null) {
                preTextView.setTag(null);
                preTextView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.monitor_second_text_Color));
            }
            holder.textView.setTag("old");

            holder.textView.setTextColor(ResUtils.getColor(BaseApplication.getInstance(), R.color.monitor_default_text_Color));
            selectedStock = dataList.get(position);

            dismiss();

            // The listener is checked because the constructor accepts whatever is passed,
            // including null.
            if (itemListener != null) {
                itemListener.onItemSelected(position, dataList.get(position));
            }
        }
    }
}
