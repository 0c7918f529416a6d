package com.fentalor.stock.module.quote.market;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.module.information.adapter.FragmentAdapter;
import com.fentalor.stock.views.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The US pre-market and after-hours ranks (the "pre_after_rank" link), one page each. Each page
 * reports the quote time of its rank through updateQuoteTime; the label shows the time of the page
 * in view.
 */
public class PreAfterStockActivity extends BaseActivity {
    private final String[] quoteTimes = new String[2];
    private ViewPager viewPager;
    private TextView quoteTimeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_after_stock;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.pre_after_rank);
        quoteTimeView = findViewById(R.id.tv_quote_time);
        viewPager = findViewById(R.id.view_pager);
        List<Fragment> pages = new ArrayList<>();
        pages.add(PreAfterStockFragment.Companion.newInstance("us", "USPRE_ALL"));
        pages.add(PreAfterStockFragment.Companion.newInstance("us", "USAFT_ALL"));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showQuoteTime();
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager,
                new String[]{getString(R.string.pre_hours), getString(R.string.after_hours)});
    }

    /** time is a compact yyyyMMddHHmmssSSS quote time; type 0 is the pre-market page, 1 after hours. */
    public void updateQuoteTime(long time, int type) {
        quoteTimes[type] = DateUtil.formatDateTimeMinutes(time);
        showQuoteTime();
    }

    private void showQuoteTime() {
        String time = quoteTimes[viewPager.getCurrentItem()];
        quoteTimeView.setText(time == null ? "" : time);
    }
}
