/*
 * Binds the activity_trend_signal_list layout, a LinearLayout holding a title bar, a
 * YxSlidingTabLayout and a ViewPager, to typed fields. inflate builds the tree and defers to bind.
 * bind resolves the three children by id and returns them together, or throws naming the first one
 * it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class ActivityTrendSignalListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final YxSlidingTabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    private ActivityTrendSignalListBinding(@NonNull LinearLayout rootView,
            @NonNull YxSlidingTabLayout tabLayout, @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrendSignalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrendSignalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trend_signal_list, parent, false);
        // The inflater was told not to attach, so this explicit addView is the only place the root
        // joins the parent; a null parent here would throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrendSignalListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checked before title_bar and view_pager, so a layout missing all three reports
            // tab_layout. Nothing here links the tab strip to the pager.
            id = R.id.tab_layout;
            YxSlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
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

            // Returned only after all three lookups succeeded; the root itself is cast, not
            // searched.
            return new ActivityTrendSignalListBinding((LinearLayout) rootView, tabLayout, titleBar,
                    viewPager);
        }
        // id holds whichever of the three ids the break left behind, e.g. view_pager when only it
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
