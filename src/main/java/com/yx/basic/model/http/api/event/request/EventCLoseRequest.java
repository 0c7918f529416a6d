/*
 * Request body naming a stock and an event; both values are fixed once it is built.
 */
package com.yx.basic.model.http.api.event.request;

public class EventCLoseRequest {
    private final String stockId;
    private final String eventId;

    public EventCLoseRequest(String stockId, String eventId) {
        this.stockId = stockId;
        this.eventId = eventId;
    }
}
