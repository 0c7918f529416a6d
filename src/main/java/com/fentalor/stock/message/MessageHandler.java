/*
 * Parses pushed TCP message JSON and routes it by message type and push type. A matching session
 * turns a logout or kick message into navigation, either at once or after a BooleanPair event when
 * no activity is current. Asset-change payloads go through a one-second throttle and are posted on
 * the RxBus as AssetChangeEvent. Every other type asks MessageCenter to recheck messages, then
 * shows a top banner through the nested FringeNotifier, shows a popup dialog, or enqueues a jump.
 * A list of badge views is also kept here, and their text follows the same per-user
 * shared-preference flag that MessageCenter writes.
 */
package com.fentalor.stock.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.AssetChangeEvent;
import com.fentalor.stock.bean.event.EmptyEventF;
import com.fentalor.stock.module.information.JumpMessageQueue;
import com.fentalor.stock.module.update.view.PermissionKickActivity;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.utils.MessageFormatter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.bean.MessageStrategy;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.BooleanPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Emitter;
import com.jakewharton.rxbinding4.view.RxView;

/**
 * 消息处理类，负责处理不同类型的消息
 */
public class MessageHandler {
    
    /**
     * Application context passed in by MessageCenter; used to build badge views and to read the
     * device id.
     */
    private Context context;
    private MessageFormatter formatter;
    private FringeNotifier fringeNotifier;
    /**
     * Subscription that waits on the RxBus for a BooleanPair event when a logout or kick arrives
     * with no current activity; at most one is kept, because a new wait disposes the old one.
     */
    private Disposable kickSubscription;
    /**
     * Server-supplied text from the last matching logout or kick message; it is shown on the
     * logout route or the kick screen.
     */
    private String kickMessage;
    /**
     * Emitter captured from Observable.create in the constructor; onNext on it feeds the throttled
     * asset-change pipeline.
     */
    private Emitter<String> assetChangeSubject;
    /**
     * Keyed as message type, hyphen, push type, for example "8-4".
     */
    private HashMap<String, MessageCenter.MessageInterceptor> interceptors = new HashMap<>();
    /**
     * Badges in the order they were created; updateBadgeState, clearAllBadges and findBadge walk
     * this list.
     */
    private ArrayList<Badge> badges = new ArrayList<>();
    
    @SuppressLint("CheckResult")
    public MessageHandler(Context context) {
        this.context = context;
        this.formatter = new MessageFormatter();
        this.fringeNotifier = new FringeNotifier();
        // 初始化资产变动主题
        Observable.create(this::setAssetChangeSubject)
                .throttleLast(1L, TimeUnit.SECONDS)
                .subscribe(response -> {
                    // A payload that fails to parse is logged inside the consumer, so the stream
                    // stays open for later changes.
                    try {
                        MessageResponse.AssetChange assetChange = SingleManager.getGson()
                                .fromJson(response,
                                        MessageResponse.AssetChange.class);
                        SingleManager.getRxBus().post(new AssetChangeEvent(assetChange));
                    } catch (Exception e) {
                        AppLog.logException("MessageHandleTools", e);
                    }
                });
    }
    
    
    /**
     * 创建气泡式通知
     */
    public static class FringeNotifier {
        /**
         * STYLE_NEWS has no initializer and is therefore 0, which keeps it distinct from
         * STYLE_DEFAULT's 1; createView picks the news layout only for 0.
         */
        public static int STYLE_DEFAULT = 1;
        public static int STYLE_NEWS;
        
        private View view;
        private FrameLayout.LayoutParams layoutParams;
        /**
         * Seconds the banner stays after its enter animation ends; set by each showFor call.
         */
        private int duration;
        private Disposable disposable;
        
        public FringeNotifier() {
            // -1 is MATCH_PARENT, so the banner spans the full width at a height of 80 dp; the top
            // margin equal to the status bar height places it just below the status bar.
            layoutParams = new FrameLayout.LayoutParams(-1, WindowUtils.dpToPx(80.0F));
            layoutParams.setMargins(0, WindowUtils.getStatusBarHeight(BaseApplication.getInstance()), 0, 0);
        }
        
        public void show(
                final String title, final String content, final int style,
                final View.OnClickListener onClickListener) {
            // Shows the banner for 3 seconds.
            showFor(title, content, style, 3, onClickListener);
        }
        
