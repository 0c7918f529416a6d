/*
 * Draws a numbered column of order-book levels. gearCount sets the number of rows, and each row
 * gets a 1-based label, a text size that depends on whether only one row is shown, and a
 * background that highlights the first row. The price and count views are sized here but not
 * filled.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.yx.basic.util.WindowUtils;

public class BuySellBusinessAdapter extends RecyclerView.Adapter<BuySellBusinessAdapter.BuySellViewHolder> {

    private int gearCount; //档位大小
    private int colorMode;

    @NonNull
    @Override
    public BuySellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buysell_business, parent, false);

        return new BuySellViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Only 1 and 10 are passed through; any other value, such as 0 or 3, gives 5 rows.
        switch (gearCount) {
            case 1:
                return 1;
            case 10:
                return 10;
            default:
                return 5;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BuySellViewHolder holder, int position) {
        //只有一档时字体加大,否则默认大小
        if (getItemCount() == 1) {
            holder.numberView.setTextSize(16);
            ViewGroup.LayoutParams params = holder.numberView.getLayoutParams();
            params.height = WindowUtils.dpToPx(25);
            params.width = WindowUtils.dpToPx(25);
            holder.priceView.setTextSize(16);
            holder.countView.setTextSize(16);
        } else {
            holder.numberView.setTextSize(12);
            ViewGroup.LayoutParams params = holder.numberView.getLayoutParams();
            params.height = WindowUtils.dpToPx(20);
            params.width = WindowUtils.dpToPx(20);
            holder.priceView.setTextSize(12);
            holder.countView.setTextSize(12);
        }
        //第一行背景颜色特殊显示
        if (position == 0) {
            if (colorMode == 1) {
                holder.itemView.setBackgroundColor(Color.parseColor("#0F1B32"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#1F1F20"));
            }
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#0B121F"));
        }
        // The label is position + 1, so rows read 1 to N from the top.
        holder.numberView.setText("" + (position + 1));
    }

    class BuySellViewHolder extends RecyclerView.ViewHolder {

        TextView numberView;
        TextView priceView;
        TextView countView;

        public BuySellViewHolder(View itemView) {
            super(itemView);

            numberView = itemView.findViewById(R.id.buysell_number_tv);
            priceView = itemView.findViewById(R.id.buysell_price_tv);
            countView = itemView.findViewById(R.id.buysell_count_tv);
        }
    }

}
