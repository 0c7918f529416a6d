/*
 * A bar with two areas: a no-network notice and a flipping marquee of messages. Each message's
 * strategy decides the close and info buttons, the line count and the tap action. The messages
 * list is the shared state: marqueeAdapter is handed that same list, and every position passed to
 * the click, close and page callbacks indexes into it. Server messages enter through setMessages,
 * updateMessages or setMarqueeDatasList and are wrapped as MarqueeItem, and showMarquee starts
 * flipping when there are several. The network callbacks swap the two areas: showing the notice
 * hides the marquee, and closing it brings the marquee back when messages remain.
 */
package com.fentalor.stock.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnPageChangedListener;
import com.gongwen.marqueen.MarqueeFactory;
import com.fentalor.stock.R;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.bean.MessageStrategy;
import com.yx.basic.model.http.api.user.response.MessageResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.utils.log.AppLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationBar extends FrameLayout {
    private final String TAG = NotificationBar.class.getSimpleName();

    /**
     * Callbacks for taps and closes on a marquee item; the default onClose hands off to
     * NoticeBarUtils.handleClose.
     */
    public interface MarqueeListener<T> {

        default void onClick(T data, int position) {
        }

        default void onClose(T data, int position) {
            NoticeBarUtils.handleClose(this, data, position);
        }
    }

    /**
     * Returns the content of the longest message, the first one on a tie, or an empty string when
     * there are none.
     */
    private String getMaxLength() {
        if (messages == null || messages.size() <= 0) return "";
        int max = 0;
        for (int i = 1; i < messages.size(); i++) {
            if (messages.get(i).content.length() > messages.get(max).content.length()) {
                max = i;
            }
        }
        return messages.get(max).content;
    }

    public NotificationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private View netNotificationView;
    private ViewGroup marqueeContainer;
    private MarqueeView<TextView, MarqueeItem> marqueeView;
    private View marqueeCloseButton, marqueeInfoButton;
    private View nextButton;
    private MarqueeFactory<TextView, MarqueeItem> marqueeAdapter;
    ;

    /**
     * Must run before any public method, since they all use the views found here.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_notification_bar, this);

        netNotificationView = findViewById(R.id.ll_notification);
        findViewById(R.id.tv_network_notice).setOnClickListener(this::showNoNetDialog);
        netNotificationView.findViewById(R.id.mCloseIv).setOnClickListener(this::onNetCloseClick);

        marqueeContainer = (ViewGroup) findViewById(R.id.ll_marquee);
        marqueeView = (MarqueeView) findViewById(R.id.marquee_view);

        marqueeCloseButton = findViewById(R.id.iv_marquee_close);
        marqueeInfoButton = findViewById(R.id.iv_marquee_info);

        marqueeInfoButton.setOnClickListener(this::onInfoClick);
        nextButton = findViewById(R.id.iv_marquee_next);

        marqueeAdapter = new MarqueeFactory<TextView, MarqueeItem>(getContext()) {

            @Override
            protected TextView generateMarqueeItemView(MarqueeItem data) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.marquee_notification, null);
                textView.setText(HtmlCompat.fromHtml(data.getContent(), 0));

                // The line count comes from the message strategy's max line when set, else from
                // the bar-wide maxLine field.
                Integer maxLine = data.getStrategy() == null ? null : data.getStrategy().getMaxLine();

                textView.setLines(maxLine == null ? NotificationBar.this.maxLine : maxLine);

                // A lone message has nothing to flip to, so it scrolls sideways on a single line
                // instead. With several messages the view flips every 5 seconds, so each one is
                // cut with an ellipsis.
                if (messages.size() == 1) {
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    textView.setSingleLine();
                    textView.setHorizontallyScrolling(true);
                    textView.setMarqueeRepeatLimit(-1);
                    textView.setFocusable(true);
                    textView.setFocusableInTouchMode(true);
                } else {
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }

                return textView;
            }

        };
        marqueeView.setMarqueeFactory(marqueeAdapter);
        marqueeView.setFlipInterval(5000);
        marqueeView.setOnItemClickListener(this::onMarqueeItemClick);
        // Each page change reconfigures the close and info buttons for the incoming item.
        marqueeView.setOnPageChangedListener(new OnPageChangedListener<TextView, MarqueeItem>() {
            @Override
            public void onPageChangeStart(TextView marqueeCnt, MarqueeItem marqueeDatas, int position) {
                NotificationBar.this.onPageChanged(position);
            }

            @Override
            public void onPageChangeEnd(TextView marqueeCnt, MarqueeItem marqueeDatas, int position) {

            }
        });
    }

    private int pendingIndex = -1;

    /**
     * Shared by item taps and the info button. Click result 3 opens the strategy's jump page, and
     * result 2 shows an OK dialog with supplement text chosen by language. The listener is
     * notified whenever messages is non-empty, even when data or its strategy is null. position
     * must be within the list.
     */
    private void handleItemClick(int position) {
        if (messages == null || messages.isEmpty()) return;
        MarqueeItem data = messages.get(position);
        if (data != null && data.strategy != null) {
            if (data.strategy.getClickResult() == 3) {
                GotoNativeHelper.openPage(NotificationBar.this.getContext(), data.strategy.getJumpPageUrl());
            } else if (data.strategy.getClickResult() == 2) {
                String resultSupplement = data.getStrategy().getResultSupplement();
                // When GlobalConfig.getLogLevel() equals the traditional Chinese or the English
                // constant and that variant is non-empty, the variant replaces the default
                // supplement. A null result shows as empty text.
                if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW && !TextUtils.isEmpty(data.getStrategy().getResultSupplementHk())) {
                    resultSupplement = data.getStrategy().getResultSupplementHk();
                } else if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN && !TextUtils.isEmpty(data.getStrategy().getResultSupplementUs())) {
                    resultSupplement = data.getStrategy().getResultSupplementUs();
                }
                if (resultSupplement == null) resultSupplement = "";
                // The cast requires the view to live in an Activity context.
                DialogHelper.showOkDialog((Activity) getContext(), "", resultSupplement, null);
            }
        }
        if (listener != null)
            listener.onClick(data, position);
    }


    private void showNoNetDialog(View v) {

        String sysName = getContext().getString(R.string.app_name);
        // The confirm button opens system settings; the other button does nothing.
        DialogHelper.showConfirmDialogFull((Activity) getContext(), getContext().getString(R.string.no_net_title), String.format(getContext().getString(R.string.no_net_msg), sysName), getContext().getString(R.string.go_setting), this::openSettings, getContext().getString(R.string.i_know), () -> {
        }, false);


    }

    /**
     * The listener's onClose runs first, while position still points at data. Items of type 0
     * (local) are then marked read on the server; the result is only logged and does not hold up
     * the removal.
     */
    private void removeItem(MarqueeItem data, int position, View v) {
        AppLog.logVerbose(TAG, "删除的小黄条----" + data.content);
        if (listener != null) {
            listener.onClose(data, position);
        }
        if (data.isLocal()) {
            UserLoader loader = new UserLoader();
            loader.markMessage(data.msgId).subscribe(new NextObserver<BaseResponse<Object>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse<Object> response) {
                    super.onNext(response);
                    if (response.isSuccess()) {
                        AppLog.logVerbose(TAG, "消息已读---" + data.content + "--" + data.msgId);
                    }
                }
            });
        }

        try {
            // The view child and the list entry are removed at the same index to keep them
            // aligned. If that fails, the exception is logged with the child count and the
            // position.
            marqueeView.removeViewAt(position);
            messages.remove(position);
        } catch (Exception e) {
            AppLog.logException(TAG, e);
            AppLog.logError(TAG, marqueeView == null ? "小黄条控件为空" : "小黄条数量：" + marqueeView.getChildCount() + " 删除位置:" + position);
        }

        // With none left, the container animates out. With one left, flipping stops and the
        // buttons are set for the remaining item at index 0.
        if (messages.size() == 0) {
            hideMarqueeContainer();
        } else if (messages.size() == 1) {
            marqueeView.stopFlipping();
            onPageChanged(0);
        }

    }

    private void onMarqueeItemClick(TextView textView, MarqueeItem data, int position) {
        handleItemClick(position);
    }

    private void onInfoClick(View v) {
        // The info button acts on whichever item is currently showing.
        int position = marqueeView.getDisplayedChild();
        handleItemClick(position);
    }

    private void openSettings() {
        getContext().startActivity(new Intent("android.settings.SETTINGS"));
    }

    private void onNetCloseClick(View v) {
        closeNetNotification();
    }


    /**
     * Shrinks vertically and fades over 300 ms, then sets GONE; a view already GONE is left
     * untouched. Scale and alpha stay at 0 afterwards, so the show methods animate both back to 1
     * before making the view visible.
     */
    private void hideWithAnimation(final View target) {
        if (target.getVisibility() == View.GONE) return;
        target.animate()
                .setDuration(300)
                .scaleY(0)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        target.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    private void onPageChanged(int position) {
        // Out-of-range positions, null items and items without a strategy return early, leaving
        // the buttons as the previous page set them.
        if (position < 0 || position >= messages.size()) return;
        MarqueeItem data = messages.get(position);
        if (data == null) return;
        MessageStrategy strategy = data.strategy;
        if (strategy == null) return;
        // clickClose 1 shows the close button, bound to this item and position; any other value
        // hides it.
        if (strategy.getClickClose() == 1) {
            marqueeCloseButton.setVisibility(View.VISIBLE);
            marqueeCloseButton.setClickable(true);
            marqueeCloseButton.setOnClickListener((v) -> {
                removeItem(data, position, v);
            });
        } else {
            marqueeCloseButton.setVisibility(View.GONE);
            marqueeCloseButton.setClickable(false);
        }

        nextButton.setVisibility(View.GONE);
        // The info button appears only for the click results that handleItemClick acts on.
        if (strategy.getClickResult() == 2 || strategy.getClickResult() == 3) {
            marqueeInfoButton.setVisibility(View.VISIBLE);
        } else {
            marqueeInfoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides at once, without the animation used by hideMarqueeContainer.
     */
    public void hideMarquee() {
        marqueeContainer.setVisibility(View.GONE);
        marqueeView.stopFlipping();

    }

    public ViewGroup getMarqueeNotification() {
        return marqueeContainer;
    }

    public void removeMessagesByType(int type) {
        if (messages == null) return;

        // Removes entries in place, then passes a copy. setMarqueeDataList clears messages before
        // adding, so passing messages itself would leave it empty.
        Iterator<MarqueeItem> iterator = messages.iterator();
        while (iterator.hasNext()) {
            MarqueeItem next = iterator.next();
            if (next.type == type) {
                iterator.remove();
            }
        }
        setMarqueeDataList(new ArrayList<>(messages));
        if (messages.size() == 0)
            hideMarquee();
    }

    public void showMarquee() {
        // Stopped first so that a single message ends up not flipping.
        marqueeView.stopFlipping();
        if (messages.size() > 0) {
            // A 1 ms animation restores the scale and alpha that hideWithAnimation left at 0. The
            // container becomes visible only if the network is connected when the animation ends.
            marqueeContainer.animate()
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (NetworkUtils.isNetworkConnected(getContext())) {
                                marqueeContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .start();
            netNotificationView.setVisibility(View.GONE);

            // A single message does not flip, so its buttons are configured directly.
            if (messages.size() > 1) {
                marqueeView.startFlipping();
            } else {
                onPageChanged(0);
                marqueeView.stopFlipping();
            }
        } else {
            hideMarqueeContainer();
        }
    }


    /**
     * Replaces the list with wrappers of the given type and shows it; a null or empty list hides
     * the marquee with animation. Items of type 0 count as local and are marked read when closed.
     */
    public void setMessages(List<MessageResponse.ResponseMessage> message, int messageType) {
        if (message != null && message.size() > 0) {
            List<MarqueeItem> newMessages = new ArrayList<>();
            for (MessageResponse.ResponseMessage msg : message) {
                MarqueeItem newMsg = new MarqueeItem();
                newMsg.setMsgId(msg.getMsgId());
                newMsg.setTitle(msg.getTitle());
                newMsg.setContent(msg.getContent());
                newMsg.setType(messageType);
                newMsg.setStrategy(msg.getCustomContent());
                newMessages.add(newMsg);
            }

            setMarqueeDataList(newMessages);
            showMarquee();
        } else {
            hideMarqueeContainer();
        }
    }

    public void hideMarqueeContainer() {
        hideWithAnimation(marqueeContainer);
    }

    public void pauseMarquee() {
        marqueeView.stopFlipping();
    }

    public void clearMarquee() {
        // The adapter gets the same list, now empty.
        messages.clear();
        marqueeAdapter.setData(messages);
        hideMarquee();
    }

    @Override
    public void setBackground(Drawable background) {
        // Background changes are mirrored onto the marquee area so that it matches the bar.
        super.setBackground(background);
        marqueeContainer.setBackground(background);

    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
        marqueeContainer.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        marqueeContainer.setBackgroundResource(resid);
    }

    /**
     * A message as the marquee shows it. Type 0, the default, marks it local, which decides
     * whether closing it marks it read on the server.
     */
    public static class MarqueeItem {
        private MessageStrategy strategy;
        private String title;

        private String content;
        private long msgId;
        private int type = 0;

        public void setType(int type) {
            this.type = type;
        }

        public MessageStrategy getStrategy() {
            return strategy;
        }

        public void setStrategy(MessageStrategy strategy) {
            this.strategy = strategy;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public int getType() {
            return type;
        }

        public boolean isLocal() {
            return getType() == 0;
        }
    }

    private List<MarqueeItem> messages = new ArrayList<>();

    private MarqueeListener listener;

    /**
     * Copies the entries into the shared list rather than keeping the argument; a null list is
     * ignored. Does not start flipping or show the container.
     */
    public void setMarqueeDataList(List<MarqueeItem> list) {
        if (list != null) {
            messages.clear();

            messages.addAll(list);
            marqueeAdapter.setData(messages);
        }
    }

    /**
     * Uses type 0, so these items are treated as local.
     */
    public void setMarqueeDatasList(List<MessageResponse.ResponseMessage> list) {
        setMessages(list, 0);
    }

    private int maxLine = MessageStrategy.DEFAULT_MAX_LINE;

    /**
     * Non-positive values are ignored; only item views built afterwards use the new count.
     */
    public void setMarqueeMaxLine(int maxLine) {
        if (maxLine > 0) {
            this.maxLine = maxLine;
        }
    }

    public void setMarqueeNotificationBgColor(int color) {
        marqueeContainer.setBackgroundColor(color);
    }


    public void setNetNotificationBgColor(int color) {
        netNotificationView.setBackgroundColor(color);
    }


    public void setOnMarqueeListener(MarqueeListener listener) {
        this.listener = listener;
    }

    /** The network is back: the no-network notice goes. */
    public void onNetConnected() {
        closeNetNotification();
    }

    /** The network is gone: the no-network notice shows. */
    public void onNetDisconnected() {
        showNetNotification();
    }

    /**
     * Brings the marquee back if messages remain, since showNetNotification hid it.
     */
    public void closeNetNotification() {
        hideWithAnimation(netNotificationView);

        if (messages.size() > 0) {
            showMarquee();
        }
    }

    /**
     * Appends without restarting flipping or updating the buttons.
     */
    public void appendMarqueeData(List<MarqueeItem> list) {
        if (list != null) {
            messages.addAll(list);
            marqueeAdapter.setData(messages);
        }
    }

    public void showNetNotification() {
        // Uses the same 1 ms restore as showMarquee; the marquee area is hidden at once, without
        // animation.
        netNotificationView.animate()
                .scaleY(1f)
                .alpha(1f)
                .setDuration(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        netNotificationView.setVisibility(View.VISIBLE);
                    }
                })
                .start();
        marqueeContainer.setVisibility(GONE);
    }

    /**
     * With messages already present, the new ones are appended. Otherwise this behaves like
     * setMessages, which also hides the marquee on a null or empty input.
     */
    public void updateMessages(List<MessageResponse.ResponseMessage> message, int messageType) {

        if (messages.size() > 0) {
            if (message != null && message.size() > 0) {
                List<MarqueeItem> newMessages = new ArrayList<>();
                for (MessageResponse.ResponseMessage msg : message) {
                    MarqueeItem newMsg = new MarqueeItem();
                    newMsg.setMsgId(msg.getMsgId());
                    newMsg.setTitle(msg.getTitle());
                    newMsg.setContent(msg.getContent());
                    newMsg.setType(messageType);
                    newMsg.setStrategy(msg.getCustomContent());
                    newMessages.add(newMsg);
                }
                appendMarqueeData(newMessages);
            }
        } else {
            setMessages(message, messageType);
        }
    }
}
