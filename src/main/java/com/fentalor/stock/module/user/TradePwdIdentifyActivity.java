/*
 * Runs the identity check step of resetting the trade password. startIdentify first fetches the
 * account's identity document type from the server and passes it in the launching intent; onCreate
 * reads it, and updateIdentifyHint picks the label and input content type for it. The typed number
 * goes to verifyIdentifyId, and on success the phone captcha screen is opened for result.
 * RESULT_OK from that screen finishes this one with RESULT_OK, while 301 only clears the input so
 * the user starts over here. Both ways of leaving ask for confirmation first.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.NumberFormatView;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.IdentifyTypeResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

/**
 *重置交易密码
 */
public class TradePwdIdentifyActivity extends BaseActivity {

    /**
     * Intent extra key that startIdentify writes and onCreate reads.
     */
    private static final String KEY_IDENTIFY_TYPE = "key_identify_type";

    private NumberFormatView identifyInput;
    private TextView tipsView;
    private TextView identifyTypeView;
    private Button nextButton;

    /**
     * Document type from the intent, 1 when the extra is absent; it must be set before initViews,
     * because updateIdentifyHint reads it.
     */
    private int identifyType;

    private UserLoader userLoader = new UserLoader();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identifyType = getIntent().getIntExtra(KEY_IDENTIFY_TYPE,1);
        setContentView(R.layout.activity_trade_pwd_identify);
        initViews();
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        tipsView = findViewById(R.id.tips_tv);
        identifyTypeView = findViewById(R.id.identify_type_tv);
        identifyInput = findViewById(R.id.identify_et);

        // The hint gets an 11dp text size over its full length; dp2px already converts to pixels,
        // so the span is built with dip set to false.
        SpannableString styledHint = new SpannableString(ResUtils.getAppString(R.string.input_identify_id_2));
        AbsoluteSizeSpan abs = new AbsoluteSizeSpan(DensityUtils.dp2px(11.0f), false);
        styledHint.setSpan(abs, 0, styledHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        identifyInput.getEditText().setHint(styledHint);
        identifyInput.setTitleVisibility(View.GONE);

        nextButton = findViewById(R.id.next_btn);

        // The title bar back and the system back both confirm before leaving, but they leave in
        // different ways.
        titleBar.getLeftView().setOnClickListener(this::onGiveUpClick);
        identifyInput.setAfterTextChangeListener(this::onIdentifyTextChanged);
        findViewById(R.id.service_layout).setOnClickListener(this::onServiceClick);
        initListeners();
    }

    /**
     * Calls the superclass back handling directly, because the overridden onBackPressed would only
     * show the confirm dialog again.
     */
    private void exitPage(){
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.give_up_reset_trade_password),
                getString(R.string.yes), this::exitPage,getString(R.string.no), null);
    }

    private void onGiveUpClick(View view) {
        // Answering yes finishes the screen with no result set.
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.give_up_reset_trade_password),
                getString(R.string.yes), this::finish,getString(R.string.no), null);
    }

    private void onServiceClick(View view) {
        UserUtil.showCustomerServiceDialog(this);
    }

    /**
     * Keeps Next disabled while the formatted input holds no text, so an empty number can't be
     * submitted.
     */
    private void onIdentifyTextChanged(Editable s) {
        nextButton.setEnabled(!TextUtils.isEmpty(identifyInput.getInputString()));
    }

    private void initListeners() {
        updateIdentifyHint(identifyInput);

        nextButton.setOnClickListener(this::onNextClick);

    }

    /**
     * Types 1 and 3 set input content type 2, and types 2 and 4 set content type 3. Any other
     * value leaves the label name empty and the content type unchanged, but the formatted label is
     * still shown.
     */
    private void updateIdentifyHint(NumberFormatView numberFormatView) {
        String identifyName = "";
        if (identifyType == 1) {
            identifyName = getString(R.string.identify_card);
            identifyInput.setContentType(2);
        } else if (identifyType == 2) {
            identifyName = getString(R.string.identify_card_hk);
            identifyInput.setContentType(3);
        } else if (identifyType == 3) {
            identifyName = getString(R.string.passport);
            identifyInput.setContentType(2);
        } else if (identifyType == 4) {
            identifyName = getString(R.string.identify_card_hk_forever);
            identifyInput.setContentType(3);
        }

        identifyTypeView.setText(ResUtils.getAppFormattedString(R.string.input_id_card_format, identifyName));
        identifyTypeView.setVisibility(View.VISIBLE);
    }

    private void onNextClick(View view) {

        submitIdentifyId();
    }

    /**
     * 校验证件号码，通过后进入手机验证码页面
     */
    private void submitIdentifyId() {
        // The request is bound to this screen's lifecycle, and the typed number is read at the
        // moment Next is tapped.
        userLoader.verifyIdentifyId(identifyInput.getInputString())
                .compose(this.bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> stringBaseResponse) {
                        super.onNext(stringBaseResponse);

                        if (stringBaseResponse.isSuccess()) {
                            Intent intent = new Intent(TradePwdIdentifyActivity.this, TradePwdPhoneActivity.class);
                            // The result callback receives the activity instance and works through
                            // that parameter rather than the outer reference.
                            startActivityForResult(
                                    intent, (activity, requestCode, resultCode, data) -> {
                                        // RESULT_OK is passed on to whoever opened this screen, so
                                        // the whole chain of reset screens closes back to it.
                                        if (resultCode == Activity.RESULT_OK) {
                                            activity.setResult(resultCode);
                                            activity.finish();
                                        } else if (resultCode == 301) {
                                            // 301：流程需从本页重新开始
                                            ((TradePwdIdentifyActivity)activity).identifyInput.getEditText().setText("");
                                        }
                                    });
                        } else {
                            // A failed check keeps the screen and the typed number, and shows the
                            // server message as a toast.
                            DialogHelper.showErrorToast(stringBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * A BaseActivity is needed to bind the request to its lifecycle; any other Activity returns
     * with nothing started.
     */
    public static void startIdentify(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        new UserLoader().getIdentifyType()
                .compose(((BaseActivity)activity).bindToLifecycle())
                .compose(new TipTransformer<>(activity))
                .subscribe(new NetworkErrorHandler<BaseResponse<IdentifyTypeResponse>>() {
                    @Override
                    public void onNext(BaseResponse<IdentifyTypeResponse> response) {
                        // The identity type from the response goes into the intent. A failed
                        // response shows its message and opens nothing.
                        if(response.isSuccess()) {
                            Intent intent = new Intent(activity,TradePwdIdentifyActivity.class);
                            intent.putExtra(KEY_IDENTIFY_TYPE,response.getData().getIdentifyType());
                            activity.startActivity(intent);
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }
                });

    }
}
