/*
 * Lists a stock's share buybacks from the profile detail response, one BuybackBean per row.
 * Folding to maxCount is inherited from BaseProfileAdapter. onCreateView inflates the row,
 * ViewHolder looks up its three text views once, and onBindView fills them from getItemPosition.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.api.response.ProfileDetailResponse;

/**
 * 回购列表Adapter: the day, the shares bought back and the money paid.
 */
public class RepurchaseAdapter extends BaseProfileAdapter<RepurchaseAdapter.ViewHolder, ProfileDetailResponse.BuybackBean> {

    public RepurchaseAdapter(Context context, int maxCount) {
        super(context, maxCount);
    }

    @Override
    protected ViewHolder onCreateView(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repurchase, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        // A null bean leaves the row unbound.
        ProfileDetailResponse.BuybackBean bean = getItemPosition(position);
        if (bean == null) {
            return;
        }
        holder.dateView.setText(bean.getDate());
        // Shares and money both pass through QuoteFormatter.formatAmount. The date is shown as the
        // response sends it.
        holder.sharesView.setText(QuoteFormatter.formatAmount(bean.getShares()));
        holder.amountView.setText(QuoteFormatter.formatAmount(bean.getAmount()));
    }

    /**
     * Caches the row's views, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView dateView, sharesView, amountView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            sharesView = itemView.findViewById(R.id.tv_shares);
            amountView = itemView.findViewById(R.id.tv_amount);
        }
    }
}
