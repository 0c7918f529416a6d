/*
 * Posts a request to close one stock event tip as JSON. It returns the server's reply as an
 * Observable of BaseResponse with an untyped payload.
 */
package com.yx.basic.model.http.api.event;

import com.yx.basic.model.http.api.event.request.EventCLoseRequest;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Stock events: closing an event tip, so the server stops offering it for the stock.
 */
public class EventLoader extends BaseLoader<EventLoader.EventService> {

    public Observable<BaseResponse<Object>> closeEventTip(EventCLoseRequest request) {
        return observe(mBaseServices.closeEventTip(request));
    }

    /**
     * Declares the endpoint and headers; closeEventTip above reaches it through mBaseServices, the
     * BaseLoader's instance of this interface.
     */
    interface EventService {
        @POST("/quotes-userservice/api/v1/events/close")
        @Headers({"Content-Type: " + CONTENT_TYPE_JSON_VALUE, "Domain-Name: quote_info_center"})
        Observable<BaseResponse<Object>> closeEventTip(@Body EventCLoseRequest request);
    }
}
