package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v3-1/timesharing: the asked days, oldest first, each split
 * into sections (0 the regular session, other keys the extra sessions such as the US pre-market or
 * the closing auction). type tells which sessions the data covers: 0 regular, 1 grey market,
 * 2 grey market half day, 4 US pre-market, 5 US after-hours, 6 US after-hours half day, 7 US all
 * sessions, 71 US all sessions with a half-day after-hours, 8 FX.
 */
public class TimeSharingProResponse {
    public String market;
    public String symbol;
    public int greyMarket = 1;
    public int price_base;
    public int type;
    public List<Day> list;

    public static class Day {
        /** yyyyMMdd0000 */
        public long date;
        public List<Section> sections;
    }

    public static class Section {
        public int key;
        public List<TimeSharingData> list;
    }
}
