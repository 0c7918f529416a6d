/*
 * Hosts the app's five bottom-tab pages in one container and switches between them by showing,
 * hiding, adding or removing fragments stored under string tags. A tap on the RadioGroup goes
 * through onTabChecked to selectTab. selectTab re-checks the button with the listener detached,
 * then calls updateTabPageContent, which either builds the page with createFragment or shows the
 * existing one found under getTabTag's tag. mCurrentIndex holds the visible tab index and is the
 * only page state saved across recreation. onCreate also routes launch intents, subscribes to bus
 * events that recreate the activity or rebuild the trade tab when the user changes, and starts the
 * broker list, update and network monitoring work.
 */
package com.fentalor.stock.enter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentalor.stock.R;
import com.fentalor.stock.common.secure.SecureManager;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.information.fragment.NewsInformationFragment;
import com.fentalor.stock.module.quote.BrokerManager;
import com.fentalor.stock.module.quote.market.MarketContainerFragment;
import com.fentalor.stock.module.quote.optional.OptStockContainerFragment;
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader;
import com.fentalor.stock.module.quote.stockquote.api.response.BrokerReleaseListResponse;
import com.fentalor.stock.module.trade.hold.MultiAssetFragment;
import com.fentalor.stock.module.update.UpdateChecker;
import com.fentalor.stock.module.update.UpdateErrorListener;
import com.fentalor.stock.module.update.UpdateHelper;
import com.fentalor.stock.module.update.UpdateChecker2;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.user.LoginVerification;
import com.fentalor.stock.module.user.MineFragment;
import com.fentalor.stock.module.user.fund.FundPwdLoginFragment;
import com.fentalor.stock.module.user.fund.fragment.FundOpenAccountFragment;
import com.fentalor.stock.feature.SchemeRouter;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.utils.NetworkMonitor;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.LogUploader;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.UserManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.bean.MessageStrategy;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.IntValue;
import com.yx.basic.value.RebuildTradeTabEvent;
import com.yx.basic.value.UploadLogEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Is main Activity
 */
public class MainActivity extends BaseActivity implements NetStateListener {

    /**
     * Bottom bar; its checked button decides which tab fragment is visible, through
     * checkedlistener.
     */
    private RadioGroup bottomTabRadioGroup;
    private RadioButton radioOptional;
    private RadioButton radioMarket;
    private RadioButton radioInfo;
    private RadioButton radioTrade;
    private RadioButton radioMine;
    private FrameLayout content;
    /**
     * Created and registered at the end of onCreate, unregistered in onDestroy.
     */
    private NetworkMonitor pushHelper;

    /**
     * Tab index: 0 optional, 1 market, 2 info, 3 trade, 4 mine. getTabTag, checkTab and
     * createFragment use the same numbering.
     */
    private int mCurrentIndex;
    /**
     * Set just before recreate() on an IntValue event and static so it outlives that instance.
     * While it is true, a logged-in user event no longer keeps an existing MultiAssetFragment, so
     * the trade page is removed and rebuilt.
     */
    private static boolean s_TabjustRecreate = false;

    /**
     * Time of the last back press that only showed the toast. It starts at 0, so the first press
     * always lands on the toast branch of exitApp.
     */
    private long mExitTime_backPressed = 0;
    /**
     * Set only by the exiting branch of exitApp, so onDestroy releases SingleManager on a real
     * exit but not on recreate or a system finish.
     */
    private boolean exitAll = false;
    /**
     * Page last made visible by updateTabPageContent; onCreate reads it so checkTab runs only if
     * no page was shown yet.
     */
    private Fragment curFragment;
    /**
     * Incremented in each onCreate and decremented in each onDestroy, never below 0, so it counts
     * live instances.
     */
    private static int s_initCount = 0;

    /***
     * 跳转到登陆页
     */
    private void goToLogin() {
        LoginActivity.startLogin(MainActivity.this);
    }

