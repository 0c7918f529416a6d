/*
 * Entry screen for adding stocks from a picture. A throttled upload button asks for storage
 * permission and then shows a bottom list offering camera or album. Both choices return through
 * onActivityResult, with request code 101 for the camera and 100 for the album. The chosen image
 * or images are then handed to PhotoReviewActivity under "images", and that activity does the
 * recognition. photoFile keeps the camera target across recreation through the saved-state bundle.
 */
package com.fentalor.stock.module.quote.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 拍照自选添加股票
 */
public class PictureToLoadStockActivity extends BaseActivity {

    private TitleBar titleBar;

    @Override
    @SuppressLint("CheckResult")
    protected void initBaseView() {
        super.initBaseView();

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(ResUtils.getAppString(R.string.addstock_photo_upload_title));

        // throttleFirst lets only the first click in each one-second window through, so two taps
        // 300 ms apart produce one permission request; bindUntilEvent ends the click stream when
        // the activity is destroyed.
        RxView.clicks(findViewById(R.id.btn_upload)).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        // A new storage permission request is made on every click that passes the
                        // throttle.
                        PermissionHelper.requestStorage(PictureToLoadStockActivity.this)
                                .subscribe(it -> {
                                    onUploadClicked(it);
                                });
                    }

                    private void onUploadClicked(Unit unit) throws Throwable {
                        // GlobalConfig is initialised before the picker is shown because
                        // launchCamera later reads GlobalConfig.cameraDir.
                        GlobalConfig.init(getApplicationContext());

                        showPickerDialog();
                    }
                });

    }

    private void showPickerDialog() {
        String cancel = getString(R.string.common_cancel);
        String takePhoto = getString(R.string.addstock_photo_take_photo);
        String album = getString(R.string.addstock_photo_album);
        // The list order fixes the positions that onPickerItemSelected switches on: 0 camera, 1
        // album, 2 cancel.
        List<CharSequence> list = Arrays.asList(takePhoto, album, cancel);
        DialogHelper.showBottomListDialog(this, list, (dialog, itemView, position, text) -> {
            onPickerItemSelected(dialog, itemView, position, text);
        }, false, null);

    }

    /**
     * Position 0 goes through camera and storage permission to launchCamera (request 101);
     * position 1 opens AlbumActivity (request 100) with true and 6; cancel does nothing.
     */
    private void onPickerItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        switch (position) {
            case 0:
                PermissionHelper.requestCameraAndStorage(this)
                        .subscribe(it -> {
                            onCameraPermissionGranted(it);
                        });
                break;
            case 1:
                Intent intent = AlbumActivity.createIntent(this, true, 6);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike PhotoReviewActivity, GlobalConfig is not initialised again here; the launch relies on
     * the init done after storage permission was granted.
     */
    private void onCameraPermissionGranted(Unit unit) throws Throwable {
        launchCamera();
    }

    private void launchCamera() {
        // Millisecond-timestamp name such as "<millis>.jpg" in the camera directory; the path must
        // survive until onActivityResult.
        photoFile = new File(GlobalConfig.cameraDir, System.currentTimeMillis() + ".jpg");
        Intent intent = AppUtils.buildImageCaptureIntent(this, photoFile);
        startActivityForResult(intent, 101);
    }

    /**
     * Written by launchCamera and read on request 101; it is kept in the saved-state bundle
     * because the activity may be recreated while the camera runs.
     */
    private File photoFile;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    /**
     * Launches this screen with an empty intent; it needs no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PictureToLoadStockActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: a non-empty list is forwarded unchanged to PhotoReviewActivity; a cancel
        // or an empty selection does nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //选中本地图片
            ArrayList<AlbumFile> list = data.getParcelableArrayListExtra("images");
            if (CheckUtils.isCollectionNotEmpty(list)) {
                Intent intent = PhotoReviewActivity.newIntent(this, list);
                startActivity(intent);
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            //拍照
            if (photoFile == null || !photoFile.exists()) {
                // No photo on disk means there is nothing to forward.
                return;
            }
            // The camera photo becomes a one-element AlbumFile list so PhotoReviewActivity treats
            // both sources the same way.
            ArrayList<AlbumFile> list = new ArrayList<>();
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(photoFile.getPath());
            list.add(albumFile);

            Intent intent = PhotoReviewActivity.newIntent(this, list);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_to_add_stock;
    }
}
