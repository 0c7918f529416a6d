/*
 * Adapter for rows of blocks, each showing an icon with a default fallback, a heading and subhead,
 * and its top stock's name, id and rate. The rate is shown as a percentage coloured by StockUtils.
 * A delay label appears when the user's quote permission for that stock's market is 0. A tap opens
 * a web page built from the column id and block id, but only after setColumnId has given a real
 * id.
 */
package com.fentalor.stock.module.quote.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.bean.MultiassetBean;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.GlideUtil;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ETFAdapter extends RecyclerView.Adapter<ETFAdapter.Holder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 means unset; onItemClick ignores taps until setColumnId supplies a value.
     */
    private int columnId = -1;
    /**
     * Public and replaceable through setBlocks; null gives an item count of 0.
     */
    public List<MultiassetBean.BlocksBean> blocks;

    public ETFAdapter(ArrayList<MultiassetBean.BlocksBean> blocks, Context context) {
        this.blocks = blocks;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return blocks == null ? 0 : blocks.size();
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @NonNull
    @Override
    public ETFAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ETFAdapter.Holder(inflater.inflate(R.layout.layout_item_etf, parent, false));
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setBlocks(List<MultiassetBean.BlocksBean> etFSectorList) {
        this.blocks = etFSectorList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ETFAdapter.Holder holder, int position) {
        MultiassetBean.BlocksBean block = blocks.get(position);
        GlideUtil.loadImageWithFallback(context, block.getIcon(), R.drawable.icon_multi_default, holder.logoView);
        holder.titleView.setText(block.getBlockHeading());
        holder.descView.setText(block.getBlockSubhead());
        holder.nameView.setText(block.getTopStockName());
        holder.codeView.setText(block.getTopStockId());
        // The rate is read as a fraction and multiplied by 100, so "0.0123" becomes 1.23 before
        // formatSigned and the appended "%"; a value that is not a number shows "--".
        String profit = block.getTopStockRate();
        if (CommonUtils.isDouble(profit)) {
            holder.profitView.setText("" + CommonUtils.formatSigned(2, Double.parseDouble(profit) * 100 + "", true) + "%");
        } else {
            holder.profitView.setText("--");
        }
        // The colour is computed from parseDoubleSafe on the raw rate, even when the text shows
        // "--".
        holder.profitView.setTextColor(StockUtils.getPriceColorForApp(CommonUtils.parseDoubleSafe(block.getTopStockRate())));

        // Without a market the permission cannot be checked, so the delay label is hidden.
        if (block.getTopStockMarket() != null) {
            // A quote permission of 0 for the market shows the delay label; any other value hides
            // it.
            holder.delayView.setVisibility(SingleManager.getUserInfo().getQuotePermission(block.getTopStockMarket()) == 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.delayView.setVisibility(View.GONE);
        }
        // The click listener is set on each bind and captures this row's block.
        holder.itemView.setOnClickListener((v) -> {
            onItemClick(block, v);
        });
    }

    private void onItemClick(MultiassetBean.BlocksBean block, View itemView) {
        // Taps do nothing until a column id is set.
        if (columnId == -1) {
            return;
        }

        // ClickGuard drops rapid repeat taps so one tap opens one page.
        if (ClickGuard.isAllowed()) {
            // For example column 3 and block 17 give
            // "...multi-asset.html?column_id=3&block_id=17", which buildTradeUrl turns into the
            // full URL, opened with an empty title.
            String multiAsset = String.format("/webapp/stock-king/multi-asset.html?column_id=%d&block_id=%d", columnId, block.getBlockId());
            CommonWebViewActivity.openTitledUrl(context, "", ServerUrls.buildTradeUrl(multiAsset));
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView descView;
        public TextView nameView;
        public TextView codeView;
        public TextView profitView;
        public TextView delayView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.descView = itemView.findViewById(R.id.tv_desc);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.codeView = itemView.findViewById(R.id.tv_code);
            this.profitView = itemView.findViewById(R.id.tv_profit);
            this.logoView = itemView.findViewById(R.id.iv_logo);
            this.delayView = itemView.findViewById(R.id.tv_delay);
        }
    }

}
