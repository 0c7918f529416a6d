/*
 * Shows the signed-in user's avatar full size and lets the user save it as a JPEG. initBaseView
 * reads the avatar URL once from SingleManager's user info. With no URL it shows the default
 * drawable and hides the download button; otherwise it loads the URL. Tapping the image closes the
 * screen. Download asks for storage permission, re-initialises GlobalConfig, then fetches the
 * bitmap on SingleManager's thread pool, writes it to GlobalConfig.picturesDir and registers the
 * file with the media scanner.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.PermissionHelper;
import com.yx.basic.utils.log.AppLog;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;

public class AvatarViewActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView downloadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avatar_view;
    }

    @Override
    protected void initBaseView() {
        avatarView = findViewById(R.id.avatar_iv);
        downloadView = findViewById(R.id.download_tv);

        // Captured once here; later downloads save this URL even if the user info changes
        // afterwards.
        final String avatarUrl = SingleManager.getUserInfo().getAvatar();
        if (TextUtils.isEmpty(avatarUrl)) {
            downloadView.setVisibility(View.GONE);
            GlideUtil.loadResourceImage(this, R.drawable.ic_avatar_default, avatarView);
        } else {
            downloadView.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(this, avatarUrl, avatarView);
        }

        avatarView.setOnClickListener(this::finishOnClick);
        downloadView.setOnClickListener(v -> {
            onDownloadClick(avatarUrl, v);
        });
    }

    private void finishOnClick(View v) {
        finish();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AvatarViewActivity.class));
    }

    private void onDownloadClick(String avatarUrl, View v) {
        // Saving runs once for each value requestStorage emits, so nothing is saved until it
        // emits.
        PermissionHelper.requestStorage(this)

                .subscribe(granded -> saveAfterPermission(avatarUrl, granded));
    }

    /**
     * GlobalConfig.init runs before saveAvatar so the directory paths used for the file are set up
     * first.
     */
    private void saveAfterPermission(final String avatarUrl, Unit granded) throws Throwable {
        // 重新初始化全局配置
        GlobalConfig.init(getApplicationContext());
        saveAvatar(avatarUrl);
    }

    private void saveAvatar(final String avatarUrl) {
        // An empty URL returns without saving and without any toast.
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        // The name is plain concatenation, so picturesDir must end with a separator; a millisecond
        // time of 12345 gives picturesDir + "avatar_download12345.jpg".
        File file = new File(GlobalConfig.picturesDir
                + "avatar_download" + System.currentTimeMillis() + ".jpg");

        SingleManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; a null bitmap shows the save_fail toast and writes
                // nothing.
                Bitmap bitmap = GlideUtil.loadBitmap(AvatarViewActivity.this, avatarUrl);
                if (bitmap != null) {
                    try {
                        FileOutputStream outputStream = new FileOutputStream(file);
                        // Written at JPEG quality 100, the highest level.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();

                        // Asks the media scanner to index the new file as image/jpeg; the callback
                        // only logs the scanned path.
                        MediaScannerConnection.scanFile(AvatarViewActivity.this,
                                new String[]{file.getAbsolutePath()},
                                new String[]{"image/jpeg"},
                                (path, uri) -> {
                                    AppLog.logInfo(TAG, "MediaScannerConnection " + path);
                                });

                        // Reports success by formatting save_success_path with
                        // GlobalConfig.downloadsDir.
                        DialogHelper.showErrorToast(String.format(getString(R.string.save_success_path),
                                GlobalConfig.downloadsDir));
                    } catch (Exception e) {
                        // Any exception while writing or scanning is logged and shown as the
                        // save_fail toast.
                        AppLog.logException(TAG, e);
                        DialogHelper.showToastRes(R.string.save_fail);
                    }
                } else {
                    DialogHelper.showToastRes(R.string.save_fail);
                }
            }


        });
    }
}
