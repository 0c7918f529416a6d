/*
 * Checks the quote domain rules without a network. Stock.newStock parses ids, response builds HTTP
 * answers from JSON for applyResponse, and the result of applyPush tells whether a push was taken.
 * mergeQuoteIgnoreTime is a static switch on QuoteManager, so resetMergeMode turns it off after
 * each test to keep it from leaking into the next. The counter test passes one shared
 * SubscribeQuoteCounter to QuoteSubscribeOutPacket and reads isValid to see whether a packet goes
 * to the server.
 */
package com.yx.quote.domainmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yx.quote.conduct.common.SubscribeQuoteCounter;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingProResponse;
import com.yx.quote.conduct.packet.QuoteSubscribeOutPacket;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.stream.MultipleTimeSharingStream;
import com.yx.quote.domainmodel.stream.RealtimeStream;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the quote streams rest on: security ids, push merging, subscription counting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteRulesTest {

    @After
    public void resetMergeMode() {
        QuoteManager.mergeQuoteIgnoreTime(false);
    }

    @Test
    public void idsSplitIntoMarketAndCodeWithTheLongestMarketFirst() {
        Stock option = Stock.newStock("usoptionAAPL240119C150000");
        // The id starts with both "us" and "usoption". The longer market wins, so the stock is an
        // option and not a US stock.
        assertEquals("usoption", option.getMarket());
        assertTrue(option.isUSStockOpt());
        assertFalse(option.isUSStock());
        assertEquals("00700", Stock.newStock("hk00700").getCode());
        assertEquals("hk00700", Stock.newStock("hk", "00700").getId());
        assertTrue(Stock.newStock("sz300750").isGemStock());
        assertTrue(Stock.newStock("sh688981").isStmStock());
        // An unknown market prefix, a market with no code, and an empty code each give null
        // instead of a Stock.
        assertNull(Stock.newStock("xx123"));
        assertNull(Stock.newStock("hk"));
        assertNull(Stock.newStock("hk", ""));
    }

    @Test
    public void typeCodesClassifyTheSecurity() {
        Stock stock = Stock.newStock("us", "BABA");
        // Each level's code begins with the one above it: 1, 103, 10301. This set makes a standard
        // stock that is also a low ADR.
        stock.setType1(1);
        stock.setType2(103);
        stock.setType3(10301);
        assertTrue(stock.isStandStock());
        assertTrue(stock.isLowAdr());
        // Setting the three levels to 5, 501 and 50103 reclassifies the same stock as a CBBC that
        // is no longer a low ADR.
        stock.setType1(5);
        stock.setType2(501);
        stock.setType3(50103);
        assertTrue(stock.isHKCbbc());
        assertFalse(stock.isLowAdr());
    }

    @Test
    public void olderPushedQuoteIsKeptOutUnlessTimeIsIgnored() {
        // The held quote has now 300 at time 100.
        RealtimeStream held = QuoteManager.buildRealtimeStream(Stock.newStock("hk00700"), 1, 3);
        held.applyResponse(response("{\"list\":[{\"stock\":{\"market\":\"hk\",\"code\":\"00700\"},"
                + "\"quote_data\":{\"now\":300,\"time\":100}}]}"));
        RealtimeStream older = new RealtimeStream();
        older.applyResponse(response("{\"list\":[{\"stock\":{\"market\":\"hk\",\"code\":\"00700\"},"
                + "\"quote_data\":{\"now\":290,\"time\":90}}]}"));
        RealtimeStream otherStock = new RealtimeStream();
        otherStock.applyResponse(response("{\"list\":[{\"stock\":{\"market\":\"hk\",\"code\":\"00005\"},"
                + "\"quote_data\":{\"now\":60,\"time\":200}}]}"));

        // Time 90 is before the held 100, so that push is refused. The push for hk00005 is refused
        // because this stream holds only hk00700.
        assertFalse(held.applyPush(older));
        assertFalse(held.applyPush(otherStock));
        assertEquals(300, held.getSingleInfo().quote_data.now, 0);
        QuoteManager.mergeQuoteIgnoreTime(true);
        // With time ignored, the same older push is taken and sets now to 290. The info count
        // stays 1, so it replaced the quote instead of adding a second one.
        assertTrue(held.applyPush(older));
        assertEquals(290, held.getSingleInfo().quote_data.now, 0);
        assertEquals(1, held.getInfos().size());
    }

    @Test
    public void pushedMinutesReplaceOrExtendTheHeldTrend() {
        MultipleTimeSharingStream trend = QuoteManager.buildMultipleTimeSharingStream(
                Collections.singletonList(Stock.newStock("hk00700")), 1, 3);
        // The held trend has the 09:30 minute at price 1 and the 09:31 minute at price 2.
        trend.applyResponse(response("{\"list\":[{\"market\":\"hk\",\"symbol\":\"00700\",\"list\":"
                + "[{\"time\":202401020930,\"price\":1},{\"time\":202401020931,\"price\":2}]}]}"));
        MultipleTimeSharingStream pushed = new MultipleTimeSharingStream();
        pushed.applyResponse(response("{\"list\":[{\"market\":\"hk\",\"symbol\":\"00700\",\"list\":"
                + "[{\"time\":202401020931,\"price\":3},{\"time\":202401020932,\"price\":4}]}]}"));

        // The pushed 09:31 minute at price 3 replaces the held one, and 09:32 at price 4 is
        // appended, giving three minutes priced 1, 3 and 4.
        assertTrue(trend.applyPush(pushed));
        List<TimeSharingData> minutes = trend.getDataInfos().get("hk00700");
        assertEquals(3, minutes.size());
        assertEquals(Arrays.asList(1.0, 3.0, 4.0), Arrays.asList(minutes.get(0).price, minutes.get(1).price, minutes.get(2).price));
    }

    @Test
    public void timeSharingDaysAreAssembledBySession() {
        TimeSharingProStream stream = QuoteManager.buildTimeSharingProStream(Stock.newStock("us", "AAPL"), 5, 1, 3);
        stream.applyResponse(response("{\"price_base\":3,\"type\":7,\"list\":["
                + "{\"date\":202401020000,\"sections\":[{\"key\":0,\"list\":[{\"time\":202401020930}]}]},"
                + "{\"date\":202401030000,\"sections\":[{\"key\":0,\"list\":[{\"time\":202401030930}]},"
                + "{\"key\":6,\"list\":[{\"time\":202401031700}]}]}]}", TimeSharingProResponse.class));
        // Two days come back, and the later day gives the last date. That day has a key 6 section
        // after key 0, and its latest time, 17:00, comes from the key 6 section.
        assertEquals(2, stream.getDataOfDays());
        assertEquals(202401030000L, stream.getLastDayDate());
        assertEquals(202401031700L, stream.getTimeSharingBean(1).getLatestTime());
        assertTrue(stream.getTimeSharingBean(1).indexOfKey(6) >= 0);
        assertTrue(stream.isUsAllSessionData());
    }

    @Test
    public void serverIsToldOnlyOfTheFirstSubscriberAndTheLastUnsubscriber() {
        SubscribeQuoteCounter counter = new SubscribeQuoteCounter();
        RealtimeStream first = QuoteManager.buildRealtimeStream(Stock.newStock("hk00700"), 1, 3);
        RealtimeStream second = QuoteManager.buildRealtimeStream(
                Arrays.asList(Stock.newStock("hk00700"), Stock.newStock("hk00005")), 1, 3);

        // hk00700 has no holder yet, so the first subscribe is sent.
        assertTrue(new QuoteSubscribeOutPacket(first, 1, counter, true).isValid());
        QuoteSubscribeOutPacket both = new QuoteSubscribeOutPacket(second, 1, counter, true);
        assertTrue(both.isValid());
        // The second stream shares hk00700, which is already counted, so its packet carries only
        // hk00005.
        assertEquals("QuoteSubscribe{type=1, keys=[hk00005@1], level=3}", both.getBodyMsg());
        // With 2 in place of 1, the first stream lets go of hk00700, but the second still holds
        // it, so nothing is sent. When the second lets go, it is the last holder of both stocks
        // and its packet is valid.
        assertFalse(new QuoteSubscribeOutPacket(first, 2, counter, true).isValid());
        assertTrue(new QuoteSubscribeOutPacket(second, 2, counter, true).isValid());
    }

    private static QuoteHttpResponse<Object> response(String json) {
        return response(json, null);
    }

    private static QuoteHttpResponse<Object> response(String json, Class<?> type) {
        Class<?> dataType = type;
        if (dataType == null) {
            // Without an explicit type, JSON containing a "symbol" key is read as a multiple
            // time-sharing answer, and anything else as a realtime answer.
            dataType = json.contains("\"symbol\"")
                    ? com.yx.quote.conduct.http.api.response.MultipleTimeSharingResponse.class
                    : com.yx.quote.conduct.http.api.response.RealtimeResponse.class;
        }
        return new QuoteHttpResponse<>(0, null, new Gson().fromJson(json, dataType));
    }
}
