/*
 * Hosts the market tab pager. onCreate fills two parallel lists, tab titles and page fragments,
 * from feature flags. initBaseView then pads for the status bar, wires the search and message
 * buttons, and attaches the pager, whose adapter reads both lists by position. A "jump_tag"
 * argument is consumed once to pick the opening page, and jumpTag maps tag strings to a page by
 * finding the first fragment of a given class. Network changes go to the notice bar, and becoming
 * visible switches the window mode according to the skin.
 */
package com.fentalor.stock.module.quote.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.CryptosFragment;
import com.fentalor.stock.databinding.FragmentMarketContainerBinding;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.quote.search.SearchAllActivity;
import com.fentalor.stock.module.user.MessageCenterActivity;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseBindFragment;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.util.SafetyUtil;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

import app.skin.loader.core.manager.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 行情列表页面
 */
public class MarketContainerFragment extends BaseBindFragment<FragmentMarketContainerBinding> implements NetStateListener {

    /**
     * Kept in step with marketFragments: every branch of addMarketTabs appends to both lists, so
     * index i here is the title of page i.
     */
    private final List<String> marketTitles = new ArrayList<>();
    private final List<Fragment> marketFragments = new ArrayList<>();

    /**
     * The order of the checks is the tab order, and a disabled feature simply leaves its page out.
     * With only MARKET_US and MARKET_WARRANT enabled, US is page 0 and warrants is page 1. With no
     * feature enabled, both lists stay empty and the pager has no pages.
     */
    private void addMarketTabs() {
        FeatureChecker checker = SingleManager.getFeatureStrategy();

        if (checker.hasFeature(Feature.MARKET_HK)) {
            marketTitles.add(ResUtils.getAppString(R.string.hk_market));
            marketFragments.add(new HKMarketFragment());
        }

        if (checker.hasFeature(Feature.MARKET_US)) {
            marketTitles.add(ResUtils.getAppString(R.string.us_market));
            marketFragments.add(new USMarketFragment());
        }

        if (checker.hasFeature(Feature.MARKET_CN)) {
            marketTitles.add(ResUtils.getAppString(R.string.hs_market));
            marketFragments.add(new HSMarketFragment());
        }

        if (checker.hasFeature(Feature.MARKET_ZHT)) {
            marketTitles.add(ResUtils.getAppString(R.string.cn_shares_all));
            marketFragments.add(new CNSharesFragment());
        }


        if (checker.hasFeature(Feature.MARKET_HKGT)) {
            marketTitles.add(ResUtils.getAppString(R.string.hk_shares_all));
            marketFragments.add(new HKSharesFragment());
        }

        if (checker.hasFeature(Feature.MARKET_WARRANT)) {
            marketTitles.add(ResUtils.getAppString(R.string.warrant));
            marketFragments.add(new WarrantOverviewFrament());
        }
        if(checker.hasFeature(Feature.MARKET_CRYPTOS_OSL)){
            marketTitles.add(ResUtils.getAppString(R.string.digital_currency_title));
            marketFragments.add(new CryptosFragment());
        }
    }

    private void onMessageClick(View view) {
        MessageCenterActivity.open((BaseActivity) mActivity);
    }

    private void setupViewPager() {
        // The adapter holds no copy of the lists; it reads marketFragments and marketTitles on
        // every call, so they must be filled before this runs.
        mViewBinding.viewPager.setAdapter(new MarketPagerAdapter(getChildFragmentManager()));
        mViewBinding.tabLayout.setAlwaysBold(true);
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager);

        // The tag is read once. Because the arguments are then cleared, a later call to this
        // method on the same instance finds no tag and keeps the current page.
        String localTag = null;
        if (getArguments() != null) {
            localTag = getArguments().getString("jump_tag");
            //初始化清掉
            setArguments(null);
        }

