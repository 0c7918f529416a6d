/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; the served 2.x
 * AARs are built on android.support and cannot load beside AndroidX).
 * RefreshState: the states a pull-to-refresh layout goes through; isOpening marks a header or footer
 * that is open and working.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false),
    PullDownToRefresh(false),
    PullUpToLoad(false),
    PullDownCanceled(false),
    PullUpCanceled(false),
    ReleaseToRefresh(false),
    ReleaseToLoad(false),
    RefreshReleased(false),
    LoadReleased(false),
    Refreshing(true),
    Loading(true),
    RefreshFinish(false),
    LoadFinish(false);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
