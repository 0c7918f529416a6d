/*
 * Holds typed references to the views of the fragment_all_smart_order_parent layout: a sliding tab
 * strip, a view pager and the ConstraintLayout root that contains them. Both inflate overloads
 * build the view tree and then pass it to bind. You can also call bind directly on a root that was
 * inflated elsewhere. bind either returns a binding with every field filled or throws before any
 * binding exists, so a caller never gets a partly bound object.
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
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class FragmentAllSmartOrderParentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final YxSlidingTabLayout slidingTabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentAllSmartOrderParentBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull YxSlidingTabLayout slidingTabLayout, @NonNull ViewPager viewPager) {
        // The root is kept private and is exposed only through getRoot, which satisfies the
        // ViewBinding contract.
        this.rootLayout = rootLayout;
        this.slidingTabLayout = slidingTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentAllSmartOrderParentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot derive layout params for the root, and the root
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllSmartOrderParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params that suit it, while false stops it
        // from attaching the view. The view is added below only on request, so attachToParent set
        // to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_all_smart_order_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllSmartOrderParentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The id is stored before each lookup so that a break leaves it naming the view that
            // was not found. For example, if the tab strip is present but the pager is not, id
            // ends as R.id.viewpager.
            id = R.id.stl;
            YxSlidingTabLayout slidingTabLayout = (YxSlidingTabLayout) rootView.findViewById(id);
            if (slidingTabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast requires the root view to be a ConstraintLayout. Any other root type fails
            // here with ClassCastException, not with the missing-view message.
            return new FragmentAllSmartOrderParentBinding((ConstraintLayout) rootView, slidingTabLayout,
                    viewPager);
        }
        // This line is reached only by a break, so id is the failed lookup, e.g.
        // "com.fentalor.stock:id/viewpager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
