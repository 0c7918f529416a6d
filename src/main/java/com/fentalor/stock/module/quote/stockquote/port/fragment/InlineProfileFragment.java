/*
 * Shows a profile tab for one security, filling text views from three LiveData streams of a
 * StockDetailViewModel: the main quote, a second quote used only for the change figure, and
 * warrant data. initBaseView finds the view model, binds the views and attaches the name click
 * listener. onResume attaches the three observers and onPause removes them, so the views are
 * updated only while the fragment is resumed. updateQuote keeps the latest quote for the name
 * click, while updateWarrant reads the view model's current quote value itself to fill the price
 * ceiling and floor.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.DeepSetItem;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment;
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel;
import com.fentalor.stock.module.quote.stockquote.api.bean.StockWarrant;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.secu.SecuID;

public class InlineProfileFragment extends BaseStockTabFragment {

    /**
     * Assigned in initBaseView; onResume, onPause and updateWarrant all dereference it.
     */
    private StockDetailViewModel viewModel;
    private TextView nameControlView;
    private TextView changeControlView;

    private TextView rateExchangeView;
    private TextView numPublishView;
    private TextView dateComeView;
    private TextView deadlineView;
    private TextView subplusView;

    private TextView stockCodeView;
    private TextView stockNameView;
    private TextView issuerView;
    private TextView priceCeilView;
    private TextView priceFloorView;
    /**
     * Latest quote passed to updateQuote, read by onNameClicked; null until the first quote
     * arrives.
     */
    private QuoteInfo quoteInfo;

    /**
     * Observers are kept as fields so that the same instances given to observe in onResume can be
     * passed to removeObserver in onPause; a new lambda there would not match.
     */
    private Observer<QuoteInfo> quoteInfoObserver = info -> updateQuote(info);
    private Observer<QuoteInfo> relatedQuoteObserver = info -> updateChange(info);
    private Observer<StockWarrant> warrantObserver = warrant -> updateWarrant(warrant);

    /**
     * Must run before setupListeners, which needs nameControlView to be bound.
     */
    private void bindViews(View view) {

        nameControlView = view.findViewById(R.id.tv_name_control);
        changeControlView = view.findViewById(R.id.tv_change_control);

        rateExchangeView = view.findViewById(R.id.tv_rate_exchange);
        numPublishView = view.findViewById(R.id.tv_num_publish);
        dateComeView = view.findViewById(R.id.tv_date_come);
        deadlineView = view.findViewById(R.id.tv_deadline);
        subplusView = view.findViewById(R.id.tv_subplus);


        stockCodeView = view.findViewById(R.id.tv_stock_code);
        stockNameView = view.findViewById(R.id.tv_stock_name);
        issuerView = view.findViewById(R.id.tv_issuer);
        priceCeilView = view.findViewById(R.id.tv_price_ceil);
        priceFloorView = view.findViewById(R.id.tv_price_floor);


    }



    /**
     * Opens the detail screen for the security of the cached quote, and does nothing when no
     * SecuID can be derived from it.
     */
    private void onNameClicked(View v) {
        SecuID secuId = DeepSetItem.getSecuId(quoteInfo);
        if (secuId == null) return;
        StockDetailActivity.startActivity(mActivity, secuId.getMarket(), secuId.getCode());
    }

    private void updateChange(QuoteInfo quoteInfo) {
        // Wraps the change text in parentheses, so a change text of "+1.2%" is shown as "(+1.2%)".
        changeControlView.setText(String.format("(%s)", DeepSetItem.getChangeText(quoteInfo)));
        changeControlView.setTextColor(DeepSetItem.getChangeColor(quoteInfo));
    }

    private void setupListeners() {
        nameControlView.setOnClickListener(v -> onNameClicked(v));
    }

    private void updateWarrant(StockWarrant warrant) {
        issuerView.setText(DeepSetItem.getWarrantIssuer(warrant));

        // Reads the value LiveData holds now rather than the cached field, so ceiling and floor
        // use the current quote even if quoteInfoObserver has not fired yet; it may be null if no
        // quote has been posted.
        QuoteInfo quoteInfo = this.viewModel.getQuoteInfoLiveData().getValue();

        priceCeilView.setText(DeepSetItem.getPriceCeil(quoteInfo, warrant));
        priceFloorView.setText(DeepSetItem.getPriceFloor(quoteInfo, warrant));

        rateExchangeView.setText(DeepSetItem.getRateExchange(warrant));

        numPublishView.setText(DeepSetItem.getNumPublish(warrant));
        dateComeView.setText(DeepSetItem.getDateCome(warrant));
        subplusView.setText(DeepSetItem.getSubplus(warrant));

    }

    private void updateQuote(QuoteInfo quoteInfo) {
        this.quoteInfo = quoteInfo;
        nameControlView.setText(DeepSetItem.getName(quoteInfo));

        stockCodeView.setText(DeepSetItem.getStockCode(quoteInfo));

        stockNameView.setText(DeepSetItem.getStockName(quoteInfo));

        deadlineView.setText(DeepSetItem.getDeadline(quoteInfo));
    }


    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        // Share the view model of the enclosing StockDetailFragment when there is one
        Fragment parentFragment = this;
        while (parentFragment != null && !(parentFragment instanceof StockDetailFragment)) {
            parentFragment = parentFragment.getParentFragment();
        }
        // Keyed on the StockDetailFragment ancestor, so tabs under the same parent share one
        // instance; without an ancestor this fragment gets its own.
        viewModel = new ViewModelProvider(parentFragment != null ? parentFragment : this).get(StockDetailViewModel.class);
        bindViews(rootView);
        setupListeners();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume. When an observer is added again, LiveData sends it the latest
        // value, so the views refresh on every resume.
        viewModel.getQuoteInfoLiveData().removeObserver(quoteInfoObserver);
        viewModel.getRelatedQuoteLiveData().removeObserver(relatedQuoteObserver);
        viewModel.getWarrantLiveData().removeObserver(warrantObserver);

    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getQuoteInfoLiveData().observe(InlineProfileFragment.this, quoteInfoObserver);
        viewModel.getRelatedQuoteLiveData().observe(InlineProfileFragment.this, relatedQuoteObserver);
        viewModel.getWarrantLiveData().observe(InlineProfileFragment.this, warrantObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inline_profile;
    }

    @Override
    public int getTabType() {
        return 501;
    }
}
