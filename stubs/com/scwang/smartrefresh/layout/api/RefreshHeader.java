/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; the served 2.x
 * AARs are built on android.support and cannot load beside AndroidX).
 * RefreshHeader: the view shown above the content while it is pulled down; it follows the states.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshHeader extends OnStateChangedListener {
    @NonNull
    View getView();
}
