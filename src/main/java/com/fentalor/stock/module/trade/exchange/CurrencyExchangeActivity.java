/*
 * Lets the user convert money between HKD, USD and CNY, keeping the chosen pair in the tags of the
 * two currency layouts. Each pair change the user makes resets the page and restarts a polling
 * loop that fetches the rate, balance and limits and copies them into the fields. Two amount
 * fields convert into each other through the rate, and the leftFocused and rightFocused flags
 * decide which text watcher may write into the other field. The exchange button checks the source
 * amount and shows a confirmation dialog; checkAndApply then fetches fresh data, runs the limit
 * checks and hands off to ensureTradeLogin, which leads to submitExchange and a result dialog.
 * Polling starts in onResume, and its subscriptions are disposed in onPause and onStop.
 */
package com.fentalor.stock.module.trade.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.module.trade.api.response.InitCurrencyExchangeResponse;
import com.fentalor.stock.module.trade.exchange.currency.CurrencySelectPopup;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.base.callback.ResultMarker;
import com.yx.basic.base.callback.SignalMarker;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DecimalUtil;
import com.yx.basic.value.Pair2;
import com.yx.basic.manager.setting.GlobalSettingManager;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

/**
 * Of the three interfaces listed, the only method written here is onNetStateChanged, which toggles
 * the title bar marquee.
 */
public class CurrencyExchangeActivity extends BaseActivity implements NetStateListener, ResultMarker, SignalMarker {

    /**
     * refreshDisposable holds the interval subscription from scheduleExchangeInfoRefresh.
     * exchangeDisposable holds the newest init request from loadExchangeInfo and is replaced on
     * each tick. disposeRequests cancels both.
     */
    private Disposable refreshDisposable, exchangeDisposable;
    private TextView tvAvailableMoney;
    private TextView tvMoneyType;
    private TextView tvMoneyTypeIn;
    private EditText inputMoney;
    private EditText inputMoneyIn;

    private View indicator;
    private View indicatorIn;

    private TextView tvTips;
    private TextView tvHsTips;

    private TextView tvCoinLeft;
    private TextView tvCoinRight;

    private TextView tvExchangeRate;
    private TitleBar titleBar;
    private Button exchangeBtn;
    private View leftCurrencyLayout;
    private View rightCurrencyLayout;
    /**
     * Withdrawable amount in the source currency, taken from the last init response. The amount
     * checks and the button enabling compare against it, and resetPage sets it to zero when a CNY
     * pair is locked.
     */
    private BigDecimal withdrawBalance = new BigDecimal(0);
    // target amount per unit of source currency
    private double exchangeRate = 7.8333;
    /**
     * Large defaults that hold until applyExchangeInfo overwrites them from a response, so the
     * allowance and approval checks cannot trip on unset values.
     */
    private double canApplyAmount = Integer.MAX_VALUE;
    /**
     * Smallest source amount allowed. It is zero until data arrives, so the minimum check passes
     * any non-negative input.
     */
    private BigDecimal minApplyAmount = new BigDecimal(0);
    private double approveAmount = Integer.MAX_VALUE;

    /**
     * Last init response. The confirmation dialog reads per-currency balances from it, so
     * applyExchangeInfo must have set it before the exchange button is used.
     */
    private InitCurrencyExchangeResponse exchangeInfo;

    /**
     * Set while the user edits that field. Each text watcher returns early when its own flag is
     * false, so a watcher's write into the other field is not converted back while that field's
     * flag is false.
     */
    private boolean leftFocused;
    private boolean rightFocused;

    /**
     * Shared by both amount inputs to stop the text selection and insertion menus.
     */
    private ActionMode.Callback actionModeCallback;


    /**
     * Runs when no trade password exists. UserUtil's set-password dialog calls submitExchange with
     * the same jumpTo once it reports success.
     */
    private void checkTradeLoginThenExchange(int jumpTo) {
        UserUtil.showSetTradePwdDialog(this, new UserUtil.TradeCallback() {
            @Override
            public void onSuccess() {
                submitExchange(jumpTo);
            }
        });
    }

    /**
     * Swaps the two currency tags. resetPage then redraws the labels and clears the amounts before
     * polling restarts for the reversed pair.
     */
    private void swapCurrencies(View view) {
        Object leftTag = leftCurrencyLayout.getTag();
        Object rightTag = rightCurrencyLayout.getTag();
        rightCurrencyLayout.setTag(leftTag);
        leftCurrencyLayout.setTag(rightTag);
        resetPage();
        scheduleExchangeInfoRefresh();
    }


    /**
     * Fills the source field with the full withdrawBalance at two decimals. Focus is requested
     * first because the left watcher ignores edits while leftFocused is false; once the field has
     * focus, that watcher also fills the target field. The cursor is then moved to the end.
     */
    private void fillAllAmount(View view) {
        inputMoney.requestFocus();
        inputMoney.setText(CommonUtils.formatDecimal(2,
                withdrawBalance.doubleValue()));
        inputMoney.setSelection(inputMoney.getText().length());
    }

    /**
     * The right clear icon shows only while the field is focused and holds text. The underline
     * drawable switches between its focus and normal looks, and losing focus always hides the
     * icon.
     */
    private void onRightFocusChange(ImageView image, View view, boolean focused) {
        rightFocused = focused;
        if (focused) {
            if (!TextUtils.isEmpty(inputMoneyIn.getText().toString())) {
                image.setVisibility(View.VISIBLE);
            }
            indicatorIn.setBackgroundResource(R.drawable.shape_border_edit_bg_focus);
        } else {
            image.setVisibility(View.GONE);
            indicatorIn.setBackgroundResource(R.drawable.shape_border_edit_bg_normal);

        }
    }


    /**
     * Sets the source currency. If it equals the current target, the target takes the old source,
     * so the pair never holds one currency twice. Example: with HKD→USD, picking USD on the left
     * gives USD→HKD.
     */
    private void setLeftCurrency(CurrencyType currencyType) {
        Object leftTag = leftCurrencyLayout.getTag();
        Object rightTag = rightCurrencyLayout.getTag();
        if (currencyType == rightTag) {
            rightCurrencyLayout.setTag(leftTag);
        }
        leftCurrencyLayout.setTag(currencyType);
        resetPage();
        scheduleExchangeInfoRefresh();

    }

    /**
     * Maps the three handled currencies to display strings; any other value returns an empty
     * string.
     */
    private String getCurrencyName(CurrencyType currencyType) {
        String string = "";
        switch (currencyType) {
            case HKD:
                string = getString(R.string.hk_dollar);
                break;
            case USD:
                string = getString(R.string.us_dollar);
                break;
            case CNY:
                string = getString(R.string.chinese_yuan);

        }
        return string;
    }

    /**
     * Only clears the text. When leftFocused is true, the left watcher then clears the converted
     * field.
     */
    private void clearLeftInput(View view) {
        inputMoney.setText("");
        tvTips.setVisibility(View.GONE);
    }

    /**
     * Chooses how to reach submitExchange: directly when trade-logged-in, through the trade login
     * dialog when a trade password exists, and otherwise through a prompt that leads to the
     * set-password flow in checkTradeLoginThenExchange. jumpTo passes through unchanged and later
     * picks the result dialog.
     */
    private void ensureTradeLogin(int jumpTo) {
        if (SingleManager.getUserInfo().isTradeLogin()) {
            submitExchange(jumpTo);
        } else {

            if (SingleManager.getUserInfo().isTradePassword()) {
                UserUtil.showTradeLoginDialog(this, new UserUtil.TradeCallback() {
                    @Override
                    public void onSuccess() {
                        submitExchange(jumpTo);
                    }
                });
            } else {
                //未设置交易密码弹窗
                DialogHelper.showConfirmDialog(this, BaseApplication.getInstance().getString(R.string.no_trade_password),
                        () -> {
                            checkTradeLoginThenExchange(jumpTo);
                        }, getString(R.string.ok));
            }
        }
    }


