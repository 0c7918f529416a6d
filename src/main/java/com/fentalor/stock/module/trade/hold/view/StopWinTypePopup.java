/*
 * Lists stop-win type choices in a popup, each one a TypeItem that pairs a display name with a
 * code. The inner adapter reaches the popup's list, callback, selected code and adapter only
 * through the static accessors on the outer class, passing in its own popup field. Each bound row
 * gets a PositionClickListener that carries the row position back to onItemClick, which passes it
 * to handleItemClick to decide whether to report a selection.
 */
package com.fentalor.stock.module.trade.hold.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup;
import com.fentalor.stock.utils.ResUtils;

import java.io.Serializable;
import java.util.List;

public class StopWinTypePopup extends BaseListPopup<StopWinTypePopup.TypeItem> {

    // The popup keeps no state of its own: every accessor below fails when called
    static List<TypeItem> itemsForName(StopWinTypePopup popup) {
        throw null;
    }

    static ItemSelectCallback<TypeItem> callbackForCheck(StopWinTypePopup popup) {
        throw null;
    }

    static AccountTypeAdapter adapterOf(StopWinTypePopup popup) {
        throw null;
    }

    static List<TypeItem> itemsForCount(StopWinTypePopup popup) {
        throw null;
    }

    static ItemSelectCallback<TypeItem> callbackForSelect(StopWinTypePopup popup) {
        throw null;
    }

    static List<TypeItem> itemsForColor(StopWinTypePopup popup) {
        throw null;
    }

    static String selectedCodeOf(StopWinTypePopup popup) {
        throw null;
    }

    static List<TypeItem> itemsForCheck(StopWinTypePopup popup) {
        throw null;
    }

    static List<TypeItem> itemsForSelect(StopWinTypePopup popup) {
        throw null;
    }

    protected StopWinTypePopup() {
        super(null);
    }

    /**
     * Row model in which name is the visible label and code is what gets compared with the
     * selected code, both for tinting and for filtering clicks.
     */
    public static class TypeItem implements Serializable {

        String name;
        String code;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public class AccountTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

        StopWinTypePopup popup;

        /**
         * A click calls onItemSelected only when a callback exists and the clicked item's code
         * differs from the selected code, so tapping the current choice reports nothing. The list
         * is refreshed in either case.
         */
        private void handleItemClick(int position, View view) {
            if (StopWinTypePopup.callbackForCheck(popup) != null && !StopWinTypePopup.selectedCodeOf(popup)
                    .equals(StopWinTypePopup.itemsForCheck(popup).get(position).getCode())) {
                StopWinTypePopup.callbackForSelect(popup)
                        .onItemSelected(position, StopWinTypePopup.itemsForSelect(popup).get(position));
            }
            StopWinTypePopup.adapterOf(popup).notifyDataSetChanged();
            throw null;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows whose code equals the selected code are drawn in colorPrimary and all others in
            // dark_second_text_color. For example, with selected code B and items A and B, only
            // the second row is highlighted.
            holder.nameText.setTextColor(ResUtils.getAppColor(StopWinTypePopup.selectedCodeOf(popup)
                    .equals(StopWinTypePopup.itemsForColor(popup).get(position).getCode()) ?
                    R.color.colorPrimary : R.color.dark_second_text_color));
            holder.nameText.setText(StopWinTypePopup.itemsForName(popup).get(position).getName());
            // A fresh listener on each bind ties the click to this binding's position, and
            // rebinding a recycled holder replaces the old listener.
            holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return StopWinTypePopup.itemsForCount(popup).size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_pop, parent, false);
            return new ViewHolder(itemView);
        }

        public void onItemClick(int position, View view) {
            handleItemClick(position, view);
            throw null;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.notice_name_tv);
        }
    }
}
