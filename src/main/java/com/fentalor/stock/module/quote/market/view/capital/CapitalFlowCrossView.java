/*
 * A floating panel that shows the values of the node under the chart's crosshair: its date, three
 * flow amounts and one index price. The rows come from the inflated layout. The visibility setters
 * show or hide whole rows. setHkSharesMode swaps the labels and chooses which node fields
 * setCrossData reads. The mode is read when setCrossData runs, so it should be set before data
 * arrives for the labels and values to agree.
 */
package com.fentalor.stock.module.quote.market.view.capital;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.market.util.ChartDrawUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CommonUtils;

/**
 * 资金流向十字视图
 */
public class CapitalFlowCrossView extends LinearLayout {

    private TextView dateText;
    private TextView cnSharesLabel;
    private TextView shSharesLabel;
    private TextView szSharesLabel;
    private TextView shIndexLabel;
    private TextView szIndexLabel;
    private TextView cnShares;
    private TextView shShares;
    private TextView szShares;
    private TextView shIndex;
    private TextView szIndex;
    /**
     * Chooses between the A-share and Hong Kong field sets in setCrossData. It stays false until
     * setHkSharesMode is called.
     */
    private boolean hkSharesMode;

    private boolean shVisible = true;
    private boolean cnVisible = false;
    private boolean szVisible = false;
    private boolean indexVisible = true;
    private boolean crossSelected = false;

    public CapitalFlowCrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates with attachToRoot true, so the rows become children of this view and findViewById
     * finds them directly. This must run before any setter touches the TextViews.
     */
    private void initViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cross_capital_flow, this, true);
        dateText = findViewById(R.id.tv_date);
        cnSharesLabel = findViewById(R.id.cn_shares_label);
        shSharesLabel = findViewById(R.id.sh_shares_label);
        szSharesLabel = findViewById(R.id.sz_shares_label);
        shIndexLabel = findViewById(R.id.sh_index_label);
        szIndexLabel = findViewById(R.id.sz_index_label);
        cnShares = findViewById(R.id.cn_shares);
        shShares = findViewById(R.id.sh_shares);
        szShares = findViewById(R.id.sz_shares);
        shIndex = findViewById(R.id.sh_index);
        szIndex = findViewById(R.id.sz_index);
    }

    /**
     * GONE hides both label and value, and the row takes no space in the vertical stack.
     */
    public void setShSharesVisible(boolean visible) {
        findViewById(R.id.layout_sh_shares).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSzSharesVisible(boolean visible) {
        findViewById(R.id.layout_sz_shares).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The two index rows are exclusive: showing one hides the other. showShIndex is the mirror of
     * this method.
     */
    public void showSzIndex() {
        findViewById(R.id.layout_sz_index).setVisibility(VISIBLE);
        findViewById(R.id.layout_sh_index).setVisibility(GONE);
    }

    /**
     * Each amount row is formatted with two decimals and coloured by the sign of the same value
     * through getChangeColor. In HK mode, each row reads the matching hk field instead of the
     * A-share one. Index prices are formatted with CommonUtils.formatDecimal to two places. The
     * background colour is applied again on every call.
     */
    public void setCrossData(CapitalFlowNode node) {
        setBackgroundColor(ResUtils.getAppColor(R.color.floatBackground));
        dateText.setText(ChartDrawUtils.formatDateTime(node.time));
        cnShares.setText(QuoteFormatter.formatAmount(hkSharesMode ? node.hkSharesAmount : node.cnSharesAmount, 2, true));
        cnShares.setTextColor(QuoteFormatter.getChangeColor(hkSharesMode ? node.hkSharesAmount : node.cnSharesAmount));
        shShares.setText(QuoteFormatter.formatAmount(hkSharesMode ? node.hkShSharesAmount : node.shSharesAmount, 2, true));
        shShares.setTextColor(QuoteFormatter.getChangeColor(hkSharesMode ? node.hkShSharesAmount : node.shSharesAmount));
        szShares.setText(QuoteFormatter.formatAmount(hkSharesMode ? node.hkSzSharesAmount : node.szSharesAmount, 2, true));
        szShares.setTextColor(QuoteFormatter.getChangeColor(hkSharesMode ? node.hkSzSharesAmount : node.szSharesAmount));
        shIndex.setText(CommonUtils.formatDecimal(2, hkSharesMode ? node.hsiIndexPrice : node.shIndexPrice));
        shIndex.setTextColor(QuoteFormatter.getChangeColor(hkSharesMode ? node.hkSzIndexPrice : node.cnIndexPrice));
        szIndex.setText(CommonUtils.formatDecimal(2, node.szIndexPrice));
        szIndex.setTextColor(QuoteFormatter.getChangeColor(node.hkShIndexPrice));
    }

    /**
     * Only the labels change here. The values change at the next setCrossData call, which reads
     * the new mode.
     */
    public void setHkSharesMode(boolean hkSharesMode) {
        this.hkSharesMode = hkSharesMode;
        cnSharesLabel.setText(ResUtils.getAppString(hkSharesMode ? R.string.hk_shares_all : R.string.cn_shares_all));
        shIndexLabel.setText(ResUtils.getAppString(this.hkSharesMode ? R.string.hsi_index : R.string.sh_index_));
        shSharesLabel.setText(ResUtils.getAppString(this.hkSharesMode ? R.string.hk_shares_sh : R.string.sh_shares_all));
        szSharesLabel.setText(ResUtils.getAppString(this.hkSharesMode ? R.string.hk_shares_sz : R.string.sz_shares_all));
    }

    /**
     * Row for the total amount, A-share or HK depending on the mode. It is driven by both groups'
     * total chips.
     */
    public void setCnSharesVisible(boolean visible) {
        findViewById(R.id.layout_cn_shares).setVisibility(visible ? VISIBLE : GONE);
    }

    public void showShIndex() {
        findViewById(R.id.layout_sh_index).setVisibility(VISIBLE);
        findViewById(R.id.layout_sz_index).setVisibility(GONE);
    }
}
