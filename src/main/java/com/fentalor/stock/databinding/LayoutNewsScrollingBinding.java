/*
 * Binds the news scrolling layout, whose root is a NestedScrollView, and finds a ViewPager by the
 * id view_pager. inflate makes the layout unattached, optionally adds it to a parent, and calls
 * bind. bind reuses the root as scrollView and looks up only the pager.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;

public final class LayoutNewsScrollingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    /**
     * Same object as the root; bind takes it from a cast, not from a lookup.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ViewPager viewPager;

    private LayoutNewsScrollingBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView scrollView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewsScrollingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsScrollingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the scroll view itself is returned and bound; with
        // attachToParent true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_news_scrolling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewsScrollingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // A root of another type throws ClassCastException here, before id is ever set.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // This is the only lookup, so a missing pager is the only way to reach the throw
            // below, and id is then always R.id.view_pager.
            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new LayoutNewsScrollingBinding((NestedScrollView) rootView, scrollView,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
