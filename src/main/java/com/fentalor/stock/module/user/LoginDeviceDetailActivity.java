/*
 * Shows one logged-in device, taken from the launching Intent under "DEVICE_MODE", with its name,
 * model and login history, and lets the user rename it or log it out. onCreate reads `device`
 * directly, so it relies on initBaseData having filled it first. Every onResume fetches that
 * device's login log, sorts it newest first and rebuilds the history rows by inflating one item
 * view per record. Renaming goes to DeviceNameModificationActivity and comes back through
 * onDeviceNameResult. Logging out asks for confirmation, calls kickoutToken and, on success,
 * finishes with RESULT_OK.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.DeviceLoginBlogResponse;
import com.yx.basic.model.http.api.user.response.LoginDeviceInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LoginDeviceDetailActivity extends BaseActivity {

    private ImageView arrowImage;
    private TextView nameText;
    private TextView modelText;
    private LinearLayout loginHistoryLayout;

    /**
     * Set only in initBaseData; every method here dereferences it without a null check.
     */
    private LoginDeviceInfoResponse.TokenRespV0Model device;
    private UserLoader userLoader = new UserLoader();

    /**
     * Replaced by each login-log response; renderLoginRecords builds the rows from whatever it
     * holds.
     */
    private List<DeviceLoginBlogResponse.DeviceLoginDetailModel> loginRecords = new ArrayList<>();

    /**
     * Compares this handset's id with the given id, so a null deviceId yields false.
     */
    private boolean isCurrentDevice(String deviceId) {
        String myDeviceId = AppUtils.getDeviceId(this);
        return myDeviceId.equals(deviceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_device_detail);
        loginHistoryLayout = findViewById(R.id.login_history);
        nameText = findViewById(R.id.name);
        modelText = findViewById(R.id.model);
        arrowImage = findViewById(R.id.arrow_iv);

        nameText.setText(device.getDeviceName());
        modelText.setText(device.getDeviceInfo());
        // The arrow appears only for this handset, matching onClick, which allows only this device
        // to be renamed.
        int arrowVisibility = isCurrentDevice(device.getDeviceID()) ? View.VISIBLE : View.GONE;
        arrowImage.setVisibility(arrowVisibility);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the history every time the screen returns
        // to the foreground.
        loadLoginLog();
    }

    private void loadLoginLog() {
        // The response replaces loginRecords, and the list is sorted before rendering so the rows
        // appear newest first.
        userLoader.getListLoginLog(device.getDeviceID())
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<DeviceLoginBlogResponse>>() {
                    @Override
                    public void onNext(BaseResponse<DeviceLoginBlogResponse> responseModel) {
                        super.onNext(responseModel);
                        // The returned list is sorted in place next, so it must support element
                        // reordering.
                        loginRecords = responseModel.getData().getList();
                        sortRecordsByTime();
                        renderLoginRecords();
                    }
                });
    }

    /**
     * Result callback for the rename screen: only on RESULT_OK does it read the "device_name"
     * extra, and it updates both the model and the label so they stay consistent.
     */
    private void onDeviceNameResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            device.setDeviceName(data.getStringExtra("device_name"));
            nameText.setText(device.getDeviceName());
        }
    }

    /**
     * Two steps: a confirm dialog, then the kickoutToken request only when the user confirms;
     * cancel does nothing.
     */
    private void confirmLogoutDevice() {
        DialogHelper.showConfirmDialogFull(this,
                "",
                getString(R.string.logout_device_name_confirmation),
                getString(R.string.confirm),
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        userLoader.kickoutToken(device.getDeviceID())
                                .compose(new TipTransformer<>(LoginDeviceDetailActivity.this))
                                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                                    @Override
                                    public void onNext(BaseResponse<Object> responseModel) {
                                        super.onNext(responseModel);
                                        // On success, RESULT_OK tells the caller the device list
                                        // changed and the screen closes; on failure the server
                                        // message is shown in a single-button dialog and the
                                        // screen stays open.
                                        if (responseModel.isSuccess()) {
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            DialogHelper.showConfirmDialogFull(LoginDeviceDetailActivity.this, "", responseModel.getMsg(), getString(R.string.i_know), null, null, null, true);
                                        }
                                    }
                                });
                    }
                },
                getString(R.string.cancel),
                null, false);
    }

    /**
     * Taps on the name of a device other than this handset return silently; the logout button
     * always opens the confirmation.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name:
                if (!isCurrentDevice(device.getDeviceID())) {
                    return;
                }
                Intent intent = new Intent(this, DeviceNameModificationActivity.class);
                intent.putExtra("device_id", device.getDeviceID());
                // The current label is sent as the starting name, so an earlier rename made on
                // this screen is carried over.
                intent.putExtra("device_name", nameText.getText().toString());
                startActivityForResult(intent, this::onDeviceNameResult);
                break;
            case R.id.logout_this_device:
                confirmLogoutDevice();
                break;
        }
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        device = getIntent().getParcelableExtra("DEVICE_MODE");
    }

    private void renderLoginRecords() {
        // Clearing first keeps repeated onResume loads from stacking duplicate rows.
        loginHistoryLayout.removeAllViews();
        for (int index = 0; index < loginRecords.size(); index++) {
            DeviceLoginBlogResponse.DeviceLoginDetailModel record = loginRecords.get(index);
            // Only the final row hides its divider; with three records, index 2 is the last.
            boolean isLast = index == loginRecords.size() - 1;
            String time = record.getCreateTime();
            String place = record.getIpDetails();
            View child = createRecordView(isLast, time, place);
            loginHistoryLayout.addView(child);
        }
    }

    // Newest first
    private void sortRecordsByTime() {
        // Parses both create times and compares date2 to date1 for descending order, so a 10:00
        // record sorts before a 09:00 one on the same day. A time that fails to parse on the left
        // returns 1 and one on the right returns -1, which pushes it toward the end. If either
        // time is null, the pair counts as equal.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collections.sort(loginRecords, (o1, o2) -> {
            if (o1.getCreateTime() != null && o2.getCreateTime() != null) {
                Date date1, date2;
                try {
                    date1 = format.parse(o1.getCreateTime());
                } catch (ParseException e) {
                    return 1;
                }
                try {
                    date2 = format.parse(o2.getCreateTime());
                } catch (ParseException e) {
                    return -1;
                }
                return date2.compareTo(date1);
            } else {
                return 0;
            }
        });
    }

    private View createRecordView(boolean last, String time, String place) {
        // Inflated without a parent; the record block is forced visible and its divider is hidden
        // when it is the last row.
        View view = getLayoutInflater().inflate(R.layout.login_device_detail_item, null);
        if (last) {
            view.findViewById(R.id.other_record_divider).setVisibility(View.GONE);
        }
        View otherRecord = view.findViewById(R.id.other_record);
        otherRecord.setVisibility(View.VISIBLE);
        TextView timeText = (TextView) view.findViewById(R.id.other_record_time);
        timeText.setText(time);
        TextView placeText = (TextView) view.findViewById(R.id.other_record_place);
        placeText.setText(place);
        return view;
    }
}
