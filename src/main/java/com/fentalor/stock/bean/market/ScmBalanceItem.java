/*
 * Holds balance, ratio and net-turnover figures for two codes, sh and sz, and writes them into a
 * layout. updateFromResponse must run first: it scans the response list and fills three doubles
 * per matching code. bindViews then reads those doubles into text views inside layout_sh,
 * layout_sz and layout_all, choosing formats by a global setting. All fields start at 0, so
 * binding before any update shows "--" ratios and zero amounts.
 */
package com.fentalor.stock.bean.market;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.response.ScmResponse;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.InstanceHolder;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.utils.log.AppLog;

import java.util.List;

public class ScmBalanceItem extends MarketTabItem {

    /**
     * Matched against each response bean's code; beans with any other code are ignored.
     */
    private final String shCode = "HKSCSH";
    private final String szCode ="HKSCSZ";

    private double shBalance;
    private double szBalance;

    private double shRatio;
    private double szRatio;

    private double shNetTurnover;
    private double szNetTurnover;


    public ScmBalanceItem() {

    }

    /**
     * A null response or list keeps the previous values. Null beans are skipped, and if a code
     * appears twice the later bean wins.
     */
    public void updateFromResponse(ScmResponse response) {
        if (response == null || response.list == null) return;
        for (ScmResponse.ListBean bean : response.list) {
            if (bean == null) continue;
            if (TextUtils.equals(bean.code, shCode)) {
                // Amounts are scaled down by 10^priceBase; for example, posAmt 123456 with
                // priceBase 2 gives 1234.56.
                shBalance = bean.posAmt / Math.pow(10, bean.priceBase);
                // Percent of thresholdAmount, computed on the unscaled posAmt; 100d forces double
                // arithmetic, and a zero threshold yields 0 instead of dividing. Example: posAmt
                // 250, threshold 1000 gives 25.0.
                shRatio = bean.thresholdAmount == 0 ? 0 : (bean.posAmt * 100d / bean.thresholdAmount);
                shNetTurnover = bean.netTurnover / Math.pow(10, bean.priceBase);
            } else if (TextUtils.equals(bean.code, szCode)) {
                szBalance = bean.posAmt / Math.pow(10, bean.priceBase);
                szRatio = bean.thresholdAmount == 0 ? 0 : (bean.posAmt * 100d / bean.thresholdAmount);
                szNetTurnover = bean.netTurnover / Math.pow(10, bean.priceBase);
            }
        }
    }


    /**
     * Expects layout_sh, layout_sz and layout_all, each holding the child ids used below; a
     * missing id makes findViewById return null and the following setText throw.
     */
    public void bindViews(View view) {

        // Serializes this item to JSON and writes it to the error log under tag SCMDATA on every
        // bind.
        String log = InstanceHolder.getInstance().toJson(this);
        AppLog.logError("SCMDATA", log);

        TextView tvShTitle = view.findViewById(R.id.layout_sh).findViewById(R.id.tv_title);
        tvShTitle.setText(R.string.sh_stock_all_balance);
        TextView tvSzTitle = view.findViewById(R.id.layout_sz).findViewById(R.id.tv_title);
        tvSzTitle.setText(R.string.sz_stock_all_balance);


        TextView tvAllTitleFirst = view.findViewById(R.id.layout_all).findViewById(R.id.title_first);
        tvAllTitleFirst.setText(R.string.sh_shares_all);
        TextView tvAllTitleSecond = view.findViewById(R.id.layout_all).findViewById(R.id.title_second);
        tvAllTitleSecond.setText(R.string.sz_shares_all);

        TextView shRatioView = view.findViewById(R.id.layout_sh).findViewById(R.id.tv_value_second);
        // A ratio of exactly 0, including the zero-threshold case, shows "--" instead of 0.00%.
        shRatioView.setText(shRatio == 0 ? "--" : CommonUtils.formatDecimal(2, shRatio) + "%");

        TextView szBalanceFirst = view.findViewById(R.id.layout_sz).findViewById(R.id.tv_value_first);
        szBalanceFirst.setText(ResUtils.getAppFormattedString(R.string.prefix_yi, CommonUtils.formatInHundredMillion(szBalance)));
        TextView szRatioSecond = view.findViewById(R.id.layout_sz).findViewById(R.id.tv_value_second);
        szRatioSecond.setText(szRatio == 0 ? "--" : CommonUtils.formatDecimal(2, szRatio) + "%");

        // When getLogLevel equals LANG_TYPE_EN, amounts use QuoteFormatter.formatAmount; otherwise
        // they use hundred-million units inside prefix_yi.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            TextView shBalanceFirst = view.findViewById(R.id.layout_sh).findViewById(R.id.tv_value_first);
            shBalanceFirst.setText(QuoteFormatter.formatAmount(shBalance));
            TextView szBalanceFirst1 = view.findViewById(R.id.layout_sz).findViewById(R.id.tv_value_first);
            szBalanceFirst1.setText(QuoteFormatter.formatAmount(szBalance));
            TextView shTurnOverFirst = view.findViewById(R.id.layout_all).findViewById(R.id.tv_value_first);
            shTurnOverFirst.setText(QuoteFormatter.formatAmount(shNetTurnover));
            TextView szTurnOverSecond = view.findViewById(R.id.layout_all).findViewById(R.id.tv_value_second);
            szTurnOverSecond.setText(QuoteFormatter.formatAmount(szNetTurnover));
        } else {
            TextView shBalanceFirst = view.findViewById(R.id.layout_sh).findViewById(R.id.tv_value_first);
            shBalanceFirst.setText(ResUtils.getAppFormattedString(R.string.prefix_yi, CommonUtils.formatInHundredMillion(shBalance)));
            TextView szBalanceFirst1 = view.findViewById(R.id.layout_sz).findViewById(R.id.tv_value_first);
            szBalanceFirst1.setText(ResUtils.getAppFormattedString(R.string.prefix_yi, CommonUtils.formatInHundredMillion(szBalance)));
            TextView shTurnOverFirst = view.findViewById(R.id.layout_all).findViewById(R.id.tv_value_first);
            // A "-" is prepended for negative net turnover; balances get no such prefix.
            shTurnOverFirst.setText(ResUtils.getAppFormattedString(R.string.prefix_yi, (shNetTurnover < 0 ? "-" : "") + CommonUtils.formatInHundredMillion(shNetTurnover)));
            TextView szTurnOverSecond = view.findViewById(R.id.layout_all).findViewById(R.id.tv_value_second);
            szTurnOverSecond.setText(ResUtils.getAppFormattedString(R.string.prefix_yi, (szNetTurnover < 0 ? "-" : "") + CommonUtils.formatInHundredMillion(szNetTurnover)));
        }
        // Colors are applied after either branch from the signed turnover through getChangeColor,
        // so both formats are colored alike.
        TextView shTurnOverFirst = view.findViewById(R.id.layout_all).findViewById(R.id.tv_value_first);
        shTurnOverFirst.setTextColor(QuoteFormatter.getChangeColor(shNetTurnover));
        TextView szTurnOverSecond = view.findViewById(R.id.layout_all).findViewById(R.id.tv_value_second);
        szTurnOverSecond.setTextColor(QuoteFormatter.getChangeColor(szNetTurnover));
    }

}
