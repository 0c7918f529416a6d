/*
 * Watches connectivity-change broadcasts through the application context for as long as the
 * instance lives. While the app is in the foreground, it posts a FlagValue on the Rx bus saying
 * whether a usable network exists. Registration happens in the constructor, and destroy() must be
 * called to unregister the same receiver.
 */
package com.yx.basic.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.value.FlagValue;

public class NetworkMonitor implements Destroyable {
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts that arrive while the app is in the background are dropped entirely, so
            // no flag is posted for changes made then.
            if (BaseApplication.isAppForeground() && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                AppLog.logInfo("NetMonitor", "network change");
                ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo cur = connectivityManager.getActiveNetworkInfo();
                // An available network posts true and schedules a TCP server restart on the
                // handler; no network, or an unavailable one, posts false and leaves the stream
                // alone.
                if(cur!=null && cur.isAvailable()){
                    SingleManager.getRxBus().post(new FlagValue(true));
                    SingleManager.getHandlerTools().post(() -> StreamManager.restartTcpServer());
                }else {
                    AppLog.logInfo("NetMonitor", "network disconn");
                    SingleManager.getRxBus().post(new FlagValue(false));
                }
            }
        }
    };

    /**
     * Registration starts as soon as the object exists, so each instance must later be paired with
     * destroy().
     */
    NetworkMonitor(){
        registerNetworkReceiver();
    }

    private void unregisterNetworkReceiver() {
        BaseApplication.getInstance().unregisterReceiver(networkReceiver);
    }

    private void registerNetworkReceiver() {
        IntentFilter networkChangeFilter = new IntentFilter();
        networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BaseApplication.getInstance().registerReceiver(networkReceiver, networkChangeFilter);
    }

    @Override
    public void destroy() {
        unregisterNetworkReceiver();
    }
}
