/*
 * Drives the form for subscribing to a new-share offering, either placing a fresh order or
 * changing one passed in as an IPO or ECM record. initBaseData resolves the offering id from the
 * intent, initBaseView binds views and starts loading, and loadIpoInfo picks a path: "hk"
 * offerings use the public form with cash or financing, "us" offerings use UsInternationalSubView,
 * and other exchanges hide the page. State travels on view tags: subscribeMoneyValueTv holds the
 * chosen QtyAndCharge, crashUseEt the financing amount as a Double, and totalFeeTv the charge last
 * totalled. The subscribe button gets its click listener only after the account balance loads.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.bean.ApplyIpoResult;
import com.fentalor.stock.module.quote.api.bean.BannerData;
import com.fentalor.stock.module.quote.api.bean.CaptitalAccountInfo;
import com.fentalor.stock.module.quote.api.bean.ECMRecordInfo;
import com.fentalor.stock.module.quote.api.bean.EcmInfo;
import com.fentalor.stock.module.quote.api.bean.IpoInfo;
import com.fentalor.stock.module.quote.api.bean.IpoRecordInfo;
import com.fentalor.stock.module.quote.api.bean.ModifyIpoResult;
import com.fentalor.stock.module.quote.api.response.BannerResponse;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.module.quote.market.view.UsInternationalSubView;
import com.fentalor.stock.module.quote.market.view.IpoQtyPopup;
import com.fentalor.stock.module.trade.api.response.ConfigListResponse;
import com.fentalor.stock.module.trade.api.response.SystemConfigResponse;
import com.fentalor.stock.module.user.MessageCenterActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.DecimalTextWatcher;
import com.fentalor.stock.views.banner.CustomBanner;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.api.user.bean.MessageStrategy;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.optstock.OptStockManager;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DecimalUtil;
import com.yx.quote.domainmodel.model.Stock;
import com.jakewharton.rxbinding4.view.RxView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 *  新股认购页
 */
public class NewStockSubscribeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, UsInternationalSubView.SubViewListener {
    /**
     * Intent extra keys read in initBaseData; the offering id is required, while the two records
     * are optional and put the page into changing an existing order.
     */
    private final static String KEY_IPO_ID = "ipoID";
    private final static String KEY_IPO_RECORD = "ipoRecordInfo";
    private final static String KEY_ECM_RECORD = "ecmRecordInfo";

    /**
     * Offering details from loadIpoInfo; null until that response arrives, which is why most
     * helpers return early or return zero while it is missing.
     */
    private IpoInfo ipoInfo;
    private IpoRecordInfo ipoRecord;    // 有值时，改认购、重认购
    private ECMRecordInfo ecmRecord;  // 有值时改认购
    /**
     * Capital account from fetchCapitalAccountInfo; while null, getAvailableMoney returns 0,
     * checkInputAmount hides its warning and updateSubscribeButton keeps the public button
     * disabled.
     */
    private CaptitalAccountInfo accountInfo;
    /**
     * Handed to the banner once in initBanner, so showBanners refills this same list in place and
     * then notifies the banner rather than replacing the list.
     */
    private List<BannerData> bannerList = new ArrayList<>();

    private CustomBanner banner;
    private RelativeLayout subModeLayout;
    private RadioGroup modeRadioGroup;
    private RadioButton publicModeRb;
    private RadioButton internationalRb;
    private TextView subModeTipsTv;

    // 港股新股布局
    private View publicModeLayout;
    private TextView stockNameTv;
    private TextView stockCodeTv;
    private TextView subscribeMoneyValueTv;
    private TextView subAmountKeyTv;
    private TextView commissionOriginalTv;
    private TextView commissionDiscountTv;
    private TextView availValueTv;
    private LinearLayout availLayout;
    private TextView goRechargeTv;
    private CheckBox agreementCheckBox;
    private TextView agreementTv;
    private TextView tipsTv;
    private View tipsLayout;

    // 融资
    private TextView financeAmountValueTv;
    private TextView financeRateTv;
    private TextView financeInterestRateValueTv;
    private TextView financeDayValueTv;
    private TextView financeInterestValueTv;
    private ImageView fqaImage1;
    private ImageView fqaImage2;
    private ImageView fqaImage3;
    private ImageView fqaImage4;
    private TextView crashNotEnoughTv;
    private TextView crashUseUnitTv;
    private EditText crashUseEt;
    private RadioGroup subscriptRadioGroup;
    private RadioButton crashRb;
    private RadioButton financeRb;
    private View financePropertyLayout;
    private View crashUseLayout;
    private TextView getMoreAboutTv;
    private TextView financeAmountUnitTv;

    private TextView totalFeeTv;
    private TitleBar titleBar;

    private UsInternationalSubView internationalSubView;

    /**
     * Suffix after every amount, and a span anchor in buildSubscribeMoneyText. It is set in
     * refreshEcmInfo and, for a public offer, in setupHkSubscribeMode.
     */
    private String currency;
    /**
     * Offering id used by loadIpoInfo and loadEcmOrderInfo; taken from the intent or, failing
     * that, from whichever record was passed.
     */
    private String ipoId;
    /**
     * 0 for a "hk" offering and 1 for a "us" offering, set and read only in initModeByExchange;
     * switchSubscribeMode uses its own numbering, 1 for public and 2 for international.
     */
    private int subscribeMode;
    /**
     * ECM order info, fetched only on the "us" path; its money type drives loadAccountInfo and the
     * currency set in refreshEcmInfo.
     */
    private EcmInfo ecmInfo;
    private TextView subscribeNowTv;
    private View crashNotEnoughLayout;


