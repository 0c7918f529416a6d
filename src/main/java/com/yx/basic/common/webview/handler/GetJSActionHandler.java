/*
 * Answers web-page requests for data from the app. handleAction dispatches each action name to a
 * helper, and most helpers finish with respond or respondError under that same name. Image and
 * file uploads run as a chain: a source-choice dialog, a permission request, a system camera,
 * album or document picker opened through startActivityForResult, and then an RxJava pipeline.
 * That pipeline switches to the computation scheduler to compress, read and base64-encode the file
 * before replying. Face-verification actions delegate to the web view's getFaceMegLive() object
 * and turn its failures into error replies. The remaining actions read notification, NFC,
 * environment, watchlist or request-signing data.
 */
package com.yx.basic.common.webview.handler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Keep;

import com.zaldavex.safety.Safety;
import com.yx.basic.R;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.AppEnv;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.tip.TipTools;
import com.yx.basic.common.exception.ApiException;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.common.bridge.RequestApi;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.util.ImageUtils;
import com.yx.basic.util.PermissionHelper;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;

import com.tbruyelle.rxpermissions3.RxPermissions;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Arrays;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

import kotlin.Unit;

public class GetJSActionHandler extends BaseJSActionHandler {

	@Keep
	public GetJSActionHandler(YXWebView webView) {
		super(webView);
	}

	@Override
	public void handleAction(final String actionEvent, final String paramsJsonValue) {
		// Unknown action names fall through to default and get no reply at all.
		switch (actionEvent) {
			case "get_user_info" : {
				respond(actionEvent, JsActionUtil.buildUserInfoJson());
				break;
			}
			case "get_notification_status" : {
				try {
					JSONObject result = new JSONObject();
					boolean isNotification = AppUtils.isNotificationEnabled(webView.getActivity());
					// The status is sent as the text "true" or "false", not as a JSON boolean.
					result.put("status", String.valueOf(isNotification));
					respond(actionEvent, result);
				} catch (Exception e) {
					respondError(actionEvent, e.toString());
				}
				break;
			}
			case "get_nfc_recognition_availability" : {
				boolean support = false;
				boolean enable = true;
				
				// Maps the integer from nfcStatus onto two flags. For example, 1 gives
				// support=true and enable=true, 2 gives support=true and enable=false, and any
				// other value, such as 0, gives both false.
				int state = CommonUtils.nfcStatus(webView.getActivity());
				if (state == 1) {
					support = true;
					enable = true;
				} else if (state == 2) {
					support = true;
					enable = false;
				} else {
					support = false;
					enable = false;
				}

				JsonObject result = new JsonObject();
				result.addProperty("support", support);
				result.addProperty("enable", enable);
				respond(actionEvent, result);

				break;
			}

			// All four picture or file actions share one dialog; showImageSourceDialog chooses
			// which options to offer from the action name.
			case "get_image_or_file_from_camera_or_album_or_filemanager" :
			case "get_image_from_camera_or_album" :
			case "get_idcard_image_side_front" :
			case "get_idcard_image_side_back" :
				this.showImageSourceDialog(actionEvent, paramsJsonValue);
				break;

			case "get_is_support_file_upload":
				try {
					JSONObject result = new JSONObject();
					result.put("support", true);
					// This reply passes the serialized text of the object, for example
					// {"support":true}, rather than the JSONObject itself.
					respond(actionEvent, result.toString());
				} catch (Exception e) {
					respondError(actionEvent, e.toString());
				}
				break;
			case "get_meglive_data":
				startMegLive(actionEvent, paramsJsonValue);
				break;
			case "get_app_connect_environment":
				try {
					JSONObject result = new JSONObject();
					result.put("value", AppEnv.getEnv());
					respond(actionEvent, result);
				} catch (Exception e) {
					respondError(actionEvent, e.toString());
				}
				break;
			case "get_passive_meglive_data":
				handlePassiveMegLive(actionEvent, paramsJsonValue);
				break;
			case "get_subscribed_stock":
				getSubscribedStock(actionEvent, paramsJsonValue);
				break;
			case "get_http_sign":
				getHttpSign(actionEvent, paramsJsonValue);
				break;
			default :
				break;
		}
	}

