/*
 * Shows one underlying asset's name, code, price, change and change percentage, coloured by the
 * direction of change, and lets the user pick a different underlying. The switch button opens a
 * derivative stock list for a result and passes the chosen market and symbol to the listener set
 * through setUnderlyingView. The same listener supplies the derivative type sent to that list.
 * bindAsset does the rendering and leaves the view untouched when the response or its asset is
 * missing.
 */
package com.fentalor.stock.module.quote.market.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.response.AssetWarrantResponse;
import com.fentalor.stock.module.quote.market.DerivativeStockListActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.CommonUtils;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class UnderlyingItemView extends ConstraintLayout {
    private Context context;
    private TextView nameText;
    private TextView codeText;

    private TextView priceText;
    private TextView changeText;
    private TextView rocText;

    private TextView switchText;
    private View bottomLine;

    /**
     * Optional. It is read both when the list opens and when its result arrives, so a listener set
     * in between still receives the result.
     */
    private OnUnderlyingSwitchListener switchListener;

    public UnderlyingItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlyingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.underlying_item_view, this);
        nameText = findViewById(R.id.tv_stock_name);
        codeText = findViewById(R.id.tv_code);
        priceText = findViewById(R.id.tv_price);
        changeText = findViewById(R.id.tv_change);
        rocText = findViewById(R.id.tv_roc);
        switchText = findViewById(R.id.tv_switch);
        bottomLine = findViewById(R.id.bottom_line);
        RxView.clicks(switchText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit o) {
                        super.onNext(o);
                        // Only a BaseActivity host can launch for a result with a callback; for
                        // any other context the tap is ignored.
                        if (context instanceof BaseActivity) {
                            Intent intent = new Intent(context, DerivativeStockListActivity.class);
                            if(null != switchListener) {
                                intent.putExtra("DerivativeType", switchListener.getDerivativeType());
                            }
                            ((BaseActivity) context).startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                                // The selection is forwarded only on RESULT_OK with both market
                                // and symbol non-empty; a cancel or a partial result is dropped.
                                if (resultCode == Activity.RESULT_OK && null != data) {
                                    String market = data.getStringExtra("key_market");
                                    String symbol = data.getStringExtra("key_symbol");
                                    if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(symbol)) {
                                        if (null != switchListener) {
                                            switchListener.onStockSelected(market, symbol);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public void bindAsset(AssetWarrantResponse data) {
        if (data == null || data.getAsset() == null) return;
        AssetQuote quote = data.getAsset();
        // Text and line colours come from QuoteFormatter, while the background comes from
        // colorForChange and the user's colour setting.
        int color = QuoteFormatter.getChangeColor(quote.getNetchng());
        // The percentage arrives scaled by 100, e.g. 123 becomes 1.23 before formatting with two
        // decimals and a sign.
        double pctchng = quote.getPctchng() / 100.0;
        setBackgroundColor(colorForChange(quote.getNetchng()));
        //顶上部分
        nameText.setText(quote.getName());
        // The code is shown as the symbol plus the upper-cased market, e.g. "ABC" and "hk" give
        // "ABC.HK".
        codeText.setText(quote.getSymbol() + "." + quote.getMarket().toUpperCase());

        //底线
        bottomLine.setBackgroundColor(color);
        //现在／涨跌／涨跌幅
        priceText.setTextColor(color);
        changeText.setTextColor(color);
        rocText.setTextColor(color);
        //现价
        priceText.setText(quote.getLatestPrice() == 0 ? "--" :
                CommonUtils.formatNullable(
                        quote.getPriceBase(),
                        quote.getLatestPrice() / Math.pow(10, quote.getPriceBase()),
                        "--"));
        //涨跌额
        changeText.setText(quote.getNetchng() == 0 ? "--" :
                CommonUtils.formatSigned(
                        quote.getPriceBase(),
                        String.valueOf(quote.getNetchng() / Math.pow(10, quote.getPriceBase())),
                        true));
        //涨跌幅
        rocText.setText(pctchng == 0 ? "--" :
                CommonUtils.formatWithSign(2, pctchng) + "%");
    }

    /**
     * Flag 1 maps a non-negative change to the rise background and a negative one to the fall
     * background; any other flag swaps them. A zero change counts as non-negative in both cases.
     */
    private int colorForChange(double change) {
        int mColorFlag = SingleManager.getUserInfo().getLineColorHk();
        int colorRes = R.color.cbbc_bg_fall;
        if (mColorFlag == 1) {
            colorRes = change >= 0 ? R.color.cbbc_bg_rise : R.color.cbbc_bg_fall;
            return ResUtils.getAppColor(colorRes);
        } else {   //可能是0
            colorRes = change >= 0 ? R.color.cbbc_bg_fall : R.color.cbbc_bg_rise;
        }
        return ResUtils.getAppColor(colorRes);
    }

    public interface OnUnderlyingSwitchListener {
        void onStockSelected(String market, String symbol);

        String getDerivativeType();
    }

    /**
     * Setting null drops both the type extra and the result forwarding.
     */
    public void setUnderlyingView(OnUnderlyingSwitchListener onUnderlyingSwitchListener) {
        this.switchListener = onUnderlyingSwitchListener;
    }
}
