package com.yx.quote.conduct.http.api.response;

/**
 * The envelope of every quote-service answer: code 0 is success, msg the server's text, data the
 * payload.
 */
public class QuoteHttpResponse<T> {
    private int code;
    private String msg;
    private T data;

    public QuoteHttpResponse() {
    }

    public QuoteHttpResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