    // 限制整数最多9位、小数最多2位
    private InputFilter decimalInputFilter = new InputFilter() {
        // Checks the text already in the field (dest) and where the edit lands; returning "" drops
        // the edit and null keeps it as typed. With "123456789" in the field a digit is refused
        // but "." is accepted; in "12.34" a digit typed after the dot is refused while one typed
        // before it is accepted.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A leading "." becomes "0." so the value stays a parseable number.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String text = dest.toString();
            if (text.contains(".")) {
                // String.split drops trailing empty strings, so "12." yields a single element;
                // that case is handled by the else-if below.
                String[] split = text.split("\\.");
                if ((split.length > 1)) {
                    // Two decimals already present and the caret after the dot: the edit is
                    // refused.
                    if (split[1].length() >= 2 && dstart > text.indexOf(".")) {
                        return "";
                    } else {
                        // Nine integer digits and the caret at or before the dot: refused, so the
                        // integer part cannot grow past nine digits.
                        if (split[0].length() >= 9 && dstart <= text.indexOf(".")) {
                            return "";
                        }
                    }
                } else if (split.length == 1 && split[0].length() >= 9 && dstart <= text.indexOf(".")) {
                    return "";
                }
            } else {
                // Without a dot, nine digits allow only a "." to follow.
                if (text.length() >= 9 && !source.equals(".")) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * The banner shows bannerList, which is empty here and filled later by showBanners. Each page
     * inflates item_info_banner, hides the description row and loads the picture with 4 dp rounded
     * corners and a placeholder; a null item leaves the inflated page without a picture.
     */
    private void initBanner() {
        banner.setPages(new CustomBanner.BannerViewFactory<BannerData>() {
            @Override
            public void bindView(Context context, View layoutView, int position, BannerData data) {
                ImageView imageView = layoutView.findViewById(R.id.banner_image_iv);
                layoutView.findViewById(R.id.mBannerDesLayout).setVisibility(View.GONE);
                if (null != data) {
                    GlideUtil.loadRoundedImageWithFallback(NewStockSubscribeActivity.this,
                            data.getPictureUrl(),
                            WindowUtils.dpToPx(4.0f),
                            R.drawable.banner_placeholder_4_1,
                            imageView);
                }
            }

            @Override
            public View createView(Context context, int position) {
                return LayoutInflater.from(context).inflate(R.layout.item_info_banner, null);
            }

        }, bannerList);
        // A tap forwards the item's jump type, url and news id to StockUtils.showBanner; long
        // presses are ignored.
        banner.setOnPageClickListener(new CustomBanner.ItemClickListener<BannerData>() {
            @Override
            public void onItemClick(int position, BannerData data) {
                StockUtils.showBanner(NewStockSubscribeActivity.this, data.getNewsJumpType(), data.getStepUrl(), data.getNewsId());
            }

            @Override
            public void onItemLongClick(int position, BannerData data) {

            }
        });
        // Auto-turns every 5000 ms; showBanners stops this again when only one banner arrives.
        banner.startTurning(5000L);
    }

    /**
     * 加载账户可用资金
     */
    private void loadAccountInfo() {
        // Reached only from loadEcmOrderInfo on the "us" path, so the balance is requested in the
        // ECM money type rather than the offering's.
        if (ecmInfo == null) return;
        Map<String, String> data = new HashMap<>();
        data.put("moneyType", ecmInfo.getMoneyType() + "");
        new IPOLoader().fetchCapitalAccountInfo(data)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<CaptitalAccountInfo>>() {
                    @Override
                    public void onNext(BaseResponse<CaptitalAccountInfo> captitalAccountInfoBaseResponse) {
                        super.onNext(captitalAccountInfoBaseResponse);
                        if (captitalAccountInfoBaseResponse.isSuccess()) {
                            accountInfo = captitalAccountInfoBaseResponse.getData();
                            // The available money, which adds back an existing order's amount when
                            // changing, is stored on ecmInfo before refreshEcmInfo so the sub view
                            // binds the final figure.
                            ecmInfo.setAvaiableUseMoney(getAvailableMoney());
                            refreshEcmInfo();
                            // The subscribe button receives its click listener only here or in
                            // loadAccountAndRefresh, so taps before the balance arrives do
                            // nothing.
                            subscribeNowTv.setOnClickListener(NewStockSubscribeActivity.this);
                            updateSubscribeButton();
                        } else {
                            DialogHelper.showMessage(captitalAccountInfoBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the balance-shortfall dialog with rows for total, interest, available cash and the
     * gap; cancel closes it and confirm opens the deposit page. It is used when applyIpo or
     * modifyIpo fails with code 409919 or 406593.
     */
    private void showBalanceNotEnoughDialog(IpoInfo.QtyAndCharge selectedCharge) {
        final MaterialDialog dialog = DialogHelper.createCustomLayoutDialog(this, R.layout.ipo_balance_not_enough_dialog, false, false);
        GapLayout gapSubscribeTotalMoney = dialog.findViewById(R.id.gap_subscribe_total_money);
        GapLayout gapFinanceInterest = dialog.findViewById(R.id.gap_finance_interest);
        GapLayout gapAvailableMoney = dialog.findViewById(R.id.gap_available_money);
        GapLayout gapMarginMoney = dialog.findViewById(R.id.gap_margin_money);
        TextView btnCancel = dialog.findViewById(R.id.cancel_btn);
        TextView btnConfirm = dialog.findViewById(R.id.confirm_btn);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> openDepositPage(dialog, v));
        // Listeners are attached before this guard, so without offering, lot or account the rows
        // keep their layout defaults.
        if (ipoInfo == null || selectedCharge == null || accountInfo == null) return;
        // In financing mode the total is the cash the user typed; in cash mode it is the lot
        // amount plus the booking fee, e.g. 10,000 + 100 = 10,100.
        double totalMoney = 0.0f;
        if (financeRb.isChecked()) {
            String crash = crashUseEt.getText().toString().trim();
            if (CommonUtils.isDouble(crash)) {
                totalMoney = Double.valueOf(crash);
            }
        } else {
            totalMoney = selectedCharge.getApplied_amount() + ipoInfo.getBookingFee();
        }
        double availableMoney = getAvailableMoney();
        // Interest on the financing amount held in crashUseEt's tag, using the tiered rate lookup
        // inside calcFinancingInterest.
        double financeInterest = calcFinancingInterest((Double) crashUseEt.getTag(), ipoInfo.getInterestRate());

        if (crashRb.isChecked()) {
            gapSubscribeTotalMoney.setKey(getResources().getString(R.string.subscribe_total_money));
            gapFinanceInterest.setVisibility(View.GONE);
            gapSubscribeTotalMoney.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, totalMoney), currency));
            gapAvailableMoney.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, availableMoney), currency));
            // The gap is total minus available, e.g. 10,100 − 4,000 = 6,100.
            gapMarginMoney.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, totalMoney - availableMoney), currency));
        } else {
            gapSubscribeTotalMoney.setKey(getResources().getString(R.string.sub_cash));
            gapFinanceInterest.setVisibility(View.VISIBLE);
            gapSubscribeTotalMoney.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, totalMoney), currency));
            gapFinanceInterest.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, financeInterest), currency));
            gapAvailableMoney.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, availableMoney), currency));
            // For financing the gap also covers interest: cash 3,000 + interest 6.04 − available
            // 2,000 = 1,006.04.
            gapMarginMoney.setValue1(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, totalMoney + financeInterest - availableMoney), currency));
        }
    }

    /**
     * Runs the ECM load only when initModeByExchange made the international option visible and the
     * offering is on the "us" exchange.
     */
    private void loadUsEcmIfNeeded() {
        if (internationalRb.getVisibility() != View.VISIBLE) return;
        if (ipoInfo != null && "us".equalsIgnoreCase(ipoInfo.getExchangeType())) {
            loadEcmOrderInfo();
        }
    }

    private void loadEcmOrderInfo() {
        // Without an offering id nothing is requested.
        if (TextUtils.isEmpty(ipoId)) return;
        new IPOLoader().getEcmOrderInfo(ipoId)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<EcmInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppLog.logError(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<EcmInfo> ecmInfoBaseResponse) {
                        super.onNext(ecmInfoBaseResponse);
                        // On success the ECM info is kept and the account load follows, since
                        // loadAccountInfo needs ecmInfo's money type; an unsuccessful response is
                        // dropped and errors are only logged.
                        if (ecmInfoBaseResponse.isSuccess()) {
                            ecmInfo = ecmInfoBaseResponse.getData();
                            loadAccountInfo();
                        }
                    }
                });
    }

    // region methods
    private void onChargeSelected(IpoInfo.QtyAndCharge charge) {
        // Applies a lot picked in IpoQtyPopup. The tag is set before checkInputAmount and
        // updateSubscribeButton because both read the lot from subscribeMoneyValueTv's tag; the
        // financing amount is then recomputed from the current cash input and every figure that
        // depends on it is redrawn.
        if (charge != null) {
            subscribeMoneyValueTv.setText(buildSubscribeMoneyText(charge));
            subscribeMoneyValueTv.setTag(charge);

            String crashUse = crashUseEt.getText().toString().trim();
            // The hint shows the least cash rounded up to two decimals.
            crashUseEt.setHint(String.format(getResources().getString(R.string.least_input_number), "" + CommonUtils.roundUp(getLeastCashOf(charge), 2)));
            // An empty input counts as 0, which is below the least cash, so calcMaxFinancing gives
            // 0 unless the least cash is itself 0.
            crashUseEt.setTag(calcMaxFinancing(charge, TextUtils.isEmpty(crashUse) ? 0.0f : Double.valueOf(crashUse)));
            // The rate is shown as a percentage, e.g. 0.035 becomes "3.50%".
            financeInterestRateValueTv.setText(CommonUtils.formatDecimal(2, getRatioInterestRate((Double) crashUseEt.getTag()) * 100.00f) + "%");
            financeAmountValueTv.setText(CommonUtils.formatDouble(2, (Double) crashUseEt.getTag()));
            financeInterestValueTv.setText(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, calcFinancingInterest((Double) crashUseEt.getTag(), ipoInfo.getInterestRate())), currency));
            updateTotalFee(financeRb.isChecked() ? "2" : "1", charge, (Double) crashUseEt.getTag());
            checkInputAmount(crashUseEt.getText().toString().trim(), ipoInfo.getFinancingMultiple());
            updateSubscribeButton();
        }
    }

    private void setupHkSubscribeMode() {
        // Runs only in public mode (publicModeRb visible) for "hk" offerings. A new order starts
        // on cash and hides financing when it is unsupported or its deadline has passed; a changed
        // order is locked to its original apply type, 1 cash or 2 financing. The remaining option
        // has its background and button drawable stripped.
        if (publicModeRb.getVisibility() != View.VISIBLE) return;
        if (ipoInfo != null && "hk".equalsIgnoreCase(ipoInfo.getExchangeType())) {
            if (ipoRecord == null) {
                crashRb.setChecked(true);
                // 不支持打新融资 或 融资截止时间已过
                if (!ipoInfo.isSupportFinance() || isFinancingExpired(ipoInfo.getFinancingEndTime(), ipoInfo.getServerTime())) {
                    financeRb.setVisibility(View.GONE);
                    crashRb.setBackground(null);
                    crashRb.setButtonDrawable(null);
                }
            } else {
                // 重认购与改认购
                if (ipoRecord.getApplyType() == Integer.valueOf("1")) {
                    crashRb.setChecked(true);
                    financeRb.setVisibility(View.GONE);
                    crashRb.setBackground(null);
                    crashRb.setButtonDrawable(null);
                } else if (ipoRecord.getApplyType() == Integer.valueOf("2")) {
                    financeRb.setBackground(null);
                    financeRb.setButtonDrawable(null);
                    financeRb.setChecked(true);
                    crashRb.setVisibility(View.GONE);
                }
            }
            // Currency must be set before refreshStockInfo, because buildSubscribeMoneyText looks
            // the currency up inside its text to place spans.
            currency = StockUtils.getCurrencyName(this, ipoInfo.getMoneyType());
            refreshStockInfo();
            loadAccountAndRefresh();
        }
    }

    /**
     * Cash mode shows the offering tips and financing mode the financing tips, both rendered as
     * HTML; an empty tip hides the whole block.
     */
    private void updateTips() {
        String tips;
        if (crashRb.isChecked()) {
            tips = ipoInfo.getTips();
        } else {
            tips = ipoInfo.getFinancingTips();
        }
        if (TextUtils.isEmpty(tips)) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsTv.setText(Html.fromHtml(tips));
        }
    }

    private void updateTotalFee(String applyType, IpoInfo.QtyAndCharge charge, double financeing) {
        // applyType "1" is cash (booking fee, no interest) and "2" is financing (financing fee
        // plus interest on the given amount). Cash example: lot 10,000 + fee 100 = 10,100. The sum
        // is grouped to two decimals, and the tag records which lot was totalled, for IpoQtyPopup
        // and the shortfall dialog.
        if (ipoInfo == null) return;
        if (charge == null) return;
        double fee = applyType.equals("1") ? ipoInfo.getBookingFee() : ipoInfo.getFinancingFee();
        double financeInterest = applyType.equals("1") ? 0 : calcFinancingInterest(financeing, ipoInfo.getInterestRate());
        double value = charge.getApplied_amount() + fee + financeInterest;
        String totalFee = String.format(getResources().getString(R.string.total_subscribe_fee), CommonUtils.formatGrouped(2, value), currency);
        // Spans apply only when the formatted text has a decimal point: all dark-coloured, up to
        // the first space 12 sp, from that space to the dot 20 sp, the dot and two decimals 16 sp,
        // the rest 12 sp. This assumes the template's first space comes before the number.
        int pointIndex = totalFee.indexOf(".");
        SpannableString spannableString = new SpannableString(totalFee);
        if (pointIndex != -1) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_default_text_color)), 0, totalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_12)), 0, totalFee.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(((int) getResources().getDimension(R.dimen.sp_20))), totalFee.indexOf(" "), pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_16)), pointIndex, pointIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_12)), pointIndex + 3, totalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalFeeTv.setText(spannableString);
        totalFeeTv.setTag(charge);
    }

    /**
     * Shows the cash booking fee for "1" and the financing fee otherwise. When the original fee
     * string is present and differs from the charged fee, the charged fee moves to the discount
     * view and the original is struck through in the cancel colour, e.g. original "150" against
     * 100 shows 100.00 and a struck 150.00.
     */
    private void updateBookingFee(String applyType) {
        if (ipoInfo == null) return;
        String bookFeeOriginal;
        double bookingFee;
        if ("1".equals(applyType)) {
            // Only the cash branch makes the original view visible; the financing branch keeps
            // whatever visibility it already had.
            commissionOriginalTv.setVisibility(View.VISIBLE);
            bookFeeOriginal = ipoInfo.getBookFeeOriginal();
            bookingFee = ipoInfo.getBookingFee();
        } else {
            bookFeeOriginal = ipoInfo.getBookFeeOriginalFinancing();
            bookingFee = ipoInfo.getFinancingFee();
        }
        commissionOriginalTv.setTextColor(getResources().getColor(R.color.dark_default_text_color));
        commissionOriginalTv.setText(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, bookingFee), currency));
        // Double.valueOf parses the original fee string; the comparison is exact, so 100.00 and
        // 100 count as equal and show no discount.
        if (!TextUtils.isEmpty(bookFeeOriginal) && Double.valueOf(bookFeeOriginal) != bookingFee) {
            commissionDiscountTv.setVisibility(View.VISIBLE);
            commissionDiscountTv.setText(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, bookingFee), currency));
            commissionOriginalTv.setTextColor(getResources().getColor(R.color.textColorCancel));
            SpannableString spannableString = new SpannableString(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatStringDecimal(2, bookFeeOriginal), currency));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            commissionOriginalTv.setText(spannableString);
        } else {
            commissionDiscountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the rate of the first tier where begin ≤ amount < end, falling back to the
     * offering's base rate. With tiers [0, 100,000) at 0.035 and [100,000, 500,000) at 0.03,
     * exactly 100,000 gets 0.03. The same lookup is repeated inside calcFinancingInterest.
     */
    private double getRatioInterestRate(double financeAmount) {
        if (ipoInfo == null) return 0.0f;
        List<IpoInfo.IpoFinancingRatio> ratios = ipoInfo.getIpoFinancingRatios();
        for (IpoInfo.IpoFinancingRatio ratio : ratios) {
            if (financeAmount >= ratio.getFinancing_amount_begin() && financeAmount < ratio.getFinancing_amount_end()) {
                return ratio.getInterest_rate();
            }
        }
        return ipoInfo.getInterestRate();
    }

    /**
     * Same deposit page as the recharge link; the dialog is closed after the page starts.
     */
    private void openDepositPage(MaterialDialog dialog, View v) {
        CommonWebViewActivity.start(this, getString(R.string.op_deposit), ServerUrls.buildTradeUrl("/transaction/open-account-sg/deposit.html#/"));
        dialog.dismiss();
    }

    /**
     * Least cash for a lot, or 0 without offering or lot; a 0 here lets any non-empty financing
     * input pass the minimum checks.
     */
    private double getLeastCashOf(IpoInfo.QtyAndCharge qtyAndCharge) {
        if (ipoInfo == null) return 0.0f;
        if (qtyAndCharge == null) return 0.0f;
        return qtyAndCharge.getLeastCash();
    }

    /**
     * Fills the public form from ipoInfo. Without a record the first lot is chosen; with one, the
     * lot whose share count equals the record quantity is chosen, and for financing records
     * smaller lots are removed from ipoInfo's own list, so IpoQtyPopup no longer offers them.
     * Example: record 2,000 shares, lots 1,000/2,000/3,000: 1,000 is removed and 2,000 selected.
     */
    private void refreshStockInfo() {
        stockNameTv.setText(CommonUtils.orDash(ipoInfo.getStockName()));
        stockCodeTv.setText(String.format("(%s)", CommonUtils.orDash(ipoInfo.getStockCode())));
        updateBookingFee(crashRb.isChecked() ? "1" : "2");
        List<IpoInfo.QtyAndCharge> qtyAndCharges = ipoInfo.getQtyAndCharges();
        IpoInfo.QtyAndCharge selectedCharge = null;

        if (qtyAndCharges.size() > 0) {
            if (ipoRecord == null) {
                selectedCharge = qtyAndCharges.get(0);
            } else {
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                Iterator<IpoInfo.QtyAndCharge> iterator = qtyAndCharges.iterator();
                while (iterator.hasNext()) {
                    IpoInfo.QtyAndCharge charge = iterator.next();
                    if (ipoRecord.getApplyQuantity() == (charge.getShared_applied())) {
                        selectedCharge = charge;
                    } else if (ipoRecord.getApplyQuantity() > charge.getShared_applied() && ipoRecord.getApplyType() == Integer.valueOf("2")) {
                        charge.setSelectable(false);
                        iterator.remove();
                    }
                }
            }
            // No matching lot leaves the form unfilled, and the tips and currency units below are
            // skipped too.
            if (selectedCharge == null) return;
            // When the offering supports financing and an order is being changed, the cash input,
            // financing amount (also placed on crashUseEt's tag), interest, rate and days come
            // from the record; otherwise the tag is 0 and the offering's base rate and days are
            // shown.
            if (ipoInfo.isSupportFinance() && ipoRecord != null) {
                crashUseEt.setText(CommonUtils.formatDecimal(2, ipoRecord.getCash()));
                // Moves the caret to the end after setText.
                crashUseEt.setSelection(crashUseEt.getText().length());
                crashUseEt.setTag(ipoRecord.getFinancingBalance());
                financeAmountValueTv.setText(CommonUtils.formatDecimal(2, ipoRecord.getFinancingBalance()));
                financeInterestValueTv.setText(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, ipoRecord.getFinancingAmount()), currency));
                financeInterestRateValueTv.setText(CommonUtils.formatDecimal(2, ipoRecord.getInterestRate() * 100.00f) + "%");
                financeDayValueTv.setText("" + ipoRecord.getInterestDay());
            } else {
                crashUseEt.setTag(0.0);
                financeAmountValueTv.setText("0.00");
                financeInterestValueTv.setText(String.format(getResources().getString(R.string.num_unit), "0.00", currency));
                financeInterestRateValueTv.setText(CommonUtils.formatDecimal(2, ipoInfo.getInterestRate() * 100.00f) + "%");
                financeDayValueTv.setText("" + ipoInfo.getInterestDay());
            }
            // Caps the lot text width so it fits beside its label: screen width minus both
            // margins, the label's measured width, and 6 dp and 18 dp of gaps.
            float crashKeyWidth = subAmountKeyTv.getPaint().measureText(getResources().getString(R.string.subscribe_money));

            subscribeMoneyValueTv.setMaxWidth((int) (DensityUtils.getScreenWidth(this) - getResources().getDimension(R.dimen.common_margin) * 2 - crashKeyWidth - getResources().getDimension(R.dimen.dp_6) - getResources().getDimension(R.dimen.dp_18)));
            subscribeMoneyValueTv.setText(buildSubscribeMoneyText(selectedCharge));
            subscribeMoneyValueTv.setTag(selectedCharge);
            crashUseEt.setHint(String.format(getResources().getString(R.string.least_input_number), "" + CommonUtils.roundUp(getLeastCashOf(selectedCharge), 2)));
            String type = crashRb.isChecked() ? "1" : "2";
            // A new order is totalled with no financing; a changed one uses the record's financing
            // balance, which cash mode ignores.
            updateTotalFee(type, selectedCharge, ipoRecord == null ? 0.0f : ipoRecord.getFinancingBalance());
        }
        updateTips();
        crashUseUnitTv.setText(currency);
        financeAmountUnitTv.setText(currency);
    }

    @Override
    public void onAgreementChanged(boolean enabled) {
        subscribeNowTv.setEnabled(enabled);
    }

    /**
     * 更新申购可以状态
     */
    private void updateSubscribeButton() {
        // International mode depends only on the sub view's agreement. In public mode a missing
        // account disables the button; cash mode then enables it, and financing mode also needs
        // the warning layout hidden and a cash input of at least the least cash, e.g. least 2,000
        // rejects 1,999.
        if (internationalRb.isChecked()) {
            subscribeNowTv.setEnabled(internationalSubView.isAgreementAccepted());
            return;
        }

        if (accountInfo == null) {
            subscribeNowTv.setEnabled(false);
            return;
        }
        if (financeRb.isChecked()) {
            double leastCash = getLeastCashOf((IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag());
            if (crashNotEnoughLayout.getVisibility() == View.VISIBLE) {
                subscribeNowTv.setEnabled(false);
                return;
            }
            String moneyStr = crashUseEt.getText().toString();
            if (TextUtils.isEmpty(moneyStr) || leastCash > Double.valueOf(moneyStr)) {
                subscribeNowTv.setEnabled(false);
                return;
            }
        }
        subscribeNowTv.setEnabled(true);
    }

    /**
     * 提交申购
     */
    private void submitApply() {
        // Sends a new public application: share count from the lot on subscribeMoneyValueTv's tag,
        // apply type 1 cash or 2 financing, the typed cash only for financing, and the offering
        // id. A 100058 code opens the trade login and resubmits from the current form on success;
        // any other result also adds the stock to the watchlist.
        Map<String, String> data = new HashMap<>();
        data.put("applyQuantity", ((IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag()).getShared_applied() + "");
        data.put("applyType", crashRb.isChecked() ? "1" : "2");
        // Cash mode sends no cash field.
        if (financeRb.isChecked()) data.put("cash", crashUseEt.getText().toString().trim());
        data.put("ipoId", ipoInfo.getIpoId());
        new IPOLoader()
                .applyIpo(data)
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(NewStockSubscribeActivity.this))
                .subscribe(new NetworkErrorHandler<BaseResponse<ApplyIpoResult>>() {

                    // Opens the subscription-record page with exchangeType 0 and closes this form.
                    private void openSubscriptionRecord() {
                        CommonWebViewActivity.start(NewStockSubscribeActivity.this,
                                "",
                                ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html" +
                                        "#/subscription-record?exchangeType=%s", 0)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The watchlist add runs even when the request failed.
                        addOptionalStockIfAbsent();
                    }

                    @Override
                    public void onNext(BaseResponse<ApplyIpoResult> responseApplyResponseBaseResponse) {
                        super.onNext(responseApplyResponseBaseResponse);
                        if (responseApplyResponseBaseResponse.getCode() == 100058) {
                            UserUtil.showTradeLoginDialog(NewStockSubscribeActivity.this, new UserUtil.TradeCallback() {
                                @Override
                                public void onSuccess() {
                                    submitApply();
                                }
                            });
                            return;
                        }
                        // Added before the success check, so rejected applications add the stock
                        // too; the flag only changes the confirmation text.
                        boolean added = addOptionalStockIfAbsent();
                        if (responseApplyResponseBaseResponse.isSuccess()) {
                            // Status 20 shows the server message and opens the record page only
                            // after the user confirms; other successes open it at once and add a
                            // note when the stock was put on the watchlist.
                            if (responseApplyResponseBaseResponse.getData() != null && responseApplyResponseBaseResponse.getData().getStatus() == 20) {
                                DialogHelper.showConfirmDialog(NewStockSubscribeActivity.this,
                                        responseApplyResponseBaseResponse.getMsg(),
                                        () -> openSubscriptionRecord(), ResUtils.getAppString(R.string.i_know));
                            } else {
                                CommonWebViewActivity.start(NewStockSubscribeActivity.this,
                                        "",
                                        ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-record?exchangeType=%s", 0)));
                                if (added) {
                                    DialogHelper.showMessage(String.format("%s\n%s",
                                            getResources().getString(R.string.subscribe_commited),
                                            getResources().getString(R.string.subscribe_add_opt)));
                                } else {
                                    DialogHelper.showMessage(getResources().getString(R.string.subscribe_commited));
                                }
                                finish();
                            }
                        } else {
                            // Codes 409919 and 406593 open the shortfall dialog for the lot last
                            // totalled; other failures show the server message.
                            if (responseApplyResponseBaseResponse.getCode() == 409919 || responseApplyResponseBaseResponse.getCode() == 406593) {
                                showBalanceNotEnoughDialog((IpoInfo.QtyAndCharge) totalFeeTv.getTag());
                                return;
                            }
                            DialogHelper.showMessage(responseApplyResponseBaseResponse.getMsg());
                        }
                    }
                });
    }


    /**
     * 请求账户资金信息 刷新账户信息
     */
    private void loadAccountAndRefresh() {
        // Loads the balance in the offering's money type; used on the "hk" path and on every
        // onResume once ipoInfo exists. On success it refreshes deposit tips, enables button
        // clicks and revalidates input. Each success also subscribes a throttled click observer on
        // the lot text, which opens the lot picker at most once per 500 ms when lots exist.
        Map<String, String> data = new HashMap<>();
        data.put("moneyType", ipoInfo.getMoneyType() + "");
        new IPOLoader()
                .fetchCapitalAccountInfo(data)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<CaptitalAccountInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<CaptitalAccountInfo> captitalAccountInfoBaseResponse) {
                        super.onNext(captitalAccountInfoBaseResponse);
                        if (captitalAccountInfoBaseResponse.isSuccess()) {
                            accountInfo = captitalAccountInfoBaseResponse.getData();
                            updateDepositTips();
                            subscribeNowTv.setOnClickListener(NewStockSubscribeActivity.this);
                            RxView.clicks(subscribeMoneyValueTv)
                                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                                    .subscribe(new NextObserver<Unit>() {
                                        @Override
                                        public void onNext(Unit unit) {
                                            if (ipoInfo.getQtyAndCharges() != null &&
                                                    ipoInfo.getQtyAndCharges().size() > 0) {
                                                showSubscribeDialog();
                                            }
                                        }
                                    });
                            checkInputAmount(crashUseEt.getText().toString().trim(), ipoInfo.getFinancingMultiple());
                            updateSubscribeButton();
                            // When an ECM order is also loaded, its available money and the sub
                            // view get the new balance.
                            if (ecmInfo != null) {
                                ecmInfo.setAvaiableUseMoney(getAvailableMoney());
                                internationalSubView.updateAvailableCash(ecmInfo.getAvaiableUseMoney());
                            }
                        } else {
                            DialogHelper.showMessage(captitalAccountInfoBaseResponse.getMsg());
                        }
                    }
                });
    }


    /**
     * @param mode 打新类型 1:现金或融资   2:国际版申购
     */
    private void switchSubscribeMode(int mode) {
        // The button state is refreshed first; the radio that triggered this is already checked,
        // so it reflects the new mode. Mode 1 redraws the public total for the current apply type,
        // passing zero financing for cash. Mode 2 rebuilds the fee from the sub view's amount and
        // the ECM fee through onFeeTextChanged, which writes only while international is checked.
        updateSubscribeButton();
        switch (mode) {
            case 1:
                publicModeLayout.setVisibility(View.VISIBLE);
                internationalSubView.setVisibility(View.GONE);
                if (ipoInfo != null) {
                    if (crashRb.isChecked()) {
                        updateTotalFee("1", (IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag(), 0.00f);
                    } else if (financeRb.isChecked()) {
                        updateTotalFee("2", (IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag(), (Double) crashUseEt.getTag());
                    }
                }
                break;
            case 2:
                publicModeLayout.setVisibility(View.GONE);
                internationalSubView.setVisibility(View.VISIBLE);

                if (ecmInfo != null) {
                    EditText usSubMoney = internationalSubView.findViewById(R.id.ecm_sub_money);
                    SpannableString spannableString = internationalSubView.buildFeeText(usSubMoney.getText().toString().trim(), ecmInfo.getEcmFee());
                    onFeeTextChanged(spannableString);
                }
                break;
        }
    }

    private void showNoticeBar(String content) {
        // Shows one message on the title bar's notification bar; empty content shows nothing. The
        // strategy's close, result and jump values are passed through as set, the jump pointing at
        // a web view page.
        if (TextUtils.isEmpty(content)) return;

        MessageStrategy messageStrategy = new MessageStrategy();
        messageStrategy.setClickClose(0);
        messageStrategy.setClickResult(3);
        messageStrategy.setJumpPageUrl("fentaLor-goto://webview?url=" + ServerUrls.buildTradeUrl("/hqzx/market/pro-account-center.html?source=%s"));
        List<MessageResponse.ResponseMessage> messageList = new ArrayList<>();
        MessageResponse.ResponseMessage message = new MessageResponse.ResponseMessage();
        message.setContent(content);
        message.setMessageStrategy(messageStrategy);
        messageList.add(message);
        titleBar.getNotificationBar().setMessages(messageList, 0);
    }


    /**
     * Compares the server's time with the financing end time, both in the yyyy-MM-dd HH:mm:ss
     * pattern; equal times count as expired. An empty end time, or a null or unparsable value,
     * also returns true, so financing is then hidden for new orders.
     */
    private boolean isFinancingExpired(String endTime, String serverTime) {
        if (!TextUtils.isEmpty(endTime)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date currentDate = sdf.parse(serverTime);
                Date endDate = sdf.parse(endTime);
                return currentDate.getTime() >= endDate.getTime();
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }
        return true;
    }

    private void bindListeners() {
        // Both radio groups report to onCheckedChanged, which tells the mode group and the
        // apply-type group apart by checked id. The amount watcher keeps the financing figures in
        // step with the cash input.
        modeRadioGroup.setOnCheckedChangeListener(this);
        goRechargeTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        fqaImage1.setOnClickListener(this);
        fqaImage2.setOnClickListener(this);
        fqaImage3.setOnClickListener(this);
        fqaImage4.setOnClickListener(this);
        subscriptRadioGroup.setOnCheckedChangeListener(this);
        crashUseEt.addTextChangedListener(new AmountTextWatcher(0, Integer.MAX_VALUE, crashUseEt));
        // Shows financing as a share of the lot amount, e.g. 9,000 financed on a 10,000 lot reads
        // "90.00%"; zero hides the line and non-numeric text leaves it unchanged. It runs whenever
        // code writes the financing amount view.
        financeAmountValueTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isDouble(s.toString().trim())) {
                    double financeAmount = Double.valueOf(s.toString().trim());
                    if (financeAmount > 0) {
                        financeRateTv.setVisibility(View.VISIBLE);
                        if (subscribeMoneyValueTv.getTag() != null) {
                            double subAmount = ((IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag()).getApplied_amount();
                            financeRateTv.setText(String.format(getResources().getString(R.string.finance_real_rate), CommonUtils.formatDecimal(2, financeAmount * 100.00f / subAmount) + "%"));
                        }
                    } else {
                        financeRateTv.setVisibility(View.GONE);
                    }
                }

            }
        });
        getMoreAboutTv.setOnClickListener(this);
    }


    private void updateDepositTips() {
        // Cash mode, or financing with enough money, shows one horizontal line with the available
        // cash; financing without enough money switches to a vertical, end-aligned layout with a
        // deposit message carrying the financing multiple and a different link label.
        if (ipoInfo == null) return;
        double availableMoney = getAvailableMoney();
        String availTip = String.format(getResources().getString(R.string.available_cash) + " %s %s", CommonUtils.formatNullable(2, availableMoney, "0"), currency);
        // 融资认购且资金不足时显示入金提示
        if (!ipoInfo.isEnableEnough() && financeRb.isChecked()) {
            availLayout.setOrientation(LinearLayout.VERTICAL);
            availLayout.setGravity(Gravity.END);
            String availTip1 = String.format(getResources().getString(R.string.deposit_tips2), CommonUtils.formatNullable(2, availableMoney, "0"), currency, ipoInfo.getFinancingMultiple() + "");
            availValueTv.setText(availTip1);
            goRechargeTv.setText(getResources().getString(R.string.deposit_tips1));
        } else {
            availLayout.setOrientation(LinearLayout.HORIZONTAL);
            availLayout.setGravity(Gravity.CENTER_VERTICAL);
            availValueTv.setText(availTip);
            goRechargeTv.setText(getResources().getString(R.string.deposit_money));
        }
    }


    private void showBanners(List<BannerData> banners) {

        // An empty or null list hides the banner; otherwise the shared list is refilled in place.
        // One banner stops turning, disables scrolling and hides the indicator; more banners turn
        // every 5000 ms with scrolling and the ordinary indicator. notifyDataSetChanged redraws
        // pages from the refilled list.
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        bannerList.clear();
        bannerList.addAll(banners);

        if (banners.size() == 1) {
            banner.stopTurning();
            banner.setScroll(false);
            banner.setIndicatorStyle(CustomBanner.IndicatorStyle.NONE);
        } else {
            banner.startTurning(5000L);
            banner.setScroll(true);
            banner.setIndicatorStyle(CustomBanner.IndicatorStyle.ORDINARY);
        }
        banner.notifyDataSetChanged();
    }

    /**
     * 账户打新可用余额
     */
    private double getAvailableMoney() {
        // Starts from the account's IPO balance, parsed from a string. When changing an order,
        // what it already holds is added back: a cash record adds its apply amount, a financing
        // record its cash and financing amount, an ECM record its total through add2. Example:
        // balance "5000" and a cash record of 3,000 give 8,000. An IPO record takes precedence
        // over an ECM record.
        if (accountInfo == null) return 0.0f;
        if (ipoRecord != null || ecmRecord != null) {
            if (ipoRecord != null) {
                switch ("" + ipoRecord.getApplyType()) {
                    case "1":
                        return Double.valueOf(accountInfo.getYxIpoBalance()) + ipoRecord.getApplyAmount();
                    case "2":
                        return Double.valueOf(accountInfo.getYxIpoBalance()) + ipoRecord.getCash() + ipoRecord.getFinancingAmount();
                    default:
                        return Double.valueOf(accountInfo.getYxIpoBalance());
                }
            } else {
                return DecimalUtil.add2(Double.parseDouble(accountInfo.getYxIpoBalance()), ecmRecord.getTotalAmount());
            }
        }
        return Double.valueOf(accountInfo.getYxIpoBalance());
    }

    private void loadBanners() {
        // Fetches the banner list; a failure hides the banner view, while an unsuccessful response
        // leaves it as it is.
        new IPOLoader().getBanner(18)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<BannerResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        banner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(BaseResponse<BannerResponse> bannerResponseBaseResponse) {
                        super.onNext(bannerResponseBaseResponse);
                        if (bannerResponseBaseResponse.isSuccess()) {
                            // showBanners treats a null list like an empty one and hides the
                            // banner.
                            List<BannerData> data = bannerResponseBaseResponse.getData().getBannerList();
                            showBanners(data);
                        }
                    }
                });
    }

    /**
     * Shows the content of the first returned config entry in the notice bar; a missing or empty
     * list shows nothing.
     */
    private void loadSystemConfig(List<String> codes) {
        new IPOLoader()
                .getSystemConfigList(codes)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<ConfigListResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ConfigListResponse> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null) {
                            List<SystemConfigResponse> responseList = listBaseResponse.getData().getList();
                            if (responseList == null || responseList.isEmpty()) return;
                            String content = responseList.get(0).getContent();
                            showNoticeBar(content);
                        }
                    }
                });
    }

    private void modifyApply() {
        // Sends a change to the existing order: first argument 0, the record's apply id, the new
        // share count and, in financing mode only, the typed cash (null otherwise). Handling
        // mirrors submitApply, retrying after trade login on 100058, but nothing is added to the
        // watchlist.
        String cash = null;
        if (financeRb.isChecked()) {
            cash = crashUseEt.getText().toString().trim();
        }
        new IPOLoader()
                .modifyIpo(0, ipoRecord.getApplyId(),
                        ((IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag()).getShared_applied(),
                        cash).compose(bindToLifecycle())
                .compose(new TipTransformer<>(NewStockSubscribeActivity.this))
                .subscribe(new NetworkErrorHandler<BaseResponse<ModifyIpoResult>>() {
                    private void openSubscriptionRecord() {
                        CommonWebViewActivity.start(NewStockSubscribeActivity.this,
                                "",
                                ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html" +
                                        "#/subscription-record?exchangeType=%s", 0)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<ModifyIpoResult> responseModifyIpoResponseBaseResponse) {
                        super.onNext(responseModifyIpoResponseBaseResponse);
                        if (responseModifyIpoResponseBaseResponse.getCode() == 100058) {
                            UserUtil.showTradeLoginDialog(NewStockSubscribeActivity.this, new UserUtil.TradeCallback() {
                                @Override
                                public void onSuccess() {
                                    modifyApply();
                                }
                            });
                            return;
                        }
                        if (responseModifyIpoResponseBaseResponse.isSuccess()) {
                            if (responseModifyIpoResponseBaseResponse.getData() != null && responseModifyIpoResponseBaseResponse.getData().getStatus() == 20) {
                                DialogHelper.showConfirmDialog(NewStockSubscribeActivity.this,
                                        responseModifyIpoResponseBaseResponse.getMsg(),
                                        () -> openSubscriptionRecord(), ResUtils.getAppString(R.string.i_know));
                            } else {
                                CommonWebViewActivity.start(NewStockSubscribeActivity.this,
                                        "",
                                        ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-record?exchangeType=%s", 0)));
                                DialogHelper.showMessage(getResources().getString(R.string.subscribe_commited));
                                finish();
                            }
                        } else {
                            if (responseModifyIpoResponseBaseResponse.getCode() == 406593 || responseModifyIpoResponseBaseResponse.getCode() == 409919) {
                                showBalanceNotEnoughDialog((IpoInfo.QtyAndCharge) totalFeeTv.getTag());
                                return;
                            }
                            DialogHelper.showMessage(responseModifyIpoResponseBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Adds the offering's stock to the watchlist and returns true only when it did so; a stock
     * already present or a full group returns false. Group flag by market: "hk" 1, "us" 2, "hs" 3,
     * any other market keeps 0.
     */
    private boolean addOptionalStockIfAbsent() {
        String market = ipoInfo.getMarket();
        Stock stock = Stock.newStock(ipoInfo.getMarket(), ipoInfo.getStockCode());

        final OptStockManager manager = SingleManager.getOptStockManager();
        if (manager.containsStock(stock) || manager.isGroupFull()) {
            return false;
        }
        int groupFlag = 0;
        switch (market) {
            case "hk":
                groupFlag = 1;
                break;
            case "hs":
                groupFlag = 3;
                break;
            case "us":
                groupFlag = 2;
                break;
        }
        manager.addStock(groupFlag, stock);
        return true;
    }

    /**
     * Upper bound for the financing cash input: lot amount plus financing fee, e.g. 10,000 + 100 =
     * 10,100.
     */
    private double getFinancingCost(IpoInfo.QtyAndCharge qtyAndCharge) {
        if (ipoInfo == null) return 0.0f;
        if (qtyAndCharge == null) return 0.0f;
        return DecimalUtil.add2(qtyAndCharge.getApplied_amount(), ipoInfo.getFinancingFee());
    }

    /**
     * Simple interest: amount × rate × days ÷ 365, where a matching tier's rate overrides the rate
     * passed in. Example: 9,000 at 0.035 over 7 days is about 6.04. Zero or negative amounts give
     * 0.
     */
    private double calcFinancingInterest(double financingAmount, double interestRate) {
        if (ipoInfo == null) return 0.0f;
        if (financingAmount <= 0) return 0.0f;
        List<IpoInfo.IpoFinancingRatio> ratios = ipoInfo.getIpoFinancingRatios();
        for (IpoInfo.IpoFinancingRatio ratio : ratios) {
            if (financingAmount >= ratio.getFinancing_amount_begin() && financingAmount < ratio.getFinancing_amount_end()) {
                interestRate = ratio.getInterest_rate();
                break;
            }
        }
        return financingAmount * interestRate * ipoInfo.getInterestDay() / 365;
    }

    /**
     * Sets the currency from the ECM money type, then binds the sub view with the ECM info, record
     * and account.
     */
    private void refreshEcmInfo() {
        if (ecmInfo == null) return;
        currency = StockUtils.getCurrencyName(this, ecmInfo.getMoneyType());
        internationalSubView.bindData(ecmInfo, ecmRecord, accountInfo);
    }

    /**
     * Handler for the title bar's message icon.
     */
    private void openMessageCenter(View view) {
        MessageCenterActivity.open(this);
    }

    /**
     * Formats the lot text with an English locale so amounts use a dot. Spans: up to and including
     * the first closing bracket, full-width "）" or ASCII ")", 10 sp; from there to the currency 18
     * sp; from the currency to the end 12 sp. The template must contain a bracket with the
     * currency after it.
     */
    private SpannableString buildSubscribeMoneyText(IpoInfo.QtyAndCharge selectedCharge) {
        String text = String.format(Locale.ENGLISH, getResources().getString(R.string.subscribe_money_text), selectedCharge.getShared_applied(),
                CommonUtils.formatDecimal(2, selectedCharge.getApplied_amount()), currency);
        String mTextEnd = text.contains("）") ? "）" : ")";
        int endIdx = text.indexOf(mTextEnd) + 1;
        int currencyStartIdx = text.indexOf(currency);
        SpannableString subscribeMoneyTip = new SpannableString(text);
        subscribeMoneyTip.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_10)), 0, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subscribeMoneyTip.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_18)), endIdx, currencyStartIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subscribeMoneyTip.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.sp_12)), currencyStartIdx, subscribeMoneyTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return subscribeMoneyTip;
    }

    /**
     * Rules in order, first match wins; a visible layout makes updateSubscribeButton disable the
     * button. Only financing mode with a loaded account is checked. Example with least 2,000, cost
     * 10,100, available 5,000: empty hides; 1,500 is below least; 12,000 exceeds the cost; 6,000
     * exceeds the available cash; 3,000 hides.
     */
    private void checkInputAmount(String crashUses, int financingMultiple) {
        if (!financeRb.isChecked()) {
            crashNotEnoughLayout.setVisibility(View.GONE);
            return;
        }
        if (accountInfo == null) {
            crashNotEnoughLayout.setVisibility(View.GONE);
            return;
        }
        double inputAmount = TextUtils.isEmpty(crashUses) ? 0.0f : Double.valueOf(crashUses);
        double leastFinancedCash = getLeastCashOf((IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag());
        double maxFinanceAmount = getFinancingCost((IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag());
        double availableCash = getAvailableMoney();
        // Too little money for the least cash is flagged before the input is looked at, so it
        // shows even with an empty field.
        if (availableCash < leastFinancedCash) {
            crashNotEnoughTv.setText(String.format(getResources().getString(R.string.crash_not_enough_tips), "" + CommonUtils.roundUp(leastFinancedCash, 2), financingMultiple));
            crashNotEnoughLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (TextUtils.isEmpty(crashUses)) {
            crashNotEnoughLayout.setVisibility(View.GONE);
            return;
        }

        if (inputAmount < leastFinancedCash) {
            crashNotEnoughLayout.setVisibility(View.VISIBLE);
            crashNotEnoughTv.setText(String.format(getString(R.string.least_input_num_tips), "" + CommonUtils.roundUp(leastFinancedCash, 2), currency));
            return;
        }

        if (inputAmount > maxFinanceAmount) {
            crashNotEnoughLayout.setVisibility(View.VISIBLE);
            crashNotEnoughTv.setText(String.format(getResources().getString(R.string.input_num_over_need), String.valueOf(maxFinanceAmount)));
            return;
        }
        if (inputAmount > getAvailableMoney()) {
            crashNotEnoughLayout.setVisibility(View.VISIBLE);
            crashNotEnoughTv.setText(getResources().getString(R.string.input_num_over_avaiable_cash_tips));
            return;
        }

        crashNotEnoughLayout.setVisibility(View.GONE);
    }

    private void switchApplyType(String applyType) {
        // Revalidation runs with the old input; clearing the field then fires AmountTextWatcher,
        // which recomputes the financing tag from an empty input (0 unless least cash is 0) before
        // the totals below are redrawn. "1" hides the financing inputs and shows the dividers; "2"
        // reverses that and shows the more-about link.
        if (accountInfo != null) {
            checkInputAmount(crashUseEt.getText().toString().trim(), ipoInfo.getFinancingMultiple());
            updateSubscribeButton();
        }
        if (ipoInfo != null) {
            updateTips();
            crashUseEt.setText("");
        }

        switch (applyType) {
            case "1":
                fqaImage1.setVisibility(View.GONE);
                crashUseLayout.setVisibility(View.GONE);
                financePropertyLayout.setVisibility(View.GONE);
                publicModeLayout.findViewById(R.id.divider_2).setVisibility(View.VISIBLE);
                publicModeLayout.findViewById(R.id.divider_3).setVisibility(View.VISIBLE);
                if (ipoInfo != null) {
                    updateBookingFee("1");
                    updateTotalFee("1", (IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag(), 0.00f);
                }
                getMoreAboutTv.setVisibility(View.GONE);
                break;
            case "2":
                fqaImage1.setVisibility(View.VISIBLE);
                crashUseLayout.setVisibility(View.VISIBLE);
                financePropertyLayout.setVisibility(View.VISIBLE);
                publicModeLayout.findViewById(R.id.divider_2).setVisibility(View.INVISIBLE);
                publicModeLayout.findViewById(R.id.divider_3).setVisibility(View.INVISIBLE);
                if (ipoInfo != null) {
                    updateBookingFee("2");
                    updateTotalFee("2", (IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag(), (Double) crashUseEt.getTag());
                }
                getMoreAboutTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void adjustBannerHeight() {
        // Height is a quarter of the screen width less both side margins, e.g. (1080 − 2 × 48) / 4
        // = 246 px, matching the 4:1 placeholder. The banner's parent must give LinearLayout
        // params for this cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = ((int) (WindowUtils.getScreenWidth(NewStockSubscribeActivity.this) - getResources().getDimension(R.dimen.common_margin) * 2)) / 4;
        banner.setLayoutParams(layoutParams);
    }

    private void showSubscribeDialog() {
        // Opens the lot picker with the lot last totalled, the available money and the current
        // apply type; confirming a lot goes through onChargeSelected.
        IpoQtyPopup pop = new IpoQtyPopup(this,
                ipoInfo,
                accountInfo,
                (IpoInfo.QtyAndCharge) totalFeeTv.getTag(),
                getAvailableMoney(),
                financeRb.isChecked() ? "2" : "1");
        pop.setListener(new IpoQtyPopup.OnConfirmListener() {
            @Override
            public void onConfirm(IpoInfo.QtyAndCharge charge) {
                onChargeSelected(charge);
            }
        });
        pop.showAtLocation((View) findViewById(R.id.activity_stock_subscribe_root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initModeByExchange() {
        // "us" offerings get the international mode. "hk" offerings close the page when neither
        // cash nor financing is supported, or when the remaining time is not positive; other
        // exchanges close it. setChecked fires onCheckedChanged, so switchSubscribeMode runs from
        // here. finish() does not stop loadIpoInfo, which goes on after this returns.
        if (ipoInfo == null) return;
        if ("us".equalsIgnoreCase(ipoInfo.getExchangeType())) {
            subscribeMode = 1;
        } else if ("hk".equalsIgnoreCase(ipoInfo.getExchangeType())) {
            if (!ipoInfo.isSupportCash() && !ipoInfo.isSupportFinance() || ipoInfo.getIpoRemainingTime() <= 0) {
                finish();
                return;
            }
            subscribeMode = 0;
        } else {
            finish();
            return;
        }
        switch (subscribeMode) {
            case 0:
                publicModeRb.setChecked(true);
                publicModeRb.setVisibility(View.VISIBLE);
                publicModeRb.setBackground(null);
                publicModeRb.setPadding(0, 0, 0, 0);
                internationalRb.setVisibility(View.GONE);
                titleBar.setTitle(getString(R.string.open_subscribe));
                break;
            case 1:
                internationalRb.setChecked(true);
                publicModeRb.setVisibility(View.GONE);
                internationalRb.setVisibility(View.VISIBLE);
                internationalRb.setBackground(null);
                titleBar.setTitle(getString(R.string.international_ration));
                break;
            default:
                break;
        }
    }

    // endregion

    private double calcMaxFinancing(IpoInfo.QtyAndCharge charge, double inputMoney) {
        // Financing needed = lot amount + financing fee − cash put in, floored at 0; cash below
        // the least cash gives 0. Example: 10,000 + 100 − 3,000 = 7,100.
        if (ipoInfo == null) return 0.00f;
        if (charge == null) return 0.00f;
        if (inputMoney < getLeastCashOf(charge)) return 0.00f;
        double financing = DecimalUtil.add2(charge.getApplied_amount(), ipoInfo.getFinancingFee());
        financing = DecimalUtil.subtract2(financing, inputMoney);
        return financing < 0 ? 0 : financing;
    }

    private void initTitleBar() {
        // The badge added here is removed in onDestroy.
        titleBar = findViewById(R.id.title_bar);
        titleBar.setRightImg(R.drawable.ic_message_black);
        MessageCenter.getInstance().addBadge(titleBar.getRightView());

        titleBar.getRightView().setOnClickListener(NewStockSubscribeActivity.this::openMessageCenter);
    }

    private void loadIpoInfo() {
        // On success the mode is set before the exchange branch, because setupHkSubscribeMode and
        // loadUsEcmIfNeeded check which radio is visible. Failures are logged and passed to the
        // base handler; unsuccessful responses leave the page unfilled.
        Map<String, String> data = new HashMap<>();
        data.put("ipoId", ipoId);
        new IPOLoader()
                .getIPOInfo(data)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<IpoInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        AppLog.logError(TAG, e.toString());
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<IpoInfo> ipoInfoBaseResponse) {
                        super.onNext(ipoInfoBaseResponse);
                        if (ipoInfoBaseResponse.isSuccess()) {
                            ipoInfo = ipoInfoBaseResponse.getData();
                            initModeByExchange();
                            if ("hk".equalsIgnoreCase(ipoInfo.getExchangeType())) {
                                setupHkSubscribeMode();
                            } else if ("us".equalsIgnoreCase(ipoInfo.getExchangeType())) {
                                loadUsEcmIfNeeded();
                            } else {
                                // Any exchange type other than "hk" or "us" hides the whole page
                                // content.
                                findViewById(R.id.activity_stock_subscribe_root_layout).setVisibility(View.GONE);
                            }
                            // 融资账户不一致且非专业投资者时，拉取提示配置
                            if (ipoInfo.getFinancingAccountDiff() == 1 && !SingleManager.getUserInfo().isProUser()) {
                                List<String> codes = new ArrayList<>();
                                codes.add("PRO-IPO3");
                                loadSystemConfig(codes);
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_stock_subscribe;
    }

    @Override
    protected void initBaseData() {
        // The id falls back to the IPO record, then to the ECM record; with none the activity
        // finishes.
        super.initBaseData();
        Intent intent = getIntent();
        ipoId = intent.getStringExtra(KEY_IPO_ID);
        ipoRecord = (IpoRecordInfo) intent.getSerializableExtra(KEY_IPO_RECORD);
        ecmRecord = (ECMRecordInfo) intent.getSerializableExtra(KEY_ECM_RECORD);

        if (TextUtils.isEmpty(ipoId) && ipoRecord != null) {
            ipoId = ipoRecord.getIpoId();
        }

        if (TextUtils.isEmpty(ipoId) && ecmRecord != null) {
            ipoId = ecmRecord.getIpoId();
        }

        if (TextUtils.isEmpty(ipoId)) {
            finish();
        }
    }

    @Override
    protected void initBaseView() {
        // Views are bound before listeners, and listeners before loadIpoInfo, so the setChecked
        // calls made after loading reach onCheckedChanged. The same decimal filter limits both the
        // cash input and the ECM amount input; the agreement box starts ticked.
        super.initBaseView();
        initTitleBar();

        totalFeeTv = findViewById(R.id.tv_1);
        subscribeNowTv = findViewById(R.id.tv_subscribe_now);
        banner = findViewById(R.id.banner);
        subModeLayout = findViewById(R.id.mSubModeLayout);
        modeRadioGroup = findViewById(R.id.mModeRadioGroup);
        publicModeRb = findViewById(R.id.mPublicRb);
        internationalRb = findViewById(R.id.mInternationalRb);
        subModeTipsTv = findViewById(R.id.mSubModeTipsTv);

        publicModeLayout = findViewById(R.id.mPublicModeLayout);
        internationalSubView = findViewById(R.id.mInternationalModeLayout);
        internationalSubView.setmIEcmSubView(this);

        // 港股新股布局
        stockNameTv = publicModeLayout.findViewById(R.id.stock_name_tv);
        stockCodeTv = publicModeLayout.findViewById(R.id.stock_code_tv);
        subscribeMoneyValueTv = publicModeLayout.findViewById(R.id.tv_subscribe_money_value);
        subAmountKeyTv = publicModeLayout.findViewById(R.id.mSubAmountKeyTv);
        commissionOriginalTv = publicModeLayout.findViewById(R.id.tv_commission_charge_original);
        commissionDiscountTv = publicModeLayout.findViewById(R.id.tv_commission_charge_discount);
        availValueTv = publicModeLayout.findViewById(R.id.tv_avail_value);
        availLayout = publicModeLayout.findViewById(R.id.ll_avail);
        goRechargeTv = publicModeLayout.findViewById(R.id.tv_go_recharge);
        agreementCheckBox = publicModeLayout.findViewById(R.id.checkbox_agreement);
        agreementTv = publicModeLayout.findViewById(R.id.tv_agreement);
        tipsTv = publicModeLayout.findViewById(R.id.mTipsTv);
        tipsLayout = publicModeLayout.findViewById(R.id.mTipsLayout);
        agreementCheckBox.setChecked(true);

        // 融资
        financeAmountValueTv = publicModeLayout.findViewById(R.id.mFinanceAmountValueTv);
        financeAmountUnitTv = publicModeLayout.findViewById(R.id.mFinanceAmountUnitTv);
        financeRateTv = publicModeLayout.findViewById(R.id.mFinanceRateTv);
        financeInterestRateValueTv = publicModeLayout.findViewById(R.id.mFinanceInterestRateValueTv);
        financeDayValueTv = publicModeLayout.findViewById(R.id.mFinanceDayValueTv);
        financeInterestValueTv = publicModeLayout.findViewById(R.id.mFinanceInterestValueTv);
        fqaImage1 = publicModeLayout.findViewById(R.id.mFQAImage_1);
        fqaImage2 = publicModeLayout.findViewById(R.id.mFQAImage_2);
        fqaImage3 = publicModeLayout.findViewById(R.id.mFQAImage_3);
        fqaImage4 = publicModeLayout.findViewById(R.id.mFQAImage_4);
        crashNotEnoughLayout = publicModeLayout.findViewById(R.id.tips_layout);
        crashNotEnoughTv = publicModeLayout.findViewById(R.id.mTipsCrashNotEnoughTv);
        crashUseUnitTv = publicModeLayout.findViewById(R.id.tv_crash_use_unit);
        crashUseEt = publicModeLayout.findViewById(R.id.et_crash_use);
        subscriptRadioGroup = publicModeLayout.findViewById(R.id.mSubscriptRadioGroup);
        crashRb = publicModeLayout.findViewById(R.id.mCrashRb);
        financeRb = publicModeLayout.findViewById(R.id.mFinanceRb);
        financePropertyLayout = publicModeLayout.findViewById(R.id.finance_property_layout);
        crashUseLayout = publicModeLayout.findViewById(R.id.mCrashUseLayout);
        getMoreAboutTv = publicModeLayout.findViewById(R.id.mGetMoreAboutTv);
        crashUseEt.setFilters(new InputFilter[]{decimalInputFilter});
        EditText ecmSubMoney = internationalSubView.findViewById(R.id.ecm_sub_money);
        ecmSubMoney.setFilters(new InputFilter[]{decimalInputFilter});
        adjustBannerHeight();
        bindListeners();
        initBanner();
        loadBanners();
        loadIpoInfo();
    }

    @Override
    public void onFeeTextChanged(SpannableString totalFee) {
        if (internationalRb.isChecked()) {
            totalFeeTv.setText(totalFee);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mPublicRb:
                switchSubscribeMode(1);
                break;
            case R.id.mInternationalRb:
                switchSubscribeMode(2);
                break;
            case R.id.mCrashRb:
                switchApplyType("1");
                updateDepositTips();
                break;
            case R.id.mFinanceRb:
                switchApplyType("2");
                updateDepositTips();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks for the info links, help icons, deposit link and the subscribe button.
        switch (v.getId()) {
            case R.id.mGetMoreAboutTv:
                if (crashRb.isChecked()) {
                    CommonWebViewActivity.start(NewStockSubscribeActivity.this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=XY020"));
                } else if (financeRb.isChecked()) {
                    CommonWebViewActivity.start(NewStockSubscribeActivity.this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=XY019"));
                }
                break;
            case R.id.tv_subscribe_now:
                // International path: after the sub view validates input, the typed amount is
                // copied onto ecmInfo and ecmRecord. When ecmInfo's exchange type is 5 a risk
                // dialog must be confirmed; then an already applied offering is modified through
                // the ECM record and otherwise a new ECM order is placed, after the user sets a
                // trade password if none exists.
                if (internationalRb.isChecked()) {
                    if (internationalSubView.checkInput(subscribeNowTv)) {
                        EditText ecmSubMoneyEt = internationalSubView.findViewById(R.id.ecm_sub_money);
                        if (ecmInfo != null) {
                            ecmInfo.setSubMoney(ecmSubMoneyEt.getText().toString().trim());
                        }
                        if (ecmRecord != null) {
                            ecmRecord.setSubMoney(ecmSubMoneyEt.getText().toString().trim());
                        }
                        if (internationalSubView != null && ecmInfo != null && ecmInfo.getExchangeType() == 5) {
                            DialogHelper.showConfirmDialogFull(this, getString(R.string.usStock_subs_risk_tip),
                                    getString(R.string.usStock_subs_risk_message),
                                    getString(R.string.continue_subscribe), new DialogHelper.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            if (SingleManager.getUserInfo().isTradePassword()) {
                                                if (ipoInfo.getApplied()) {
                                                    internationalSubView.postModify(ecmRecord.getApplyId(), ecmInfo.getDefineName(), true);
                                                } else {
                                                    internationalSubView.postApply(ecmInfo.getEcmId(), ecmInfo.getDefineName(), true);
                                                }
                                            } else {
                                                UserUtil.showSetTradePwdDialog(NewStockSubscribeActivity.this, new UserUtil.TradeCallback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        if (ipoInfo.getApplied()) {
                                                            internationalSubView.postModify(ecmRecord.getApplyId(), ecmInfo.getDefineName(), true);

                                                        } else {
                                                            internationalSubView.postApply(ecmInfo.getEcmId(), ecmInfo.getDefineName(), true);

                                                        }
                                                    }

                                                    @Override
                                                    public void onFailed(int code, String msg) {

                                                    }

                                                    @Override
                                                    public boolean shouldToastError() {
                                                        return true;
                                                    }
                                                });
                                            }
                                        }
                                    }, getString(R.string.cancel), new DialogHelper.CancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false);
                        }
                    }
                } else {
                    // Public path: the agreement must be ticked and a lot chosen; then a new order
                    // or a change is sent depending on ipoRecord, first asking the user to set a
                    // trade password if none exists.
                    if (!agreementCheckBox.isChecked()) {
                        DialogHelper.showMessageRes(R.string.apply_statement);
                        return;
                    }
                    // Without a chosen lot, because there are no lots or no record match, the tap
                    // does nothing.
                    if (subscribeMoneyValueTv.getTag() == null) return;
                    if (SingleManager.getUserInfo().isTradePassword()) {
                        if (ipoRecord == null) {
                            submitApply();
                        } else {
                            modifyApply();
                        }
                    } else {
                        UserUtil.showSetTradePwdDialog(NewStockSubscribeActivity.this, new UserUtil.TradeCallback() {
                            @Override
                            public void onSuccess() {
                                if (ipoRecord == null) {
                                    submitApply();
                                } else {
                                    modifyApply();
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }

                            @Override
                            public boolean shouldToastError() {
                                return true;
                            }
                        });
                    }
                }
                break;
            case R.id.tv_agreement:
                CommonWebViewActivity.start(NewStockSubscribeActivity.this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR0101"));
                break;
            case R.id.mFQAImage_1:
            case R.id.mFQAImage_2:
            case R.id.mFQAImage_3:
            case R.id.mFQAImage_4:
                // All four help icons open the same financing explanation dialog.
                final CommonDialog dialog = DialogHelper.showLayoutDialog(NewStockSubscribeActivity.this, R.layout.finance_specification_dialog_layout, false);
                dialog.findViewById(R.id.mConfirmTv).setOnClickListener(v1 -> dialog.dismiss());
                break;
            case R.id.tv_go_recharge:
                CommonWebViewActivity.start(NewStockSubscribeActivity.this, getString(R.string.op_deposit), ServerUrls.buildTradeUrl("/transaction/open-account-sg/deposit.html#/"));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageCenter.getInstance().removeBadge(titleBar.getRightView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ipoInfo != null) {
            loadAccountAndRefresh();
        }
    }


    /**
     * Cash-input watcher that keeps the financing amount, rate, interest, total and validation in
     * step with what the user types.
     */
    class AmountTextWatcher extends DecimalTextWatcher {

        public AmountTextWatcher(int precision, int integerValue, EditText editText) {
            super(precision, integerValue, editText);
        }

        /**
         * Mirrors onChargeSelected for the current lot: the financing amount is recomputed and
         * stored on crashUseEt's tag first, since the lines after it read that tag. Example: lot
         * 10,000, financing fee 100, least cash 2,000 and input 3,000 give financing 7,100.
         */
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (ipoInfo == null) return;
            // An empty input counts as 0 and so yields no financing unless least cash is 0.
            crashUseEt.setTag(calcMaxFinancing((IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag(), TextUtils.isEmpty(s.toString().trim()) ? 0.0f : Double.valueOf(s.toString().trim())));
            financeInterestRateValueTv.setText(CommonUtils.formatDecimal(2, getRatioInterestRate((Double) crashUseEt.getTag()) * 100.00f) + "%");
            financeAmountValueTv.setText(CommonUtils.formatDouble(2, (Double) crashUseEt.getTag()));
            financeInterestValueTv.setText(String.format(getResources().getString(R.string.num_unit), CommonUtils.formatDecimal(2, calcFinancingInterest((Double) crashUseEt.getTag(), ipoInfo.getInterestRate())), currency));
            updateTotalFee(financeRb.isChecked() ? "2" : "1", (IpoInfo.QtyAndCharge) subscribeMoneyValueTv.getTag(), (Double) crashUseEt.getTag());
            checkInputAmount(s.toString().trim(), ipoInfo.getFinancingMultiple());
            updateSubscribeButton();
        }

    }
}
