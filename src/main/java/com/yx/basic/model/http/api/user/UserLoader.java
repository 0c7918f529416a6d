/*
 * Exposes the user, login, password, trading-account, device and message endpoints of several
 * back-end services as RxJava Observables that yield BaseResponse envelopes. A caller invokes a
 * public method of UserLoader. That method at most builds a request object or converts its
 * arguments, then calls the matching method on the nested Retrofit interface UserService through
 * the inherited mBaseServices field and hands the resulting Observable to the inherited observe
 * method. UserService holds the HTTP verb, path, query, form and body bindings, plus a
 * Content-Type header and a Domain-Name header naming trade_center, trade_center_inner or
 * quote_info_center. UserLoader declares no fields of its own; the one outside value it reads is
 * the current user's uuid from SingleManager in queryCouponInfo. The code here enforces no order
 * between calls.
 */
package com.yx.basic.model.http.api.user;

import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.request.AlipayRequestBody;
import com.yx.basic.model.http.api.user.request.BindPhoneRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaActivateLoginRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.request.CaptchaRequestBody;
import com.yx.basic.model.http.api.user.request.ChangeEmailRequest;
import com.yx.basic.model.http.api.user.request.CountryAreaRequest;
import com.yx.basic.model.http.api.user.request.FeedbackRequestBody;
import com.yx.basic.model.http.api.user.request.FundAccountLoginRequest;
import com.yx.basic.model.http.api.user.request.FundBindRequestBody;
import com.yx.basic.model.http.api.user.request.GuestRequestBody;
import com.yx.basic.model.http.api.user.request.LoginRequestBody;
import com.yx.basic.model.http.api.user.request.OneKeyLoginRequestBody;
import com.yx.basic.model.http.api.user.request.OrgUserVerifyBody;
import com.yx.basic.model.http.api.user.request.PhotoToStockRequest;
import com.yx.basic.model.http.api.user.request.QQWxRequestBody;
import com.yx.basic.model.http.api.user.request.QuoteCouponRequestBody;
import com.yx.basic.model.http.api.user.request.QuoteSkipRequestBody;
import com.yx.basic.model.http.api.user.request.RegisterRequestBody;
import com.yx.basic.model.http.api.user.request.ReplaceEmailRequestBody;
import com.yx.basic.model.http.api.user.request.ReplacePhoneRequestBody;
import com.yx.basic.model.http.api.user.request.ResetLoginPwdRequestBody;
import com.yx.basic.model.http.api.user.request.ResetTradePwdRequestBody;
import com.yx.basic.model.http.api.user.request.SaveUsQuoteStatementRequest;
import com.yx.basic.model.http.api.user.request.SelectModuleRequest;
import com.yx.basic.model.http.api.user.request.SetLoginPasswordRequestBody;
import com.yx.basic.model.http.api.user.request.SetTradePwdRequestBody;
import com.yx.basic.model.http.api.user.request.SigntureRequest;
import com.yx.basic.model.http.api.user.request.SinaWeiboRequestBody;
import com.yx.basic.model.http.api.user.request.SwitchClientIdReq;
import com.yx.basic.model.http.api.user.request.SwitchTradeAccountRequestBody;
import com.yx.basic.model.http.api.user.request.SwitchTraderStatusRequestBody;
import com.yx.basic.model.http.api.user.request.ThirtyBindPhoneRequest;
import com.yx.basic.model.http.api.user.request.ThirtyLoginActivateRequestBody;
import com.yx.basic.model.http.api.user.request.ThirtyLoginValidPhoneRequest;
import com.yx.basic.model.http.api.user.request.TradeLoginRequest;
import com.yx.basic.model.http.api.user.request.UpdateBaseUserInfoRequestBody;
import com.yx.basic.model.http.api.user.request.UpdateLoginPwdRequestBody;
import com.yx.basic.model.http.api.user.request.UpdateTradePwdRequestBody;
import com.yx.basic.model.http.api.user.request.UserBindRequestBody;
import com.yx.basic.model.http.api.user.request.UserConfigRequest;
import com.yx.basic.model.http.api.user.request.UserLoginInfoRequest;
import com.yx.basic.model.http.api.user.request.VerifyFundAccountWithPswRequest;
import com.yx.basic.model.http.api.user.request.VerifyLoginPasswordRequestBody;
import com.yx.basic.model.http.api.user.request.VerifyReplaceRequestBody;
import com.yx.basic.model.http.api.user.response.AlipaySignResponse;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.response.CosTokenResponse;
import com.yx.basic.model.http.api.user.response.CountryAreaResponse;
import com.yx.basic.model.http.api.user.response.CouponAdResponse;
import com.yx.basic.model.http.api.user.response.DeviceLoginBlogResponse;
import com.yx.basic.model.http.api.user.response.GuestLoginResponse;
import com.yx.basic.model.http.api.user.response.IPAddressResponse;
import com.yx.basic.model.http.api.user.response.IdentifyTypeResponse;
import com.yx.basic.model.http.api.user.response.LoginDeviceInfoResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.api.user.response.MessageCenterResponse;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.model.http.api.user.response.NavigationResponse;
import com.yx.basic.model.http.api.user.response.OpenAccountJobStatusResponse;
import com.yx.basic.model.http.api.user.response.PhotoToStockResponse;
import com.yx.basic.model.http.api.user.response.ProAutoUpgradeResponse;
import com.yx.basic.model.http.api.user.response.PublicIPResponse;
import com.yx.basic.model.http.api.user.response.QuoteCouponResponse;
import com.yx.basic.model.http.api.user.response.SelectModuleResponse;
import com.yx.basic.model.http.api.user.response.SelectProtocolInfoResponse;
import com.yx.basic.model.http.api.user.response.SpacInfoResp;
import com.yx.basic.model.http.api.user.response.TradeStatusResponse;
import com.yx.basic.model.http.api.user.response.TradeTokenResponse;
import com.yx.basic.model.http.api.user.response.TraderInfoResponse;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.api.user.response.UserUIConfigResponse;
import com.yx.basic.model.http.api.user.response.ValidatePhoneResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Binds BaseLoader to UserService, which is why every public method below can call endpoint
 * methods on mBaseServices directly. Each method is a thin pass-through that keeps no state
 * between calls, so any two of them can be used independently. The real contract (verb, path,
 * parameter names, headers) lives on the matching UserService method, which is often named
 * differently from the wrapper.
 */
public class UserLoader extends BaseLoader<UserLoader.UserService> {

    /**
     * 发送验证码
     *
     * @param request {@link CaptchaRequestBody}
     * @return {@link CaptchaResponse}
     */
    public Observable<BaseResponse<CaptchaResponse>> getCaptcha(CaptchaRequestBody request) {
        // Routes to sendPhoneCaptcha, a JSON POST to /intel-trade/api/user/send-phone-captcha/v1
        // on trade_center; the whole request object is serialized as the body.
        return observe(mBaseServices.sendPhoneCaptcha(request));
    }

    /**
     * 发送邮箱验证码
     *
     * @param request {@link CaptchaRequestBody}
     * @return {@link CaptchaResponse}
     */
    public Observable<BaseResponse<CaptchaResponse>> getEmailCaptcha(CaptchaRequestBody request) {
        // Sends the same CaptchaRequestBody type as getCaptcha but posts it to
        // /intel-trade/api/user/send-email-captcha/v1; the two calls differ only in path.
        return observe(mBaseServices.getEmailCaptcha(request));
    }


    /**
     * 获取云存储操作凭证
     * 图片文件上传和语言文件上传，通过临时 Token 方式请求云服务 COS
     *
     * @return {@link CosTokenResponse}
     */
    @Deprecated
    public Observable<BaseResponse<CosTokenResponse>> getCosToken() {
        // Marked deprecated on both the wrapper and the interface method; posts with no body to
        // /intel-trade/api/user/feedback-tokens/v1 and expects a CosTokenResponse as data.
        return observe(mBaseServices.getCosToken());
    }


    /**
     * 校验手机验证码
     *
     * @param captcha {@link String} 验证码
     * @param type    {@link int} 验证码类型
     * @return {@link CaptchaResponse}
     */
    public Observable<BaseResponse<CaptchaResponse>> verifyCaptcha(String captcha, int type) {
        // GET to /intel-trade/api/user/check-phone-captcha/v1 with captcha and type as query
        // parameters; no phone number is sent, unlike verifyCaptchaWithPhone. For example, captcha
        // "1234" and type 2 produce ?captcha=1234&type=2.
        return observe(mBaseServices.verifyCaptcha(captcha, type));
    }


    /**
     * 带手机号校验验证码
     *
     * @param browserLocation {@link String} 区号
     * @param captcha         {@link String}
     * @param phoneNumber     {@link String}
     * @param type            {@link int} 验证码类型
     * @param userType        {@link int} 用户类型
     * @return {@link CaptchaResponse}
     */
    public Observable<BaseResponse<CaptchaResponse>> verifyCaptchaWithPhone(String browserLocation, String captcha, String phoneNumber, int type, int userType) {
        // browserLocation travels under the query key areaCode of a GET to
        // /intel-trade/api/user/check-captcha-with-phone/v1; the argument order here must stay in
        // step with the interface: areaCode, captcha, phoneNumber, type, userType.
        return observe(mBaseServices.verifyCaptchaWithPhone(browserLocation, captcha, phoneNumber, type, userType));
    }

    /**
     * 校验邮箱验证码
     *
     * @param error {@link String} 验证码
     * @param type  {@link int} 验证码类型
     * @return {@link CaptchaResponse}
     */
    public Observable<BaseResponse<CaptchaResponse>> checkEmailCaptcha(String error, int type) {
        // The parameter named error is the captcha value itself: it is bound to the captcha query
        // key of a GET to /intel-trade/api/user/check-email-captcha/v1, together with type.
        return observe(mBaseServices.checkEmailCaptcha(error, type));
    }


    /**
     * 国家地区列表
     *
     * @param request {@link CountryAreaRequest}
     * @return {@link CountryAreaResponse}
     */
    public Observable<BaseResponse<CountryAreaResponse>> getCountryArea(CountryAreaRequest request) {
        // JSON POST to /config-manager/api/get-country-area/v1, tagged with Domain-Name
        // trade_center_inner rather than the trade_center used by the login calls.
        return observe(mBaseServices.getCountryArea(request));
    }


