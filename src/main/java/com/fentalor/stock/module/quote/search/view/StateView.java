/*
 * A base class for result state views: the constructor inflates the subclass layout and calls
 * initViews, and attachToContainer swaps it into the parent.
 */
package com.fentalor.stock.module.quote.search.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yx.basic.base.BaseApplication;

/**
 * 搜索结果状态视图基类，构造时加载布局，可替换容器中的内容
 */
public abstract class StateView {
    protected ViewGroup parent;
    protected View view;

    public StateView(ViewGroup parent) {
        this.parent = parent;
        // The view is inflated against the parent without attaching it, and it runs inside this
        // constructor, before any subclass field has been assigned.
        this.view = LayoutInflater.from(BaseApplication.getInstance()).inflate(getLayoutId(), this.parent, false);
        initViews();
    }

    public final void attachToContainer() {
        parent.removeAllViews();
        parent.addView(view);
    }

    abstract int getLayoutId();

    abstract void initViews();
}
