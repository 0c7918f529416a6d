/*
 * Lists a company's main business parts, each with its name, its income and its share of revenue.
 * Folding to maxCount comes from BaseProfileAdapter's limit mode, which the show-mode accessors
 * read and write. The class is abstract. bindItem is a public method rather than an override, so
 * filling a row goes through it, with a ViewHolder of this class.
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
import com.fentalor.stock.module.quote.stockquote.api.response.MainbusinessResponse;
import com.yx.basic.util.CommonUtils;

/**
 * 主营业务列表Adapter: each part's name, income and share of the revenue. Show mode 1 folds the
 * list to its first rows, 2 shows them all.
 */
public abstract class MajorBusinessAdapter
        extends BaseProfileAdapter<RecyclerView.ViewHolder, MainbusinessResponse.ListBean.LstMainbusinessBean.PartBean> {

    public MajorBusinessAdapter(Context context, int maxCount) {
        super(context, maxCount);
    }

    /**
     * Show mode is another name for the base class's limit mode, so the two always agree.
     */
    public int getShowMode() {
        return getLimitMode();
    }

    public void setShowMode(int mode) {
        setLimitMode(mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(@NonNull ViewGroup parent) {
        // The declared type is the generic ViewHolder, but the object built is this class's
        // ViewHolder, which bindItem needs.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_major_business, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        // A null part leaves the row unbound.
        MainbusinessResponse.ListBean.LstMainbusinessBean.PartBean part = getItemPosition(position);
        if (part == null) {
            return;
        }
        holder.nameView.setText(part.mainbusiness);
        holder.incomeView.setText(QuoteFormatter.formatAmount(part.income));
        // The rate is taken as already in percent. It is given two decimals and then "%" is
        // appended.
        holder.rateView.setText(CommonUtils.formatDecimal(2, part.rate) + "%");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView, incomeView, rateView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_business_name);
            incomeView = itemView.findViewById(R.id.tv_income);
            rateView = itemView.findViewById(R.id.tv_rate);
        }
    }
}
