/*
 * Two-page subscription record screen: page 0 is the HK web record and page 1 the US record.
 * onCreate normalises the start index, initBaseView finds the title bar, tab strip and pager, and
 * the first onStart builds the adapter and tabs and selects the start page. The title bar's right
 * icon opens the message centre and carries a badge, which is added in initTitleBar and removed in
 * onDestroy. Selecting a tab refreshes that page when it is Refreshable.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.user.MessageCenterActivity;
import com.fentalor.stock.module.web.HkSubscribeRecordWebFragment;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.BaseActivity;

@Deprecated
public class NewStockSubscribeRecordActivity extends BaseActivity {
    private int defaultIndex;
    private TitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ScrollViewPager viewPager;

    private SubscribeRecordPagerAdapter pagerAdapter;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, NewStockSubscribeRecordActivity.class);
        intent.putExtra("defaultIndex", index);
        context.startActivity(intent);
    }

    private void onMessageClick(View view) {
        MessageCenterActivity.open(this);
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setRightImg(R.drawable.ic_message_black);

        // onDestroy removes this same badge through titleBar, so initTitleBar must have run before
        // the activity is destroyed.
        MessageCenter.getInstance().addBadge(titleBar.getRightView());
        titleBar.getRightView().setOnClickListener(this::onMessageClick);
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();

        initTitleBar();
        tabLayout = (SlidingTabLayout) findViewById(R.id.news_tab);
        viewPager = (ScrollViewPager) findViewById(R.id.view_pager);
        // With only two pages, a limit of 2 keeps both attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScroll(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultIndex = getIntent().getIntExtra("defaultIndex", 0);
        // Any value other than 1 becomes 0. An extra of 5, for example, opens the HK page.
        if (defaultIndex != 1) {
            defaultIndex = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageCenter.getInstance().removeBadge(titleBar.getRightView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_stock_subscribe_record;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return; the null check builds the adapter and tab listener only
        // once per activity.
        if (pagerAdapter == null) {
            pagerAdapter = new SubscribeRecordPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager, getResources().getStringArray(R.array.market_tab));
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Selecting a tab reloads that page if it implements Refreshable. Reselecting does
                    // nothing.
                    Fragment fragment = pagerAdapter.getItem(position);
                    if (fragment instanceof Refreshable) {
                        ((Refreshable) fragment).refresh();
                    }
                }
                @Override
                public void onTabReselect(int position) {
                }
            });
            viewPager.setCurrentItem(defaultIndex);
        }
    }

    class SubscribeRecordPagerAdapter extends FragmentPagerAdapter {

        /**
         * Each page is created on first request and reused afterwards, so getItem returns the same
         * instance for a position on every call.
         */
        private UsSubscribeRecordFragment usFragment;
        private HkSubscribeRecordWebFragment hkFragment;

        public SubscribeRecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1: {
                    if (usFragment == null) {
                        usFragment = new UsSubscribeRecordFragment();
                    }
                    return usFragment;
                }
                case 0: {
                    if (hkFragment == null) {
                        hkFragment = new HkSubscribeRecordWebFragment();
                    }
                    return hkFragment;
                }
                // getCount is 2, so the pager only requests positions 0 and 1.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
