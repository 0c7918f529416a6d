/*
 * Collects a subscription for the offering in EcmInfo, entered as a share count or as a money
 * amount, and submits it as an application or a modification. bindData stores the data, enables
 * the mode buttons and selects a mode; each mode switch clears the input and resets labels and
 * hints. Every edit goes through InputTextWatcher, which recomputes the reference value, refreshes
 * warnings and pushes the fee total and agreement state to the SubViewListener. postApply and
 * postModify derive money and quantity, send the request and pass the response to an observer that
 * calls back into this view.
 */
package com.fentalor.stock.module.quote.market.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.base.PdfActivity;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.CaptitalAccountInfo;
import com.fentalor.stock.module.quote.api.bean.ECMRecordInfo;
import com.fentalor.stock.module.quote.api.bean.EcmInfo;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.AccountUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.DecimalTextWatcher;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.optstock.OptStockManager;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DecimalUtil;
import com.yx.quote.domainmodel.model.Stock;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * This class is its own click, radio-group and checkbox listener. The two onCheckedChanged
 * overloads are told apart by their parameter types.
 */
public class UsInternationalSubView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * It is package-private so the observers can open pages on it and finish it. The constructor
     * casts the context, so the view must be created with an Activity or the cast throws.
     */
    Activity hostActivity;
    private ImageView fqaImage;
    private TextView referenceValueTv;
    private TextView agreementTv;
    private TextView goRechargeTv;
    private SubViewListener subViewListener;
    private AppCompatTextView stockNameTv;
    private TextView stockCodeTv;
    private TextView subMoneyKeyTv;
    private TextView referenceKeyTv;
    private TextView originalCommissionTv;
    private TextView originalCommissionDiscountTv;
    private TextView availValueTv;
    private TextView unitTv;
    private TextView notEnoughTipsTv;
    private TextView kindlyReminderTv;
    private TextView stallTipsTv;
    private LinearLayout tipsLayout;
    private LinearLayout ecmTipsLayout;
    private ImageView subMoneyImage;
    private RadioGroup subscriptRadioGroup;
    private RadioButton stockNumRb;
    private RadioButton moneyAmountRb;
    private CheckBox agreementCheckbox;
    private EditText subscribeInput;
    /**
     * It stays null until bindData runs. The text watcher, tips, fee text and balance dialog check
     * for null, but the mode switches, setupProspectusLinks, addToOptStock, postApply and
     * postModify read it directly.
     */
    private EcmInfo ecmInfo;
    /**
     * When bindData receives a record, it restores the record's mode and value, and the balance
     * dialog adds the record's total to the available fund.
     */
    private ECMRecordInfo recordInfo;
    /**
     * Only showBalanceNotEnoughDialog reads it, and that dialog leaves its figures unset when it
     * is null.
     */
    private CaptitalAccountInfo accountInfo;
    /**
     * bindData sets it from the offering's money type, and it is appended to displayed amounts. It
     * must be set before a mode is selected because showMoneyMode uses it.
     */
    private String currencyUnit;

    public UsInternationalSubView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UsInternationalSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostActivity = (Activity) context;
        initViews(context);
    }

    /**
     * Switches the form to share-count entry. Clearing the input fires the text watcher with empty
     * text. The hint then shows the least and incremental quantities with no decimals.
     */
    private void showStockMode() {
        fqaImage.setVisibility(VISIBLE);
        subMoneyImage.setVisibility(GONE);
        subscribeInput.setText("");
        subscribeInput.setHint(getContext().getResources().getString(R.string.please_input_stock_num));
        subMoneyKeyTv.setText(getResources().getString(R.string.subscribe_shares_num));
        unitTv.setText(getResources().getString(R.string.stock_unit));
        referenceKeyTv.setText(getResources().getString(R.string.reference_money_amount));
        referenceValueTv.setText("");
        // throttleFirst keeps the first tap and drops the others for 500 ms, so a quick double tap
        // opens one explanation dialog. The dialog's content text is then left-aligned.
        RxView.clicks(fqaImage).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                TextView textView = DialogHelper.showOkDialog(hostActivity, getResources().getString(R.string.declare), getResources().getString(R.string.ecm_us_refrence_tips), null).findViewById(R.id.tv_content);
                textView.setGravity(Gravity.LEFT);
            }
        });
        stallTipsTv.setText(String.format(getContext().getResources().getString(R.string.international_sub_least_stock_tips),
                CommonUtils.formatGrouped(0, ecmInfo.getLeastQuantity()),
                CommonUtils.formatGrouped(0, ecmInfo.getIncrementalQuantity())));
    }

    /**
     * This is the money-entry counterpart of showStockMode. The unit becomes currencyUnit, the
     * help icon moves to subMoneyImage, and the hint shows the least and incremental amounts with
     * two decimals.
     */
    private void showMoneyMode() {
        fqaImage.setVisibility(GONE);
        subMoneyImage.setVisibility(VISIBLE);
        subscribeInput.setText("");
        subscribeInput.setHint(getContext().getResources().getString(R.string.please_input_sub_money));
        subMoneyKeyTv.setText(getResources().getString(R.string.subscribe_money));
        unitTv.setText(currencyUnit);
        referenceKeyTv.setText(getResources().getString(R.string.reference_stock_num));
        referenceValueTv.setText("");
        RxView.clicks(subMoneyImage).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                TextView textView = DialogHelper.showOkDialog(hostActivity, getResources().getString(R.string.declare), getResources().getString(R.string.ecm_us_refrence_tips), null).findViewById(R.id.tv_content);
                textView.setGravity(Gravity.LEFT);
            }
        });
        stallTipsTv.setText(String.format(getContext().getResources().getString(R.string.international_sub_us_lease_money),
                CommonUtils.formatGrouped(2, ecmInfo.getLeastAmount()),
                CommonUtils.formatGrouped(2, ecmInfo.getIncrementalAmount())));

    }

    /**
     * Inflates the layout into this LinearLayout and wires the listeners. Only the constructor
     * calls it.
     */
    private void initViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.us_stock_mode_layout, this);

        stockNameTv = findViewById(R.id.stock_name_tv);
        stockCodeTv = findViewById(R.id.stock_code_tv);
        unitTv = findViewById(R.id.tv_crash_use_unit);
        subscribeInput = findViewById(R.id.ecm_sub_money);
        fqaImage = findViewById(R.id.mFQAImage);
        referenceValueTv = findViewById(R.id.mReferenceValueTv);
        originalCommissionTv = findViewById(R.id.tv_commission_charge_original);
        originalCommissionDiscountTv = findViewById(R.id.tv_commission_charge_discount);
        availValueTv = findViewById(R.id.tv_avail_value);
        goRechargeTv = findViewById(R.id.tv_go_recharge);
        ecmTipsLayout = findViewById(R.id.mEcmTipsLayout);
        tipsLayout = findViewById(R.id.ecm_tips_layout);
        notEnoughTipsTv = findViewById(R.id.mEcmTipsCrashNotEnoughTv);
        kindlyReminderTv = findViewById(R.id.mTipsTv);
        stallTipsTv = findViewById(R.id.mStallTipsTv);
        subscriptRadioGroup = findViewById(R.id.mSubscriptRadioGroup);
        stockNumRb = findViewById(R.id.mStockNumRb);
        moneyAmountRb = findViewById(R.id.mMoneyAmountRb);
        subMoneyKeyTv = findViewById(R.id.tv_sub_money_key);
        referenceKeyTv = findViewById(R.id.mRefKeyTv);
        agreementCheckbox = findViewById(R.id.checkbox_agreement);
        agreementTv = findViewById(R.id.tv_agreement);
        subMoneyImage = findViewById(R.id.mSubMoneyImage);

        agreementCheckbox.setOnCheckedChangeListener(this);
        // The box starts checked. The change listener is already attached, but subViewListener is
        // still null during construction, so nothing is notified.
        agreementCheckbox.setChecked(true);
        agreementTv.setOnClickListener(this);
        goRechargeTv.setOnClickListener(this);
        // One watcher serves both modes and reads the current radio state on every change.
        subscribeInput.addTextChangedListener(new InputTextWatcher(0, Integer.MAX_VALUE, subscribeInput));
        subscriptRadioGroup.setOnCheckedChangeListener(this);

        // Both mode buttons stay disabled until bindData supplies an offering. Until then, the
        // user cannot trigger showStockMode or showMoneyMode, which read ecmInfo directly.
        moneyAmountRb.setEnabled(false);
        stockNumRb.setEnabled(false);
    }

    /**
     * After the base watcher's own handling, it recomputes everything that depends on the input.
     */
    class InputTextWatcher extends DecimalTextWatcher {

        public InputTextWatcher(int precision, int maxInt, EditText editText) {
            super(precision, maxInt, editText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Before bindData there is nothing to compute against, so edits get only the base
            // handling.
            if (ecmInfo == null) {
                return;
            }
            String inputString = subscribeInput.getText().toString().trim();
            // Empty or non-numeric text counts as 0 for the reference value. The raw string still
            // goes to buildFeeText and updateTipsVisibility.
            double doubleInput = 0;
            if (CommonUtils.isDouble(inputString)) {
                doubleInput = Double.parseDouble(inputString);
            }
            // Money mode shows an estimated share count: 1200 at price max 10 gives 1200 / 10 /
            // 1.2 = 100 shares. Share mode shows estimated money: 100 shares at 10 gives 100 × 10
            // × 1.2 = 1200.
            if (moneyAmountRb.isChecked()) {
                double calcStock = calcQuantity(doubleInput, ecmInfo.getPriceMax());
                referenceValueTv.setText(String.format(getResources().getString(R.string.num_unit),
                        CommonUtils.formatGrouped(0, calcStock),
                        getResources().getString(R.string.stock_unit)));
                if (subViewListener != null) subViewListener.onFeeTextChanged(buildFeeText(inputString, ecmInfo.getEcmFee()));
            } else {
                double calcMoney = calcAmount(doubleInput, ecmInfo.getPriceMax());
                String formatAmount = CommonUtils.formatNullable(2, calcMoney, "--");
                referenceValueTv.setText(String.format(getResources().getString(R.string.num_unit),
                        formatAmount,
                        currencyUnit));
                if (subViewListener != null) subViewListener.onFeeTextChanged(buildFeeText(inputString, ecmInfo.getEcmFee()));
            }
            // Tips are refreshed before the agreement callback because isAgreementAccepted depends
            // on whether the warning layout is visible.
            updateTipsVisibility(inputString);

            if (subViewListener != null) {
                subViewListener.onAgreementChanged(isAgreementAccepted());
            }
        }
    }


    /**
     * @param currency 现有货币的可用余额
     */
    public void updateAvailableCash(double currency) {
        // bindData calls this after setting currencyUnit, which is appended after the two-decimal
        // amount.
        String availStr = String.format(getResources().getString(R.string.available_cash) + " %s %s", CommonUtils.formatNullable(2, Double.valueOf(currency), "0"), currencyUnit);
        availValueTv.setText(availStr);
    }

    /**
     * Hides the reminder block when the offering has no reminder text; otherwise it renders the
     * text as HTML. ecmInfo must already be set.
     */
    private void updateReminder() {
        String reminder = ecmInfo.getKindlyReminder();
        if (TextUtils.isEmpty(reminder)) {
            ecmTipsLayout.setVisibility(GONE);
        } else {
            ecmTipsLayout.setVisibility(VISIBLE);
            kindlyReminderTv.setText(Html.fromHtml(reminder));
        }
    }

    private void updateFeeText() {
        if (ecmInfo == null) return;

        String originalFee = ecmInfo.getEcmFeeOriginal();
        double discountFee = ecmInfo.getEcmFee();
        // The colour is reset first because an earlier call may have left this view greyed for the
        // struck-through state.
        originalCommissionTv.setTextColor(getResources().getColor(R.color.dark_default_text_color));
        originalCommissionTv.setText(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, discountFee), currencyUnit));
        // If the original fee is empty or equal to the discounted fee, the original view shows the
        // discounted fee in the normal colour and the discount view is hidden.
        if (TextUtils.isEmpty(originalFee) || Double.valueOf(originalFee) == discountFee) {
            originalCommissionDiscountTv.setVisibility(GONE);
        } else {
            // Example: an original "20" with fee 15 shows 15.00 in the discount view and a
            // struck-through 20.00 in the cancel colour.
            originalCommissionDiscountTv.setVisibility(VISIBLE);
            originalCommissionDiscountTv.setText(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, discountFee), currencyUnit));
            originalCommissionTv.setTextColor(getResources().getColor(R.color.textColorCancel));
            SpannableString origininalFeeText = new SpannableString(String.format(getResources().getString(R.string.num_unit),
                    CommonUtils.formatStringDecimal(2, originalFee),
                    currencyUnit));
            origininalFeeText.setSpan(new StrikethroughSpan(), 0, origininalFeeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            originalCommissionTv.setText(origininalFeeText);
        }


    }

    private void setupProspectusLinks() {
        // The template is filled with the chevron-wrapped prospectus name, a separator and a
        // second document name. The separator and the second name become empty when
        // getEcmAppLinkDto is null or has no name.
        String userAgreement = String.format(hostActivity.getString(R.string.ecm_us_sub_tips), hostActivity.getString(R.string.left_chevron) + hostActivity.getString(R.string.prospectus) + hostActivity.getString(R.string.right_chevron),
                (ecmInfo.getEcmAppLinkDto() == null || TextUtils.isEmpty(ecmInfo.getEcmAppLinkDto().getName())) ? "" : "、",
                (ecmInfo.getEcmAppLinkDto() == null || TextUtils.isEmpty(ecmInfo.getEcmAppLinkDto().getName())) ? "" : hostActivity.getString(R.string.left_chevron) + ecmInfo.getEcmAppLinkDto().getName() + hostActivity.getString(R.string.right_chevron));
        SpannableString userAgreeSpannable = new SpannableString(userAgreement);
        // Span bounds come from indexOf on the assembled text, so each coloured and clickable
        // range covers the first occurrence of the chevron-wrapped name.
        userAgreeSpannable.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.textColorPrimary)),
                userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + hostActivity.getString(R.string.prospectus) + hostActivity.getString(R.string.right_chevron)),
                userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + hostActivity.getString(R.string.prospectus) + hostActivity.getString(R.string.right_chevron)) +
                        (hostActivity.getString(R.string.left_chevron) + hostActivity.getString(R.string.prospectus) + hostActivity.getString(R.string.right_chevron)).length(),
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        userAgreeSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The link is read when tapped. An empty link does nothing, a link ending in
                // ".pdf" opens in PdfActivity, and any other link opens in the web view.
                String link = ecmInfo.getProspectusLink();
                if (TextUtils.isEmpty(link)) return;
                if (link.endsWith(".pdf")) {
                    PdfActivity.openTitledUrl(hostActivity, "", link);
                } else {
                    CommonWebViewActivity.openTitledUrl(hostActivity, "", link);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is removed, and the link colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + hostActivity.getString(R.string.prospectus) + hostActivity.getString(R.string.right_chevron)),
                userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + hostActivity.getString(R.string.prospectus) + hostActivity.getString(R.string.right_chevron)) +
                        (hostActivity.getString(R.string.left_chevron) + hostActivity.getString(R.string.prospectus) + hostActivity.getString(R.string.right_chevron)).length(),
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second document gets colour and click handling only when its name is present. This
        // matches the condition that put the name into the text.
        if (ecmInfo.getEcmAppLinkDto() != null && !TextUtils.isEmpty(ecmInfo.getEcmAppLinkDto().getName())) {
            userAgreeSpannable.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.textColorPrimary)),
                    userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + ecmInfo.getEcmAppLinkDto().getName() + hostActivity.getString(R.string.right_chevron)),
                    userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + ecmInfo.getEcmAppLinkDto().getName() + hostActivity.getString(R.string.right_chevron)) +
                            (hostActivity.getString(R.string.left_chevron) + ecmInfo.getEcmAppLinkDto().getName() + hostActivity.getString(R.string.right_chevron)).length(),
                    SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            userAgreeSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String link = ecmInfo.getEcmAppLinkDto().getLink();
                    if (TextUtils.isEmpty(link)) return;
                    if (link.endsWith(".pdf")) {
                        PdfActivity.openTitledUrl(hostActivity, "", link);
                    } else {
                        CommonWebViewActivity.openTitledUrl(hostActivity, "", link);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + ecmInfo.getEcmAppLinkDto().getName() + hostActivity.getString(R.string.right_chevron)),
                    userAgreement.indexOf(hostActivity.getString(R.string.left_chevron) + ecmInfo.getEcmAppLinkDto().getName() + hostActivity.getString(R.string.right_chevron)) +
                            (hostActivity.getString(R.string.left_chevron) + ecmInfo.getEcmAppLinkDto().getName() + hostActivity.getString(R.string.right_chevron)).length(),
                    SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        agreementTv.setText(userAgreeSpannable);
        // The transparent highlight keeps a tapped span from showing a coloured box.
        // LinkMovementMethod is what lets ClickableSpan receive taps in a TextView.
        agreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Chooses between the warning layout and the standing hint. A visible warning also makes
     * isAgreementAccepted return false.
     */
    private void updateTipsVisibility(String inputString) {
        if (ecmInfo == null) {
            tipsLayout.setVisibility(GONE);
            return;
        }

        // Empty or null input shows only the standing hint. bindData passes null to reach this
        // state.
        if (TextUtils.isEmpty(inputString)) {
            tipsLayout.setVisibility(GONE);
            stallTipsTv.setVisibility(VISIBLE);
            return;
        }

        double doubleInput = 0;
        // Text that is not a number is treated as 0 and then checked like any other value.
        if (!TextUtils.isEmpty(inputString) && CommonUtils.isDouble(inputString)) {
            doubleInput = Double.parseDouble(inputString);
        }

        if (moneyAmountRb.isChecked()) {
            final StringBuilder builder = new StringBuilder();
            // 1.输入框显示提示，以下2种情况显示输入金额超过可用资金
            builder.append(String.format(getContext().getResources().getString(R.string.international_sub_us_lease_money),
                    CommonUtils.formatGrouped(2, ecmInfo.getLeastAmount()),
                    CommonUtils.formatGrouped(2, ecmInfo.getIncrementalAmount())))
                    .append(getResources().getString(R.string.comma))
                    .append(getResources().getString(R.string.input_num_over_avaiable_cash_tips));

            // The over-cash warning applies when the input exceeds the available money, or when
            // even the minimum does. For example, with 800 available and a least amount of 1000,
            // every input warns.
            if (doubleInput > ecmInfo.getAvaiableUseMoney() || ecmInfo.getLeastAmount() > ecmInfo.getAvaiableUseMoney()) {
                tipsLayout.setVisibility(VISIBLE);
                stallTipsTv.setVisibility(GONE);
                notEnoughTipsTv.setText(builder);

                // 2.输入框显示提示，以下情况显示低于起购门槛
            } else if (doubleInput < ecmInfo.getLeastAmount() ||
                    (ecmInfo.getIncrementalAmount() != 0 &&
                            0 != DecimalUtil.subtract2(doubleInput, ecmInfo.getLeastAmount()) % ecmInfo.getIncrementalAmount())) {
                // The input is below the minimum or off the step. With least 1000 and increment
                // 500, 1500 passes but 1200 leaves 200 % 500 ≠ 0 and warns. A zero increment skips
                // the step test, because x % 0 on doubles is NaN and NaN != 0 would flag every
                // value.
                tipsLayout.setVisibility(VISIBLE);
                stallTipsTv.setVisibility(GONE);
                notEnoughTipsTv.setText(String.format(getContext().getResources().getString(R.string.international_sub_us_lease_money),
                        CommonUtils.formatGrouped(2, ecmInfo.getLeastAmount()),
                        CommonUtils.formatGrouped(2, ecmInfo.getIncrementalAmount())));

            } else {
                tipsLayout.setVisibility(GONE);
                stallTipsTv.setVisibility(VISIBLE);
            }
        } else if (stockNumRb.isChecked()) {
            // 1.输入框显示提示，以下情况显示低于起购门槛
            if (doubleInput < ecmInfo.getLeastQuantity() || (ecmInfo.getIncrementalQuantity() != 0 &&
                    DecimalUtil.subtract2(doubleInput, ecmInfo.getLeastQuantity()) % ecmInfo.getIncrementalQuantity() != 0)) {
                // Share mode has no cash check. With least 100 and increment 100, 300 passes and
                // 250 warns.
                tipsLayout.setVisibility(VISIBLE);
                stallTipsTv.setVisibility(GONE);
                notEnoughTipsTv.setText(String.format(getContext().getResources().getString(R.string.international_sub_least_stock_tips),
                        CommonUtils.formatGrouped(0, ecmInfo.getLeastQuantity()),
                        CommonUtils.formatGrouped(0, ecmInfo.getIncrementalQuantity())));
            } else {
                tipsLayout.setVisibility(GONE);
                stallTipsTv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Estimated money for a share count is quantity × price max × 1.2, computed through
     * DecimalUtil. For example, 50 × 20 × 1.2 = 1200.
     */
    private double calcAmount(double inputValue, double ecmPrice) {
        return DecimalUtil.multiply2(DecimalUtil.multiply2(inputValue, ecmPrice), 1.2);
    }

    /**
     * This reverses calcAmount: amount / price max / 1.2, clamped at 0 and cut to a whole number
     * by the int cast. For example, 1000 at price 10 gives about 83.33, so 83.
     */
    private int calcQuantity(double inputValue, double ecmPrice) {
        double quantity = DecimalUtil.divide2(DecimalUtil.divide2(inputValue, ecmPrice), 1.2);
        if (quantity < 0) quantity = 0;
        return (int) quantity;
    }

    /**
     * Runs before submission and stops at the first problem. Empty input prompts for the current
     * mode, an unchecked agreement shows apply_statement, and non-numeric input or a missing
     * offering returns false with no message.
     */
    public boolean checkInput(TextView stockName) {
        String inputString = subscribeInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputString)) {
            if (moneyAmountRb.isChecked()) {
                DialogHelper.showMessage(getResources().getString(R.string.please_input_sub_money));
            } else {
                DialogHelper.showMessage(getResources().getString(R.string.please_input_stock_num));
            }
            return false;
        }

        if (!agreementCheckbox.isChecked()) {
            DialogHelper.showMessageRes(R.string.apply_statement);
            return false;
        }

        if (!CommonUtils.isDouble(inputString)) {
            return false;
        }
        if (ecmInfo == null) return false;
        //1.匹配ecm购买资格规则
        if (moneyAmountRb.isChecked()) {
            // The minimum and step rules match updateTipsVisibility, but problems are reported as
            // a message instead of the warning layout.
            double amountInput = Double.parseDouble(inputString);
            // 3、以下两种情况显示低于布局门槛
            if (amountInput < ecmInfo.getLeastAmount() ||
                    (ecmInfo.getIncrementalAmount() != 0 &&
                            (amountInput - ecmInfo.getLeastAmount()) % ecmInfo.getIncrementalAmount() != 0)) {
                DialogHelper.showMessage(String.format(getResources().getString(R.string.international_sub_us_lease_money),
                        CommonUtils.formatGrouped(2, ecmInfo.getLeastAmount()),
                        CommonUtils.formatGrouped(2, ecmInfo.getIncrementalAmount())));
                return false;
            }
        } else {
            double stockNumInput = Double.parseDouble(inputString);
            if (stockNumInput < ecmInfo.getLeastQuantity() ||
                    (ecmInfo.getIncrementalQuantity() != 0 &&
                            (stockNumInput - ecmInfo.getLeastQuantity()) % ecmInfo.getIncrementalQuantity() != 0)) {
                DialogHelper.showMessage(String.format(getResources().getString(R.string.international_sub_least_stock_tips),
                        CommonUtils.formatGrouped(0, ecmInfo.getLeastQuantity()),
                        CommonUtils.formatGrouped(0, ecmInfo.getIncrementalQuantity())));
                return false;
            }
        }

        // Even when every check passes, the result is false if no SubViewListener is set.
        return subViewListener != null;
    }

    /**
     * Opens the deposit page and dismisses the dialog. The view parameter fits the click lambda's
     * signature.
     */
    private void openDeposit(MaterialDialog dialog, View view) {
        CommonWebViewActivity.openTitledUrl(hostActivity, getResources().getString(R.string.op_deposit), ServerUrls.buildTradeUrl("/transaction/open-account-sg/deposit.html#/"));
        dialog.dismiss();
    }

    /**
     * Fills the shortfall dialog. For example, an amount of 10000 with fee 100 gives 10100; a
     * balance of 8000 plus a record total of 1500 gives 9500; the shortfall shown is 600.
     */
    final void showBalanceNotEnoughDialog(String fundAmount) {
        MaterialDialog sureDialog = DialogHelper.createCustomLayoutDialog(hostActivity, R.layout.ipo_balance_not_enough_dialog, false, false);
        GapLayout gapSubMoney = sureDialog.findViewById(R.id.gap_subscribe_total_money);
        GapLayout gapSwapInterests = sureDialog.findViewById(R.id.gap_finance_interest);
        GapLayout gapAvailMoney = sureDialog.findViewById(R.id.gap_available_money);
        GapLayout gapDepositMoney = sureDialog.findViewById(R.id.gap_margin_money);
        gapSwapInterests.setVisibility(GONE);
        TextView cancelBtn = sureDialog.findViewById(R.id.cancel_btn);
        TextView rechargeTv = sureDialog.findViewById(R.id.confirm_btn);
        cancelBtn.setOnClickListener(view -> sureDialog.dismiss());
        rechargeTv.setOnClickListener(view -> openDeposit(sureDialog, view));
        /**
         *  超额金额＝总申购金额－申购前可用资金
         *  总申购金额＝申购金额+申购费
         *  申购前可用资金＝可用cash+ecm冻结资金
         */
        double totalSubAmount = 0;
        double preAvailableFund = 0;
        if (ecmInfo != null && accountInfo != null) {
            // fundAmount was produced by concatenating a double with "", so parseDouble reads it
            // back.
            totalSubAmount = DecimalUtil.add2(Double.parseDouble(fundAmount), ecmInfo.getEcmFee());
            // Without a record, only the account's getYxIpoBalance counts as available before
            // subscribing.
            if (recordInfo == null) {
                preAvailableFund = Double.parseDouble(accountInfo.getYxIpoBalance());
            } else {
                preAvailableFund = DecimalUtil.add2(Double.parseDouble(accountInfo.getYxIpoBalance()), recordInfo.getTotalAmount());
            }
            gapSubMoney.setKey(getResources().getString(R.string.subscribe_total_money));
            gapSubMoney.setValue1(CommonUtils.formatDecimal(2, totalSubAmount) + currencyUnit);
            gapAvailMoney.setValue1(CommonUtils.formatDecimal(2, preAvailableFund) + currencyUnit);
            gapDepositMoney.setValue1(CommonUtils.formatDecimal(2, DecimalUtil.subtract2(totalSubAmount, preAvailableFund)) + currencyUnit);
        }

    }

    /**
     * Adds the offering's stock to OptStockManager when it is not already there and the group is
     * not full. Returns true only when the stock was added, and ApplyObserver uses that to choose
     * its message.
     */
    final boolean addToOptStock() {
        String exchangeCode = AccountUtils.indexToMarketKey(ecmInfo.getExchangeType());
        Stock stock = Stock.newStock(AccountUtils.indexToMarketKey(Integer.valueOf(ecmInfo.getExchangeType())), ecmInfo.getStockCode());

        OptStockManager optStockManager = SingleManager.getOptStockManager();
        boolean result = false;
        if (!optStockManager.containsStock(stock) && !optStockManager.isGroupFull()) {
            int groupId;
            // The market key maps to a group id: hk gives 1, us gives 2, hs gives 3, and any other
            // key gives 0.
            switch (exchangeCode) {
                case "hk":
                    groupId = 1;
                    break;
                case "us":
                    groupId = 2;
                    break;
                case "hs":
                    groupId = 3;
                    break;
                default:
                    groupId = 0;
                    break;
            }
            optStockManager.addStock(groupId, stock);
            result = true;
        }
        return result;
    }

    /**
     * Both branches clear the input and reset labels, so switching modes discards whatever was
     * typed.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mStockNumRb:
                showStockMode();
                break;
            case R.id.mMoneyAmountRb:
                showMoneyMode();
                break;
        }
    }

    /**
     * Every checkbox change is forwarded with the combined acceptance state. This includes the
     * toggle made by tapping the agreement text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (subViewListener != null) {
            subViewListener.onAgreementChanged(isAgreementAccepted());
        }
    }


    @Override
    public void onClick(View v) {
        if (hostActivity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_go_recharge:
                CommonWebViewActivity.openTitledUrl(hostActivity, hostActivity.getResources().getString(R.string.op_deposit), ServerUrls.buildTradeUrl("/transaction/open-account-sg/deposit.html#/"));
                break;
            case R.id.tv_agreement:
                // Toggling here fires the checkbox listener above, which notifies the
                // SubViewListener.
                if (agreementCheckbox.isChecked()) {
                    agreementCheckbox.setChecked(false);
                } else {
                    agreementCheckbox.setChecked(true);
                }
                break;
        }
    }

    /**
     * The host implements this. It receives the styled fee total after each edit and whether
     * submission is currently acceptable.
     */
    public interface SubViewListener {
        void onFeeTextChanged(SpannableString string);

        void onAgreementChanged(boolean isChecked);
    }

    /**
     * True only when the box is checked and no warning is visible, so a pending input warning
     * counts as not accepted.
     */
    public boolean isAgreementAccepted() {
        return agreementCheckbox.isChecked() && tipsLayout.getVisibility() != VISIBLE;
    }

    public void setmIEcmSubView(SubViewListener subViewListener) {
        this.subViewListener = subViewListener;
    }

    public SubViewListener getmIEcmSubView() {
        return subViewListener;
    }

    /**
     * Sends an application from the current input; non-numeric text sends nothing. Share mode
     * sends the typed quantity, money from calcAmount and type 1. Money mode sends the typed
     * amount, quantity from calcQuantity and type 2. For example, 100 shares at price max 10
     * become money "1200.0" and quantity "100.0".
     */
    public void postApply(String listCode, String ecmCode, boolean isEncrypt) {
        String inputText = subscribeInput.getText().toString().trim();
        if (!CommonUtils.isDouble(inputText)) return;

        double stockQuantity, money;
        int type;
        if (stockNumRb.isChecked()) {
            stockQuantity = Double.parseDouble(inputText);
            money = calcAmount(Double.parseDouble(inputText), ecmInfo.getPriceMax());
            type = 1;
        } else {
            stockQuantity = calcQuantity(Double.parseDouble(inputText), ecmInfo.getPriceMax());
            money = Double.parseDouble(inputText);
            type = 2;
        }
        // bindToLifecycle ties the request to the host's lifecycle and needs the host to be an
        // RxAppCompatActivity. The observer keeps the codes for a retry and the money for the
        // shortfall dialog.
        new IPOLoader().postEcmApply(money + "", stockQuantity + "", listCode, ecmCode, "3", isEncrypt, type)
                .compose(((RxAppCompatActivity) hostActivity).bindToLifecycle())
                .compose(new TipTransformer<>(hostActivity))
                .subscribe(new ApplyObserver(this, listCode, ecmCode, money));
    }

    /**
     * Derives money and quantity the same way as postApply, but sends a modification with listCode
     * first and no "3" argument. ModifyObserver handles the response.
     */
    public void postModify(String listCode, String ecmCode, boolean isEncrypt) {
        String inputText = subscribeInput.getText().toString().trim();
        if (!CommonUtils.isDouble(inputText)) return;

        double stockQuantity, money;
        int type;
        if (stockNumRb.isChecked()) {
            stockQuantity = Double.parseDouble(inputText);
            money = calcAmount(Double.parseDouble(inputText), ecmInfo.getPriceMax());
            type = 1;
        } else {
            stockQuantity = calcQuantity(Double.parseDouble(inputText), ecmInfo.getPriceMax());
            money = Double.parseDouble(inputText);
            type = 2;
        }
        new IPOLoader().postEcmModify(listCode, money + "", stockQuantity + "", ecmCode, isEncrypt, type)
                .compose(((RxAppCompatActivity) hostActivity).bindToLifecycle())
                .compose(new TipTransformer<>(hostActivity))
                .subscribe(new ModifyObserver(this, listCode, ecmCode, money));
    }

    /**
     * Stores the offering and related data and refreshes the whole form. A null offering leaves
     * the view unchanged, with its mode buttons still disabled.
     */
    public void bindData(EcmInfo ecmInfo, ECMRecordInfo recordInfo, CaptitalAccountInfo accountInfo) {
        if (ecmInfo == null) return;

        this.ecmInfo = ecmInfo;
        this.recordInfo = recordInfo;
        this.accountInfo = accountInfo;

        // The currency and enabled buttons must come before the radio check. Checking fires
        // showStockMode or showMoneyMode, which read ecmInfo and currencyUnit.
        currencyUnit = StockUtils.getCurrencyName(getContext(), this.ecmInfo.getMoneyType());
        moneyAmountRb.setEnabled(true);
        stockNumRb.setEnabled(true);
        stockNameTv.setText(CommonUtils.orDash(ecmInfo.getStockName()));
        stockCodeTv.setText(String.format("(%s %s)", CommonUtils.orDash(ecmInfo.getStockCode()), CommonUtils.orDash(ecmInfo.getListExchanges())));
        if (recordInfo != null) {
            // A selection of 1 restores share mode with the quantity; any other value restores
            // money mode with a two-decimal amount. The text is set after check because the mode
            // switch clears the input.
            if (recordInfo.getSubscripSelect() == 1) {
                subscriptRadioGroup.check(R.id.mStockNumRb);
                subscribeInput.setText(CommonUtils.formatDecimal(0, recordInfo.getApplyQuantity()));
            } else {
                subscriptRadioGroup.check(R.id.mMoneyAmountRb);
                subscribeInput.setText(CommonUtils.formatDecimal(2, recordInfo.getApplyAmount()));
            }
        } else {
            // Without a record, the form starts in money mode with empty input.
            subscriptRadioGroup.check(R.id.mMoneyAmountRb);
        }
        // Puts the cursor after any prefilled text.
        subscribeInput.setSelection(subscribeInput.getText().length());
        // Passing null takes the empty-input branch. The form therefore starts with the warning
        // hidden and the standing hint shown, whatever value was prefilled.
        updateTipsVisibility(null);
        updateFeeText();
        updateReminder();
        updateAvailableCash(ecmInfo.getAvaiableUseMoney());
        setupProspectusLinks();
    }

    /**
     * Builds the styled total for the listener. If the input is empty, non-numeric or below the
     * mode's minimum, or there is no offering, both amount and fee become 0. Otherwise the total
     * is the typed amount (or calcAmount of the typed quantity) plus randomFee.
     */
    public SpannableString buildFeeText(String inputString, double randomFee) {
        double fee;

        if (stockNumRb.isChecked()) {
            if (TextUtils.isEmpty(inputString) || ecmInfo == null || !CommonUtils.isDouble(inputString) || Double.parseDouble(inputString) < ecmInfo.getLeastQuantity()) {
                fee = 0;
                // Replacing the text with "0" keeps the parseDouble calls below from throwing.
                inputString = "0";
            } else {
                fee = randomFee;
            }
        } else {
            if (TextUtils.isEmpty(inputString) || ecmInfo == null || !CommonUtils.isDouble(inputString) || Double.parseDouble(inputString) < ecmInfo.getLeastAmount()) {
                fee = 0;
                inputString = "0";
            } else {
                fee = randomFee;
            }
        }
        double amountAndFee;
        if (!stockNumRb.isChecked()
                || ecmInfo == null) {
            amountAndFee = DecimalUtil.add2(Double.parseDouble(inputString), fee);
        } else {
            // For example, 100 shares at price max 10 with a fee of 15 give 1200 + 15 = 1215.
            amountAndFee = DecimalUtil.add2(calcAmount(Double.parseDouble(inputString), ecmInfo.getPriceMax()), fee);
        }
        final String feeText = String.format(getResources().getString(R.string.total_subscribe_fee),
                CommonUtils.formatGrouped(2, amountAndFee),
                currencyUnit);
        // Text sizes follow the formatted text: 12 up to the first space, 20 from there to the
        // dot, 16 for the dot and two decimals, and 12 for the rest. Text with no dot is returned
        // unstyled.
        final int dotIndex = feeText.indexOf(".");
        SpannableString feeSpannable = new SpannableString(feeText);
        if (dotIndex != -1) {
            feeSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_default_text_color)), 0, feeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feeSpannable.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_12)), 0, feeText.indexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feeSpannable.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_20)), feeText.indexOf(" "), dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feeSpannable.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_16)), dotIndex, dotIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feeSpannable.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_12)), dotIndex + 3, feeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return feeSpannable;
    }
}
