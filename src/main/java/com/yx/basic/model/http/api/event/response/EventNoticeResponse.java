/*
 * Response listing event notices; each has a title, content, date and detail URL, all kept as
 * strings.
 */
package com.yx.basic.model.http.api.event.response;

import java.util.List;

public class EventNoticeResponse {
    /**
     * Has no initial value, so it stays null until filled; check it before iterating.
     */
    private List<ListBean> noteList;

    public List<ListBean> getNoteList() {
        return noteList;
    }

    public static class ListBean {
        private String detailUrl;
        private String eventContent;
        private String eventDate;
        private String eventTitle;

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getEventContent() {
            return eventContent;
        }

        public String getEventDate() {
            return eventDate;
        }

        public String getEventTitle() {
            return eventTitle;
        }
    }
}
