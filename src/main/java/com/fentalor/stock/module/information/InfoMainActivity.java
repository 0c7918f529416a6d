/*
 * Hosts the information screen, which is a ViewPager of news pages driven by a sliding tab bar,
 * with back, search and a news-mode toggle in the title bar. initBaseView builds two or four pages
 * depending on whether GlobalConfig.getLogLevel() equals LanguagePrefs.LANG_TYPE_EN, then wires
 * the adapter, tabs and click handlers. The mode toggle flips the static currentNewsMode and then
 * tells each page implementing FragmentVisibilityListener whether it is the current tab. Network
 * loss and recovery show or close a banner in the NotificationBar, which initBaseView looks up.
 */
package com.fentalor.stock.module.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.module.information.adapter.FragmentAdapter;
import com.fentalor.stock.module.information.fragment.EcoCalendarFragment;
import com.fentalor.stock.module.information.fragment.OptionalNewsFragment;
import com.fentalor.stock.module.information.fragment.RecommendMainFragment;
import com.fentalor.stock.module.information.fragment.WeekNewsFragment;
import com.fentalor.stock.module.quote.search.SearchActivity;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.ViewPagerWrap;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.SafetyUtil;
import com.yx.basic.utils.log.AppLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class InfoMainActivity extends BaseActivity implements NetStateListener {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private NotificationBar noticeBar;

    private TextView rightLeftTextView;

    /**
     * Only pages implementing FragmentVisibilityListener are told anything. The page at the tab
     * bar's current index gets onFragmentShown and all others get onFragmentHidden. For example,
     * with four pages and tab 1 current, page 1 is shown and pages 0, 2 and 3 are hidden. This
     * relies on pages and tabs matching by index.
     */
    private void notifyFragmentsTabChanged() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof FragmentVisibilityListener) {
                if (i == tabLayout.getCurrentTab()) {
                    ((FragmentVisibilityListener) fragment).onFragmentShown();
                } else {
                    ((FragmentVisibilityListener) fragment).onFragmentHidden();
                }
            }
        }
    }

    private void onBackClicked(View imageView) {
        finish();
    }

    private void onSearchClicked(View imageView) {
        startActivity(new Intent(this, SearchActivity.class));
    }


    /**
     * Static, so the chosen mode outlives this activity and is shared by every instance. It holds
     * 0 or 1, and the toggle only ever swaps between them.
     */
    public static int currentNewsMode = 0;

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // With the EN value only the first two pages exist. Titles below are picked by the same
        // test, so titles and pages line up by index.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            fragments = Arrays.asList(new RecommendMainFragment(), new OptionalNewsFragment());
        } else {
            fragments = Arrays.asList(new RecommendMainFragment(), new OptionalNewsFragment(), new EcoCalendarFragment(), new WeekNewsFragment());
        }
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps every page's view alive while swiping between
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            tabTitles = Arrays.asList(getResources().getStringArray(R.array.tab_news_en));
        } else {
            tabTitles = Arrays.asList(getResources().getStringArray(R.array.tab_news));
        }
        tabLayout = findViewById(R.id.news_tab);
        tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
        noticeBar = findViewById(R.id.notice_bar);
        rightLeftTextView = findViewById(R.id.tv_right_left);
        // The mode toggle is shown only in the two-page layout. Its selected state is restored
        // from the static mode each time the view is built.
        rightLeftTextView.setVisibility(GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN ? View.VISIBLE : View.GONE);
        rightLeftTextView.setSelected(currentNewsMode == 1);
        // Toggles the news mode, throttled to one click per second
        RxView.clicks(rightLeftTextView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                if (currentNewsMode == 0) {
                    currentNewsMode = 1;
                } else {
                    currentNewsMode = 0;
                }
                // Selected state mirrors mode 1. The pages are then re-notified, so the current
                // page gets onFragmentShown again after the mode change.
                rightLeftTextView.setSelected(currentNewsMode == 1);
                notifyFragmentsTabChanged();
            }
        });
        this.findViewById(R.id.tv_left).setOnClickListener(v -> onBackClicked(v));
        this.findViewById(R.id.tv_right).setOnClickListener(v -> onSearchClicked(v));

        viewPager.addOnPageChangeListener(new ViewPagerWrap() {
            @Override
            public void onPageSelected(int position) {
                // Only an EcoCalendarFragment page gets a selection callback here. In the two-page
                // layout no page is one, so nothing is called.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof EcoCalendarFragment) {
                    ((EcoCalendarFragment) fragment).notifyPageVisible();
                }
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.verbose(TAG, SafetyUtil.runSafety(TAG));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public void onNetStateChanged(boolean available) {
        // A false value shows the network banner and a true value closes it.
        if (!available) {
            noticeBar.showNetNotification();
        } else {
            noticeBar.closeNetNotification();
        }
    }
}
