/*
 * A focusable, full-width PopupWindow listing three currencies, HKD, USD and CNY, that reports the
 * one the user taps. The constructor inflates the layout, dims the host activity, wires the touch,
 * dismiss and cancel handlers, then binds the list through SlimAdapter. The current choice lives
 * in the selected field and, on screen, in whichever item TextView carries the tag "old"; a tap
 * moves both. Window alpha is lowered at construction and put back to 1 on dismiss.
 */
package com.fentalor.stock.module.trade.exchange.currency;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.itemdivider.CommonItemDivider;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class CurrencySelectPopup extends PopupWindow {
    private View contentView;


    /**
     * The item equal to this is drawn in the accent colour when bound; updated on every tap.
     */
    private CurrencyType selected;
    private RecyclerView recyclerView;
    private OnCurrencySelectedListener listener;
    private TextView cancelView;
    private List<CurrencyType> currencies;

    public CurrencySelectPopup(Context context, CurrencyType selected) {
        this.selected = selected;
        currencies = new ArrayList<>();
        currencies.add(CurrencyType.HKD);
        currencies.add(CurrencyType.USD);
        currencies.add(CurrencyType.CNY);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_pop_select_current, null);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonItemDivider(context, RecyclerView.VERTICAL, WindowUtils.dpToPx(1.0F), ResUtils.getAppColor(R.color.dividerColor)));

        cancelView = contentView.findViewById(R.id.tv_cancel);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // Context must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the host window at construction, not when shown; the dismiss listener and the
        // outer-touch handler set alpha back to 1.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setupListeners(activity);
        setupRecycler();
    }


    private boolean onOuterTouch(Activity activity, View v, MotionEvent event) {


        // Only ACTION_UP dismisses, so a press alone does nothing; returning true consumes every
        // event that reaches the content view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners(Activity activity) {
        contentView.setOnTouchListener((v, event) -> onOuterTouch(activity, v, event));
        // Restores full alpha on every dismissal, including cancel clicks and selections, so the
        // activity is not left dimmed.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });

        // Cancel only dismisses; the dismiss listener then restores alpha, and no currency is
        // reported.
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public void setListener(OnCurrencySelectedListener listener) {
        this.listener = listener;
    }

    private void setupRecycler() {
        SlimAdapter.create()
                .register(R.layout.item_currency, CurrencyType.class, (itemData, holder) -> {
                    final TextView tv = (TextView) holder.findViewById(R.id.tv_item);
                    // Marks the initially selected item with the "old" tag so onCurrencyClick can
                    // find and reset it later.
                    if (itemData.equals(selected)) {
                        tv.setTag("old");
                        tv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent));

                    } else {
                        tv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.dark_third_text_color));
                    }
                    tv.setText(currencyLabel(itemData));
                    holder.getItemView()
                            .setOnClickListener(v -> onCurrencyClick(tv, itemData, v));

                }).attachTo(recyclerView)
                .updateData(currencies);

    }


    private void onCurrencyClick(TextView tv, CurrencyType itemData, View v) {
        // Clears the previous highlight by tag before marking the tapped view; if no view carries
        // the tag, nothing is reset.
        TextView oldTv = recyclerView.findViewWithTag("old");
        if (oldTv != null) {
            oldTv.setTag(null);
            oldTv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.dark_third_text_color));
        }
        tv.setTag("old");
        tv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent));
        selected = itemData;
        // Without a listener the highlight moves but the popup stays open; with one, the listener
        // is told first and then the popup closes.
        if (listener != null) {
            listener.onSelected(itemData);
            dismiss();
        }
    }

    /**
     * Maps each listed currency to its string resource; any other value gives an empty string.
     */
    private String currencyLabel(CurrencyType currency) {
        switch (currency) {
            case HKD:
                return ResUtils.getAppString(R.string.hk_dollar);
            case USD:
                return ResUtils.getAppString(R.string.us_dollar);
            case CNY:
                return ResUtils.getAppString(R.string.chinese_yuan);
        }
        return "";
    }


    /**
     * Receives the tapped currency, once per tap, before the popup is dismissed.
     */
    public interface OnCurrencySelectedListener {
        void onSelected(CurrencyType currency);
    }
}
