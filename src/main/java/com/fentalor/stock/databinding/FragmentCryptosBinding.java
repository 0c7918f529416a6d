/*
 * Wraps the fragment_cryptos layout, whose LinearLayout root holds three text views, a refresh
 * layout, a recycler view, a state view and a title container. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every child by id and stops at the first one that
 * is absent, so a returned binding holds only non-null references. bind can also be called
 * directly on a tree inflated elsewhere, as long as its root is a LinearLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Its fields are set once at construction and never reassigned, so one binding stays tied to one
 * inflated view tree.
 */
public final class FragmentCryptosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView nowText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView rocText;

    @NonNull
    public final StateLayout stateView;

    @NonNull
    public final LandTitleContainer titleContainer;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentCryptosBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView nameText,
                                   @NonNull AppCompatTextView nowText, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
                                   @NonNull AppCompatTextView rocText, @NonNull StateLayout stateView,
                                   @NonNull LandTitleContainer titleContainer) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.nowText = nowText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rocText = rocText;
        this.stateView = stateView;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCryptosBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCryptosBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, so the parent still supplies layout
        // params, and then adds the root by hand. When attachToParent is true, parent must be
        // non-null or the addView below fails.
        View root = inflater.inflate(R.layout.fragment_cryptos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCryptosBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding that lookup's id, so only
        // the first missing view in this order is reported.
        missingId: {
            id = R.id.name_tv;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.now_tv;
            AppCompatTextView nowText = rootView.findViewById(id);
            if (nowText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.roc_tv;
            AppCompatTextView rocText = rootView.findViewById(id);
            if (rocText == null) {
                break missingId;
            }

            id = R.id.state_view;
            StateLayout stateView = rootView.findViewById(id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.title_container;
            LandTitleContainer titleContainer = rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-view error.
            return new FragmentCryptosBinding((LinearLayout) rootView, nameText, nowText, recyclerView,
                    refreshLayout, rocText, stateView, titleContainer);
        }
        // getResourceName gives the full name, e.g. com.fentalor.stock:id/now_tv when now_tv is
        // the first lookup to return null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
