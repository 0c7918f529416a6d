/*
 * A state view for a network failure whose reload text runs the supplied action, gated by
 * ClickGuard.
 */
package com.fentalor.stock.module.quote.search.view;

import android.view.View;
import android.view.ViewGroup;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ClickGuard;

public class NetErrorView extends StateView {
    private Runnable reloadAction;

    public NetErrorView(ViewGroup parent, Runnable reloadAction) {
        super(parent);
        this.reloadAction = reloadAction;
    }

    private void onReloadClicked(View v) {
        // Reload runs only when ClickGuard.canClick() returns true and an action is set, and the
        // guard is evaluated first.
        if (ClickGuard.canClick() && reloadAction != null) {
            reloadAction.run();
        }
    }

    @Override
    void initViews() {
        this.view.findViewById(R.id.tv_reload).setOnClickListener(v -> onReloadClicked(v));
    }

    @Override
    int getLayoutId() {
        return R.layout.view_net_error;
    }
}
