/*
 * Shows a list of stock price alerts, one row per stock, and each row holds a nested list of that
 * stock's alert conditions. When a row binds, its holder fills in the name and quote fields. It
 * then turns the stock's notification entries and form entries into ConditionItem objects for the
 * nested adapter, and wires up the edit, delete and more buttons. Expand state is stored on the
 * response object itself, so a more click flips it and rebinds the row with the other limit mode.
 * A confirmed delete removes nothing here; it only passes the stock's market and code to the
 * registered listener.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockWarningActivity;
import com.fentalor.stock.module.quote.stockquote.model.StockWarningHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter;
import com.yx.basic.model.http.api.stock.remind.response.StockWarningResponse;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockWarningAdapter extends SimpleRecyclerAdapter<StockWarningAdapter.StockWarningViewHolder, StockWarningResponse> {

    /**
     * May stay null; a confirmed delete then has no effect.
     */
    private OnStockActionListener listener;

    public StockWarningAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(StockWarningViewHolder holder, int position) {
        // Position is passed along so the more button can rebind exactly this row through
        // notifyItemChanged.
        holder.bindData(position, mDataList.get(position));
    }



    @Override
    protected StockWarningViewHolder onCreateView(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stock_remind, parent, false);
        return new StockWarningViewHolder(view);
    }

    public void setWarningListener(OnStockActionListener listener) {
        this.listener = listener;
    }

    /**
     * 股票警报Item
     */
    class StockWarningViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView priceTv;
        private TextView riseTv;
        private TextView changeTv;

        /**
         * Created once per holder and reused when the holder is rebound to another stock; only its
         * data list and limit mode change on each bind.
         */
        private ConditionChildAdapter childAdapter;
        private View editIv,deleteIv;
        private ImageView moreIv;


        public StockWarningViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.stock_name_tv);
            priceTv = itemView.findViewById(R.id.stock_price_tv);
            riseTv = itemView.findViewById(R.id.stock_rise_price_tv);
            changeTv = itemView.findViewById(R.id.stock_chg_tv);
            RecyclerView child = itemView.findViewById(R.id.recycler_view);
            child.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            child.setFocusableInTouchMode(false);


            // The nested adapter is built with the outer adapter's context, not the row view's
            // context.
            childAdapter = new ConditionChildAdapter(mContext);
            child.setAdapter(childAdapter);
            //编辑
            editIv = itemView.findViewById(R.id.warning_edit_iv);
            //删除
            deleteIv = itemView.findViewById(R.id.warning_del_iv);
            moreIv = itemView.findViewById(R.id.warning_more_iv);
        }


        /**
         * 确认删除警报
         */
        private void confirmDelete(StockWarningResponse item, View view) {
            // mContext is cast to Activity, so this adapter must be constructed with an Activity
            // context or the delete click fails. The cancel action is empty.
            DialogHelper.showMessageConfirmCancelDialog((Activity) mContext,
                    String.format(mContext.getString(R.string.tip_for_delete_remind), item.getStockName()), () -> {
                        //调用删除接口
                        notifyStockSelected(item);
                    },()->{});
        }

        private void onExpandClick(StockWarningResponse data,int position,View view){
            // The flag is stored on the data object, not the holder, so it survives view recycling
            // and is read back in bindData.
            data.setExpanded(!data.isExpanded());
            notifyItemChanged(position);
        }

        private void notifyStockSelected(StockWarningResponse item) {
            if (listener != null) {
                listener.onStockSelected(item.getStockMarket(), item.getStockCode());
            }
        }

        /**
         * 编辑警报
         */
        private void openEditPage(StockWarningResponse item,View view) {
            Intent intent = new Intent(mContext, StockWarningActivity.class);
            Bundle bundle = new Bundle();
            // The stock is identified only by market and code; the alert's current conditions are
            // not passed in the intent.
            Stock stock = Stock.newStock(item.getStockMarket(), item.getStockCode());
            bundle.putParcelable(StockWarningActivity.EXTRA_STOCK_ID, stock);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        public void bindData(int position, StockWarningResponse data) {
            // A null or empty name falls back to the default placeholder string.
            if (TextUtils.isEmpty(data.getStockName())) {
                nameTv.setText(ResUtils.getAppString(R.string.stock_value_default));
            } else {
                String name = data.getStockName();
                // Names longer than 16 characters keep their first 16 and gain "...". For example,
                // a 20-character name is shown as 19 characters.
                if (name.length() > 16) {
                    nameTv.setText(String.format("%s...", name.substring(0, 16)));
                } else {
                    nameTv.setText(name);
                }
            }

            // Price and change amount share the price color, while the percentage uses the change
            // color.
            priceTv.setText(QuoteFormatter.formatPrice(data.getQuoteInfo()));
            priceTv.setTextColor(QuoteFormatter.getPriceColor(data.getQuoteInfo()));

            riseTv.setText(QuoteFormatter.formatChange(data.getQuoteInfo()));
            riseTv.setTextColor(QuoteFormatter.getPriceColor(data.getQuoteInfo()));

            changeTv.setText(QuoteFormatter.formatPct(data.getQuoteInfo()));
            changeTv.setTextColor(QuoteFormatter.getChangeColor(data.getQuoteInfo()));

            // Notification entries come first and form entries after them, so the nested list
            // keeps that order. A null list adds nothing.
            List<Object> allList = new ArrayList<>();
            List<StockWarningResponse.StockNtfsBean> ntfsList = data.getStockNtfs();
            if (ntfsList != null) {
                allList.addAll(ntfsList);
            }
            List<StockWarningResponse.StockFormsBean> formList = data.getStockForms();
            if (formList != null) {
                allList.addAll(formList);
            }

            List<ConditionItem> lists = new ArrayList<>();
            if (allList.size() != 0) {
                for (Object object : allList) {
                    lists.add(new ConditionItem().bind(object));
                }
            }
            childAdapter.setDataList(lists);
            // Three or fewer conditions never show the more button and always use limit mode 2.
            // With four or more, mode 2 applies when expanded (up arrow) and mode 1 when collapsed
            // (down arrow).
            if (lists.size() <= 3) {
                //不显示更多按钮
                moreIv.setVisibility(View.GONE);
                childAdapter.setLimitMode(2);
            } else {
                //显示更多按纽
                moreIv.setVisibility(View.VISIBLE);
                if (data.isExpanded()) {
                    childAdapter.setLimitMode(2);
                    moreIv.setImageResource(R.drawable.more_up);
                } else {
                    childAdapter.setLimitMode(1);
                    moreIv.setImageResource(R.drawable.more_down);
                }
                childAdapter.notifyDataSetChanged();
            }



            // Listeners are reassigned on every bind so they capture the data and position of the
            // stock now shown, not the stock the recycled view held before.
            moreIv.setOnClickListener(v -> onExpandClick(data,position,v));
            editIv.setOnClickListener(v -> openEditPage(data,v));
            deleteIv.setOnClickListener(v -> confirmDelete(data, v));
        }
    }

    /**
     * A flat view of one condition, built from either a notification entry or a form entry, so
     * both kinds can share one nested adapter.
     */
    public static class ConditionItem {
        public String id;
        public int type;
        public double value;
        public boolean enabled;
        public String displayValue = "";
        public String unit = "";
        public int notifyType = 1;

        /**
         * Returns this so that construction and binding fit in one expression. An object of any
         * other type leaves every field at its default.
         */
        public ConditionItem bind(Object data) {
            if (data instanceof StockWarningResponse.StockNtfsBean) {
                StockWarningResponse.StockNtfsBean item = (StockWarningResponse.StockNtfsBean) data;
                this.id = item.getId();
                this.type = item.getNtfType();
                this.notifyType = item.getNotifyType();
                // Only status 2 counts as enabled; any other status is treated as disabled.
                this.enabled = item.getStatus() == 2;
                this.value = (item.getNtfValue());
                // The raw value is divided by the scale for its type before formatting. value
                // keeps the unscaled number.
                this.displayValue = CommonUtils.formatDecimal(
                        StockWarningHelper.getTypeCode(this.type),
                        item.getNtfValue() / StockWarningHelper.getScale(type)
                );
                this.unit = StockWarningHelper.getUnit(this.type);
            } else if (data instanceof StockWarningResponse.StockFormsBean) {
                // Form entries set only id, type, notify type and enabled. value stays 0, and
                // displayValue and unit stay empty, so their value text shows blank.
                StockWarningResponse.StockFormsBean item = (StockWarningResponse.StockFormsBean) data;
                this.id = item.getId();
                this.type = item.getFormShowType();
                this.notifyType = item.getNotifyType();
                this.enabled = item.getStatus() == 2;
            }
            return this;
        }
    }

    /**
     * 条件ChildAdapter
     */
    static class ConditionChildAdapter extends BaseProfileAdapter<ConditionChildAdapter.ConditionViewHolder, ConditionItem> {

        /**
         * Private, so only the outer row holder creates instances.
         */
        private ConditionChildAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected ConditionViewHolder onCreateView(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_stock_remind_child, parent, false);
            return new ConditionViewHolder(view);
        }

        @Override
        protected void onBindView(ConditionViewHolder holder, int position) {
            holder.bindData(mDataList.get(position));
        }

        static class ConditionViewHolder extends RecyclerView.ViewHolder {

            TextView nameTv;
            TextView frequencyTv;
            TextView valueTv;
            ImageView optionIv;
            TextView statusTv;

            public ConditionViewHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.condition_name_tv);
                frequencyTv = itemView.findViewById(R.id.condition_frequency_tv);
                valueTv = itemView.findViewById(R.id.condition_value_tv);
                optionIv = itemView.findViewById(R.id.warning_option_iv);
                statusTv = itemView.findViewById(R.id.condition_status_tv);
            }

            @SuppressLint("SetTextI18n")
            public void bindData(ConditionItem item) {
                // Name and value text take one color when the condition is enabled and a different
                // color when it is not.
                int textColor = ResUtils.getAppColor(item.enabled ? R.color.dark_second_text_color : R.color.dark_default_text_color);
                nameTv.setText(StockWarningHelper.getWarningText(item.type));
                nameTv.setTextColor(textColor);
                frequencyTv.setText(StockWarningHelper.getRemindDescription(item.notifyType));
                valueTv.setText(item.displayValue + item.unit);
                valueTv.setTextColor(textColor);
                optionIv.setImageDrawable(StockWarningHelper.getIconDrawable(item.type));
                // The status label is shown only for enabled conditions.
                statusTv.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Called with the market and code of a stock after the user confirms deletion of its alerts.
     */
    public interface OnStockActionListener {
        void onStockSelected(String market, String stockCode);
    }

}
