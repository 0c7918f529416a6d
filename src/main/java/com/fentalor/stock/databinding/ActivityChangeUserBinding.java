/*
 * Exposes the views of the activity_change_user layout as final fields under a LinearLayout root:
 * a CheckBox, two layouts, a plain View, a RecyclerView, a TitleBar and a TextView. Each inflate
 * overload inflates the layout, optionally adds it to a container, and calls bind, which searches
 * for the seven children by ID in a fixed order. Only when all seven are found does bind call the
 * private constructor. Otherwise it throws NullPointerException naming the first ID whose lookup
 * returned null. getRoot returns the view that was passed to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

/**
 * Every field is set once in the private constructor and cannot be reassigned.
 */
public final class ActivityChangeUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CheckBox selectAllCheckBox;

    @NonNull
    public final LinearLayout addUserLayout;

    @NonNull
    public final RelativeLayout editLayout;

    /**
     * Typed only as View, so any view class under line_split satisfies the lookup.
     */
    @NonNull
    public final View splitLine;

    @NonNull
    public final RecyclerView userRecyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView deleteText;

    private ActivityChangeUserBinding(@NonNull final LinearLayout rootLayout, @NonNull final CheckBox selectAllCheckBox,
                                      @NonNull final LinearLayout addUserLayout, @NonNull final RelativeLayout editLayout,
                                      @NonNull final View splitLine, @NonNull final RecyclerView userRecyclerView,
                                      @NonNull final TitleBar titleBar, @NonNull final TextView deleteText) {
        this.rootLayout = rootLayout;
        this.selectAllCheckBox = selectAllCheckBox;
        this.addUserLayout = addUserLayout;
        this.editLayout = editLayout;
        this.splitLine = splitLine;
        this.userRecyclerView = userRecyclerView;
        this.titleBar = titleBar;
        this.deleteText = deleteText;
    }

    @NonNull
    public static ActivityChangeUserBinding bind(@NonNull final View view) {
        // Reassigned before every lookup, so after a null result it still names the view that
        // failed.
        int viewId;

        viewId = R.id.cb_all_select;
        final CheckBox selectAllCheckBox = view.findViewById(R.id.cb_all_select);
        if (selectAllCheckBox != null) {
            viewId = R.id.layout_add_user;
            final LinearLayout addUserLayout = view.findViewById(R.id.layout_add_user);

            if (addUserLayout != null) {
                viewId = R.id.layout_edit;
                final RelativeLayout editLayout = view.findViewById(R.id.layout_edit);

                if (editLayout != null) {
                    viewId = R.id.line_split;
                    // Like the other lookups, findViewById searches the bound view and its
                    // descendants and returns the first view found with that ID.
                    final View splitLine = view.findViewById(R.id.line_split);

                    if (splitLine != null) {
                        viewId = R.id.rv_user;
                        final RecyclerView userRecyclerView = view.findViewById(R.id.rv_user);

                        if (userRecyclerView != null) {
                            viewId = R.id.title_bar;
                            final TitleBar titleBar = view.findViewById(R.id.title_bar);

                            if (titleBar != null) {
                                viewId = R.id.tv_delete;
                                final TextView deleteText = view.findViewById(R.id.tv_delete);

                                if (deleteText != null) {
                                    // The cast throws ClassCastException when the bound view is
                                    // not a LinearLayout, even though all seven children were
                                    // found.
                                    return new ActivityChangeUserBinding((LinearLayout) view, selectAllCheckBox, addUserLayout, editLayout,
                                            splitLine, userRecyclerView, titleBar, deleteText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if rv_user is missing, the first four lookups succeed and viewId is
        // R.id.rv_user when the lookup returns null, so title_bar and tv_delete are skipped. The
        // message gives the full resource name of rv_user.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityChangeUserBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return ActivityChangeUserBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityChangeUserBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container,
                                                    final boolean attachToParent) {
        // Inflated without attaching; a given container only supplies layout parameters.
        final View view = layoutInflater.inflate(R.layout.activity_change_user, container, false);

        // When true, container must not be null, since addView is called on it directly.
        if (attachToParent) {
            container.addView(view);
        }

        return ActivityChangeUserBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
