/*
 * Binds the activity_more layout, in which a LinearLayout root holds four skinned recycler views
 * and a title bar. An inflate call builds the tree and passes it to bind. bind resolves the five
 * ids in order and returns an instance whose final fields are all non-null, or throws on the first
 * id that yields no view. Nothing is kept beyond these view references.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.skin.SkinRecyclerView;

public final class ActivityMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SkinRecyclerView accountList;

    @NonNull
    public final SkinRecyclerView fundList;

    @NonNull
    public final SkinRecyclerView stockList;

    @NonNull
    public final SkinRecyclerView tradeList;

    @NonNull
    public final TitleBar titleBar;

    private ActivityMoreBinding(@NonNull LinearLayout rootView, @NonNull SkinRecyclerView accountList,
            @NonNull SkinRecyclerView fundList, @NonNull SkinRecyclerView stockList,
            @NonNull SkinRecyclerView tradeList, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.accountList = accountList;
        this.fundList = fundList;
        this.stockList = stockList;
        this.tradeList = tradeList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root detached, and the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_more, parent, false);
        // Attaching here instead of in the inflater keeps root pointing at the inflated layout;
        // with attachToParent true, a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // findViewById searches rootView and all its descendants, so these ids only need to exist
        // somewhere in the tree; the title bar in this layout is found under tb_title.
        missingId: {
            id = R.id.list_account;
            SkinRecyclerView accountList = rootView.findViewById(id);
            if (accountList == null) {
                break missingId;
            }

            id = R.id.list_fund;
            SkinRecyclerView fundList = rootView.findViewById(id);
            if (fundList == null) {
                break missingId;
            }

            id = R.id.list_stock;
            SkinRecyclerView stockList = rootView.findViewById(id);
            if (stockList == null) {
                break missingId;
            }

            id = R.id.list_trade;
            SkinRecyclerView tradeList = rootView.findViewById(id);
            if (tradeList == null) {
                break missingId;
            }

            id = R.id.tb_title;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityMoreBinding((LinearLayout) rootView, accountList, fundList,
                    stockList, tradeList, titleBar);
        }
        // Reached only through a break, at which point id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