    /**
     * 登录 data为登录结果
     *
     * @param loginRequestBody {@link LoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> login(LoginRequestBody loginRequestBody) {
        // JSON POST to /intel-trade/api/user/login/v1. loginAggregation sends the same
        // LoginRequestBody type to a different path, so choosing between the two is a choice of
        // endpoint, not of payload type.
        return observe(mBaseServices.login(loginRequestBody));
    }

    /**
     * 密码登录 data为登录结果
     *
     * @param loginRequestBody {@link LoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> loginAggregation(LoginRequestBody loginRequestBody) {
        // Posts to intel-trade/api/user/password/login/v2 on trade_center. Despite the Aggregation
        // suffix, this call does not go to the aggregation-server paths that most other
        // *Aggregation methods use.
        return observe(mBaseServices.loginAggregation(loginRequestBody));
    }

    /**
     * 微信登录
     *
     * @param requestBody {@link QQWxRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> hkWxAuthorizeAggregation(QQWxRequestBody requestBody) {
        // hkWxAuthorizeAggregation and wxAuthorizeAggregation call interface methods with the same
        // verb, path (/aggregation-server/api/wechat-login-aggregation/v1) and headers, so for the
        // same QQWxRequestBody they issue identical requests.
        return observe(mBaseServices.hkWxAuthorizeAggregation(requestBody));
    }


    /**
     * 微信登录
     *
     * @param requestBody {@link QQWxRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> wxAuthorizeAggregation(QQWxRequestBody requestBody) {
        // Same endpoint as hkWxAuthorizeAggregation; any difference between the two flows comes
        // from the QQWxRequestBody contents the caller fills in.
        return observe(mBaseServices.wxAuthorizeAggregation(requestBody));
    }

    /**
     * 支付宝登录
     *
     * @param requestBody {@link AlipayRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> alipayAuthorizeAggregation(AlipayRequestBody requestBody) {
        // JSON POST to /aggregation-server/api/alipay-login-aggregation/v1; the data is a
        // LoginResponse, the same type the other login calls return, so result handling can be
        // shared.
        return observe(mBaseServices.alipayAuthorizeAggregation(requestBody));
    }

    /**
     * 微博登录
     *
     * @param requestBody {@link SinaWeiboRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> sinaWeiboAuthorizeAggregation(SinaWeiboRequestBody requestBody) {
        // The wrapper and interface names differ: this calls sinaWeiboAuthorize, a JSON POST to
        // /aggregation-server/api/weibo-login-aggregation/v1.
        return observe(mBaseServices.sinaWeiboAuthorize(requestBody));
    }


    /**
     * 验证码注册 data为登录结果
     *
     * @param captchaLoginRequestBody {@link CaptchaLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> captchaRegisterLoginAggregation(CaptchaLoginRequestBody captchaLoginRequestBody) {
        // Calls captchaRegisterLogin, whose path is /intel-trade/api/user/captcha/login/v1 on
        // trade_center rather than aggregation-server. phoneCaptchaRegisterLogin uses the same
        // body type but posts to /intel-trade/api/user/phone-captcha-register-login/v1.
        return observe(mBaseServices.captchaRegisterLogin(captchaLoginRequestBody));
    }

    /**
     * 验证码激活登录 data为登录结果
     *
     * @param captchaActivateLoginRequestBody {@link CaptchaActivateLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> phoneCaptchaActivateLoginAggregation(CaptchaActivateLoginRequestBody captchaActivateLoginRequestBody) {
        // Posts to /aggregation-server/api/captcha-activate-login-aggregation/v1.
        // phoneCaptchaActivateLogin sends the same body type to
        // /intel-trade/api/user/phone-captcha-activate-login/v1 instead.
        return observe(mBaseServices.phoneCaptchaActivateLoginAggregation(captchaActivateLoginRequestBody));
    }

    /**
     * 验证码激活登录 data为登录结果
     *
     * @param joinTimeLoginBody {@link CaptchaActivateLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> phoneCaptchaActivateLogin(CaptchaActivateLoginRequestBody joinTimeLoginBody) {
        // The intel-trade counterpart of phoneCaptchaActivateLoginAggregation; both take the same
        // payload and differ only in target path.
        return observe(mBaseServices.phoneCaptchaActivateLogin(joinTimeLoginBody));
    }

    /**
     * Third-party sign-up; it reuses RegisterRequestBody, the type that register and
     * registerAggregation also send, and yields a LoginResponse.
     */
    public Observable<BaseResponse<LoginResponse>> thirtyPartRegisterAggregation(RegisterRequestBody registerRequestBody) {
        // JSON POST to /aggregation-server/api/third-sign-aggregation/v1 on trade_center.
        return observe(mBaseServices.thirtyPartRegisterAggregation(registerRequestBody));
    }

    /**
     * Binds a phone number in the third-party flow; it yields a LoginResponse, so a successful
     * result can go through the same handling as any login.
     */
    public Observable<BaseResponse<LoginResponse>> thirtyBindPhoneAggregation(ThirtyBindPhoneRequest requestBody) {
        // JSON POST to /aggregation-server/api/three-login-tel-aggregation/v1.
        return observe(mBaseServices.thirtyBindPhoneAggregation(requestBody));
    }

    /**
     * Third-party guest activation; it also yields a LoginResponse.
     */
    public Observable<BaseResponse<LoginResponse>> thirtyLoginActivateAggregation(ThirtyLoginActivateRequestBody requestBody) {
        // JSON POST to /aggregation-server/api/three-login-guest-activate-aggregation/v1.
        return observe(mBaseServices.thirtyLoginActivateAggregation(requestBody));
    }

    /**
     * Unlike the other third-party calls, this one returns a ValidatePhoneResponse, the same type
     * validatePhone returns, and targets intel-trade rather than aggregation-server.
     */
    public Observable<BaseResponse<ValidatePhoneResponse>> thirtyLoginValidatePhone(ThirtyLoginValidPhoneRequest request) {
        // JSON POST to /intel-trade/api/user/login/bind/mobile/valid/v1 on trade_center.
        return observe(mBaseServices.thirtyLoginValidatePhone(request));
    }

    /**
     * 机构用户手机验证码登录
     *
     * @param captchaLoginRequestBody {@link CaptchaLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> orgCaptchaLogin(CaptchaLoginRequestBody captchaLoginRequestBody) {
        // JSON POST to /aggregation-server/api/org-user-phone-captcha-login-aggregation/v1. It
        // takes the same CaptchaLoginRequestBody type as the individual captcha logins; only the
        // endpoint differs.
        return observe(mBaseServices.orgCaptchaLogin(captchaLoginRequestBody));
    }

    /**
     * 验证码注册 data为登录结果
     *
     * @param captchaLoginRequestBody {@link CaptchaLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> phoneCaptchaRegisterLogin(CaptchaLoginRequestBody captchaLoginRequestBody) {
        // JSON POST to /intel-trade/api/user/phone-captcha-register-login/v1.
        return observe(mBaseServices.phoneCaptchaRegisterLogin(captchaLoginRequestBody));
    }

    /**
     * 验证码登录 data为登录结果
     *
     * @param captchaLoginRequestBody {@link CaptchaLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> phoneCaptchaLogin(CaptchaLoginRequestBody captchaLoginRequestBody) {
        // JSON POST to /intel-trade/api/user/phone-captcha-login/v1. phoneCaptchaLoginAggregation
        // sends the same body type to the aggregation-server route.
        return observe(mBaseServices.phoneCaptchaLogin(captchaLoginRequestBody));
    }

    /**
     * 验证码登录 data为登录结果
     *
     * @param captchaLoginRequestBody {@link CaptchaLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> phoneCaptchaLoginAggregation(CaptchaLoginRequestBody captchaLoginRequestBody) {
        // Calls captchaLoginAggregation, a JSON POST to
        // /aggregation-server/api/captcha-login-aggregation/v1.
        return observe(mBaseServices.captchaLoginAggregation(captchaLoginRequestBody));
    }

    /**
     * 一键登录 data为登录结果
     *
     * @param oneKeyLoginRequestBody {@link OneKeyLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> oneKeyLoginAggregation(OneKeyLoginRequestBody oneKeyLoginRequestBody) {
        // The path is /aggregation-server/api/one-click-register-aggregation/v1, so the endpoint
        // is named for one-click registration even though the wrapper is named for login.
        return observe(mBaseServices.oneKeyLoginAggregation(oneKeyLoginRequestBody));
    }


    /**
     * 机构邮箱登录
     *
     * @param loginRequestBody {@link LoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> orgEmailLogin(LoginRequestBody loginRequestBody) {
        // JSON POST to /aggregation-server/api/org-user-email-password-login-aggregation/v1.
        // LoginRequestBody is shared with login, loginAggregation and orgPhonePwdLogin.
        return observe(mBaseServices.orgEmailLogin(loginRequestBody));
    }


    /**
     * 机构用户手机号密码登录 data为登录结果
     *
     * @param loginRequestBody {@link LoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> orgPhonePwdLogin(LoginRequestBody loginRequestBody) {
        // JSON POST to /aggregation-server/api/org-user-phone-password-login-aggregation/v1.
        return observe(mBaseServices.orgPhonePwdLogin(loginRequestBody));
    }

    /**
     * 机构用户设备验证码登录
     *
     * @param loginRequestBody {@link CaptchaLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> orgDeviceCaptchaLoginAggregation(CaptchaLoginRequestBody loginRequestBody) {
        // JSON POST to /aggregation-server/api/org-user-device-captcha-login-aggregation/v1.
        return observe(mBaseServices.orgDeviceCaptchaLoginAggregation(loginRequestBody));
    }


    /**
     * 机构用户登录激活
     *
     * @param loginRequestBody {@link CaptchaLoginRequestBody}
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> orgEmailActivateLogin(CaptchaLoginRequestBody loginRequestBody) {
        // Takes a CaptchaLoginRequestBody rather than an email-specific type and posts it to
        // /aggregation-server/api/org-user-login-activate-aggregation/v1.
        return observe(mBaseServices.orgEmailActivateLogin(loginRequestBody));
    }

    /**
     * 游客登录 data为登录结果
     */
    public Observable<BaseResponse<GuestLoginResponse>> guestLogin(GuestRequestBody lGuestRequestBody) {
        // JSON POST to /intel-trade/api/user/guests/v1. It is the only login here whose data is a
        // GuestLoginResponse rather than a LoginResponse, so guest results need their own
        // handling.
        return observe(mBaseServices.guestLogin(lGuestRequestBody));
    }

    /**
     * 资金账号登录 data为登录结果
     */
    public Observable<BaseResponse<LoginResponse>> fundAccountLogin(String fundAccountId, String fundAccountPwd) {
        // Packs the account id and password in constructor order, id first; swapping the arguments
        // would send the password as the account id.
        FundAccountLoginRequest request = new FundAccountLoginRequest(fundAccountId, fundAccountPwd);
        // JSON POST to /intel-trade/api/user/security-account/login/v1.
        return observe(mBaseServices.fundAccountLogin(request));
    }

