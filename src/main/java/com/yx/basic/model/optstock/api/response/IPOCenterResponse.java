package com.yx.basic.model.optstock.api.response;

public class IPOCenterResponse {
    public static class IpoListBean {
    }
}
