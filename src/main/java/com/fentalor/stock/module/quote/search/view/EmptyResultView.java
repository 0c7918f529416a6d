/*
 * A state view for an empty search result: it inflates its layout through StateView and makes the
 * reload text run the supplied action when one is set.
 */
package com.fentalor.stock.module.quote.search.view;

import android.view.View;
import android.view.ViewGroup;

import com.fentalor.stock.R;

public class EmptyResultView extends StateView {
    private Runnable reloadAction;

    /**
     * The StateView constructor runs initViews before reloadAction is assigned, but the click
     * handler reads the field only when clicked.
     */
    public EmptyResultView(ViewGroup parent, Runnable reloadAction) {
        super(parent);
        this.reloadAction = reloadAction;
    }

    private void onReloadClicked(View v) {
        if (reloadAction != null) {
            reloadAction.run();
        }
    }

    @Override
    public void initViews() {
        this.view.findViewById(R.id.tv_reload).setOnClickListener(v -> onReloadClicked(v));
    }

    @Override
    int getLayoutId() {
        return R.layout.view_result_empty;
    }
}
