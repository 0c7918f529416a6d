/*
 * A tick-list view built on StockTickView that resets its paging state whenever a stock is set.
 * For Hong Kong stocks that are not grey-flagged, it shows a delayed-quote banner when the user's
 * HK quote permission is 1 or lower. Tapping the banner's "more" text opens a confirm dialog.
 * Confirming sends a logged-out user to login, and sends a logged-in user to a titled web page
 * whose URL carries the stock's market as a query parameter.
 */
package com.fentalor.stock.module.quote.stockquote.port;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.StockTickView;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.quote.domainmodel.model.Stock;

public class StallTickPortLayout extends StockTickView {

    public StallTickPortLayout(Context context) {
        super(context);
    }

    /**
     * A logged-out user is sent to login instead of the page. The "?market=" parameter is appended
     * after the "#/index" fragment of the built trade URL, so the page reads it from the fragment.
     */
    private void openMarketingPage(Stock stock) {
        if (!SingleManager.getUserInfo().isLogin()) {
            LoginActivity.startLogin(getContext());
        } else {
            CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") + "?market=" + stock.getMarket());
        }
    }

    private void showDelayQuoteDialog(Stock stock, View view) {
        // The context is cast to Activity, so this view must be created with an Activity context.
        // The cancel action is an empty lambda.
        DialogHelper.showConfirmDialogWithTitle(
                (Activity) getContext(),
                ResUtils.getAppString(R.string.bmp_delay_quote_info),
                ResUtils.getAppString(R.string.to_know),
                () -> openMarketingPage(stock),
                ResUtils.getAppString(R.string.cancel),
                () -> {}
        );
    }

    @Override
    public void setStock(Stock stock) {
        super.setStock(stock);
        // These are cleared after super.setStock so the next tick request starts from the first
        // page for the new stock.
        marketStatus = null;
        seqId = 0;
        pageFrom = 0;
        adapter.clearData();
        View infoLayout = findViewById(R.id.layout_bmp_info);

        // For example, an HK stock with permission 1 and no grey flag shows the banner, while
        // permission 2 or a grey stock hides it.
        if (stock.isHKStock() && SingleManager.getUserInfo().getHKQuotePermission() <= 1 && !stock.isGrey_flag()) {
            infoLayout.setVisibility(VISIBLE);
            infoLayout.findViewById(R.id.text_tick_record_more).setOnClickListener(view -> this.showDelayQuoteDialog(stock, view));
        } else {
            infoLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        adapter.setShowingDirection(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_stall_tick_level2;
    }


}
