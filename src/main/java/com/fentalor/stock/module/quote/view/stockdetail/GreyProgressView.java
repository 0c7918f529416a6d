/*
 * Drives a three-step PurchaseProgressBar for an IPO's grey-market stage from two LiveData feeds
 * exposed as quoteObserver and ipoObserver. IPO data fills three date subtitles from the first ten
 * characters of the publish, grey-trade and listing times; quote data supplies the Stock and
 * market status. Both paths set the middle title and highlight position and show a trading-hours
 * range chosen by the stock's grey_flag: 16:15-18:30 for 1, 14:15-16:30 for 2. A click opens the
 * ECM subscription page in a web activity once IPO data is present.
 */
package com.fentalor.stock.module.quote.view.stockdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.bean.IpoInfo;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.views.PurchaseProgressBar;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.MarketStatusInfo;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class GreyProgressView extends FrameLayout implements View.OnClickListener{

    /**
     * Must be assigned by the owner before a click reaches onClick, which reads viewModel.stock
     * for the market and code.
     */
    public StockDetailViewModel viewModel;
    private PurchaseProgressBar progressBar;
    private Stock stock;
    private MarketStatusInfo marketStatusInfo;
    private IpoInfo ipoInfo;

    public GreyProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The owner observes with these fields; each just forwards to the matching update method.
     */
    public Observer<QuoteInfo> quoteObserver = quoteInfo -> {
        updateMarketStatus(quoteInfo);
    };

    public Observer<IpoInfo> ipoObserver = ipoInfo -> {
        updateIpoInfo(ipoInfo);
    };

    /**
     * Uses the stock stored by updateMarketStatus, so if IPO data arrives before the first quote
     * no hours range can be built.
     */
    private void updateIpoInfo(IpoInfo ipoInfo){
        this.ipoInfo = ipoInfo;
        String strStartTime = "";
        // A null or shorter-than-ten-character value leaves that subtitle empty.
        if(ipoInfo != null && ipoInfo.getPublishTime() != null && ipoInfo.getPublishTime().length() >= 10){
            strStartTime = ipoInfo.getPublishTime().substring(0, 10);
        }
        String strDealTime = "";
        if(ipoInfo != null && ipoInfo.getGreyTradeDate() != null && ipoInfo.getGreyTradeDate().length() >= 10){
            strDealTime = ipoInfo.getGreyTradeDate().substring(0, 10);
        }
        String strBroadCast = "";
        if(ipoInfo != null && ipoInfo.getListingTime() != null && ipoInfo.getListingTime().length() >= 10){
            strBroadCast = ipoInfo.getListingTime().substring(0, 10);
        }
        progressBar.setSubTitleArray(strStartTime, strDealTime, strBroadCast);
        String greyMktOpen = "";
        String greyMktClose = "";
        if(stock != null && stock.getGrey_flag() == 1){
            greyMktOpen = "16:15";
        }else if(stock != null && stock.getGrey_flag() == 2){
            greyMktOpen = "14:15";
        }

        if(stock != null && stock.getGrey_flag() == 1){
            greyMktClose = "18:30";
        }else if(stock != null && stock.getGrey_flag() == 2){
            greyMktClose = "16:30";
        }
        CharSequence[] charSequences = progressBar.getTitleArray();
        // The stage comes from QuoteFormatter dates here, but updateMarketStatus recomputes it
        // from the market status, so whichever feed fires last sets the middle title. Once grey
        // trading has closed, the third-line text keeps only the closing time, e.g. "18:30"
        // instead of "16:15-18:30".
        if(QuoteFormatter.isBeforeGreyTrading(ipoInfo)){
            greyMktClose = String.format("%s-%s", greyMktOpen, greyMktClose);
            charSequences[1] = getResources().getString(R.string.grey_mkt_trade);
            progressBar.setHighlightPosition(0);
        }else if(QuoteFormatter.isGreyTradingClosed(ipoInfo)){
            charSequences[1] = getResources().getString(R.string.grey_mkt_closed);
            progressBar.setHighlightPosition(1);
        }else {
            greyMktClose = String.format("%s-%s", greyMktOpen, greyMktClose);
            charSequences[1] = getResources().getString(R.string.grey_mkt_trading_session);
            progressBar.setHighlightPosition(1);
        }
        progressBar.setThirdTitleArray("", greyMktClose, "");
    }

    /**
     * A null quote or one without market status is ignored and leaves the stored stock unchanged.
     */
    private void updateMarketStatus(QuoteInfo quoteInfo){
        if(quoteInfo == null || quoteInfo.getMarket_status_info() == null){
            return;
        }
        this.stock = quoteInfo.getStock();
        // 更新市场状态
        MarketStatusInfo marketStatusInfo1 = quoteInfo.getMarket_status_info();
        // A repeat of the stored status returns early, so hours only refresh when the status
        // changes; IPO data arriving later is drawn by updateIpoInfo instead.
        if(marketStatusInfo != null && marketStatusInfo1.getStatus() == marketStatusInfo.getStatus()){
            return;
        }
        marketStatusInfo = marketStatusInfo1;
        CharSequence[] charSequences = progressBar.getTitleArray();
        String greyMktOpen = "";
        String greyMktClose = "";
        // Hours are chosen only once IPO data has been received; before that both stay empty and
        // the range becomes just "-".
        if(stock != null && stock.getGrey_flag() == 1 && ipoInfo != null){
            greyMktOpen = "16:15";
        }else if(stock != null && stock.getGrey_flag() == 2 && ipoInfo != null){
            greyMktOpen = "14:15";
        }

        if(stock != null && stock.getGrey_flag() == 1 && ipoInfo != null){
            greyMktClose = "18:30";
        }else if(stock != null && stock.getGrey_flag() == 2 && ipoInfo != null){
            greyMktClose = "16:30";
        }
        // Example: grey_flag 2 with status 56 sets the trading-session title, highlights position
        // 1 and shows "14:15-16:30".
        if(marketStatusInfo.getStatus() == 55){
            greyMktClose = String.format("%s-%s", greyMktOpen, greyMktClose);
            charSequences[1] = getResources().getString(R.string.grey_mkt_trade);
            progressBar.setHighlightPosition(0);
        }else if(marketStatusInfo.getStatus() == 57){
            charSequences[1] = getResources().getString(R.string.grey_mkt_closed);
            progressBar.setHighlightPosition(1);
        }else if(marketStatusInfo.getStatus() == 56){
            greyMktClose = String.format("%s-%s", greyMktOpen, greyMktClose);
            charSequences[1] = getResources().getString(R.string.grey_mkt_trading_session);
            progressBar.setHighlightPosition(1);
        }else {
            // Any other status clears the hours line but keeps the previous middle title and
            // highlight.
            greyMktClose = "";
        }
        progressBar.setThirdTitleArray("", greyMktClose, "");
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ipo_progress, this, true);
        progressBar = findViewById(R.id.purchase_progress_bar);
        // The whole view is clickable, not just the progress bar.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(ipoInfo == null){
            return;
        }
        // No page is opened while both the IPO status and the ECM status are 0.
        if(ipoInfo.getStatus() == 0 && ipoInfo.getEcmStatus() ==0){
            return;
        }
        // The market code is upper-cased for the exchangeType query parameter, and the built URL
        // is opened with an empty title.
        CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-information?exchangeType=%s&stockCode=%s", viewModel.stock.getMarket().toUpperCase(), viewModel.stock.getCode())));
    }
}
