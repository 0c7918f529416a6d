/*
 * Shows the items in a ListView and keeps the chosen row positions in a TreeSet, so the indices
 * stay sorted in ascending order. A tap flips that position in the set, refreshes the rows so each
 * label's selected state follows the set, and sends the listener a copy with notifyServer set to
 * true. setSelected and clearSelection change the set and refresh the rows without calling the
 * listener. Subclasses supply only getLabel.
 */
package com.fentalor.stock.module.quote.warrant.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

import java.util.List;
import java.util.TreeSet;

/**
 * A drop-down list of filter values of which any number may be chosen. A tap toggles a row and
 * reports the chosen row indices to the listener; the row texts come from getLabel.
 */
public abstract class SelectionPopup<T> extends PopupWindow implements PopupWindow.OnDismissListener {

    public interface Listener {
        void onSelectionChanged(TreeSet<Integer> choices, SelectionPopup popup, boolean notifyServer);
    }

    private final List<T> items;
    private final Listener listener;
    private final BaseAdapter adapter;
    private TreeSet<Integer> selected = new TreeSet<>();

    public SelectionPopup(Context context, List<T> items, Listener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        ListView listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null item list shows no rows.
                return SelectionPopup.this.items == null ? 0 : SelectionPopup.this.items.size();
            }

            @Override
            public Object getItem(int position) {
                return SelectionPopup.this.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Rows are recycled: the layout is inflated only when no view is passed back,
                    // and the text and selected state are set on every call.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warrant_multi_condition, parent, false);
                }
                TextView text = convertView.findViewById(R.id.text);
                text.setText(getLabel(SelectionPopup.this.items.get(position)));
                text.setSelected(selected.contains(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // remove returns false when the position was not chosen, so one tap adds it and a
            // second tap removes it.
            if (!selected.remove(position)) {
                selected.add(position);
            }
            adapter.notifyDataSetChanged();
            // getSelected returns a copy, so the listener cannot change this popup's set through
            // it.
            this.listener.onSelectionChanged(getSelected(), this, true);
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ResUtils.getAppColor(R.color.popupBackground)));
        setOnDismissListener(this);
    }

    public abstract String getLabel(T item);

    @Override
    public void onDismiss() {
    }

    /** A copy of the chosen row indices. */
    public TreeSet<Integer> getSelected() {
        return new TreeSet<>(selected);
    }

    public void setSelected(TreeSet<Integer> choices) {
        // The given set is copied, so later changes by the caller do not reach the popup, and null
        // means nothing is chosen.
        selected = choices == null ? new TreeSet<>() : new TreeSet<>(choices);
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        adapter.notifyDataSetChanged();
    }
}