    /**
     * 重置登录密码
     *
     * @param resetLoginPwdBody {@link ResetLoginPwdRequestBody}
     */
    public Observable<BaseResponse<Object>> resetLoginPwd(ResetLoginPwdRequestBody resetLoginPwdBody) {
        // JSON POST to /intel-trade/api/user/reset-login-password/v1. resetOrgLoginPwd sends the
        // same type to the org-user route.
        return observe(mBaseServices.resetLoginPwd(resetLoginPwdBody));
    }

    /**
     * 机构用户重置登录密码
     *
     * @param resetLoginPwdBody {@link ResetLoginPwdRequestBody}
     */
    public Observable<BaseResponse<Object>> resetOrgLoginPwd(ResetLoginPwdRequestBody resetLoginPwdBody) {
        // JSON POST to /intel-trade/api/user/org-user-reset-login-password/v1.
        return observe(mBaseServices.resetOrgLoginPwd(resetLoginPwdBody));
    }

    /**
     * 重置交易密码
     */
    public Observable<BaseResponse<Object>> resetTradePwd(ResetTradePwdRequestBody request) {
        // Goes to /intel-trade/api/account/app-forget-trade-pwd-2fa/v1, an account-side 2FA path,
        // not a user-side path like the one setTradePwd uses.
        return observe(mBaseServices.resetTradePwd(request));
    }

    /**
     * 忘记交易密码
     */
    public Observable<BaseResponse<Object>> resetFundPasswordByEmail() {
        // JSON POST with no body to /intel-trade/api/user/forget-trade-password/v1; nothing in
        // this call names the user or an email address.
        return observe(mBaseServices.resetFundPasswordByEmail());
    }

    /**
     * 设置交易密码
     *
     * @param request {@link SetTradePwdRequestBody}
     */
    public Observable<BaseResponse<Object>> setTradePwd(SetTradePwdRequestBody request) {
        // JSON POST to /intel-trade/api/user/set-trade-password/v1. setTradePwd2FA sends the same
        // SetTradePwdRequestBody type to /intel-trade/api/account/app-set-trade-pwd-2fa/v1.
        return observe(mBaseServices.setTradePwd(request));
    }


    /**
     * 获取导航配置
     *
     * @param version {@link Integer}
     * @return {@link NavigationResponse}
     */
    public Observable<BaseResponse<NavigationResponse>> getNavigationConfig(int version) {
        // GET to /config-manager/api/select-navigation-list/v1 on trade_center_inner with version
        // as the query parameter; for example, version 3 produces ?version=3.
        return observe(mBaseServices.getNavigationConfig(version));
    }


    /**
     * 设置登录密码
     */
    public Observable<BaseResponse<Object>> setLoginPassword(SetLoginPasswordRequestBody setLoginPasswordBody) {
        // JSON POST to /intel-trade/api/user/set-login-password/v1.
        return observe(mBaseServices.setLoginPassword(setLoginPasswordBody));
    }


    /**
     * 验证登录密码
     *
     * @param areaCode    {@link String}
     * @param phoneNumber {@link String}
     * @param password    {@link String}
     */
    public Observable<BaseResponse<Object>> verifyLoginPassword(String areaCode, String phoneNumber, String password) {
        // Builds the body field by field so callers can pass plain strings; any field not set in
        // this block keeps the request class default.
        VerifyLoginPasswordRequestBody verifyLoginPasswordBody = new VerifyLoginPasswordRequestBody();
        verifyLoginPasswordBody.setAreaCode(areaCode);
        verifyLoginPasswordBody.setPhoneNumber(phoneNumber);
        verifyLoginPasswordBody.setPassword(password);
        // JSON POST to /intel-trade/api/user/password/check/v1 on trade_center.
        return observe(mBaseServices.verifyLoginPassword(verifyLoginPasswordBody));
    }


    /**
     * 修改登录密码
     *
     * @param updateLoginPwdBody {@link UpdateLoginPwdRequestBody}
     */
    public Observable<BaseResponse<Object>> updateLoginPwd(UpdateLoginPwdRequestBody updateLoginPwdBody) {
        // A PUT, not a POST: a JSON body sent to /intel-trade/api/user/update-login-password/v1.
        return observe(mBaseServices.updateLoginPwd(updateLoginPwdBody));
    }

    /**
     * 切换机构交易员信息
     *
     * @param requestBody {@link SwitchTraderStatusRequestBody}
     */
    public Observable<BaseResponse<Object>> switchUserOrgTraderInfo(SwitchTraderStatusRequestBody requestBody) {
        // JSON POST to /intel-trade/api/user/switch-user-org-trader-info/v1.
        return observe(mBaseServices.switchUserOrgTraderInfo(requestBody));
    }

    /**
     * 退出登录
     *
     * @return {@link BaseResponse<Object>}
     */
    public Observable<BaseResponse<Object>> logout() {
        // GET to /intel-trade/api/user/logout/v1 with no parameters; a separate path from
        // tradeLogout's /intel-trade/api/user/trade-logout/v1.
        return observe(mBaseServices.logout());
    }


    /**
     * 校验交易账户密码
     *
     * @param password {@link String}
     * @return {@link BaseResponse<Object>}
     */
    public Observable<BaseResponse<Object>> verifyTradePassword(String password) {
        // verifyTradePassword and tradeLogin build an identical request that sets only the
        // password field; they differ only in endpoint.
        TradeLoginRequest request = new TradeLoginRequest();
        request.setPassword(password);
        // JSON POST to /intel-trade/api/account/verify-trade-password/v1.
        return observe(mBaseServices.verifyTradePassword(request));
    }

    /**
     * 交易登录
     *
     * @param password {@link String}
     * @return {@link BaseResponse<Object>}
     */
    public Observable<BaseResponse<Object>> tradeLogin(String password) {
        TradeLoginRequest request = new TradeLoginRequest();
        request.setPassword(password);
        // JSON POST to /intel-trade/api/account/trade-login/v1; the data is typed as Object, so
        // callers get no typed payload back.
        return observe(mBaseServices.tradeLogin(request));
    }

    /**
     * 2FA variant of tradeLogin; it reuses TradeLoginRequest but fills a different field.
     */
    public Observable<BaseResponse<Object>> tradeLogin2FA(String password) {
        TradeLoginRequest request = new TradeLoginRequest();
        // Sets appTraderPwd instead of password, so password stays at its default in this request.
        request.setAppTraderPwd(password);
        // JSON POST to /intel-trade/api/account/app-trade-login-2fa/v1.
        return observe(mBaseServices.tradeLogin2FA(request));
    }

    /**
     * 退出交易登录
     *
     * @return {@link BaseResponse<Object>}
     */
    public Observable<BaseResponse<Object>> tradeLogout() {
        // GET to /intel-trade/api/user/trade-logout/v1 with no parameters.
        return observe(mBaseServices.tradeLogout());
    }

    /**
     * 获取当前用户信息
     *
     * @return {@link UserInfoResponse}
     */
    public Observable<BaseResponse<UserInfoResponse>> getUserInfo() {
        // GET to /intel-trade/api/user/get-current-user/v1 with no query string.
        // getUserInfoAggregation hits the same path but adds the activateToken flag.
        return observe(mBaseServices.getUserInfo());
    }

    /**
     * The no-argument overload passes activateToken false.
     */
    public Observable<BaseResponse<UserInfoResponse>> getUserInfoAggregation() {
        // Sends ?activateToken=false to the get-current-user path; it differs from getUserInfo
        // only by carrying the explicit flag.
        return observe(mBaseServices.getUserInfoAggregation(false));
    }

    /**
     * Overload that lets the caller set the flag; true produces ?activateToken=true on GET
     * /intel-trade/api/user/get-current-user/v1.
     */
    public Observable<BaseResponse<UserInfoResponse>> getUserInfoAggregation(boolean activateToken) {
        return observe(mBaseServices.getUserInfoAggregation(activateToken));
    }

    /**
     * 更新交易密码
     *
     * @param request {@link UpdateTradePwdRequestBody}
     */
    public Observable<BaseResponse<Object>> updateTradePwd(UpdateTradePwdRequestBody request) {
        // PUT with a JSON body to /intel-trade/api/user/update-trade-password/v1.
        return observe(mBaseServices.updateTradePwd(request));
    }

    /**
     * 2FA counterpart of updateTradePwd; it sends the same UpdateTradePwdRequestBody type.
     */
    public Observable<BaseResponse<Object>> updateTradePwd2FA(UpdateTradePwdRequestBody request) {
        // Unlike updateTradePwd this is a POST, to
        // /intel-trade/api/account/app-modify-trade-pwd-2fa/v1.
        return observe(mBaseServices.updateTradePwd2FA(request));
    }

    /**
     * 机构用户信息绑定手机号
     */
    public Observable<BaseResponse<Object>> orgUserBindPhone(BindPhoneRequestBody requestBody) {
        // JSON POST to /intel-trade/api/user/bind-user-phone/v1. orgUserBindEmail sends the same
        // BindPhoneRequestBody type to /intel-trade/api/user/bind-user-email/v1.
        return observe(mBaseServices.orgUserBindPhone(requestBody));
    }


    /**
     * 机构用户校验登录
     *
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> orgUserVerify(OrgUserVerifyBody requestBody) {
        // JSON POST to /intel-trade/api/user/org-user-verify-login/v1; the data is a
        // LoginResponse, like the login calls.
        return observe(mBaseServices.orgUserVerify(requestBody));
    }

    /**
     * 机构注册号校验
     *
     * @param registNumber {@link String}
     */
    public Observable<BaseResponse<Object>> verifyOrgRegisterNumber(String registNumber) {
        // GET to /intel-trade/api/user/verify-org-regist-number/v1 with the value under the query
        // key registNumber.
        return observe(mBaseServices.verifyOrgRegisterNumber(registNumber));
    }

    /**
     * 机构用户信息绑定邮箱
     *
     * @param requestBody {@link BindPhoneRequestBody}
     * @return {@link BaseResponse<Object>}
     */
    public Observable<BaseResponse<Object>> orgUserBindEmail(BindPhoneRequestBody requestBody) {
        // Reuses BindPhoneRequestBody for the email binding and posts it to
        // /intel-trade/api/user/bind-user-email/v1.
        return observe(mBaseServices.orgUserBindEmail(requestBody));
    }

    /**
     * 机构邮箱校验登录
     *
     * @param email {@link String} 登录邮箱
     */
    public Observable<BaseResponse<Object>> orgEmailVerify(String email) {
        // Builds the body from a map instead of a request class, so the key string is the whole
        // contract with the endpoint; renaming it changes the wire format.
        Map<String, Object> body = new HashMap<>();
        // For example, an email value x serializes to {"loginEmail":"x"}.
        body.put("loginEmail", email);
        // The map goes through Gson.toJson and is tagged with the same JSON media type that the
        // typed endpoints declare in their headers.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        // JSON POST to /intel-trade/api/user/org-email-verify-login/v1. The interface takes a raw
        // okhttp3 RequestBody, which Retrofit passes through without running a converter, so the
        // JSON built above is sent as-is.
        return observe(mBaseServices.orgEmailVerify(requestBody));
    }

