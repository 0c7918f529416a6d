package com.fentalor.stock.module.user;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.ActivityDeviceManagementBinding;
import com.yx.basic.base.BaseBindActivity;

/**
 * Hosts LoginDeviceManagementFragment (online devices and the login history link), opened from
 * the account security screen.
 */
public class LoginDeviceManagementActivity extends BaseBindActivity<ActivityDeviceManagementBinding> {

    @Override
    protected void initBaseView() {
        super.initBaseView();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_view, new LoginDeviceManagementFragment())
                .commitNowAllowingStateLoss();
    }
}
