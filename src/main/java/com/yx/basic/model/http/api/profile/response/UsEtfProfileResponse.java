package com.yx.basic.model.http.api.profile.response;

public class UsEtfProfileResponse {
    public static class ElementChangeInfoBean {
    }
    public static class ElementInfoBean {
    }
}