    /**
     * 换绑手机号
     *
     * @param request {@link ReplacePhoneRequestBody}
     */
    public Observable<BaseResponse<Object>> replacePhone(ReplacePhoneRequestBody request) {
        // PUT with a JSON body to /intel-trade/api/user/replace-phone/v1.
        return observe(mBaseServices.replacePhone(request));
    }

    /**
     * 换绑手机号验证新手机号的验证码
     *
     * @param request {@link VerifyReplaceRequestBody}
     */
    public Observable<BaseResponse<Object>> verifyReplacePhone(VerifyReplaceRequestBody request) {
        // PUT with a JSON body to /intel-trade/api/user/verify-replace-phone/v1.
        return observe(mBaseServices.verifyReplacePhone(request));
    }

    /**
     * 更新基本用户信息
     *
     * @param request {@link UpdateBaseUserInfoRequestBody}
     */
    public Observable<BaseResponse<Object>> updateBaseUserInfo(UpdateBaseUserInfoRequestBody request) {
        // PUT with a JSON body to /intel-trade/api/user/update-base-user-info/v1.
        return observe(mBaseServices.updateBaseUserInfo(request));
    }

    /**
     * 更新衍生品状态
     *
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> updateDerivativesStatus() {
        // JSON POST with no body to /user-account-server/api/update-cust-derivatives-status/v1;
        // nothing in the call chooses a status value.
        return observe(mBaseServices.updateDerivativesStatus());
    }

    /**
     * 绑定或修改邮箱
     *
     * @param email   {@link String} 新绑定邮箱
     * @param captcha {@link String} 验证码
     * @param fundPwd {@link String}
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> changeEmail(String email, String captcha, String fundPwd) {
        // Constructor order is email, captcha, fundPwd; this request carries the fund password,
        // whereas replaceEmail carries the login password.
        ChangeEmailRequest request = new ChangeEmailRequest(email, captcha, fundPwd);
        // JSON POST to /intel-trade/api/user/bindOrChangeEmail/v1.
        return observe(mBaseServices.changeEmail(request));
    }


    /**
     * 修改绑定邮箱
     *
     * @param email    {@link String} 新绑定邮箱
     * @param captcha  {@link String} 验证码
     * @param loginPwd {@link String}
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> replaceEmail(String email, String captcha, String loginPwd) {
        // Constructor order is email, captcha, loginPwd.
        ReplaceEmailRequestBody requestBody = new ReplaceEmailRequestBody(email, captcha, loginPwd);
        // PUT with a JSON body to /intel-trade/api/user/replace-email/v2.
        return observe(mBaseServices.replaceEmail(requestBody));
    }

    /**
     * Two-argument overload with no captcha, marked deprecated; it reaches the v1 replace-email
     * route instead of v2.
     */
    @Deprecated
    public Observable<BaseResponse<Object>> replaceEmail(String email, String password) {
        // Calls replaceEmailLegacy: a form-encoded PUT to /intel-trade/api/user/replace-email/v1
        // with the fields email and password.
        return observe(mBaseServices.replaceEmailLegacy(email, password));
    }

    /**
     * 获取机构用户资料
     *
     * @return {@link TraderInfoResponse}
     */
    public Observable<BaseResponse<TraderInfoResponse>> getUserOrgTraderInfo() {
        // JSON POST with no body to /intel-trade/api/user/get-user-org-trader-info/v1; a read
        // issued as a POST.
        return observe(mBaseServices.getUserOrgTraderInfo());
    }

    /**
     * 获取客户证件类型
     *
     * @return {@link IdentifyTypeResponse}
     */
    public Observable<BaseResponse<IdentifyTypeResponse>> getIdentifyType() {
        // GET to /intel-trade/api/account/get-customer-identify-type/v1 with no parameters.
        return observe(mBaseServices.getIdentifyType());
    }


    /**
     * 获取 IP 地址信息
     */
    public Observable<BaseResponse<IPAddressResponse>> checkIpAddress() {
        // Always sends the fixed string "0" as the device query parameter of a GET to
        // /product-server/api/get-user-quotation-info-new/v2; callers cannot pass another value.
        return observe(mBaseServices.checkIpAddress("0"));
    }


    /**
     * 检验手机号是否注册
     *
     * @param areaCode 国家区号
     * @param phone    手机号
     * @param isOrg    是否机构 true:是 false:否
     * @return {@link ValidatePhoneResponse}
     */
    public Observable<BaseResponse<ValidatePhoneResponse>> validatePhone(String areaCode, String phone, boolean isOrg) {
        // Maps the boolean to the userType query value: true sends 1 and false sends 0. For
        // example, area code 86, phone P and isOrg false produce
        // ?areaCode=86&phoneNumber=P&userType=0 on GET /intel-trade/api/user/check-phone/v1.
        return observe(mBaseServices.checkPhone(areaCode, phone, isOrg ? 1 : 0));
    }

    /**
     * 注册 data为登录结果
     *
     * @param registerRequestBody
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> register(RegisterRequestBody registerRequestBody) {
        // Calls signIn, a JSON POST to /intel-trade/api/user/sign-in/v1. registerAggregation sends
        // the same body type to aggregation-server.
        return observe(mBaseServices.signIn(registerRequestBody));
    }

    /**
     * 注册 data为登录结果
     *
     * @param registerRequestBody
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> registerAggregation(RegisterRequestBody registerRequestBody) {
        // JSON POST to /aggregation-server/api/sign-aggregation/v1.
        return observe(mBaseServices.registerAggregation(registerRequestBody));
    }

    /**
     * 刷新 token
     *
     * @return {@link LoginResponse}
     */
    public Observable<BaseResponse<LoginResponse>> refreshToken() {
        // JSON POST with no body to /intel-trade/api/user/refreshToken/v1; no token is passed as
        // an argument here.
        return observe(mBaseServices.refreshToken());
    }


    /**
     * Form-encoded overload: the four strings become the fields areaCode, captcha, password and
     * phoneNumber of a POST to /intel-trade/api/user/bind-phone/v1.
     */
    public Observable<BaseResponse<Object>> bindPhone(String areaCode, String captcha, String password, String phoneNumber) {
        // The argument order here matches the interface parameter order, so both must change
        // together to avoid sending, say, the captcha as the password.
        return observe(mBaseServices.bindPhone(areaCode, captcha, password, phoneNumber));
    }

    /**
     * JSON overload that reaches the v2 bind-phone route instead of the form-encoded v1.
     */
    public Observable<BaseResponse<Object>> bindPhone(BindPhoneRequestBody requestBody) {
        // Calls bindPhoneV2, a JSON POST to /intel-trade/api/user/bind-phone/v2.
        return observe(mBaseServices.bindPhoneV2(requestBody));
    }

    /**
     * 校验证件号
     *
     * @param identifyId {@link String}
     */
    public Observable<BaseResponse<Object>> verifyIdentifyId(String identifyId) {
        // GET to /intel-trade/api/account/verify-identify-id/v1 with the value under the query key
        // identifyId.
        return observe(mBaseServices.verifyIdentifyId(identifyId));
    }

    /**
     * 用户授权登录绑定
     *
     * @param region {@link String}
     * @param phone  {@link String}
     */
    public Observable<BaseResponse<Object>> bindUserId(String region, String phone) {
        // Constructor order is region, then phone.
        UserBindRequestBody requestBody = new UserBindRequestBody(region, phone);
        // Calls bindUserAuth, a JSON POST to /intel-trade/api/account/user-auth-login/v1.
        return observe(mBaseServices.bindUserAuth(requestBody));
    }

    /**
     * 获取模块列表配置
     *
     * @return {@link SelectModuleResponse}
     */
    public Observable<BaseResponse<SelectModuleResponse>> getSelectModuleListConfig(SelectModuleRequest requestBody) {
        // JSON POST to the config-manager select-module-list/v1 route on trade_center_inner.
        return observe(mBaseServices.getSelectModuleListConfig(requestBody));
    }

    /**
     * 上传图片识别股票
     *
     * @return {@link PhotoToStockResponse}
     */
    public Observable<BaseResponse<PhotoToStockResponse>> getStockFromPhoto(File file, PhotoToStockRequest request) {
        // Wraps the file in a body typed multipart/form-data with charset UTF-8; that type becomes
        // the content type of the file part.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
        // Creates a form part named file whose filename is File.getName(), the last path segment
        // with no directories.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // The second form part, file_type, is read from request.file_type; request must not be
        // null, or this line throws NullPointerException before any request is made.
        MultipartBody.Part file_type = MultipartBody.Part.createFormData("file_type",request.file_type);
        // Multipart POST to /news-imagetranslator/api/v1/query/translation on quote_info_center.
        // The interface sets no Content-Type header here, so the multipart type and boundary come
        // from Retrofit's multipart handling.
        return observe(mBaseServices.getStockFromPhoto(part, file_type));
    }


    /**
     * 提交签名
     *
     * @param request {@link SigntureRequest}
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> postSignture(SigntureRequest request) {
        // JSON POST to /intel-trade/api/user/new-stock-risk-autograph/v1.
        return observe(mBaseServices.postSignture(request));
    }

    /**
     * 注销账号
     *
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> unRegister() {
        // JSON POST with no body to /intel-trade/api/user/cancel/v1.
        return observe(mBaseServices.unRegister());
    }


    /**
     * 获取用户 UI 配置
     *
     * @return {@link UserUIConfigResponse}
     */
    public Observable<BaseResponse<UserUIConfigResponse>> getUserUIConfig(String requestBody) {
        // The string argument is not a body: it is sent as the dataVersion query parameter of a
        // GET to /product-server/api/get-user-ui-config/v1.
        return observe(mBaseServices.getUserUIConfig(requestBody));
    }

    /**
     * 切换客户号
     *
     * @param requestBody {@link SwitchClientIdReq}
     * @return {@link UserInfoResponse}
     */
    public Observable<BaseResponse<UserInfoResponse>> switchClientId(SwitchClientIdReq requestBody) {
        // JSON POST to /intel-trade/api/user/switchClientId/v1; the data is a UserInfoResponse.
        return observe(mBaseServices.switchClientId(requestBody));
    }

    /**
     * 获取用户 SPAC 信息
     *
     * @return {@link SpacInfoResp}
     */
    public Observable<BaseResponse<SpacInfoResp>> getUserSpacInfo() {
        // GET to /user-account-server/api/get-customer-spac-info/v1 with no parameters.
        return observe(mBaseServices.getUserSpacInfo());
    }


