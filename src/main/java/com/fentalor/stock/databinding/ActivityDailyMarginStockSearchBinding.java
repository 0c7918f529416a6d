/*
 * Binds the activity_daily_margin_stock_search layout: a ConstraintLayout root and eleven views
 * used for a search bar, a search result list, a tab strip, a title bar and a ViewPager. inflate
 * creates the layout and hands its root to bind, and an already inflated root can go straight to
 * bind. bind resolves the eleven ids in a fixed order and throws a NullPointerException naming the
 * first id that resolves to null. Otherwise it passes all views, in that same order, to the
 * private constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class ActivityDailyMarginStockSearchBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind requires this root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so whatever widget carries divider_view is accepted without a narrowing
     * cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView searchCancelText;

    @NonNull
    public final ImageView searchClearImage;

    @NonNull
    public final LinearLayout searchContentLayout;

    @NonNull
    public final EditText searchKeyEdit;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final RecyclerView searchRecyclerView;

    @NonNull
    public final FrameLayout searchResultLayout;

    @NonNull
    public final YxSlidingTabLayout slidingTabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The four LinearLayout and FrameLayout views and several other parameters sit side by side.
     * The argument order in bind must match this list, or views land in the wrong fields without
     * any compile error.
     */
    private ActivityDailyMarginStockSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView, @NonNull TextView searchCancelText, @NonNull ImageView searchClearImage, @NonNull LinearLayout searchContentLayout, @NonNull EditText searchKeyEdit, @NonNull LinearLayout searchLayout, @NonNull RecyclerView searchRecyclerView, @NonNull FrameLayout searchResultLayout, @NonNull YxSlidingTabLayout slidingTabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.searchCancelText = searchCancelText;
        this.searchClearImage = searchClearImage;
        this.searchContentLayout = searchContentLayout;
        this.searchKeyEdit = searchKeyEdit;
        this.searchLayout = searchLayout;
        this.searchRecyclerView = searchRecyclerView;
        this.searchResultLayout = searchResultLayout;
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
    public static ActivityDailyMarginStockSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it is left detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDailyMarginStockSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts. Passing
        // the parent still lets layout params be generated for it.
        View root = inflater.inflate(R.layout.activity_daily_margin_stock_search, parent, false);
        // When requested, attaching happens only after inflation, by adding the root as the
        // parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDailyMarginStockSearchBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break from this labelled block skips the return, and id then holds the lookup that
        // just failed.
        missingId: {
            // findViewById also matches the root itself, not only its descendants. For the typed
            // lookups that follow, a view found under the id but of another class throws
            // ClassCastException on assignment.
            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.search_cancel_tv;
            TextView searchCancelText = rootView.findViewById(id);
            if (searchCancelText == null) {
                break missingId;
            }

            id = R.id.search_clear_iv;
            ImageView searchClearImage = rootView.findViewById(id);
            if (searchClearImage == null) {
                break missingId;
            }

            id = R.id.search_content_layout;
            LinearLayout searchContentLayout = rootView.findViewById(id);
            if (searchContentLayout == null) {
                break missingId;
            }

            id = R.id.search_key_et;
            EditText searchKeyEdit = rootView.findViewById(id);
            if (searchKeyEdit == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.search_recycler_view;
            RecyclerView searchRecyclerView = rootView.findViewById(id);
            if (searchRecyclerView == null) {
                break missingId;
            }

            id = R.id.search_result_layout;
            FrameLayout searchResultLayout = rootView.findViewById(id);
            if (searchResultLayout == null) {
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

            // The ConstraintLayout cast runs only after all eleven lookups succeed, so a wrong
            // root type surfaces as ClassCastException here.
            return new ActivityDailyMarginStockSearchBinding((ConstraintLayout) rootView, dividerView,
                    searchCancelText, searchClearImage, searchContentLayout, searchKeyEdit,
                    searchLayout, searchRecyclerView, searchResultLayout, slidingTabLayout, titleBar,
                    viewPager);
        }
        // For example, if the first ten views are found and view_pager is not, id equals
        // R.id.view_pager. getResourceName then yields its package:type/entry name, which ends the
        // message with id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
