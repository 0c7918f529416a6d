package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-basic-service/api/v1/hk/temp-code: notices about a security (e.g. a temporary trading code).
 */
public class StockNotificationResponse {
    public List<Notice> list;

    public static class Notice {
        public String title;
        public String content;
        public String jumpUrl;
    }
}
