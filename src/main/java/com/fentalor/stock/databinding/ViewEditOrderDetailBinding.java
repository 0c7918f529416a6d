/*
 * Holds direct references to the thirteen child views of the order-edit detail layout, so callers
 * can set text and visibility without repeated lookups. Callers get an instance only through bind,
 * which looks up each child by ID inside a given root, or through inflate, which first adds the
 * layout's views into a parent and then binds that parent. Lookups run in a fixed order and stop
 * at the first missing view, whose resource name goes into the thrown exception. All fields are
 * final and are set once by the private constructor, so an instance never changes after creation.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewEditOrderDetailBinding implements ViewBinding {

    /**
     * The view the children were found in. For instances built by inflate, this is the caller's
     * parent and not a view created here.
     */
    @NonNull
    private final View rootView;

    /**
     * Both containers, layoutEdit and layoutFail, are required, so bind fails if either is absent,
     * even though a caller may show only one of them.
     */
    @NonNull
    public final LinearLayout layoutEdit;

    @NonNull
    public final LinearLayout layoutFail;

    @NonNull
    public final TextView titleEntrustAmount2;

    @NonNull
    public final TextView titleEntrustPrice2;

    @NonNull
    public final TextView titleEntrustSumNew;

    @NonNull
    public final TextView titleOrderEdit;

    @NonNull
    public final TextView titleOrderType;

    @NonNull
    public final TextView tvEntrustAmount2;

    @NonNull
    public final TextView tvEntrustPrice2;

    @NonNull
    public final TextView tvEntrustSumNew;

    @NonNull
    public final TextView tvFailReason;

    @NonNull
    public final TextView tvOrderEditTime;

    @NonNull
    public final TextView tvOrderType;


    /**
     * Private, so that every instance comes from bind, which has already checked that each
     * argument is non-null before it is stored.
     */
    private ViewEditOrderDetailBinding(@NonNull View rootView, @NonNull LinearLayout layoutEdit,
                                       @NonNull LinearLayout layoutFail,
                                       @NonNull TextView titleEntrustAmount2, @NonNull TextView titleEntrustPrice2,
                                       @NonNull TextView titleEntrustSumNew, @NonNull TextView titleOrderEdit,
                                       @NonNull TextView titleOrderType, @NonNull TextView tvEntrustAmount2,
                                       @NonNull TextView tvEntrustPrice2, @NonNull TextView tvEntrustSumNew,
                                       @NonNull TextView tvFailReason, @NonNull TextView tvOrderEditTime,
                                       @NonNull TextView tvOrderType) {
        this.rootView = rootView;
        this.layoutEdit = layoutEdit;
        this.layoutFail = layoutFail;
        this.titleEntrustAmount2 = titleEntrustAmount2;
        this.titleEntrustPrice2 = titleEntrustPrice2;
        this.titleEntrustSumNew = titleEntrustSumNew;
        this.titleOrderEdit = titleOrderEdit;
        this.titleOrderType = titleOrderType;
        this.tvEntrustAmount2 = tvEntrustAmount2;
        this.tvEntrustPrice2 = tvEntrustPrice2;
        this.tvEntrustSumNew = tvEntrustSumNew;
        this.tvFailReason = tvFailReason;
        this.tvOrderEditTime = tvOrderEditTime;
        this.tvOrderType = tvOrderType;
    }


    /**
     * Looks up each required child by ID in declaration order, with one nested check per view, so
     * a null at any step skips straight past the constructor call. id is reassigned before every
     * lookup, so when the chain breaks it still holds the ID that failed. For example, if
     * layout_edit and layout_fail are found but title_entrust_amount_2 is not, the exception names
     * title_entrust_amount_2 and no later ID is searched. findViewById searches the whole subtree
     * of rootView, so the children need not be direct ones.
     */
    @NonNull
    public static ViewEditOrderDetailBinding bind(@NonNull View rootView) {
        int id = R.id.layout_edit;
        LinearLayout layout_edit = rootView.findViewById(id);
        if (layout_edit != null) {
            id = R.id.layout_fail;
            LinearLayout layout_fail = rootView.findViewById(id);
            if (layout_fail != null) {
                id = R.id.title_entrust_amount_2;
                TextView title_entrust_amount_2 = rootView.findViewById(id);
                if (title_entrust_amount_2 != null) {
                    id = R.id.title_entrust_price_2;
                    TextView title_entrust_price_2 = rootView.findViewById(id);
                    if (title_entrust_price_2 != null) {
                        id = R.id.title_entrust_sum_new;
                        TextView title_entrust_sum_new = rootView.findViewById(id);
                        if (title_entrust_sum_new != null) {
                            id = R.id.title_order_edit;
                            TextView title_order_edit = rootView.findViewById(id);
                            if (title_order_edit != null) {
                                id = R.id.title_order_type;
                                TextView title_order_type = rootView.findViewById(id);
                                if (title_order_type != null) {
                                    id = R.id.tv_entrust_amount_2;
                                    TextView tv_entrust_amount_2 = rootView.findViewById(id);
                                    if (tv_entrust_amount_2 != null) {
                                        id = R.id.tv_entrust_price_2;
                                        TextView tv_entrust_price_2 = rootView.findViewById(id);
                                        if (tv_entrust_price_2 != null) {
                                            id = R.id.tv_entrust_sum_new;
                                            TextView tv_entrust_sum_new = rootView.findViewById(id);
                                            if (tv_entrust_sum_new != null) {
                                                id = R.id.tv_fail_reason;
                                                TextView tv_fail_reason = rootView.findViewById(id);
                                                if (tv_fail_reason != null) {
                                                    id = R.id.tv_order_edit_time;
                                                    TextView tv_order_edit_time = rootView.findViewById(id);
                                                    if (tv_order_edit_time != null) {
                                                        id = R.id.tv_order_type;
                                                        TextView tv_order_type = rootView.findViewById(id);
                                                        if (tv_order_type != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null views. The argument order must match the
                                                            // constructor's parameter order, because eleven of
                                                            // them share the TextView type and a swap would not
                                                            // be caught at compile time.
                                                            return new ViewEditOrderDetailBinding(rootView, layout_edit, layout_fail, title_entrust_amount_2,
                                                                    title_entrust_price_2, title_entrust_sum_new, title_order_edit,
                                                                    title_order_type, tv_entrust_amount_2,
                                                                    tv_entrust_price_2, tv_entrust_sum_new,
                                                                    tv_fail_reason, tv_order_edit_time, tv_order_type);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs for any failed lookup. getResourceName turns the integer ID into its full resource
        // name, so the message points at the layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Adds the layout's views into parent and then binds parent itself, so the returned binding's
     * root is parent. No overload inflates without attaching.
     */
    @NonNull
    public static ViewEditOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with a message naming the argument, because the two-argument inflate call
        // below needs a real parent to attach into.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this call attaches the new views to parent and returns parent, so
        // binding parent covers the views just added.
        inflater.inflate(R.layout.view_edit_order_detail, parent);
        return ViewEditOrderDetailBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
