/*
 * Lists a stock's top ten shareholders: holder, shares held and proportion. A fourth column
 * depends on the stock passed at construction. BaseProfileAdapter holds the rows and folds them to
 * maxCount, and onBindView reads each bean through getItemPosition. The stock is final, so showing
 * another stock's holders needs a new adapter.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.api.response.StockProfileResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.Stock;

/**
 * 主要股东列表Adapter: holder, shares held, proportion, and for HK stocks the kind of interest,
 * elsewhere the change in shares held (the fourth column the profile page labels by market).
 */
public class StockLegalAdapter extends BaseProfileAdapter<StockLegalAdapter.ViewHolder, StockProfileResponse.TopTenShareholdersBean> {

    /**
     * Only used to choose the fourth column; a null stock takes the non-HK path.
     */
    private final Stock stock;

    public StockLegalAdapter(Context context, int maxCount, Stock stock) {
        super(context, maxCount);
        this.stock = stock;
    }

    @Override
    protected ViewHolder onCreateView(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_legal, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        StockProfileResponse.TopTenShareholdersBean bean = getItemPosition(position);
        if (bean == null) {
            return;
        }
        // A null or empty holder name shows "--".
        holder.investorView.setText(TextUtils.isEmpty(bean.getInvestor()) ? "--" : bean.getInvestor());
        holder.volumeView.setText(QuoteFormatter.formatAmount(bean.getOwnershipNumber()));
        // The proportion is taken as already in percent, with two decimals.
        holder.proportionView.setText(CommonUtils.formatDecimal(2, bean.getProportion()) + "%");
        // HK stocks show the kind of interest held; every other market, and a null stock, shows
        // the change in shares.
        if (stock != null && stock.isHKStock()) {
            // A null or empty description shows "--".
            holder.changeView.setText(TextUtils.isEmpty(bean.getHoldTyeDesc()) ? "--" : bean.getHoldTyeDesc());
        } else {
            // Change in shares held, given two decimals and formatChangeAmount's flag set to true.
            holder.changeView.setText(QuoteFormatter.formatChangeAmount(bean.getOwnershipChange(), 2, true));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView investorView, volumeView, proportionView, changeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            investorView = itemView.findViewById(R.id.tv_investor);
            volumeView = itemView.findViewById(R.id.tv_hold_volume);
            proportionView = itemView.findViewById(R.id.tv_proportion);
            changeView = itemView.findViewById(R.id.tv_change);
        }
    }
}
