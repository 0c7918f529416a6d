/*
 * Response listing event tips, each with an event id and its text content.
 */
package com.yx.basic.model.http.api.event.response;

import java.util.List;

public class EventTipResponse {
    /**
     * Has no initial value, so it stays null until filled.
     */
    private List<ListBean> noteList;

    public List<ListBean> getNoteList() {
        return noteList;
    }

    public static class ListBean {
        private String eventId;
        private String eventContent;

        public String getEventId() {
            return eventId;
        }

        public String getEventContent() {
            return eventContent;
        }
    }
}
