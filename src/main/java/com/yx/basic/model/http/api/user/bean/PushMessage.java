/*
 * Plain holder for one push message: title, content, type, id, link, timestamp and an attached
 * MessageStrategy that describes its display and jump target. Its fields are written only through
 * setters, and this class declares no getters.
 */
package com.yx.basic.model.http.api.user.bean;

public class PushMessage {

    private String title;
    private String content;
    private int messageType;
    private String messageId;
    private String url;
    private MessageStrategy strategy;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStrategy(MessageStrategy strategy) {
        this.strategy = strategy;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
