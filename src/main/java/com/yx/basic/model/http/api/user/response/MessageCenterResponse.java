/*
 * hasNewMessage is true only when unreadCount is positive; a count of zero or below gives false.
 */
package com.yx.basic.model.http.api.user.response;

public class MessageCenterResponse {
    private int unreadCount;

    public boolean hasNewMessage() {
        return unreadCount > 0;
    }
}
