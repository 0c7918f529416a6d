/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; the served 2.x
 * AARs are built on android.support and cannot load beside AndroidX).
 * ClassicsHeader: the classic header, "pull down to refresh" and the steps after it.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        titleText.setText(textFor(RefreshState.None));
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
                return "Pull down to refresh";
            case ReleaseToRefresh:
                return "Release to refresh";
            case RefreshReleased:
            case Refreshing:
                return "Refreshing...";
            case RefreshFinish:
                return "Refresh completed";
            default:
                return null;
        }
    }
}
