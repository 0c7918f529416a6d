/*
 * Fills a warrant profile tab from the StockDetailViewModel it shares with the nearest enclosing
 * StockDetailFragment. initBaseView binds the views and finds that ViewModel, and it must run
 * before onResume, because onResume dereferences detailViewModel. Between onResume and onPause
 * three LiveData streams drive the screen: the quote info fills the trading fields and is kept for
 * the click-through, the related quote fills the change text, and the warrant fills the issue
 * details. The recovery price row is shown, and filled, only when the current quote is a Hong Kong
 * CBBC.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.api.bean.StockWarrant;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.secu.SecuID;

/**
 * 资料
 */
public class WarrantProfileFragment extends BaseStockTabFragment {
    private StockDetailViewModel detailViewModel;

    private TextView stockCodeText;/*正股代码*/

    private TextView stockNameText;/*正股名称*/

    private TextView nameControlText;/*名称控股*/

    private TextView changeControlText;/*涨跌幅*/

    private TextView countPerHandText;/*每手*/

    private TextView priceRulerText;/*价格点值*/

    private TextView rateExchangeText;/*汇率*/

    private TextView publishNumText;/*发行量*/

    private TextView dateComeText;/*上市日期*/

    private TextView lastDateText;/*最后交易日期*/

    private TextView deadlineText;/*换股期限*/

    private TextView subplusText;/*溢价*/

    private TextView issuerText;/*发行商*/

    private TextView stockPropertyText;/*正股性质*/

    private TextView cleanFormText;/*交收形式*/

    private View recoverPriceLayout;/* 回收价 */

    private TextView recoveryPriceText;/*回收价*/
    private QuoteInfo quoteInfo;

    /**
     * Each observer is kept in a field so that onPause can remove the exact instance that onResume
     * registered; a fresh lambda at removal time would not match and would stay attached.
     */
    private Observer<QuoteInfo> quoteInfoObserver = this::onQuoteInfoChanged;

    // 基本行情
    private Observer<QuoteInfo> relatedQuoteObserver = quoteInfo -> updateChangeText(quoteInfo);

    // 资料
    private Observer<StockWarrant> warrantObserver = this::onWarrantChanged;

    /**
     * Maps the warrant's character code to a label. Codes 1 to 4 have resource strings, and any
     * other code shows "--"; for example, 4 gives the bear label.
     */
    private String warrantTypeName(int type) {
        String typeName;
        switch (type) {
            case 1:
                typeName = ResUtils.getAppString(R.string.warrant_type_four);
                break;
            case 2:
                typeName = ResUtils.getAppString(R.string.warrant_type_three);
                break;
            case 3: // 牛证
                typeName = ResUtils.getAppString(R.string.ibbc_bull);
                break;
            case 4: // 熊证
                typeName = ResUtils.getAppString(R.string.ibbc_bear);
                break;
            default:
                typeName = "--";
                break;
        }
        return typeName;
    }

    /**
     * Uses the quote stored by the last onQuoteInfoChanged. If the converter yields no SecuID, the
     * tap does nothing.
     */
    private void openStockDetail(View v) {
        SecuID secuID = QuoteFormatter.toSecuId(quoteInfo);
        if (secuID == null) return;
        StockDetailActivity.startActivity(getContext(), secuID.getMarket(), secuID.getCode());
    }

    /**
     * Wraps the formatted change of the related quote in parentheses and colours it with the
     * colour that QuoteFormatter picks for that quote.
     */
    private void updateChangeText(QuoteInfo quoteInfo) {
        changeControlText.setText(String.format("(%s)", QuoteFormatter.formatChange(quoteInfo)));
        changeControlText.setTextColor(QuoteFormatter.getChangeColor(quoteInfo));
    }

    private void bindClickListeners() {
        // Only the name row opens a detail screen, and that screen is for the quote stored in the
        // quoteInfo field.
        nameControlText.setOnClickListener(v -> openStockDetail(v));
    }

    /**
     * Maps the settlement code to a label. Codes 1, 2 and 99 have resource strings, and anything
     * else, such as 0, shows "--".
     */
    private String settlementModeName(int settlementMode) {
        String settlementModeName;
        switch (settlementMode) {
            case 1: // 现金
                settlementModeName = ResUtils.getAppString(R.string.stock_detail_cash_settlement);
                break;
            case 2: // 证券
                settlementModeName = ResUtils.getAppString(R.string.stock_detail_stock_settlement);
                break;
            case 99: // 其它
                settlementModeName = ResUtils.getAppString(R.string.stock_other);
                break;
            default:
                settlementModeName = "--";
                break;
        }
        return settlementModeName;
    }

