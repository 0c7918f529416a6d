/*
 * Walks the user through an app update in a dialog-style activity. show puts a CheckUpdateResponse
 * and a page mode into the Intent. initBaseView reads them and shows either the tip page or the
 * download page, which starts downloading through UpdateHelper at once. The DownloadCallback from
 * createDownloadListener moves downloadState between idle, downloading, finished and failed, and
 * redraws the views on the UI thread. The click handlers read that state to start, retry, install
 * or leave. updateMode 1 removes the ways to dismiss the dialog.
 */
package com.fentalor.stock.module.update.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.update.ApkInstallHelper;
import com.fentalor.stock.module.update.DownloadCallback;
import com.fentalor.stock.module.update.UpdateHelper;
import com.fentalor.stock.module.update.api.CheckUpdateResponse;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.ElkLogDao;
import com.yx.basic.util.WindowUtils;

import java.io.File;

import io.reactivex.rxjava3.disposables.Disposable;

public class UpdateDialogActivity extends BaseActivity {
    /**
     * 下载页面
     */
    public static int pageModeDownload = 1;

    /**
     * 提示页面
     */
    public static int pageModeTip = 0;

    /**
     * 是否正在展示
     */
    public static boolean isShowing = false;

    /**
     * 页面模式
     */
    private int pageMode = 0;
    /**
     * Container whose children either page replaces through removeAllViews.
     */
    private ViewGroup contentLayout;
    /**
     * Only assigned when updateMode is not 1, so every callback checks it for null.
     */
    private TextView btnConfirm;
    private ProgressBar progressBar;
    private TextView btnUpdate;
    private TextView tvProgress;
    private ImageView ivLogo;
    /**
     * These are final fields with constant initializers, which lets them serve as switch case
     * labels in the click handlers.
     */
    private final int stateIdle = 0, stateDownloading = 1, stateFinished = 2, stateFailed = 3;
    private int downloadState = stateIdle;
    private CheckUpdateResponse updateInfo;
    /**
     * Static and shared; finish disposes it when it is non-null.
     */
    public static Disposable downloadDisposable;
    public DownloadCallback downloadListener;

    /**
     * Built when the download succeeds and reused by later install clicks; it stays null until
     * then or if no install intent could be made.
     */
    private Intent installIntent;

    /**
     * Runs on the shared thread pool, so the log insert stays off the UI thread. The code is "-1"
     * when a throwable is present and null otherwise. The description is err in both cases, and
     * the throwable itself is not stored.
     */
    private void reportUpgradeError(String requestUrl, Throwable throwable, String err) {
        SingleManager.getThreadPool().execute(() -> {
            ElkLog log = new ElkLog();
            log.setUrl(requestUrl);
            log.setType("UpgradeError");
            if (throwable != null) {
                log.setCode("-1");
                log.setDesc(err);
            } else {
                log.setCode(null);
                log.setDesc(err);
            }
            ElkLogDao.insertLog(log);
        });
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected boolean showZaldaVex() {
        return false;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        contentLayout = findViewById(R.id.content_layout);
        // A missing extra defaults to 0, which is pageModeTip.
        pageMode = getIntent().getIntExtra("pageMode", 0);
        updateInfo = (CheckUpdateResponse) getIntent().getSerializableExtra("data");
        // Without update data the activity closes at once, since both pages and onBackPressed read
        // updateInfo.
        if (updateInfo == null) {
            finish();
            return;
        }
        if (pageMode == pageModeTip) {
            showTipView();
        } else {
            showDownloadView();
        }
    }

    /**
     * 提示框展示
     */
    private void showTipView() {
        contentLayout.removeAllViews();
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this)
                                                       .inflate(R.layout.dialog_update_tip, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(updateInfo.title);
        ((TextView) rootView.findViewById(R.id.tv_tips)).setText(getString(R.string.find_new_version,
                                                                           updateInfo.versionNo));
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(updateInfo.getContentSpan());
        rootView.findViewById(R.id.ic_close).setOnClickListener(this::onCloseClick);
        // With updateMode 1 the close icon is hidden, so the tip page can only be left by
        // updating.
        rootView.findViewById(R.id.ic_close)
                .setVisibility(updateInfo.updateMode == 1 ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.tv_update).setOnClickListener(this::onUpdateClick);
        contentLayout.addView(rootView);
    }

    /**
     * The context only builds the Intent; the launch goes through the current activity. If none is
     * current, the call throws and the error is logged. REORDER_TO_FRONT brings a running instance
     * forward rather than creating another.
     */
    public static void show(Context context, CheckUpdateResponse response, int pageMode) {
        try {
            Intent intent = new Intent(context, UpdateDialogActivity.class);
            intent.putExtra("data", response);
            intent.putExtra("pageMode", pageMode);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseApplication.getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            AppLog.logException("UpdateDialogActivity", e);
        }
    }

    /**
     * 下载框展示
     */
    private void showDownloadView() {
        // Google Play builds leave the page unchanged here; onUpdateClick sends them to the store
        // instead.
        if (TextUtils.equals(GlobalConfig.getApkChannel(), "googleplay")) {
            return;
        }
        contentLayout.removeAllViews();
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this)
                                                       .inflate(R.layout.dialog_update_download,
                                                                null);
        ivLogo = rootView.findViewById(R.id.iv_download_logo);
        tvProgress = rootView.findViewById(R.id.tv_progress);
        progressBar = rootView.findViewById(R.id.pb_progressbar);
        // A maximum of 100 lets the computed percentage be set directly as the progress.
        progressBar.setMax(100);
        btnUpdate = rootView.findViewById(R.id.tv_update);
        // Non-forced updates hide the single button and add a cancel/confirm pair; forced updates
        // keep only the single action button.
        if (updateInfo.updateMode != 1) {
            btnUpdate.setVisibility(View.GONE);

            rootView.addView(LayoutInflater.from(this)
                                           .inflate(R.layout.layout_download_choice, rootView,
                                                    false));
            btnConfirm = rootView.findViewById(R.id.tv_confirm);
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
            btnConfirm.setOnClickListener(this::onConfirmClick);
        }
        // The listener must exist before startDownload, which passes it to UpdateHelper.
        createDownloadListener();
        btnUpdate.setOnClickListener(this::onActionClick);
        contentLayout.addView(rootView);
        startDownload();
    }

