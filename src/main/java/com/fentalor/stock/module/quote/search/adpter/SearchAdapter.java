/*
 * Lists stock search results with the part of each name and code that matches the current keyword
 * highlighted, case-insensitively, and offers a watchlist toggle icon per row. Rows come from the
 * inherited data list and context, and each bind reads the keyword and type fields, so callers set
 * those before the rows are drawn. A tap on the icon checks whether the watchlist group is full,
 * then hands the stock to the StockSelectListener and rebinds every row so each icon shows the new
 * state.
 */
package com.fentalor.stock.module.quote.search.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SpanTextView;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.basic.common.SingleManager;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class SearchAdapter extends SimpleRecyclerAdapter<SearchAdapter.SearchViewHolder, Stock> {


    /**
     * Text used for highlighting. setKeyword does not refresh rows, so rows bound before a change
     * keep the old highlight until they are rebound.
     */
    private String keyword;

    /**
     * Read in onBindView: a value of 3 or 4 hides the select icon even when a listener exists. Any
     * other value, including the default 0, shows the icon.
     */
    private int type;

    /**
     * Null when the two-argument constructor is used. In that case every row hides the select
     * icon, so onLikeClick is only reached when a listener is present.
     */
    private StockSelectListener listener;


    public SearchAdapter(Context context, List<Stock> list) {
        super(context, list);
    }

    public SearchAdapter(Context context, List<Stock> list, StockSelectListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected @NonNull SearchViewHolder onCreateView(@NonNull ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);

        return new SearchViewHolder(inflate);
    }

    private boolean isOptStock(Stock stock) {
        return SingleManager.getOptStockManager().containsStock(stock);
    }

    /**
     * A stock that is already saved always goes through to the listener, so the full-group check
     * never blocks removing a stock. Rebinding all rows afterwards makes each icon read isOptStock
     * again.
     */
    private void onLikeClick(final Stock stock, View view) {
        // Adding a new stock is refused once the watchlist is full
        if (!isOptStock(stock) && SingleManager.getOptStockManager().isGroupFull()) {
            DialogHelper.showMessageRes(R.string.opt_stock_over_max);
        } else {
            listener.onSelect(stock);
            notifyDataSetChanged();
        }
    }

    /**
     * Both sides are upper-cased before searching, so keyword "ab" in "xAbc" gives 1. A null or
     * empty value on either side gives -1, which means no span is applied.
     */
    private int indexOfIgnoreCase(String keyword, String string) {
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(keyword)) {
            return -1;
        } else {
            return string.toUpperCase().indexOf(keyword.toUpperCase());
        }
    }

    @Override
    protected void onBindView(SearchAdapter.SearchViewHolder holder, int position) {
        final Stock stock = mDataList.get(position);

        // Highlight the part of the name and code that matches the keyword
        holder.nameText.setText(stock.getName());
        int index = indexOfIgnoreCase(keyword, stock.getName());
        if (index != -1) {
            // The span covers keyword.length() characters from the match, so index 1 with "ab"
            // colors characters 1 to 3. The keyword is non-null here because a null keyword
            // returns -1 above.
            holder.nameText.setSpanColor(ContextCompat.getColor(mContext, R.color.textColorPrimary), index, index + keyword.length());
        }

        holder.codeText.setText(stock.getCode() + "." + stock.getMarket().toUpperCase());
        // The match is found in the bare code but the span is applied to the displayed
        // "code.MARKET" text. The indices still line up because the code is the prefix of that
        // text.
        index = indexOfIgnoreCase(keyword, stock.getCode());
        if (index != -1) {
            holder.codeText.setSpanColor(ContextCompat.getColor(mContext, R.color.textColorPrimary), index, index + keyword.length());
        }

        // Each branch sets the icon's visibility, because recycled holders keep whatever state
        // their last bind left.
        if (listener == null || type == 3 || type == 4) {
            holder.selectIcon.setVisibility(View.GONE);
        } else {
            holder.selectIcon.setVisibility(View.VISIBLE);
            if (isOptStock(stock)) {
                holder.selectIcon.setImageResource(R.drawable.like);
            } else {
                holder.selectIcon.setImageResource(R.drawable.like_normal);
            }
            holder.selectIcon.setOnClickListener(v -> onLikeClick(stock, v));
        }


        // Only the last row hides its divider. The visible branch is needed because a recycled
        // holder may come from a former last row.
        if (position == mDataList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        this.type = type;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        public SpanTextView nameText;
        public SpanTextView codeText;
        public ImageView selectIcon;
        public View divider;

        public SearchViewHolder(View view) {
            super(view);
            nameText = (SpanTextView) view.findViewById(R.id.stock_name_tv);
            codeText = (SpanTextView) view.findViewById(R.id.stock_code_tv);
            selectIcon = (ImageView) view.findViewById(R.id.stock_select_iv);
            divider = view.findViewById(R.id.divider_view);
        }
    }

    /**
     * Called only after the full-group check passes; the adapter then refreshes all rows.
     */
    public interface StockSelectListener {
        void onSelect(Stock stock);
    }


}
