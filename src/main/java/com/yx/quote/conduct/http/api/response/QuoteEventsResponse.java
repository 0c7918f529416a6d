package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-userservice/api/v1/events: per date, the user's trades (order event) and the
 * company actions (dividends, splits, ...) to mark on a chart.
 */
public class QuoteEventsResponse {
    public List<ListBean> list;

    public List<ListBean> getListBeans() {
        return list;
    }

    public static class ListBean {
        /** yyyyMMdd, or yyyyMMddHHmm for a time-sharing chart. */
        public long date;
        public OrderEvent orderEvent;
        public List<EventBean> events;

        public long getDate() { return date; }
        public OrderEvent getOrderEvent() { return orderEvent; }
        public List<EventBean> getEvents() { return events; }

        /** An event of type 1, a financial report, falls on this day. */
        public boolean hasFinancialReport() { return hasEvent(true); }

        /** An event of another type, a dividend, falls on this day. */
        public boolean hasDividend() { return hasEvent(false); }

        private boolean hasEvent(boolean report) {
            if (events != null) {
                for (EventBean event : events) {
                    if (event != null && (event.type == 1) == report) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static class OrderEvent {
        public ContentBean content;

        public ContentBean getContent() { return content; }
    }

    /** The user's buys and sells of the date. */
    public static class ContentBean {
        public List<OrderBean> boughtBeans;
        public List<OrderBean> soldBeans;

        public List<OrderBean> getBoughtBeans() { return boughtBeans; }
        public List<OrderBean> getSoldBeans() { return soldBeans; }
    }

    public static class OrderBean {
        public int orderType;
        public double price;
        public long volume;
        public long time;

        public int getOrderType() { return orderType; }
        public double getPrice() { return price; }
        public long getVolume() { return volume; }
        public long getTime() { return time; }
    }

    /** A company action: type and the text to show. */
    public static class EventBean {
        public int type;
        public EventContent content;

        public int getType() { return type; }
        public EventContent getContent() { return content; }
    }

    /** The text of a company action; quarterType names the report's quarter. */
    public static class EventContent {
        public String context;
        public String quarterType;

        public String getContext() { return context; }
        public String getQuarterType() { return quarterType; }
    }
}
