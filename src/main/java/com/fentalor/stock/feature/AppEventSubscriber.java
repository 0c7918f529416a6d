/*
 * Subscribes on construction to RxBus events and reacts by starting, stopping or clearing quote
 * streams and refreshing the message center. Each event type has its own subscription, and all of
 * them are held in one CompositeDisposable that destroy releases. Going to the background posts a
 * delayed stop task, and a login change cancels it. Only push packets are moved to the main
 * thread; the other handlers run on whatever thread the bus emits on.
 */
package com.fentalor.stock.feature;

import android.os.Handler;
import android.os.Looper;

import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.utils.DedupeLogSet;
import com.fentalor.stock.utils.UserUtil;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.common.RxBus;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.UserManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.value.BooleanPair;
import com.yx.basic.value.FlagValue;
import com.yx.basic.value.IntValue;
import com.yx.quote.conduct.packet.PushMessageInPacket;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AppEventSubscriber implements Destroyable {

    private CompositeDisposable disposables;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean firstTime = true;

    /**
     * Runs 30 seconds after a background event. The foreground check makes it a no-op if the user
     * came back within that window.
     */
    private Runnable timeoutTask = ()->{
        if (BaseApplication.isAppForeground()) return;
        //stop all streams while the app stays in the background
        StreamManager.stopAll();
    };

    public AppEventSubscriber() {
        this.disposables = new CompositeDisposable();
        RxBus rxBus = SingleManager.getRxBus();
        disposables.add(rxBus.toObservable(UserManager.UserEvent.class).subscribe(this::onLoginChanged));
        disposables.add(rxBus.toObservable(BooleanPair.class).subscribe(this::onForegroundEvent));
        // The restart is posted on the shared handler tools rather than run inline, so it always
        // follows the stop. The global settings are released right away, before the restart fires.
        disposables.add(rxBus.toObservable(IntValue.class).subscribe(intValue -> {
            //refresh message center
            MessageCenter.getInstance().refreshSafely();
            //stop all streams
            StreamManager.stopAll();
            //start all streams again after a second
            SingleManager.getHandlerTools().postDelayed(()->StreamManager.startAll(),1000L);
            GlobalSettingManager.getInstance().release();
        }));
        disposables.add(rxBus.toObservable(FlagValue.class).subscribe(flagValue->{
            // Streams start on this signal only if the network is up at that moment; nothing here
            // retries later.
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                StreamManager.startAll();
            }
        }));
        disposables.add(rxBus.toObservable(PushMessageInPacket.class).observeOn(AndroidSchedulers.mainThread()).subscribe(message->{
            MessageCenter mc = MessageCenter.getInstance();
            mc.handlePushPacket(message);
        }));
    }

    private void onForegroundEvent(BooleanPair booleanPair) throws Throwable {
        if (BaseApplication.isAppForeground()) {
            //start all streams
            StreamManager.startAll();
            // The first foreground event after construction only clears the flag. Each later
            // return to the foreground reports the public IP.
            if (!firstTime) {
                UserUtil.reportPublicIp();
            }else {
                firstTime = false;
            }
        }else {
            DedupeLogSet single = SingleManager.getSingle(DedupeLogSet.class);
            if (single != null) {
                single.clear();
            }
            mainHandler.postDelayed(timeoutTask, 30*1000);
        }
    }

    private void onLoginChanged(UserManager.UserEvent event) throws Throwable {
        // Events where the user did not change are ignored, so repeated notifications for the same
        // user do not clear streams.
        if (!event.isChanged()) return;
        UserInfo userInfo = event.getUser();
        //clear all streams
        StreamManager.clearStreams();
        //refresh message center
        MessageCenter.getInstance().refreshSafely();
        //refresh badge
        MessageCenter.getInstance().refreshBadges();
        mainHandler.removeCallbacks(timeoutTask);
        // The strategy sync runs only for a logged-in user with the saved flag set. The flag is
        // then reset, so one selection triggers one sync.
        if (userInfo.isLogin() && SharedPrefsHolder.getPrefs().getBoolean("have_select_strategy", false)) {
            UserUtil.syncSubscribeStrategy(String.valueOf(SharedPrefsHolder.getPrefs().getLong("key_user_x_uid")));
            SharedPrefsHolder.getPrefs().putBoolean("have_select_strategy",false);
        }
    }

    @Override
    public void destroy() {
        // The null check, together with nulling the field, makes a second destroy call do nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

}
