/*
 * Binds NewsBean items into card-styled RecyclerView rows, where each row's background and margins
 * depend on its position in the list. mDataList from SimpleRecyclerAdapter is the shared store:
 * setDataList replaces it, addDataList appends to it, and NewsViewHolder reads it when binding and
 * removes from it when the feedback popup reports a news id. Binding picks the image layout, title
 * line limit, label and stock row from the bean and shows read titles in a dimmer colour. Taps are
 * routed to the article, fund or stock detail screens.
 */
package com.fentalor.stock.module.information.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.db.NewsStatusManager;
import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.fentalor.stock.module.information.views.InverseFeedbackPopup;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.module.web.InfoDetailActivity;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.WindowUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class NewsAdapter extends SimpleRecyclerAdapter<NewsAdapter.NewsViewHolder, NewsBean> {


    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public void addDataList(List<NewsBean> uiTypeDataList) {
        // Appends only non-empty lists. No change notification is sent here, so the rows on screen
        // update only when the caller notifies.
        if (uiTypeDataList != null && uiTypeDataList.size() > 0) {
            mDataList.addAll(uiTypeDataList);

        }
    }

    @Override
    protected NewsViewHolder onCreateView(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news, viewGroup, false);
        return new NewsViewHolder(view);
    }

    @Override
    protected void onBindView(NewsViewHolder newsViewHolder, int position) {
        // Background and margins are set in every branch because holders are recycled and would
        // otherwise keep another position's styling. With three items, row 0 gets the top
        // background and a 2dp top margin, row 1 gets the middle background with no margins, and
        // row 2 gets the bottom background with an 18dp bottom margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) newsViewHolder.itemView.getLayoutParams();
        if (position == 0) {
            // A one-item list is both first and last, and the first branch wins. So the row gets
            // the single background and the top margin, but not the 18dp bottom margin.
            if (mDataList.size() == 1) {
                newsViewHolder.itemView.setBackgroundResource(R.drawable.bg_news_item_single);
            } else {
                newsViewHolder.itemView.setBackgroundResource(R.drawable.bg_news_item_top);
            }
            layoutParams.setMargins(0, WindowUtils.dpToPx(2.0F), 0, 0);
        } else if (position == mDataList.size() - 1) {
            newsViewHolder.itemView.setBackgroundResource(R.drawable.bg_news_item_bottom);
            layoutParams.setMargins(0, 0, 0, WindowUtils.dpToPx(18.0F));
        } else {
            newsViewHolder.itemView.setBackgroundResource(R.drawable.bg_news_item_mid);
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // The divider is hidden only under the last row, including a lone row.
        if (position == mDataList.size() - 1) {
            newsViewHolder.lineView.setVisibility(View.GONE);
        } else {
            newsViewHolder.lineView.setVisibility(View.VISIBLE);
        }
        NewsBean newsBean = mDataList.get(position);
        // The refresh strip is always hidden for news rows.
        newsViewHolder.refreshLayout.setVisibility(View.GONE);
        newsViewHolder.bind(newsBean);
    }

    @Override
    public void setDataList(List<NewsBean> uiTypeDataList) {
        // Unlike addDataList, this clears first, so null or empty input leaves an empty list. It
        // also sends no change notification.
        mDataList.clear();
        if (uiTypeDataList != null && uiTypeDataList.size() > 0) {
            mDataList.addAll(uiTypeDataList);
        }
    }

    /**
     * Holds one row's views plus its own feedback popup. As an inner class it reads the adapter's
     * mDataList and mContext directly.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView newsTitle;
        ImageView smallImage;
        View stockInfoLayout;
        TextView stockName;
        TextView stockChange;
        ImageView bigImage;
        View midImagesLayout;
        ImageView midImage1;
        ImageView midImage2;
        ImageView midImage3;
        TextView labelText;
        TextView sourceText;
        TextView publishTimeText;
        TextView algorithmText;
        View closeView;
        View lineView;
        View refreshLayout;
        TextView refreshText;


        InverseFeedbackPopup newsActionPopup;

        public NewsViewHolder(View itemView) {
            super(itemView);
            newsActionPopup = new InverseFeedbackPopup(mContext);
            newsTitle = itemView.findViewById(R.id.news_title_tv);
            smallImage = itemView.findViewById(R.id.news_small_iv);
            stockInfoLayout = itemView.findViewById(R.id.stock_info_ll);
            stockName = itemView.findViewById(R.id.stock_name_tv);
            stockChange = itemView.findViewById(R.id.stock_chg_tv);
            bigImage = itemView.findViewById(R.id.news_big_iv);
            midImagesLayout = itemView.findViewById(R.id.news_mid_ll);
            midImage1 = itemView.findViewById(R.id.news_mid_1_iv);
            midImage2 = itemView.findViewById(R.id.news_mid_2_iv);
            midImage3 = itemView.findViewById(R.id.news_mid_3_iv);
            labelText = itemView.findViewById(R.id.news_label_tv);
            sourceText = itemView.findViewById(R.id.news_source_tv);
            publishTimeText = itemView.findViewById(R.id.news_times_tv);
            algorithmText = itemView.findViewById(R.id.news_algorithm_tv);
            closeView = itemView.findViewById(R.id.news_close_view);
            lineView = itemView.findViewById(R.id.news_line_view);
            refreshLayout = itemView.findViewById(R.id.ll_news_refresh);
            refreshText = itemView.findViewById(R.id.tv_refresh);
            // The close view starts hidden, and bind never makes it visible.
            closeView.setVisibility(View.GONE);
        }

        /**
         * Removes only the first row whose news id matches, then notifies that index so the row
         * animates out. An id with no match changes nothing. TextUtils.equals lets a null id match
         * a null id.
         */
        private void removeNewsById(String infoId) {
            for (int i = 0; i < mDataList.size(); i++) {
                NewsBean newsBean = mDataList.get(i);
                if (TextUtils.equals(newsBean.getNewsId(), infoId)) {
                    mDataList.remove(newsBean);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }

        /**
         * Records the item as read and dims the title at once, without a rebind. It then opens the
         * article detail with source 1, the news id and the algorithm.
         */
        private void onItemClicked(NewsBean newsBean, View view) {
            NewsStatusManager.getInstance().insertIfAbsent(newsBean);
            newsTitle.setTextColor(ResUtils.getColor(mContext, R.color.dark_third_text_color));
            InfoDetailActivity.startWithSource(mContext, "", 1, newsBean.getNewsId(), newsBean.getAlgorithm());
        }


        /**
         * The popup is reused across binds, so its id and reasons are reset before each show. The
         * listener passes an id to removeNewsById, which drops the matching row.
         */
        private void showActionPopup(NewsBean newsBean, View view) {
            newsActionPopup.setInfoId(newsBean.getNewsId());
            newsActionPopup.populateReasons(newsBean.getInverseList());
            newsActionPopup.showAsDropDown(closeView);
            newsActionPopup.setListener(this::removeNewsById);
        }


        public void bind(NewsBean newsBean) {

            closeView.setOnClickListener(v -> {
                showActionPopup(newsBean, v);
            });
            // Each bind makes a new throttled subscription that allows one tap per 500 ms. OTC ETF
            // items open the fund-detail web page on a trade URL, with the ETF id as the isin
            // query parameter. All other items open the stock detail screen.
            RxView.clicks(stockInfoLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    super.onNext(unit);
                    if (newsBean.isOtcEtfStock()) {
                        String path = "/wealth/fund/index.html#/fund-details?isin="+newsBean.getETFSinId();
                        CommonWebViewActivity.openTitledUrl(mContext,"", ServerUrls.buildTradeUrl(path));
                    }else{
                        StockDetailActivity.startActivity(mContext, newsBean.getStock());
                    }
                }
            });

            // Title colour follows the read flag that NewsStatusManager returns for this item: dim
            // when read, default otherwise. Both branches set the colour, so recycled rows do not
            // keep the old one.
            if (NewsStatusManager.getInstance().markAsRead(newsBean).isRead()) {
                newsTitle.setTextColor(ResUtils.getColor(mContext, R.color.dark_third_text_color));
            } else {
                newsTitle.setTextColor(ResUtils.getColor(mContext, R.color.dark_default_text_color));
            }
            itemView.setOnClickListener(v -> {
                onItemClicked(newsBean, v);
            });

            // Image layout depends on the count. No images gives a two-line title and no pictures.
            // Three or more shows the first three in the middle strip, ignoring extras, with two
            // lines. One or two shows only the first as a small thumbnail. For example, two images
            // and no stock name give a thumbnail and a three-line title.
            if (newsBean.getImgList() == null || newsBean.getImgList().isEmpty()) {
                smallImage.setVisibility(View.GONE);
                midImagesLayout.setVisibility(View.GONE);
                newsTitle.setMaxLines(2);
            } else if (newsBean.getImgList().size() >= 3) {
                newsTitle.setMaxLines(2);
                smallImage.setVisibility(View.GONE);
                midImagesLayout.setVisibility(View.VISIBLE);
                midImage2.setVisibility(View.GONE);
                midImage3.setVisibility(View.GONE);
                GlideUtil.loadRoundedImage(itemView.getContext(), newsBean.getImgList().get(0), 5, midImage1);
                midImage2.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundedImage(itemView.getContext(), newsBean.getImgList().get(1), 5, midImage2);
                midImage3.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundedImage(itemView.getContext(), newsBean.getImgList().get(2), 5, midImage3);
            } else {
                smallImage.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundedImage(itemView.getContext(), newsBean.getImgList().get(0), 5, smallImage);
                midImagesLayout.setVisibility(View.GONE);
                // When the stock row is also shown, the title is capped at two lines.
                if (TextUtils.isEmpty(newsBean.getStockName())) {
                    newsTitle.setMaxLines(3);
                } else {
                    newsTitle.setMaxLines(2);
                }

            }
            // The big image is hidden for every row.
            bigImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(newsBean.getStockName())) {
                stockInfoLayout.setVisibility(View.VISIBLE);
            } else {
                stockInfoLayout.setVisibility(View.GONE);
            }
            // Name and change share the colour that StockUtils derives from the change value.
            stockName.setTextColor(StockUtils.getPriceColorForApp(newsBean.getStockChgValue()));
            stockChange.setTextColor(StockUtils.getPriceColorForApp(newsBean.getStockChgValue()));
            // News type 3 shows the place_top string and overrides any tag. Otherwise a non-empty
            // tag is shown, and otherwise the label is hidden.
            if (newsBean.getNewsType() == 3) {
                labelText.setText(mContext.getResources().getString(R.string.place_top));
                labelText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(newsBean.getTag())) {
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(newsBean.getTag());
            } else {
                labelText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(newsBean.getSource())) {
                sourceText.setVisibility(View.GONE);
            } else {
                sourceText.setVisibility(View.VISIBLE);
            }

            newsTitle.setText(newsBean.getTitle());
            stockName.setText(newsBean.getStockName());
            stockChange.setText(newsBean.getStockChg());
            sourceText.setText(newsBean.getSource());
            // Publish time is shown in the relative form that DateUtil.formatRelativeTime
            // produces.
            publishTimeText.setText(DateUtil.formatRelativeTime(newsBean.getPublishTime()));
            algorithmText.setVisibility(View.GONE);
        }
    }
}
