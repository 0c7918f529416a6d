/*
 * Binds one inflated item_ipocenter_booking layout to typed references for 22 views looked up by
 * resource id, with the root ConstraintLayout held privately and returned by getRoot. Both inflate
 * overloads pass their inflated root to bind. bind resolves every id in a fixed order, and it
 * either builds the object with all references filled or throws before any object exists. All
 * fields are final, so callers can keep the binding for as long as the view lives and use its
 * views without further lookups.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeTextView;

public final class ItemIpocenterBookingBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind. It is typed as ConstraintLayout because
     * bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView applyDateTitle;

    @NonNull
    public final TextView applyDateTv;

    @NonNull
    public final TextView boardTitle;

    @NonNull
    public final TextView boardTv;

    @NonNull
    public final TextView bookedAmountTitle;

    @NonNull
    public final TextView bookedAmountTv;

    @NonNull
    public final TextView bookingEndTimeTitle;

    @NonNull
    public final TextView bookingTv;

    /**
     * This field is typed as plain View, so any view class under click_area is accepted; only the
     * id has to be present.
     */
    @NonNull
    public final View clickArea;

    @NonNull
    public final TextView ecmBookingTitle;

    @NonNull
    public final TextView ecmBookingTv;

    /**
     * This is a ConstraintLayout found under the root, separate from rootView. If the view under
     * ecm_container is of another class, bind throws ClassCastException when it assigns it.
     */
    @NonNull
    public final ConstraintLayout ecmContainer;

    @NonNull
    public final ImageView ecmTipIv;

    @NonNull
    public final TextView endTimeTv;

    @NonNull
    public final ConstraintLayout marginContainer;

    @NonNull
    public final TextView remainAmountTitle;

    @NonNull
    public final TextView remainAmountTv;

    @NonNull
    public final TextView remainingTime;

    @NonNull
    public final TextView statusTitle;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView stockCodeTv;

    /**
     * Unlike the other text fields, this one is AutoSizeTextView, so the view under stock_name_tv
     * must be that class or a subclass. Otherwise bind throws ClassCastException.
     */
    @NonNull
    public final AutoSizeTextView stockNameTv;

    /**
     * The constructor is private and is called only from bind, so every argument has already
     * passed bind's null checks.
     */
    private ItemIpocenterBookingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyDateTitle,
            @NonNull TextView applyDateTv, @NonNull TextView boardTitle, @NonNull TextView boardTv,
            @NonNull TextView bookedAmountTitle, @NonNull TextView bookedAmountTv, @NonNull TextView bookingEndTimeTitle,
            @NonNull TextView bookingTv, @NonNull View clickArea, @NonNull TextView ecmBookingTitle,
            @NonNull TextView ecmBookingTv, @NonNull ConstraintLayout ecmContainer, @NonNull ImageView ecmTipIv,
            @NonNull TextView endTimeTv, @NonNull ConstraintLayout marginContainer, @NonNull TextView remainAmountTitle,
            @NonNull TextView remainAmountTv, @NonNull TextView remainingTime, @NonNull TextView statusTitle,
            @NonNull TextView statusTv, @NonNull TextView stockCodeTv, @NonNull AutoSizeTextView stockNameTv) {
        this.rootView = rootView;
        this.applyDateTitle = applyDateTitle;
        this.applyDateTv = applyDateTv;
        this.boardTitle = boardTitle;
        this.boardTv = boardTv;
        this.bookedAmountTitle = bookedAmountTitle;
        this.bookedAmountTv = bookedAmountTv;
        this.bookingEndTimeTitle = bookingEndTimeTitle;
        this.bookingTv = bookingTv;
        this.clickArea = clickArea;
        this.ecmBookingTitle = ecmBookingTitle;
        this.ecmBookingTv = ecmBookingTv;
        this.ecmContainer = ecmContainer;
        this.ecmTipIv = ecmTipIv;
        this.endTimeTv = endTimeTv;
        this.marginContainer = marginContainer;
        this.remainAmountTitle = remainAmountTitle;
        this.remainAmountTv = remainAmountTv;
        this.remainingTime = remainingTime;
        this.statusTitle = statusTitle;
        this.statusTv = statusTv;
        this.stockCodeTv = stockCodeTv;
        this.stockNameTv = stockNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent. The root therefore gets no LayoutParams from its XML
     * layout attributes until something adds it.
     */
    @NonNull
    public static ItemIpocenterBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never allowed to attach, so the parent only turns the root's layout
     * attributes into LayoutParams. When attachToParent is true, the parent must be non-null,
     * because addView is then called on it directly.
     */
    @NonNull
    public static ItemIpocenterBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ipocenter_booking, parent, false);
        if (attachToParent) {
            // The root is attached here rather than through the inflater, so the returned root
            // stays the inflated layout. With attachToRoot set to true, the inflater would return
            // the parent instead.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws while the root is already inside
        // the parent.
        return bind(root);
    }

    /**
     * Each id is looked up with findViewById, which searches the root and all its descendants. The
     * first null ends the search, so when several views are missing, only the earliest in this
     * order is reported: apply_date_title is checked first and stock_name_tv last. A view of the
     * wrong class under a correct id fails with ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public static ItemIpocenterBookingBinding bind(@NonNull View rootView) {
        // The id is declared outside the labeled block so that it is still readable after break
        // leaves the block.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.apply_date_title;
            TextView applyDateTitle = rootView.findViewById(id);
            if (applyDateTitle == null) {
                break missingId;
            }

            id = R.id.apply_date_tv;
            TextView applyDateTv = rootView.findViewById(id);
            if (applyDateTv == null) {
                break missingId;
            }

            id = R.id.board_title;
            TextView boardTitle = rootView.findViewById(id);
            if (boardTitle == null) {
                break missingId;
            }

            id = R.id.board_tv;
            TextView boardTv = rootView.findViewById(id);
            if (boardTv == null) {
                break missingId;
            }

            id = R.id.booked_amount_title;
            TextView bookedAmountTitle = rootView.findViewById(id);
            if (bookedAmountTitle == null) {
                break missingId;
            }

            id = R.id.booked_amount_tv;
            TextView bookedAmountTv = rootView.findViewById(id);
            if (bookedAmountTv == null) {
                break missingId;
            }

            id = R.id.booking_end_time_title;
            TextView bookingEndTimeTitle = rootView.findViewById(id);
            if (bookingEndTimeTitle == null) {
                break missingId;
            }

            id = R.id.booking_tv;
            TextView bookingTv = rootView.findViewById(id);
            if (bookingTv == null) {
                break missingId;
            }

            id = R.id.click_area;
            View clickArea = rootView.findViewById(id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.ecm_booking_title;
            TextView ecmBookingTitle = rootView.findViewById(id);
            if (ecmBookingTitle == null) {
                break missingId;
            }

            id = R.id.ecm_booking_tv;
            TextView ecmBookingTv = rootView.findViewById(id);
            if (ecmBookingTv == null) {
                break missingId;
            }

            id = R.id.ecm_container;
            ConstraintLayout ecmContainer = rootView.findViewById(id);
            if (ecmContainer == null) {
                break missingId;
            }

            id = R.id.ecm_tip_iv;
            ImageView ecmTipIv = rootView.findViewById(id);
            if (ecmTipIv == null) {
                break missingId;
            }

            id = R.id.end_time_tv;
            TextView endTimeTv = rootView.findViewById(id);
            if (endTimeTv == null) {
                break missingId;
            }

            id = R.id.margin_container;
            ConstraintLayout marginContainer = rootView.findViewById(id);
            if (marginContainer == null) {
                break missingId;
            }

            id = R.id.remain_amount_title;
            TextView remainAmountTitle = rootView.findViewById(id);
            if (remainAmountTitle == null) {
                break missingId;
            }

            id = R.id.remain_amount_tv;
            TextView remainAmountTv = rootView.findViewById(id);
            if (remainAmountTv == null) {
                break missingId;
            }

            id = R.id.remaining_time;
            TextView remainingTime = rootView.findViewById(id);
            if (remainingTime == null) {
                break missingId;
            }

            id = R.id.status_title;
            TextView statusTitle = rootView.findViewById(id);
            if (statusTitle == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = rootView.findViewById(id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.stock_code_tv;
            TextView stockCodeTv = rootView.findViewById(id);
            if (stockCodeTv == null) {
                break missingId;
            }

            id = R.id.stock_name_tv;
            AutoSizeTextView stockNameTv = rootView.findViewById(id);
            if (stockNameTv == null) {
                break missingId;
            }

            // This cast is the only check on the root. A root that is not a ConstraintLayout
            // throws ClassCastException here, after all 22 lookups have succeeded.
            return new ItemIpocenterBookingBinding((ConstraintLayout) rootView, applyDateTitle, applyDateTv,
                    boardTitle, boardTv, bookedAmountTitle, bookedAmountTv, bookingEndTimeTitle, bookingTv, clickArea,
                    ecmBookingTitle, ecmBookingTv, ecmContainer, ecmTipIv, endTimeTv, marginContainer, remainAmountTitle,
                    remainAmountTv, remainingTime, statusTitle, statusTv, stockCodeTv, stockNameTv);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a layout
        // without booking_tv produces a message ending in "id/booking_tv".
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException even though nothing was dereferenced, so a caller
        // that catches by type must catch this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