    /**
     * 切换登录资金账号
     *
     * @param fundAccount  {@link String}
     * @param brokerCode   {@link String}
     * @return {@link UserInfoResponse}
     */
    public Observable<BaseResponse<UserInfoResponse>> switchTradeAccount(String fundAccount, String brokerCode) {
        // Constructor order is fundAccount, then brokerCode.
        SwitchTradeAccountRequestBody requestBody = new SwitchTradeAccountRequestBody(fundAccount, brokerCode);
        // JSON POST to /intel-trade/api/account/switch-fundAccount/v1; the reply is a
        // UserInfoResponse, the same type getUserInfo returns.
        return observe(mBaseServices.switchTradeAccount(requestBody));
    }

    /**
     * 绑定资金账号
     *
     * @param securityAccount  {@link String} 资金账号
     * @param securityPassword {@link String} 资金账号密码
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> bindFundAccount(String securityAccount, String securityPassword) {
        // Constructor order is account, then password.
        FundBindRequestBody requestBody = new FundBindRequestBody(securityAccount, securityPassword);
        // JSON POST to /intel-trade/api/account/account-bind/v1.
        return observe(mBaseServices.bindFundAccount(requestBody));
    }

    /**
     * 校验资金账号密码
     *
     * @param securityAccount  {@link String} 资金账号
     * @param securityPassword {@link String} 资金账号密码
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> verifyFundAccountWithPsw(String securityAccount, String securityPassword) {
        // Takes the same two values as bindFundAccount but wraps them in
        // VerifyFundAccountWithPswRequest.
        VerifyFundAccountWithPswRequest requestBody = new VerifyFundAccountWithPswRequest(securityAccount, securityPassword);
        // JSON POST to /intel-trade/api/account/check-counter-pwd/v1.
        return observe(mBaseServices.verifyFundAccountWithPsw(requestBody));
    }

    /**
     * 获取用户当前交易账号信息
     *
     * @return {@link TradeStatusResponse}
     */
    public Observable<BaseResponse<TradeStatusResponse>> getTradeStatus() {
        // GET to /intel-trade/api/user/get-trade-status/v1 with no parameters.
        return observe(mBaseServices.getTradeStatus());
    }

    /**
     * 校验交易密码是否正确
     *
     * @param password {@link String} 交易密码
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> checkTradePwd(String password) {
        // Form-encoded POST to /intel-trade/api/user/check-trade-password/v1 with the single field
        // password.
        return observe(mBaseServices.checkTradePwd(password));
    }

    /**
     * 2FA variant of checkTradePwd; it sends JSON to an account-side path instead of a form field
     * to a user-side path.
     */
    public Observable<BaseResponse<Object>> checkTradePwd2FA(String password) {
        // Uses SetTradePwdRequestBody as the carrier even though this call only checks a password.
        SetTradePwdRequestBody resetTradePwdBody =new SetTradePwdRequestBody();
        // Only appTraderPwd is filled; the other fields keep their defaults.
        resetTradePwdBody.setAppTraderPwd(password);
        // JSON POST to /intel-trade/api/account/app-verify-trade-pwd-2fa/v1.
        return observe(mBaseServices.checkTradePwd2FA(resetTradePwdBody));
    }

    /**
     * 获取 token
     *
     * @param password {@link String} 交易密码
     * @return {@link TradeTokenResponse}
     */
    public Observable<BaseResponse<TradeTokenResponse>> getTradeToken(String password) {
        // Form-encoded POST to /intel-trade/api/user/get-trade-password-token/v1 with the field
        // password; the data is a TradeTokenResponse.
        return observe(mBaseServices.getTradeToken(password));
    }

    /**
     * 上传用户行为
     *
     * @param type {@link String} 类型
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> addExtendStatus(String type) {
        // The type string becomes the last path segment of a POST with no body; for example, x
        // produces /intel-trade/api/user/add-extend-status/v1/x, with the value URL-encoded by
        // Retrofit.
        return observe(mBaseServices.addExtendStatus(type));
    }

    /**
     * 判断广告显隐
     *
     * @return {@link CouponAdResponse}
     */
    public Observable<BaseResponse<CouponAdResponse>> queryCouponInfo() {
        // Reads the uuid from the user held by SingleManager at call time; getUuid is called on
        // that result directly, so a user must already be set.
        long uuid = SingleManager.getUserInfo().getUuid();
        // The market is fixed to "HK"; this is a GET to
        // /news-configserver/api/v1/pro-kupon-release on quote_info_center with market and uuid as
        // query parameters.
        return observe(mBaseServices.getCouponAd("HK", uuid));
    }


    /**
     * 获取全部登录设备
     *
     * @return {@link LoginDeviceInfoResponse}
     */
    public Observable<BaseResponse<LoginDeviceInfoResponse>> getAllLoginDevice() {
        // Calls getAllLoginDevice, a JSON POST with no body to
        // /intel-trade/api/user/getOnlineTokens/v1.
        return observe(mBaseServices.getAllLoginDevice());
    }


    /**
     * 登出指定设备
     *
     * @param deviceId {@link String}  登出设备id
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> kickoutToken(String deviceId) {
        // kickoutToken, modifyDeviceName and getListLoginLog share UserLoginInfoRequest; they
        // differ in which fields they set and which path they post to.
        UserLoginInfoRequest requestBody = new UserLoginInfoRequest();
        // Only the device id is set.
        requestBody.setDeviceId(deviceId);
        // JSON POST to /intel-trade/api/user/kickout/v1.
        return observe(mBaseServices.kickoutToken(requestBody));
    }


    /**
     * 修改登录设备名称
     *
     * @param deviceId   {@link String}  设备id
     * @param deviceName {@link String}  设备名称
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> modifyDeviceName(String deviceId, String deviceName) {
        // Same request type as kickoutToken, with the device name added.
        UserLoginInfoRequest requestBody = new UserLoginInfoRequest();
        requestBody.setDeviceId(deviceId);
        requestBody.setDeviceName(deviceName);
        // JSON POST to /intel-trade/api/user/modifyDeviceName/v1.
        return observe(mBaseServices.modifyDeviceName(requestBody));
    }

    /**
     * 获取登录日志
     *
     * @return {@link DeviceLoginBlogResponse}
     */
    public Observable<BaseResponse<DeviceLoginBlogResponse>> getListLoginLog(String deviceId) {
        // Only the device id is set on the request.
        UserLoginInfoRequest requestBody = new UserLoginInfoRequest();
        requestBody.setDeviceId(deviceId);
        // Calls listLoginLog, a JSON POST to /intel-trade/api/user/listLoginLog/v1.
        return observe(mBaseServices.listLoginLog(requestBody));
    }


    /**
     * 查询公网IP地址
     *
     * @return {@link PublicIPResponse}
     */
    public Observable<BaseResponse<PublicIPResponse>> queryPublicIP() {
        // JSON POST with no body to /broker/api/get-public-network on trade_center_inner.
        return observe(mBaseServices.queryPublicIP());
    }


    /**
     * 更新风险提示签署状态
     *
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> updateGreyRiskStatus() {
        // JSON POST with no body to /intel-trade/api/user/hidden-risk-autograph/v1.
        return observe(mBaseServices.updateGreyRiskStatus());
    }


    /**
     * 提交反馈
     *
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> feedback(FeedbackRequestBody requestBody) {
        // JSON POST to /intel-trade/api/config/add-feedback/v1.
        return observe(mBaseServices.feedback(requestBody));
    }


    /**
     * 获取 AlipaySign
     *
     * @return {@link AlipaySignResponse}
     */
    public Observable<BaseResponse<AlipaySignResponse>> getAlipaySign() {
        // GET to /intel-trade/api/user/get-alipay-auth-sign/v1 with no parameters.
        return observe(mBaseServices.getAlipaySign());
    }

    /**
     * 获取未使用的行情券列表
     */
    public Observable<BaseResponse<QuoteCouponResponse>> getUnusedQuoteCoupon(int couponType) {
        // The coupon type is the only value passed; it enters through the request constructor.
        QuoteCouponRequestBody requestBody = new QuoteCouponRequestBody(couponType);
        // JSON POST to /product-server/api/unused-quotation-coupon-list/v1.
        return observe(mBaseServices.getUnusedQuoteCoupon(requestBody));
    }


    /**
     * 获取弹窗消息
     *
     * @return {@link MessageResponse}
     */
    public Observable<BaseResponse<MessageResponse>> getPopMessage(int showPage) {
        // GET to /news-configserver/api/v1/query/get-pop-msg on quote_info_center, with showPage
        // under the query key show_page.
        return observe(mBaseServices.getPopMessage(showPage));
    }

    /**
     * 已阅读弹框
     *
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> readPopMessage(long msgId) {
        // GET to /message-server/api/read-pop-msg/v1 on trade_center_inner with msgId as a query
        // parameter; the read acknowledgement is sent as a GET.
        return observe(mBaseServices.readPopMessage(msgId));
    }


    /**
     * 更新用户配置
     *
     * @param request {@link UserConfigRequest}
     */
    public Observable<BaseResponse<Object>> modifyUserConfig(UserConfigRequest request) {
        // JSON POST to /intel-trade/api/user/modify-user-config/v1.
        return observe(mBaseServices.modifyUserConfig(request));
    }

    /**
     * 消息列表
     *
     * @return {@link MessageResponse}
     */
    public Observable<BaseResponse<MessageResponse>> getMessageList(int count,long time, boolean isBefore) {
        // isBefore picks the opt query value: true sends before and false sends after. For
        // example, count 20, time 1000 and false produce GET
        // /message-center/api/v1/getmsg?count=20&time=1000&opt=after on trade_center_inner.
        return observe(mBaseServices.getMessages(count,time, isBefore ? "before" : "after"));
    }

    /**
     * 关闭消息
     *
     * @return {@link Object}
     */
    public Observable<BaseResponse<Object>> markMessage(long msgId) {
        // PUT with no body to /message-center/api/v1/closemsg, with the id under the lowercase
        // query key msgid.
        return observe(mBaseServices.markMessage(msgId));
    }

    /**
     * 获取页面通知消息
     *
     * @return {@link MessageResponse}
     */
    public Observable<BaseResponse<MessageResponse>> getNoteMessage(String showPageUrl) {
        // Builds a key-value fragment with no surrounding braces as the url query value:
        // showPageUrl p becomes "showPageUrl":"p", which Retrofit percent-encodes on GET
        // /message-center/api/v1/getnotemsg. The argument is concatenated verbatim.
        return observe(mBaseServices.getNoteMessageByUrl("\"showPageUrl\":\"" + showPageUrl + "\""));
    }

    /**
     * 同步是否跳过行情授权
     *
     * @return {@link Object}
     */

