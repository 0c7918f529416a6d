package com.yx.basic.model.http.api.option.response;

public class OptionProfitLossResponse {
    public static class ListBean {
        public static class LossBean {
        }
        public static class PofitBean {
        }
    }
}
