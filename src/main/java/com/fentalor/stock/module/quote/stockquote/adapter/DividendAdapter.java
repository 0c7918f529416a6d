/*
 * Lists dividend notices, one row each showing the ex-date, payable date and statement text. The
 * row count is capped through BaseProfileAdapter, at three by default. Subclasses fix the notice
 * type, and bindHolder looks up the item for a position and passes it to the holder to fill.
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
import com.yx.basic.model.http.api.ashare.response.DividendNotice;

/**
 * 分红公告列表Adapter
 */
public abstract class DividendAdapter<T extends DividendNotice> extends BaseProfileAdapter<DividendAdapter<T>.ViewHolder, T> {

    public DividendAdapter(Context context) {
        // The one-argument constructor delegates with a cap of 3 rows.
        this(context, 3);
    }

    public DividendAdapter(Context context, int maxCount) {
        super(context, maxCount);
    }

    @Override
    protected ViewHolder onCreateView(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dividend_transfer, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the notice for this row through getItemPosition and hands it to the holder.
     */
    public void bindHolder(DividendAdapter<T>.ViewHolder viewHolder, int position) {
        viewHolder.bindDividend(getItemPosition(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView announcementDayView, effectiveDateView, descriptionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.announcementDayView = itemView.findViewById(R.id.tv_announcement_day);
            this.effectiveDateView = itemView.findViewById(R.id.tv_effective_date);
            this.descriptionView = itemView.findViewById(R.id.tv_program_description);
        }

        /**
         * A null notice leaves the row's previous texts in place.
         */
        public <T extends DividendNotice> void bindDividend(T dividendNotice) {
            if (dividendNotice != null) {
                this.announcementDayView.setText(dividendNotice.getExdate());
                this.effectiveDateView.setText(dividendNotice.getDivPayableDate());
                this.descriptionView.setText(dividendNotice.getStatements());
            }
        }
    }
}
