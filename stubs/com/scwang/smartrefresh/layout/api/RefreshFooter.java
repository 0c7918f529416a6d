/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; the served 2.x
 * AARs are built on android.support and cannot load beside AndroidX).
 * RefreshFooter: the view shown below the content while it is pulled up; it follows the states and
 * shows when there is no more data.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshFooter extends OnStateChangedListener {
    @NonNull
    View getView();

    boolean setNoMoreData(boolean noMoreData);
}
