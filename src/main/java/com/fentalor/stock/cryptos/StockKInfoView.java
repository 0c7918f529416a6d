package com.fentalor.stock.cryptos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.PankouInfoView;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.LinkedHashMap;

/**
 * The info rows of the K-line bar under the cross line (open, close, high, low, change, rate,
 * volume, amount and the after-hours rows), one key/value row each, filled by KInfoValueUpdater.
 */
public class StockKInfoView extends LinearLayout {

    private static final int[] STOCK_ROWS = {R.string.open_price, R.string.close_price, R.string.stock_detail_high,
            R.string.stock_detail_low, R.string.optionalStockManager_change, R.string.optionalStockManager_roc,
            R.string.stock_detail_vol, R.string.stock_detail_sum_trade, R.string.stockdetail_post_volume,
            R.string.stockdetail_post_anount};
    private static final int[] CRYPTOS_ROWS = {R.string.cryptos_open, R.string.close_price, R.string.cryptos_high,
            R.string.cryptos_low, R.string.optionalStockManager_change, R.string.optionalStockManager_roc,
            R.string.cryptos_volume, R.string.stock_detail_24_amount};

    private final LinkedHashMap<Integer, PankouData> mKInfoMap = new LinkedHashMap<>();
    private IKInfoStrategy mStrategy = new CommonKInfoStrategy();
    private int[] mRows;

    /**
     * Takes the strategy the detail view model picks for the stock.
     */
    public final Observer<IKInfoStrategy> strategyObserver = strategy -> {
        if (strategy != null) mStrategy = strategy;
    };

    public StockKInfoView(Context context) {
        this(context, null);
    }

    public StockKInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Observer<IKInfoStrategy> getStrategyObserver() {
        return strategyObserver;
    }

    /**
     * Fills the rows from the node (null shows dashes); klineType decides the after-hours rows
     * and priceBase the price decimals. Crypto coins get their own rows.
     */
    public void setKlinePoint(Stock stock, int klineType, KLineNode node, int priceBase) {
        if (stock == null) {
            return;
        }
        int[] rows = stock.isCryptosCoin() ? CRYPTOS_ROWS : STOCK_ROWS;
        if (rows != mRows) {
            mRows = rows;
            mKInfoMap.clear();
            removeAllViews();
            for (int titleId : rows) {
                mKInfoMap.put(titleId, new PankouData(ResUtils.getAppString(titleId)));
                addView(LayoutInflater.from(getContext()).inflate(R.layout.item_pankou, this, false));
            }
        }
        KInfoValueUpdater.updateKInfoValues(mStrategy, klineType, stock, node, priceBase, mKInfoMap);
        int index = 0;
        for (PankouData data : mKInfoMap.values()) {
            PankouInfoView row = (PankouInfoView) getChildAt(index++);
            row.setTitle(data.getTitle());
            row.setValue(data.getValue());
            row.setColor(data.getColor());
            row.setVisibility(data.getVisibility());
        }
    }
}
