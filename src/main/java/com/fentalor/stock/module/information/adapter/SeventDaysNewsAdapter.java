/*
 * Shows a list of NewsFlash items as rounded cards in a RecyclerView. onCreateViewHolder inflates
 * item_week_news, and ViewHolder looks up its child views once. onBindViewHolder hands each item
 * to bindItem, which sets the card's shape and spacing from its position and fills in the title,
 * content and time. bindItem also picks text colours from read state, wires the expand, copy and
 * related-stock clicks, and then sizes lineView to the measured content. toggleExpand and bindItem
 * share the same line-height formula, and both read the newsFlashes list that was passed to the
 * constructor.
 */
package com.fentalor.stock.module.information.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.db.NewsStatusManager;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.api.bean.NewsFlash;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.FlowTag;
import com.fentalor.stock.views.TagFlowLayout;
import com.fentalor.stock.views.adapter.TagAdapter;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SeventDaysNewsAdapter extends RecyclerView.Adapter<SeventDaysNewsAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list handed in by the caller. getItemCount reports 0 when it is null, so bindItem is
     * never reached in that case.
     */
    private ArrayList<NewsFlash> newsFlashes;
    private LayoutInflater inflater;

    public SeventDaysNewsAdapter(Context context, ArrayList<NewsFlash> newsFlashes) {
        this.context = context;
        this.newsFlashes = newsFlashes;
        // Built once from the constructor's context and reused by every onCreateViewHolder call.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Position picks the card shape. With 3 items, position 0 gets the top background and no top
     * margin, position 1 gets the mid background and no margins, and position 2 gets the bottom
     * background and an 18dp bottom margin, which ends the list with a gap.
     */
    public void bindItem(NewsFlash item, ViewHolder holder, int position) {
        // This is the row's existing params object, and setMargins below changes it in place.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if(position == 0){
            // A lone item is both first and last, and this branch wins. It gets the single
            // background and a zero top margin, but no 18dp bottom margin.
            if(newsFlashes.size() == 1){
                holder.itemView.setBackgroundResource(R.drawable.bg_news_item_single);
            }else {
                holder.itemView.setBackgroundResource(R.drawable.bg_news_item_top);
            }
            layoutParams.setMargins(0,WindowUtils.dpToPx(0f),0,0);
        } else if(position == newsFlashes.size() - 1){
            holder.itemView.setBackgroundResource(R.drawable.bg_news_item_bottom);
            layoutParams.setMargins(0,0,0,WindowUtils.dpToPx(18f));
        }else{
            holder.itemView.setBackgroundResource(R.drawable.bg_news_item_mid);
            layoutParams.setMargins(0,0,0,0);
        }
        // This test checks the last position before the first, the reverse of the background chain
        // above. A lone item therefore gets padding of 18/0/18/18 and misses the 6dp top padding
        // that position 0 gets in longer lists.
        if(position == newsFlashes.size() - 1){
            holder.itemView.setPadding(WindowUtils.dpToPx(18f),0,WindowUtils.dpToPx(18f),WindowUtils.dpToPx(18f));
        }else if(position == 0){
            holder.itemView.setPadding(WindowUtils.dpToPx(18f),WindowUtils.dpToPx(6f),WindowUtils.dpToPx(18f),0);
        }else{
            holder.itemView.setPadding(WindowUtils.dpToPx(18f),0,WindowUtils.dpToPx(18f),0);
        }
        // Titles that match an entry of news_titles_gone, ignoring case, are hidden entirely
        // rather than shown.
        if (isGoneTitle(item.getTitle())) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.getTitle());
        }
        // Holders are recycled, so a row that was expanded earlier would otherwise keep unlimited
        // lines. Resetting to 3 also restores the collapsed state that toggleExpand tests.
        holder.nameText.setMaxLines(3);


        holder.nameText.setText(item.getContent());
        // Reads the same element as item, because onBindViewHolder passes
        // newsFlashes.get(position). The publish millis are shown as hour and minute only.
        holder.timeText.setText(DateUtil.formatMillisWithPattern(newsFlashes.get(position).getPublishTime(),"HH:mm"));
        // Copies the text currently shown to the clipboard and shows a toast. Returning true
        // consumes the long press, so the click listener set below does not also fire.
        holder.nameText.setOnLongClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) holder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, holder.nameText.getText().toString()));
            DialogHelper.showToastRes(R.string.copied_clipboard);
            return true;
        });


        // The colour is decided by the isRead() of the object returned from markAsRead(item). Read
        // items get the third colour on both texts. Unread related-user items get the default
        // colour on both. Other unread items get a third-colour body with a default-colour title.
        if (NewsStatusManager.getInstance().markAsRead(item).isRead()) {
            holder.nameText.setTextColor(ResUtils.getColor(context, R.color.dark_third_text_color));
            holder.titleText.setTextColor(ResUtils.getColor(context, R.color.dark_third_text_color));
        }else if (item.isRelationUser()) {
            holder.nameText.setTextColor(ResUtils.getColor(context, R.color.dark_default_text_color));
            holder.titleText.setTextColor(ResUtils.getColor(context, R.color.dark_default_text_color));
        }
        else {
            holder.nameText.setTextColor(ResUtils.getColor(context, R.color.dark_third_text_color));
            holder.titleText.setTextColor(ResUtils.getColor(context, R.color.dark_default_text_color));
        }

        holder.nameText.setOnClickListener(v1 -> toggleExpand(holder, item,v1));

        //关联股票展示
        if (!TextUtils.isEmpty(item.getRelatedStocks())) {
            holder.stockInfoLayout.setVisibility(View.VISIBLE);
            List<NewsBean.RelationStock> relationStocks = item.getRelationStocks();
            // A null list returns from bindItem at once. The row stays visible, and neither the
            // tag adapter nor the delayed line-height update below runs for this row.
            if (relationStocks == null) return;
            TagFlowLayout flowLayout = holder.stockInfoLayout.findViewById(R.id.mFlowLayout);
            // The anonymous TagAdapter builds one tag view per related stock. Its selection
            // callbacks only pass through to the superclass.
            TagAdapter<NewsBean.RelationStock> adapter = new TagAdapter<NewsBean.RelationStock>(relationStocks) {

                @Override
                public void onSelected(int index, View tagView) {
                    super.onSelected(index, tagView);
                }

                @Override
                public View getView(FlowTag parent, int index, NewsBean.RelationStock tag) {

                    // Inflated against flowLayout for layout params but not attached, so the view
                    // is returned for the flow layout to add.
                    LinearLayout flowLayout1 = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.rela_stock_item, flowLayout, false);
                    TextView stock_name_tv = (TextView) flowLayout1.findViewById(R.id.stock_name_tv);
                    TextView stock_code_tv = (TextView) flowLayout1.findViewById(R.id.stock_code_tv);
                    TextView stock_chg_tv = (TextView) flowLayout1.findViewById(R.id.stock_chg_tv);



                    stock_name_tv.setText(tag.getName());
                    // chg is divided by 100 first, so a chg of 1234 is passed on as 12.34 with 2
                    // decimals, and '%' is appended.
                    stock_chg_tv.setText(CommonUtils.formatWithSign(2,
                            (tag.getChg() / 100D)) + "%");
                    // The background and all three text colours are derived from the same chg
                    // value, so they always agree in direction.
                    flowLayout1.setBackgroundResource(StockUtils.getPriceBackgroundRes(tag.getChg()));
                    stock_chg_tv.setTextColor(StockUtils.getPriceColorForApp(tag.getChg()));
                    stock_name_tv.setTextColor(StockUtils.getPriceColorForApp(tag.getChg()));
                    // The tag joins market, code and row position as strings. Market "hk", code
                    // "00700" and position 3 give "hk007003".
                    flowLayout1.setTag(tag.getMarket()+tag.getCode()+position);

                    stock_code_tv.setText(String.format(context.getResources().getString(R.string.conmon_code_string), tag.getCode()));
                    stock_code_tv.setTextColor(StockUtils.getPriceColorForApp(tag.getChg()));

                    return flowLayout1;
                }

                @Override
                public void onUnselected(int index, View view) {
                    super.onUnselected(index, view);
                }
            };
            flowLayout.setAdapter(adapter);
            // On a click, the stock is read back from the flow layout's adapter by index, not from
            // the local list.
            flowLayout.setOnTagClickListener((view, index, parent) ->
                    onRelationStockClick(flowLayout, view, index, parent));

        } else {
            holder.stockInfoLayout.setVisibility(View.GONE);
        }
        // getHeight() is 0 until the views are laid out, so the sum is taken 50 ms later. With a
        // visible 40px title, 120px of content, hidden stocks and 25dp equal to 75px, the line
        // becomes 235px tall.
        ViewGroup.LayoutParams layout = holder.lineView.getLayoutParams();
        holder.nameText.postDelayed(() -> {

            layout.height = (holder.titleText.getVisibility() == View.VISIBLE ? holder.titleText.getHeight() : 0)
                    + holder.nameText.getHeight()
                    + (holder.stockInfoLayout.getVisibility() == View.VISIBLE ? (holder.stockInfoLayout.getHeight() + WindowUtils.dpToPx(25f)) : WindowUtils.dpToPx(25f));
            holder.lineView.setLayoutParams(layout);
        }, 50);
    }


    /**
     * isExpand is true when the text currently has unlimited lines, so this click will collapse
     * it. Only a collapse sets the item as read, stores it through insertIfAbsent and dims both
     * texts.
     */
    private void toggleExpand(ViewHolder holder, NewsFlash item,View view) {
        boolean isExpand = holder.nameText.getMaxLines() == Integer.MAX_VALUE;
        if (isExpand) {
            item.setRead(true);
            NewsStatusManager.getInstance().insertIfAbsent(item);
            holder.nameText.setTextColor(ResUtils.getColor(context, R.color.dark_third_text_color));
            holder.titleText.setTextColor(ResUtils.getColor(context, R.color.dark_third_text_color));
        }
        // Toggles the line limit: 3 becomes Integer.MAX_VALUE, and any other value becomes 3.
        holder.nameText.setMaxLines(holder.nameText.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
        ViewGroup.LayoutParams layout = holder.lineView.getLayoutParams();
        // The new line limit needs a layout pass before the heights change. post runs the same
        // height sum as bindItem after that pass.
        holder.nameText.post(() -> {

            layout.height = (holder.titleText.getVisibility() == View.VISIBLE ? holder.titleText.getHeight() : 0)
                    + holder.nameText.getHeight()
                    + (holder.stockInfoLayout.getVisibility() == View.VISIBLE ? (holder.stockInfoLayout.getHeight() + WindowUtils.dpToPx(25f)) : WindowUtils.dpToPx(25f));
            holder.lineView.setLayoutParams(layout);
        });
    }


    /**
     * The string array is fetched on every call. A null title never matches, so it is treated as
     * visible.
     */
    private boolean isGoneTitle(String title) {
        String[] appStringArray = ResUtils.getAppStringArray(R.array.news_titles_gone);

        for (String newsTitle : appStringArray) {
            if (newsTitle.equalsIgnoreCase(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true to consume the tag click. A failed cast, a bad index or an error from
     * starting the activity is logged, not thrown.
     */
    private boolean onRelationStockClick(TagFlowLayout view, View dialogView, int position, FlowTag parent) {

        try {
            StockDetailActivity.startActivity(context,
                    ((NewsBean.RelationStock) view.getAdapter().getItem(position)).getMarket(),
                    ((NewsBean.RelationStock) view.getAdapter().getItem(position)).getCode());


        } catch (Exception e) {
            AppLog.logException("SeventDaysNewsAdapter", e);
        }

        return true;
    }

    @Override
    public int getItemCount() {
        return newsFlashes == null ? 0 : newsFlashes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsFlash item = newsFlashes.get(position);
        bindItem(item, holder,position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ViewHolder(inflater.inflate(R.layout.item_week_news, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        View lineView;
        TextView timeText;
        TextView titleText;

        LinearLayout stockInfoLayout;
        View sourceView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.news_name_tv);
            lineView = itemView.findViewById(R.id.news_line_view);
            timeText = itemView.findViewById(R.id.news_time_tv);
            titleText = itemView.findViewById(R.id.news_title_tv);
            stockInfoLayout = itemView.findViewById(R.id.stock_info_ll);
            sourceView = itemView.findViewById(R.id.news_source_tv);
        }
    }

}
