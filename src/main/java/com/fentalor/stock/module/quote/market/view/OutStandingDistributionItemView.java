/*
 * One row of the outstanding distribution: a name, a price range, a colored bar whose width is
 * scaled against a shared maximum, and an outstanding value whose change part is colored. bind
 * fills the row from a PearBullBean and calls updateBar. The clicks read the bean bound last: the
 * name opens the stock detail, the ad icon shows the statement dialog, and a tap on the row opens
 * the warrant list for that price range.
 */
package com.fentalor.stock.module.quote.market.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.OutStandingEvent;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.bean.PearBullBean;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.warrant.WarrantActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.WindowUtils;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class OutStandingDistributionItemView extends LinearLayout {


    private TextView nameTv;
    private TextView priceRangeTv;
    private TextView barView;
    private TextView valueTv;


    /**
     * Public so the parent view can replace it; it is read each time the dialog opens, so a new
     * value shows on the next click.
     */
    public String adTips = ResUtils.getAppString(R.string.warrant_ad_cb_tip);
    private String extraText;

    /**
     * Taken from the constructor; the dialog casts it to Activity, so the view must be inflated
     * with an Activity context.
     */
    private Context context;
    private PearBullBean bean;

    private ImageView adIv;

    public OutStandingDistributionItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }


    private void initView() {

        setOrientation(HORIZONTAL);
        // Inflates the row layout and attaches it to this LinearLayout, so the children are found
        // on this view.
        inflate(context, R.layout.outstanding_distribution_item_view, this);
        nameTv = findViewById(R.id.tv_stock_name);
        adIv = findViewById(R.id.ad_iv);
        priceRangeTv = findViewById(R.id.tv_price_range);
        barView = findViewById(R.id.tv_count);
        valueTv = findViewById(R.id.tv_value);
        // throttleFirst lets the first click in each 500ms window through and drops the rest;
        // nothing opens until a bean with a top entry has been bound.
        RxView.clicks(nameTv).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NetworkErrorHandler<Unit>() {
            @Override
            public void onNext(Unit unit) {
                super.onNext(unit);
                if (bean != null && bean.getTop() != null) {
                    StockDetailActivity.startActivity(context, bean.getTop().getMarket(), bean.getTop().getSymbol());
                }
            }
        });
        adIv.setOnClickListener(this::showStatementDialog);
        this.setOnClickListener(this::openWarrant);

    }

    private void showStatementDialog(View view) {
        DialogHelper.showConfirmDialogBase(
                (Activity) context, ResUtils.getAppString(R.string.statement), Html.fromHtml(adTips),
                ResUtils.getAppString(R.string.i_know), null, "", null, 0, false, Gravity.START);
    }


    /**
     * The pixel width a full bar may take: a third of the screen less 24dp, then less 60dp. On a
     * 1080px screen at density 3 this gives (1080 - 72) / 3 - 180 = 156px, using integer division.
     */
    private int getLimitWidthUp() {
        return (WindowUtils.getScreenWidth(context) - WindowUtils.dpToPx(24.0f)) / 3 - WindowUtils.dpToPx(60.0f);
    }


    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setValue(SpannableString value) {
        valueTv.setText(value);
    }

    public void setPriceRange(String priceRange) {
        priceRangeTv.setText(priceRange);
    }


    /**
     * On incomplete data the row shows placeholders, a zero-width bar and no ad icon, and it
     * returns before storing the bean, so clicks still use the bean bound before.
     */
    public void bind(PearBullBean bean, double maxVal, @Nullable String extraText) {
        this.extraText = extraText;
        if (bean == null || bean.getTop() == null || bean.getOutstanding() == null) {
            setName("--");
            setPriceRange("--");
            ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
            layoutParams.width = 0;
            barView.setLayoutParams(layoutParams);
            valueTv.setText("");
            adIv.setVisibility(GONE);
            return;
        }
        this.bean = bean;
        setName(bean.getTop().getName());
        if(bean.getTop().isCitibankAd()){
            adIv.setVisibility(VISIBLE);
        }else {
            adIv.setVisibility(GONE);
        }
        // Prices are scaled integers divided by 10 to the power of priceBase; a lower price of
        // 12345 with priceBase 3 becomes 12.345 before formatting.
        setPriceRange(String.format("%s-%s",
                CommonUtils.formatNullable(1, bean.getOutstanding().getPrcLower() / Math.pow(10.0, bean.getPriceBase()), "--"),
                CommonUtils.formatNullable(1, bean.getOutstanding().getPrcUpper() / Math.pow(10.0, bean.getPriceBase()), "--")
        ));

        updateBar(bean, maxVal);


        // Both the outstanding amount and its change are divided by 100 before formatting.
        String text = String.format("%s [%s]",
                CommonUtils.formatNullable(1, bean.getOutstanding().getOutstanding() / 100.0, "--"),
                CommonUtils.formatWithSign(1, bean.getOutstanding().getChange() / 100.0));
        SpannableString spannableString = new SpannableString(text);
        // The color span runs from the first "[" to the end of the text, so only the bracketed
        // change takes the up or down color.
        spannableString.setSpan(new ForegroundColorSpan(QuoteFormatter.getChangeColor(bean.getOutstanding().getChange())),
                text.indexOf("["), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setValue(spannableString);
    }


    /**
     * Reads the outstanding data without a null check, so the bean must carry it; bind ensures
     * this. A callPutFlag of 1 or 3 uses the rising color, and any other value uses the falling
     * color.
     */
    public void updateBar(PearBullBean bean, double maxVal) {
        int outstanding = bean.getOutstanding().getOutstanding();
        int isLong = bean.getOutstanding().getCallPutFlag();
        if (isLong == 1 || isLong == 3) {
            barView.setBackgroundColor(QuoteFormatter.getChangeColor(1.0));
        } else {
            barView.setBackgroundColor(QuoteFormatter.getChangeColor(-1.0));
        }
        // Width is the share of the maximum times the width budget: 500 of 1000 with a 156px
        // budget gives 78px.
        double wth = outstanding / maxVal * getLimitWidthUp();
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        layoutParams.width = (int) wth;
        barView.setLayoutParams(layoutParams);
    }

    /**
     * ClickGuard can reject the click first. A callPutFlag of 4 gives event type 4 and any other
     * flag gives 3; the price bounds are passed as strings scaled by priceBase.
     */
    private void openWarrant(View view) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        if (bean != null) {
            OutStandingEvent event = new OutStandingEvent(bean.getOutstanding().getCallPutFlag() == 4 ? 4 : 3,
                    bean.getOutstanding().getPrcLowerStr(bean.getPriceBase()),
                    bean.getOutstanding().getPrcUpperStr(bean.getPriceBase())
            );

            // Needs the main stock code and market, which the parent view sets on each bean before
            // binding.
            WarrantActivity.start(BaseApplication.getCurrentActivity(), bean.getMainStockCode(), bean.getMainStockMarket(), event, 0, 4, false, false);
        }

    }

    /**
     * context must be stored before initView, because inflation and the click handlers use it.
     */
    public OutStandingDistributionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