    public Observable<BaseResponse<Object>> updateQuoteAuthJump(boolean skip) {
        // Builds the body through a setter; only skip is set.
        QuoteSkipRequestBody requestBody = new QuoteSkipRequestBody();
        requestBody.setSkip(skip);
        // Posts to /user-account-server/api/save-cust-us-stock-market-statement/v1, the same path
        // saveUsQuoteStatement uses, but with a QuoteSkipRequestBody payload.
        return observe(mBaseServices.updateQuoteAuthJump(requestBody));
    }

    /**
     * 获取开户任务状态
     *
     * @return {@link OpenAccountJobStatusResponse}
     */
    public Observable<BaseResponse<OpenAccountJobStatusResponse>> getOpenAccountJobStatus() {
        // GET to /user-account-server/api/get-open-account-job-status/v1 with no parameters.
        return observe(mBaseServices.getOpenAccountJobStatus());
    }

    /**
     * 获取最新消息列表
     *
     * @return {@link MessageCenterResponse}
     */

    public Observable<BaseResponse<MessageCenterResponse>> getMessageLatestList() {
        // GET to /message-center/api/v2/getmsg on trade_center_inner with no paging arguments,
        // unlike getMessageList, which uses the v1 path with count, time and opt.
        return observe(mBaseServices.getMessageLatestList());
    }

    /**
     * 查询协议信息
     *
     * @return {@link SelectProtocolInfoResponse}
     */
    public Observable<BaseResponse<SelectProtocolInfoResponse>> selectProtocolInfo(String serviceCode) {
        // POST to /config-manager/api/select-protocol-info/v1 on trade_center_inner; serviceCode
        // is sent in the query string, and the method declares no body.
        return observe(mBaseServices.selectProtocolInfo(serviceCode));
    }

    /**
     * 保存美股行情声明
     *
     * @return {@link BaseResponse}
     */
    public Observable<BaseResponse<Object>> saveUsQuoteStatement(SaveUsQuoteStatementRequest request) {
        // JSON POST to /user-account-server/api/save-cust-us-stock-market-statement/v1;
        // updateQuoteAuthJump posts to the same path with a different body type.
        return observe(mBaseServices.saveUsQuoteStatement(request));
    }

    /**
     * 查询自动升级 pro 浮窗
     *
     * @return {@link ProAutoUpgradeResponse}
     */
    public Observable<BaseResponse<ProAutoUpgradeResponse>> queryProAutoUpgradePopup() {
        // GET to /product-server/api/query-pro-auto-upgrade-popup-info/v1 with no parameters.
        return observe(mBaseServices.queryProAutoUpgradePopup());
    }


    /**
     * 设置交易密码（2FA）
     */
    public Observable<BaseResponse<Object>> setTradePwd2FA(SetTradePwdRequestBody requestBody) {
        // JSON POST to /intel-trade/api/account/app-set-trade-pwd-2fa/v1; the non-2FA setTradePwd
        // uses /intel-trade/api/user/set-trade-password/v1 with the same body type.
        return observe(mBaseServices.setTradePwd2FA(requestBody));
    }

    /**
     * 使用 token 发送手机验证码
     *
     * @return {@link CaptchaResponse}
     */
    public Observable<BaseResponse<CaptchaResponse>> getCaptchaWithToken(int type) {
        // GET to /intel-trade/api/user/token-send-phone-captcha/v1 with the captcha type as the
        // query parameter type; unlike getCaptcha, no phone number or body is sent.
        return observe(mBaseServices.getCaptchaWithToken(type));
    }


    interface UserService {
        /**
         * 手机号注册
         *
         * @param request {@link RegisterRequestBody} 请求body
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/sign-in/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> signIn(@retrofit2.http.Body RegisterRequestBody request);

        /**
         * 验证手机号是否注册
         *
         * @param areaCode    {@link String} 国家代码
         * @param phoneNumber {@link String} 手机号
         * @param isOrg       {@link int} 用户类型 0:个人  1:机构
         * @return {@link BaseResponse}
         */
        @GET("/intel-trade/api/user/check-phone/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<ValidatePhoneResponse>> checkPhone(@Query("areaCode") String areaCode,
                                                              @Query("phoneNumber") String phoneNumber,
                                                              @Query("userType") int isOrg);

