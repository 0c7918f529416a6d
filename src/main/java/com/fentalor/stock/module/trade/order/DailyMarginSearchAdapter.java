/*
 * Binds stock search results into rows that show the name and code.market, tinting where the
 * current keyword first occurs in each. setKeyword stores the keyword and binding reads it, so
 * rows only reflect a new keyword once they are rebound.
 */
package com.fentalor.stock.module.trade.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.SpanTextView;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.quote.domainmodel.model.Stock;

public class DailyMarginSearchAdapter extends SimpleRecyclerAdapter<DailyMarginSearchAdapter.StockViewHolder, Stock> {

    private String keyword;

    public DailyMarginSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Searches case-insensitively by upper-casing both sides and returns the index of the first
     * match. It returns -1 when either string is null or empty; for example, keyword ten in
     * Tencent gives 0.
     */
    private int indexOfIgnoreCase(String keyword, String value) {
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(keyword)) {
            return value.toUpperCase().indexOf(keyword.toUpperCase());
        }
        return -1;
    }

    @Override
    protected void onBindView(StockViewHolder holder, int position) {
        Stock stock = mDataList.get(position);
        holder.nameView.setText(stock.getName());
        int startIndex = indexOfIgnoreCase(keyword, stock.getName());
        if (startIndex != -1) {
            // Colours from the match start for the keyword's length, so ten found at 0 colours
            // characters 0 to 3. A match here also means keyword is non-empty.
            holder.nameView.setSpanColor(
                    ContextCompat.getColor(mContext, R.color.textColorPrimary),
                    startIndex, startIndex + keyword.length());
        }
        // The text is the code, a dot, then the upper-cased market, so code 123 with market ab
        // shows as 123.AB.
        holder.codeView.setText(String.format("%s.%s", stock.getCode(), stock.getMarket().toUpperCase()));
        // The match is searched in the bare code, which begins the displayed text, so the index
        // still lines up with the characters on screen.
        int startIndex2 = indexOfIgnoreCase(keyword, stock.getCode());
        if (startIndex2 != -1) {
            holder.codeView.setSpanColor(
                    ContextCompat.getColor(mContext, R.color.textColorPrimary),
                    startIndex2, startIndex2 + keyword.length()
            );
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected StockViewHolder onCreateView(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_margin_search_item, parent, false);
        return new StockViewHolder(view);
    }

    class StockViewHolder extends RecyclerView.ViewHolder {
        public SpanTextView nameView;
        public SpanTextView codeView;
        public View dividerView;

        public StockViewHolder(View itemView) {
            super(itemView);
            nameView = (SpanTextView) itemView.findViewById(R.id.stock_name_tv);
            codeView = (SpanTextView) itemView.findViewById(R.id.stock_code_tv);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
    }

    public String getKeyword() {
        return keyword;
    }
}
