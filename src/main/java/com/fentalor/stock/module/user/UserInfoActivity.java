/*
 * Shows the signed-in user's avatar, nickname and profile from the user info cached in
 * SingleManager, and runs the avatar-change flow. The flow is an option dialog, then a permission
 * request, then either the album picker (request 100) or the system camera (request 101). Next
 * comes the system crop intent (10001 for album images, 10002 for camera images), and the crop
 * result is saved or resolved to a file. That file is uploaded through CosManager, its access URL
 * is sent to the server, and fetchUserInfo refreshes the cache and the views. cropOutputFile and
 * avatarFile carry the image between these asynchronous steps. Nickname and profile edits also end
 * in fetchUserInfo when the child screen returns OK.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.quote.search.AlbumActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.ProfileEditView;
import com.fentalor.stock.views.TitleBar;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.UpdateBaseUserInfoRequestBody;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.cos.CosManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.util.ImageUtils;
import com.yx.basic.util.PermissionHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public class UserInfoActivity extends BaseActivity {

  /**
   * Camera capture target set by openCamera; it is kept in instance state under "photo_file" so
   * request 101 can still find it if the activity is recreated while the camera is in front.
   */
  private File cropOutputFile;
  private ImageView avatarImageView;
  private CommonNextItemView nicknameView;
  private ProfileEditView profileView;
  /**
   * Crop destination chosen in startCrop; it is later replaced by the saved bitmap file or by the
   * path resolved from the crop result, and it is the fallback upload target in handlePickedImage.
   */
  private File avatarFile;
  private UserLoader userLoader = new UserLoader();

  /**
   * Created on the first upload and reused for later uploads from this screen.
   */
  private CosManager cosManager;

  private TitleBar titleBar;


  @Override
  protected void initBaseView() {
    titleBar = findViewById(R.id.title_bar);

    avatarImageView = findViewById(R.id.iv_avatar);
    nicknameView = findViewById(R.id.nickname_view);
    profileView = findViewById(R.id.profile_view);

    titleBar.setRightImg(R.drawable.ic_message_black);
    // The badge attached here is detached in onDestroy; both calls use the same title-bar view.
    MessageCenter.getInstance().addBadge(titleBar.getRightView());
    titleBar.getRightView().setOnClickListener(v -> openMessageCenter(v));
    // Fills the views from the cached user info straight away, without waiting for a network call.
    updateUserInfoViews();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Album and camera results start cropping, and crop results (10001, 10002) either upload or
    // send the user back to the source they came from.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      List<AlbumFile> parcelableArrayListExtra = data.getParcelableArrayListExtra("images");
      if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
        // Only the first selected image is used.
        AlbumFile albumFile = parcelableArrayListExtra.get(0);
        File file = new File(albumFile.getPath());
        Uri contentUri = FileDeleter.getContentUri(file, this);
        // Asks for a 1:1 crop at 300x300; request code 10001 records that the image came from the
        // album, so a cancelled crop can reopen the album.
        startCrop(contentUri, 1, 1, 300, 300, 10001);
      }
    } else if (requestCode == 101 && resultCode == RESULT_OK) {
      // Cropping starts only if the file handed to the camera actually exists.
      if (cropOutputFile != null && cropOutputFile.exists()) {
        Uri contentUri = FileDeleter.getContentUri(cropOutputFile, this);
        startCrop(contentUri, 1, 1, 300, 300, 10002);
      }
    } else if (requestCode == 10001) {
      if (resultCode == RESULT_OK) {
        handleCroppedBitmap(data);
      } else {
        // A cancelled album crop reopens the picker with request 100, so the user can choose
        // again.
        startActivityForResult(AlbumActivity.createIntent(this, true, 1), 100);
      }
    } else if (requestCode == 10002) {
      if (resultCode == RESULT_OK) {
        handleCroppedBitmap(data);
      } else {
        // A cancelled camera crop opens the camera again, which creates a new timestamped
        // cropOutputFile.
        openCamera();
      }
    }
  }

  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.avatar_layout) {
      showAvatarOptions();
    } else if (id == R.id.nickname_view) {
      // The callback receives the activity as a parameter and casts it back, then refreshes the
      // user info only when the nickname screen returned OK.
      UpdateNicknameActivity.start(this, (activity, requestCode, resultCode, data) -> {
        if (resultCode == RESULT_OK) {
          ((UserInfoActivity) activity).fetchUserInfo();
        }
      });
    } else if (id == R.id.profile_view) {
      UpdateProfileActivity.launch(this, (activity, requestCode, resultCode, data) -> {
        if (resultCode == RESULT_OK) {
          ((UserInfoActivity) activity).fetchUserInfo();
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    MessageCenter.getInstance().removeBadge(titleBar.getRightView());
    // Emptying the camera directory runs on the shared thread pool, keeping file I/O off the main
    // thread; only direct children are deleted, and failed deletes are ignored.
    SingleManager.getThreadPool().execute(
        () -> {
          File file = new File(GlobalConfig.cameraDir);
          if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
              for (File file1 : files) {
                file1.delete();
              }
            }
          }
        }
    );
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * 获取用户信息
   */
  private void fetchUserInfo() {
    // The request is tied to the activity lifecycle; a response that is not a success leaves both
    // the cache and the views unchanged.
    userLoader.getUserInfoAggregation()
        .compose(bindToLifecycle())
        .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
          @Override
          public void onNext(BaseResponse<UserInfoResponse> response) {
            super.onNext(response);
            if (response.isSuccess()) {
              SingleManager.getUserInfo().saveUserInfo(response.getData());
              updateUserInfoViews();
            }
          }
        });
  }

  private void showAvatarOptions() {
    // The order of the options fixes the indices used in onAvatarOptionSelected: 0 gallery, 1
    // capture, 2 view avatar, and 3 (cancel) goes to the default branch.
    List<CharSequence> optionItems = Arrays.asList(new CharSequence[]{getString(R.string.select_from_gallery),
        getString(R.string.capture),
        getString(R.string.watch_avatar),
        getString(R.string.cancel)});
    DialogHelper.showBottomListDialog(
            this,
            optionItems,
            (dialog, view, which, text) -> onAvatarOptionSelected(dialog, view, which, text),
            false,
            null);
  }

  private void onAvatarOptionSelected(MaterialDialog dialog,
      View view,
      int which,
      CharSequence text) {
    switch (which) {
      case 0:
        // 从相册选择
        PermissionHelper.requestStorage(this).subscribe(unit -> openAlbum(unit));
        break;
      case 1:
        // 拍照
        PermissionHelper.requestCameraAndStorage(this).subscribe(unit -> onCameraPermissionGranted(unit));
        break;
      case 2:
        // 查看头像
        AvatarViewActivity.start(this);
        break;
      default:
        // 取消，什么都不做
        break;
    }

  }

  private void onCameraPermissionGranted(Unit unit) throws Throwable {
    openCamera();
  }

  private void openAlbum(Unit unit) throws Throwable {
    // GlobalConfig is initialised with the application context before the album opens.
    GlobalConfig.init(this.getApplicationContext());
    startActivityForResult(AlbumActivity.createIntent(this, true, 1), 100);
  }

  /**
   * 使用系统相机打开相机
   */
  private void openCamera() {
    // The file name is the current time in milliseconds plus ".jpg", so each capture gets a new
    // file in picturesDir.
    cropOutputFile = new File(GlobalConfig.picturesDir, System.currentTimeMillis() + ".jpg");
    Intent intent = AppUtils.buildImageCaptureIntent(this, cropOutputFile);
    startActivityForResult(intent, 101);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (cropOutputFile != null) {
      outState.putString("photo_file", cropOutputFile.getPath());
    }
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    String path = savedInstanceState.getString("photo_file");
    if (path != null) {
      cropOutputFile = new File(path);
    }
  }

  /**
   * outputX and outputY are passed as the aspect ratio, width and height as the output size, and
   * type as the request code that onActivityResult receives back.
   */
  private void startCrop(Uri srcUri, int outputX, int outputY, int width, int height, int type) {
    // fid names the crop output: it is the avatarFile name below R and the MediaStore DISPLAY_NAME
    // on R and above.
    String fid = System.currentTimeMillis() + "_avatar.jpg";
    avatarFile = new File(GlobalConfig.picturesDir + fid);
    Intent intent = new Intent("com.android.camera.action.CROP");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      //临时添加读取权限
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    intent.setDataAndType(srcUri, "image/*");
    intent.putExtra("crop", true);
    intent.putExtra("aspectX", outputX);
    intent.putExtra("aspectY", outputY);
    intent.putExtra("outputX", width);
    intent.putExtra("outputY", height);
    intent.putExtra("scale", true);
    // Below R the cropper writes to a file Uri of avatarFile; on R and above a MediaStore image
    // entry under picturesRelDir becomes the output Uri.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      // R以下直接使用 fromFile
      intent.putExtra("output", Uri.fromFile(avatarFile));
    } else {
      // R以上使用 Mediastore
      ContentValues contentValues = new ContentValues();
      contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, GlobalConfig.picturesRelDir);
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fid);
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
      //创建文件Uri
      Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      intent.putExtra("output", uri);
    }

    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("noFaceDetection", true);
    // Both branches start the same intent; only the unresolved case catches a launch exception and
    // shows open_crop_fail.
    if (intent.resolveActivity(getPackageManager()) == null) {
      try {
        startActivityForResult(intent, type);
      } catch (Exception e) {
        DialogHelper.showErrorToast(getString(R.string.open_crop_fail));
      }
    } else {
      startActivityForResult(intent, type);
    }
  }

  private void handleCroppedBitmap(Intent data) {
    // Croppers can return either an inline bitmap in the "data" extra or only the written output
    // Uri; the Uri case is passed to handlePickedImage.
    if (data == null || data.getParcelableExtra("data") == null) {
      // 提供目标输出文件URI的，在这种情况下返回的数据参数将无效
      handlePickedImage(data);
      return;
    }
    runOnUiThread(() -> showLoadingDialog());
    Bitmap bitmap = data.getParcelableExtra("data");
    // Saves the bitmap under avatarFile's name. On success avatarFile points at the saved file,
    // and the upload runs with showDialog false because the waiting dialog is already showing.
    ImageUtils.saveBitmapToFile(this, bitmap, avatarFile.getName(), new ImageUtils.ImageSaveCallback() {
      @Override
      public void onSaved(File file) {
        avatarFile = file;
        uploadAvatar(file, false);
      }

      @Override
      public void onFailed(String error) {
        runOnUiThread(() -> showSaveFailed());
      }

      private void showSaveFailed() {
        DialogHelper.dismissWaiting();
        DialogHelper.showErrorToast(getString(R.string.update_avatar_fail));
      }
    }, false);


  }

  private void showLoadingDialog() {
    DialogHelper.showWaitingDialog(this, false);
  }

  /**
   * 处理裁剪后返回的图片
   */
  private void handlePickedImage(Intent data) {
    // Tries the path resolved from the returned Uri first; if there is no Uri, the path is empty
    // or the file is missing, it uploads the avatarFile chosen in startCrop.
    boolean handled = false;
    if (data != null) {
      Uri uri = data.getData();
      if (uri != null) {
        String pathFromUri = FileDeleter.getPathFromUri(this, uri);

        if (!TextUtils.isEmpty(pathFromUri)) {
          avatarFile = new File(pathFromUri);
          if (avatarFile.exists()) {
            handled = true;
            uploadAvatar(avatarFile, true);
          }
        }
      }
    }
    if (!handled) {
      uploadAvatar(avatarFile, true);
    }
  }

  private void uploadAvatar(File file, boolean showDialog) {
    // A null or missing file ends the flow with no dialog or message.
    if (file == null || !file.exists()) {
      return;
    }
    if (cosManager == null) {
      cosManager = new CosManager(CosManager.getWebStaticBucket(), "get");
    }
    // Object key: "/avatar/" + uuid + file name, e.g. uuid abc and file 17_avatar.jpg give
    // /avatar/abc17_avatar.jpg.
    String suffix = "/avatar/" + SingleManager.getUserInfo().getUuid() + file.getName();
    // Each callback that touches the UI goes through runOnUiThread before showing or dismissing
    // dialogs or toasts.
    cosManager.upload("/config-manager/api/get-cred-app/v1", suffix, file.getPath(), null, new CosManager.TransferCallback() {
      @Override
      public void onStart2() {
        if (showDialog) {
          runOnUiThread(() -> showUploadWaiting());
        }
      }

      @Override
      public void onProgress(long complete, long target) {

      }

      @Override
      public void onSuccess2(CosXmlResult result) {
        runOnUiThread(() -> onUploadSuccess(result));
      }

      @Override
      public void onFailure(String s, CosXmlClientException e, CosXmlServiceException e1, String tid) {
        runOnUiThread(() -> onUploadFailed());
      }

      private void onUploadFailed() {
        DialogHelper.dismissWaiting();
        DialogHelper.showErrorToast(getString(R.string.update_avatar_fail));
      }

      private void showUploadWaiting() {
        DialogHelper.showWaitingDialog(UserInfoActivity.this, false);
      }

      // Sends the uploaded object's access URL to the server; the waiting dialog closes here
      // whatever the server call later returns.
      private void onUploadSuccess(CosXmlResult result) {
        String url = result.accessUrl;
        updateAvatarUrl(url);
        DialogHelper.dismissWaiting();
      }

    });
  }


  private void updateAvatarUrl(String url) {
    UpdateBaseUserInfoRequestBody updateBaseUserInfoRequestBody = new UpdateBaseUserInfoRequestBody();
    updateBaseUserInfoRequestBody.setAvatar(url);
    // The call is disposed on DESTROY. On success the user info is fetched again so the cache and
    // the avatar view show the new URL; otherwise the server message is shown.
    userLoader.updateBaseUserInfo(updateBaseUserInfoRequestBody)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .compose(new TipTransformer<>(this))
        .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
          @Override
          public void onNext(BaseResponse<Object> response) {
            super.onNext(response);
            if (response.isSuccess()) {
              fetchUserInfo();
            } else {
              DialogHelper.showErrorToast(response.getMsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            AppLog.logErrorWithThrowable(UserInfoActivity.this.TAG, "\u4fee\u6539\u5934\u50cf\u9519\u8bef", e);
          }
        });
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, UserInfoActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_info;
  }

  private void updateUserInfoViews() {
    String avatarUrl = SingleManager.getUserInfo().getAvatar();
    String nickname = SingleManager.getUserInfo().getNickname();
    String profile = SingleManager.getUserInfo().getProfile();

    // An empty avatar URL shows the default drawable; otherwise the URL loads with the default
    // drawable as placeholder.
    if (TextUtils.isEmpty(avatarUrl)) {
      GlideUtil.loadResourceImage(this, R.drawable.ic_avatar_default, avatarImageView);
    } else {
      GlideUtil.loadImageWithResPlaceholder(this, avatarUrl, avatarImageView, R.drawable.ic_avatar_default);
    }
    nicknameView.getMessageTv().setText(nickname);
    profileView.getMessageTV().setText(profile);
  }

  private void openMessageCenter(View v) {
    MessageCenterActivity.open(this);
  }


}
