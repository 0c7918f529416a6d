/*
 * Shows one signal row with a time, an indicator name, a stock label and a second stock name, all
 * filled by setData from one PbSignalResponse.ListBean. The constructors inflate the row layout
 * and wire two tap handlers, and those handlers read the bean that setData last stored. Tapping
 * the stock label opens the detail screen for the bean's signal stock. Tapping the second name
 * opens it for the bean's top stock.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.response.PbSignalResponse;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.DateUtil;

public class BullAndBearItemView extends LinearLayout {
    private TextView smartSelectText;

    private TextView dateText;
    private TextView typeText;
    private TextView stockText;
    private Context context;
    private PbSignalResponse.ListBean listBean;
    /**
     * Placeholder shown in every field whose source part of the bean is null.
     */
    private final String emptyText = ResUtils.getAppString(R.string.havent);

    public BullAndBearItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BullAndBearItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Runs only when ClickGuard.check() passes, and opens the detail screen with the signal's
     * market and symbol. When the bean has no signal, nothing happens.
     */
    private void onStockClick(View v) {
        if (ClickGuard.check()) {
            if (listBean.signal != null) {
                StockDetailActivity.startActivity(getContext(), listBean.signal.market, listBean.signal.symbol);
            }

        }
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        // Inflates the layout into this view itself, so the findViewById calls below find the
        // inflated children.
        inflate(context, R.layout.bull_and_bear_item_view, this);
        dateText = findViewById(R.id.tv_date);
        typeText = findViewById(R.id.tv_type);
        stockText = findViewById(R.id.text_stock);
        smartSelectText =  findViewById(R.id.tv_smart_select);
        smartSelectText.setOnClickListener(this::onSmartSelectClick);
        stockText.setOnClickListener(this::onStockClick);

    }

    private void onSmartSelectClick(View v) {
        if (ClickGuard.check()) {
            if (listBean.top != null) {
                StockDetailActivity.startActivity(getContext(), listBean.top.market, listBean.top.symbol);
            }

        }
    }

    /**
     * A null bean hides the whole row, which is how BullAndBearView hides rows past the end of its
     * list. Otherwise each text comes from the signal or top part, or is the placeholder when that
     * part is null. The row is then made visible again, so a reused row reappears.
     */
    public void setData(PbSignalResponse.ListBean listBean) {
        this.listBean = listBean;
        if (listBean == null) {
            this.setVisibility(GONE);
        } else {
            if (listBean.signal != null) {
                // latestTime is turned into a string and parsed with the yyyyMMddHHmmssSSS
                // pattern. Only hours, minutes and seconds are shown.
                dateText.setText(DateUtil.reformatDate(String.valueOf(listBean.signal.latestTime), "yyyyMMddHHmmssSSS", "HH:mm:ss"));
                typeText.setText(listBean.signal.indicatorsName);
            } else {
                dateText.setText(emptyText);
                typeText.setText(emptyText);
            }
            if (listBean.top != null) {
                smartSelectText.setText(listBean.top.name);
            } else {
                smartSelectText.setText(emptyText);
            }
            if (listBean.signal != null) {
                // Builds the name, a space, the symbol, a dot and the upper-cased market. For
                // example, name "Foo", symbol "700" and market "hk" give "Foo 700.HK".
                stockText.setText(listBean.signal.name + " " + listBean.signal.symbol +"."+listBean.signal.market.toUpperCase());
            } else {
                stockText.setText(emptyText);
            }
            this.setVisibility(VISIBLE);
        }
    }

}
