/*
 * Binds the activity_daily_margin_stock layout: a ConstraintLayout root plus five typed views,
 * namely a CustomBanner, a NotificationBar, a YxSlidingTabLayout, a TitleBar and a ViewPager. Both
 * inflate methods end in bind, which looks up the five ids in a fixed order. It throws a
 * NullPointerException naming the first missing id, or otherwise builds the immutable instance
 * that getRoot serves from.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;
import com.fentalor.stock.views.banner.CustomBanner;

public final class ActivityDailyMarginStockBinding implements ViewBinding {
    /**
     * The root here is a ConstraintLayout, so getRoot returns that type, and bind's cast requires
     * it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CustomBanner banner;

    @NonNull
    public final NotificationBar notificationBar;

    @NonNull
    public final YxSlidingTabLayout slidingTabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    private ActivityDailyMarginStockBinding(@NonNull ConstraintLayout rootLayout, @NonNull CustomBanner banner, @NonNull NotificationBar notificationBar, @NonNull YxSlidingTabLayout slidingTabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.notificationBar = notificationBar;
        this.slidingTabLayout = slidingTabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityDailyMarginStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDailyMarginStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, is returned to bind.
        // When requested, attaching follows as a separate addView.
        View root = inflater.inflate(R.layout.activity_daily_margin_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDailyMarginStockBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // id is reassigned before each lookup, so a break leaves it on the view that failed. For
        // example, if banner, notification_bar and sliding_layout resolve but title_bar does not,
        // the exception names title_bar and view_pager is never looked up.
        missingId: {
            id = R.id.banner;
            CustomBanner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.notification_bar;
            NotificationBar notificationBar = rootView.findViewById(id);
            if (notificationBar == null) {
                break missingId;
            }

            id = R.id.sliding_layout;
            YxSlidingTabLayout slidingTabLayout = rootView.findViewById(id);
            if (slidingTabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view
            // exception.
            return new ActivityDailyMarginStockBinding((ConstraintLayout) rootView, banner,
                    notificationBar, slidingTabLayout, titleBar, viewPager);
        }
        // getResourceName gives the package:type/entry name of the failed id, which keeps the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