    /**
     * 刷新token
     */
    private void refreshTokenIfNeeded() {
        // Works out the whole days left before the stored expiration. Integer division truncates,
        // so 6.9 days gives 6, and an expiry already past gives a negative value; both are under
        // 7. Under 7 it asks for the login status and calls logoutTrade only when that check emits
        // true. Otherwise it refreshes user info and calls logoutTrade at once. Any exception,
        // including a null user info, is only logged.
        try {
            UserInfo userInfo = SingleManager.getUserInfo();
            long expireTime = userInfo.getExpiration();
            long currentTime = System.currentTimeMillis();

            // 是否在一周之内，token过期
            long dectime = expireTime - currentTime;
            // 24 × 60 × 60 × 1000 = 86,400,000 ms in one day.
            long oneDayTime = (long) 24 * 60 * 60 * 1000;
            long remainDay = dectime / oneDayTime;

            if (remainDay < 7) {
                UserUtil.checkLoginStatus().
                        filter(aBoolean -> aBoolean).
                        subscribe(new NextObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                UserUtil.logoutTrade();
                            }
                        });
            } else {
                UserUtil.refreshUserInfo();
                UserUtil.logoutTrade();
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
            AppLog.logError(TAG, "on MainActivity refreshToken error");
        }
    }

    /***
     * 换肤
     */
    private void refreshSkin() {

        AppConfigUtils.ConfigHolder.refresh();
    }

    //防组件重复启动标志
    public static int getLaunchCount() {
        // SchemeActivity treats a value above 0 as "main page already running" and sends scheme
        // intents straight here instead of to LauncherActivity.
        return s_initCount;
    }

    /**
     * Shows the root warning at most once: the flag is stored just before the dialog opens. On a
     * non-rooted device the flag is never set, so the root check runs again on every onCreate.
     */
    private void showRootWarning() {
        boolean hasTip = SettingsCache.getInstance().getBoolean("key_app_root_tips");
        if (hasTip) {
            return;
        }
        boolean root = AppUtils.isRooted();

        if (root) {
            SettingsCache.getInstance().putBoolean("key_app_root_tips", true);
            DialogHelper.showConfirmDialogFull(this,
                    getString(R.string.common_root_warning_title),
                    getString(R.string.common_root_warning_msg),
                    getString(R.string.i_know), null, null, null, true);
        }
    }

    /**
     * Applies the trade tab icon at 20 dp square. Called from updateTabIcons and from the user
     * event handler with the new user.
     */
    private void updateTradeTab(UserInfo user) {
        boolean has = user.isHasBindFundAccount();

        if (has) {
            ResUtils.setCompoundDrawable(this, radioTrade, R.drawable.selector_tab_trade_account,
                    WindowUtils.dp2px(20f), WindowUtils.dp2px(20f));
        } else {
            ResUtils.setCompoundDrawable(this, radioTrade, R.drawable.selector_tab_trade_account,
                    WindowUtils.dp2px(20f), WindowUtils.dp2px(20f));
        }
    }

    /**
     * Re-applies the 20 dp selector icons to every tab so they follow the current skin. Called
     * from onResume and onSkinChanged.
     */
    private void updateTabIcons() {

        ResUtils.setCompoundDrawable(this, radioOptional, R.drawable.selector_tab_optional,
                WindowUtils.dp2px(20f), WindowUtils.dp2px(20f));

        ResUtils.setCompoundDrawable(this, radioMarket, R.drawable.selector_tab_market,
                WindowUtils.dp2px(20f), WindowUtils.dp2px(20f));
        ResUtils.setCompoundDrawable(this, radioInfo, R.drawable.selector_tab_king,
                WindowUtils.dp2px(20f), WindowUtils.dp2px(20f));

        ResUtils.setCompoundDrawable(this, radioMine, R.drawable.selector_tab_mine,
                WindowUtils.dp2px(20f), WindowUtils.dp2px(20f));

        updateTradeTab(SingleManager.getUserInfo());
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }

    @Override
    protected boolean showZaldaVex() {
        return false;
    }

    // ==============================================================================================
    /*
     * Callback
     */

    private RadioGroup.OnCheckedChangeListener checkedlistener = (group, checkedId) -> {
        onTabChecked(group, checkedId);

    };

    private void onTabChecked(RadioGroup group, int checkedId) {

        // Three guards, each logged and ignored: an id not found in the bar, a non-positive id
        // (RadioGroup reports -1 when the selection is cleared), and a button that is not actually
        // checked.
        if (bottomTabRadioGroup.findViewById(checkedId) == null) {
            AppLog.logInfo(TAG, "mBottomTab checkedId null");
            return;
        }

        if (checkedId <= 0) {
            AppLog.logInfo(TAG, "checkedId " + checkedId + " not checked!!");
            return;
        }

        if (!((RadioButton) bottomTabRadioGroup.findViewById(checkedId)).isChecked()) {
            AppLog.logInfo(TAG, "mBottomTab checkedId " + checkedId);
            return;
        }
        // Stays 0 for radio_optional, which has no case below.
        int index = 0;
        UserInfo userInfo = SingleManager.getUserInfo();

        switch (checkedId) {


            case R.id.radio_market:
                index = 1;
                // The tag true marks the tab as tapped by the user.
                radioMarket.setTag(true);//被点击了
                break;

            case R.id.radio_info:
                index = 2;
                radioInfo.setTag(true);//被点击了
                break;

            case R.id.radio_trade:
                // 已登录但未绑定证券账户时刷新用户信息
                index = 3;
                if (userInfo.isLogin()) {
                    if (!userInfo.isHasBindFundAccount()) {
                        UserUtil.refreshUserInfo();
                    }
                }
                break;
            case R.id.radio_mine:
                index = 4;
                break;
        }


        // An empty jumpTag means a plain switch, so updateTabPageContent keeps an existing
        // optional page instead of recreating it.
        selectTab(index, "");
    }

    /**
     * Entry point for switching tabs from code. The listener is removed while checkTab changes the
     * button so the change does not re-enter onTabChecked and run the switch a second time.
     * jumpTag reaches a newly created page through its arguments, or an existing BaseFragment
     * through jumpTag().
     */
    public void selectTab(int index, String jumpTag) {
        bottomTabRadioGroup.setOnCheckedChangeListener(null);
        checkTab(index);
        bottomTabRadioGroup.setOnCheckedChangeListener(checkedlistener);
        updateTabPageContent(index, jumpTag);

        MessageCenter.getInstance().checkNewMessages();

    }

    private void initPushHelper() {
        pushHelper = new NetworkMonitor(this);
        pushHelper.register();
    }


    /**
     * Checks the intent in priority order. First, a data URI whose scheme SchemeRouter accepts.
     * Then a JSON push payload extra. Last, a logout extra whose text is shown in a dialog that
     * opens login on confirm. Null or empty input returns quietly.
     */
    private void handleIntent(Intent intent) {
        AppLog.logInfo(TAG, "handleIntentMore");
        if (intent == null) {
            AppLog.logInfo(TAG, "handleIntentMore intent null");
            return;
        }
        Uri data = intent.getData();

        if (data != null && SchemeRouter.isValidScheme(data.getScheme())) {
            AppLog.logInfo(TAG, "handleIntentScheme:" + data.toString());
            SchemeRouter.handleUri(this, data);
        } else if (intent.hasExtra("zaldavex_push_param")) {
            String msg = intent.getStringExtra("zaldavex_push_param");
            intent.getStringExtra("zaldavex_push_id");
            AppLog.logInfo(TAG, "zaldavex push msg:" + msg);

            if (TextUtils.isEmpty(msg)) {
                return;
            }
            try {
                // Parses the payload as MessageStrategy and resolves its native URL to an Intent.
                // That Intent goes back through SchemeRouter when its URI has an accepted scheme,
                // and is started directly otherwise. A parse or routing exception is logged and
                // dropped.
                MessageStrategy parse = SingleManager.getGson().
                        fromJson(msg, MessageStrategy.class);
                if (parse != null) {
                    String gotoNativeUrl = parse.getGotoNativeUrl();
                    //跳转到对应组件
                    Intent nativeIntent = SingleManager.getGotoNativeTools().resolveIntent(this, gotoNativeUrl);
                    if (nativeIntent == null) {
                        return;
                    }
                    Uri uri = nativeIntent.getData();
                    if (uri != null && SchemeRouter.isValidScheme(uri.getScheme())) {
                        AppLog.logInfo(TAG, "gotoIntentScheme:" + uri.toString());
                        SchemeRouter.handleUri(this, uri);
                    } else {
                        this.startActivity(nativeIntent);
                    }

                }
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }

        } else if (intent.hasExtra("push_login_out")) {
            String msg = intent.getStringExtra("push_login_out");
            DialogHelper.showConfirmDialogFull(this, "", msg, ResUtils.getAppString(R.string.confirm), () -> goToLogin(),
                    null, null, false);

        }
    }

    /**
     * Hides every fragment, then shows or adds the one for the index. With a non-empty jumpTag on
     * tab 0, the optional page is removed instead so it is rebuilt with the new argument. Example:
     * selectTab(0, "x") with an existing "price" page removes it and adds a fresh
     * OptStockContainerFragment whose arguments hold jump_tag "x".
     */
    private void updateTabPageContent(int index, String jumpTag) {

        mCurrentIndex = index;
        AppLog.logInfo(TAG, "updateTabPageContent " + mCurrentIndex);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OptStockContainerFragment && index == 0 && !TextUtils.isEmpty(jumpTag)) {
                //移除自选股

                transaction.remove(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // The removal must be committed before findFragmentByTag runs. Otherwise the old optional
        // page would still be found and only shown.
        if (!TextUtils.isEmpty(jumpTag)) {
            transaction.commitNowAllowingStateLoss();
            transaction = getSupportFragmentManager().beginTransaction();


        }

        String fragmentTag = getTabTag(index);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        if (fragment == null) {
            fragment = createFragment(index);
            Bundle bundle = new Bundle();
            bundle.putString("jump_tag", jumpTag);
            fragment.setArguments(bundle);
            transaction.add(R.id.content, fragment, fragmentTag);
        } else {
            //底部跳转的tag
            transaction.show(fragment);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).jumpTag(jumpTag);
            }
        }

        curFragment = fragment;
        // Synchronous commit, so later lookups by tag see the new page immediately. Allowing state
        // loss lets switches happen even after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Maps a tab index to its fragment tag. Every index other than 0, 2, 3 and 4, including 1,
     * maps to "market", matching the defaults in checkTab and createFragment.
     */
    private String getTabTag(int indx) {
        String tag;
        switch (indx) {
            case 3:
                tag = "trade";
                break;
            case 0:
                tag = "price";
                break;

            case 4:
                tag = "me";
                break;
            case 2:
                tag = "info";
                break;
            default:
                tag = "market";
                break;
        }

        return tag;

    }

    /**
     * Uses the same index mapping as getTabTag and changes the checked button only when a
     * different one is checked.
     */
    private void checkTab(int index) {
        switch (index) {
            case 4:
                if (bottomTabRadioGroup.getCheckedRadioButtonId() != R.id.radio_mine) {
                    WindowUtils.check(bottomTabRadioGroup, R.id.radio_mine);
                }
                break;
            case 3:
                if (bottomTabRadioGroup.getCheckedRadioButtonId() != R.id.radio_trade) {
                    WindowUtils.check(bottomTabRadioGroup, R.id.radio_trade);
                }
                break;
            case 2:
                if (bottomTabRadioGroup.getCheckedRadioButtonId() != R.id.radio_info) {
                    WindowUtils.check(bottomTabRadioGroup, R.id.radio_info);
                }
                break;
            case 0:
                if (bottomTabRadioGroup.getCheckedRadioButtonId() != R.id.radio_optional) {
                    WindowUtils.check(bottomTabRadioGroup, R.id.radio_optional);
                }
                break;

            default:
                if (bottomTabRadioGroup.getCheckedRadioButtonId() != R.id.radio_market) {
                    WindowUtils.check(bottomTabRadioGroup, R.id.radio_market);
                }
                break;

        }
    }

    private void initViews() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 低版本系统设置状态栏
            WindowUtils.setStatusBarColor(this, 0);
        }

        setContentView(R.layout.activity_main);
        content = findViewById(R.id.content);
        bottomTabRadioGroup = findViewById(R.id.bottom_tab_radio_group);
        radioOptional = findViewById(R.id.radio_optional);
        radioMarket = findViewById(R.id.radio_market);
        radioInfo = findViewById(R.id.radio_info);
        radioTrade = findViewById(R.id.radio_trade);
        radioMine = findViewById(R.id.radio_mine);

        // Attached only after all buttons are bound, because onTabChecked reads the radio fields.
        bottomTabRadioGroup.setOnCheckedChangeListener(checkedlistener);

    }

    /**
     * Builds a new page for an index. For the trade tab (3) it picks by session:
     * MultiAssetFragment when trade-logged-in, else FundPwdLoginFragment when a fund password
     * login is needed, else FundOpenAccountFragment. The user event handler in onCreate repeats
     * these checks to decide whether an existing trade page still fits.
     */
    private Fragment createFragment(int index) {
        Fragment fragment;


        switch (index) {
            case 0:

                fragment = OptStockContainerFragment.newInstance();
                break;


            case 4:
                fragment = new MineFragment();
                break;


            case 3:
                if (UserUtil.isTradeLogin()) {
                    //账户资产页面
                    fragment = new MultiAssetFragment();
                    break;
                }


                if (UserUtil.needFundPwdLogin()) {
                    fragment = new FundPwdLoginFragment();

                } else {
                    fragment = new FundOpenAccountFragment();

                }

                break;


            case 2:
                fragment = new NewsInformationFragment();
                break;

            case 1:
            default:
                fragment = new MarketContainerFragment();
                break;

        }

        return fragment;
    }

    /**
     * Requests the broker list for the locally stored version, bound to this activity's lifecycle.
     * Only a successful response with data updates BrokerManager, and the version is stored before
     * the list.
     */
    private void loadBrokerList() {

        BrokerManager.getInstance().resetBrokerFlagIfNeeded();

        int version = BrokerManager.getInstance().getBrokerListVersion();


        NewsHttpLoader newsHttpLoader = new NewsHttpLoader();
        newsHttpLoader.getBrokerList(version)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<BrokerReleaseListResponse>>() {


                    @Override
                    public void onNext(BaseResponse<BrokerReleaseListResponse> listBaseResponse) {
                        // Runs the base handler first so it sees every response, including
                        // failures.
                        super.onNext(listBaseResponse);
                        if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null) {
                            BrokerManager.getInstance().setBrokerListVersion(listBaseResponse.getData().getVersion());

                            BrokerManager.getInstance().saveBrokerList(listBaseResponse.getData().getBrokerList());

                        }
                    }


                });

    }

    /**
     * Two back presses within 2000 ms exit. The first shows a toast and records the time; the
     * second finishes every other tracked activity, then this one. Example: presses at 0 and 1500
     * ms exit. Presses at 0 and 2500 ms only show the toast again and restart the window.
     */
    public void exitApp() {
        if ((System.currentTimeMillis() - mExitTime_backPressed) > 2000) {
            DialogHelper.showToastRes(R.string.press_again_exit);
            mExitTime_backPressed = System.currentTimeMillis();
        } else {
            exitAll = true;
            List<Activity> activities = BaseApplication.getInstance().getActivities();
            if (activities != null && !activities.isEmpty()) {
                for (Activity activity : activities) {
                    if (activity == this) continue;
                    activity.finish();
                }
            }

            finish();
        }
    }

    // ==============================================================================================
    /*
     * Override
     */

    @Override
    public void onBackPressed() {
        exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved fragment state is dropped and super receives null, so old tab fragments are never
        // restored. Pages are rebuilt through updateTabPageContent, and only mCurrentIndex is read
        // back from the bundle.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(null);
        LoginVerification.helper.clearVerification();
        // Counted before any routing, so getLaunchCount is above 0 while this instance lives.
        s_initCount++;
        initData();
        initViews();

        if (savedInstanceState != null) {
            // Restored index replaces the 0 set by initData.
            mCurrentIndex = savedInstanceState.getInt(KEY_CURR_PAGE_INDEX);
        } else {

            //处理长连接 ，或者scheme进入
            handleIntent(getIntent());
        }
        if (curFragment == null) {
            // Marks the button for mCurrentIndex. Any resulting check change reaches
            // checkedlistener, which was attached in initViews.
            checkTab(mCurrentIndex);
        }
        SingleManager.getRxBus()
                .toAutoLifecycleObservable(this, IntValue.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<IntValue>() {
                    @Override
                    public void onNext(IntValue intValue) {
                        // Set before recreate() because the static flag is what the rebuilt
                        // instance's user event handler reads.
                        s_TabjustRecreate = true;
                        recreate();
                    }
                });


        SingleManager.getRxBus()
                .toAutoLifecycleObservable(MainActivity.this, UploadLogEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NextObserver<UploadLogEvent>() {
                    @Override
                    public void onNext(UploadLogEvent uploadLogEvent) {
                        LogUploader.uploadLog(1);

                    }
                });

        //用户登出tab重建
        SingleManager.getRxBus().toAutoLifecycleObservable(this, UserManager.UserEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<UserManager.UserEvent>() {
                    @Override
                    public void onNext(UserManager.UserEvent userEvent) {
                        try {
                            // A changed user clears the trade unlock state and records a fresh
                            // foreground.
                            if (userEvent.isChanged()) {
                                SecureManager.INSTANCE.clearTradeUnlock();
                                SecureManager.INSTANCE.recordForeground();
                            }
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            // Returns early, keeping the trade page, when it still fits the
                            // session. Logged in, the fitting pages are: open-account when no fund
                            // account is bound, fund password login when that login is needed, and
                            // assets when trade-logged-in and the recreate flag is clear. Logged
                            // out, only the open-account page is kept. Otherwise an existing trade
                            // page is removed. It is rebuilt at once only if the trade tab is
                            // current; otherwise on its next selection.
                            Fragment fragment = fragmentManager.findFragmentByTag(getTabTag(3));
                            UserInfo user = userEvent.getUser();
                            updateTradeTab(user);

                            if (user.isLogin()) {
                                //登录状态下变化
                                if (!user.isHasBindFundAccount() && fragment instanceof FundOpenAccountFragment) {
                                    return;
                                }
                                if (UserUtil.needFundPwdLogin() && fragment instanceof FundPwdLoginFragment) {
                                    return;
                                }
                                if (!s_TabjustRecreate && UserUtil.isTradeLogin()
                                        && fragment instanceof MultiAssetFragment) {
                                    return;
                                }
                                // Reached only when logged in and no keep rule matched, which
                                // consumes the recreate flag.
                                s_TabjustRecreate = false;


                            } else {
                                if (fragment instanceof FundOpenAccountFragment) return;

                            }
                            if (fragment != null) {
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.remove(fragment);
                                transaction.commitNowAllowingStateLoss();
                                if (mCurrentIndex == 3) {
                                    //切换到账户页面
                                    updateTabPageContent(mCurrentIndex, "");
                                }

                            }


                        } catch (Throwable e) {
                            AppLog.logException(TAG, e);
                        }
                    }
                });


        // 重建交易tab
        SingleManager.getRxBus().toAutoLifecycleObservable(this, RebuildTradeTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NextObserver<RebuildTradeTabEvent>() {
                    @Override
                    public void onNext(RebuildTradeTabEvent rebuildTradeTabEvent) {
                        String fragmentTag = getTabTag(3);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // replace removes every fragment in R.id.content, not only the trade page.
                        // The other tabs are recreated by updateTabPageContent when next selected.
                        transaction.replace(R.id.content, createFragment(3), fragmentTag);
                        transaction.commitNowAllowingStateLoss();
                    }
                });

        // Opens login for a logged-out user only when the application reports a valid signature.
        if (BaseApplication.getInstance().getSignatureValid()) {
            //签名校验通过
            if (!SingleManager.getUserInfo().isLogin()) {
                LoginActivity.startLogin(this);
            }
        }

        loadBrokerList();

        refreshSkin();


        // Log upload is deferred 8 s through the bar view's post queue.
        bottomTabRadioGroup.postDelayed(() -> LogUploader.uploadLog(1), 8000);
        showRootWarning();

        // Resets the checker's flag before starting a new update check.
        UpdateChecker.setChecked(false);
        UpdateHelper.getInstance().withLoader(new UpdateChecker2(this), new UpdateErrorListener(this))
                .checkUpdate();

        initPushHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (s_initCount > 0) s_initCount--;
        // Only a real exit from exitApp releases SingleManager.
        if (exitAll) {
            SingleManager.release();
        }

        if (pushHelper != null) {
            pushHelper.unregister();
        }
    }

    @Override
    public void onNetStateChanged(boolean connected) {

        // Passes connectivity changes to the update helper.
        UpdateHelper.getInstance().checkUpdateIfNeeded(connected);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
        // Applies the same login check as onCreate to intents delivered to this running instance.
        if (BaseApplication.getInstance().getSignatureValid()) {
            //签名校验通过
            if (!SingleManager.getUserInfo().isLogin()) {
                LoginActivity.startLogin(this);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MessageCenter.getInstance().checkNewMessages();

        updateTabIcons();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the only page state onCreate restores, since fragment state is discarded there.
        outState.putInt(KEY_CURR_PAGE_INDEX, mCurrentIndex);
    }

    @Override
    protected void onSkinChanged(boolean hasDarkTheme) {

        updateTabIcons();
        refreshSkin();
    }


    // ==============================================================================================
    /*
     * 应用初始化
     */
    public void initData() {
        AppLog.logInfo(TAG, "init");
        // Default tab is optional (0); a saved index overrides it afterwards in onCreate.
        mCurrentIndex = 0;
        //刷新token
        refreshTokenIfNeeded();
    }

    // 首页tab位置
    private static final String KEY_CURR_PAGE_INDEX = "currPageIndex";
}
