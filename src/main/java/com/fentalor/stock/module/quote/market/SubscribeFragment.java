/*
 * Shows a list of IPOs open for subscription, followed by a comments section, inside one
 * RecyclerView built from a ConcatAdapter. The first time the fragment becomes visible it builds
 * both adapters and hands ipoList to the IPO adapter. Every time it becomes visible, and on reload
 * or refresh, loadIpoList fetches the list for the current market. That response is written into
 * ipoList, and the StateLayout is switched between content, empty, error and no-network. bindItem
 * then fills each recycled row, and the host activity is told of the outcome through
 * RankLoadCallback and NewStockCenterActivity when it implements them.
 */
package com.fentalor.stock.module.quote.market;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.IPO;
import com.fentalor.stock.module.quote.api.bean.IpoTag;
import com.fentalor.stock.module.quote.api.request.IPOListRequest;
import com.fentalor.stock.module.quote.market.adapter.IPOCenterCommentsAdapter;
import com.fentalor.stock.module.quote.market.viewmodel.IPOCenterViewModel;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SubscribeFragment extends BaseFragment implements OnLoadMoreListener, Refreshable, View.OnClickListener, StateLayout.OnReloadListener {

    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing rows for slimAdapter; it is changed in place by loadIpoList and then followed by
     * notifyDataSetChanged.
     */
    private List<IPO> ipoList = new ArrayList<>();
    /**
     * Stays null until the first visible change, and that null check is what keeps the adapter
     * setup in onVisibleChange to a single run.
     */
    private SlimAdapter slimAdapter;
    
    /**
     * When this is 1, a successful response replaces ipoList instead of appending; refresh sets it
     * back to 1.
     */
    private int page = 1;
    private String sortField = "latest_endtime";
    private int sortOrder = 2;
    /**
     * Stored in lowercase and uppercased when the request is built, so "hk" is sent as "HK".
     */
    private String market = "hk";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe;
    }
    
    /**
     * Returns null when totalSeconds is below divisor, so the caller can fall through to a smaller
     * unit. Otherwise the integer quotient is put into the template's %s and coloured; for example
     * 90000 seconds with divisor 86400 yields "1". The span covers the first place those digits
     * occur in the formatted text.
     */
    private SpannableString formatTimeUnit(int totalSeconds, int divisor, String formatTemplate) {
        if (totalSeconds < divisor) return null;
        String numStr = String.valueOf(totalSeconds / divisor);
        String resultStr = String.format(formatTemplate, numStr);
        SpannableString spannable = new SpannableString(resultStr);
        int startPos = resultStr.indexOf(numStr);
        spannable.setSpan(
            new ForegroundColorSpan(ResUtils.getAppColor(R.color.textColorWarring)),
            startPos,
            startPos + numStr.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * Placed after the IPO rows in the ConcatAdapter, and given its click callback once, during
     * adapter setup.
     */
    private IPOCenterCommentsAdapter commentsAdapter = new IPOCenterCommentsAdapter();
    
    /**
     * Requests the IPO list for the uppercased market and applies the result to ipoList, the state
     * layout, the load-more indicator and the host activity.
     */
    private void loadIpoList() {
        IPOListRequest param = new IPOListRequest(this.market.toUpperCase(), 0);
        new IPOLoader().getIPOList(param).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<List<IPO>>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Separates an offline device from other failures, so the state layout shows the
                // matching screen.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
                // Called on the error path and again after success or failure in onNext, so the
                // load-more indicator is stopped in every outcome.
                refreshLayout.finishLoadMore();
                if( mActivity instanceof RankLoadCallback){
                    ((RankLoadCallback)mActivity).onRankLoadFailed();

                }

            }

            @Override
            public void onNext(BaseResponse<List<IPO>> response) {
                super.onNext(response);
                // A response that is not a success leaves ipoList untouched and only switches to
                // the error state.
                if (response.isSuccess()) {
                    if (page == 1) {
                        ipoList.clear();
                    }
                    ipoList.addAll(response.getData());
                    slimAdapter.notifyDataSetChanged();

                    // The check is made on the accumulated list rather than on this response, so
                    // an appended empty page still shows content if earlier rows exist.
                    if (!ipoList.isEmpty()) {
                        stateLayout.showContent();
                    } else {
                        stateLayout.showEmpty();
                    }

                    // Counts only this response. The tab title is updated only when the count is
                    // above zero, so an empty result leaves the previous title; 3 items give the
                    // subscribing string followed by "(3)".
                    int size = response.getData().size();
                    if (size > 0 && mActivity instanceof NewStockCenterActivity) {
                        ((NewStockCenterActivity)mActivity).updateTabTitle(1, ResUtils.getAppString(R.string.subscribing) + "("+ size + ")");
                    }


                } else {
                    stateLayout.showError();
                }

                refreshLayout.finishLoadMore();
                if( mActivity instanceof RankLoadCallback){
                    ((RankLoadCallback)mActivity).onRankLoaded();

                }
            }
        });
    }

    /**
     * Both bounds null gives "--", and a single present bound is shown alone with 3 decimals. Two
     * bounds are joined with a hyphen, so min 8.2 and max 9.5 show both formatted values separated
     * by "-".
     */
    private String formatPriceRange(Double priceMin, Double priceMax) {
        if (null != priceMax || null != priceMin) {
            if (null == priceMax) {
                return CommonUtils.formatDouble(3, priceMin);
            } else if (null == priceMin) {
                return CommonUtils.formatDouble(3, priceMax);
            }
            return CommonUtils.formatDouble(3, priceMin) + "-" + CommonUtils.formatDouble(3, priceMax);
        }
        return "--";
    }

    /**
     * Rows are recycled, so every view touched here is set on each bind rather than only when it
     * differs from the defaults.
     */
    private void bindItem(IPO item, SlimViewHolder<?> holder) {
        TextView stockName = holder.getView(R.id.stock_name_tv);
        TextView stockCode = holder.getView(R.id.stock_code_tv);
        TextView newStockPriceLimitedTv = holder.getView(R.id.new_stock_price_limited_tv);
        TextView issuePriceTv = holder.getView(R.id.issue_price_tv);
        TextView handAmountTv = holder.getView(R.id.hand_amount_tv);
        TextView newStockStopTimeTv = holder.getView(R.id.new_stock_stop_time_tv);
        TextView newStockTimeLimitedTv = holder.getView(R.id.new_stock_time_limited_tv);

        ViewGroup mTagLayout = holder.getView(R.id.mTagLayout);
        TextView stockSubscribeStatusTv = holder.getView(R.id.stock_subscribe_status_tv);

        LinearLayout ecm_limited_price_layout = holder.getView(R.id.ecm_limited_price_layout);
        LinearLayout public_limited_price_layout = holder.getView(R.id.public_limited_price_layout);
        TextView ecm_price_limited_tv = holder.getView(R.id.ecm_price_limited_tv);
        TextView tv_ecm_least_money_title = holder.getView(R.id.tv_ecm_least_money_title);
        TextView text_over_subscription_multiple = holder.getView(R.id.text_over_subscription_multiple);
        LinearLayout title_tag_layout = holder.getView(R.id.title_tag_layout);
        ConstraintLayout name_code_layout = holder.getView(R.id.name_code_layout);
        LinearLayout container = holder.getView(R.id.container);
        // A reused holder still carries the previous item's tags, and these must be removed before
        // the new ones are added.
        if (mTagLayout.getChildCount() > 0) {
            mTagLayout.removeAllViews();
        }
        List<IpoTag> tagList = item.getTagList();
        if (tagList != null) {
            for (IpoTag tag : tagList) {
                // Tags with empty text are skipped, so they add no empty chips and don't count
                // toward showing the tag scroll view.
                if( TextUtils.isEmpty( tag.getTagText() ) ){
                    continue;
                }

                TextView textView = new TextView(mActivity);
                textView.setMaxLines(1);
                textView.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
                textView.setText(tag.getTagText());
                textView.setPadding(WindowUtils.dpToPx(2.0f), WindowUtils.dpToPx(1.0f), WindowUtils.dpToPx(2.0f), WindowUtils.dpToPx(1.0f));
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutparams.setMarginEnd(WindowUtils.dpToPx(6.0f));
                textView.setLayoutParams(layoutparams);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setBackgroundResource(R.drawable.bg_ipo_tag);
                mTagLayout.addView(textView);
            }
        }

        stockSubscribeStatusTv.setText(item.getLabelStatusName());
        // -1 hides the badge, 1 and 2 each use their own colour and background, and any other
        // value uses the blue style; the label text was set just before, whatever the status.
        switch (item.getLabelStatus()){
            case -1:
                stockSubscribeStatusTv.setVisibility(View.GONE);
                break;
            case 1:
                stockSubscribeStatusTv.setVisibility(View.VISIBLE);
                stockSubscribeStatusTv.setTextColor(ResUtils.getColor(mActivity, R.color.tagColorOrange));
                stockSubscribeStatusTv.setBackgroundResource(R.drawable.shape_bg_tv_subscribe_status_red);
                break;
            case 2:
                stockSubscribeStatusTv.setVisibility(View.VISIBLE);
                stockSubscribeStatusTv.setTextColor(ResUtils.getColor(mActivity, R.color.dark_third_text_color));
                stockSubscribeStatusTv.setBackgroundResource(R.drawable.shape_bg_tv_subscribe_status_no);
                break;
            default:
                stockSubscribeStatusTv.setVisibility(View.VISIBLE);
                stockSubscribeStatusTv.setTextColor(ResUtils.getColor(mActivity, R.color.company_valuation));
                stockSubscribeStatusTv.setBackgroundResource(R.drawable.shape_bg_tv_subscribe_status_blue);
                break;
        }

		// Hidden when no chip was added, which includes the case where every tag had empty text.
		holder.getView(R.id.tag_scrollview).setVisibility(mTagLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        
		String stockCodeStr;
        // Builds code and exchange as "CODE.EXCHANGE"; stock code "00700" with exchange "hk"
        // becomes "00700.HK".
        stockCodeStr = String.format("%s.%s", CommonUtils.orDash(item.getStockCode()), item.getExchangeType().toUpperCase());
        // For US listings, any listing exchanges are appended after a space, and only the ECM
        // layout is shown, with the purchase-money title.
        if ("us".equalsIgnoreCase(item.getExchangeType())) {
            if (!TextUtils.isEmpty(item.getListExchanges())) {
                stockCodeStr += String.format(" %s", item.getListExchanges());
            }
            public_limited_price_layout.setVisibility(View.GONE);
            ecm_limited_price_layout.setVisibility(View.VISIBLE);
            tv_ecm_least_money_title.setText(R.string.purchase_money);
        } else {
            tv_ecm_least_money_title.setText(R.string.ipo_ecm_price_admission);
            // For other markets, the layouts follow the two support flags; when neither is
            // supported, the public layout is shown.
            if (item.isSupportPublicSubscribe() && item.isSupportEcmSubscribe()) {
                public_limited_price_layout.setVisibility(View.VISIBLE);
                ecm_limited_price_layout.setVisibility(View.VISIBLE);
            } else if (item.isSupportPublicSubscribe()) {
                public_limited_price_layout.setVisibility(View.VISIBLE);
                ecm_limited_price_layout.setVisibility(View.GONE);
            } else if (item.isSupportEcmSubscribe()) {
                public_limited_price_layout.setVisibility(View.GONE);
                ecm_limited_price_layout.setVisibility(View.VISIBLE);
            } else {
                public_limited_price_layout.setVisibility(View.VISIBLE);
                ecm_limited_price_layout.setVisibility(View.GONE);
            }
        }
        stockName.setText(CommonUtils.orDash(item.getStockName()));
        stockCode.setText(stockCodeStr);
        String marginTimes = item.getMarginTimes();
        // Null, "-" and "--" are all treated as having no value, which hides the over-subscription
        // text.
        if (null == marginTimes || marginTimes.equals("-") || marginTimes.equals("--")) {
            marginTimes = "";
        }

        if (marginTimes.equals("")) {
            text_over_subscription_multiple.setVisibility(View.GONE);
        } else {
            text_over_subscription_multiple.setVisibility(View.VISIBLE);
            text_over_subscription_multiple.setText(getString(R.string.over_n_multiple, marginTimes));
        }
        ((ViewGroup) title_tag_layout.getParent()).removeView(title_tag_layout);
        // measure(0, 0) passes an UNSPECIFIED spec, so each measured width is the view's natural
        // width for its current text.
        stockName.measure(0, 0);
        int stockNameWidth = stockName.getMeasuredWidth();
        stockCode.measure(0, 0);
        int stockCodeWidth = stockCode.getMeasuredWidth();
        title_tag_layout.measure(0, 0);
        int titlTagWidth = title_tag_layout.getMeasuredWidth();
        int paddingStart = name_code_layout.getPaddingStart();
        int paddingEnd = name_code_layout.getPaddingEnd();
        int horizontalSpace = WindowUtils.dpToPx(6.0f);
        // If padding, name, code, tag block and two 6dp gaps together exceed the screen width, the
        // block moves to its own line. With 1080px screen, 16px paddings, 18px gaps, name 200,
        // code 120 and tags 150, the total is 538, so it stays inline.
        if( paddingStart + stockNameWidth + horizontalSpace + stockCodeWidth + horizontalSpace
                + titlTagWidth + paddingEnd> WindowUtils.getScreenWidth(getContext())){
            //不能水平显示，放到垂直
            LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Left-aligns the block with the name row's start padding, so it lines up under the
            // name when stacked.
            layout_params.leftMargin = paddingStart;
            layout_params.topMargin = WindowUtils.dpToPx(10.0f);
            title_tag_layout.setLayoutParams(layout_params);
            // Index 1 puts the block directly after the container's first child.
            container.addView(title_tag_layout, 1);
        }else {
            ConstraintLayout.LayoutParams layout_params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Centred vertically in the name row and placed right after the code text.
            layout_params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layout_params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layout_params.startToEnd = stockCode.getId();
            layout_params.setMarginStart(horizontalSpace);

            title_tag_layout.setLayoutParams(layout_params);
            name_code_layout.addView(title_tag_layout);
        }
        handAmountTv.setText(String.valueOf(item.getHandAmount()));
        // Remaining seconds become a coloured day, hour or minute count, or the ended text.
        newStockTimeLimitedTv.setText(formatRemainingTime(item.getRemainingTime()));
        newStockPriceLimitedTv.setText(CommonUtils.formatNullable(2, item.getLeastAmount(), "--"));
        ecm_price_limited_tv.setText(CommonUtils.formatNullable(2, Double.valueOf(item.getEcmLeastAmount()), "--"));

        issuePriceTv.setText(formatPriceRange(item.getPriceMin(), item.getPriceMax()));
        newStockStopTimeTv.setText(CommonUtils.orDash(item.getLatestEndtime()));
        // throttleFirst ignores further taps within 500ms of the first one, so quick repeated taps
        // open the subscription page once.
        RxView.clicks(holder.getItemView()).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        // The trade page URL carries the lowercased exchange type and the stock
                        // code as query parameters.
                        CommonWebViewActivity.openTitledUrl(mActivity, "",
                        ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-information?exchangeType=%s&stockCode=%s", item.getExchangeType().toLowerCase(), item.getStockCode())));
                    }
                });
    }

    /**
     * Tries days, then hours, then minutes, and uses the first unit whose divisor fits. 7200 is
     * below 86400, so it gives 2 hours; anything under 60 seconds, including zero or negative,
     * shows the ended text.
     */
    private SpannableString formatRemainingTime(int remainingTime) {
        SpannableString format = formatTimeUnit(remainingTime, 60 * 60 * 24, ResUtils.getAppString(R.string.remain_day));
        if (null != format) return format;

        format = formatTimeUnit(remainingTime, 60 * 60, ResUtils.getAppString(R.string.remain_hour));
        if (null != format) return format;

        format = formatTimeUnit(remainingTime, 60, ResUtils.getAppString(R.string.remain_minute));
        if (null != format) return format;

        return new SpannableString(ResUtils.getAppString(R.string.ended));
    }

    /**
     * Opens the jump URL for either comment item type and ignores any other object. Null is
     * returned as the Unit result the Kotlin callback expects.
     */
    private Unit openItemLink(Object clickedItem) {
        if( clickedItem instanceof IPOCenterViewModel.CommentsStock ){
            CommonWebViewActivity.openTitledUrl(mActivity, "", ((IPOCenterViewModel.CommentsStock)clickedItem).getJumpUrl());
        }else if( clickedItem instanceof IPOCenterViewModel.Comment2 ){
            CommonWebViewActivity.openTitledUrl(mActivity, "", ((IPOCenterViewModel.Comment2)clickedItem).getJumpUrl());
        }
        return null;
    }

    /**
     * Pull-to-refresh and load-more gestures are both turned off, so loads start only from
     * visibility changes, reload and refresh.
     */
    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ResUtils.getDrawable(mActivity, R.drawable.line_divider), true));
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.m_refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The state layout's reload button routes to onReload, which calls refresh.
        stateLayout.setOnReloadListener(this);
		stateLayout.setEmptySrc(R.drawable.ic_empty);
        stateLayout.setEmptyText(getResources().getString(R.string.empty_subscribe_stock));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * page is left unchanged here, so while it is 1 this reloads and replaces the list.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadIpoList();
    }

    /**
     * The adapters are built once, but the list is requested again on every change to visible.
     */
    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if (isVisible) {
            if( slimAdapter == null ) {
                this.slimAdapter = SlimAdapter.create()
                        .register(R.layout.item_new_stock, IPO.class, (data, viewHolder) -> {
                            bindItem(data, viewHolder);
                        });
                slimAdapter.updateData(ipoList);
                commentsAdapter.setCallback( (clickedItem)->{return openItemLink(clickedItem);} );
                // IPO rows come first and comment rows follow, within the single list.
                ConcatAdapter concatAdapter = new ConcatAdapter( slimAdapter, commentsAdapter);
                recyclerView.setAdapter( concatAdapter );
            }
        }
        if (isVisible) {
            loadIpoList();
        }
    }

    @Override
    public void onReload() {
        refresh();
    }
    /**
     * Requires initBaseView to have run, because refreshLayout is checked for null. It resets page
     * and the no-more-data flag before reloading.
     */
    @Override
    public void refresh() {
        if (null != refreshLayout) {
            page = 1;
            refreshLayout.setNoMoreData(false);
            loadIpoList();
        }
    }

}
