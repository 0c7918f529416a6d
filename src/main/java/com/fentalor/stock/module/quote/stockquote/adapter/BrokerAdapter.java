/*
 * Shows broker queue rows for a quote. Each row pairs the bid-side broker id at that position with
 * the ask-side id at the same position, and shows each id's abbreviated name and colours from
 * BrokerManager. The row count comes from the itemCount field, not from the list lengths, so a row
 * past either side's list stays blank on that side. onCreateViewHolder uses the inflater field, so
 * that field must be assigned before the list creates any rows.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.BrokerManager;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.quote.data.BrokerQuoteData;

public class BrokerAdapter extends RecyclerView.Adapter<BrokerAdapter.BrokerViewHolder> {

    private BrokerQuoteData quoteData;
    /**
     * getItemCount returns this value unchanged; it is not derived from quoteData.
     */
    private int itemCount;
    private LayoutInflater inflater;

    @NonNull
    @Override
    public BrokerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrokerViewHolder(inflater.inflate(R.layout.item_broker, parent, false));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull BrokerViewHolder holder, int position) {
        // Holders are reused, so all four texts are cleared first. Without this, a row past the
        // end of a side's list would keep the ids and names of an earlier row.
        holder.bidIdView.setText("");
        holder.askIdView.setText("");
        holder.bidNameView.setText("");
        holder.askNameView.setText("");

        if (quoteData != null) {
            // The bounds check lets itemCount exceed either list. For example, with 10 rows and 6
            // bid ids, the bid cells of rows 6 to 9 stay empty.
            if (quoteData.getBid_id_list() != null && position >= 0 && position < quoteData.getBid_id_list().size()) {
                String brokerId = quoteData.getBid_id_list().get(position);
                // An id ending in "s" is shown without that last letter, so "1234s" displays as
                // "1234", and it gets the divider text and background colours. Any other id gets
                // the plain buy colours.
                if (!TextUtils.isEmpty(brokerId) && brokerId.endsWith("s")) { // 券商id字符串最后一个可能带”s“
                    holder.bidIdView.setText(brokerId.substring(0, brokerId.length() - 1));
                    holder.bidIdView.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
                    holder.buyLayout.setBackgroundColor(ResUtils.getAppColor(R.color.stock_broker_buy_divider));
                } else {
                    holder.bidIdView.setText(brokerId);
                    holder.bidIdView.setTextColor(ResUtils.getAppColor(R.color.stock_broker_buy_text));
                    holder.buyLayout.setBackgroundColor(ResUtils.getAppColor(R.color.stock_broker_buy));
                }
                // The name lookup and the supported-broker check both use the unmodified id, with
                // the "s" suffix still in place.
                holder.bidNameView.setText(BrokerManager.getInstance().getAbbName(brokerId));
                if (BrokerManager.getInstance().isSupportedBroker(brokerId)) {
                    holder.bidNameView.setTextColor(ResUtils.getAppColor(R.color.broker_highlight));
                } else {
                    holder.bidNameView.setTextColor(ResUtils.getAppColor(R.color.textColorDefault));
                }
            }
            // The ask side follows the same rules as the bid side but uses the sell colours.
            if (quoteData.getAsk_id_list() != null && position >= 0 && position < quoteData.getAsk_id_list().size()) {
                String brokerId = quoteData.getAsk_id_list().get(position);
                if (!TextUtils.isEmpty(brokerId) && brokerId.endsWith("s")) { // 券商id字符串最后一个可能带”s“， 需去掉
                    holder.askIdView.setText(brokerId.substring(0, brokerId.length() - 1));
                    holder.askIdView.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
                    holder.sellLayout.setBackgroundColor(ResUtils.getAppColor(R.color.stock_broker_sell_divider));
                } else {
                    holder.askIdView.setText(brokerId);
                    holder.askIdView.setTextColor(ResUtils.getAppColor(R.color.stock_broker_sell_text));
                    holder.sellLayout.setBackgroundColor(ResUtils.getAppColor(R.color.stock_broker_sell));
                }
                holder.askNameView.setText(BrokerManager.getInstance().getAbbName(brokerId));
                if (BrokerManager.getInstance().isSupportedBroker(brokerId)) {
                    holder.askNameView.setTextColor(ResUtils.getAppColor(R.color.broker_highlight));
                } else {
                    holder.askNameView.setTextColor(ResUtils.getAppColor(R.color.textColorDefault));
                }
            }

        }

    }

    /**
     * Holds the id and name views for both sides, plus the two side layouts whose backgrounds are
     * tinted per row.
     */
    class BrokerViewHolder extends RecyclerView.ViewHolder {

        TextView bidIdView, bidNameView;
        TextView askIdView, askNameView;
        LinearLayout buyLayout, sellLayout;


        public BrokerViewHolder(View itemView) {
            super(itemView);
            bidIdView = itemView.findViewById(R.id.broker_bid_id_tv);
            bidNameView = itemView.findViewById(R.id.broker_bid_name_tv);

            askIdView = itemView.findViewById(R.id.broker_ask_id_tv);
            askNameView = itemView.findViewById(R.id.broker_ask_name_tv);

            buyLayout = itemView.findViewById(R.id.layout_buy);
            sellLayout = itemView.findViewById(R.id.layout_sell);
        }
    }
}
