package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-basic-service/api/v1/hk/temp-code: notices about a security (e.g. a temporary trading code).
 */
public class StockNotificationResponse {
    public List<Notice> list;
    /** The code-change notice: its text, and the original and temporary codes it links. */
    public String text;
    public String originCode;
    public String tempCode;

    public static class Notice {
        public String title;
        public String content;
        public String jumpUrl;
    }
}
