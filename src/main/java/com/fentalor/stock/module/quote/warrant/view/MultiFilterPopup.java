/*
 * Edits the range part of a WarrantRequest.FilterBean in a drop-down and reports it on confirm.
 * The constructor fills four four-column choice grids from string arrays; showAt first copies a
 * given filter into the grids and number fields, then shows the popup. Confirm calls apply, which
 * builds a fresh filter from the widgets, keeps it as applied and calls the listener, and only
 * then dismisses. Reset changes only the widgets, so neither applied nor the listener sees it
 * until confirm. Grid row 0 means no condition, and row i maps to entry i - 1 of the matching
 * constant table.
 */
package com.fentalor.stock.module.quote.warrant.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.LayoutMultiFilterPopBinding;
import com.fentalor.stock.module.quote.warrant.adapter.WarrantConditionAdapter;
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantRequest;
import com.fentalor.stock.utils.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The range filters of the warrant list: moneyness, gearing, premium and outstanding ratio (one
 * choice each, the first row meaning no condition) and the strike price, conversion ratio, implied
 * volatility and call price bounds. Confirm hands a filter holding only these fields to the
 * listener; reset clears them.
 */
public class MultiFilterPopup extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Called once per apply, with a new FilterBean each time.
     */
    public interface Listener {
        void onFilterConfirm(WarrantRequest.FilterBean filter);
    }

    /** Rows 1.. of the range grids, as lower/upper pairs; an upper of 0 has no upper bound. */
    private static final double[][] GEARING = {{0, 5}, {5, 10}, {10, 20}, {20, 0}};
    private static final double[][] PREMIUM = {{0, 10}, {10, 20}, {20, 0}};
    private static final double[][] OUTSTANDING = {{0, 20}, {20, 50}, {50, 0}};

    private final Listener listener;
    private final LayoutMultiFilterPopBinding binding;
    private final WarrantConditionAdapter priceTypeAdapter;
    private final WarrantConditionAdapter gearingAdapter;
    private final WarrantConditionAdapter premiumAdapter;
    private final WarrantConditionAdapter outstandingAdapter;
    /**
     * Starts as an empty filter, so isFilterActive is false until the first apply.
     */
    private WarrantRequest.FilterBean applied = new WarrantRequest.FilterBean();

    public MultiFilterPopup(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        binding = LayoutMultiFilterPopBinding.inflate(LayoutInflater.from(context));
        // For moneyness, the selected row index is itself the value sent (1 or 2), and row 0 means
        // no filter.
        priceTypeAdapter = grid(context, binding.priceTypeGrid, R.array.warrant_moneyness_array);
        gearingAdapter = grid(context, binding.gearingGrid, R.array.warrant_gearing_array);
        premiumAdapter = grid(context, binding.premiumGrid, R.array.warrant_premium_array);
        outstandingAdapter = grid(context, binding.outstandingRatioGrid, R.array.warrant_outstanding_ratio_array);
        binding.reset.setOnClickListener(v -> reset());
        binding.confirm.setOnClickListener(v -> {
            apply();
            dismiss();
        });
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the number fields inside the popup can take keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ResUtils.getAppColor(R.color.popupBackground)));
        setOnDismissListener(this);
    }

    private static WarrantConditionAdapter grid(Context context, FullGridView grid, int arrayId) {
        // Row labels come straight from the string array. Its order must match the constant
        // tables, with row 0 as the no-condition row.
        WarrantConditionAdapter adapter = new WarrantConditionAdapter(context, Arrays.asList(context.getResources().getStringArray(arrayId)));
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onDismiss() {
    }

    /** Shows the range fields of the given filter below the anchor. */
    public void showAt(View anchor, WarrantRequest.FilterBean filter) {
        // A null filter leaves the widgets as they were last left, including any edits that were
        // never confirmed.
        if (filter != null) {
            show(filter);
        }
        showAsDropDown(anchor);
    }

    /** Puts a call price range (either bound may be null) into the fields; apply() uses it. */
    public void applyRange(String lower, String upper) {
        // Only fills the fields. Nothing reaches the listener until apply runs.
        binding.callPriceLow.setText(lower == null ? "" : lower);
        binding.callPriceUp.setText(upper == null ? "" : upper);
    }

    /** Takes the current fields as the filter and hands it to the listener. */
    public void apply() {
        WarrantRequest.FilterBean filter = new WarrantRequest.FilterBean();
        int moneyness = priceTypeAdapter.getSelectedIndex();
        // singletonList gives an unmodifiable one-element list.
        filter.moneyness = moneyness > 0 ? Collections.singletonList(moneyness) : null;
        filter.leverage_ratio = range(GEARING, gearingAdapter.getSelectedIndex());
        filter.premium = range(PREMIUM, premiumAdapter.getSelectedIndex());
        filter.outstanding_ratio = range(OUTSTANDING, outstandingAdapter.getSelectedIndex());
        // Each pair of fields becomes a ConditionBean, or null when both fields are empty.
        filter.strike_price = bounds(binding.priceLow, binding.priceUp);
        filter.exchange_ratio = bounds(binding.conversionRatioLow, binding.conversionRatioUp);
        filter.implied_volatility = bounds(binding.impliedVolatilityLow, binding.impliedVolatilityUp);
        filter.call_price = bounds(binding.callPriceLow, binding.callPriceUp);
        // Stored before the listener runs, so isFilterActive called from onFilterConfirm already
        // sees the new filter.
        applied = filter;
        listener.onFilterConfirm(filter);
    }

    /** Whether the last applied filter holds any condition. */
    public boolean isFilterActive() {
        return applied.moneyness != null || applied.leverage_ratio != null || applied.premium != null
                || applied.outstanding_ratio != null || applied.strike_price != null || applied.exchange_ratio != null
                || applied.implied_volatility != null || applied.call_price != null;
    }

    private void reset() {
        priceTypeAdapter.setSelectedIndex(0);
        gearingAdapter.setSelectedIndex(0);
        premiumAdapter.setSelectedIndex(0);
        outstandingAdapter.setSelectedIndex(0);
        for (NumberInputView input : inputs()) {
            input.setNumber(null);
        }
    }

    private void show(WarrantRequest.FilterBean filter) {
        // The first moneyness value is used directly as the row index, the reverse of what apply
        // does.
        priceTypeAdapter.setSelectedIndex(filter.moneyness == null || filter.moneyness.isEmpty() ? 0 : filter.moneyness.get(0));
        gearingAdapter.setSelectedIndex(indexOf(GEARING, filter.leverage_ratio));
        premiumAdapter.setSelectedIndex(indexOf(PREMIUM, filter.premium));
        outstandingAdapter.setSelectedIndex(indexOf(OUTSTANDING, filter.outstanding_ratio));
        show(filter.strike_price, binding.priceLow, binding.priceUp);
        show(filter.exchange_ratio, binding.conversionRatioLow, binding.conversionRatioUp);
        show(filter.implied_volatility, binding.impliedVolatilityLow, binding.impliedVolatilityUp);
        show(filter.call_price, binding.callPriceLow, binding.callPriceUp);
    }

    private NumberInputView[] inputs() {
        return new NumberInputView[]{binding.priceLow, binding.priceUp, binding.conversionRatioLow, binding.conversionRatioUp,
                binding.impliedVolatilityLow, binding.impliedVolatilityUp, binding.callPriceLow, binding.callPriceUp};
    }

    private static List<WarrantRequest.FilterBean.ConditionBean> range(double[][] ranges, int index) {
        // Index 0 (no condition) or any index past the end of the table gives null. For example,
        // gearing row 2 gives ranges[1], a single condition from 5 to 10.
        if (index <= 0 || index > ranges.length) {
            return null;
        }
        List<WarrantRequest.FilterBean.ConditionBean> list = new ArrayList<>(1);
        list.add(new WarrantRequest.FilterBean.ConditionBean(ranges[index - 1][0], ranges[index - 1][1]));
        return list;
    }

    private static int indexOf(double[][] ranges, List<WarrantRequest.FilterBean.ConditionBean> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < ranges.length; i++) {
                // Exact double comparison works because the values come from these same tables; a
                // range from elsewhere matches no row and shows row 0. For example, {10, 20} in
                // GEARING is found at i = 2, so the result is row 3.
                if (ranges[i][0] == list.get(0).lower && ranges[i][1] == list.get(0).upper) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    private static WarrantRequest.FilterBean.ConditionBean bounds(NumberInputView low, NumberInputView up) {
        Double lower = low.getNumber();
        Double upper = up.getNumber();
        // One empty field still yields a condition, with that side set to 0, the open-bound value.
        // For example, a lower of 3 with an empty upper gives 3 to 0.
        if (lower == null && upper == null) {
            return null;
        }
        return new WarrantRequest.FilterBean.ConditionBean(lower == null ? 0 : lower, upper == null ? 0 : upper);
    }

    private static void show(WarrantRequest.FilterBean.ConditionBean bean, NumberInputView low, NumberInputView up) {
        // A bound of 0 shows as an empty field, matching bounds, so a 0 the user entered comes
        // back empty when the popup is reopened.
        low.setNumber(bean == null || bean.lower == 0 ? null : bean.lower);
        up.setNumber(bean == null || bean.upper == 0 ? null : bean.upper);
    }
}