	/**
	 * The tapped row is matched by its displayed text against the same localized strings used to
	 * build the dialog, so the two must stay in step. Each option first requests the needed
	 * permission, and the next step runs only from that subscription.
	 */
	private void onImageSourceSelected(String takePhoto, String actionEvent
			, String selectAlbum, String selectFileManager, String cancel, Dialog dialog, View itemView, int index,
			CharSequence text) {
		if (TextUtils.equals(text, takePhoto)) {
			PermissionHelper.requestPermissions(webView.getActivity(), Manifest.permission.CAMERA).subscribe(unit -> uploadFromCamera(actionEvent, unit));
		} else if (TextUtils.equals(text, selectAlbum)) {
			PermissionHelper.requestStorage(webView.getActivity()).subscribe(unit -> requestAlbumPermission(actionEvent, unit));
		} else if (TextUtils.equals(text, selectFileManager)) {
			PermissionHelper.requestStorage(webView.getActivity()).subscribe(unit -> requestFileManagerUpload(actionEvent, unit));
		} else if (TextUtils.equals(text, cancel)) {
			// Choosing cancel replies with an error carrying an empty message, the same reply
			// given when the dialog is dismissed.
			respondError(actionEvent, "");
		}
	}

	private void showImageSourceDialog(final String actionEvent, final String paramsJsonValue) {
		String takePhoto = webView.getActivity().getString(R.string.basic_take_pic);
		String selectAlbum = webView.getActivity().getString(R.string.basic_ablum_upload);
		String selectFileManager = webView.getActivity().getString(R.string.basic_from_folder);
		String cancel = webView.getActivity().getString(R.string.basic_cancel);
		String[] dialogItem = null;

		// Only the combined action offers the file-manager option; any other name returns before a
		// dialog is shown.
		switch (actionEvent) {
			case "get_image_or_file_from_camera_or_album_or_filemanager" :
				dialogItem = new String[] { takePhoto, selectAlbum, selectFileManager, cancel };
				break;
			case "get_image_from_camera_or_album" :
			case "get_idcard_image_side_front" :
			case "get_idcard_image_side_back" :
				dialogItem = new String[] { takePhoto, selectAlbum, cancel };
				break;
			default :
				return;
		}

		// There is one weight per gap before each row after the first: 1 dp for each gap except
		// the last, which is 10 dp. For example, four items give [1 dp, 1 dp, 10 dp] and three
		// items give [1 dp, 10 dp], each converted to pixels.
		int[] weights = new int[dialogItem.length - 1];
		Arrays.fill(weights, 0, weights.length - 1, WindowUtils.dpToPx(1.0F));
		weights[weights.length - 1] = WindowUtils.dpToPx(10.0F);

		TipTools tipTools = SingleManager.getTipTools();
		// Without TipTools no dialog appears and the page gets no reply.
		if (tipTools == null) {
			return;
		}
		String title = null;
		// The title is optional; missing or malformed params are logged and leave the title null.
		try {
			JSONObject paramsJson = new JSONObject(paramsJsonValue);
			title = paramsJson.getString("title");
		} catch (Exception e) {
			AppLog.logException(TAG, e);
		}

		Dialog dialog = tipTools.showListDialog(webView.getActivity(), title, dialogItem, weights, (dialog1, itemView, index, text) -> {
			onImageSourceSelected(takePhoto, actionEvent, selectAlbum, selectFileManager, cancel, dialog1, itemView, index, text);
		});
		if (dialog != null) {
			// Dismissing the dialog by back press or an outside tap replies with an error carrying
			// an empty message.
			dialog.setOnCancelListener(dialog1 -> onCancelDialog(actionEvent, dialog1));
		}
	}

	private void onCancelDialog(String actionEvent, DialogInterface dialog) {
		respondError(actionEvent, "");
	}

	private void uploadFromCamera(final String actionEvent, Unit unit) throws Throwable {
		boolean hasImage = false;

		// hasImage is true only for the combined image-or-file action; it makes
		// sendUploadedFileData wrap the data in a fileName/fileData object instead of replying
		// with the raw base64 text.
		if (TextUtils.equals(actionEvent, "get_image_or_file_from_camera_or_album_or_filemanager")) {
			hasImage = true;
		}

		requestCameraUpload(actionEvent, hasImage);
	}

