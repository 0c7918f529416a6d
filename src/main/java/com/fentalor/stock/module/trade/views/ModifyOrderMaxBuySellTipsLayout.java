/*
 * Shows the quantity figures for modifying an order: the entrusted quantity, the executed quantity
 * and the allowed modified range, each with a unit label. initView binds the inflated rows once.
 * setData then fills them from a ModifyRangeResponse, and formatQuantity decides both a row's text
 * and whether its unit label shows. A null response puts every row back to the "--" placeholder.
 */
package com.fentalor.stock.module.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.api.response.ModifyRangeResponse;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CommonUtils;

//修改订单 最大可买入
public class ModifyOrderMaxBuySellTipsLayout extends LinearLayout {

    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private TextView count1;
    private TextView count2;
    private TextView count3;
    private TextView count4;
    private TextView unit1;
    private TextView unit2;
    private TextView unit3;
    private TextView unit4;
    private ConstraintLayout layout4;
    private TextView upgradeMarginTv;


    private ModifyRangeResponse modifyRangeResponse;
    /**
     * Market code used by getCurrency. With the default "hk", the currency resolves to
     * R.string.hk_dollar.
     */
    private String market = "hk";

    public ModifyOrderMaxBuySellTipsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyOrderMaxBuySellTipsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private String getCurrency() {
        // The US stock and option codes map to the dollar string and the three mainland codes map
        // to yuan. Any other code, null included, falls back to the HK dollar string.
        if ("us".equals(market) || "usoption".equals(market)) {
            return ResUtils.getAppString(R.string.us_dollar);
        } else if ("sh".equals(market) || "sz".equals(market) || "hs".equals(market)) {
            return ResUtils.getAppString(R.string.chinese_yuan);
        } else {
            return ResUtils.getAppString(R.string.hk_dollar);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.max_buy_sell_tips_layout, this, true);
        title1 = findViewById(R.id.title_tv_1);
        title2 = findViewById(R.id.title_tv_2);
        title3 = findViewById(R.id.title_tv_3);
        title4 = findViewById(R.id.title_tv_4);
        count1 = findViewById(R.id.count_tv_1);
        count2 = findViewById(R.id.count_tv_2);
        count3 = findViewById(R.id.count_tv_3);
        count4 = findViewById(R.id.count_tv_4);
        unit1 = findViewById(R.id.unit_tv_1);
        unit2 = findViewById(R.id.unit_tv_2);
        unit3 = findViewById(R.id.unit_tv_3);
        unit4 = findViewById(R.id.unit_tv_4);
        layout4 = findViewById(R.id.layout_4);
        upgradeMarginTv = findViewById(R.id.upgrade_margin_tv);
    }

    //format count num
    private String formatQuantity(Long quantity, @Nullable TextView tipTv) {
        // A null or negative quantity counts as unknown: the text becomes "--" and the unit label
        // is hidden. Zero or more is formatted, and the label is shown with the stock unit text.
        // Passing null for tipTv formats the number without touching any label.
        if (quantity != null && quantity >= 0) {
            if (tipTv != null) {
                tipTv.setText(R.string.stock_unit);
                tipTv.setVisibility(VISIBLE);
            }
            return CommonUtils.formatLong(quantity);
        } else {
            if (tipTv != null) {
                tipTv.setVisibility(GONE);
            }
            return "--";
        }
    }

    /**
     * Resets all four count rows, including the fourth, which setData itself never fills.
     */
    private void resetCounts() {
        count1.setText("--");
        count2.setText("--");
        count3.setText("--");
        count4.setText("--");
        unit1.setVisibility(GONE);
        unit2.setVisibility(GONE);
        unit3.setVisibility(GONE);
        unit4.setVisibility(GONE);
    }

    public void setData(ModifyRangeResponse modifyRangeResponse) {
        // Stored before the null check, so a null call also clears the kept response.
        this.modifyRangeResponse = modifyRangeResponse;
        if (modifyRangeResponse == null) {
            resetCounts();
            return;
        }
        count1.setText(formatQuantity(this.modifyRangeResponse.getEntrustQty(), unit1));
        count2.setText(formatQuantity(this.modifyRangeResponse.getBusinessQty(), unit2));
        // The range shows only when both bounds are positive. For example, lower 100 and upper 500
        // become "100~500" with unit3 visible, while a zero bound on either side shows "--". The
        // inner formatQuantity calls pass null so they don't toggle unit3 themselves.
        if (modifyRangeResponse.getModifiedLowerQty() > 0 && modifyRangeResponse.getModifiedUpperQty() > 0) {
            count3.setText(String.format("%s~%s",
                    formatQuantity(this.modifyRangeResponse.getModifiedLowerQty(), null),
                    formatQuantity(this.modifyRangeResponse.getModifiedUpperQty(), null)));
            unit3.setVisibility(VISIBLE);
        } else {
            count3.setText("--");
            unit3.setVisibility(GONE);
        }
    }
}
