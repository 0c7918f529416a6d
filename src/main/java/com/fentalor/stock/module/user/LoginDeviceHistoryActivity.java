/*
 * Lists login records across the account's devices. Each onResume requests the login log, sorts it
 * newest first, marks the first record of each calendar day for a date heading, and hands the list
 * to LoginDeviceHistoryAdapter. The adapter is built in onCreate with the initial empty list, and
 * each response is passed in through setDevices followed by notifyDataSetChanged.
 */
package com.fentalor.stock.module.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.user.adapter.LoginDeviceHistoryAdapter;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.DeviceLoginBlogResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginDeviceHistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LoginDeviceHistoryAdapter adapter;
    private UserLoader userLoader = new UserLoader();
    /**
     * Replaced by each response, then mutated in place by sorting and title marking before the
     * adapter receives it.
     */
    private List<DeviceLoginBlogResponse.DeviceLoginDetailModel> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_device_history);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLoginLog();
    }

    private void loadLoginLog() {
        // Passes an empty device id, where the detail screen passes one device's id.
        userLoader.getListLoginLog("")
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<DeviceLoginBlogResponse>>() {
                    @Override
                    public void onNext(BaseResponse<DeviceLoginBlogResponse> responseModel) {
                        super.onNext(responseModel);
                        DeviceLoginBlogResponse model = responseModel.getData();
                        records = model.getList();
                        // The order matters: markDateTitles flags the first record of each day in
                        // list order, so sorting first puts the heading on that day's newest
                        // record.
                        sortRecordsByTime();
                        markDateTitles();
                        adapter.setDevices(records);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    // Newest first
    private void sortRecordsByTime() {
        // Descending by parsed create time; a time that fails to parse sinks toward the end, and a
        // pair with any null time counts as equal.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collections.sort(records, (o1, o2) -> {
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

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty initial list until the first response arrives.
        adapter = new LoginDeviceHistoryAdapter(this, records);
        recyclerView.setAdapter(adapter);
    }

    // Only the first record of each day shows the date title
    private void markDateTitles() {
        // HashSet.add returns true only the first time a day string is seen. For records at 18:00
        // and 09:00 on one day followed by one from the previous day, the flags are true, false,
        // true. Null or unparseable times all collapse to "--", so only the first of them gets a
        // title. Every record's flag is set explicitly, which overwrites any value left from an
        // earlier load.
        Set<String> dateSet = new HashSet<>();
        String date;
        for (int i = 0; i < records.size(); i++) {
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(records.get(i).getCreateTime());
                date = new SimpleDateFormat("yyyy/MM/dd").format(d);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
                date = "--";
            }
            if (dateSet.add(date)) {
                records.get(i).setShowDateTitle(true);
            } else {
                records.get(i).setShowDateTitle(false);
            }
        }
    }
}
