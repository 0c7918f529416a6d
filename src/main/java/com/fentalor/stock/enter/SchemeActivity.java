/*
 * Single entry point for scheme links. It opens LauncherActivity for one specific push scheme and
 * host, or when no MainActivity instance is counted; otherwise it opens MainActivity. It then
 * forwards the incoming data URI and extras, starts the chosen activity and finishes itself.
 */
package com.fentalor.stock.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yx.basic.base.BaseActivity;
import com.yx.basic.utils.log.AppLog;

public class SchemeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统一所有scheme入口
        //跳转到主页面 或者启动页
        Intent startIntent;
        Intent receiveIntent = getIntent();
        if (receiveIntent != null && receiveIntent.getData() != null &&
                TextUtils.equals(receiveIntent.getData().getScheme(), "yxpush") &&
                TextUtils.equals(receiveIntent.getData().getHost(), "yx.zaldavex.push")) {
            startIntent = new Intent(this, LauncherActivity.class);
        } else if (MainActivity.getLaunchCount() > 0) {
            AppLog.logInfo(TAG, "App已经启动了，直接启动MainActivity");
            startIntent = new Intent(this, MainActivity.class);
        } else {
            AppLog.logInfo(TAG, "App还没有启动，启动LauncherActivity");
            startIntent = new Intent(this, LauncherActivity.class);
        }

        // Forwarding the URI and extras lets MainActivity's handleIntent, or the launcher, receive
        // the same link and push fields.
        if (receiveIntent != null) {
            startIntent.setData(receiveIntent.getData());
            Bundle bundle = receiveIntent.getExtras();
            if (bundle != null) {
                startIntent.putExtras(bundle);
            }
        }
        startActivity(startIntent);
        finish();
    }


    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }
}
