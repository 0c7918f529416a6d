/*
 * Runs the about screen: it shows the version, the organization's introduction, a rights line and
 * an official-site link, and offers a version button that drives the update flow. onCreate reads
 * the "key_upgrade" extra and starts requestAppUpdate. The check response is cached in
 * updateResponse and restyles the version button. Throttled clicks on that button go to
 * onUpdateCheckClicked, which re-requests, reports the app as current, or opens a store or the
 * update dialog. updateRequest holds the one pending check and is disposed before a new request
 * and on destroy.
 */
package com.fentalor.stock.module.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.ActivityAboutBinding;
import com.fentalor.stock.module.config.bean.OrganizationInfoResponse;
import com.fentalor.stock.module.update.api.CheckUpdateResponse;
import com.fentalor.stock.module.update.api.UpdateLoader;
import com.fentalor.stock.module.update.UpdateHelper;
import com.fentalor.stock.module.update.view.UpdateDialogActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseBindActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.AppUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.manager.setting.GlobalSettingManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class AboutActivity extends BaseBindActivity<ActivityAboutBinding> implements View.OnClickListener {

    private CheckUpdateResponse updateResponse;
    /**
     * When true, a successful check that reports an update runs the click handling right away, as
     * if the user had tapped the version button.
     */
    private boolean upgradeFromIntent = false;
    private Disposable updateRequest;

    public static void start(Context context) {
        startWithUpgrade(context, false);
    }

    private void showCachedUpdateDialog() {
        showUpdateDialog(updateResponse);
    }

    public static void startWithUpgrade(Context context, boolean upgrade){
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("key_upgrade", upgrade);
        context.startActivity(intent);
    }

    @Override
    protected void initBaseView() {

        mViewBinding.titleBar.setLeftViewOnClickListener(view -> onBackClicked(view));
        // Builds the label by formatting the version_name string, a literal "V", and the app id
        // with "%sV%s".
        mViewBinding.tvVersionInfo.setText(String.format("%sV%s", getString(R.string.version_name), AppUtils.getAppId(this)));
        // throttleFirst passes the first tap in each one-second window and drops the rest, so taps
        // at 0 ms and 400 ms trigger a single check.
        com.jakewharton.rxbinding4.view.RxView.clicks(mViewBinding.tvVersionOp)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> onUpdateTextClicked(unit),
                        throwable -> handleError(throwable));

        mViewBinding.tvRegisterAgreement.setOnClickListener(this);
        mViewBinding.tvPrivacyPolicy.setOnClickListener(this);
        mViewBinding.disclaimerTv.setOnClickListener(this);
        mViewBinding.appLink.setOnClickListener(this);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onUpdateTextClicked(Unit unit) throws Throwable {
        onUpdateCheckClicked();
    }

    /**
     * Picks among four outcomes. With no cached response it requests one. With no update it
     * reports the current version is latest. With an update and the shared force flag set, it
     * sends the user to a store or the dialog. Otherwise it only sets the flag and restyles the
     * button, so the next tap takes the store path.
     */
    private void onUpdateCheckClicked() {
        if(updateResponse != null) {
            if (updateResponse.update) {
                if(UpdateHelper.getInstance().isForceUpdate()){
                    if (StockUtils.isHuaweiChannel()
                            && StockUtils.isHuaweiAppMarketInstalled(this)
                            && !updateResponse.mainland) {
                        // If the vendor market cannot be opened, the callback falls back to the
                        // in-app update dialog built from the cached response.
                        StockUtils.openMarketOrFallback(this, getPackageName(), () -> showCachedUpdateDialog());
                    } else if (TextUtils.equals(GlobalConfig.getApkChannel(), "googleplay")) {
                        StockUtils.openOwnGooglePlay(this);
                    } else if (GlobalSettingManager.getInstance().isAppUpgradeFromGooglePlay()
                            && StockUtils.isAlwaysAllowed()) {
                        // openOwnGooglePlay reports whether the store opened; on failure the
                        // download dialog is used instead.
                        boolean success = StockUtils.openOwnGooglePlay(this);
                        if (!success) {
                            showUpdateDialog(updateResponse);
                        }
                    } else {
                        showUpdateDialog(updateResponse);
                    }
                } else {
                    // This branch is reached only when the shared UpdateHelper flag is false at
                    // click time, because onCheckUpdateResponse sets it whenever an update exists.
                    UpdateHelper.getInstance().setForceUpdate(true);
                    mViewBinding.tvVersionOp.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_update));
                    mViewBinding.tvVersionOp.setText(R.string.check_new_version);
                    DialogHelper.showMessageRes(R.string.have_new_version);
                }
            } else {
                DialogHelper.showMessageRes(R.string.current_version_is_latest);
            }
        } else {
            // The response may be missing because the first check is still pending, failed, or
            // returned non-success. The new result only restyles the button unless
            // upgradeFromIntent is set.
            requestAppUpdate();
        }
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_register_agreement:
                CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR008"));
                break;
            case R.id.tv_privacy_policy:
                CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR009"));
                break;
            case R.id.disclaimer_tv:
                CommonWebViewActivity.openTitledUrl(this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=Disclaimer_3"));
                break;
            case R.id.app_link:
                // Opens the site with an ACTION_VIEW intent. If that throws, for example when no
                // app handles the URI, the same link is loaded in the in-app web view.
                String appLink = AppConfigUtils.Companion.getOrganizationInfo().getOfficialSite();
                try {
                    Intent intent = new Intent();

                    intent.setData(Uri.parse(appLink));

                    intent.setAction("android.intent.action.VIEW");

                    startActivity(intent);
                }catch (Exception ignored){
                    CommonWebViewActivity.openTitledUrl(AboutActivity.this, "", appLink);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        upgradeFromIntent = getIntent().getBooleanExtra("key_upgrade", false);
        requestAppUpdate();

        OrganizationInfoResponse info = AppConfigUtils.Companion.getOrganizationInfo();

        String appName = getString(R.string.app_name);
        String aboutTitle = String.format(getString(R.string.about_pattern), appName);
        String aboutContent1 = info.getIntroduction();
        String aboutContent2 = info.getDesc();
        String link = info.getOfficialSite();
        String rightDesc = String.format(getString(R.string.all_right_reserved_pattern), info.getEnFullName());
        mViewBinding.tvAbout.setText(aboutTitle);
        mViewBinding.tvIntro1.setText(aboutContent1);
        mViewBinding.tvIntro2.setText(aboutContent2);
        mViewBinding.appLink.setText(link);
        mViewBinding.tvAllRight.setText(rightDesc);
        // An empty or null site hides the link row, so it cannot be clicked with nothing to open.
        if (TextUtils.isEmpty(link)) {
            mViewBinding.appLink.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late response from touching the view binding after the screen is gone.
        if (updateRequest != null && !updateRequest.isDisposed()) {
            updateRequest.dispose();
        }
    }

    public void requestAppUpdate() {
        // Drops any earlier pending check so that only one response updates the button and the
        // cache.
        if (updateRequest != null && !updateRequest.isDisposed()) {
            updateRequest.dispose();
        }
        // Results are moved to the main thread because the handler changes views. Errors are only
        // printed, which leaves updateResponse null so the next tap retries.
        updateRequest = new UpdateLoader().checkAppUpdate(GlobalConfig.getChannel()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onCheckUpdateResponse(response), error -> error.printStackTrace()
        );
    }

    /**
     * A non-success response leaves the cached response and the button unchanged.
     */
    private void onCheckUpdateResponse(BaseResponse<CheckUpdateResponse> response) throws Throwable {
        if (response.isSuccess()) {
            updateResponse = response.getData();
            if (response.getData().update) {
                mViewBinding.tvVersionOp.setText(R.string.check_new_version);
                mViewBinding.tvVersionOp.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_update));
                UpdateHelper.getInstance().setForceUpdate(true);
                if(upgradeFromIntent){
                    onUpdateCheckClicked();
                }
            } else {
                mViewBinding.tvVersionOp.setText(R.string.current_version_is_latest);
                mViewBinding.tvVersionOp.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_version));
            }
        }
    }

    @SuppressLint("CheckResult")
    private void showUpdateDialog(CheckUpdateResponse updateResponse) {
        // On the Play channel build this returns early, so no in-app download dialog is shown.
        if (TextUtils.equals(GlobalConfig.getApkChannel(), "googleplay")) return;
        UpdateDialogActivity.show(this, updateResponse, UpdateDialogActivity.pageModeDownload);
    }

    private void handleError(Throwable throwable) throws Throwable {
        AppLog.logException(TAG, throwable);
    }
}
