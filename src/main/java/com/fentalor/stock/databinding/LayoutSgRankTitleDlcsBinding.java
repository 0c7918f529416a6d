/*
 * Wraps the inflated layout_sg_rank_title_dlcs layout and exposes its fourteen child views as
 * typed final fields, so callers read fields instead of repeating lookups. Both inflate overloads
 * end in bind. bind looks up every required child under the root in a fixed order and stops at the
 * first one it cannot find, throwing with that ID's name. If all are found it passes them to the
 * private constructor. An instance holds only references to views in that hierarchy and keeps no
 * other state.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView;

public final class LayoutSgRankTitleDlcsBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the layout; it is private and reached only through getRoot,
     * and bind casts the passed view to this type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView amountTv;

    @NonNull
    public final AppCompatTextView askPrice;

    @NonNull
    public final AppCompatTextView askVol;

    @NonNull
    public final AppCompatTextView bidPrice;

    @NonNull
    public final AppCompatTextView bidVol;

    @NonNull
    public final AppCompatTextView changeTv;

    @NonNull
    public final AppCompatTextView currency;

    @NonNull
    public final AppCompatTextView expiryDateTv;

    /**
     * A LinkHorizontalScrollView rather than a text view; like every other child it must exist
     * under the root or bind throws.
     */
    @NonNull
    public final LinkHorizontalScrollView hvsTitleScrollview;

    /**
     * Declared as a plain TextView, unlike the AppCompatTextView fields, so bind looks it up with
     * that wider type.
     */
    @NonNull
    public final TextView nameTv;

    @NonNull
    public final AppCompatTextView nowTv;

    @NonNull
    public final AppCompatTextView rocTv;

    @NonNull
    public final LandTitleContainer titleContainer;

    @NonNull
    public final AppCompatTextView volumeTv;

    /**
     * Private, so every instance comes from bind, which has already checked that none of the child
     * views is null.
     */
    private LayoutSgRankTitleDlcsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView amountTv, @NonNull AppCompatTextView askPrice,
            @NonNull AppCompatTextView askVol, @NonNull AppCompatTextView bidPrice,
            @NonNull AppCompatTextView bidVol, @NonNull AppCompatTextView changeTv,
            @NonNull AppCompatTextView currency, @NonNull AppCompatTextView expiryDateTv,
            @NonNull LinkHorizontalScrollView hvsTitleScrollview, @NonNull TextView nameTv,
            @NonNull AppCompatTextView nowTv, @NonNull AppCompatTextView rocTv,
            @NonNull LandTitleContainer titleContainer, @NonNull AppCompatTextView volumeTv) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.askPrice = askPrice;
        this.askVol = askVol;
        this.bidPrice = bidPrice;
        this.bidVol = bidVol;
        this.changeTv = changeTv;
        this.currency = currency;
        this.expiryDateTv = expiryDateTv;
        this.hvsTitleScrollview = hvsTitleScrollview;
        this.nameTv = nameTv;
        this.nowTv = nowTv;
        this.rocTv = rocTv;
        this.titleContainer = titleContainer;
        this.volumeTv = volumeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSgRankTitleDlcsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // container, and the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSgRankTitleDlcsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout parameters for the
        // root and the addView call below does the single actual attach.
        View root = inflater.inflate(R.layout.layout_sg_rank_title_dlcs, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSgRankTitleDlcsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup returned null.
        int id;
        // Each step stores the ID first, then searches the root and its descendants, and the first
        // null result breaks out. For example, if amount_tv, ask_price and ask_vol resolve but
        // bid_price does not, id equals R.id.bid_price at the break and the later IDs are never
        // looked up.
        missingId: {
            id = R.id.amount_tv;
            AppCompatTextView amountTv = rootView.findViewById(id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.ask_price;
            AppCompatTextView askPrice = rootView.findViewById(id);
            if (askPrice == null) {
                break missingId;
            }

            id = R.id.ask_vol;
            AppCompatTextView askVol = rootView.findViewById(id);
            if (askVol == null) {
                break missingId;
            }

            id = R.id.bid_price;
            AppCompatTextView bidPrice = rootView.findViewById(id);
            if (bidPrice == null) {
                break missingId;
            }

            id = R.id.bid_vol;
            AppCompatTextView bidVol = rootView.findViewById(id);
            if (bidVol == null) {
                break missingId;
            }

            id = R.id.change_tv;
            AppCompatTextView changeTv = rootView.findViewById(id);
            if (changeTv == null) {
                break missingId;
            }

            id = R.id.currency;
            AppCompatTextView currency = rootView.findViewById(id);
            if (currency == null) {
                break missingId;
            }

            id = R.id.expiry_date_tv;
            AppCompatTextView expiryDateTv = rootView.findViewById(id);
            if (expiryDateTv == null) {
                break missingId;
            }

            id = R.id.hvs_title_scrollview;
            LinkHorizontalScrollView hvsTitleScrollview = rootView.findViewById(id);
            if (hvsTitleScrollview == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.now_tv;
            AppCompatTextView nowTv = rootView.findViewById(id);
            if (nowTv == null) {
                break missingId;
            }

            id = R.id.roc_tv;
            AppCompatTextView rocTv = rootView.findViewById(id);
            if (rocTv == null) {
                break missingId;
            }

            id = R.id.title_container;
            LandTitleContainer titleContainer = rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.volume_tv;
            AppCompatTextView volumeTv = rootView.findViewById(id);
            if (volumeTv == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast needs the root itself to
            // be a LinearLayout, otherwise a ClassCastException is thrown instead.
            return new LayoutSgRankTitleDlcsBinding((LinearLayout) rootView, amountTv, askPrice,
                    askVol, bidPrice, bidVol, changeTv, currency, expiryDateTv, hvsTitleScrollview,
                    nameTv, nowTv, rocTv, titleContainer, volumeTv);
        }
        // Turns the numeric ID left in id into its resource name, so the exception message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
