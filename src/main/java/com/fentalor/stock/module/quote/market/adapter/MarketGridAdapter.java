package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

/**
 * The field chips above a market's "all stocks" rank: change ratio, 5-minute speed, main and net
 * inflow, volume, amount, turnover rate, and an eighth chip whose field is picked from a popup
 * (market value first). The selected chip's field sorts the rank and fills its last column.
 */
public class MarketGridAdapter extends BaseAdapter {
    private static final int[] FIELDS = {R.string.optionalStockManager_roc, R.string.rank_speed_change_5,
            R.string.main_inflow, R.string.net_inflow, R.string.stock_detail_vol2,
            R.string.stock_detail_sum_trade2, R.string.stock_detail_turnover2};

    private final Context context;
    private int selectedIndex;
    @StringRes
    private int indexType = R.string.stock_detail_mkt_cap;

    public MarketGridAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /** The field of the selected chip, as its title's string id. */
    @StringRes
    public int getRankType() {
        return (int) getItem(selectedIndex);
    }

    /** Sets the field of the eighth chip. */
    public void setRankType(@StringRes int rankType) {
        this.indexType = rankType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return FIELDS.length + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < FIELDS.length ? FIELDS[position] : indexType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView chip = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        chip.setGravity(Gravity.CENTER);
        chip.setMaxLines(1);
        int padding = WindowUtils.dpToPx(6f);
        chip.setPadding(padding, padding, padding, padding);
        chip.setText(ResUtils.getAppString((int) getItem(position)));
        boolean selected = position == selectedIndex;
        chip.setSelected(selected);
        chip.setTextColor(ResUtils.getAppColor(selected ? R.color.colorAccent : R.color.dark_default_text_color));
        return chip;
    }
}
