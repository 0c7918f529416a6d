package com.fentalor.stock.views.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.inflater.ViewCreator;

/**
 * The app's part of the skinned inflation: layout tags of lists, tables and pull-to-refresh
 * layouts are made as their skinned versions in the app's views/skin package.
 */
public class SkinThemeListener implements ViewCreator {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        switch (name) {
            case "androidx.recyclerview.widget.RecyclerView":
                return new SkinRecyclerView(context, attrs);
            case "TableLayout":
                return new SkinTableLayout(context, attrs);
            case "com.scwang.smartrefresh.layout.SmartRefreshLayout":
                return new SkinSmartRefreshLayout(context, attrs);
            default:
                return null;
        }
    }
}
