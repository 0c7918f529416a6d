/*
 * Collects a phone number to bind to a third-party sign-in. The launch intent carries the access
 * token, login type and provider ids; once the number passes server validation, these are
 * forwarded with the privacy consent flags to the captcha screen, and the captcha screen's result
 * is relayed back to this screen's caller. Ticking the privacy checkbox opens
 * PrivacySettingsDialog, which sends its toggles back into privacyCode through onSettingsChanged.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.CountMap;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.ValidatePhoneResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class LoginBindPhoneActivity extends BaseActivity implements PrivacySettingsDialog.SettingsListener {

    private PhoneInputView phoneInput;
    private Button nextBtn;
    private ImageView checkboxIv;
    private TextView agreementTv;
    private CountMap privacyCode;
    private boolean isOrg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        setContentView(R.layout.activity_login_bind_phone);
        initViews();
        initPrivacyCode();
    }

    /**
     * Accepts only a map with the same number of entries as the current one (four after
     * initPrivacyCode); a null or differently sized map keeps the previous flags.
     */
    @Override
    public void onSettingsChanged(Map<String, Integer> privacyChecked) {
        if (privacyChecked != null && privacyChecked.size() == privacyCode.getCounts()
                .size()) {
            privacyCode.setCounts(privacyChecked);
        }
    }

    private void initViews() {
        phoneInput = findViewById(R.id.phone_et);
        nextBtn = findViewById(R.id.next_btn);
        checkboxIv = findViewById(R.id.checkbox_iv);
        agreementTv = findViewById(R.id.tv_agreement);
        agreementTv.setText(getString(R.string.privacy_not_agree_tips_pattern, ResUtils.getAppName()));
        String areaCode = UserUtil.getHistoryAreaCode();
        if (!TextUtils.isEmpty(areaCode)) {
            phoneInput.setAreaCode(areaCode);
        }
        phoneInput.setAfterTextChangeListener((phoneNumber) -> onPhoneTextChanged(phoneNumber));
        nextBtn.setOnClickListener(this::onNextClick);
        findViewById(R.id.policy_tv).setOnClickListener(this::onPolicyClick);
        checkboxIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected box is cleared directly. An unselected box instead opens the settings
                // dialog, which receives the checkbox and the tips text so it can update them, and
                // this activity as its listener.
                if (checkboxIv.isSelected()) {
                    checkboxIv.setSelected(false);
                } else {
                    CommonDialog dialog = PrivacySettingsDialog.create(LoginBindPhoneActivity.this)
                            .setCustomLayout(R.layout.privacy_select_dialog)
                            .setCancelable(true)
                            .build();
                    TextView contentTv = dialog.findViewById(R.id.content_tv);
                    contentTv.setText(ResUtils.getAppFormattedString(R.string.privacy_select_tips_pattern, ResUtils.getAppName()));
                    dialog.show();
                    PrivacySettingsDialog d = (PrivacySettingsDialog) dialog;
                    d.setArrowImage(checkboxIv);
                    d.setTipsText(agreementTv);
                    d.setListener(LoginBindPhoneActivity.this);
                }
            }
        });
    }

    private void onPolicyClick(View v) {
        String url = ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR009");
        CommonWebViewActivity.openTitledUrl(this, "", url);
    }

    /**
     * Next is enabled only while the input is non-empty.
     */
    private void onPhoneTextChanged(Editable phone) {
        nextBtn.setEnabled(!TextUtils.isEmpty(phone));
    }

    private void onNextClick(View v) {
        requestCaptcha();
    }

    /**
     * The third-party extras are read up front. openId and wbUid are added only when present,
     * while the Google id is copied even when it is null. Code 300309 shows the server message;
     * other responses open the captcha screen with service type 4.
     */
    private void requestCaptcha() {
        Intent intent = getIntent();
        String accessToken = intent.getStringExtra("key_access_token");
        int thirdLoginType = intent.getIntExtra("key_third_login_type", 0);
        String openId = intent.getStringExtra("key_open_id");
        String wbUid = intent.getStringExtra("key_weibo_uid");
        String phone = phoneInput.getInputString();
        UserLoader loader = new UserLoader();
        // Unlike the login screen's STOP binding, this request stays bound until the lifecycle
        // event chosen by bindToLifecycle.
        loader.validatePhone(phoneInput.getAreaCode(), TextConverter.convert(phone), isOrg)
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<ValidatePhoneResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ValidatePhoneResponse> validatePhoneResponseBaseResponse) {
                        super.onNext(validatePhoneResponseBaseResponse);
                        if (validatePhoneResponseBaseResponse.getCode() == 300309) {
                            DialogHelper.showErrorToast(validatePhoneResponseBaseResponse.getMsg());
                        } else {
                            // 跳转到验证码页面
                            Intent intent1 = new Intent(LoginBindPhoneActivity.this, CaptchaActivity.class);
                            intent1.putExtra("key_service_type", 4);
                            intent1.putExtra("key_area_code", phoneInput.getAreaCode());
                            intent1.putExtra("key_phone", phoneInput.getInputString());
                            intent1.putExtra("key_access_token", accessToken);
                            intent1.putExtra("key_privacy_code", privacyCode);
                            intent1.putExtra("key_is_org", isOrg);
                            if (openId != null) {
                                intent1.putExtra("key_open_id", openId);
                            }
                            if (wbUid != null) {
                                intent1.putExtra("key_weibo_uid", wbUid);
                            }
                            intent1.putExtra("key_third_login_type", thirdLoginType);
                            Intent intent = LoginBindPhoneActivity.this.getIntent();
                            String googleId = intent.getStringExtra("key_google_id");
                            intent1.putExtra("key_google_id", googleId);
                            startActivityForResult(intent1, (activity, requestCode, resultCode, data) -> {
                                // OK finishes this screen with OK, and 103 finishes it passing the
                                // returned data to the caller; other codes keep this screen open
                                // for another attempt.
                                if (resultCode == RESULT_OK) {
                                    activity.setResult(resultCode);
                                    activity.finish();
                                } else if (resultCode == 103) {
                                    activity.setResult(resultCode, data);
                                    activity.finish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Defaults to all four consent flags set to 1 until the settings dialog reports a change.
     */
    private void initPrivacyCode() {
        privacyCode = new CountMap();
        Map<String, Integer> map = new HashMap<>();
        map.put("phoneSet", 1);
        map.put("smsSet", 1);
        map.put("emailSet", 1);
        map.put("mailSet", 1);
        privacyCode.setCounts(map);
    }
}