    /**
     * 创建下载监听器
     */
    private void createDownloadListener() {
        // Callbacks may arrive off the main thread. downloadState is written directly, while every
        // view change is posted with runOnUiThread.
        downloadListener = new DownloadCallback() {
            @Override
            public void onFailure(String requestUrl, @Nullable Throwable responseException,
                                 String err) {
                downloadState = stateFailed;
                runOnUiThread(() -> showDownloadFailed(err));
                reportUpgradeError(requestUrl, responseException, err);
            }

            @Override
            public void onSuccess(File file) {
                downloadState = stateFinished;
                runOnUiThread(() -> showDownloadSuccess(file));
            }

            @Override
            public void onProgress(long current, long total) {
                // A zero total is skipped, so showDownloadProgress never divides by zero and the
                // state stays as it was.
                if (total == 0) return;
                downloadState = stateDownloading;
                runOnUiThread(() -> showDownloadProgress(current, total));
            }

            @Override
            public void onStart() {
                runOnUiThread(() -> showDownloadStart());
            }

            /**
             * 显示下载开始
             */
            private void showDownloadStart() {
                tvProgress.setText(String.format(BaseApplication.getAppContext()
                                                                 .getString(R.string.update_process),
                                                 0));
                progressBar.setVisibility(View.VISIBLE);
                btnUpdate.setEnabled(false);
                btnUpdate.setText(R.string.download_new_version_tip);
            }

            /**
             * 显示下载失败
             * @param err 下载失败异常捕获
             */
            private void showDownloadFailed(String err) {
                if (btnConfirm != null) {
                    btnConfirm.setBackground(ResUtils
                                                     .getDrawable(BaseApplication.getAppContext(),
                                                                  R.drawable.shape_bg_download_able));
                    btnConfirm.setTextColor(ResUtils
                                                    .getColor(BaseApplication.getAppContext(),
                                                              R.color.white));
                    btnConfirm.setText(R.string.retry_download);
                }
                ivLogo.setImageDrawable(ResUtils
                                                .getDrawable(BaseApplication.getAppContext(),
                                                             R.drawable.ic_download_wrong));
                progressBar.setVisibility(View.GONE);
                // Shows the failure text followed by the error in brackets, for example "<download
                // fail> [timeout]".
                tvProgress.setText(String.format("%s [%s]",
                                                 ResUtils.getAppString(R.string.download_fail), err));
                btnUpdate.setEnabled(true);
                btnUpdate.setText(R.string.retry_download);
            }

            /**
             * 下载成功
             * @param file 文件
             */
            private void showDownloadSuccess(File file) {
                tvProgress.setText(R.string.update_download_success);
                ivLogo.setImageDrawable(ResUtils
                                                .getDrawable(BaseApplication.getAppContext(),
                                                             R.drawable.ic_done));
                if (btnConfirm != null) {
                    btnConfirm.setBackground(ResUtils
                                                     .getDrawable(BaseApplication.getAppContext(),
                                                                  R.drawable.shape_bg_download_able));
                    btnConfirm.setTextColor(ResUtils.getColor(BaseApplication.getAppContext(),
                                                              R.color.white));
                    btnConfirm.setText(R.string.install);
                }
                progressBar.setVisibility(View.GONE);
                btnUpdate.setEnabled(true);
                btnUpdate.setText(R.string.click_install);
                // The installer is launched as soon as the file arrives. The intent is kept so the
                // install buttons can launch it again.
                installIntent = ApkInstallHelper.Companion.getInstallIntent(file);
                if (installIntent != null) {
                    startActivity(installIntent);
                }
            }

            /**
             * 显示下载进度
             * @param current 当前下载进度
             * @param total 升级包总长度
             */
            private void showDownloadProgress(long current, long total) {
                // The multiplication is done in long to avoid overflow. For example, 2,500,000 of
                // 10,000,000 bytes gives 25.
                long percent = current * 100 / total;
                ivLogo.setImageDrawable(ResUtils
                                                .getDrawable(BaseApplication.getAppContext(),
                                                             R.drawable.ic_download));
                tvProgress.setText(String.format(BaseApplication.getAppContext()
                                                                .getString(R.string.update_process),
                                                 percent));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress((int) percent);
                btnUpdate.setEnabled(false);
                btnUpdate.setText(R.string.download_new_version_tip);
                if (btnConfirm != null) {
                    btnConfirm.setBackground(ResUtils
                                                     .getDrawable(BaseApplication.getAppContext(),
                                                                  R.drawable.shape_bg_download_stroke));
                    btnConfirm.setTextColor(ResUtils
                                                    .getColor(BaseApplication.getAppContext(),
                                                              R.color.dialogOkBtnTextColor));
                    btnConfirm.setText(R.string.background_download);
                }

            }
        };
    }