        // A null or empty tag skips the jump, so the pager stays on its first page.
        if (!TextUtils.isEmpty(localTag)) {
            jumpTag(localTag);
        }
    }

    @Override protected void initBaseView(View view) {
        super.initBaseView(view);
        // The status bar is made transparent, so its height is added to the container's existing
        // top padding to keep content below it.
        int statusBarHeight = WindowUtils.getStatusBarHeight(mActivity);
        View containerView = view.findViewById(R.id.container);

        WindowUtils.setStatusBarColor2(mActivity, android.R.color.transparent);
        containerView.setPadding(containerView.getPaddingLeft(), containerView.getPaddingTop() + statusBarHeight,
                containerView.getPaddingRight(), containerView.getPaddingBottom());

        mViewBinding.noticeBar.setMarqueeMaxLine(1);

        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // opens search once.
        com.jakewharton.rxbinding4.view.RxView.clicks(view.findViewById(R.id.iv_search))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSearchClick);

        mViewBinding.messageIv.setOnClickListener(this::onMessageClick);
        MessageCenter.getInstance().showBadge(mViewBinding.messageIv, 0, 2);

        setupViewPager();
    }

    /**
     * Tags match case-insensitively, and an unknown tag leaves the current page as it is. Market
     * pages are looked up in the tab order that addMarketTabs built.
     */
    @Override public void jumpTag(String tag) {
        // "optstocks" always selects index 0, whatever page is first. With the HK market disabled,
        // for example, it lands on the US page. The other tags search by class, so a tag whose
        // market was not added changes nothing.
        super.jumpTag(tag);
        if (tag != null && tag.equalsIgnoreCase("optstocks")) {
            mViewBinding.viewPager.setCurrentItem(0);
        } else if (tag != null && tag.equalsIgnoreCase("hkmarket")) {
            jumpToMarket(HKMarketFragment.class);
        } else if (tag != null && tag.equalsIgnoreCase("usmarket")) {
            jumpToMarket(USMarketFragment.class);
        } else if (tag != null && tag.equalsIgnoreCase("market_warrants")) {
            jumpToMarket(WarrantOverviewFrament.class);
        }else if (tag != null && tag.equalsIgnoreCase("hsmarket")){
            jumpToMarket(HSMarketFragment.class);
        }
    }

    /**
     * Linear scan that stops at the first page that is an instance of the type, subclasses
     * included. If no page matches, the current page is left unchanged.
     */
    private void jumpToMarket(Class<? extends Fragment> type) {
        for (int i = 0; i < marketFragments.size(); i++) {
            if (type.isInstance(marketFragments.get(i))) {
                mViewBinding.viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logVerbose(TAG, SafetyUtil.runSafety(TAG));
        // Runs once per fragment instance. Because both lists are fields that only grow, running
        // it again would duplicate every tab.
        addMarketTabs();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the showBadge call in initBaseView, so the badge registration for messageIv
        // is dropped along with the fragment.
        MessageCenter.getInstance().removeBadge(mViewBinding.messageIv);
    }

    @Override public void onNetStateChanged(boolean isConnected) {
        if (isConnected) {
            mViewBinding.noticeBar.onNetConnected();
        } else {
            mViewBinding.noticeBar.onNetDisconnected();
        }
    }

    private void onSearchClick(Unit unit) throws Throwable {
        SearchAllActivity.start(mActivity);
    }

    @Override protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if (visible) {
            // Applied only when the page becomes visible. The default skin gets immersive mode and
            // any other skin gets full screen.
            if (AccountManager.getInstance().isDefaultSkin()) {
                WindowUtils.setImmersive(mActivity);
            } else {
                WindowUtils.setFullScreen(mActivity);
            }
        }
    }

    private class MarketPagerAdapter extends FragmentPagerAdapter {
        public MarketPagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour only the page on screen reaches the resumed state; neighbouring
            // pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override public int getCount() {
            return marketFragments.size();
        }

        @NonNull @Override public Fragment getItem(int position) {
            return marketFragments.get(position);
        }

        @Nullable @Override public CharSequence getPageTitle(int position) {
            return marketTitles.get(position);
        }
    }

}
