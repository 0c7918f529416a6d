/*
 * Reuses the tick list adapter's merging, sorting and binding, but inflates each row from the
 * portrait tick layout.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;

public class TickPortaitAdapter extends TickTradeAdapter{
    public TickPortaitAdapter(Context context) {
        super(context);
    }

    /**
     * The base class inflates one fixed layout; this override inflates the layout returned by
     * getLayoutId instead.
     */
    @Override
    protected TickViewHolder onCreateView(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new TickViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tick_portait;
    }

}
