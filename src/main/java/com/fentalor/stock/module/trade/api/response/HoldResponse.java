/*
 * Holding record with public fields, mostly Strings, for code, name, prices, amounts and balances;
 * two helpers derive a market key from exchangeType and a delayed-quote flag from quoteType.
 */
package com.fentalor.stock.module.trade.api.response;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fentalor.stock.utils.AccountUtils;

@Keep
public class HoldResponse {
    public int exchangeType;
    public String costPrice;
    public String stockCode;
    public String stockName;
    public String lastPrice;
    public String currentAmount;
    public String dailyBalance;
    public String dailyBalancePercent;
    public String holdingBalance;
    public String holdingBalancePercent;
    public String marketValue;
    public int sessionType = 0;
    public String quoteType;
    public Drawable mPlateFlag = null;

    /**
     * Delegates to AccountUtils.indexToMarketKey; exchangeType is 0 when never assigned.
     */
    public String getMarket() {
        return AccountUtils.indexToMarketKey(this.exchangeType);
    }

    /**
     * True only when quoteType is exactly "0"; TextUtils.equals treats null as unequal, so a
     * missing quoteType gives false.
     */
    public boolean isDelayQuote() {
        return TextUtils.equals(this.quoteType, "0");
    }
}
