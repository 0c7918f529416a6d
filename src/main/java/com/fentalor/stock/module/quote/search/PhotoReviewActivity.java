/*
 * Shows the stocks recognised from a picture. On start it copies the "images" extra into
 * albumFiles, shows a loading view and uploads the first image, compressed, for recognition. The
 * response selects one of three state views (results, empty or error), each created once and
 * attached to the shared contentView. The empty and error views share retryAction, which
 * re-requests storage permission and offers camera or album again. Either pick replaces albumFiles
 * and restarts the load, and photoFile carries the pending camera target across recreation through
 * the saved-state bundle.
 */
package com.fentalor.stock.module.quote.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.view.EmptyResultView;
import com.fentalor.stock.module.quote.search.view.NetErrorView;
import com.fentalor.stock.module.quote.search.view.PictureRecognitionView;
import com.fentalor.stock.module.quote.search.view.StateView;
import com.fentalor.stock.module.quote.search.view.SuccessResultView;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.PhotoToStockRequest;
import com.yx.basic.model.http.api.user.response.PhotoToStockResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.ImageUtils;
import com.yx.basic.util.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

/**
 * 图片识别股票界面
 */
public class PhotoReviewActivity extends BaseActivity {

    /**
     * Container that every state view attaches itself to; the views are built lazily on first use
     * and reused afterwards.
     */
    private ViewGroup contentView;
    private StateView loadingView;
    private StateView errorView;
    private StateView emptyView;

    /**
     * Camera output target: set in launchCamera, read when request 101 returns, and kept in the
     * saved-state bundle because the activity can be recreated while the camera app is in front.
     */
    private File photoFile;
    /**
     * Images to recognise; only index 0 is uploaded, and each new album or camera result replaces
     * the whole list.
     */
    private ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    private SuccessResultView resultView;

    /**
     * Uses the same "images" key that initBaseView reads back with getParcelableArrayListExtra.
     */
    public static Intent newIntent(Context context, ArrayList<AlbumFile> albumFiles) {
        Intent intent = new Intent(context, PhotoReviewActivity.class);
        intent.putExtra("images", albumFiles);
        return intent;
    }

