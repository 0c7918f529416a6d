/*
 * Edits the display name of one device, identified by the device_id extra and prefilled from
 * device_name. A TextWatcher keeps the nameEmpty flag and the title bar's right-view color in sync
 * with whether the trimmed input is blank. Tapping the right view sends the untrimmed text to the
 * server only when the input is not blank. A successful call returns the new name as the activity
 * result and closes the screen.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.TitleBar;
import com.tencent.cos.xml.utils.SharePreferenceUtils;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.AppUtils;

public class DeviceNameModificationActivity extends BaseActivity {


    private String deviceId;
    private String originalName;
    private EditText nameInput;
    private TextWatcher textWatcher;
    private TitleBar titleBar;
    private UserLoader userLoader = new UserLoader();
    /**
     * Only afterTextChanged changes this flag. The watcher is attached after the initial setText,
     * so the flag stays true until the user edits the text, and submitting unchanged text sends
     * nothing.
     */
    private boolean nameEmpty = true;


    private void submitModification() {
        if (nameEmpty) {
            return;
        }
        // The blank check uses the trimmed text, but the text submitted here keeps its leading and
        // trailing spaces.
        userLoader.modifyDeviceName(deviceId, nameInput.getText().toString())
                .compose(this.bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            // The name is stored under "X-Dev-Name" only when the edited device
                            // is this one; for any device it is returned and the screen closes.
                            String deviceName = nameInput.getText().toString();
                            // The local preference is updated only when the edited device is the
                            // one running the app.
                            if (AppUtils.getDeviceId(DeviceNameModificationActivity.this).equals(deviceId)) {
                                SharePreferenceUtils.instance(DeviceNameModificationActivity.this).updateValue("X-Dev-Name", deviceName);
                            }
                            setResult(Activity.RESULT_OK, new Intent().putExtra("device_name", deviceName));
                            finish();
                        } else {
                            // On a server rejection the screen stays open and shows the server's
                            // message with a single acknowledge button.
                            DialogHelper.showConfirmDialogFull(DeviceNameModificationActivity.this, "", response.getMsg(), getString(R.string.i_know), null, null, null, true);

                        }
                    }
                });
        
    }

    private void onRightClick(View view) {
        submitModification();
    }

    /**
     * Focus is cleared before the soft keyboard is hidden through the clicked view's window token.
     */
    private void hideKeyboard3(View view) {
        nameInput.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        deviceId = getIntent().getStringExtra("device_id");
        originalName = getIntent().getStringExtra("device_name");
    }

    /**
     * Taps on the input itself are ignored. The close icon also empties the input, which fires the
     * watcher and sets nameEmpty to true.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.device_name_input) {
            return;
        } else if (id == R.id.close_iv) {
            nameInput.setText("");
            hideKeyboard3(v);
        } else {
            hideKeyboard3(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_name_modification);
        nameInput = findViewById(R.id.device_name_input);
        nameInput.setText(originalName);
        titleBar = findViewById(R.id.title_bar);
        // This relies on originalName being non-null. Without a device_name extra, trim() throws
        // here.
        titleBar.setRightIvTextColorResId(originalName.trim().isEmpty() ? R.color.dialogCancelBtnTextColor:R.color.textColorPrimary);
        titleBar.setRightViewOnClickListener(this::onRightClick);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameEmpty = nameInput.getText().toString().trim().isEmpty();
                // afterTextChanged already runs on the main thread, so runOnUiThread executes the
                // update at once.
                runOnUiThread(() -> updateRightIconColor());
            }

            private void updateRightIconColor() {
                titleBar.setRightIvTextColorResId(nameEmpty ? R.color.dialogCancelBtnTextColor:R.color.textColorPrimary);
            }
        };
        nameInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that was registered in onCreate.
        nameInput.removeTextChangedListener(textWatcher);
    }
}
