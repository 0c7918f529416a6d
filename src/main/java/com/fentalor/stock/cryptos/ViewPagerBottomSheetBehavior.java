package com.fentalor.stock.cryptos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet whose content is a ViewPager: the sheet scrolls with the list of the page on
 * screen rather than the first page's (the behavior takes the first nested-scrolling view it finds,
 * so the other pages' lists are switched off). BottomSheetUtils.setupViewPager keeps it in step
 * with the page.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private V mBottomSheet;

    public ViewPagerBottomSheetBehavior() {
        super();
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mBottomSheet = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Leaves nested scrolling on only in the page on screen and lays the sheet out again, so the
     * behavior takes that page's list.
     */
    void updateScrollingChild(ViewPager viewPager) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            setNestedScrolling(page, page.getLeft() == viewPager.getScrollX());
        }
        if (mBottomSheet != null) {
            mBottomSheet.requestLayout();
        }
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
        if (view instanceof androidx.core.view.NestedScrollingChild) {
            ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }

    /**
     * The sheet's state and slide callback, under this behavior's name.
     */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