        public void showFor(
                final String title, final String content, final int style, int duration,
                final View.OnClickListener onClickListener) {
            // Without a current activity there is no window to attach to, so nothing is shown.
            Activity currentActivity = BaseApplication.getCurrentActivity();
            if (currentActivity == null) return;
            this.duration = duration;
            // The pending dismiss timer is cancelled and the old view removed first, so only one
            // banner is on screen and an old timer cannot dismiss the new one.
            cancelDismiss();
            removeFromWindow();
            FrameLayout contentView =
                    (FrameLayout) currentActivity.getWindow().getDecorView();
            view = createView(title, content, style, onClickListener);
            // Adding at the last child index draws the banner above all existing content of the
            // decor view.
            contentView.addView(view, contentView.getChildCount(), layoutParams);
            playEnterAnimation();
        }
        
        /**
         * Clears the animation, detaches the view from its parent and drops the reference;
         * failures while detaching are logged, not thrown.
         */
        private void removeFromWindow() {
            if (view == null) return;
            try {
                view.clearAnimation();
            } catch (Throwable throwable) {
                AppLog.logException("MessageHandleTools", throwable);
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                try {
                    parent.removeView(view);
                } catch (Throwable throwable) {
                    AppLog.logException("MessageHandleTools", throwable);
                }
            }
            view = null;
        }
        
