/*
 * Shows a list of stock signal notifications as rows in a RecyclerView and opens the stock's
 * detail screen when a row is tapped. Each bind sets the time, stock name and signal name, then
 * tints the signal name and both data fields with the price colour derived from the notification.
 * The notification's describe text is parsed as JSON into SignalData. The signal id picks which
 * two values fill the data fields. The adapter keeps the caller's list as given and reads it on
 * every count and bind.
 */
package com.fentalor.stock.module.quote.monitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalData;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.AutoSizeTextView;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * describe：异动监控适配器
 */
public class MonitorSignalAdapter extends RecyclerView.Adapter<MonitorSignalAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<SignalNotification> signals;
    private Context context;

    public MonitorSignalAdapter(Context context, List<SignalNotification> signals) {
        this.context = context;
        this.signals = signals;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be created before any data arrives.
        return signals == null ? 0 : signals.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_monitor_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SignalNotification signal = signals.get(position);
        bindSignal(signal, holder, position);
    }



    /**
     * Runs for each bind, including when a recycled holder is reused, so every view state it
     * touches must be set again for the new row.
     */
    private void bindSignal(final SignalNotification signal, final ViewHolder holder, int position) {
        final int type = signal.getSignalId();
        // throttleFirst keeps the first click and drops any further clicks within the next 500 ms,
        // so a quick double tap opens the detail screen once.
        com.jakewharton.rxbinding4.view.RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NetworkErrorHandler<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                String stockCode = signal.getStockCode();
                // The code holds a two-character market prefix followed by the security code, so
                // "hk00700" opens SecuID("hk", "00700"). Requiring more than two characters keeps
                // both parts non-empty; shorter or null codes make the tap do nothing.
                if (stockCode != null && stockCode.length() > 2)
                    StockDetailActivity.startActivity(context, new SecuID(stockCode.substring(0, 2), stockCode.substring(2)));
            }
        });
        final int color = signal.getColor();
        holder.timeView.setText(DateUtil.formatMillisWithPattern(signal.getUnixTime(), "HH:mm:ss"));
        holder.stockNameView.setText(signal.getStockName());
        holder.typeView.setText(signal.getSignalName());
        holder.typeView.setTextColor(StockUtils.getPriceColorForApp(color));
        holder.data1View.setTextColor(StockUtils.getPriceColorForApp(color));
        holder.data2View.setTextColor(StockUtils.getPriceColorForApp(color));
        String data = signal.getDescribe();
        SignalData signalData = null;
        // An empty or null describe string is not parsed and leaves signalData null, which hides
        // both data fields below.
        if (!TextUtils.isEmpty(data)) {
            signalData = SingleManager.getGson().fromJson(data, SignalData.class);
        }

        // Every branch below sets the visibility of both data views. This stops a recycled row
        // from keeping a field shown or hidden from its previous signal.
        if (signalData == null) {
            holder.data1View.setVisibility(View.GONE);
            holder.data2View.setVisibility(View.GONE);
        } else {
            String amp = signalData.getAmplitude();
            String price = signalData.getPrice();
            String tradePrice = signalData.getTradePrice();
            String lot = signalData.getLots();
            String mult = signalData.getMultiple();
            // Ids 1 and 2 show amplitude and price. Ids 3 and 4 show amplitude only. Ids 5 and 6
            // show lots and trade price. Ids 7 to 9 show multiple and amplitude. Any other id
            // shows price and amplitude. A field whose value is empty is hidden.
            if (type == 1 || type == 2) {
                holder.data1View.setVisibility(TextUtils.isEmpty(amp) ? View.GONE : View.VISIBLE);
                holder.data1View.setText(amp);
                holder.data2View.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
                holder.data2View.setText(price);

            } else if (type == 3 || type == 4) {
                holder.data1View.setVisibility(TextUtils.isEmpty(amp) ? View.GONE : View.VISIBLE);
                holder.data1View.setText(amp);
                // Only the visibility of data2 is reset here, so it may still hold text from an
                // earlier bind, but that text is hidden.
                holder.data2View.setVisibility(View.GONE);
            } else if (type == 5 || type == 6) {
                holder.data1View.setVisibility(TextUtils.isEmpty(lot) ? View.GONE : View.VISIBLE);
                holder.data1View.setText(lot);
                holder.data2View.setVisibility(TextUtils.isEmpty(tradePrice) ? View.GONE : View.VISIBLE);
                holder.data2View.setText(tradePrice);
            } else if (type == 7 || type == 8 || type == 9) {
                holder.data1View.setVisibility(TextUtils.isEmpty(mult) ? View.GONE : View.VISIBLE);
                holder.data1View.setText(mult);
                holder.data2View.setVisibility(TextUtils.isEmpty(amp) ? View.GONE : View.VISIBLE);
                holder.data2View.setText(amp);
            } else {
                holder.data1View.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
                holder.data1View.setText(price);
                holder.data2View.setVisibility(TextUtils.isEmpty(amp) ? View.GONE : View.VISIBLE);
                holder.data2View.setText(amp);
            }
        }
    }

    /**
     * Caches the row's child views, looked up once per inflated layout, so binding does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView stockNameView;
        TextView typeView;
        AutoSizeTextView data1View;
        AutoSizeTextView data2View;
        LinearLayout dataLayout;

        public ViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            stockNameView = (TextView) view.findViewById(R.id.tv_stock_name);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            data1View = (AutoSizeTextView) view.findViewById(R.id.tv_data_1);
            data2View = (AutoSizeTextView) view.findViewById(R.id.tv_data_2);
            dataLayout = (LinearLayout) view.findViewById(R.id.ll_data);
        }
    }
}
