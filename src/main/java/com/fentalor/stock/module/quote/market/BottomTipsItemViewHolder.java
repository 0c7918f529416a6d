/*
 * Binds a list footer row whose text is one of two permission tips, chosen by the type passed to
 * the constructor.
 */
package com.fentalor.stock.module.quote.market;

import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;

public class BottomTipsItemViewHolder extends HVSRecyclerViewHolder {
    private int tipType;

    public BottomTipsItemViewHolder(View itemView, int type) {
        super(itemView);
        this.tipType = type;
    }

    @Override
    protected void bind2(int position, Object data) {
        if (itemView instanceof TextView) {
            switch (tipType) {
                case 0:
                    ((TextView) itemView).setText(itemView.getContext().getString(R.string.tip_quote_permission_delay));
                    break;
                case 1:
                    ((TextView) itemView).setText(itemView.getContext().getString(R.string.permission_tips_bmp));
                    break;
            }
        }
    }
}
