package com.yx.basic.model.http.api.option.request;

public class OptionProfitLossRequest {
    public static class RequestBean {
    }
}
