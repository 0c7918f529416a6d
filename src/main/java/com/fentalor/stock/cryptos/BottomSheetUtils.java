package com.fentalor.stock.cryptos;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties a ViewPager inside a ViewPagerBottomSheetBehavior sheet to the sheet: on each page change
 * the sheet scrolls with the new page's list.
 */
public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.post(() -> {
                    ViewPagerBottomSheetBehavior<?> behavior = findBehavior(viewPager);
                    if (behavior != null) {
                        behavior.updateScrollingChild(viewPager);
                    }
                });
            }
        });
    }

    /**
     * The sheet behavior of the nearest ancestor that has one, or null.
     */
    private static ViewPagerBottomSheetBehavior<?> findBehavior(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            ViewGroup.LayoutParams params = ((View) parent).getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                return (ViewPagerBottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
            }
            parent = parent.getParent();
        }
        return null;
    }
}