    @SuppressLint("CheckResult")
    private void startDownload() {
        UpdateHelper.getInstance().onLoadResponse(updateInfo, downloadListener);
    }

    private void onCancelClick(View view) {
        UpdateHelper.getInstance().cancelLoad();
        finish();
    }

    private void onActionClick(View view) {
        // On the action button, idle resets the UI through onStart before downloading, downloading
        // ignores the tap, finished reopens the installer, and failed retries.
        switch (downloadState) {
            case stateIdle:
                downloadListener.onStart();
                startDownload();
                break;
            case stateDownloading:
                break;
            case stateFinished:
                if (installIntent != null) {
                    startActivity(installIntent);
                }
                break;
            case stateFailed:
                // Calling onProgress(0, 100) resets the bar to 0% and sets the state to
                // downloading before the retry, so a second tap does nothing.
                downloadListener.onProgress(0, 100);
                startDownload();
                break;
        }
    }

    private void onConfirmClick(View view) {
        switch (downloadState) {
            case stateIdle:
            case stateDownloading:
                // While idle or downloading, confirm calls stopLoad and closes; onCancelClick uses
                // cancelLoad instead.
                UpdateHelper.getInstance().stopLoad();
                finish();
                break;
            case stateFinished:
                if (installIntent != null) {
                    startActivity(installIntent);
                }
                break;
            case stateFailed:
                downloadListener.onProgress(0, 100);
                startDownload();
                break;
        }

    }

    private void onCloseClick(View view) {
        UpdateHelper.getInstance().cancelLoad();
        finish();
    }

    private void onUpdateClick(View view) {
        // Google Play builds open the store listing instead of downloading inside the app.
        if (TextUtils.equals(GlobalConfig.getApkChannel(), "googleplay")) {
            StockUtils.openOwnGooglePlay(this);
        } else {
            showDownloadView();
        }

    }

    /**
     * 初始化弹框样式
     */
    private void initWindow() {
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus 32 dp on each side. For example, a 1080 px screen at
        // density 3 gives 1080 - 96 * 2 = 888 px.
        layoutParams.width = WindowUtils.getScreenWidth(this) - WindowUtils.dpToPx(32f) * 2;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void finish() {
        super.finish();
        // Disposing the shared static download subscription after super.finish stops any work
        // still tied to it.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Forced updates (updateMode 1) ignore Back; all other modes close normally.
        if (updateInfo.updateMode != 1) super.onBackPressed();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Throwable e) {
            AppLog.logException(TAG, e);
        }
        initWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isShowing stays true if no activity is reported current or this one still is, such as
        // when the app goes to the background on top of this dialog.
        if (BaseApplication.getCurrentActivity() != null &&
            BaseApplication.getCurrentActivity() != this)
            isShowing = false;
    }
}