	@SuppressLint ("CheckResult")
	private void requestCameraUpload(final String actionEvent, boolean hasImage) {
		// Runs a camera-permission check, then the capture, then, on the computation scheduler,
		// compression, reading the file and base64 encoding. doFinally empties cameraDir whether
		// the chain succeeds or fails, so the temporary photo does not outlive the request.
		new RxPermissions(webView.getActivity()).request(Manifest.permission.CAMERA)
				.doOnNext(granted -> checkCameraPermission(granted))
				.flatMap(NULL -> Observable.<File>create(emitter -> launchCamera(emitter)))
				.observeOn(Schedulers.computation())
				.flatMap(imageFile -> compressCameraImage(imageFile))
				.map(imageFilePath -> loadCompressedFile(imageFilePath))
				.map(imageFile -> CommonUtils.readFileBase64(imageFile))
				.doFinally(() -> FileDeleter.clearDir(GlobalConfig.cameraDir))
				.subscribe(base64Data -> sendUploadedFileData(hasImage, actionEvent, base64Data)
						, error -> onCameraUploadError(actionEvent, error));
	}

	private void checkCameraPermission(Boolean granted) throws Throwable {
		// A refusal throws, and that error skips the capture and reaches onCameraUploadError with
		// this localized message.
		if(!granted) {
			throw new RuntimeException(webView.getActivity().getString(R.string.basic_request_camera_permissions_failed));
		}
	}

	private void launchCamera(ObservableEmitter<File> emitter) throws Throwable {
		File takePhotoPath = new File(FileDeleter.createTempPath(GlobalConfig.cameraDir, ".jpg"));
		// Any old file at the new temp path is removed so that the exists() check in
		// onCameraResult only passes if the camera wrote the photo.
		if (takePhotoPath.exists()) {
			takePhotoPath.delete();
		}
		AppLog.logInfo(TAG, "takePhotoPath = " + takePhotoPath.getAbsolutePath());
		// The emitter stays open until the activity result arrives; onCameraResult completes it
		// with the file or fails it.
		ActivityResultListener gotoSystemCameraResultListener = (activity, requestCode, resultCode, data) -> onCameraResult(takePhotoPath, emitter, activity, requestCode, resultCode, data);
		Intent intent = AppUtils.buildImageCaptureIntent(webView.getActivity(), takePhotoPath);
		webView.getActivity().startActivityForResult(intent, gotoSystemCameraResultListener);
	}

	/**
	 * Only RESULT_OK with a file actually written emits it. Any other result deletes the partial
	 * file. A cancel is raised as ApiException, which the error handler turns into an empty error
	 * message.
	 */
	private void onCameraResult(File imageFile, ObservableEmitter<File> emitter, BaseActivity activity, int requestCode, int resultCode, Intent data) {
		resultActivity = wrapActivity(activity);
		AppLog.logInfo(TAG, "camera result = " + imageFile.getAbsolutePath());
		if (resultCode == Activity.RESULT_OK) {
			if (imageFile.exists()) {
				emitter.onNext(imageFile);
				emitter.onComplete();
			} else {
				emitter.onError(new RuntimeException(webView.getActivity().getString(R.string.basic_get_pic_failed)));
			}
		} else {
			imageFile.delete();
			if (resultCode == Activity.RESULT_CANCELED) {
				emitter.onError(new ApiException(webView.getActivity().getString(R.string.basic_user_canceled_action)));
			} else {
				emitter.onError(new RuntimeException(webView.getActivity().getString(R.string.basic_get_pic_failed)));
			}
		}
	}
	private ObservableSource<String> compressCameraImage(File imageFile) throws Throwable {
		if (!imageFile.exists()) {
			throw new RuntimeException(webView.getActivity().getString(R.string.basic_get_pic_failed));
		}
		AppLog.logVerbose(TAG, "压缩前 imageFile size:" + imageFile.length());
		// Passes 2 * 1024 * 1024 = 2,097,152 as the size argument; the returned source emits the
		// path of the compressed image.
		return ImageUtils.compressImageFile(imageFile.getAbsolutePath(), 2L * 1024 * 1024);
	}
	private File loadCompressedFile(String imageFilePath) throws Throwable {
		File imageFile = new File(imageFilePath);
		// A missing output path means compression produced no file, and the chain fails with the
		// scaling-failed message.
		if (!imageFile.exists()) {
			throw new RuntimeException(webView.getActivity().getString(R.string.basic_pic_scaling_failed));
		} else {
			AppLog.logVerbose(TAG, "压缩后 imageFile size:" + imageFile.length());
			return imageFile;
		}
	}

