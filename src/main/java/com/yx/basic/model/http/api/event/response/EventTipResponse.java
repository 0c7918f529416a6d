package com.yx.basic.model.http.api.event.response;

public class EventTipResponse {
    public static class ListBean {
    }
}
