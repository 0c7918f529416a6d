/*
 * Lists the devices currently logged in to the account, under a header showing "online
 * (count/max)". Each onResume fetches all login devices, sorts them newest first, pushes them into
 * the adapter and updates the header. The header reads "(0/0)" until the first response arrives. A
 * login-history button opens LoginDeviceHistoryActivity.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.user.adapter.LoginDeviceManagementAdapter;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.LoginDeviceInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LoginDeviceManagementFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LoginDeviceManagementAdapter adapter;
    private TextView totalDeviceText;

    /**
     * Starts empty for the adapter. Each non-null response replaces it with a fixed-size list view
     * of the returned array.
     */
    private List<LoginDeviceInfoResponse.TokenRespV0Model> devices = new ArrayList<>();
    private UserLoader userLoader = new UserLoader();
    /**
     * Kept from the last response so updateDeviceCountText can read the maximum login count.
     */
    private LoginDeviceInfoResponse loginDeviceInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_device_management, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoginDeviceManagementAdapter(devices, getActivity());
        recyclerView.setAdapter(adapter);

        totalDeviceText = view.findViewById(R.id.total_device);
        // Placeholder count shown until loadDevices succeeds.
        totalDeviceText.setText(getString(R.string.online_device) + " (0/0)");

        view.findViewById(R.id.login_history).setOnClickListener(this::openLoginHistory);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDevices();
    }

    // Newest first
    private void sortDevicesByTime() {
        // Descending by parsed create time; an unparseable time moves toward the end, and a null
        // time makes the pair compare equal.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collections.sort(devices, (o1, o2) -> {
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

    private void loadDevices() {
        userLoader.getAllLoginDevice()
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(getActivity()))
                .subscribe(new NetworkErrorHandler<BaseResponse<LoginDeviceInfoResponse>>() {
                    @Override
                    public void onNext(BaseResponse<LoginDeviceInfoResponse> responseModel) {
                        super.onNext(responseModel);
                        loginDeviceInfo = responseModel.getData();
                        // A null payload is skipped, so the list and the header keep their
                        // previous values.
                        if (loginDeviceInfo != null) {
                            // Arrays.asList cannot grow or shrink, but Collections.sort can still
                            // reorder it because element replacement is supported.
                            devices = Arrays.asList(loginDeviceInfo.getTokenRespVOList());
                            sortDevicesByTime();
                            adapter.setDevices(devices);
                            adapter.notifyDataSetChanged();
                            // The header update is posted to the UI thread after the adapter has
                            // been refreshed.
                            getActivity().runOnUiThread(() -> updateDeviceCountText());
                        }
                    }
                });
    }

    private void updateDeviceCountText() {
        // The count is the size of the returned list; with 2 devices and a maximum of 3, the
        // header reads the online label followed by " (2/3)".
        totalDeviceText.setText(getString(R.string.online_device) + " (" + devices.size() + "/" + loginDeviceInfo.getMaxLoginCount() + ")");
    }

    private void openLoginHistory(View view) {
        startActivity(new Intent(getActivity(), LoginDeviceHistoryActivity.class));
    }
}
