/*
 * Shows a card with a title, the underlying asset's current price, and up to three bear rows and
 * three bull rows of outstanding distribution. bind hides the card when there is no asset or
 * neither list has entries. Otherwise it tags each bean with the asset's market and symbol, which
 * the rows use when opened, and scales every bar against one maximum taken from both lists.
 * setCbAdDesc and setAdTips supply the statement text, which is pushed down to each row.
 */
package com.fentalor.stock.module.quote.market.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.bean.PearBullBean;
import com.fentalor.stock.module.quote.api.response.PearBullOutstandingResponse;
import com.fentalor.stock.module.quote.warrant.WarrantActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.PercentRatioBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class OutstandingDistributionView extends LinearLayout {

    /**
     * There are three fixed slots per side; entries past the third in either list are not shown.
     */
    private OutStandingDistributionItemView bearItem1;
    private OutStandingDistributionItemView bearItem2;
    private OutStandingDistributionItemView bearItem3;
    private OutStandingDistributionItemView bullItem1;
    private OutStandingDistributionItemView bullItem2;
    private OutStandingDistributionItemView bullItem3;
    private TextView nowPriceTv;
    private TextView titleTv;
    private TextView relativeTv;
    /**
     * Starts from a string resource and is replaced by setCbAdDesc when that is given non-empty
     * text.
     */
    private String cbAdDesc=ResUtils.getAppString(R.string.warrant_ad_cb_tip);

    private Context context;
    private TextView cbAdTipsTv;
    private View adLine;
    /**
     * The last response that was shown; a title click reads its asset.
     */
    private PearBullOutstandingResponse response;

    public OutstandingDistributionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView() {
        setOrientation(VERTICAL);
        inflate(context, R.layout.outstanding_distribution_layout, this);
        nowPriceTv = findViewById(R.id.tv_hang_seng_now_price);
        titleTv = findViewById(R.id.tv_title);
        relativeTv = findViewById(R.id.tv_relative_amount);
        bearItem1 = findViewById(R.id.item_outstanding_1);
        bearItem2 = findViewById(R.id.item_outstanding_2);
        bearItem3 = findViewById(R.id.item_outstanding_3);
        bullItem1 = findViewById(R.id.item_outstanding_4);
        bullItem2 = findViewById(R.id.item_outstanding_5);
        bullItem3 = findViewById(R.id.item_outstanding_6);
        adLine=findViewById(R.id.line_ad);
        cbAdTipsTv=findViewById(R.id.cb_ad_tips_tv);
        // A title click opens the warrant list for the asset of the last bound response and casts
        // context to Activity.
        RxView.clicks(findViewById(R.id.tv_title)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NetworkErrorHandler<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                if (response != null && response.getAsset() != null) {
                    WarrantActivity.start(
                            ((Activity) context),
                            response.getAsset().getSymbol(),
                            response.getAsset().getMarket(), null, 1, 4, false, false);

                }
            }
        });
        cbAdTipsTv.setOnClickListener(this::showStatementDialog);

    }

    private void showStatementDialog(View view) {
        DialogHelper.showConfirmDialogBase(
                (Activity) context, ResUtils.getAppString(R.string.statement), Html.fromHtml(cbAdDesc),
                ResUtils.getAppString(R.string.i_know), null, "", null, 0, false, Gravity.START);
    }

    /**
     * Largest outstanding across both lists. bind hides the view before reaching this when both
     * lists are empty.
     */
    private double getMaxOutstanding(PearBullOutstandingResponse response) {
        // Either list may be null; only the lists that are present are merged into the new list.
        List<PearBullBean> list = new ArrayList<>();
        List<PearBullBean> bearList = response.getBearList();
        List<PearBullBean> bullList = response.getBullList();
        if (bearList != null) {
            list.addAll(bearList);
        }
        if (bullList != null) {
            list.addAll(bullList);
        }
        // Sorted descending, so element 0 holds the maximum. Sorting a copy leaves the response
        // lists in their order.
        // Beans without outstanding data sort last.
        Collections.sort(list, (o1, o2) -> o1.getOutstanding() == null ? (o2.getOutstanding() == null ? 0 : 1)
                : o2.getOutstanding() == null ? -1
                : o2.getOutstanding().getOutstanding() - o1.getOutstanding().getOutstanding());
        // When no bean has outstanding data the maximum is 0; no bar is drawn then.
        PearBullBean.Outstanding max = list.get(0).getOutstanding();
        // With values 800 and 300, the comparator returns 800 - 300 > 0 for the pair (300, 800),
        // so 800 sorts first and is returned.
        return max == null ? 0 : max.getOutstanding();
    }


    /**
     * Looked up by id on each call, not cached.
     */
    public PercentRatioBar getPercentRatioBar() {
        return findViewById(R.id.percent_bar);
    }

    /**
     * response must be non-null, since it is read without a check.
     */
    public void bind(PearBullOutstandingResponse response, @Nullable String extraText) {

        if (response.getAsset() == null || (CheckUtils.isCollectionEmpty(response.getBearList()) && CheckUtils.isCollectionEmpty(response.getBullList()))) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.response = response;
        // Slot i of each list shows entry i of the matching response list.
        List<OutStandingDistributionItemView> bearList = new ArrayList<>();
        List<OutStandingDistributionItemView> bullList = new ArrayList<>();
        bearList.add(bearItem1);
        bearList.add(bearItem2);
        bearList.add(bearItem3);

        bullList.add(bullItem1);
        bullList.add(bullItem2);
        bullList.add(bullItem3);

        AssetQuote assetQuote = response.getAsset();
        // A null list counts as 0 entries.
        int m = response.getBearList() == null ? 0 : response.getBearList().size();
        int n = response.getBullList() == null ? 0 : response.getBullList().size();
        if (m > 0) {
            // The beans in the response are changed in place; each row's openWarrant reads the
            // main stock code and market set here.
            for (PearBullBean pearBullBean : response.getBearList()) {
                pearBullBean.setMainStockMarket(assetQuote.getMarket());
                pearBullBean.setMainStockCode(assetQuote.getSymbol());
            }
        }
        if (n > 0) {
            for (PearBullBean pearBullBean : response.getBullList()) {
                pearBullBean.setMainStockMarket(assetQuote.getMarket());
                pearBullBean.setMainStockCode(assetQuote.getSymbol());
            }
        }
        titleTv.setText(String.format(getContext().getResources().getString(R.string.outstanding_distribution), assetQuote.getName()));
        // The latest price is a scaled integer: 123450 with priceBase 3 is shown as 123.45.
        nowPriceTv.setText(String.format(getContext().getResources().getString(R.string.stock_now_price), assetQuote.getName(),
                CommonUtils.formatOrDash(assetQuote.getPriceBase(), assetQuote.getLatestPrice() / Math.pow(10.0, assetQuote.getPriceBase()))));
        relativeTv.setText(ResUtils.getAppString(response.isIndex() ? R.string.relative_rate : R.string.title_relative_stock));


        // One maximum is shared by all six rows, so bear and bull bars use the same scale: with a
        // maximum of 1000, a row with 500 fills half its budget.
        double maxOutstanding = getMaxOutstanding(response);
        // Slots past the length of a list are set to GONE, and filled slots are made visible again
        // for a response that has more entries.
        for (int i = 0; i < 3; i++) {
            if (m > i) {
                bearList.get(i).setVisibility(VISIBLE);
                bearList.get(i).bind(response.getBearList().get(i), maxOutstanding, extraText);
            } else {
                bearList.get(i).setVisibility(GONE);
            }
            if (n > i) {
                bullList.get(i).setVisibility(VISIBLE);
                bullList.get(i).bind(response.getBullList().get(i), maxOutstanding, extraText);
            } else {
                bullList.get(i).setVisibility(GONE);
            }
        }
        // The ad divider and tips row follow the response's hasCbAd flag on each bind.
        if(this.response.hasCbAd()){
            adLine.setVisibility(VISIBLE);
            cbAdTipsTv.setVisibility(VISIBLE);

        }else{
            adLine.setVisibility(GONE);
            cbAdTipsTv.setVisibility(GONE);

        }

    }
    /**
     * Empty text keeps the current tips text; non-empty text is parsed as HTML.
     */
    public void setAdTips(String adTips){
        if(!TextUtils.isEmpty(adTips)){
            cbAdTipsTv.setText(Html.fromHtml(adTips));
        }
    }
    /**
     * Empty text is ignored. Otherwise the card's dialog and all six rows use the new text from
     * their next ad click on.
     */
    public void setCbAdDesc(String desc){
        if(!TextUtils.isEmpty(desc)){
            cbAdDesc=desc;
            bearItem1.adTips =desc;
            bearItem2.adTips =desc;
            bearItem3.adTips =desc;
            bullItem1.adTips =desc;
            bullItem2.adTips =desc;
            bullItem3.adTips =desc;
        }
    }


    /**
     * Looked up by id on each call, and the same holds for the update time label below.
     */
    public void setRatioVisibility(int visibility) {
        findViewById(R.id.layout_bull_bear_ratio).setVisibility(visibility);
    }

    public void setUpdateDate(String date) {
        ((TextView) findViewById(R.id.tv_update_time)).setText(date);
    }

    /**
     * Refreshes only the price line from a live quote, formatted by QuoteFormatter rather than by
     * priceBase scaling.
     */
    public void updateNowPrice(QuoteInfo quoteInfo) {
        nowPriceTv.setText(String.format(getContext().getResources().getString(R.string.stock_now_price), quoteInfo.getStock().getName(), QuoteFormatter.formatLatestPrice(quoteInfo)));

    }

    /**
     * context must be stored before initView, because inflation and the click handlers use it.
     */
    public OutstandingDistributionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
