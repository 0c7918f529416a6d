/*
 * Single-choice list of text options for an AdapterView: each option's TextView gets the selected
 * state when its index matches selectedIndex. A tap on an option or a call to setSelectedIndex
 * moves the choice and redraws all rows. selectedIndex starts at 0, so the first option shows as
 * chosen until changed.
 */
package com.fentalor.stock.module.quote.warrant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentalor.stock.R;

import java.util.List;

public class WarrantConditionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    private int selectedIndex;

    private List<String> items;

    public WarrantConditionAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    private void onItemClicked(int position, View itemView) {
        // Redrawing every row is what clears the selected state from the option chosen before.
        selectedIndex = position;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // New views get an ItemViewHolder stored as their tag; recycled views reuse it and skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_warrant_multi_condition, parent, false);
            viewHolder = new ItemViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(items.get(position));
        viewHolder.text.setSelected(selectedIndex == position);
        // The listener is set on every bind because a recycled view may now stand for another
        // position, and the lambda captures this one.
        viewHolder.text.setOnClickListener(view -> onItemClicked(position, view));
        return convertView;
    }

    class ItemViewHolder {
        TextView text;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