        @SuppressLint("CheckResult")
        private View createView(
                String title, String content, int style, View.OnClickListener onClickListener) {
            View view;
            // Inflated with a null parent because the shared layoutParams are supplied when
            // showFor adds the view.
            if (style == STYLE_NEWS) {
                view = LayoutInflater.from(BaseApplication.getInstance())
                        .inflate(R.layout.layout_fringe_news, null);
            } else {
                view = LayoutInflater.from(BaseApplication.getInstance())
                        .inflate(R.layout.layout_fringe, null);
            }
            ((TextView) view.findViewById(R.id.title)).setText(title);
            ((TextView) view.findViewById(R.id.content)).setText(content);
            View contentView = view;
            // 点击防抖：1 秒内只响应一次
            RxView.clicks(view)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        dismiss();
                        if (onClickListener != null) {
                            onClickListener.onClick(contentView);
                        }
                    }, throwable -> {
                        AppLog.logException("MessageHandleTools", throwable);
                    });
            return view;
        }
        
        private void playEnterAnimation() {
            Animation enterAnim =
                    AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.fringe_enter);
            enterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dismiss countdown starts only after the enter animation finishes, so the
                    // visible time is the animation length plus duration.
                    scheduleDismiss();
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(enterAnim);
        }
        
        private void scheduleDismiss() {
            // The timer fires on RxJava's computation scheduler; observeOn moves dismiss to the
            // main thread, where views may be touched.
            disposable =
                    Observable.timer(duration, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                dismiss();
                            });
        }
        
        public void cancelDismiss() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        
        public void showDefault(
                final String title, final String content,
                final View.OnClickListener onClickListener) {
            showFor(title, content, STYLE_DEFAULT, 3, onClickListener);
        }
        
        /**
         * Cancels the timer first so a manual or click dismiss does not run twice; with no banner
         * it only cancels.
         */
        public void dismiss() {
            cancelDismiss();
            if (view == null) return;
            final View exitView = view;
            Animation exitAnim =
                    AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.fringe_exit);
            exitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted and runs only if view is still exitView; a new banner
                    // shown during the exit animation replaced view, and the check keeps it on
                    // screen.
                    SingleManager.getHandlerTools()
                            .post(() -> {
                                if (view == exitView) {
                                    removeFromWindow();
                                }
                            });
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(exitAnim);
        }
    }
    
    /**
     * 刷新消息角标状态
     */
    private void updateBadgeState() {
        // Each badge's text is set to a single space when the flag is true and cleared with null
        // otherwise, so the badge never shows a count.
        boolean hasNew =
                SharedPrefsHolder.getPrefs()
                        .getBoolean("key_msg_" + SingleManager.getUserInfo().getUuid(), false);
        for (Badge badgeView : badges) {
            badgeView.setBadgeText(hasNew ? " " : null);
        }
    }
    
    /**
     * 处理登出事件
     */
    private void onLogoutEvent(BooleanPair event) throws Throwable {
        // Only a true value opens the logout route; the subscription is then disposed so the
        // navigation happens once.
        if (event.value) {
            gotoLoginOut();
            kickSubscription.dispose();
        }
    }
    
    /**
     * 跳转到登出页面
     */
    private void gotoLoginOut() {
        // Opens the app's login_out route in the current activity, with kickMessage appended as
        // the message query parameter.
        SingleManager.getGotoNativeTools()
                .open(BaseApplication.getCurrentActivity(),
                        "fentaLor-goto://login_out?message=" + kickMessage);
    }
    
    /**
     * 处理登出事件错误
     */
    private void onLogoutError(Throwable error) throws Throwable {
        // An error on the RxBus stream just ends the wait for the logout event.
        kickSubscription.dispose();
    }
    
    /**
     * 处理踢线事件
     */
    private void onKickEvent(BooleanPair event) throws Throwable {
        // Only a true value launches the kick screen, and the wait is disposed first so the screen
        // is launched once.
        if (event.value) {
            kickSubscription.dispose();
            PermissionKickActivity.launch(kickMessage);
        }
    }
    
    /**
     * 处理踢线事件错误
     */
    private void onKickError(Throwable error) throws Throwable {
        kickSubscription.dispose();
    }
    
    /**
     * 查找对应的Badge视图
     */
    private Badge findBadge(View target) {
        // Matches by reference to the target view and returns the first hit, or null when no badge
        // is bound to it.
        for (Badge badge : badges) {
            if (badge.getTargetView() == target) {
                return badge;
            }
        }
        return null;
    }
    
    /**
     * 标记消息已读。
     */
    private void markAsRead(MessageResponse.ResponseMessage responseMessage) {
        // The request result is only logged on success; failures are left to NextObserver.
        new UserLoader().markMessage(responseMessage.getMsgId()).subscribe(
                new NextObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            AppLog.logVerbose("MessageHandleTools",
                                    "消息已读---" + responseMessage.getContent() + "--"
                                            + responseMessage.getMsgId());
                        }
                    }
                });
    }

    /**
     * Confirm path of the popup: navigates to the strategy's goto-native URL, then reports the
     * message as read.
     */
    private void openPushTarget(
            Activity activity,
            MessageStrategy messageStrategy,
            MessageResponse.ResponseMessage responseMessage) {
        GotoNativeHelper.handleUrl(activity, messageStrategy.getGotoNativeUrl());
        markAsRead(responseMessage);
    }

    /** 弹窗的另一个回调：只标记消息已读。 */
    private void markReadFallback(MessageResponse.ResponseMessage responseMessage) {
        markAsRead(responseMessage);
    }
    
    /**
     * 设置资产变动通知
     */
    private void setAssetChangeSubject(ObservableEmitter<String> assetChangeSubject)
            throws Throwable {
        // Called once by Observable.create during construction.
        this.assetChangeSubject = assetChangeSubject;
    }
    

    
    /**
     * 清除所有Badge
     */
    public void clearAllBadges() {
        // Writes false for the current user first, so MessageCenter's next check polls again, then
        // clears the text on every badge.
        SharedPrefsHolder.getPrefs()
                .putBoolean("key_msg_" + SingleManager.getUserInfo().getUuid(), false);
        for (Badge badgeView : badges) {
            badgeView.setBadgeText(null);
        }
    }
    
    /**
     * 添加Badge到目标视图
     */
    public void addBadge(View target) {
        // Each call creates and appends a new badge, even for a target that already has one; its
        // offsets are fixed at 3 and 8, and its initial text comes from the per-user flag.
        Badge badgeView = new QBadgeView(context)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(3.0F, 8.0F, true)
                .setShowShadow(false)
                .setBadgeTextSize(8.0F, true)
                .setBadgeBackgroundColor(ResUtils.getColor(context, R.color.fall))
                .bindTarget(target)
                .setBadgePadding(0.0F, true)
                .setBadgeTextColor(ContextCompat.getColor(context, R.color.light_default_text_color));
        badgeView.setBadgeText(
                SharedPrefsHolder.getPrefs()
                        .getBoolean("key_msg_" + SingleManager.getUserInfo().getUuid(), false)
                        ? " "
                        : null);
        badges.add(badgeView);
    }
    
    /**
     * 刷新所有Badge显示状态
     */
    public void refreshBadges() {
        // Only re-reads the stored flag; it makes no network request.
        updateBadgeState();
    }
    
    /**
     * 显示指定目标的Badge
     */
    public void showBadge(View target, int x, int y) {
        // An existing badge for the target is reused with its original offsets: after showBadge(v,
        // 5, 5), a later showBadge(v, 10, 10) still shows at 5, 5 and only refreshes visibility
        // and text.
        Badge badgeView = findBadge(target);
        if (badgeView == null) {
            badgeView = new QBadgeView(context)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(x, y, true)
                    .setShowShadow(false)
                    .setBadgeTextSize(8.0F, true)
                    .setBadgeBackgroundColor(ResUtils.getColor(context, R.color.fall))
                    .bindTarget(target)
                    .setBadgePadding(0.0F, true)
                    .setBadgeTextColor(ContextCompat.getColor(context, R.color.light_default_text_color));
            badges.add(badgeView);
        }
        ((QBadgeView) badgeView).setVisibility(View.VISIBLE);
        badgeView.setBadgeText(
                SharedPrefsHolder.getPrefs()
                        .getBoolean("key_msg_" + SingleManager.getUserInfo().getUuid(), false)
                        ? " "
                        : null);
    }
    
    /**
     * 移除 Badge。
     */
    public void removeBadge(View target) {
        // Removes every list entry bound to the target, skipping null entries; removed badges no
        // longer follow later flag refreshes.
        Iterator<Badge> iterator = badges.iterator();
        while (iterator.hasNext()) {
            Badge badge = iterator.next();
            if (badge != null && badge.getTargetView() == target) {
                iterator.remove();
            }
        }
    }
    
    /**
     * 处理 TCP 消息。
     */
    public void handleTcpMessage(String data) {
        // The raw payload is logged before parsing; Gson returns null for empty input, which the
        // next check stops at.
        AppLog.logDebug("MessageHandleTools", "tcp data= " + data);
        try {
            MessageResponse.ResponseMessage responseMessage = SingleManager.getGson()
                    .fromJson(data, MessageResponse.ResponseMessage.class);
            if (responseMessage == null) return;
            // An interceptor that returns true consumes the message before any type-specific
            // branch runs, including the logout and kick handling.
            MessageCenter.MessageInterceptor interceptor = interceptors.get(responseMessage.getMsgType() + "-" + responseMessage.getPushType());
            if (interceptor != null) {
                if (interceptor.intercept(responseMessage)) {
                    return; // 已被拦截处理
                }
            }
            
            // Message type 10 is handled as a logout; the content field holds a nested JSON
            // object.
            if (responseMessage.getMsgType() == 10) {
                MessageResponse.LoginOut loginOut = SingleManager.getGson()
                        .fromJson(
                                responseMessage.getContent(),
                                MessageResponse.LoginOut.class);
                if (loginOut == null) {
                    return;
                }
                // Acts only when the message's sessionId equals this device's id; other sessions'
                // logouts are ignored but still end processing.
                if (TextUtils.equals(loginOut.sessionId, AppUtils.getDeviceId(context))) {
                    //账号退出登录
                    SingleManager.getUserInfo().clearUserInfo();
                    kickMessage = loginOut.message;
                    // With a current activity the route opens at once; otherwise the code waits
                    // for a BooleanPair event on the RxBus before navigating.
                    if (BaseApplication.getCurrentActivity() != null) {
                        gotoLoginOut();
                    } else {
                        // 取消之前的事件订阅
                        if (kickSubscription != null && !kickSubscription.isDisposed()) {
                            kickSubscription.dispose();
                        }
                        // 创建一个新的可取消的订阅
                        kickSubscription =
                                SingleManager.getRxBus()
                                        .toObservable(BooleanPair.class)
                                        .subscribe(
                                                event -> {
                                                    // 处理事件并取消订阅
                                                    onLogoutEvent(event);
                                                },
                                                throwable -> {
                                                    // 发生错误时也取消订阅
                                                    onLogoutError(throwable);
                                                });
                    }
                }
                return;
            }
            
            // Message type 15 follows the same session check and waiting logic as type 10, but it
            // opens the kick screen and leaves the stored user info in place.
            if (responseMessage.getMsgType() == 15) {
                MessageResponse.LoginOut loginOut = SingleManager.getGson()
                        .fromJson(
                                responseMessage.getContent(),
                                MessageResponse.LoginOut.class);
                if (loginOut == null) {
                    return;
                }
                if (TextUtils.equals(loginOut.sessionId, AppUtils.getDeviceId(context))) {
                    // 踢线，跳转到提示页面
                    kickMessage = loginOut.message;
                    if (BaseApplication.getCurrentActivity() != null) {
                        PermissionKickActivity.launch(kickMessage);
                    } else {
                        // 取消之前的事件订阅
                        if (kickSubscription != null && !kickSubscription.isDisposed()) {
                            kickSubscription.dispose();
                        }
                        // 创建一个新的可取消的订阅
                        kickSubscription =
                                SingleManager.getRxBus()
                                        .toObservable(BooleanPair.class)
                                        .subscribe(
                                                event -> {
                                                    // 处理事件并取消订阅
                                                    onKickEvent(event);
                                                },
                                                throwable -> {
                                                    // 发生错误时也取消订阅
                                                    onKickError(throwable);
                                                });
                    }
                }
                return;
            }

            // Asset changes go only to the throttled emitter and return early, so they never
            // trigger a message-center check or a banner.
            if (responseMessage.getMsgType() == 17) {
                AppLog.logDebug(
                        "MessageHandleTools", "收到资产变动的通知=" + responseMessage.getContent());
                assetChangeSubject.onNext(responseMessage.getContent());
                return;
            }

            // 其它消息类型申请更新消息中心、弹出提示条
            MessageCenter.getInstance().checkNewMessages();

            // Push type 4 shows a banner. isTradePage compares the current activity's simple class
            // name, ignoring case, with three trading screens.
            if (responseMessage.getPushType() == 4) {
                boolean isTradePage =
                        BaseApplication.getCurrentActivity()
                                .getClass()
                                .getSimpleName()
                                .equalsIgnoreCase("StockDetailActivity")
                                || BaseApplication.getCurrentActivity()
                                        .getClass()
                                        .getSimpleName()
                                        .equalsIgnoreCase("TradeOrderActivity")
                                || BaseApplication.getCurrentActivity()
                                        .getClass()
                                        .getSimpleName()
                                        .equalsIgnoreCase("SmartTradeActivity");
                // Message type 8 uses the news style and is suppressed on those trading screens;
                // every other message type gets the default banner on any page.
                if (responseMessage.getMsgType() == 8) {
                    // 快讯
                    if (!isTradePage) {
                        fringeNotifier.show(
                                responseMessage.getTitle(),
                                responseMessage.getContent(),
                                FringeNotifier.STYLE_NEWS,
                                v -> {
                                    MessageStrategy messageStrategy =
                                            responseMessage.getCustomContent();
                                    if (messageStrategy != null) {
                                        GotoNativeHelper.handleUrl(
                                                BaseApplication.getCurrentActivity(),
                                                messageStrategy.getGotoNativeUrl());
                                    }
                                });
                    }
                } else {
                    fringeNotifier.showDefault(
                            responseMessage.getTitle(),
                            responseMessage.getContent(),
                            v -> {
                                MessageStrategy messageStrategy =
                                        responseMessage.getCustomContent();
                                if (messageStrategy != null) {
                                    GotoNativeHelper.handleUrl(
                                            BaseApplication.getCurrentActivity(),
                                            messageStrategy.getGotoNativeUrl());
                                }
                            });
                }
            } else if (responseMessage.getPushType() == 3) {
                // Push type 3 shows a popup only when an activity is current and the custom
                // content carries a non-empty image URL; otherwise the message gets no popup.
                Activity activity = BaseApplication.getCurrentActivity();
                if (activity != null) {
                    MessageStrategy popStrategy = responseMessage.getCustomContent();
                    if (popStrategy != null && !TextUtils.isEmpty(popStrategy.getImgUrl())) {
                        // The first callback navigates and marks the message read; the second only
                        // marks it read.
                        DialogHelper.showPopMessage(
                                activity,
                                popStrategy.getImgUrl(),
                                () -> openPushTarget(activity, popStrategy, responseMessage),
                                () -> markReadFallback(responseMessage));
                    }
                }
            } else if (responseMessage.getPushType() == 8) {
                // Push type 8 is stamped with the current time in milliseconds, then queued with
                // its goto-native URL; the EmptyEventF post notifies whatever listens on the
                // RxBus.
                responseMessage.setStartTime(System.currentTimeMillis());
                JumpMessageQueue.enqueue(
                        responseMessage, responseMessage.getCustomContent().getGotoNativeUrl());
                SingleManager.getRxBus().post(new EmptyEventF());
            }
        } catch (Exception e) {
            // Any exception from parsing or handling is logged twice, once with its stack and once
            // with its message text, and the message is dropped.
            AppLog.logException("MessageHandleTools", e);
            AppLog.logError("MessageHandleTools", e.getMessage());
        }
    }

	
}