    /**
     * Disposed before each new load so a slower earlier response cannot overwrite the state shown
     * for a newer pick.
     */
    private Disposable stockRequestDisposable;
    private Disposable permissionDisposable;
    private TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_review;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // Null when the extra is absent, in which case albumFiles stays empty and
        // loadStockFromPhoto returns without sending a request.
        ArrayList<AlbumFile> files = getIntent().getParcelableArrayListExtra("images");
        if (files != null) {
            albumFiles.addAll(files);
        }
        titleBar = findViewById(R.id.layout_title);
        titleBar.setTitle(ResUtils.getAppString(R.string.addstock_photo_result));
        contentView = findViewById(R.id.layout_content);
        // The loading view goes in before the request starts so it covers both the compression and
        // the upload time.
        showLoading();
        loadStockFromPhoto();
    }


    public void loadStockFromPhoto() {
        // Cancels any upload still in flight before starting a new one.
        if (stockRequestDisposable != null && !stockRequestDisposable.isDisposed()) {
            stockRequestDisposable.dispose();
        }
        // With nothing to upload the method returns, leaving whichever view is currently attached.
        if (albumFiles == null || albumFiles.size() == 0) {
            return;
        }
        AlbumFile albumFile = albumFiles.get(0);
        // 2 * 1024 * 1024 = 2,097,152, passed as the size limit for compressing the picked image.
        final long SIZE_LIMIT = 2 * 1024 * 1024;

        // The compression step emits a file path, flatMap turns it into the upload call, and
        // bindUntilEvent ends the chain when the activity is destroyed.
        stockRequestDisposable = ImageUtils.compressImageFile(albumFile.getPath(), SIZE_LIMIT)
                .flatMap(it -> {
                    File file = new File(it);
                    if (file.exists()) {
                        return new UserLoader().getStockFromPhoto(file,
                                new PhotoToStockRequest("ALL"));
                    } else {
                        return null;
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(it -> onStockResponse(it), e -> onLoadError(e));
    }


    /**
     * Three outcomes: a successful response with a non-empty arr_list shows results; a successful
     * response with an empty list, or a failed one whose code is in noDataCodes, shows the empty
     * view; anything else, including success with null data and an unlisted code, shows the error
     * view.
     */
    private void onStockResponse(BaseResponse<PhotoToStockResponse> response) throws Throwable {
        if (response.isSuccess() && response.getData() != null) {
            if (CheckUtils.isCollectionNotEmpty(response.getData().arr_list)) {
                List<PhotoToStockResponse.ArrListBean> list = response.getData().arr_list;
                showResults(list);
            } else {
                //识别成功（数据为空）
                showEmpty();
            }
        } else if (isNoDataCode(response.getCode())) {
            //识别成功（数据为空）
            showEmpty();
        } else {
            //数据错误
            showError();
        }

    }

    /**
     * Logs the message and the exception, then shows the error view, whose retry restarts the
     * picking flow.
     */
    private void onLoadError(Throwable e) throws Throwable {
        AppLog.logError(TAG, e.getMessage());
        AppLog.logException(TAG, e);

        //网络错误
        showError();
    }


    /**
     * Failure codes that lead to the empty view instead of the error view.
     */
    private final int[] noDataCodes = new int[]{910001, 910002, 910003, 910005};

    /**
     * Linear scan of noDataCodes; for example 910002 returns true, while 910004 is not listed and
     * returns false, which leads to the error view.
     */
    private boolean isNoDataCode(int code) {
        for (int i = 0; i < noDataCodes.length; i++) {
            if (noDataCodes[i] == code) {
                return true;
            }
        }
        return false;
    }


    /**
     * Without the MARKET_US feature, entries whose market is "us" in any letter case are removed
     * from the response list in place before display.
     */
    private void showResults(List<PhotoToStockResponse.ArrListBean> list) {
        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.MARKET_US)) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside a for-each loop would throw.
            Iterator<PhotoToStockResponse.ArrListBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                PhotoToStockResponse.ArrListBean bean = iterator.next();
                if ("us".equalsIgnoreCase(bean.market)) {
                    iterator.remove();
                }
            }
        }

        // Created on the first result only; later results reuse the same view.
        if (resultView == null) {
            resultView = new SuccessResultView(contentView);
        }
        // Attached before setStocks so the view is in contentView when it receives the filtered
        // list.
        resultView.attachToContainer();
        resultView.setStocks(list);
    }

    /**
     * Shared by the empty and error views; instead of repeating the same upload it sends the user
     * back through permission and picking.
     */
    public Runnable retryAction = () -> {
        requestPhotoPermission();
    };

    /**
     * Lazily creates the PictureRecognitionView and attaches it; it is called before every load.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new PictureRecognitionView(contentView);
        }
        loadingView.attachToContainer();
    }

    /**
     * The error view is created with retryAction so its retry re-enters the picking flow.
     */
    private void showError() {
        if (errorView == null) {
            errorView = new NetErrorView(contentView, retryAction);
        }
        errorView.attachToContainer();
    }

    /**
     * The empty view gets the same retryAction as the error view.
     */
    private void showEmpty() {
        if (emptyView == null) {
            emptyView = new EmptyResultView(contentView, retryAction);
        }
        emptyView.attachToContainer();
    }


    /**
     * Disposes any earlier permission subscription so repeated retries do not stack subscriptions.
     */
    private void requestPhotoPermission() {
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        // Each emission from the storage permission request runs onPhotoPermissionGranted.
        permissionDisposable = PermissionHelper.requestStorage(this)
                .subscribe(it -> {
                    onPhotoPermissionGranted(it);
                });
    }

    private void onPhotoPermissionGranted(Unit unit) throws Throwable {
        // GlobalConfig is initialised before the picker appears; launchCamera later reads
        // GlobalConfig.cameraDir.
        GlobalConfig.init(getApplicationContext());

        String cancel = getString(R.string.common_cancel);
        String takePhoto = getString(R.string.addstock_photo_take_photo);
        String album = getString(R.string.addstock_photo_album);
        // The list order fixes the positions that onPickerItemSelected switches on: 0 take photo,
        // 1 album, 2 cancel.
        List<CharSequence> list = Arrays.asList(takePhoto, album, cancel);
        DialogHelper.showBottomListDialog(this, list, (dialog, itemView, position, text) -> {
            onPickerItemSelected(dialog, itemView, position, text);
        }, false, null);

    }

    /**
     * Position 0 asks for camera and storage permission and then launches the camera (request
     * 101); position 1 opens AlbumActivity (request 100) with the arguments true and 6; cancel
     * falls through to default and does nothing.
     */
    private void onPickerItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        switch (position) {
            case 0:
                PermissionHelper.requestCameraAndStorage(this).subscribe(it -> {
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

    private void onCameraPermissionGranted(Unit unit) throws Throwable {
        GlobalConfig.init(getApplicationContext());
        launchCamera();
    }

    private void launchCamera() {
        // The file name is the current time in milliseconds plus ".jpg", so each capture gets a
        // new file in the camera directory.
        photoFile = new File(GlobalConfig.cameraDir, System.currentTimeMillis() + ".jpg");
        Intent intent = AppUtils.buildImageCaptureIntent(this, photoFile);
        // Request code 101 is matched in onActivityResult to pick up photoFile.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onRestoreInstanceState rebuilds the File from it.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is absent when no camera launch happened, so photoFile is left unchanged.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: a non-empty "images" list replaces albumFiles and restarts the load; a
        // cancel or an empty list leaves the current view as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<AlbumFile> list = data.getParcelableArrayListExtra("images");
            if (CheckUtils.isCollectionNotEmpty(list)) {
                albumFiles.clear();
                albumFiles.addAll(list);

                showLoading();
                loadStockFromPhoto();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Camera result: if the photo file was not written, nothing is reloaded.
            if (photoFile == null || !photoFile.exists()) {
                return;
            }
            // The photo is wrapped in an AlbumFile so it follows the same upload path as an album
            // pick.
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(photoFile.getPath());

            albumFiles.clear();
            albumFiles.add(albumFile);

            showLoading();
            loadStockFromPhoto();
        }
    }
}
