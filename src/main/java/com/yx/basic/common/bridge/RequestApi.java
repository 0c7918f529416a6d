package com.yx.basic.common.bridge;

import mfg.zee.zee.zee.ygq_2;

import org.json.JSONObject;

public interface RequestApi {
    /**
     * Carries a numeric error code and its own message field.
     */
    class ApiException extends Exception {
        public int code;
        public String message;
    }

    ygq_2<JSONObject> request(String token, String event, String content);
    ygq_2<JSONObject> upload(byte[] content, String type);
}
