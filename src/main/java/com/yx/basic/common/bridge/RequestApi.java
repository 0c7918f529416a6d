/*
 * RxJava bridge that turns token-tagged event requests and typed byte uploads into JSONObject
 * streams; ApiException carries a numeric code and message.
 */
package com.yx.basic.common.bridge;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

public interface RequestApi {
    class ApiException extends Exception {
        public int code;
        public String message;
    }

    Observable<JSONObject> request(String token, String event, String content);
    Observable<JSONObject> upload(byte[] content, String type);
}
