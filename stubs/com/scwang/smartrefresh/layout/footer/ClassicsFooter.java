/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; the served 2.x
 * AARs are built on android.support and cannot load beside AndroidX).
 * ClassicsFooter: the classic footer, "pull up to load more" and the steps after it, or "no more data".
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        titleText.setText(textFor(RefreshState.None));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        titleText.setText(textFor(RefreshState.None));
        return true;
    }

    @Override
    protected String textFor(RefreshState state) {
        if (noMoreData) {
            return "No more data";
        }
        switch (state) {
            case None:
            case PullUpToLoad:
                return "Pull up to load more";
            case ReleaseToLoad:
                return "Release to load more";
            case LoadReleased:
            case Loading:
                return "Loading...";
            case LoadFinish:
                return "Load completed";
            default:
                return null;
        }
    }
}
