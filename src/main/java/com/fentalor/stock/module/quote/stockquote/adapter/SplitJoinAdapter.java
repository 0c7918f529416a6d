/*
 * Lists a stock's share splits and consolidations from the profile detail response. It reuses the
 * dividend row layout, so the columns line up with the dividend list. BaseProfileAdapter supplies
 * the rows and folds them to maxCount. onBindView copies three text fields of each SplitShareBean
 * into the row.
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
import com.fentalor.stock.module.quote.stockquote.api.response.ProfileDetailResponse;

/**
 * 拆股合股列表Adapter: announcement day, effective day and what the split or consolidation does, in
 * the dividend list's row. The profile page hands it the stock's market.
 */
public class SplitJoinAdapter extends BaseProfileAdapter<SplitJoinAdapter.ViewHolder, ProfileDetailResponse.SplitShareBean> {

    private String market;

    public SplitJoinAdapter(Context context, int maxCount) {
        super(context, maxCount);
    }

    public void setMarket(String market) {
        this.market = market;
    }

    @Override
    protected ViewHolder onCreateView(@NonNull ViewGroup parent) {
        // The dividend list's row layout, whose three text columns match this bean's fields.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dividend_transfer, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        // A null bean leaves the row unbound.
        ProfileDetailResponse.SplitShareBean bean = getItemPosition(position);
        if (bean == null) {
            return;
        }
        // Both dates and the statement text go to the row unformatted.
        holder.announcementView.setText(bean.getAnnouncementDate());
        holder.effectiveView.setText(bean.getEffectiveDate());
        holder.descriptionView.setText(bean.getStatements());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView announcementView, effectiveView, descriptionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // View ids come from the dividend layout, so renaming them there breaks this lookup.
            announcementView = itemView.findViewById(R.id.tv_announcement_day);
            effectiveView = itemView.findViewById(R.id.tv_effective_date);
            descriptionView = itemView.findViewById(R.id.tv_program_description);
        }
    }
}