	private void onCameraUploadError(String actionEvent, Throwable error) throws Throwable {
		// ApiException, which is raised for a user cancel, replies with an empty message. Any
		// other error forwards its message text.
		if (error instanceof ApiException) {
			respondError(actionEvent, "");
		} else {
			respondError(actionEvent, error.getMessage());
		}
	}

	private void sendUploadedFileData(boolean hasImage, String actionEvent, String base64Data) throws Throwable {
		// For example, the combined action replies {"fileName":"","fileData":"<base64>"}, while
		// the other image actions reply with the base64 string alone.
		if (hasImage) {
			JSONObject result = new JSONObject();
			result.put("fileName", "");
			result.put("fileData", base64Data);
			respond(actionEvent, result);
		} else {
			respond(actionEvent, base64Data);
		}
	}

	private void requestAlbumPermission(final String actionEvent, Unit unit) throws Throwable {
		boolean hasImage = false;

		if (TextUtils.equals(actionEvent, "get_image_or_file_from_camera_or_album_or_filemanager")) {
			hasImage = true;
		}

		uploadFromAlbum(actionEvent, hasImage);
	}

	@SuppressLint ("CheckResult")
	private void uploadFromAlbum(final String actionEvent, boolean hasImage) {
		// subscribeOn(mainThread) runs pickImageFromAlbum, and so startActivityForResult, on the
		// UI thread. The later steps move to the computation scheduler.
		Observable.<File>create(emitter -> pickImageFromAlbum(emitter))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.computation())
				.flatMap(imageFile -> compressAlbumImage(imageFile))
				.map(imageFilePath -> loadScaledFile(imageFilePath))
				.map(imageFile -> CommonUtils.readFileBase64(imageFile))
				.doFinally(() -> FileDeleter.clearDir(GlobalConfig.cameraDir))
				.subscribe(base64Data -> sendUploadedFileDataAsync(hasImage, actionEvent, base64Data)
						, e -> onAlbumUploadError(actionEvent, e));
	}

	private void pickImageFromAlbum(ObservableEmitter<File> emitter) throws Throwable {
		ActivityResultListener gotoSystemAlbumResultListener = (activity, requestCode, resultCode, data) -> onAlbumResult(emitter, activity, requestCode, resultCode, data);
		// Tries the gallery picker for external images first; if no activity handles ACTION_PICK,
		// it falls back to a chooser over ACTION_GET_CONTENT for any openable image.
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

			webView.getActivity().startActivityForResult(intent, gotoSystemAlbumResultListener);
		} catch (ActivityNotFoundException e) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			webView.getActivity().startActivityForResult(Intent.createChooser(intent, null), gotoSystemAlbumResultListener);
		}
	}

	private void onAlbumResult(ObservableEmitter<File> emitter, BaseActivity activity, int requestCode, int resultCode, Intent data) {
		resultActivity = wrapActivity(activity);
		if (resultCode == Activity.RESULT_OK) {
			// A null result Intent gives a null Uri, which resolveUriPath is expected to map to a
			// null path, reported as a get-picture failure.
			Uri imageUri = (data == null ? null : data.getData());

			AppLog.logInfo(TAG, "ablum image uri = " + imageUri);
			String imageFilePath = FileDeleter.resolveUriPath(webView.getActivity(), imageUri);
			if (imageFilePath != null) {
				AppLog.logInfo(TAG, "ablum image filePath = " + imageFilePath);
				File imageFile = new File(imageFilePath);
				// Album picks over 10 * 1024 * 1024 = 10,485,760 bytes are rejected before
				// compression. For example, a 12 MB photo fails with the too-large message.
				if (imageFile.length() > 10 * 1024 * 1024) {
					emitter.onError(new RuntimeException(webView.getActivity().getString(R.string.basic_ablum_select_pic_too_large)));
				} else {
					emitter.onNext(imageFile);
					emitter.onComplete();
				}
			} else {
				// An unresolvable path is raised as ApiException, so the page receives an empty
				// error message rather than this text.
				emitter.onError(new ApiException(webView.getActivity().getString(R.string.basic_get_pic_failed)));
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			emitter.onError(new ApiException(webView.getActivity().getString(R.string.basic_user_canceled_action)));
		}
	}

	private ObservableSource<String> compressAlbumImage(File imageFile) throws Throwable {
		if (!imageFile.exists()) {
			// Unlike the camera path, a missing source file here reports the album-selection
			// failure message.
			throw new RuntimeException(webView.getActivity().getString(R.string.basic_ablum_select_failed));
		}
		AppLog.logVerbose(TAG, "压缩前 imageFile size:" + imageFile.length());
		return ImageUtils.compressImageFile(imageFile.getAbsolutePath(), 2L * 1024 * 1024);
	}

	private File loadScaledFile(String imageFilePath) throws Throwable {
		File imageFile = new File(imageFilePath);
		if (!imageFile.exists()) {
			throw new RuntimeException(webView.getActivity().getString(R.string.basic_pic_scaling_failed));
		} else {
			AppLog.logVerbose(TAG, "压缩后 imageFile size:" + imageFile.length());
			return imageFile;
		}
	}

	private void onAlbumUploadError(String actionEvent, Throwable error) throws Throwable {
		if (error instanceof ApiException) {
			respondError(actionEvent, "");
		} else {
			respondError(actionEvent, error.getMessage());
		}
	}

	private void sendUploadedFileDataAsync(boolean hasImage, String actionEvent, String base64Data) throws Throwable {
		if (hasImage) {
			JSONObject result = new JSONObject();
			result.put("fileName", "");
			result.put("fileData", base64Data);
			respond(actionEvent, result);
		} else {
			respond(actionEvent, base64Data);
		}
	}

	private void requestFileManagerUpload(String actionEvent, Unit unit) throws Throwable {

		uploadPickedFile(actionEvent);
	}

	@SuppressLint ("CheckResult")
	private void uploadPickedFile(final String actionEvent) {
		// Files from the file manager are not compressed: the whole file is base64-encoded and
		// returned with its real name, and the page always receives the fileName/fileData object.
		Observable.<File>create(emitter -> pickFileFromManager(emitter))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.computation())
				.map(file -> {
					String base64Data = CommonUtils.readFileBase64(file);
					String fileName = file.getName();
					JSONObject result = new JSONObject();
					result.put("fileName", fileName);
					result.put("fileData", base64Data);
					return result;
				})
				.doFinally(() -> FileDeleter.clearDir(GlobalConfig.cameraDir))
				.subscribe((result) -> respondWithObject(actionEvent, result)
						, e -> notifyUploadError(actionEvent, e));
	}

	private void pickFileFromManager(ObservableEmitter<File> emitter) throws Throwable {
		ActivityResultListener selectDocumentResultListener = (activity, requestCode, resultCode, data) -> onFileChosen(emitter, activity, requestCode, resultCode, data);
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");

			// Accepts any MIME type through a chooser; if no app can handle it, the emitter fails
			// immediately with a fixed message.
			webView.getActivity().startActivityForResult(Intent.createChooser(intent, null), selectDocumentResultListener);
		} catch (ActivityNotFoundException e) {
			emitter.onError(new RuntimeException("没有文件管理器 =_=!"));
		}
	}

	private void onFileChosen(ObservableEmitter<File> emitter, BaseActivity activity, int requestCode, int resultCode, Intent data) {
		resultActivity = wrapActivity(activity);
		if (resultCode == Activity.RESULT_OK) {
			// The chosen Uri is turned into a file path with the returning activity as context. A
			// null path, a missing file or a size over 10,485,760 bytes each fail with their own
			// localized message.
			Uri uri = data.getData();
			String filePath = FileDeleter.getPathFromUri(activity, uri);
			if (filePath != null) {
				AppLog.logInfo(TAG, "filePath = " + filePath);
				File file = new File(filePath);
				if (!file.exists()) {
					emitter.onError(new RuntimeException(webView.getActivity().getString(R.string.basic_file_no_exist)));
				} else if (file.length() > 10 * 1024 * 1024) {
					emitter.onError(new RuntimeException(webView.getActivity().getString(R.string.basic_file_select_pic_too_large)));
				} else {
					emitter.onNext(file);
					emitter.onComplete();
				}
			} else {
				emitter.onError(new RuntimeException(webView.getActivity().getString(R.string.basic_get_file_failed)));
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			emitter.onError(new ApiException(webView.getActivity().getString(R.string.basic_user_canceled_action)));
		}
	}

	private void notifyUploadError(String actionEvent, Throwable error) throws Throwable {
		// As with the image paths, a cancel raised as ApiException replies with an empty message.
		if (error instanceof ApiException) {
			respondError(actionEvent, "");
		} else {
			respondError(actionEvent, error.getMessage());
		}
	}

	private void respondWithObject(String actionEvent, Object result) throws Throwable {
		respond(actionEvent, result);
	}
	private void startMegLive(String actionEvent, String paramsJsonValue) {
		// Pages without a face-verification object get an immediate not-supported error.
		if (webView.getFaceMegLive() == null) {
			respondError(actionEvent, webView.getActivity().getString(R.string.basic_page_not_support_feature));
			return;
		}

		try {
			JSONObject paramsJson = new JSONObject(paramsJsonValue);
			// optString returns "" for missing keys and the text "null" for a JSON null, so a null
			// biz_token is turned back into a Java null below.
			String id_card_name = paramsJson.optString("idcard_name");
			String id_card_number = paramsJson.optString("idcard_number");
			String bizToken = paramsJson.optString("biz_token");

			if ("null".equalsIgnoreCase(bizToken)) {
				bizToken = null;
			}

			// TipTransformer wraps the request with UI tips on the activity. Success goes to
			// onMegLiveData and failure to handleMegLiveError.
			webView.getFaceMegLive().request(id_card_name, id_card_number, bizToken)
					.compose(new TipTransformer<>(webView.getActivity()))
					.subscribe(result -> onMegLiveData(result),
							error -> handleMegLiveError(actionEvent, error));
		} catch (Exception e) {
			respondError(actionEvent, e.toString());
		}
	}

	private void handlePassiveMegLive(String actionEvent, String paramsJsonValue) {
		if (webView.getFaceMegLive() == null) {
			respondError(actionEvent, webView.getActivity().getString(R.string.basic_page_not_support_feature));
			return;
		}

		try {
			JSONObject paramsJson = new JSONObject(paramsJsonValue);
			String img_ref1 = paramsJson.optString("image_ref1");
			String bizToken = paramsJson.optString("biz_token");
			if ("null".equalsIgnoreCase(bizToken)) {
				bizToken = null;
			}
			
			// An empty or missing image_ref1 leaves decode null; otherwise the base64 text is
			// decoded with NO_WRAP into raw bytes for upload.
			byte[] decode = null;
			if (!TextUtils.isEmpty(img_ref1)) {
				 decode = Base64.decode(img_ref1, Base64.NO_WRAP);
			}
			webView.getFaceMegLive().upload(decode, bizToken)
					.compose(new TipTransformer<>(webView.getActivity()))
					.subscribe(result -> respondMegLiveResult(actionEvent, result),
							error -> handleFaceUploadError(actionEvent, error));

		} catch (Exception e) {
			respondError(actionEvent, e.toString());
		}
	}

	private void respondMegLiveResult(String actionEvent, JSONObject result) throws Throwable {
		respond(actionEvent, result);
	}


	private void getSubscribedStock(String actionEvent, String paramsJsonValue) {
		AppLog.logDebug(TAG, actionEvent + " : " + paramsJsonValue);
		try {
			JSONObject paramsJson = new JSONObject(paramsJsonValue);
			// groupId defaults to -1 when absent. getStocks is called right away, on the calling
			// thread, because Observable.just takes an already-computed value.
			int GroupId = paramsJson.optInt("groupId", -1);
			Observable.just(SingleManager.getOptStockManager().getStocks(GroupId))
					.map(stockList -> {
						JSONArray jsonArray = new JSONArray();
						// Each stock becomes {stockMarket, stockCode, type1, type2, type3}, kept
						// in list order.
						for (Stock stock : stockList
								 ) {
							JSONObject params = new JSONObject();
							params.put("stockMarket", stock.getMarket());
							params.put("stockCode", stock.getCode());
							params.put("type1", stock.getType1());
							params.put("type2", stock.getType2());
							params.put("type3", stock.getType3());
							jsonArray.put(params);
						}
						return jsonArray;
					})
					.compose(ThreadTransformer.applySchedulers())
					.subscribe(jsonArray -> respondStockList(actionEvent, jsonArray)
							, error -> onSubscribedStockError(error));
		} catch (Exception e) {
			AppLog.logException(TAG, e);
			respondError(actionEvent, e.getMessage());
		}
	}

	private void respondStockList(String actionEvent, JSONArray jsonArray) throws Throwable {
		respond(actionEvent, jsonArray);
	}

	/**
	 * Errors in the stream are only logged, so in that case the page receives no reply.
	 */
	private void onSubscribedStockError(Throwable error) throws Throwable {
		AppLog.logException(TAG, error);
	}

	private void handleMegLiveError(String actionEvent, Throwable error) throws Throwable {
		// For an HTTP failure with a body, the message takes the form "http response code=500
		// error=<body>"; without a response it uses the exception's own message. In debug builds
		// the same text is also shown through showProgress.
		if (error instanceof HttpException) {
			HttpException exception = (HttpException) error;
			String errorMsg = "";
			if (exception.response() != null && exception.response().errorBody() != null) {
				String errorBody = exception.response().errorBody().string();
				errorMsg = "http response code=" + exception.response().code() + " error=" + errorBody;
			} else {
				errorMsg = exception.getMessage();
			}
			respondError("get_meglive_data", errorMsg);
			if (GlobalConfig.isDebug()) {
				TipTools tipTools = SingleManager.getTipTools();
				if (tipTools != null) {
					tipTools.showProgress(errorMsg);
				}
			}
		} else if (error instanceof ApiException) {
			respondError(actionEvent, "");
		} else if (error instanceof RequestApi.ApiException) {
			RequestApi.ApiException remoteError = (RequestApi.ApiException) error;
			respondApiError(actionEvent, remoteError.code, remoteError.message);
		} else {
			respondError(actionEvent, error.getMessage());
		}
	}

	private void handleFaceUploadError(String actionEvent, Throwable error) throws Throwable {
		if (error instanceof HttpException) {
			HttpException exception = (HttpException) error;
			String errorMsg = "";
			if (exception.response() != null && exception.response().errorBody() != null) {
				String errorBody = exception.response().errorBody().string();
				// Double quotes and newlines are stripped from the body, so {"msg":"x"} becomes
				// {msg:x} inside the message.
				errorMsg = "http response code=" + exception.response().code() + " error=" + errorBody.replaceAll("\"", "").replaceAll("\n", "");
			} else {
				errorMsg = exception.getMessage();
			}
			respondError(actionEvent, errorMsg);
			if (GlobalConfig.isDebug()) {
				TipTools tipTools = SingleManager.getTipTools();
				if (tipTools != null) {
					tipTools.showProgress(errorMsg);
				}                        }
		} else if (error instanceof ApiException) {
			respondError(actionEvent, "");
		} else if (error instanceof RequestApi.ApiException) {
			RequestApi.ApiException remoteError = (RequestApi.ApiException) error;
			respondApiError(actionEvent, remoteError.code, remoteError.message);
		} else {
			respondError(actionEvent, error.getMessage());
		}
	}
	/**
	 * Success always replies under "get_meglive_data", the only action that routes here.
	 */
	private void onMegLiveData(JSONObject result) throws Throwable {
		respond("get_meglive_data", result);
	}
	/**
	 * getLong, getString and getInt throw when a key is missing or has the wrong type; the catch
	 * then replies with the exception text, so every field is required.
	 */
	private void getHttpSign(String actionEvent, String paramsJsonValue) {
		try {
			JSONObject paramsJson = new JSONObject(paramsJsonValue);
			long timeStamp = paramsJson.getLong("timeStamp");
			long xUid = paramsJson.getLong("xUid");
			String userToken = paramsJson.getString("userToken");
			int langType = paramsJson.getInt("langType");
			int appType = paramsJson.getInt("appType");
			String version = paramsJson.getString("version");
			String transId = paramsJson.getString("transId");
			long requestId = paramsJson.getLong("requestId");
			String devType = paramsJson.getString("devType");
			String devId = paramsJson.getString("devId");
			String devInfo = paramsJson.getString("devInfo");
			String netType = paramsJson.getString("netType");

			// The token is computed from all the request fields plus the debug flag and returned
			// in lower case as {"xToken": ...}.
			String xToken = Safety.createXToken(webView.getActivity(), GlobalConfig.isDebug(), appType,
					langType, xUid, userToken, version, devType, devId, devInfo, netType, transId, requestId, timeStamp).toLowerCase();
			JSONObject result = new JSONObject();
			result.put("xToken", xToken);
			respond(actionEvent, result);
		} catch (Exception e) {
			respondError(actionEvent, e.toString());
		}
	}

}
