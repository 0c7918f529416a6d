/*
 * Shows the user's profile page: a header with avatar and nickname or a login prompt, market quote
 * permission rows, and entries that open settings, help, feedback, about, account security and
 * several web pages. initBaseView binds the views once, wires click handlers and event-bus
 * subscriptions, and hides entries according to the feature checker. Each time the fragment
 * becomes visible, refreshUserViews redraws from the user cached in SingleManager; when logged in,
 * loadUserInfo also fetches fresh data, saves it and redraws again. Pull-to-refresh goes through
 * the same load path and closes the spinner through finishRefresh.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.RefreshFinishEvent;
import com.fentalor.stock.bean.event.FlagHolder;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.model.http.api.user.QuotePermission;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.SafetyUtil;

import app.skin.core.loader.res.SkinResources;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * mine 页面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * usQuotaLayout and hkQuotaLayout are toggled only in the logged-out branch of
     * refreshUserViews, while the usQuote/hkQuote layouts and texts are set in both branches.
     */
    private View usQuotaLayout;
    private View hkQuotaLayout;
    private LinearLayout quoteLayout;
    private LinearLayout hkQuoteLayout;
    private TextView hkQuoteText;
    private LinearLayout usQuoteLayout;
    private TextView usQuoteText;
    /**
     * Used by the refresh listener, the RefreshFinishEvent subscription and loadUserInfo's
     * callbacks, so it must be bound in initBaseView before any refresh can start.
     */
    private SmartRefreshLayout refreshLayout;
    private ConstraintLayout nicknameLayout;
    private TextView nicknameText;
    private ImageView avatarImage;
    private LinearLayout clickLoginLayout;
    private ImageView messageImage;
    private View noLoginQuoteLayout;
    private TextView aboutText;
    private View dividerView;
    private View questionnaireView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the string returned by SafetyUtil.runSafety(TAG) at verbose level each time the
        // fragment is created.
        AppLog.logVerbose(TAG, SafetyUtil.runSafety(TAG));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the showBadge call in initBaseView so the message center stops updating this
        // image once the fragment is destroyed.
        MessageCenter.getInstance().removeBadge(messageImage);
    }


    @Override
    protected void onSkinChanged(boolean isDark) {
        super.onSkinChanged(isDark);
        // The background colour is read from resources only once in initBaseView, so it is read
        // again here to follow the new skin.
        refreshLayout.setBackgroundColor(ResUtils.getAppColor(R.color.grayBackground));
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        View title = view.findViewById(R.id.title_bar);
        View backIv = view.findViewById(R.id.back_iv);
        View titleTv = view.findViewById(R.id.tv_title);
        backIv.setOnClickListener(this::onBackClick);

        // With the "key_intent_activity" argument set to true, the back arrow is shown (it
        // finishes the host activity) and the title text is hidden; without arguments or with
        // false, the reverse.
        if (getArguments() != null && getArguments().getBoolean("key_intent_activity")) {
            backIv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            title.setBackgroundResource(R.color.titleBarBackground);

        } else {
            backIv.setVisibility(View.GONE);
            titleTv.setVisibility(View.VISIBLE);
            title.setBackgroundResource(R.color.colorForeground);
        }

        view.findViewById(R.id.user_info_layout).setOnClickListener(this);
        //行情额度
        quoteLayout = view.findViewById(R.id.quote_layout);
        hkQuoteLayout = view.findViewById(R.id.hk_quote_vo_layout);
        hkQuoteText = view.findViewById(R.id.hk_quote_vo_tv);
        usQuoteLayout = view.findViewById(R.id.us_quote_vo_layout);
        usQuoteText = view.findViewById(R.id.us_quote_vo_tv);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setBackgroundColor(ResUtils.getAppColor(R.color.grayBackground));
        //登录，未登录行情
        noLoginQuoteLayout = view.findViewById(R.id.nologin_quote_layout);
        usQuotaLayout = view.findViewById(R.id.layout_quota_us);
        hkQuotaLayout = view.findViewById(R.id.layout_quota_hk);

        nicknameLayout = view.findViewById(R.id.nickname_layout);
        nicknameText = view.findViewById(R.id.nickname_tv);
        avatarImage = view.findViewById(R.id.avatar_iv);

        aboutText = view.findViewById(R.id.about);
        messageImage = view.findViewById(R.id.message_iv);

        // Attaches the unread badge to the message icon; onDestroy removes it again.
        MessageCenter.getInstance().showBadge(messageImage, 0, 2);
        // The online service entry is shown and clickable only when the configured URL is
        // non-empty; onClick reads the same URL again when it is tapped.
        if (!TextUtils.isEmpty(AppConfigUtils.ConfigHolder.getConfig().getOnlineServiceUrl())){
            view.findViewById(R.id.online_service_tv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.online_service_tv).setOnClickListener(this);
        } else {
            view.findViewById(R.id.online_service_tv).setVisibility(View.GONE);
        }
        dividerView = view.findViewById(R.id.divider);
        questionnaireView = view.findViewById(R.id.mine_questionnaire);
        questionnaireView.setOnClickListener(this);

        String appName = getString(R.string.app_name);
        // The about label is built by formatting the about_pattern string with the app name.
        String aboutContent = String.format(getString(R.string.about_pattern), appName);
        aboutText.setText(aboutContent);

        FeatureChecker checker = SingleManager.getFeatureStrategy();

        // throttleFirst passes the first tap and drops any further taps within 500 ms, so a double
        // tap opens the message center once.
        com.jakewharton.rxbinding4.view.RxView.clicks(messageImage).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit x) {
                        MessageCenterActivity.open((BaseActivity) mActivity);
                    }
                });

        com.jakewharton.rxbinding4.view.RxView.clicks(view.findViewById(R.id.theme_view)).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit x) {
                        SkinSettingActivity.start(mActivity);
                    }
                });


        clickLoginLayout = view.findViewById(R.id.click_login_layout);
        clickLoginLayout.setOnClickListener(this);
        view.findViewById(R.id.help_center).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.about).setOnClickListener(this);
        view.findViewById(R.id.setting).setOnClickListener(this);
        view.findViewById(R.id.mine_quote).setOnClickListener(this);
        view.findViewById(R.id.account_security).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // Events arrive on the main thread; a FlagHolder with selected true puts the red-dot icon
        // on the About entry, false puts the plain icon back, and tapping About also resets it in
        // onClick.
        SingleManager.getRxBus().toAutoLifecycleObservable(this,FlagHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<FlagHolder>() {
                    @Override
                    public void onNext(FlagHolder flag) {
                        if (flag.selected) {
                            aboutText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_about_reddot, 0, 0, 0);
                        } else {
                            aboutText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_about, 0, 0, 0);
                        }
                    }
                });

        SingleManager.getRxBus().toAutoLifecycleObservable(this,RefreshFinishEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<RefreshFinishEvent>() {
                    @Override
                    public void onNext(RefreshFinishEvent x) {
                        // This subscription reports back through finishRefresh(false), the same call
                        // loadUserInfo makes on failure.
                        refreshLayout.finishRefresh(false);
                    }
                });

        // INVISIBLE rather than GONE keeps the theme entry's space in the layout when the feature
        // is off.
        if (checker.hasFeature(Feature.SETTING_THEME)){
            view.findViewById(R.id.theme_view).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.theme_view).setVisibility(View.INVISIBLE);
        }
        //1、美国和香港市场行情控制
        if (checker.containsAny(Feature.MY_QUOTE_HK,Feature.MY_QUOTE_US)){
            view.findViewById(R.id.mine_quote).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.mine_quote).setVisibility(View.GONE);
        }
        //2.帮助中心
        boolean isShowHelpCenter = checker.hasFeature(Feature.HELP_CENTER);
        if (isShowHelpCenter){
            view.findViewById(R.id.help_center).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.help_center).setVisibility(View.GONE);
        }
    }

    private void onBackClick(View v) {
        mActivity.finish();
    }

    /**
     * Logged out, no request is sent and the layout is told through finishRefresh() instead. Logged in,
     * loadUserInfo reports back through finishRefresh(boolean).
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        if (SingleManager.getUserInfo().isLogin()) {
            loadUserInfo();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }


    private void refreshUserViews() {
        // The quote rows depend on the OPTIONAL_US and OPTIONAL_HK features, which are separate
        // from the MY_QUOTE features that control the "my quote" entry.
        boolean showUsQuote = SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_US);
        boolean showHkQuote = SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_HK);

        boolean isLogin = SingleManager.getUserInfo().isLogin();
        if (!isLogin) {
            //未登录需要【登录】
            quoteLayout.setVisibility(View.GONE);
            noLoginQuoteLayout.setVisibility(View.VISIBLE);

            nicknameLayout.setVisibility(View.GONE);
            clickLoginLayout.setVisibility(View.VISIBLE);

            avatarImage.setImageResource(R.drawable.ic_mine_avatar_default);
            dividerView.setVisibility(View.VISIBLE);
            // Logged out, the row texts come from the numeric permission codes through
            // getQuotePermissionText.
            hkQuoteText.setText(getQuotePermissionText("hk"));
            usQuoteText.setText(getQuotePermissionText("us"));

            usQuoteLayout.setVisibility(showUsQuote ? View.VISIBLE : View.GONE);
            hkQuoteLayout.setVisibility(showHkQuote ? View.VISIBLE : View.GONE);

            usQuotaLayout.setVisibility(showUsQuote ? View.VISIBLE : View.GONE);
            hkQuotaLayout.setVisibility(showHkQuote ? View.VISIBLE : View.GONE);
            questionnaireView.setVisibility(View.GONE);

        } else {
            //已经登录需要显示头像，行情额度及权限问题
            noLoginQuoteLayout.setVisibility(View.GONE);
            quoteLayout.setVisibility(View.VISIBLE);

            quoteLayout.setVisibility(View.VISIBLE);
            nicknameLayout.setVisibility(View.VISIBLE);
            clickLoginLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            // The questionnaire entry is shown only to logged-in users, and only when
            // RISK_ASSESSMENT is enabled.
            boolean isShowQuestionnaire = SingleManager.getFeatureStrategy().hasFeature(Feature.RISK_ASSESSMENT);
            questionnaireView.setVisibility(isShowQuestionnaire ? View.VISIBLE : View.GONE);
            //nickName
            UserInfo userInfo = SingleManager.getUserInfo();
            String nickname = userInfo.getNickname();
            // TextUtils.isEmpty treats both null and "" as empty, so either shows "--".
            if (TextUtils.isEmpty(nickname)) {
                nickname = "--";
            }
            nicknameText.setText(nickname);
            //avatar
            String avatar = userInfo.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                avatarImage.setImageResource(R.drawable.ic_mine_avatar_default);
            } else {
                // The default avatar serves as placeholder while Glide loads the URL.
                GlideUtil.loadImageWithResPlaceholder(mActivity, avatar, avatarImage, R.drawable.ic_mine_avatar_default);
            }
            updateRoleTag();

            //行情展示
            LoginResponse.UserQuotationVOList userQuotationVO = SingleManager.getUserInfo().getHighestUserQuotationVOList();
            // Without a quotation record, the HK row is hidden and the method returns; the US row
            // keeps whatever visibility, text and listener it already had.
            if (userQuotationVO == null) {
                hkQuoteLayout.setVisibility(View.GONE);
                return;
            }
            //hk permission
            QuotePermission hkPermission = userQuotationVO.getHkQuotePermission();
            if (hkPermission != null && showHkQuote) {
                hkQuoteLayout.setVisibility(View.VISIBLE);
                hkQuoteText.setText(hkPermission.getShorterName());
                hkQuoteLayout.setOnClickListener(view -> {
                    openHkQuotes(view);
                });
            } else {
                hkQuoteLayout.setVisibility(View.GONE);
            }

            //us permission
            QuotePermission usPermission = userQuotationVO.getUsQuotePermission();
            if (usPermission != null && showUsQuote) {
                usQuoteLayout.setVisibility(View.VISIBLE);
                usQuoteText.setText(usPermission.getShorterName());
                usQuoteLayout.setOnClickListener(view -> openUsQuotesLevel0(view));
            } else {
                usQuoteLayout.setVisibility(View.GONE);
            }

            //美国行情
            QuotePermission usdaQuotePermission = userQuotationVO.getUsdaQuotePermission();
            if (usdaQuotePermission != null && showUsQuote) {
                usQuoteLayout.setVisibility(View.VISIBLE);
                // A usda permission with an empty short name is labelled "LV2".
                usQuoteText.setText(TextUtils.isEmpty(usdaQuotePermission.getShorterName()) ? "LV2" : usdaQuotePermission.getShorterName());
                usQuoteLayout.setOnClickListener(view -> openUsQuotes(view));
            }

            //美国国家行情
            QuotePermission usaNationQuotePermission = userQuotationVO.getUsaNationQuotePermission();
            if (usaNationQuotePermission != null && showUsQuote) {
                usQuoteLayout.setVisibility(View.VISIBLE);
                // A national permission with an empty short name is labelled "National".
                usQuoteText.setText(TextUtils.isEmpty(usaNationQuotePermission.getShorterName()) ? "National" : usaNationQuotePermission.getShorterName());
                usQuoteLayout.setOnClickListener(view -> openUsQuotesLevel1(view));
            }

        }
    }

    /**
     * Requests the aggregated user info and closes the refresh layout with true only on a
     * successful response; when not logged in it returns before any request and leaves the refresh
     * layout untouched.
     */
    private void loadUserInfo() {
        UserInfo userInfo = SingleManager.getUserInfo();
        if (!userInfo.isLogin()) {
            return;
        }
        UserLoader userLoader = new UserLoader();
        userLoader.getUserInfoAggregation()
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoResponse> response) {
                        if (response.isSuccess()) {
                            // The role is compared before saveUserInfo so the comparison is
                            // against the previously stored role rather than the freshly saved
                            // one.
                            boolean roleChanged = response.getData().getUserRoleType() != SingleManager.getUserInfo().getUserRoleType();
                            SingleManager.getUserInfo().saveUserInfo(response.getData());
                            // finishRefresh receives true only after a successful save; a failed response
                            // and a network error both give false.
                            refreshLayout.finishRefresh(true);
                            if (roleChanged) {
                                updateRoleTag();
                            }
                            // refreshUserViews redraws every header and quote row from the newly
                            // saved data, and when logged in it also runs updateRoleTag.
                            refreshUserViews();
                        } else {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Maps the stored role type to a tag: 5 gives "PRO3-GAC", 2 gives "PRO2-GAC", 4 gives
     * "PRO1-GAC", and any other value, e.g. 0 or 3, gives "PRO0-GAC".
     */
    private void updateRoleTag() {
        List<String> roleTag = new ArrayList<>();
        if (SingleManager.getUserInfo().getUserRoleType() == 5) {
            roleTag.add("PRO3-GAC");
        } else if (SingleManager.getUserInfo().getUserRoleType() == 2) {
            roleTag.add("PRO2-GAC");
        } else if (SingleManager.getUserInfo().getUserRoleType() == 4) {
            roleTag.add("PRO1-GAC");
        } else {
            roleTag.add("PRO0-GAC");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    /**
     * Maps the stored permission code for the given market to a label: 0 is the localized delay
     * text, 1 "BMP", 2 "LV1", 3 "LV2", 6 the localized reference text; any other code, e.g. 4,
     * returns "".
     */
    private String getQuotePermissionText(String market) {
        int permission = SingleManager.getUserInfo().getQuotePermission(market);
        switch (permission) {
            case 0:
                return ResUtils.getAppString(R.string.quote_delay);
            case 1:
                return "BMP";
            case 2:
                return "LV1";
            case 3:
                return "LV2";
            case 6:
                return ResUtils.getAppString(R.string.reference);
            default:
                break;
        }
        return "";
    }


    @Override
    public void onClick(View view) {
        // Entries that need a login either open LoginActivity directly or launch it for a result
        // whose callback reloads user info once login succeeds.
        switch (view.getId()) {
            case R.id.online_service_tv:{
                CommonWebViewActivity.openTitledUrl(requireContext(),"",AppConfigUtils.ConfigHolder.getConfig().getOnlineServiceUrl());
                break;
            }
            case R.id.help_center: {
                // Help and questionnaire pages are built from the trade server base with a fixed
                // path and opened with an empty title.
                String url = ServerUrls.buildTradeUrl("/webapp/market/help.html");
                CommonWebViewActivity.openTitledUrl(requireContext(), "", url);
                break;
            }
            case R.id.mine_questionnaire: {
                String url = ServerUrls.buildTradeUrl("/hqzx/market/risk-assessment.html");
                CommonWebViewActivity.openTitledUrl(requireContext(), "", url);
                break;
            }
            case R.id.user_info_layout:
                if (SingleManager.getUserInfo().isLogin()) {
                    UserInfoActivity.start(mActivity);
                } else {
                    LoginActivity.startLogin(mActivity);
                }
                break;

            case R.id.setting:
                SettingsActivity.start(mActivity);
                break;

            case R.id.click_login_layout:
                LoginActivity.startLogin(mActivity);
                break;
            case R.id.about:
                AboutActivity.start(mActivity);
                // Opening About clears the red dot that a FlagHolder event may have set.
                aboutText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_about, 0, 0, 0);
                break;

            case R.id.account_security:
                // Logged in, account security opens AccountSafeActivity and reloads on return;
                // logged out, login comes first and only a RESULT_OK login triggers a reload.
                if (SingleManager.getUserInfo().isLogin()) {
                    Intent intent = new Intent(getContext(), AccountSafeActivity.class);
                    ((BaseActivity) mActivity).startActivityForResult(intent, this::onAccountSafeResult);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    ((BaseActivity) mActivity).startActivityForResult(intent, this::onLoginResult);
                }

                break;

            case R.id.feedback:
                FeedbackActivity.start(mActivity);
                break;

            case R.id.mine_quote:
                if (SingleManager.getUserInfo().isLogin()) {
                    // The same quotes page that the open* helpers use, but without a market query.
                    String url = ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index");
                    CommonWebViewActivity.openTitledUrl(getContext(), "", url);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    ((BaseActivity) mActivity).startActivityForResult(intent, this::onMyQuoteLoginResult);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 待登录后的操作
     */
    private void onLoginResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        // The login must both return RESULT_OK and leave a logged-in user before user info is
        // reloaded.
        if (resultCode == BaseActivity.RESULT_OK && SingleManager.getUserInfo().isLogin()) {
            loadUserInfo();
        }
    }

    private void onAccountSafeResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        // Reloads on RESULT_CODE_CANCEL as well as RESULT_OK, so data changed in account security
        // is fetched again even when the screen is closed by cancelling.
        if ((resultCode == BaseActivity.RESULT_OK || resultCode == BaseActivity.RESULT_CODE_CANCEL) && SingleManager.getUserInfo().isLogin()) {
            loadUserInfo();
        }
    }

    private void onMyQuoteLoginResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == BaseActivity.RESULT_OK && SingleManager.getUserInfo().isLogin()) {
            loadUserInfo();
        }
    }

    /**
     * Each open* helper appends a query after the hash route of the quotes page, e.g. the base URL
     * plus "?market=us&levelType=0" for the plain US permission.
     */
    private void openUsQuotes(View view) {
        String url = ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index");
        CommonWebViewActivity.openTitledUrl(mActivity, "", url + "?market=us");
    }

    private void openUsQuotesLevel0(View view) {
        String url = ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index");
        CommonWebViewActivity.openTitledUrl(mActivity, "", url + "?market=us&levelType=0");
    }

    private void openUsQuotesLevel1(View view) {
        String url = ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index");
        CommonWebViewActivity.openTitledUrl(mActivity, "", url + "?market=us&levelType=1");
    }

    private void openHkQuotes(View view) {
        String url = ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index");
        CommonWebViewActivity.openTitledUrl(mActivity, "", url + "?market=hk");
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // When visible and logged in, a reload starts, while refreshUserViews below draws the
        // cached data straight away; the loaded data redraws the views again on success.
        if (isVisible && SingleManager.getUserInfo().isLogin()) {
            loadUserInfo();
        }
        if (isVisible) {
            // The default skin gets the immersive window style; any other skin switches to full
            // screen.
            if (SkinResources.getInstance().isDefaultSkin()) {
                WindowUtils.setImmersive(mActivity);
            } else {
                WindowUtils.setFullScreen(mActivity);
            }
            refreshUserViews();
        }
    }

}
