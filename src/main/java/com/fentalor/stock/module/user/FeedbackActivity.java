/*
 * Collects a feedback message, an optional contact phone and a few images, and submits them.
 * Tapping submit either sends the text at once or first uploads every chosen image through
 * CosManager, with this activity as the transfer callback. Each upload success adds a returned URL
 * to filePaths, and once all images are counted the same submitFeedback request is sent with those
 * URLs. imgPaths is shared with ImageAdapter, which shows and deletes its entries, while gallery
 * and camera results append to it. The waiting dialog and filePaths are reset on every outcome,
 * and the success dialog and finish timer are torn down in onDestroy.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.AlbumActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.jakewharton.rxbinding4.view.RxView;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.LogUploader;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.album.data.AlbumFile;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.FeedbackRequestBody;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.PermissionHelper;
import com.yx.basic.utils.cos.CosManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public class FeedbackActivity extends BaseActivity implements CosManager.TransferCallback {

    /**
     * Request codes that onActivityResult uses to tell the two sources apart: 100 for a gallery
     * pick, 101 for a camera capture.
     */
    private static final int SELECT_IMG_REQUEST_CODE = 100;
    private static final int TAKE_PHOTO_REQUEST_CODE = 101;

    private EditText adviseEditText;
    private Button submitButton;
    private PhoneInputView phoneInputView;
    private RecyclerView recyclerView;
    private TextView contactUsText;

    /* 输入的个数 */
    private TextView inputNumText;

    private ImageAdapter imageAdapter;

    /**
     * Opens the screen with a plain intent; this activity reads no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Local file paths of the chosen images, in display order. The same list object is handed to
     * ImageAdapter, so a deletion made in the grid is seen here at upload time.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    /**
     * Remote URLs collected from upload successes. It is cleared after every submit result and
     * every upload failure, so a retry starts empty.
     */
    private List<String> filePaths = new ArrayList<>();

    private CosManager cosManager;

    /**
     * True while the phone field still shows the masked number from the user profile;
     * submitFeedback then sends the real number instead of the field text.
     */
    private boolean maskedPhone;
    private UserLoader userLoader = new UserLoader();
    /* 拍照取得的图片 */
    private File tempFile;

    /**
     * A single 3-second countdown that finishes the activity after a successful submit; it is
     * created once, reused, and cancelled in onDestroy.
     */
    private CountDownTimer finishTimer;

    private Dialog successDialog;

    /**
     * Limit shown in the counter's initial text, for example 0/500.
     */
    private int maxInputCount = 500;

    private void initViews() {
        adviseEditText = findViewById(R.id.advise_et);
        phoneInputView = findViewById(R.id.contact_et);
        recyclerView = findViewById(R.id.img_recycler_view);
        inputNumText = findViewById(R.id.input_num_tv);
        submitButton = findViewById(R.id.submit_btn);
        contactUsText = findViewById(R.id.text_contact_us);
        inputNumText.setText(String.format(Locale.CHINA, "0/%d", maxInputCount));

        // The profile area code wins; the stored history code is the fallback, and if both are
        // empty no area code is set here.
        String areaCode = SingleManager.getUserInfo().getAreaCode();
        if (!TextUtils.isEmpty(areaCode)) {
            phoneInputView.setAreaCode(areaCode);
        } else {
            String historyAreaCode = UserUtil.getHistoryAreaCode();
            if (!TextUtils.isEmpty(historyAreaCode)) {
                phoneInputView.setAreaCode(historyAreaCode);
            }
        }
        String phoneNumber = SingleManager.getUserInfo().getEncryptPhoneNumber();
        // A profile number containing '*' is masked, so the key listener is widened to accept '*'
        // and the masked text can be displayed.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.contains("*")) {
            phoneInputView.getEditText().setKeyListener(DigitsKeyListener.getInstance("1234567890*"));
            maskedPhone = true;
        }
        // Set before the watcher is attached, so filling in the profile number is not treated as a
        // user edit and does not clear the field.
        phoneInputView.getEditText().setText(phoneNumber);
        phoneInputView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // The first edit of a masked number clears the whole field and restores
                // digits-only input, so a half-edited masked number is never sent. The flag is
                // dropped before setText(null), so the watcher call that setText itself triggers
                // does nothing.
                if (maskedPhone) {
                    maskedPhone = false;
                    phoneInputView.getEditText().setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                    phoneInputView.getEditText().setText(null);
                }
            }
        });
        adviseEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the message is non-empty. The counter switches to
                // the warning color at 500 characters, e.g. 500/500, and back below that.
                submitButton.setEnabled(!TextUtils.isEmpty(s));
                if (s != null) {
                    inputNumText.setText(String.format(Locale.CHINA, "%d/%d", s.length(), 500));
                    if (s.length() >= 500) {
                        inputNumText.setTextColor(getResources().getColor(R.color.textColorWarring));
                    } else {
                        inputNumText.setTextColor(getResources().getColor(R.color.dark_third_text_color));
                    }
                }
            }
        });

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap starts one
        // submit. With no images the waiting dialog is shown here; with images it is shown from
        // onStart2 when the upload begins.
        RxView.clicks(submitButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                if (imgPaths.isEmpty()) {
                    DialogHelper.showWaitingDialog(FeedbackActivity.this, false);
                    submitFeedback();
                } else {
                    uploadImages();
                }
            }
        });

        // Four columns. The adapter writes straight into imgPaths when an image is deleted.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        recyclerView.setAdapter(imageAdapter = new ImageAdapter(this, imgPaths));
        imageAdapter.setOnAddClickListener(new ImageAdapter.OnAddClickListener() {
            @Override
            public void onClick() {
                requestStoragePermission();
            }
        });
        adviseEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll, the parent is told not to intercept touches, so drags
                // scroll the message box; interception is allowed again on ACTION_UP. Returning
                // false lets the EditText still handle the event as usual.
                if (v.getId() == R.id.advise_et && canScrollText(adviseEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        String text = contactUsText.getText().toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        String onlineText = ResUtils.getAppString(R.string.help_service);
        // Case-insensitive search for the help-service label inside the layout text. The label
        // must be present, since both spans take their range from this index.
        int indexOf = text.toLowerCase().indexOf(onlineText.toLowerCase());
        ForegroundColorSpan mColorSpan1 = new ForegroundColorSpan(ResUtils.getAppColor(R.color.textColorPrimary));
        stringBuilder.setSpan(mColorSpan1, indexOf, indexOf + onlineText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactUsText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the clickable span from showing a colored block when
        // pressed.
        contactUsText.setHighlightColor(ResUtils.getAppColor(R.color.transparent));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserUtil.showCustomerServiceDialog(FeedbackActivity.this);
            }
        };
        stringBuilder.setSpan(clickableSpan
                , indexOf, indexOf + onlineText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactUsText.setText(stringBuilder);
    }

    /**
     * maxScroll is the laid-out text height minus the visible content height. For a 600 px layout
     * in a 300 px view with 20 px top and bottom padding, maxScroll is 600 - 260 = 340, and the
     * text counts as scrollable when scrollY is above 0 or below 339. A maxScroll of 0 means the
     * text fits exactly, and the method returns false.
     */
    private boolean canScrollText(EditText v) {
        int scrollY = v.getScrollY();
        int maxScroll = v.getLayout().getHeight()
                - (v.getHeight() - v.getCompoundPaddingTop() - v.getCompoundPaddingBottom());
        return maxScroll != 0
                && (scrollY > 0 || scrollY < maxScroll - 1);
    }

    private void requestStoragePermission() {
        // The image source chooser opens from the permission result, after GlobalConfig.init has
        // run.
        PermissionHelper.requestStorage(this).subscribe(unit -> {
            GlobalConfig.init(getApplicationContext());
            showImageSourceDialog();
        });
    }

    private void showImageSourceDialog() {
        DialogHelper.showBottomListDialog(this, Arrays.asList(new CharSequence[]{getString(R.string.select_from_gallery),
                getString(R.string.capture), getString(R.string.cancel)})
        , (dialog, itemView, position, text) -> {
            // Position 0 opens the album and position 1 the camera, each behind its own permission
            // request; the cancel row at position 2 has no branch.
            if (position == 0) {
                PermissionHelper.requestStorage(FeedbackActivity.this).subscribe(unit -> {
                    Intent intent = AlbumActivity.createIntent(FeedbackActivity.this, true, 6);
                    startActivityForResult(intent, SELECT_IMG_REQUEST_CODE);
                });
            } else if (position == 1) {
                PermissionHelper.requestCameraAndStorage(FeedbackActivity.this).subscribe(unit -> {
                    openCamera();
                });
            }
        }, false, null);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Named by the current time in milliseconds plus .jpg. onActivityResult reads the photo
        // back from this field.
        tempFile = new File(GlobalConfig.cameraDir, System.currentTimeMillis() + ".jpg");
        Intent intent = AppUtils.buildImageCaptureIntent(this, tempFile);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path across recreation, so the photo can still be found when the
        // camera result arrives.
        if (tempFile != null) {
            outState.putString("photo_file", tempFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored only when a path was saved; otherwise tempFile keeps its current value.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    @Override
    protected boolean isHideKeyboardOnOutEdit() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first entry of the returned list is appended, even if the album returns
        // several.
        if (requestCode == SELECT_IMG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<AlbumFile> imgs = data.getParcelableArrayListExtra("images");
            if (imgs != null && !imgs.isEmpty()) {
                imgPaths.add(imgs.get(0).getPath());
                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The photo is added only if the capture file exists, so an OK result without a
            // written file adds nothing.
            if (tempFile != null && tempFile.exists()) {
                imgPaths.add(tempFile.getAbsolutePath());
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onProgress(long complete, long target) {

    }

    @Override
    public void onSuccess2(CosXmlResult cosXmlResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                filePaths.add(cosXmlResult.accessUrl);
                if (uploadCount.incrementAndGet() == imgPaths.size()) {
                    if (filePaths.size() != imgPaths.size()) {
                        DialogHelper.showErrorToast(getString(R.string.feedback_fail));
                        DialogHelper.dismissWaiting();
                        filePaths.clear();
                    } else {
                        submitFeedback();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog and timer are stopped so no window outlives the activity and finish() is not
        // called after destruction.
        if (successDialog != null) {
            successDialog.dismiss();
        }
        if (finishTimer != null) {
            finishTimer.cancel();
        }
        // Deletes every file directly inside the camera directory on the shared thread pool,
        // keeping the disk work off the main thread; subfolders are not recursed.
        SingleManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(GlobalConfig.cameraDir);
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (null != files && files.length > 0) {
                        for (File file1 : files) {
                            file1.delete();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart2() {
        // Upload start shows the waiting dialog on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showWaitingDialog(FeedbackActivity.this, false);
            }
        });
    }

    @Override
    public void onFailure(String clientExceptionMessage, CosXmlClientException clientException, CosXmlServiceException serviceException, String errorCode) {
        // Any upload failure hides the waiting dialog and drops the collected URLs. uploadCount is
        // not reset here; uploadImages sets it to 0 on the next attempt.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.dismissWaiting();
                DialogHelper.showErrorToast(getString(R.string.feedback_fail));
                filePaths.clear();
            }
        });
    }

    /**
     * Count of upload successes in the current batch, compared with imgPaths.size() in onSuccess2
     * and reset to 0 by uploadImages before each batch.
     */
    private AtomicInteger uploadCount = new AtomicInteger(0);

    /**
     * 上传图片到cos
     */
    private void uploadImages() {
        // The CosManager is created lazily and reused for later attempts.
        if (cosManager == null) {
            cosManager = new CosManager(CosManager.getFullBucketName(), "get");
        }
        uploadCount.set(0);
        // Every current image path goes up in one call under the feedback folder; results come
        // back through this activity's TransferCallback methods.
        cosManager.uploadFiles("/config-manager/api/get-cred-app/v1" , imgPaths.toArray(new String[imgPaths.size()])
                , "/feedback/", this);
    }

    /**
     * 上传用户反馈
     */
    private void submitFeedback() {
        FeedbackRequestBody feedbackRequestBody = new FeedbackRequestBody();
        feedbackRequestBody.setContent(adviseEditText.getText().toString());
        String phoneNumber = phoneInputView.getInputString();
        // A still-masked field holds asterisks, so the full profile number is sent in its place.
        if (maskedPhone) {
            phoneNumber = SingleManager.getUserInfo().getPhoneNumber();
        }
        // The area code is attached only when there is a phone number to go with it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 传区号
            feedbackRequestBody.setAreaCode(phoneInputView.getAreaCode());
        }
        feedbackRequestBody.setPhoneNumber(phoneNumber);
        // filePaths is empty when no images were chosen.
        feedbackRequestBody.setFilePath(filePaths);
        // The request is dropped when the activity is destroyed, and no callback runs after that.
        userLoader.feedback(feedbackRequestBody)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        DialogHelper.dismissWaiting();
                        filePaths.clear();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        super.onNext(baseResponse);
                        // On success a confirm dialog is shown and the activity closes itself 3
                        // seconds later; otherwise the server message is shown and the user stays
                        // on the screen.
                        if (baseResponse.isSuccess()) {
                            successDialog = DialogHelper.showConfirmDialogAdvanced(FeedbackActivity.this
                                    , ResUtils.getAppString(R.string.submit_success)
                                    , ResUtils.getAppString(R.string.feedback_success_info)
                                    , "", null, "", null, 0, false, Gravity.CENTER, true);
                            if (finishTimer == null) {
                                finishTimer = new CountDownTimer(3000, 3000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        FeedbackActivity.this.finish();
                                    }
                                };
                            }
                            finishTimer.start();
                        } else {
                            DialogHelper.showErrorToast(baseResponse.getMsg());
                        }
                        // Both outcomes hide the waiting dialog and clear the URLs, so a retry
                        // with images uploads them again from the start.
                        DialogHelper.dismissWaiting();
                        filePaths.clear();
                    }
                });
        // The two log uploads run right after the request is subscribed, not after it completes.
        LogUploader.uploadLog(1);
        LogUploader.uploadLog(0);
    }

}
