/*
 * Shows stock search results as rows of name and code.market, and marks where the current keyword
 * occurs in each, ignoring case, with the primary text colour. Each row has a delete button,
 * hidden by setShowDeleteButton(false); a tap passes that row's Stock to the OnDeleteListener and
 * then redraws the list. The keyword is read at bind time, so setKeyword affects rows bound after
 * it.
 */
package com.fentalor.stock.module.quote.warrant.adapter;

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
import com.fentalor.stock.views.SpanTextView;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.quote.domainmodel.model.Stock;

public class WarrantSearchAdapter extends SimpleRecyclerAdapter<WarrantSearchAdapter.SearchViewHolder, Stock> {
    private String keyword;

    public interface OnDeleteListener {
        void onDelete(Stock stock);
    }

    private OnDeleteListener deleteListener;
    private boolean showDeleteButton = true;

    public WarrantSearchAdapter(Context context) {
        super(context);
    }

    private void onDeleteClick(int position, View view) {
        if (deleteListener != null) {
            // The Stock is looked up by the position captured when the row was bound.
            deleteListener.onDelete(mDataList.get(position));
        }
        // Runs even when no listener is set, redrawing every row.
        notifyDataSetChanged();
    }

    /**
     * Returns where keyword starts in dst ignoring case, or -1 when either is null or empty; e.g.
     * "ab" in "XaBc" compares "AB" with "XABC" and gives 1.
     */
    private int indexOfIgnoreCase(String keyword, String dst) {
        if (!TextUtils.isEmpty(dst) && !TextUtils.isEmpty(keyword)) {
            return dst.toUpperCase().indexOf(keyword.toUpperCase());
        }
        return -1;
    }

    public void setShowDeleteButton(boolean show) {
        this.showDeleteButton = show;
    }

    @Override
    protected SearchViewHolder onCreateView(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.warrant_search_item, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    protected void onBindView(SearchViewHolder viewHolder, final int position) {
        Stock stock = mDataList.get(position);
        viewHolder.nameText.setText(stock.getName());

        // 高亮搜索关键字
        int index = indexOfIgnoreCase(keyword, stock.getName());
        if (index != -1) {
            // The marked range runs from the match to match plus keyword length, e.g. 1 and 3 for
            // "ab" found at 1.
            viewHolder.nameText.setHighlight(ContextCompat.getColor(mContext, R.color.textColorPrimary), index, index + keyword.length());
        }

        // The market is upper-cased, e.g. code "12345" with market "hk" shows as "12345.HK".
        StringBuilder sb = new StringBuilder(stock.getCode()).append(".").append(stock.getMarket().toUpperCase());
        viewHolder.codeText.setText(sb);
        // 高亮搜索关键字
        index = indexOfIgnoreCase(keyword, stock.getCode());
        if (index != -1) {
            viewHolder.codeText.setHighlight(ContextCompat.getColor(mContext, R.color.textColorPrimary), index, index + keyword.length());
        }
        // Set on every bind so recycled rows follow the current flag.
        viewHolder.deleteButton.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
        viewHolder.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        public SpanTextView nameText;
        public SpanTextView codeText;
        public ImageView deleteButton;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.stock_name_tv);
            codeText = itemView.findViewById(R.id.stock_code_tv);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }
}
