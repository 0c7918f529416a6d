/*
 * Builds one TimeSharingBean per day from each response; each bean maps a section key to that
 * section's minute list. The response also sets price_base and a type code, and the stream tracks
 * the largest day date it has seen. query sends the id, the day count, the quote level, the
 * session and an optional date, which must be set through setDate before the query. A push from a
 * stream with the same id replaces the list of days. Each type predicate at the end tests the type
 * code from the last response, and some codes satisfy more than one predicate.
 */
package com.yx.quote.domainmodel.stream;

import android.util.SparseArray;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingProResponse;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The time-sharing chart of one security over 1 or 5 days, with the extra sessions (US pre- and
 * after-hours, grey market). A request brings every day; a push brings the new minutes only.
 */
public class TimeSharingProStream extends SubscribableStream {

    private StockID id;
    private int days = 1;
    private int session;
    /**
     * Boxed so it can be null; it is passed to the loader unchanged.
     */
    private Long date;
    private int price_base;
    private int type;
    private List<TimeSharingBean> beans = Collections.emptyList();
    private long lastDayDate;

    public TimeSharingProStream() {
        super(0, false);
    }

    public TimeSharingProStream(StockID id, int days, int session, int quoteLevel) {
        super(quoteLevel, quoteLevel >= 2);
        this.id = id;
        this.days = days;
        this.session = session;
    }

    @Override
    public Observable<QuoteHttpResponse<TimeSharingProResponse>> query(QuoteHttpLoader loader) {
        return loader.queryTimeSharingPro(id, String.valueOf(days), getQuoteLevel(), session, date);
    }

    @Override
    protected void onResponse(Object data) {
        TimeSharingProResponse response = (TimeSharingProResponse) data;
        // A new list is set before the null check, so a null response leaves no days. price_base
        // and type keep their earlier values in that case.
        beans = new ArrayList<>();
        if (response == null) {
            return;
        }
        if (id == null) {
            // Only a stream built without an id takes market, symbol and grey market from the
            // response.
            id = new StockID(response.market, response.symbol, response.greyMarket);
        }
        price_base = response.price_base;
        type = response.type;
        if (response.list != null) {
            for (TimeSharingProResponse.Day day : response.list) {
                // Each section key becomes a SparseArray key, so a key that repeats within one day
                // overwrites the earlier list.
                TimeSharingBean bean = new TimeSharingBean(day.date);
                if (day.sections != null) {
                    for (TimeSharingProResponse.Section section : day.sections) {
                        bean.put(section.key, section.list == null ? new ArrayList<>() : section.list);
                    }
                }
                beans.add(bean);
                // lastDayDate only ever rises, so it keeps the largest date from every response on
                // this stream; for example, 105 followed by a response whose dates are all 104
                // leaves 105.
                lastDayDate = Math.max(lastDayDate, day.date);
            }
        }
    }

    @Override
    protected boolean onPush(DomainModelStream pushed) {
        TimeSharingProStream other = (TimeSharingProStream) pushed;
        if (other.id == null || !other.id.equals(id)) {
            return false;
        }
        // Only the list of days is replaced; price_base, type and lastDayDate stay as the last
        // response left them.
        beans = other.beans;
        return true;
    }

    @Override
    public int getPushType() {
        return QuotePushInPacket.TYPE_TIME_SHARING_PRO;
    }

    @Override
    public List<String> getSubscribeKeys() {
        // The key ends with "#" and the session, so each session of the same security has its own
        // subscription.
        return Collections.singletonList(id.getId() + "@" + id.getGreyMarket() + "#" + session);
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public StockID getId() { return id; }
    public int getDays() { return days; }
    public int getPrice_base() { return price_base; }
    public long getLastDayDate() { return lastDayDate; }

    /** How many days the data holds. */
    public int getDataOfDays() {
        return beans.size();
    }

    public TimeSharingBean getTimeSharingBean(int index) {
        // An index out of range returns null instead of throwing.
        return index >= 0 && index < beans.size() ? beans.get(index) : null;
    }

    /** The regular-session minutes of a day. */
    public List<TimeSharingData> getTimeSharingSimpleList(int index) {
        TimeSharingBean bean = getTimeSharingBean(index);
        // get(0) looks up section key 0, not the first position, so it returns null when the day
        // has no section with that key.
        return bean == null ? null : bean.get(0);
    }

    public boolean isFX() {
        // True for type code 8, or for any id in the fx market, whatever the type code.
        return type == 8 || (id != null && "fx".equals(id.getMarket()));
    }

    public boolean hasDarkPollData() { return type == 1; }
    public boolean hasDarkPollHalfData() { return type == 2; }
    public boolean isUsPreSessionData() { return type == 4; }
    /**
     * Codes overlap: 6 satisfies both the after-session check and the half-after check, and 71
     * satisfies both the all-session check and the half-after check.
     */
    public boolean isUsAfterSessionData() { return type == 5 || type == 6; }
    public boolean isUsAllSessionData() { return type == 7 || type == 71; }
    public boolean hasUsHalfAfterData() { return type == 6 || type == 71; }

    /** One day's minutes by section key. */
    public static class TimeSharingBean extends SparseArray<List<TimeSharingData>> {
        private final long date;

        public TimeSharingBean(long date) {
            this.date = date;
        }

        public long getDate() {
            return date;
        }

        /**
         * valueAt takes a position in ascending key order, not a section key; use get for lookups
         * by key.
         */
        public List<TimeSharingData> valueAtIndex(int index) {
            return valueAt(index);
        }

        /** The time of the day's last minute, over every section. */
        public long getLatestTime() {
            // Starts at 0, so a day with no minutes returns 0. Only the last element of each
            // section is read, so every section list must be in ascending time order.
            long latest = 0;
            for (int i = 0; i < size(); i++) {
                List<TimeSharingData> list = valueAt(i);
                if (list != null && !list.isEmpty()) {
                    latest = Math.max(latest, list.get(list.size() - 1).time);
                }
            }
            return latest;
        }
    }
}
