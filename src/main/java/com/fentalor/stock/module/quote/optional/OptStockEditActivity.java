/*
 * Shows the watchlist edit screen: a tab strip over a ViewPager filled by OptStockEditAdapter.
 * launch opens it with no extras, while start passes a stock id, group name and group id;
 * initBaseView reads the stock id and group id and hands them to the adapter.
 */
package com.fentalor.stock.module.quote.optional;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.adapter.OptStockEditAdapter;
import com.fentalor.stock.views.skin.SkinSlidingTabLayout;
import com.yx.basic.base.BaseActivity;

public class OptStockEditActivity extends BaseActivity {
    private OptStockEditAdapter adapter;
    private TextView finishText;
    private SkinSlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static void start(Activity activity, String stockId, String groupName, int groupId) {
        Intent intent = new Intent(activity, OptStockEditActivity.class);
        intent.putExtra("stock_id", stockId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_id", groupId);
        activity.startActivity(intent);
    }

    private void onFinishClick(View v) {
        finish();
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, OptStockEditActivity.class));
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        finishText = (TextView) findViewById(R.id.finish_tv);
        tabLayout = (SkinSlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        finishText.setOnClickListener(this::onFinishClick);

        String stockId = getIntent().getStringExtra("stock_id");
        // Defaults to 0 and a null stock id when opened through launch.
        int markedGroupId = getIntent().getIntExtra("group_id", 0);
        adapter = new OptStockEditAdapter(getSupportFragmentManager(), stockId, markedGroupId);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive while swiping between tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager);
        // The tab layout is told of the selection directly so its indicator starts on the first
        // page too.
        viewPager.setCurrentItem(0);
        tabLayout.onPageSelected(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optional_stock_group_manage;
    }
}
