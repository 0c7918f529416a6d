/*
 * Gson-mapped model of a message list response, plus helpers that turn it into PushMessage
 * objects. Each ResponseMessage keeps its fields as parsed and scales createTime by 1000 when
 * read. It parses its pushPloy JSON text into a MessageStrategy only when first asked, and caches
 * the result. getRequestTime and toTextMessageList both read the entries through those getters.
 */
package com.yx.basic.model.http.api.user.response;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.bean.MessageStrategy;
import com.yx.basic.model.http.api.user.bean.PushMessage;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MessageResponse {

    private static final String TAG = "MessageResponse";

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @SerializedName("list")
    private List<ResponseMessage> mMessageList;

    @Keep
    public static class AssetChange {

        private List<Integer> apiType;

        private int subAccount;

        public List<Integer> getApiType() {
            return apiType;
        }

        public int getSubAccount() {
            return subAccount;
        }

        public void setApiType(List<Integer> apiType) {
            this.apiType = apiType;
        }

        public void setSubAccount(int subAccount) {
            this.subAccount = subAccount;
        }
    }

    /**
     * Keys listed with alternate accept both the lower-camel and the capitalised spelling for the
     * same field; createTime, startTime, endTime and pushPloy take only one spelling each.
     */
    @Keep
    public static class ResponseMessage {

        @SerializedName(value = "contentType", alternate = {"ContentType"})
        private String mContentType;

        @SerializedName(value = "content", alternate = {"Content"})
        private String mContent;

        /**
         * Stored exactly as received; getCreateTime multiplies it by 1000, so setCreateTime
         * expects the unscaled value, and passing milliseconds would scale them a second time.
         */
        @SerializedName(value = "createTime")
        private long createTime;

        /**
         * Unlike createTime, startTime and endTime come back from their getters unscaled.
         */
        @SerializedName(value = "startTime")
        private long startTime;

        @SerializedName(value = "endTime")
        private long endTime;

        @SerializedName(value = "msgId", alternate = {"MsgId"})
        private long mMsgId;

        @SerializedName(value = "pushType", alternate = {"PushType"})
        private int mPushType;

        @SerializedName(value = "msgType", alternate = {"MsgType"})
        private int mMsgType;

        @SerializedName(value = "pushPloy")
        private String mCustomContent;

        /**
         * Cache for the parsed pushPloy text, which can also be set directly through
         * setMessageStrategy; once it is non-null, it is returned without reparsing.
         */
        @Expose
        private MessageStrategy mMessageStrategy;

        @SerializedName(value = "uuId", alternate = {"Uuid"})
        private String mUuid;

        @SerializedName(value = "platform", alternate = {"Platform"})
        private String mPlatform;

        @SerializedName(value = "app", alternate = {"App"})
        private String mApp;

        @SerializedName(value = "title", alternate = {"Title"})
        private String mTitle;

        public String getApp() {
            return mApp;
        }

        public String getContent() {
            return mContent;
        }

        public String getContentType() {
            return mContentType;
        }

        /**
         * Multiplies with long arithmetic, so a stored 1700 reads back as 1700000; a stored 0
         * stays 0, which getRequestTime treats as missing.
         */
        public long getCreateTime() {
            return createTime * 1000L;
        }

        /**
         * Parses mCustomContent only while nothing is cached and the text is non-empty. If parsing
         * throws, the exception is logged, null is returned and the parse is tried again on the
         * next call.
         */
        public MessageStrategy getCustomContent() {
            if (mMessageStrategy == null && !TextUtils.isEmpty(mCustomContent)) {
                try {
                    mMessageStrategy = SingleManager.getGson().fromJson(mCustomContent, MessageStrategy.class);
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }
            return mMessageStrategy;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getMsgId() {
            return mMsgId;
        }

        public int getMsgType() {
            return mMsgType;
        }

        public String getPlatform() {
            return mPlatform;
        }

        public int getPushType() {
            return mPushType;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUuid() {
            return mUuid;
        }

        public void setApp(String app) {
            mApp = app;
        }

        public void setContent(String content) {
            mContent = content;
        }

        public void setContentType(String contentType) {
            mContentType = contentType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Replaces only the text; a strategy already cached by getCustomContent or
         * setMessageStrategy is kept and still returned.
         */
        public void setCustomContent(String customContent) {
            mCustomContent = customContent;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setMessageStrategy(MessageStrategy messageStrategy) {
            mMessageStrategy = messageStrategy;
        }

        public void setMsgId(long msgId) {
            mMsgId = msgId;
        }

        public void setMsgType(int msgType) {
            mMsgType = msgType;
        }

        public void setPlatform(String platform) {
            mPlatform = platform;
        }

        public void setPushType(int pushType) {
            mPushType = pushType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setUuid(String uuid) {
            mUuid = uuid;
        }

        /**
         * Serializes with the shared Gson into the pushPloy text; like the String overload, it
         * leaves any cached mMessageStrategy untouched.
         */
        public void setCustomContent(MessageStrategy customContent) {
            mCustomContent = SingleManager.getGson().toJson(customContent);
        }

    }


    /**
     * Separate holder whose public fields are filled from the sessionId and message keys; it has
     * no accessors.
     */
    @Keep
    public static class LoginOut {
        @SerializedName("sessionId")
        public String sessionId;
        @SerializedName("message")
        public String message;
    }

    public List<ResponseMessage> getMessageList() {
        return mMessageList;
    }

    /**
     * Picks the first entry when first is true, otherwise the last, and divides its scaled time
     * back: a stored 1700 becomes 1700000 and then 1700. A null or empty list, or a zero time,
     * gives -1.
     */
    public long getRequestTime(boolean first) {
        if (mMessageList != null && !mMessageList.isEmpty()) {
            long time;
            if (first) {
                time = mMessageList.get(0).getCreateTime();
            } else {
                time = mMessageList.get(mMessageList.size() - 1).getCreateTime();
            }
            if (time != 0) {
                return time / 1000;
            }
        }
        return -1;
    }

    public void setMessageList(List<ResponseMessage> messageList) {
        mMessageList = messageList;
    }

    /**
     * Builds a new list on every call, with one PushMessage per entry in the same order; it is
     * empty when there are no messages.
     */
    public List<PushMessage> toTextMessageList() {
        List<PushMessage> data = new ArrayList<>();
        if (mMessageList != null && !mMessageList.isEmpty()) {
            for (ResponseMessage raw : mMessageList) {
                PushMessage message = new PushMessage();
                message.setTime(raw.getMsgId());
                message.setTitle(raw.getTitle());
                message.setMessageType(raw.getMsgType());
                // Both strings come from the millisecond value: one is a relative day from
                // DateUtil, the other an HH:mm time of day.
                message.setMessageId(DateUtil.formatRelativeDay(raw.getCreateTime()));
                message.setUrl(DateUtil.formatMillisWithPattern(raw.getCreateTime(), "HH:mm"));
                message.setContent(raw.getContent());
                message.setStrategy(raw.getCustomContent());
                data.add(message);
            }
        }
        return data;
    }
}
