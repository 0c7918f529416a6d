/*
 * Hosts the monitor screen: it reads the tab choices from the launching intent and adds
 * MonitorMainFrag on first creation. As the MonitorSettingCallback, it answers queries for those
 * tabs and shares one NameHolder that setSettingKey fills. The title bar's right view opens push
 * settings, and its right image opens an intro web page.
 */
package com.fentalor.stock.module.quote.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.NameHolder;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorMainFrag;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.views.TitleBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.ServerUrls;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MonitorElfActivity extends BaseActivity implements MonitorSettingCallback {

    private TitleBar titleBar;
    /**
     * defaultTab answers getHoldType and optHoldSubTab answers getOptType; each is 0 when its
     * extra is absent.
     */
    private int defaultTab, optHoldSubTab;
    /**
     * A single holder written by setSettingKey and handed out by getIndustryMeta, so every caller
     * sees the same instance.
     */
    private NameHolder monitorData = new NameHolder();

    /**
     * Only default_tab is set here, so an activity started this way always has optHoldSubTab 0.
     */
    public static void start(@NonNull Context context, int defaultTab) {
        Intent intent = new Intent(context, MonitorElfActivity.class);
        intent.putExtra("default_tab", defaultTab);
        context.startActivity(intent);
    }

    private void setupTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens the settings screen once.
        RxView.clicks(titleBar.getRightView()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        MonitorElfActivity.this.startActivity(new Intent(MonitorElfActivity.this, MonitorPushSettingActivity.class));
                    }
                });
        ImageView imageView = titleBar.getTitleRightImageView();
        imageView.setImageResource(R.drawable.ic_notice_dark);
        imageView.setOnClickListener(v -> openIntroPage(v));
    }

    private void openIntroPage(View v) {
        CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/smart/smart/introduction-page.html#/stare-trend"));
    }

    @Override
    public int getOptType() {
        return optHoldSubTab;
    }

    @Override
    public NameHolder getIndustryMeta() {
        return monitorData;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        defaultTab = getIntent().getIntExtra("default_tab", 0);
        optHoldSubTab = getIntent().getIntExtra("default_opt_hold_sub_tab", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitorelf_layout;
    }

    @Override
    public int getHoldType() {
        return defaultTab;
    }

    @Override
    public void setSettingKey(String key) {
        monitorData.setValue(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new MonitorMainFrag())
                    .commitAllowingStateLoss();
        }
    }
}
