/*
 * Backs auto-complete suggestions for an email box. The Filter splits the typed text at its first
 * "@", keeps each domain starting with what follows, and builds name@domain for each one.
 * publishResults swaps that list in, and getView shows each suggestion in a TextView inflated from
 * the given layout.
 */
package com.fentalor.stock.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions of an email box: the typed text up to its "@" followed by each mail domain.
 */
public class EmailAdapter<T> extends BaseAdapter implements Filterable {
    private final Context context;
    private final int layoutId;
    /**
     * Domains of any type, each compared and appended through its string form.
     */
    private final T[] domains;
    /**
     * Replaced whole by each published filter result; empty until the first one.
     */
    private List<String> suggestions = new ArrayList<>();

    public EmailAdapter(Context context, @LayoutRes int layoutId, T[] domains) {
        this.context = context;
        this.layoutId = layoutId;
        this.domains = domains;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, since both recycled and new rows are cast to one.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        view.setText(getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> list = new ArrayList<>();
                // A null constraint yields an empty list.
                if (constraint != null) {
                    String text = constraint.toString();
                    int at = text.indexOf('@');
                    // For "tom@b" the name is "tom" and the typed domain is "b", so only domains
                    // starting with "b" remain. For "tom", with no "@", the typed domain is empty
                    // and every domain matches.
                    String name = at >= 0 ? text.substring(0, at) : text;
                    String typedDomain = at >= 0 ? text.substring(at + 1) : "";
                    for (T domain : domains) {
                        if (String.valueOf(domain).startsWith(typedDomain)) {
                            list.add(name + "@" + domain);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers results on the main thread, so the list is swapped and announced
                // there.
                suggestions = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
