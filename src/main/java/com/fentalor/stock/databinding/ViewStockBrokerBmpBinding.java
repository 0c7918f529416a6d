/*
 * Binds the broker panel's fifteen child views: a RecyclerView, a buy/sell radio group and a
 * day/week radio group with their four buttons, a Space, four text views and three plain Views.
 * bind finds each by ID in a fixed order and stops at the first absent one, throwing with its
 * resource name. inflate inflates the layout into a required parent and binds that parent, so
 * getRoot returns that parent. All fields are final and set once, in the constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.brirotix.support.skin.widget.SkinCompatRadioButton;
import com.brirotix.support.skin.widget.SkinCompatRadioGroup;

import java.util.Objects;

public final class ViewStockBrokerBmpBinding implements ViewBinding {
    @NonNull
    public final RecyclerView brokerView;
    /**
     * The buy and sell buttons (radio_buy, radio_sell) and their group are typed as the SkinCompat
     * classes, so bind's casts require those types at those IDs.
     */
    @NonNull
    public final SkinCompatRadioButton buyRadio;
    @NonNull
    public final SkinCompatRadioGroup buySellRadioGroup;
    /**
     * dayRadio and weekRadio come from radio_day and radio_week. They are plain RadioButtons,
     * unlike buyRadio and sellRadio, so their casts accept any RadioButton.
     */
    @NonNull
    public final RadioButton dayRadio;
    @NonNull
    public final RadioGroup dateRadioGroup;
    /**
     * Taken from text_empty_data. The field name does not follow the ID.
     */
    @NonNull
    public final TextView emptyDataText;
    @NonNull
    public final TextView realTimeText;
    @NonNull
    public final SkinCompatRadioButton sellRadio;
    @NonNull
    public final Space space1;
    @NonNull
    public final AutoSizeAppCompatTextView textUpdateTime;
    /**
     * viewBottomDay, viewBottomWeek and viewBrokerBg are kept as plain View. bind looks them up
     * without a cast, so any view type under those IDs is accepted.
     */
    @NonNull
    public final View viewBottomDay;
    @NonNull
    public final View viewBottomWeek;
    @NonNull
    public final View viewBrokerBg;
    @NonNull
    public final RadioButton weekRadio;
    /**
     * The view bind searched. After inflate this is the caller's parent.
     */
    @NonNull
    private final View rootView;
    /**
     * Taken from tv_broker_label and looked up just before the three plain views.
     */
    @NonNull
    public final AutoSizeAppCompatTextView tvBrokerLabel;

    /**
     * Parameters arrive in bind's lookup order, which differs from the field declaration order.
     * Each argument is stored into exactly one field.
     */
    private ViewStockBrokerBmpBinding(@NonNull View view, @NonNull RecyclerView recyclerView, @NonNull SkinCompatRadioGroup skinCompatRadioGroup, @NonNull RadioGroup radioGroup, @NonNull SkinCompatRadioButton skinCompatRadioButton, @NonNull RadioButton radioButton, @NonNull SkinCompatRadioButton skinCompatRadioButton2, @NonNull RadioButton radioButton2, @NonNull Space space, @NonNull TextView textView, @NonNull TextView textView2, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView2, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
        this.rootView = view;
        this.brokerView = recyclerView;
        this.buySellRadioGroup = skinCompatRadioGroup;
        this.dateRadioGroup = radioGroup;
        this.buyRadio = skinCompatRadioButton;
        this.dayRadio = radioButton;
        this.sellRadio = skinCompatRadioButton2;
        this.weekRadio = radioButton2;
        this.space1 = space;
        this.emptyDataText = textView;
        this.realTimeText = textView2;
        this.textUpdateTime = autoSizeAppCompatTextView;
        this.tvBrokerLabel = autoSizeAppCompatTextView2;
        this.viewBottomDay = view2;
        this.viewBottomWeek = view3;
        this.viewBrokerBg = view4;
    }

    @NonNull
    public static ViewStockBrokerBmpBinding bind(@NonNull View view) {
        View findChildViewById;
        View findChildViewById2;
        View findChildViewById3;
        // i is set before every lookup, so at the throw it holds the ID whose lookup returned
        // null. For example, a layout lacking radio_week passes the first six checks and leaves i
        // equal to R.id.radio_week.
        int i = R.id.broker_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
        if (recyclerView != null) {
            i = R.id.buy_sell_radio_group;
            SkinCompatRadioGroup skinCompatRadioGroup = (SkinCompatRadioGroup) view.findViewById(i);
            if (skinCompatRadioGroup != null) {
                i = R.id.date_radio_group;
                RadioGroup radioGroup = (RadioGroup) view.findViewById(i);
                if (radioGroup != null) {
                    // Lookups alternate between the two groups' buttons: buy, day, sell, week.
                    // This order decides which ID is reported when several are missing.
                    i = R.id.radio_buy;
                    SkinCompatRadioButton skinCompatRadioButton = (SkinCompatRadioButton) view.findViewById(i);
                    if (skinCompatRadioButton != null) {
                        i = R.id.radio_day;
                        RadioButton radioButton = (RadioButton) view.findViewById(i);
                        if (radioButton != null) {
                            i = R.id.radio_sell;
                            SkinCompatRadioButton skinCompatRadioButton2 = (SkinCompatRadioButton) view.findViewById(i);
                            if (skinCompatRadioButton2 != null) {
                                i = R.id.radio_week;
                                RadioButton radioButton2 = (RadioButton) view.findViewById(i);
                                if (radioButton2 != null) {
                                    i = R.id.space_1;
                                    Space space = (Space) view.findViewById(i);
                                    if (space != null) {
                                        i = R.id.text_empty_data;
                                        TextView textView = (TextView) view.findViewById(i);
                                        if (textView != null) {
                                            i = R.id.text_real_time;
                                            TextView textView2 = (TextView) view.findViewById(i);
                                            if (textView2 != null) {
                                                i = R.id.text_update_time;
                                                AutoSizeAppCompatTextView autoSizeAppCompatTextView = (AutoSizeAppCompatTextView) view.findViewById(i);
                                                if (autoSizeAppCompatTextView != null) {
                                                    i = R.id.tv_broker_label;
                                                    AutoSizeAppCompatTextView autoSizeAppCompatTextView2 = (AutoSizeAppCompatTextView) view.findViewById(i);
                                                    // The last four checks sit in one && chain, with
                                                    // assignments to i inside the findViewById calls. &&
                                                    // stops at the first false test, so i stays on the
                                                    // ID that failed. For example, if view_bottom_week
                                                    // is missing, view_broker_bg is never searched and
                                                    // the message names view_bottom_week. A null
                                                    // tv_broker_label fails the first test while i still
                                                    // holds its ID.
                                                    if (autoSizeAppCompatTextView2 != null && (findChildViewById = view.findViewById((i = R.id.view_bottom_day))) != null && (findChildViewById2 = view.findViewById((i = R.id.view_bottom_week))) != null && (findChildViewById3 = view.findViewById((i = R.id.view_broker_bg))) != null) {
                                                        return new ViewStockBrokerBmpBinding(view, recyclerView, skinCompatRadioGroup, radioGroup, skinCompatRadioButton, radioButton, skinCompatRadioButton2, radioButton2, space, textView, textView2, autoSizeAppCompatTextView, autoSizeAppCompatTextView2, findChildViewById, findChildViewById2, findChildViewById3);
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
        // Reached only on a null lookup. getResourceName converts i to a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewStockBrokerBmpBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected with the message "parent" before inflation.
        Objects.requireNonNull(viewGroup, "parent");
        // The non-null root makes inflate attach the content to viewGroup. The next line then
        // binds the parent rather than an inflated child.
        layoutInflater.inflate(R.layout.view_stock_broker_bmp, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
