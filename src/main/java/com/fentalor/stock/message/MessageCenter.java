/*
 * Polls the server for the latest message list and keeps a per-user unread flag in shared
 * preferences under "key_msg_" plus the user's uuid. A single lazily created instance owns one
 * MessageHandler, which draws the badges and handles pushed TCP messages. checkNewMessages starts
 * a 60-second poll only for a logged-in user whose flag is still false. A response reporting new
 * messages sets the flag, refreshes the badges and stops the poll. A response with no new messages
 * clears the flag and hides the badges. Every badge add, show, refresh or remove call also
 * restarts the check.
 */
package com.fentalor.stock.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.MessageCenterResponse;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.conduct.packet.PushMessageInPacket;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MessageCenter {
    
    /**
     * Held in a volatile field so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile MessageCenter instance;
    private Context appContext = BaseApplication.getInstance().getApplicationContext();
    /**
     * The running poll subscription; it is null before the first poll and after cancelRequest has
     * disposed it.
     */
    private Disposable pendingRequest;
    private MessageHandler messageHandler;
    
    /**
     * MessageHandler looks implementations up under a key made of the message type and push type
     * joined by a hyphen, and consults them before any type-specific handling.
     */
    public interface MessageInterceptor {
        
        /**
         * 实现这个方法去拦截消息, 拦截后将不会显示角标、气泡、跳转事件
         *
         * @param response 消息体
         * @return true: 表示已拦截，其它业务逻辑将不会触发
         */
        boolean intercept(MessageResponse.ResponseMessage response);
    }
    
    private MessageCenter() {
        messageHandler = new MessageHandler(appContext);
    }
    

    /**
     * Runs on the computation thread for each successful poll response; an exception thrown here
     * reaches the error callback in checkNewMessages, which ends the poll.
     */
    private void onMessageResponse(UserInfo info, BaseResponse<MessageCenterResponse> response)
            throws Throwable {
        MessageCenterResponse data = response.getData();
        if (data.hasNewMessage()) {
            // MessageHandler reads this same per-user key for badge state; writing the login state
            // here, which is true for a user still logged in, makes the badges show and makes
            // later checks skip the network.
            SharedPrefsHolder.getPrefs()
                    .putBoolean("key_msg_" + info.getUuid(), info.isLogin());
            messageHandler.refreshBadges();
            // Stops the 60-second poll once an unread message is known; polling resumes only after
            // clearBadges resets the flag and checkNewMessages runs again.
            cancelRequest();
        } else {
            // Writes false to the per-user flag and hides every badge, so later checks keep
            // polling.
            clearBadges();
        }
    }

    public static MessageCenter getInstance() {
        if (null == instance) {
            synchronized (MessageCenter.class) {
                if (null == instance) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }
    
    /**
     * Does nothing when no poll is active; after disposal the field is nulled so the next check
     * starts a fresh interval.
     */
    private void cancelRequest() {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
    }

    public void init(Context context) {

    }

    

    /**
     * Each badge method delegates to MessageHandler and then restarts the poll, so a badge change
     * sends an immediate request unless the unread flag is already set.
     */
    public void showBadge(View view, int x, int y) {
        messageHandler.showBadge(view, x, y);
        // 显示Badge时也重新检查消息状态
        checkNewMessages();
    }

    public void addBadge(View view) {
        messageHandler.addBadge(view);
        // 添加Badge时也重新检查消息状态
        checkNewMessages();
    }

    public void refreshBadges() {
        messageHandler.refreshBadges();
        // 刷新Badge时也重新检查消息状态
        checkNewMessages();
    }

    private synchronized void resetState() {
    }



    /**
     * Null packets and packets with an empty message string are ignored; the raw JSON text is
     * passed to MessageHandler unparsed.
     */
    public void handlePushPacket(PushMessageInPacket packet) {
        if (packet == null) return;
        if (!TextUtils.isEmpty(packet.getMessageStr())) {
            AppLog.logVerbose("MessageCenter", "received tcp push:"+packet.getMessageStr());
            messageHandler.handleTcpMessage(packet.getMessageStr());
        }
    }



    /**
     * Synchronized so that concurrent callers cannot both start an interval; the previous poll is
     * cancelled first, even when the method then returns early for a logged-out user.
     */
    public synchronized void checkNewMessages() {
        cancelRequest();
        UserInfo userInfo = SingleManager.getUserInfo();
        if (!userInfo.isLogin()) {
            return;
        }
        // When the flag is already true the badges already show, so no request is made.
        boolean has = SharedPrefsHolder.getPrefs().getBoolean("key_msg_" + userInfo.getUuid(), false);
        if (has) {
            // 已有新消息未读，跳过网络请求
            return;
        }
        // interval(0, 60, SECONDS) fires at once and then every 60 seconds, for example at 0 s, 60
        // s and 120 s until it is cancelled; flatMap turns each tick into a new
        // getMessageLatestList request.
        pendingRequest =
                Observable.interval(0L, 60L, TimeUnit.SECONDS)
                        .observeOn(Schedulers.computation())
                        .flatMap(data -> {
                            UserLoader loader = new UserLoader();
                            return loader.getMessageLatestList();
                        })
                        .filter(response -> response.isSuccess())
                        .subscribe(
                                response -> {
                                    onMessageResponse(userInfo, response);
                                },
                                throwable -> {
                                    AppLog.logException("MessageCenter", throwable);
                                });
    }
    

    public void removeBadge(View view) {
        messageHandler.removeBadge(view);
        // 移除Badge时也重新检查消息状态
        checkNewMessages();
    }
    

    public void refreshSafely() {
        try {
            release();
        } catch (Throwable throwable) {
            AppLog.logException("MessageCenter", throwable);
        }
    }
    

    private void release() {

    }

    public void clearBadges() {
        messageHandler.clearAllBadges();
    }

    public void resetSafely() {
        try {
            resetState();
        } catch (Throwable throwable) {
            AppLog.logException("MessageCenter", throwable);
        }
    }

    
}