    /**
     * Shows the name and icon of the target currency from the right tag. With no tag nothing
     * changes, and a tag outside the three currencies leaves the old label in place.
     */
    private void updateRightCurrencyIcon() {
        Object tag = rightCurrencyLayout.getTag();
        if (tag == null) {
            return;
        }
        if (tag == CurrencyType.HKD) {
            tvCoinRight.setText(getString(R.string.hk_dollar));
            tvCoinRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.ic_ex_hk), null, null, null);
        } else if (tag == CurrencyType.USD) {
            tvCoinRight.setText(getString(R.string.us_dollar));
            tvCoinRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.ic_ex_usa), null, null, null);
        } else if (tag == CurrencyType.CNY) {
            tvCoinRight.setText(getString(R.string.chinese_yuan));
            tvCoinRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.ic_ex_china), null, null, null);
        }
    }

    /**
     * One polling tick. It maps the current pair to the integer codes the init request takes and
     * applies a successful response. It sends no request when either tag is unset.
     */
    private void loadExchangeInfo() {
        Object leftSource = leftCurrencyLayout.getTag();
        if (leftSource == null) {
            return;
        }

        Object rightTarget = rightCurrencyLayout.getTag();
        if (rightTarget == null) {
            return;
        }

        // Codes are CNY 0, USD 1 and HKD 2. An unmatched source falls to 2; submitExchange and
        // checkAndApply use the same table.
        int sourceType = 0;
        int targetType = 0;
        switch ((CurrencyType) leftSource) {
            case USD:
                sourceType = 1;
                break;
            case CNY:
                sourceType = 0;
                break;
            case HKD:
            default:
                sourceType = 2;
                break;
        }

        // Target codes use the same table, but an unmatched target falls to 1.
        switch ((CurrencyType) rightTarget) {

            case HKD:
                targetType = 2;
                break;
            case CNY:
                targetType = 0;
                break;
            case USD:
            default:
                targetType = 1;
                break;
        }

        // No bindToLifecycle is applied here; cancellation goes through exchangeDisposable.
        TradeLoader.get().initCurrencyExchange(sourceType, targetType)
                .subscribe(new NetworkErrorHandler<BaseResponse<InitCurrencyExchangeResponse>>() {
                    @Override
                    public void onError(Throwable pE) {
                        super.onError(pE);
                        // The first response or error closes the waiting dialog opened by
                        // scheduleExchangeInfoRefresh; later ticks call dismiss again.
                        DialogHelper.dismissWaiting();
                    }

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                        // Each tick overwrites this field, so disposeRequests cancels only the
                        // newest request.
                        exchangeDisposable = pDisposable;
                    }

                    @Override
                    public void onNext(BaseResponse<InitCurrencyExchangeResponse> pListBaseResponse) {
                        super.onNext(pListBaseResponse);
                        DialogHelper.dismissWaiting();
                        if (pListBaseResponse.isSuccess()) {
                            InitCurrencyExchangeResponse data = pListBaseResponse.getData();
                            applyExchangeInfo(data);
                        } else {
                            // An unsuccessful response shows its message and keeps the previous
                            // rate and limits.
                            DialogHelper.showMessage(pListBaseResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * Opens the help page in the in-app web view with an empty title.
     */
    private void openHelp(View view) {
        CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/webapp/market/help.html"));
    }

    /**
     * Tapping the rate line restarts polling, and the interval fires a fetch at once.
     */
    private void onRateClicked(View view) {
        scheduleExchangeInfoRefresh();
    }

    /**
     * Opens the exchange history page in the web view, passing a cashType query parameter.
     */
    private void openHistory() {
        String url = ServerUrls.buildTradeUrl("/transaction/open-account-sg/history.html", Pair2.of("cashType", "2"));
        CommonWebViewActivity.openTitledUrl(this, "", url);
    }


    /**
     * Converts the source field to the target currency: amount × exchangeRate, rounded down to two
     * decimals, then formatted truncated. A null view or empty text gives an empty builder. If the
     * text can't be parsed, the finally block still appends the conversion of zero, and the parse
     * exception then reaches the caller, whose catch logs it. Example: 12.5 at 7.8333 is 97.91625,
     * shown as 97.91.
     */
    private SpannableStringBuilder calcLeftConverted(TextView tv) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        double val = 0;
        try {
            val = Double.parseDouble(tv != null ? tv.getText().toString() : "0");
        } finally {
            if (tv != null &&
                !TextUtils.isEmpty(tv.getText().toString())) {
                double target = Double.parseDouble(BigDecimal.valueOf(CommonUtils.roundDown(DecimalUtil.multiply2(val, exchangeRate), 2))
                        .toPlainString());
                sb.append(CommonUtils.formatTruncate(2, target));
            } else {
                sb.append("");
            }

        }


        return sb;
    }

    /**
     * Copies a fresh init response into the page: balance label, limits, rate and both amount
     * fields. Null data is ignored.
     */
    private void applyExchangeInfo(InitCurrencyExchangeResponse data) {
        if (data == null) {
            return;
        }
        exchangeInfo = data;
        SpannableStringBuilder sb = new SpannableStringBuilder("");

        // The balance number is drawn in the primary text color and followed by the source
        // currency name.
        sb.append(CommonUtils.formatGrouped(2, Double.parseDouble(data.getWithdrawBalance())),
                new ForegroundColorSpan(ResUtils.getColor(this, R.color.textColorPrimary)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append(getCurrencyName((CurrencyType) leftCurrencyLayout.getTag()));
        tvAvailableMoney.setText(sb);
        withdrawBalance = new BigDecimal(data.getWithdrawBalance());
        minApplyAmount = new BigDecimal(data.getMinApplyAmount());
        // Rate = targetAmount ÷ sourceAmount at scale 10. Example: 1 source to 7.8333 target gives
        // 7.8333, and 100 to 783.33 gives the same rate.
        exchangeRate = DecimalUtil.divideScale(Double.parseDouble(data.getTargetAmount()), Double.parseDouble(data.getSourceAmount()), 10);
        approveAmount = Double.parseDouble(data.getApproveAmount());
        canApplyAmount = Double.parseDouble(data.getCanApplyAmount());
        // The button is disabled first and re-enabled below only when withdrawBalance is above
        // zero, so a zero balance leaves it off.
        exchangeBtn.setEnabled(false);
        // Recomputes the field the user isn't typing in. Both flags are set before setText, so
        // only the intended watcher runs: with the left field focused the right watcher returns
        // early; otherwise the left watcher does.
        boolean leftAmountFocused = inputMoney.isFocused();
        if (TextUtils.isEmpty(inputMoney.getText())) {
            if (withdrawBalance.doubleValue() > 0) {
                exchangeBtn.setEnabled(true);
            }
            // Empty source input clears the target as well.
            inputMoneyIn.setText(calcLeftConverted(null));
        } else {
            if (leftAmountFocused) {
                leftFocused = true;
                rightFocused = false;
                inputMoneyIn.setText(calcLeftConverted(inputMoney));
            } else {
                leftFocused = false;
                rightFocused = true;
                // When the left field is not focused, the source is rebuilt from the target at the
                // new rate, rounded so it covers that target.
                inputMoney.setText(calcRightConverted(inputMoneyIn));
            }
            if (withdrawBalance.doubleValue() > 0) {
                exchangeBtn.setEnabled(true);
            }
        }

        tvMoneyType.setText(getCurrencyName((CurrencyType) leftCurrencyLayout.getTag()));
        tvMoneyTypeIn.setText(getCurrencyName((CurrencyType) rightCurrencyLayout.getTag()));


        // Shows the rate as both raw amounts, each truncated to four decimals with its currency
        // name, joined by an equals sign.
        tvExchangeRate.setText(String.format("%s = %s",
                String.format(getString(R.string.num_unit),
                        CommonUtils.formatTruncate(4, Double.parseDouble(data.getSourceAmount())),
                        getCurrencyName((CurrencyType) leftCurrencyLayout.getTag())),
                String.format(getString(R.string.num_unit),
                        CommonUtils.formatTruncate(4, Double.parseDouble(data.getTargetAmount())),
                        getCurrencyName((CurrencyType) rightCurrencyLayout.getTag()))));


    }

    /**
     * Mirror of setLeftCurrency: picking the current source as the target moves the old target to
     * the source side.
     */
    private void setRightCurrency(CurrencyType currencyType) {
        Object leftTag = leftCurrencyLayout.getTag();
        Object rightTag = rightCurrencyLayout.getTag();
        if (currencyType == leftTag) {
            leftCurrencyLayout.setTag(rightTag);
        }
        rightCurrencyLayout.setTag(currencyType);
        resetPage();
        scheduleExchangeInfoRefresh();
    }


    /**
     * Same as onRightFocusChange, for the source field and its underline.
     */
    private void onLeftFocusChange(ImageView image, View view, boolean focused) {
        leftFocused = focused;
        if (focused) {
            if (!TextUtils.isEmpty(inputMoney.getText().toString())) {
                image.setVisibility(View.VISIBLE);
            }
            indicator.setBackgroundResource(R.drawable.shape_border_edit_bg_focus);
        } else {
            image.setVisibility(View.GONE);
            indicator.setBackgroundResource(R.drawable.shape_border_edit_bg_normal);

        }
    }

    /**
     * Launches the screen; getBundleData uses the market extra to pick the starting pair.
     */
    public static void start(Context ctx, String fromMarket) {
        Intent intent = new Intent(ctx, CurrencyExchangeActivity.class);
        intent.putExtra("market", fromMarket);
        ctx.startActivity(intent);
    }


    /**
     * jumpTo 0 shows the exchange success dialog, and any other value shows the submitted dialog.
     * Both confirm buttons open the history page.
     */
    private void showExchangeResult(int jumpTo) {
        if (jumpTo == 0) {
            DialogHelper.showConfirmDialog(this, getString(R.string.exchange_success), () -> {
                openHistory();
            }, getString(R.string.ok));
        } else {
            DialogHelper.showConfirmDialogFull(this, getString(R.string.submit_success),
                    getString(R.string.exchange_submit),
                    getString(R.string.ok),
                    () -> {
                        openHistory();
                    },
                    "", null, false);
        }

    }

    /**
     * Cancels the polling loop and the latest init request, skipping any already disposed, so a
     * second call does nothing more.
     */
    private void disposeRequests() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }

        if (exchangeDisposable != null && !exchangeDisposable.isDisposed()) {
            exchangeDisposable.dispose();
        }
    }

    /**
     * Restarts polling. It disposes the old subscriptions, shows the waiting dialog and subscribes
     * to an interval that fires at once and then every getCurrencyFreq seconds, each tick calling
     * loadExchangeInfo. When the pair includes CNY and the TRADE_ACCOUNT_CN feature is absent, it
     * returns before any of this; in that state resetPage shows the open-account tip instead.
     */
    private void scheduleExchangeInfoRefresh() {
        if (leftCurrencyLayout.getTag() == CurrencyType.CNY || rightCurrencyLayout.getTag() == CurrencyType.CNY) {
            if (!SingleManager.getFeatureStrategy().hasFeature(Feature.TRADE_ACCOUNT_CN)) {
                return;
            }
        }
        disposeRequests();
        DialogHelper.showWaitingDialog(this, false);
        Observable.interval(0L,
                        GlobalSettingManager.getInstance().getCurrencyFreq(),
                        TimeUnit.SECONDS)
                .subscribe(new NextObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                        refreshDisposable = pDisposable;
                    }

                    @Override
                    public void onNext(Long pAlong) {
                        super.onNext(pAlong);
                        loadExchangeInfo();

                    }
                });
    }

    /**
     * showHsTips and showErrorTips each hide the other tip, so at most one of the two shows after
     * either call.
     */
    private void showHsTips() {
        tvTips.setVisibility(View.GONE);
        tvHsTips.setVisibility(View.VISIBLE);
    }

    /**
     * Only clears the target text. When rightFocused is true, the right watcher then clears the
     * source field.
     */
    private void clearRightInput(View view) {
        inputMoneyIn.setText("");
        tvTips.setVisibility(View.GONE);
    }

    private void showErrorTips() {
        tvHsTips.setVisibility(View.GONE);
        tvTips.setVisibility(View.VISIBLE);
    }

    /**
     * Converts a target amount back to the source currency: amount ÷ rate, rounded down to two
     * decimals, then raised to the next cent if it would buy less than typed, so the source covers
     * the target. Example at 7.8333: 100 ÷ 7.8333 ≈ 12.766 gives 12.76, and 12.76 × 7.8333 ≈ 99.95
     * is below 100, so 12.77 is used. Null or empty input gives an empty builder.
     */
    private SpannableStringBuilder calcRightConverted(TextView tv) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        double val = 0;
        try {
            val = Double.parseDouble(tv != null ? tv.getText().toString() : "0");
        } finally {
            if (tv != null && !TextUtils.isEmpty(tv.getText().toString())) {
                double target = CommonUtils.roundDown(DecimalUtil.divide2(val, exchangeRate), 2);

                if (target * exchangeRate < val) {
                    target = CommonUtils.roundUp(val / exchangeRate, 2);
                }
                target = Double.parseDouble(BigDecimal.valueOf(target)
                        .toPlainString());
                sb.append(CommonUtils.formatTruncate(2, target));
            } else {
                sb.append("");
            }
        }
        return sb;
    }

    /**
     * Sends the exchange request for the source amount and pair. It returns quietly on empty
     * input, a negative amount or a missing tag. The request is bound to the activity lifecycle
     * and wrapped in TipTransformer, and the response code picks the follow-up.
     */
    private void submitExchange(int jumpTo) {
        if (TextUtils.isEmpty(inputMoney.getText())) {
            return;
        }
        double leftTarget = Double.parseDouble(inputMoney.getText().toString());
        // Zero passes this guard; the button and confirm handlers reject amounts at or below zero
        // before this point.
        if (leftTarget < 0) {
            return;
        }
        int sourceType = 0;
        int targetType = 0;
        Object leftSource = leftCurrencyLayout.getTag();
        if (leftSource == null) {
            return;
        }
        switch ((CurrencyType) leftSource) {
            case HKD:
            default:
                sourceType = 2;
                break;
            case USD:
                sourceType = 1;
                break;
            case CNY:
                sourceType = 0;
                break;
        }

        Object rightTarget = rightCurrencyLayout.getTag();
        if (rightTarget == null) {
            return;
        }
        switch ((CurrencyType) rightTarget) {
            case HKD:
                targetType = 2;
                break;
            case USD:
            default:
                targetType = 1;
                break;
            case CNY:
                targetType = 0;
                break;
        }

        // The amount goes as a double in the source currency, together with the two currency
        // codes.
        TradeLoader.get().applyCurrencyExchange(

                leftTarget,
                sourceType,
                targetType
        ).compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onError(Throwable pE) {
                        super.onError(pE);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> pObjectBaseResponse) {
                        super.onNext(pObjectBaseResponse);
                        if (pObjectBaseResponse.isSuccess()) {
                            // On success the result dialog opens and the init data is loaded once
                            // more, so the balances reflect the exchange.
                            showExchangeResult(jumpTo);
                            loadExchangeInfo();  //刷新接口查询
                        } else if (pObjectBaseResponse.getCode() == 100058) {
                            // For this code the cached trade login flag is cleared, so
                            // ensureTradeLogin shows the login dialog and resubmits with the same
                            // jumpTo once login succeeds.
                            SingleManager.getUserInfo().setTradeLogin(false);
                            ensureTradeLogin(jumpTo);
                        } else if (pObjectBaseResponse.getCode() == 408962) {
                            DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                    "",
                                    getString(R.string.exchange_no),
                                    () -> {

                                    }, getString(R.string.get_it));
                        } else if (pObjectBaseResponse.getCode() == 408963) {
                            DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                    "",
                                    getString(R.string.exchange_no_date),
                                    () -> {

                                    }, getString(R.string.get_it));
                        } else if (pObjectBaseResponse.getCode() == 408964) {
                            // Shows the remaining allowance in the source currency while
                            // canApplyAmount is above zero, and the exchange_over text otherwise;
                            // checkAndApply builds the same message.
                            String strVal = canApplyAmount > 0 ?
                                    String.format(getString(R.string.exchange_remain),
                                            CommonUtils.formatTruncate(2, canApplyAmount) + getCurrencyName((CurrencyType) leftCurrencyLayout.getTag())
                                    ) : getString(R.string.exchange_over);
                            DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                    "",
                                    strVal,
                                    () -> {

                                    }, getString(R.string.get_it));
                        } else if (pObjectBaseResponse.getCode() == 408965) {
                            // Confirming the exchange_examine prompt resubmits through
                            // ensureTradeLogin with jumpTo 1, so success shows the submitted
                            // dialog instead of the immediate one.
                            DialogHelper.showMessageConfirmCancelDialog(CurrencyExchangeActivity.this,
                                    getString(R.string.exchange_examine),
                                    () -> ensureTradeLogin(1),
                                    () -> {
                                        //取消
                                    });
                        } else if (pObjectBaseResponse.getCode() == 408966) {
                            // These two codes show an inline tip and disable the button. Editing
                            // the amount re-enables the button through the watchers while the
                            // balance is above zero.
                            showErrorTips();
                            tvTips.setText(getString(R.string.error_less_min));
                            exchangeBtn.setEnabled(false);
                        } else if (pObjectBaseResponse.getCode() == 408967) {
                            showErrorTips();
                            tvTips.setText(R.string.error_max_apply);
                            exchangeBtn.setEnabled(false);
                        } else {
                            // Any other code shows the server message as an error toast.
                            DialogHelper.showErrorToast(pObjectBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Final check before submission. It fetches init data once, applies it, then tests leftTarget
     * in order: above balance, below minimum, user or account status 1, the exchange and date
     * flags, the US and HK trade flags, above canApplyAmount, and at or above approveAmount. The
     * first failing test shows its tip or dialog and stops; the last one asks for confirmation and
     * uses jumpTo 1. Passing every test calls ensureTradeLogin(0).
     */
    private void checkAndApply(double leftTarget) {

        int sourceType = 0;
        int targetType = 0;
        Object leftSource = leftCurrencyLayout.getTag();
        if (leftSource == null) {
            return;
        }
        switch ((CurrencyType) leftSource) {
            case HKD:
            default:
                sourceType = 2;
                break;
            case USD:
                sourceType = 1;
                break;
            case CNY:
                sourceType = 0;
                break;
        }

        Object rightTarget = rightCurrencyLayout.getTag();
        if (rightTarget == null) {
            return;
        }
        switch ((CurrencyType) rightTarget) {
            case HKD:
                targetType = 2;
                break;
            case USD:
            default:
                targetType = 1;
                break;
            case CNY:
                targetType = 0;
                break;
        }
        // This subscription is not stored in exchangeDisposable, so disposeRequests does not
        // cancel it.
        DialogHelper.showWaitingDialog(this, false);
        TradeLoader.get().initCurrencyExchange(sourceType, targetType)
                .subscribe(new NetworkErrorHandler<BaseResponse<InitCurrencyExchangeResponse>>() {
                    @Override
                    public void onError(Throwable pE) {
                        super.onError(pE);
                        DialogHelper.dismissWaiting();
                    }

                    @Override
                    public void onNext(BaseResponse<InitCurrencyExchangeResponse> pListBaseResponse) {
                        super.onNext(pListBaseResponse);
                        DialogHelper.dismissWaiting();
                        InitCurrencyExchangeResponse data = pListBaseResponse.getData();
                        if (pListBaseResponse.isSuccess() && data != null) {
                            // applyExchangeInfo runs before the tests, so they compare against the
                            // fresh balance, minimum and allowances instead of the last polled
                            // values.
                            applyExchangeInfo(data);
                            tvTips.setVisibility(View.GONE);
                            indicator.setBackgroundResource(R.drawable.shape_border_edit_bg_focus);
                            if (leftTarget > withdrawBalance.doubleValue()) {
                                showErrorTips();
                                tvTips.setText(R.string.error_max_apply);

                            } else if (leftTarget < minApplyAmount.doubleValue()) {
                                showErrorTips();
                                tvTips.setText(String.format(getString(R.string.error_min_apply),
                                        CommonUtils.formatTruncate(2, minApplyAmount.doubleValue())));

                            } else if (data.getUserStatus() == 1 || data.getAccountStatus() == 1) {
                                DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                        "",
                                        getString(R.string.account_freeze),
                                        () -> {

                                        }, getString(R.string.get_it));
                            } else if (!data.isCanApplyExchangeFlag()) {
                                DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                        "",
                                        getString(R.string.exchange_no),
                                        () -> {

                                        }, getString(R.string.get_it));
                            } else if (!data.isCanApplyExchangeDateFlag()) {
                                DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                        "",
                                        getString(R.string.exchange_no_date),
                                        () -> {

                                        }, getString(R.string.get_it));
                            } else if (!data.isCanTradeInUS() || !data.isCanTradeInHK()) {
                                DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                        "",
                                        getString(R.string.trade_liquidate),
                                        () -> {

                                        }, getString(R.string.get_it));
                            } else if (leftTarget > canApplyAmount) {
                                String strVal = canApplyAmount > 0 ?
                                        String.format(getString(R.string.exchange_remain),
                                                CommonUtils.formatTruncate(2, canApplyAmount) + getCurrencyName((CurrencyType) leftCurrencyLayout.getTag())
                                        ) : getString(R.string.exchange_over);
                                DialogHelper.showConfirmWithCancel(CurrencyExchangeActivity.this,
                                        "",
                                        strVal,
                                        () -> {

                                        }, getString(R.string.get_it));
                            } else if (leftTarget >= approveAmount) {
                                DialogHelper.showMessageConfirmCancelDialog(CurrencyExchangeActivity.this,
                                        getString(R.string.exchange_examine),
                                        () -> ensureTradeLogin(1),
                                        () -> {
                                            //取消
                                        });
                            } else {
                                ensureTradeLogin(0);
                            }
                        } else {
                            // A failed response or missing data shows the message as a toast and
                            // stops there.
                            DialogHelper.showErrorToast(pListBaseResponse.getMsg());
                        }
                    }
                });

    }

    private void onHistoryClicked(View view) {
        openHistory();
    }

    /**
     * Opens the currency popup at the bottom of the root layout with the current source
     * preselected; a pick goes through setLeftCurrency.
     */
    private void showLeftCurrencyPicker(View view) {
        CurrencySelectPopup popup = new CurrencySelectPopup(this,
                (CurrencyType) leftCurrencyLayout.getTag());
        popup.setListener(pCurrencyType -> {
            setLeftCurrency(pCurrencyType);
        });
        popup.showAtLocation((View) findViewById(R.id.activity_exchange),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same popup for the target currency; a pick is handled by setRightCurrency.
     */
    private void showRightCurrencyPicker(View view) {
        CurrencySelectPopup popup = new CurrencySelectPopup(this,
                (CurrencyType) rightCurrencyLayout.getTag());
        popup.setListener(pCurrencyType -> {
            setRightCurrency(pCurrencyType);
        });
        popup.showAtLocation((View) findViewById(R.id.activity_exchange),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Source counterpart of updateRightCurrencyIcon.
     */
    private void updateLeftCurrencyIcon() {
        Object tag = leftCurrencyLayout.getTag();
        if (tag == null) {
            return;
        }

        if (tag == CurrencyType.HKD) {
            tvCoinLeft.setText(getString(R.string.hk_dollar));
            tvCoinLeft.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.ic_ex_hk), null, null, null);
        } else if (tag == CurrencyType.USD) {
            tvCoinLeft.setText(getString(R.string.us_dollar));
            tvCoinLeft.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.ic_ex_usa), null, null, null);
        } else if (tag == CurrencyType.CNY) {
            tvCoinLeft.setText(getString(R.string.chinese_yuan));
            tvCoinLeft.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.ic_ex_china), null, null, null);
        }

    }

    /**
     * Brings the page to a blank state for the current pair: labels and icons, hidden tips,
     * enabled input and button, the refresh icon on the rate line, and both amounts cleared. When
     * the pair includes CNY and TRADE_ACCOUNT_CN is missing, it locks the page instead: polling
     * stops, the balance becomes zero, the input and button are disabled, and an open-account tip
     * is shown.
     */
    private void resetPage() {
        updateLeftCurrencyIcon();
        updateRightCurrencyIcon();
        tvTips.setVisibility(View.GONE);
        tvHsTips.setVisibility(View.GONE);
        inputMoney.setEnabled(true);
        tvExchangeRate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.ic_refresh), null);
        exchangeBtn.setEnabled(true);
        // Reapplies the focused underline while the source field holds focus.
        if (inputMoney.hasFocus()) {
            indicator.setBackgroundResource(R.drawable.shape_border_edit_bg_focus);
        }
        // Clearing fires the watcher of whichever field is flagged as focused, which also clears
        // the other field and hides the tips.
        inputMoney.setText("");
        inputMoneyIn.setText("");
        if (leftCurrencyLayout.getTag() == CurrencyType.CNY || rightCurrencyLayout.getTag() == CurrencyType.CNY) {
            if (!SingleManager.getFeatureStrategy().hasFeature(Feature.TRADE_ACCOUNT_CN)) {
                //未开通沪深账户提示
                showHsTips();
                // The tip text ends with the open-now string; the spans below start at that
                // string's index.
                String hsTips = String.format("%s %s", getString(R.string.hs_account_open_tips), getString(R.string.common_open_now));
                SpannableString openTipsSpannable = new SpannableString(hsTips);
                //添加"立即开通"的点击事件
                ClickableSpan clickOpenNow = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Opens the trade page for the CN market through the app's internal
                        // routing helper.
                        GotoNativeHelper.handleUrl(CurrencyExchangeActivity.this, "fentaLor-goto://main_trade?market=hs");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //显示下划线
                        ds.setUnderlineText(true);
                    }
                };
                // Both spans run from the open-now string to the end of the text;
                // EXCLUSIVE_INCLUSIVE lets them extend over text added at the end.
                openTipsSpannable.setSpan(clickOpenNow, hsTips.indexOf(getString(R.string.common_open_now)), hsTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan openSpan = new ForegroundColorSpan(getResources().getColor(R.color.textColorPrimary));
                openTipsSpannable.setSpan(openSpan, hsTips.indexOf(getString(R.string.common_open_now)), hsTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvHsTips.setText(openTipsSpannable);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                tvHsTips.setMovementMethod(LinkMovementMethod.getInstance());

                // Stops polling so that no late response re-enables the locked page.
                disposeRequests();
                withdrawBalance = new BigDecimal(0);
                inputMoney.setEnabled(false);
                tvExchangeRate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                exchangeBtn.setEnabled(false);
                SpannableStringBuilder sb = new SpannableStringBuilder("");
                // Shows a zero balance in the same style that applyExchangeInfo uses.
                sb.append("0.00", new ForegroundColorSpan(ResUtils.getColor(this, R.color.textColorPrimary)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(getCurrencyName((CurrencyType) leftCurrencyLayout.getTag()));
                tvAvailableMoney.setText(sb);

                tvMoneyType.setText(getCurrencyName((CurrencyType) leftCurrencyLayout.getTag()));
                tvMoneyTypeIn.setText(getCurrencyName((CurrencyType) rightCurrencyLayout.getTag()));


                // The rate line shows a placeholder and has no refresh icon, and
                // scheduleExchangeInfoRefresh returns early for this pair.
                tvExchangeRate.setText("--");
                return;
            }
        }
    }

    /**
     * Fetches notices for this page's route key. When a message list is present, the title bar
     * marquee shows it on up to two lines with a fixed background color.
     */
    private void loadNoticeMarquee() {
        new UserLoader().getNoteMessage("fentaLor-goto://currency_exchange")
                .subscribe(new NextObserver<BaseResponse<MessageResponse>>() {
                    @Override
                    public void onNext(BaseResponse<MessageResponse> pResponseBaseResponse) {
                        super.onNext(pResponseBaseResponse);
                        if (pResponseBaseResponse.isSuccess() && pResponseBaseResponse.getData() != null) {
                            if (pResponseBaseResponse.getData().getMessageList() != null) {
                                titleBar.setMarqueeMaxLine(2);
                                titleBar.setMarqueeDatasList(pResponseBaseResponse.getData().getMessageList());
                                //修改背景色
                                titleBar.setMarqueeBackgroundColor(Color.parseColor("#CC3C78FA"));
                            }

                        }
                    }
                });
    }

    /**
     * Picks the starting pair from the market extra: hk gives HKD→USD, us gives USD→HKD, sh, sz
     * and hs give CNY→HKD, and any other value or no extras gives HKD→USD. It uses the layouts
     * bound in initBaseView, so those must already be set, and then calls resetPage to draw the
     * pair.
     */
    @Override
    protected void getBundleData() {
        super.getBundleData();
        if (getIntent().getExtras() != null) {
            String market = getIntent().getStringExtra("market");
            switch (market) {
                case "hk":  //港股
                    leftCurrencyLayout.setTag(CurrencyType.HKD);
                    rightCurrencyLayout.setTag(CurrencyType.USD);
                    break;
                case "us": //美股
                    leftCurrencyLayout.setTag(CurrencyType.USD);
                    rightCurrencyLayout.setTag(CurrencyType.HKD);
                    break;
                case "sh":  //沪股
                case "sz": //深股
                case "hs": //沪深
                    leftCurrencyLayout.setTag(CurrencyType.CNY);
                    rightCurrencyLayout.setTag(CurrencyType.HKD);
                    break;
                default:
                    leftCurrencyLayout.setTag(CurrencyType.HKD);
                    rightCurrencyLayout.setTag(CurrencyType.USD);
                    break;
            }
        } else {
            leftCurrencyLayout.setTag(CurrencyType.HKD);
            rightCurrencyLayout.setTag(CurrencyType.USD);
        }

        resetPage();
    }

    /**
     * Binds the views and wires the listeners: currency pickers and swap, clear icons, the
     * fill-all link, the two conversion watchers, history, and the throttled exchange button that
     * opens the confirmation dialog.
     */
    @Override
    protected void initBaseView() {
        super.initBaseView();
        titleBar = findViewById(R.id.title_bar);
        titleBar.setRightViewOnClickListener(v -> {
            openHelp(v);
        });
        tvAvailableMoney = findViewById(R.id.tv_available_money);
        tvMoneyType = findViewById(R.id.tv_money_type);
        tvMoneyTypeIn = findViewById(R.id.tv_money_type_in);
        inputMoney = findViewById(R.id.input_money);
        inputMoneyIn = findViewById(R.id.input_money_in);
        indicator = findViewById(R.id.indicator);
        indicatorIn = findViewById(R.id.indicator_in);
        tvTips = findViewById(R.id.tv_tips);
        tvHsTips = findViewById(R.id.tv_hs_tips);
        ImageView imageCleanIn = findViewById(R.id.image_clean_in);
        ImageView imageCleanOut = findViewById(R.id.image_clean_out);

        tvCoinLeft = findViewById(R.id.tv_coin_left);
        tvCoinRight = findViewById(R.id.tv_coin_right);
        exchangeBtn = findViewById(R.id.exchange_btn);
        tvExchangeRate = findViewById(R.id.tv_exchange_rate);
        leftCurrencyLayout = findViewById(R.id.mCurrencyLeftLayout);
        rightCurrencyLayout = findViewById(R.id.mCurrencyRightLayout);

        tvExchangeRate.setOnClickListener(this::onRateClicked);
        findViewById(R.id.iv_exchange).setOnClickListener(this::swapCurrencies);
        leftCurrencyLayout.setOnClickListener(this::showLeftCurrencyPicker);
        rightCurrencyLayout.setOnClickListener(this::showRightCurrencyPicker);


        // Returning false from onCreateActionMode stops the selection and insertion menus from
        // opening. Together with disabled long-click and selection, this keeps copy and paste away
        // from both amount fields.
        actionModeCallback = new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

        };
        inputMoney.setCustomSelectionActionModeCallback(actionModeCallback);
        // setCustomInsertionActionModeCallback exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inputMoney.setCustomInsertionActionModeCallback(actionModeCallback);
        }
        inputMoney.setLongClickable(false);
        inputMoney.setTextIsSelectable(false);

        inputMoneyIn.setCustomSelectionActionModeCallback(actionModeCallback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inputMoneyIn.setCustomInsertionActionModeCallback(actionModeCallback);
        }
        inputMoneyIn.setLongClickable(false);
        inputMoneyIn.setTextIsSelectable(false);

        // The focus listeners keep leftFocused and rightFocused in step with the fields, and those
        // flags gate both watchers.
        inputMoney.setOnFocusChangeListener((v, hasFocus) -> {
            onLeftFocusChange(imageCleanOut, v, hasFocus);

        });



        inputMoneyIn.setOnFocusChangeListener((v, hasFocus) -> {
            onRightFocusChange(imageCleanIn, v, hasFocus);
        });

        imageCleanOut.setOnClickListener(this::clearLeftInput);
        imageCleanIn.setOnClickListener(this::clearRightInput);
        findViewById(R.id.tv_all_exchange).setOnClickListener(this::fillAllAmount);
        // Source field watcher: afterTextChanged cleans up what the user types, and onTextChanged
        // checks the limits and writes the converted amount into the target field.
        inputMoney.addTextChangedListener(new SimpleTextWatcher() {
            // At most 12 characters when there is no dot, and 2 digits after a dot.
            final int max = 12;
            final int decimal = 2;

            @Override
            public void afterTextChanged(Editable pEditable) {
                super.afterTextChanged(pEditable);
                String val = pEditable.toString();
                // Text size is set on the paint: the smaller size while empty, the larger once
                // there is text. This runs even when the field is not focused.
                if (TextUtils.isEmpty(val)) {
                    inputMoney.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_18));
                } else {
                    inputMoney.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_22));
                }
                // Writes from the other watcher or from applyExchangeInfo stop here while
                // leftFocused is false, so only typed text is cleaned up.
                if (!leftFocused) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(val)) {
                        imageCleanOut.setVisibility(View.GONE);
                    } else {
                        imageCleanOut.setVisibility(View.VISIBLE);
                    }

                    // A leading zero followed by more digits and no dot is dropped, so 05 becomes
                    // 5; 0.5 is kept.
                    if (val.length() > 1
                            && val.startsWith("0")
                            && !val.contains(".")) {
                        pEditable.delete(0, 1);
                    }

                    // A lone dot becomes 0.
                    if (val.length() == 1 && val.startsWith(".")) {
                        pEditable.insert(0, "0");
                    }
                    // Digits past the second decimal are cut. Example: 1.234 has dotIndex 1 and
                    // three decimals, so index 4 onward is deleted, leaving 1.23. A dot at index 0
                    // skips this step.
                    int dotIndex = val.indexOf(".");
                    if (dotIndex > 0) {
                        if (val.length() - dotIndex - 1 > decimal) {
                            pEditable.delete(dotIndex + decimal + 1, val.length());
                        }
                    }

                    // Without a dot, text longer than 12 characters is cut back to 12.
                    if (dotIndex < 0) {
                        if (val.length() > max) {
                            pEditable.delete(max, val.length());
                        }
                    }
                } catch (Exception e) {
                    // Edits to the Editable re-enter this watcher; any exception here is logged,
                    // not thrown.
                    AppLog.logException(TAG, e);
                }


            }

            // Checks the typed source amount against the limits. Above the balance or below the
            // minimum shows the matching tip, and a valid positive amount hides it. The target
            // field is refreshed in every case.
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                if (!leftFocused) {
                    return;
                }
                try {

                    if (TextUtils.isEmpty(text)) {
                        tvTips.setVisibility(View.GONE);
                        tvHsTips.setVisibility(View.GONE);
                        // Empty input clears the target field and both tips.
                        inputMoneyIn.setText(calcLeftConverted(null));
                    } else {
                        // An unparseable value such as a lone dot throws here and is logged by the
                        // catch, leaving the target and button unchanged.
                        double leftInputVal = Double.parseDouble(text.toString());
                        if (leftInputVal > withdrawBalance.doubleValue()) {
                            showErrorTips();
                            tvTips.setText(R.string.error_max_apply);
                        } else if (leftInputVal < minApplyAmount.doubleValue()) {
                            showErrorTips();
                            tvTips.setText(String.format(getString(R.string.error_min_apply),
                                    CommonUtils.formatTruncate(2, minApplyAmount.doubleValue())));
                        } else if (leftInputVal > 0) {
                            tvTips.setVisibility(View.GONE);
                        }
                        // The right watcher skips this write whenever rightFocused is false.
                        inputMoneyIn.setText(calcLeftConverted(inputMoney));
                    }
                    // The button is enabled whenever the balance is positive, even when a tip
                    // marks the amount as out of range; the click handler repeats the checks.
                    if (withdrawBalance.doubleValue() > 0) {
                        exchangeBtn.setEnabled(true);
                    } else {
                        exchangeBtn.setEnabled(false);
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }

            }
        });
        // Target field watcher with the same clean-up rules; its onTextChanged converts the target
        // back into a source amount.
        inputMoneyIn.addTextChangedListener(new SimpleTextWatcher() {
            final int max = 12;
            final int decimal = 2;

            @Override
            public void afterTextChanged(Editable pEditable) {
                super.afterTextChanged(pEditable);
                String val = pEditable.toString();
                if (TextUtils.isEmpty(val)) {
                    inputMoneyIn.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_18));
                } else {
                    inputMoneyIn.getPaint().setTextSize(getResources().getDimension(R.dimen.sp_22));
                }
                // Same gate as the source watcher, using rightFocused.
                if (!rightFocused) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(val)) {
                        imageCleanIn.setVisibility(View.GONE);
                    } else {
                        imageCleanIn.setVisibility(View.VISIBLE);
                    }

                    if (val.length() > 1
                            && val.startsWith("0")
                            && !val.contains(".")) {
                        pEditable.delete(0, 1);
                    }

                    if (val.length() == 1 && val.startsWith(".")) {
                        pEditable.insert(0, "0");
                    }
                    int dotIndex = val.indexOf(".");
                    if (dotIndex > 0) {
                        if (val.length() - dotIndex - 1 > decimal) {
                            pEditable.delete(dotIndex + decimal + 1, val.length());
                        }
                    }

                    if (dotIndex < 0) {
                        if (val.length() > max) {
                            pEditable.delete(max, val.length());
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                if (!rightFocused) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(text)) {
                        tvTips.setVisibility(View.GONE);
                        tvHsTips.setVisibility(View.GONE);
                        // Empty target input clears the source field, since
                        // calcLeftConverted(null) returns an empty builder.
                        inputMoney.setText(calcLeftConverted(null));
                    } else {
                        // The limits are checked on the source amount derived from the target, not
                        // on the typed target. Example at 7.8333: a typed 100 becomes 12.77, which
                        // is checked against the balance in the source currency and then written
                        // into the source field.
                        String converted = calcRightConverted(inputMoneyIn).toString();
                        double rightInputConverted = Double.parseDouble(converted);
                        if (rightInputConverted > withdrawBalance.doubleValue()) {
                            showErrorTips();
                            tvTips.setText(R.string.error_max_apply);
                        } else if (rightInputConverted < minApplyAmount.doubleValue()) {
                            showErrorTips();
                            tvTips.setText(String.format(getString(R.string.error_min_apply),
                                    CommonUtils.formatTruncate(2, minApplyAmount.doubleValue())));
                        } else if (rightInputConverted > 0) {
                            tvTips.setVisibility(View.GONE);
                        }
                        // The left watcher skips this write whenever leftFocused is false.
                        inputMoney.setText(converted);
                    }
                    if (withdrawBalance.doubleValue() > 0) {
                        exchangeBtn.setEnabled(true);
                    } else {
                        exchangeBtn.setEnabled(false);
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }
        });

        findViewById(R.id.tv_history).setOnClickListener(this::onHistoryClicked);

        // Clicks are throttled to one per 500 ms. The handler rechecks the source amount (present,
        // positive, within the balance and at least the minimum), shows a tip and stops on
        // failure, and otherwise builds the confirmation dialog.
        RxView.clicks(exchangeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit pUnit) {
                        super.onNext(pUnit);

                        // Empty input focuses the field, opens the keyboard and shows the exchange
                        // hint.
                        if (TextUtils.isEmpty(inputMoney.getText())) {
                            inputMoney.requestFocus();
                            showKeyboard(inputMoney);
                            showErrorTips();
                            tvTips.setText(R.string.exchange_hint);
                            return;
                        }

                        double val1 = Double.parseDouble(inputMoney.getText().toString());

                        if (val1 <= 0) {
                            inputMoney.requestFocus();
                            showKeyboard(inputMoney);
                            showErrorTips();
                            tvTips.setText(R.string.exchange_hint);
                            return;
                        }

                        double leftInputVal = Double.parseDouble(inputMoney.getText().toString());
                        if (leftInputVal > withdrawBalance.doubleValue()) {
                            showErrorTips();
                            tvTips.setText(R.string.error_max_apply);
                            return;
                        } else if (leftInputVal < minApplyAmount.doubleValue()) {
                            showErrorTips();
                            tvTips.setText(String.format(getString(R.string.error_min_apply),
                                    CommonUtils.formatTruncate(2, minApplyAmount.doubleValue())));

                            return;
                        }

                        // In the confirmation dialog, row 1 shows the two currency names with a
                        // direction arrow, row 2 the target and source amounts, and rows 3 and 4
                        // the balance left in each currency afterwards.
                        final CommonDialog dialog = DialogHelper.showLayoutDialog(CurrencyExchangeActivity.this, R.layout.exchange_confirm_dialog, true);

                        final GapLayout mGap1 = dialog.findViewById(R.id.mGap1);
                        final GapLayout mGap2 = dialog.findViewById(R.id.mGap2);
                        final GapLayout mGap3 = dialog.findViewById(R.id.mGap3);
                        final GapLayout mGap4 = dialog.findViewById(R.id.mGap4);


                        mGap1.setLogoIvVisibility(View.GONE);
                        mGap2.setLogoIvVisibility(View.GONE);
                        mGap3.setLogoIvVisibility(View.GONE);
                        mGap4.setLogoIvVisibility(View.GONE);

                        final TextView mConfirm = dialog.findViewById(R.id.tv_confirm);
                        final TextView mCancel = dialog.findViewById(R.id.tv_cancel);
                        mGap1.setValue1(getCurrencyName((CurrencyType) rightCurrencyLayout.getTag()));
                        mGap1.setValue2(getCurrencyName((CurrencyType) leftCurrencyLayout.getTag()));
                        ResUtils.setRightDrawable(CurrencyExchangeActivity.this, mGap1.getmValue2Tv(),
                                R.drawable.ic_exchange_direction, DensityUtils.dp2px(15f), DensityUtils.dp2px(15f));

                        // Row 2's second value is placed between the key and the first value, kept
                        // to one line, and auto-sized from sp_6 to sp_14 in 1 px steps so long
                        // amounts fit.
                        mGap2.getmValue2Tv().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        RelativeLayout.LayoutParams mValue2TvLayoutParams = (RelativeLayout.LayoutParams) mGap2.getmValue2Tv().getLayoutParams();
                        mValue2TvLayoutParams.setMarginStart(DensityUtils.dp2px(10f));
                        mValue2TvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mValue2TvLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.gap_key);
                        mValue2TvLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.gap_value1);
                        mGap2.getmValue2Tv().setLayoutParams(mValue2TvLayoutParams);
                        mGap2.getmValue2Tv().setMaxLines(1);
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                mGap2.getmValue2Tv(),
                                (int) getResources().getDimension(R.dimen.sp_6),
                                (int) getResources().getDimension(R.dimen.sp_14),
                                1,
                                TypedValue.COMPLEX_UNIT_PX);
                        // Rows 3 and 4 get the same one-line auto-sizing on their first value,
                        // placed right of the key.
                        mGap3.getmValue1Tv().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        RelativeLayout.LayoutParams mValue1TvLayoutParams = (RelativeLayout.LayoutParams) mGap3.getmValue1Tv().getLayoutParams();
                        mValue1TvLayoutParams.setMarginStart(DensityUtils.dp2px(10f));
                        mValue1TvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mValue1TvLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.gap_key);
                        mGap3.getmValue1Tv().setLayoutParams(mValue1TvLayoutParams);
                        mGap3.getmValue1Tv().setMaxLines(1);
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                mGap3.getmValue1Tv(),
                                (int) getResources().getDimension(R.dimen.sp_6),
                                (int) getResources().getDimension(R.dimen.sp_14),
                                1,
                                TypedValue.COMPLEX_UNIT_PX);

                        mGap4.getmValue1Tv().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        RelativeLayout.LayoutParams mValue1Tv2LayoutParams = (RelativeLayout.LayoutParams) mGap4.getmValue1Tv().getLayoutParams();
                        mValue1Tv2LayoutParams.setMarginStart(DensityUtils.dp2px(10f));
                        mValue1Tv2LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mValue1Tv2LayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.gap_key);
                        mGap4.getmValue1Tv().setLayoutParams(mValue1Tv2LayoutParams);
                        mGap4.getmValue1Tv().setMaxLines(1);
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                mGap4.getmValue1Tv(),
                                (int) getResources().getDimension(R.dimen.sp_6),
                                (int) getResources().getDimension(R.dimen.sp_14),
                                1,
                                TypedValue.COMPLEX_UNIT_PX);
                        // Target amount = source × rate, truncated to two decimals, with -- passed
                        // to formatStringOrDefault as the fallback.
                        mGap2.setValue1(String.format(getString(R.string.num_unit),
                                CommonUtils.formatStringOrDefault(2, CommonUtils.formatTruncate(2, DecimalUtil.multiply2(Double.parseDouble(inputMoney.getText().toString()), exchangeRate)), "--"),
                                getCurrencyName((CurrencyType) rightCurrencyLayout.getTag())));
                        mGap2.setValue2(String.format(getString(R.string.num_unit),
                                CommonUtils.formatNullable(2, Double.parseDouble(inputMoney.getText().toString()), "--"), tvMoneyType.getText().toString()));
                        ResUtils.setRightDrawable(CurrencyExchangeActivity.this, mGap2.getmValue2Tv(), R.drawable.ic_exchange_direction, DensityUtils.dp2px(15f), DensityUtils.dp2px(15f));
                        mGap3.setKey(String.format(getString(R.string.after_exchange_currency_avaiable), getCurrencyName((CurrencyType) leftCurrencyLayout.getTag())));
                        mGap4.setKey(String.format(getString(R.string.after_exchange_currency_avaiable), getCurrencyName((CurrencyType) rightCurrencyLayout.getTag())));
                        //before leftCurrency
                        String leftBalanceBefore = exchangeInfo.getWithdrawBalanceByCurrentType((CurrencyType) leftCurrencyLayout.getTag());
                        //before rightCurrency
                        String rightBalanceBefore = exchangeInfo.getWithdrawBalanceByCurrentType((CurrencyType) rightCurrencyLayout.getTag());
                        //after leftCurrency
                        double realDataLeft;
                        //after rightCurrency
                        double realDataRight;

                        // Balance after = balance before minus the source amount; a negative
                        // result is drawn in the warning color. Example: 1000 before and 200
                        // entered leaves 800. With no balance for that currency, the row shows a
                        // dash.
                        if (!TextUtils.isEmpty(leftBalanceBefore)) {

                            realDataLeft = DecimalUtil.subtract2(Double.parseDouble(leftBalanceBefore),
                                    Double.parseDouble(TextUtils.isEmpty(inputMoney.getText().toString()) ? "0" : inputMoney.getText().toString()));
                            if (realDataLeft >= 0) {
                                mGap3.setValue1TvTextColor(R.color.dark_second_text_color);
                            } else {
                                mGap3.setValue1TvTextColor(R.color.textColorWarring);
                            }
                            mGap3.setValue1(String.format(getString(R.string.num_unit), CommonUtils.formatStringOrDefault(2, CommonUtils.formatTruncate(2, realDataLeft), "--"),
                                    getCurrencyName((CurrencyType) leftCurrencyLayout.getTag())));

                        } else {
                            mGap3.setValue1(String.format(getString(R.string.num_unit), "--",
                                    getCurrencyName((CurrencyType) leftCurrencyLayout.getTag())));
                        }
                        // The target gain uses the same rounded-down conversion as the amount
                        // field, so the row matches what the user saw. Example: 200 at 7.8333 adds
                        // 1566.66 to the target balance.
                        double convertRightMoney = CommonUtils.roundDown(DecimalUtil.multiply2(Double.parseDouble(inputMoney.getText().toString()), exchangeRate), 2);
                        if (!TextUtils.isEmpty(rightBalanceBefore)) {
                            realDataRight = DecimalUtil.add2(Double.parseDouble(rightBalanceBefore),
                                    TextUtils.isEmpty(inputMoney.getText().toString()) ? 0 : convertRightMoney);
                            if (realDataRight >= 0) {
                                mGap4.setValue1TvTextColor(R.color.dark_second_text_color);
                            } else {
                                mGap4.setValue1TvTextColor(R.color.textColorWarring);
                            }
                            mGap4.setValue1(String.format(getString(R.string.num_unit),
                                    CommonUtils.formatStringOrDefault(2, CommonUtils.formatTruncate(2, realDataRight), "--"),
                                    getCurrencyName((CurrencyType) rightCurrencyLayout.getTag())));

                        } else {
                            mGap4.setValue1(String.format(getString(R.string.num_unit), "--",
                                    getCurrencyName((CurrencyType) rightCurrencyLayout.getTag())));
                        }
                        // Cancel only closes the dialog; the amount stays in the field.
                        RxView.clicks(mCancel)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe(new NextObserver<Unit>() {
                                    @Override
                                    public void onNext(Unit pUnit) {
                                        super.onNext(pUnit);
                                        dialog.dismiss();
                                    }
                                });

                        // Confirm closes the dialog, repeats the empty and positive checks, and
                        // starts checkAndApply with the amount. It then rewrites the field at two
                        // decimals and moves the cursor to the end; checkAndApply has already
                        // taken the amount, so the rewrite does not change what is checked.
                        RxView.clicks(mConfirm)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe(new NextObserver<Unit>() {
                                    @Override
                                    public void onNext(Unit pUnit) {
                                        super.onNext(pUnit);
                                        dialog.dismiss();
                                        tvTips.setVisibility(View.GONE);
                                        if (TextUtils.isEmpty(inputMoney.getText())) {
                                            inputMoney.requestFocus();
                                            showKeyboard(inputMoney);
                                            showErrorTips();
                                            tvTips.setText(R.string.exchange_hint);
                                            return;
                                        }
                                        Double val1 = Double.parseDouble(inputMoney.getText().toString());
                                        if (val1 <= 0) {
                                            inputMoney.requestFocus();
                                            showKeyboard(inputMoney);
                                            showErrorTips();
                                            tvTips.setText(R.string.exchange_hint);
                                            return;
                                        }
                                        checkAndApply(Double.parseDouble(inputMoney.getText().toString()));
                                        inputMoney.setText(CommonUtils.formatDouble(2, val1));
                                        inputMoney.setSelection(inputMoney.getText().length());
                                    }
                                });
                    }
                });
    }

    /**
     * A true state stops the title bar marquee, and false starts it.
     */
    @Override
    public void onNetStateChanged(boolean pB) {

        if (pB) {
            titleBar.stopMarquee();
        } else {
            titleBar.startMarquee();
        }

    }

    /**
     * Stops polling and the latest init request while paused; onResume starts polling again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        disposeRequests();
    }

    /**
     * Restarts polling, which fetches at once, and reloads the notice marquee each time the screen
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scheduleExchangeInfoRefresh();
        loadNoticeMarquee();
    }

    /**
     * Disposes again on stop; disposeRequests skips subscriptions that are already disposed.
     */
    @Override
    public void onStop() {
        super.onStop();
        disposeRequests();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency_exchange;
    }

}