        /**
         * 刷新 token
         *
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/refreshToken/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> refreshToken();

        /**
         * 退出交易登录
         *
         * @return {@link BaseResponse<Object>}
         */
        @GET("/intel-trade/api/user/trade-logout/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> tradeLogout();


        /**
         * 获取登录日志
         *
         * @param userLoginInfoRequest {@link UserLoginInfoRequest}
         * @return {@link BaseResponse<DeviceLoginBlogResponse>}
         */
        @POST("/intel-trade/api/user/listLoginLog/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<DeviceLoginBlogResponse>> listLoginLog(@retrofit2.http.Body UserLoginInfoRequest userLoginInfoRequest);

        /**
         * 微博登录
         *
         * @param request {@link SinaWeiboRequestBody} 请求body
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/weibo-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> sinaWeiboAuthorize(@retrofit2.http.Body SinaWeiboRequestBody request);

        /**
         * 更新交易密码（2FA）
         *
         * @param request {@link UpdateTradePwdRequestBody}
         */
        @POST("/intel-trade/api/account/app-modify-trade-pwd-2fa/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> updateTradePwd2FA(@retrofit2.http.Body UpdateTradePwdRequestBody request);

        /**
         * 验证码登录
         *
         * @param request {@link CaptchaLoginRequestBody} 请求body
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/captcha-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> captchaLoginAggregation(@retrofit2.http.Body CaptchaLoginRequestBody request);


        /**
         * 判断广告显隐
         *
         * @return {@link CouponAdResponse}
         */
        @GET("/news-configserver/api/v1/pro-kupon-release")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CouponAdResponse>> getCouponAd(@Query("market") String market,@Query("uuid") long uuid);

        /**
         * 保存美股行情声明
         *
         * @return {@link BaseResponse}
         */
        @POST("/user-account-server/api/save-cust-us-stock-market-statement/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> saveUsQuoteStatement(@retrofit2.http.Body SaveUsQuoteStatementRequest request);

        /**
         * 上传用户行为
         */
        @POST("/intel-trade/api/user/add-extend-status/v1/{type}")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> addExtendStatus(@Path("type") String type);

        /**
         * 获取消息列表
         *
         * @param count {@link int} 一页大小
         * @param time  {@link long} 时间戳
         * @param opt   {@link String} before 之前  after 之后
         * @return {@link MessageResponse}
         */
        @GET("/message-center/api/v1/getmsg")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<MessageResponse>> getMessages(@Query("count") int count,@Query("time") long time,
                                                         @Query("opt") String opt);

        /**
         * 获取页面通知消息
         *
         * @return {@link MessageResponse}
         */
        @GET("/message-center/api/v1/getnotemsg")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<MessageResponse>> getNoteMessageByUrl(@Query("url") String url);

        /**
         * 机构用户信息绑定手机号
         *
         * @param request {@link BindPhoneRequestBody}
         */
        @POST("/intel-trade/api/user/bind-user-phone/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> orgUserBindPhone(@retrofit2.http.Body BindPhoneRequestBody request);


        /**
         * 机构用户校验登录
         *
         * @param requestBody {@link OrgUserVerifyBody}
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/org-user-verify-login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> orgUserVerify(@retrofit2.http.Body OrgUserVerifyBody requestBody);

        /**
         * 机构用户信息绑定邮箱
         *
         * @param request {@link BindPhoneRequestBody}
         */
        @POST("/intel-trade/api/user/bind-user-email/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> orgUserBindEmail(@retrofit2.http.Body BindPhoneRequestBody request);

        /**
         * 更新风险提示签署状态
         *
         * @return {@link BaseResponse}
         */
        @POST("/intel-trade/api/user/hidden-risk-autograph/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> updateGreyRiskStatus();

        /**
         * 验证码注册
         *
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/phone-captcha-register-login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> phoneCaptchaRegisterLogin(@retrofit2.http.Body CaptchaLoginRequestBody captchaLoginRequestBody);

        /**
         * 获取云存储操作凭证
         *
         * @return {@link CosTokenResponse}
         */
        @Deprecated
        @POST("/intel-trade/api/user/feedback-tokens/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<CosTokenResponse>> getCosToken();

        /**
         * 换绑手机号验证新手机号的验证码
         *
         * @param request {@link VerifyReplaceRequestBody}
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @PUT("/intel-trade/api/user/verify-replace-phone/v1")
        Observable<BaseResponse<Object>> verifyReplacePhone(@retrofit2.http.Body VerifyReplaceRequestBody request);

        /**
         * 获取未使用的行情券列表
         */
        @POST("/product-server/api/unused-quotation-coupon-list/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<QuoteCouponResponse>> getUnusedQuoteCoupon(@retrofit2.http.Body QuoteCouponRequestBody request);

        /**
         * 一键注册登录
         *
         * @param request {@link OneKeyLoginRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/one-click-register-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> oneKeyLoginAggregation(@retrofit2.http.Body OneKeyLoginRequestBody request);

        /**
         * 修改登录密码
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @PUT("/intel-trade/api/user/update-login-password/v1")
        Observable<BaseResponse<Object>> updateLoginPwd(@retrofit2.http.Body UpdateLoginPwdRequestBody request);

        /**
         * 切换客户号
         *
         * @param requestBody {@link SwitchClientIdReq}
         * @return {@link UserInfoResponse}
         */
        @POST("/intel-trade/api/user/switchClientId/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<UserInfoResponse>> switchClientId(@retrofit2.http.Body SwitchClientIdReq requestBody);

        /**
         * 绑定手机号
         *
         * @param areaCode      {@link String}
         * @param captcha       {@link String} 验证码
         * @param loginPassword {@link String} 登录密码
         * @param phoneNumber   {@link String} 手机号
         */
        @FormUrlEncoded
        @POST("/intel-trade/api/user/bind-phone/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> bindPhone(@Field("areaCode") String areaCode,
                                              @Field("captcha") String captcha,
                                              @Field("password") String loginPassword,
                                              @Field("phoneNumber") String phoneNumber);

        /**
         * 验证码登录
         *
         * @param request {@link CaptchaLoginRequestBody} 请求body
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/phone-captcha-login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> phoneCaptchaLogin(@retrofit2.http.Body CaptchaLoginRequestBody request);

        /**
         * 验证码激活登录
         *
         * @param joinTimeLoginBody {@link CaptchaActivateLoginRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/phone-captcha-activate-login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> phoneCaptchaActivateLogin(@retrofit2.http.Body CaptchaActivateLoginRequestBody joinTimeLoginBody);

        /**
         * 校验资金账号密码
         *
         * @param verifyFundAccountWithPswRequest {@link VerifyFundAccountWithPswRequest}
         */
        @POST("/intel-trade/api/account/check-counter-pwd/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> verifyFundAccountWithPsw(@retrofit2.http.Body VerifyFundAccountWithPswRequest verifyFundAccountWithPswRequest);


        /**
         * 查询当前登录用户所有设备信息
         *
         * @return {@link LoginDeviceInfoResponse}
         */
        @POST("/intel-trade/api/user/getOnlineTokens/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginDeviceInfoResponse>> getAllLoginDevice();

        /**
         * 密码登录
         *
         * @param loginRequestBody
         * @return {@link LoginResponse}
         */
        @POST("intel-trade/api/user/password/login/v2")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> loginAggregation(@retrofit2.http.Body LoginRequestBody loginRequestBody);

        /**
         * 更新用户配置
         *
         * @return {@link Object}
         */
        @POST("/intel-trade/api/user/modify-user-config/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> modifyUserConfig(@retrofit2.http.Body UserConfigRequest request);

        /**
         * 提交意见
         *
         * @return {@link Object}
         */
        @POST("/intel-trade/api/config/add-feedback/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> feedback(@retrofit2.http.Body FeedbackRequestBody requestBody);

        /**
         * 带手机号校验验证码
         *
         * @param browserLocation {@link String} 区号
         * @param captcha         {@link String}
         * @param phoneNumber     {@link String}
         * @param type            {@link int} 验证码类型
         * @param userType        {@link int} 用户类型
         * @return {@link CaptchaResponse}
         */
        @GET("/intel-trade/api/user/check-captcha-with-phone/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<CaptchaResponse>> verifyCaptchaWithPhone(@Query("areaCode") String browserLocation,
                                                                    @Query("captcha") String captcha,
                                                                    @Query("phoneNumber") String phoneNumber,
                                                                    @Query("type") int type,
                                                                    @Query("userType") int userType);


        /**
         * 机构注册号校验
         */
        @GET("/intel-trade/api/user/verify-org-regist-number/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> verifyOrgRegisterNumber(@Query("registNumber") String registNumber);

        /**
         * 修改绑定邮箱
         *
         * @param request {@link ReplaceEmailRequestBody}
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @PUT("/intel-trade/api/user/replace-email/v2")
        Observable<BaseResponse<Object>> replaceEmail(@retrofit2.http.Body ReplaceEmailRequestBody request);

        /**
         * 校验证件号
         *
         * @param identifyId {@link String}
         */
        @GET("/intel-trade/api/account/verify-identify-id/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> verifyIdentifyId(@Query("identifyId") String identifyId);

        /**
         * APP支付宝登录
         *
         * @param authCodeReqestBody {@link AlipayRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/alipay-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> alipayAuthorizeAggregation(@retrofit2.http.Body AlipayRequestBody authCodeReqestBody);

        /**
         * 机构用户手机号密码登录 data为登录结果
         *
         * @param request {@link LoginRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/org-user-phone-password-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> orgPhonePwdLogin(@retrofit2.http.Body LoginRequestBody request);

        /**
         * 忘记交易密码
         *
         * @return {@link BaseResponse}
         */
        @POST("/intel-trade/api/user/forget-trade-password/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> resetFundPasswordByEmail();


        /**
         * 登录
         *
         * @param loginRequestBody
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> login(@retrofit2.http.Body LoginRequestBody loginRequestBody);

        /**
         * 机构用户设备验证码登录
         *
         * @param loginRequestBody {@link CaptchaLoginRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/org-user-device-captcha-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> orgDeviceCaptchaLoginAggregation(@retrofit2.http.Body CaptchaLoginRequestBody loginRequestBody);

        /**
         * 机构用户手机验证码登录
         *
         * @param captchaLoginRequestBody {@link CaptchaLoginRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/org-user-phone-captcha-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> orgCaptchaLogin(@retrofit2.http.Body CaptchaLoginRequestBody captchaLoginRequestBody);

        /**
         * 获取弹窗消息
         *
         * @param show_page {@link Integer}
         */
        @GET("/news-configserver/api/v1/query/get-pop-msg")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<MessageResponse>> getPopMessage(@Query("show_page") int show_page);

        /**
         * 更新衍生品状态
         *
         * @return {@link BaseResponse}
         */
        @POST("/user-account-server/api/update-cust-derivatives-status/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> updateDerivativesStatus();


        /**
         * 资金账号登录
         *
         * @param loginRequestBody
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/security-account/login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> fundAccountLogin(@retrofit2.http.Body FundAccountLoginRequest loginRequestBody);

        /**
         * 交易登录
         *
         * @param request {@link TradeLoginRequest}
         * @return {@link BaseResponse<Object>}
         */
        @POST("/intel-trade/api/account/trade-login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> tradeLogin(@retrofit2.http.Body TradeLoginRequest request);

        /**
         * token 踢出登录
         *
         * @param loginBean {@link UserLoginInfoRequest}
         */
        @POST("/intel-trade/api/user/kickout/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> kickoutToken(@retrofit2.http.Body UserLoginInfoRequest loginBean);

        /**
         * 获取导航配置
         *
         * @return {@link NavigationResponse}
         */
        @GET("/config-manager/api/select-navigation-list/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<NavigationResponse>> getNavigationConfig(@Query("version") int version);

        /**
         * 获取国家地区列表
         *
         * @return {@link CountryAreaResponse}
         */
        @POST("/config-manager/api/get-country-area/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<CountryAreaResponse>> getCountryArea(@retrofit2.http.Body CountryAreaRequest countryAreaRequest);

        /**
         * 微信登录
         *
         * @param weChatLoginReqestBody
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/wechat-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> wxAuthorizeAggregation(@retrofit2.http.Body QQWxRequestBody weChatLoginReqestBody);

        /**
         * 交易登录（2FA）
         *
         * @param request {@link TradeLoginRequest}
         * @return {@link BaseResponse<Object>}
         */
        @POST("/intel-trade/api/account/app-trade-login-2fa/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> tradeLogin2FA(@retrofit2.http.Body TradeLoginRequest request);

        /**
         * 绑定邮箱/修改邮箱
         *
         * @param request {@link ChangeEmailRequest}
         * @return {@link Object}
         */
        @POST("/intel-trade/api/user/bindOrChangeEmail/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> changeEmail(@retrofit2.http.Body ChangeEmailRequest request);

        /**
         * 已阅读弹框
         *
         * @param msgId {@link Long}
         */
        @GET("/message-server/api/read-pop-msg/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<Object>> readPopMessage(@Query("msgId") long msgId);

        /**
         * 交易密码设置（2FA）
         *
         * @return {@link Object}
         */
        @POST("/intel-trade/api/account/app-set-trade-pwd-2fa/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> setTradePwd2FA(@retrofit2.http.Body SetTradePwdRequestBody requestBody);

        /**
         * 设置交易密码
         *
         * @return {@link Object}
         */
        @POST("/intel-trade/api/user/set-trade-password/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> setTradePwd(@retrofit2.http.Body SetTradePwdRequestBody requestBody);

        /**
         * 设置登录密码
         */
        @POST("/intel-trade/api/user/set-login-password/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> setLoginPassword(@retrofit2.http.Body SetLoginPasswordRequestBody setLoginPasswordBody);

        /**
         * 保存是否勾选跳过行情授权
         *
         * @return {@link Object}
         */
        @POST("/user-account-server/api/save-cust-us-stock-market-statement/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> updateQuoteAuthJump(@retrofit2.http.Body QuoteSkipRequestBody requestBody);

        /**
         * 查询公网IP地址
         *
         * @return {@link PublicIPResponse}
         */
        @POST("/broker/api/get-public-network")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<PublicIPResponse>> queryPublicIP();

        /**
         * 验证码注册
         *
         * @return {@link LoginResponse}
         */
        @POST("/intel-trade/api/user/captcha/login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> captchaRegisterLogin(@retrofit2.http.Body CaptchaLoginRequestBody captchaLoginBody);


        /**
         * 切换机构交易员信息
         */
        @POST("/intel-trade/api/user/switch-user-org-trader-info/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> switchUserOrgTraderInfo(@retrofit2.http.Body SwitchTraderStatusRequestBody requestBody);

        /**
         * 更新设备名称
         */
        @POST("/intel-trade/api/user/modifyDeviceName/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> modifyDeviceName(@retrofit2.http.Body UserLoginInfoRequest requestBody);

        /**
         * 机构用户邮箱校验登录
         */
        @POST("/intel-trade/api/user/org-email-verify-login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> orgEmailVerify(@retrofit2.http.Body RequestBody body);

        /**
         * 消息中心
         * 根据消息id消除消息通知
         *
         * @return {@link Object}
         */
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center_inner"})
        @PUT("/message-center/api/v1/closemsg")
        Observable<BaseResponse<Object>> markMessage(@Query("msgid") long msgId);

        /**
         * 第三方注册
         *
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/third-sign-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> thirtyPartRegisterAggregation(@retrofit2.http.Body RegisterRequestBody registerRequestBody);

        /**
         * 重置交易密码
         *
         * @param request {@link ResetTradePwdRequestBody}
         */
        @POST("/intel-trade/api/account/app-forget-trade-pwd-2fa/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> resetTradePwd(@retrofit2.http.Body ResetTradePwdRequestBody request);

        /**
         * 重置登录密码
         *
         * @param resetLoginPwdBody {@link ResetLoginPwdRequestBody}
         */
        @POST("/intel-trade/api/user/reset-login-password/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> resetLoginPwd(@retrofit2.http.Body ResetLoginPwdRequestBody resetLoginPwdBody);

        /**
         * 绑定手机号
         *
         * @param requestBody {@link BindPhoneRequestBody}
         * @return {@link BaseResponse<Object>}
         */
        @POST("/intel-trade/api/user/bind-phone/v2")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> bindPhoneV2(@retrofit2.http.Body BindPhoneRequestBody requestBody);

        /**
         * 获取开户任务状态
         *
         * @return {@link OpenAccountJobStatusResponse}
         */
        @GET("/user-account-server/api/get-open-account-job-status/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<OpenAccountJobStatusResponse>> getOpenAccountJobStatus();

        /**
         * 验证码激活登录
         *
         * @param captchaActivateLoginRequestBody {@link CaptchaActivateLoginRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/captcha-activate-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> phoneCaptchaActivateLoginAggregation(@retrofit2.http.Body CaptchaActivateLoginRequestBody captchaActivateLoginRequestBody);

        /**
         * 第三方登录游客激活
         *
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/three-login-guest-activate-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> thirtyLoginActivateAggregation(@retrofit2.http.Body ThirtyLoginActivateRequestBody registerRequestBody);

        /**
         * 第三方登录绑定手机号
         *
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/three-login-tel-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> thirtyBindPhoneAggregation(@retrofit2.http.Body ThirtyBindPhoneRequest request);

        /**
         * 第三方登录校验绑定手机号
         *
         * @return {@link ValidatePhoneResponse}
         */
        @POST("/intel-trade/api/user/login/bind/mobile/valid/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<ValidatePhoneResponse>> thirtyLoginValidatePhone(@retrofit2.http.Body ThirtyLoginValidPhoneRequest request);


        /**
         * 获取当前交易账号状态
         *
         * @return {@link TradeStatusResponse}
         */
        @GET("/intel-trade/api/user/get-trade-status/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<TradeStatusResponse>> getTradeStatus();

        /**
         * 注销接口
         *
         * @return {@link Object}
         */
        @POST("/intel-trade/api/user/cancel/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> unRegister();

        /**
         * 获取机构用户信息
         *
         * @return {@link TraderInfoResponse}
         */
        @POST("/intel-trade/api/user/get-user-org-trader-info/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<TraderInfoResponse>> getUserOrgTraderInfo();

        /**
         * 手机发送验证码
         *
         * @param requestBody  {@link CaptchaRequestBody}
         * @return {@link CaptchaResponse}
         */
        @POST("/intel-trade/api/user/send-phone-captcha/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<CaptchaResponse>> sendPhoneCaptcha(@retrofit2.http.Body CaptchaRequestBody requestBody);

        /**
         * 获取 AlipaySign
         *
         * @return {@link AlipaySignResponse}
         */
        @GET("/intel-trade/api/user/get-alipay-auth-sign/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<AlipaySignResponse>> getAlipaySign();


        /**
         * 签名
         *
         * @return {@link BaseResponse}
         */
        @POST("/intel-trade/api/user/new-stock-risk-autograph/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> postSignture(@retrofit2.http.Body SigntureRequest request);

        /**
         * 查询自动升级 pro 浮窗
         *
         * @return {@link ProAutoUpgradeResponse}
         */
        @GET("/product-server/api/query-pro-auto-upgrade-popup-info/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<ProAutoUpgradeResponse>> queryProAutoUpgradePopup();

        /**
         * 机构用户登录激活
         *
         * @param loginBody
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/org-user-login-activate-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> orgEmailActivateLogin(@retrofit2.http.Body CaptchaLoginRequestBody loginBody);

        /**
         * 发送邮箱验证码
         *
         * @param request {@link CaptchaRequestBody}
         * @return {@link CaptchaResponse}
         */
        @POST("/intel-trade/api/user/send-email-captcha/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<CaptchaResponse>> getEmailCaptcha(@retrofit2.http.Body CaptchaRequestBody request);


        /**
         * 修改绑定邮箱
         *
         * @param loginRequestBody {@link String} 邮箱
         * @param password         {@link String} 密码
         */
        @Deprecated
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        @FormUrlEncoded
        @PUT("/intel-trade/api/user/replace-email/v1")
        Observable<BaseResponse<Object>> replaceEmailLegacy(@Field("email") String loginRequestBody,
                                                       @Field("password") String password);


        /**
         * 查询协议信息
         *
         * @return {@link SelectProtocolInfoResponse}
         */
        @POST("/config-manager/api/select-protocol-info/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<SelectProtocolInfoResponse>> selectProtocolInfo(@Query("serviceCode") String serviceCode);

        /**
         * 校验邮箱验证码
         *
         * @param error {@link String} 验证码
         * @param type  {@link int} 验证码类型
         * @return {@link CaptchaResponse}
         */
        @GET("/intel-trade/api/user/check-email-captcha/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<CaptchaResponse>> checkEmailCaptcha(@Query("captcha") String error, @Query("type") int type);

        /**
         * 校验登录密码
         *
         * @return {@link BaseResponse}
         */
        @POST("/intel-trade/api/user/password/check/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> verifyLoginPassword(@retrofit2.http.Body VerifyLoginPasswordRequestBody requestBody);

        /**
         * 游客登录 data为登录结果
         *
         * @param loginBody {@link GuestRequestBody}
         * @return {@link GuestLoginResponse}
         */
        @POST("/intel-trade/api/user/guests/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<GuestLoginResponse>> guestLogin(@retrofit2.http.Body GuestRequestBody loginBody);

        /**
         * 获取客户证件类型
         *
         * @return {@link IdentifyTypeResponse}
         */
        @GET("/intel-trade/api/account/get-customer-identify-type/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<IdentifyTypeResponse>> getIdentifyType();

        /**
         * 获取用户信息
         *
         * @return {@link UserInfoResponse}
         */
        @GET("/intel-trade/api/user/get-current-user/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<UserInfoResponse>> getUserInfo();

        /**
         * 更新基本信息
         *
         * @return {@link BaseResponse}
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @PUT("/intel-trade/api/user/update-base-user-info/v1")
        Observable<BaseResponse<Object>> updateBaseUserInfo(@retrofit2.http.Body UpdateBaseUserInfoRequestBody request);

        /**
         * 机构用户重置登录密码
         *
         * @param resetLoginPwdBody {@link ResetLoginPwdRequestBody}
         */
        @POST("/intel-trade/api/user/org-user-reset-login-password/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> resetOrgLoginPwd(@retrofit2.http.Body ResetLoginPwdRequestBody resetLoginPwdBody);

        /**
         * 查询当前登录用户信息(token激活)
         *
         * @return {@link UserInfoResponse}
         */
        @GET("/intel-trade/api/user/get-current-user/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<UserInfoResponse>> getUserInfoAggregation(@Query("activateToken") boolean activateToken);

        /**
         * 获取 token
         *
         * @param password {@link String} 交易密码
         * @return {@link TradeTokenResponse}
         */
        @FormUrlEncoded
        @POST("/intel-trade/api/user/get-trade-password-token/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<TradeTokenResponse>> getTradeToken(@Field("password") String password);

        /**
         * 检验交易密码
         *
         * @param password {@link String} 密码
         */
        @FormUrlEncoded
        @POST("/intel-trade/api/user/check-trade-password/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> checkTradePwd(@Field("password") String password);

        /**
         * 使用 token 发送手机验证码
         *
         * @param requestBody {@link int} 验证码类型
         * @return {@link CaptchaResponse}
         */
        @GET("/intel-trade/api/user/token-send-phone-captcha/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<CaptchaResponse>> getCaptchaWithToken(@Query("type") int requestBody);

        /**
         * 验证码校验
         *
         * @param captcha {@link String} 验证码
         * @param type    {@link int} 验证码类型
         * @return {@link CaptchaResponse}
         */
        @GET("/intel-trade/api/user/check-phone-captcha/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<CaptchaResponse>> verifyCaptcha(@Query("captcha") String captcha, @Query("type") int type);

        /**
         * 校验交易密码（2FA）
         *
         * @return {@link Object}
         */
        @POST("/intel-trade/api/account/app-verify-trade-pwd-2fa/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> checkTradePwd2FA(@retrofit2.http.Body SetTradePwdRequestBody requestBody);

        /**
         * 校验交易账户密码
         *
         * @param request {@link TradeLoginRequest}
         */
        @POST("/intel-trade/api/account/verify-trade-password/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> verifyTradePassword(@retrofit2.http.Body TradeLoginRequest request);

        /**
         * 更新交易密码
         *
         * @param request {@link UpdateTradePwdRequestBody}
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @PUT("/intel-trade/api/user/update-trade-password/v1")
        Observable<BaseResponse<Object>> updateTradePwd(@retrofit2.http.Body UpdateTradePwdRequestBody request);

        /**
         * 用户授权登录绑定
         */
        @POST("/intel-trade/api/account/user-auth-login/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> bindUserAuth(@retrofit2.http.Body UserBindRequestBody request);

        /**
         * 获取模块列表配置
         *
         * @return {@link SelectModuleResponse}
         */
        @POST("config-manager/api/select-module-list/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<SelectModuleResponse>> getSelectModuleListConfig(@retrofit2.http.Body SelectModuleRequest requestBody);

        /**
         * 上传图片识别股票
         *
         * @return {@link PhotoToStockResponse}
         */
        @POST("/news-imagetranslator/api/v1/query/translation")
        @Multipart
        @retrofit2.http.Headers("Domain-Name: quote_info_center")
        Observable<BaseResponse<PhotoToStockResponse>> getStockFromPhoto(@Part MultipartBody.Part file, @Part MultipartBody.Part fileType);

        /**
         * 退出登录接口
         *
         * @return {@link BaseResponse}
         */
        @GET("/intel-trade/api/user/logout/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> logout();

        /**
         * 绑定资金账号
         */
        @POST("/intel-trade/api/account/account-bind/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<Object>> bindFundAccount(@retrofit2.http.Body FundBindRequestBody bodyRequest);

        /**
         * 切换登录资金账号
         *
         * @return {@link UserInfoResponse}
         */
        @POST("/intel-trade/api/account/switch-fundAccount/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<UserInfoResponse>> switchTradeAccount(@retrofit2.http.Body SwitchTradeAccountRequestBody requestBody);

        /**
         * 换绑手机号
         *
         * @param request {@link ReplacePhoneRequestBody}
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        @PUT("/intel-trade/api/user/replace-phone/v1")
        Observable<BaseResponse<Object>> replacePhone(@retrofit2.http.Body ReplacePhoneRequestBody request);

        /**
         * 获取用户 SPAC 信息
         *
         * @return {@link SpacInfoResp}
         */
        @GET("/user-account-server/api/get-customer-spac-info/v1")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<SpacInfoResp>> getUserSpacInfo();


        /**
         * 机构邮箱登录
         *
         * @param loginRequestBody {@link LoginRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/org-user-email-password-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> orgEmailLogin(@retrofit2.http.Body LoginRequestBody loginRequestBody);

        /**
         * 注册 data为登录结果
         *
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/sign-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> registerAggregation(@retrofit2.http.Body RegisterRequestBody registerRequestBody);

        /**
         * 获取最新消息列表
         *
         * @return {@link MessageCenterResponse}
         */
        @GET("/message-center/api/v2/getmsg")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center_inner"})
        Observable<BaseResponse<MessageCenterResponse>> getMessageLatestList();

        /**
         * 获取用户 UI 配置
         *
         * @return {@link UserUIConfigResponse}
         */
        @GET("/product-server/api/get-user-ui-config/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<UserUIConfigResponse>> getUserUIConfig(@Query("dataVersion") String dataVersion);

        /**
         * 获取 IP 地址信息
         *
         * @return {@link IPAddressResponse}
         */
        @GET("/product-server/api/get-user-quotation-info-new/v2")
        @retrofit2.http.Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center"})
        Observable<BaseResponse<IPAddressResponse>> checkIpAddress(@Query("device") String device);

        /**
         * 微信登录
         *
         * @param requestBody {@link QQWxRequestBody}
         * @return {@link LoginResponse}
         */
        @POST("/aggregation-server/api/wechat-login-aggregation/v1")
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center"})
        Observable<BaseResponse<LoginResponse>> hkWxAuthorizeAggregation(@retrofit2.http.Body QQWxRequestBody requestBody);
    }

}