    /**
     * Every observer callback writes into these views, so they must be bound before the observers
     * registered in onResume start delivering.
     */
    private void bindViews(View view) {
        ((LinearLayout) view.findViewById(R.id.content_layout)).setDividerDrawable(
                ResUtils.getAppDrawable(R.drawable.divider));
        stockCodeText = view.findViewById(R.id.profile_stock_code);
        stockNameText = view.findViewById(R.id.profile_stock_name);
        nameControlText = view.findViewById(R.id.tv_name_control);
        issuerText = view.findViewById(R.id.profile_issuer);
        stockPropertyText = view.findViewById(R.id.profile_stock_property);
        cleanFormText = view.findViewById(R.id.profile_clean_form);
        changeControlText = view.findViewById(R.id.tv_change_control);
        countPerHandText = view.findViewById(R.id.tv_count_perhand);
        priceRulerText = view.findViewById(R.id.tv_price_ruler);
        rateExchangeText = view.findViewById(R.id.tv_rate_exchange);
        publishNumText = view.findViewById(R.id.tv_num_publish);
        dateComeText = view.findViewById(R.id.tv_date_come);
        lastDateText = view.findViewById(R.id.tv_date_last);
        deadlineText = view.findViewById(R.id.tv_deadline);
        subplusText = view.findViewById(R.id.tv_subplus);

        recoverPriceLayout = view.findViewById(R.id.view_profile_recover_price);
        recoveryPriceText = view.findViewById(R.id.profile_recovery_price);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warrant_profile;
    }

    @Override
    public int getTabType() {
        return 500;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);

        // The loop starts at this fragment's parent and climbs until it reaches a
        // StockDetailFragment or runs out of parents. When none is found, the ViewModel is scoped
        // to this fragment, which then gets its own instance with none of the detail screen's
        // data.
        Fragment parent = this;
        do {
            parent = parent.getParentFragment();
        } while (parent != null && !(parent instanceof StockDetailFragment));
        detailViewModel = new ViewModelProvider(parent != null ? parent : this).get(StockDetailViewModel.class);
        bindViews(view);
        bindClickListeners();
        // Row visibility is decided once, from the value held at this moment. If the quote arrives
        // later, or is not a CBBC, the row keeps the visibility that the layout gives it.
        QuoteInfo quoteInfo = detailViewModel.getQuoteInfoLiveData().getValue();
        if (quoteInfo != null && quoteInfo.getStock() != null && quoteInfo.getStock().isHKCbbc()) {
            recoverPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the observers here stops UI updates while the fragment is paused, and it
        // balances the registration in onResume so that repeated pause and resume cycles do not
        // stack observers.
        detailViewModel.getQuoteInfoLiveData().removeObserver(quoteInfoObserver);
        detailViewModel.getRelatedQuoteLiveData().removeObserver(relatedQuoteObserver);
        detailViewModel.getWarrantLiveData().removeObserver(warrantObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A LiveData that already holds a value delivers it to a newly active observer, so each
        // resume repaints the fields from the latest data.
        detailViewModel.getQuoteInfoLiveData().observe(this, quoteInfoObserver);
        detailViewModel.getRelatedQuoteLiveData().observe(this, relatedQuoteObserver);
        detailViewModel.getWarrantLiveData().observe(this, warrantObserver);
    }

    public void onWarrantChanged(StockWarrant warrant) {
        // A null warrant leaves the previously shown values in place.
        if (warrant == null) return;
        stockCodeText.setText(warrant.getSecu_code());
        stockNameText.setText(warrant.getSecu_name());
        issuerText.setText(warrant.getIssuer());
        stockPropertyText.setText(warrantTypeName(warrant.getWarrant_character()));
        cleanFormText.setText(settlementModeName(warrant.getSettlement_mode()));
        dateComeText.setText(QuoteFormatter.formatDateCome(warrant));
        subplusText.setText(QuoteFormatter.formatSubplus(warrant));
        publishNumText.setText(QuoteFormatter.formatPublishNum(warrant));
        QuoteInfo quoteInfo = detailViewModel.getQuoteInfoLiveData().getValue();
        // The check is repeated here because the warrant can arrive independently of the quote.
        // The recovery price is formatted with the quote's price_base and is set only for a CBBC.
        if (quoteInfo != null && quoteInfo.getStock() != null && quoteInfo.getStock().isHKCbbc()) {
            recoveryPriceText.setText(CommonUtils.formatDecimal(quoteInfo.getPrice_base(), warrant.getRecovery_price()));
        }
    }

    public void onQuoteInfoChanged(QuoteInfo quoteInfo) {
        // Kept so that openStockDetail can build a SecuID when the name row is tapped.
        this.quoteInfo = quoteInfo;
        nameControlText.setText(QuoteFormatter.formatNameControl(quoteInfo));
        countPerHandText.setText(QuoteFormatter.formatCountPerHand(quoteInfo));
        priceRulerText.setText(QuoteFormatter.formatPriceRuler(quoteInfo));
        rateExchangeText.setText(QuoteFormatter.formatRateExchange(quoteInfo));
        lastDateText.setText(QuoteFormatter.formatLastDate(quoteInfo));
        deadlineText.setText(QuoteFormatter.formatDeadline(quoteInfo));
    }
}
