/*
 * Turns one push body into a filled stream. The type picks both the stream class and the answer
 * class that Gson parses data into. The stream then takes that answer through the same
 * applyResponse path as a successful HTTP answer. Parsing runs once, in parserBody; getStream
 * returns null until it succeeds, and stays null for an unknown type or a parse failure.
 */
package com.yx.quote.conduct.packet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yx.quote.conduct.http.api.response.KLineResponse;
import com.yx.quote.conduct.http.api.response.MultipleTimeSharingResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.RealtimeResponse;
import com.yx.quote.conduct.http.api.response.TickProResponse;
import com.yx.quote.conduct.http.api.response.TickResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingProResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.yx.quote.domainmodel.stream.MultipleTimeSharingStream;
import com.yx.quote.domainmodel.stream.RealtimeStream;
import com.yx.quote.domainmodel.stream.TickProStream;
import com.yx.quote.domainmodel.stream.TickStream;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import java.nio.charset.StandardCharsets;

import okio.Buffer;

/**
 * Pushed quotes (command 3). The body is UTF-8 JSON {"type": push type, "data": ...}, where data
 * has the shape of the HTTP answer of the stream kind the type names; it becomes a stream of that
 * kind holding the pushed data, which QuoteManager merges into the subscribed streams.
 */
public class QuotePushInPacket extends BaseInPacket {

    /**
     * The same numbers serve as a stream's getPushType, which QuoteSubscribeOutPacket sends as the
     * subscription type.
     */
    public static final int TYPE_REALTIME = 1;
    public static final int TYPE_TIME_SHARING = 2;
    public static final int TYPE_TIME_SHARING_PRO = 3;
    public static final int TYPE_MULTI_TIME_SHARING = 4;
    public static final int TYPE_KLINE = 5;
    public static final int TYPE_TICK = 6;
    public static final int TYPE_TICK_PRO = 7;

    /**
     * One Gson instance shared by all packets; Gson instances are thread-safe, so parallel parses
     * can share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * The level used when the push body has no "level" field.
     */
    private final int mQuoteLevel;
    private int mType;
    private DomainModelStream mStream;

    public QuotePushInPacket(int quoteLevel) {
        mQuoteLevel = quoteLevel;
    }

    @Override
    protected void parserBody(Buffer bodyData) {
        try {
            // readString consumes the body. Malformed JSON, a body that is not an object, or a
            // missing or non-numeric type throws a RuntimeException, which the catch below
            // handles.
            JsonObject body = JsonParser.parseString(bodyData.readString(StandardCharsets.UTF_8)).getAsJsonObject();
            mType = body.get("type").getAsInt();
            SubscribableStream stream;
            Class<?> dataType;
            switch (mType) {
                case TYPE_REALTIME: stream = new RealtimeStream(); dataType = RealtimeResponse.class; break;
                case TYPE_TIME_SHARING: stream = new TimeSharingStream(); dataType = TimeSharingResponse.class; break;
                case TYPE_TIME_SHARING_PRO: stream = new TimeSharingProStream(); dataType = TimeSharingProResponse.class; break;
                case TYPE_MULTI_TIME_SHARING: stream = new MultipleTimeSharingStream(); dataType = MultipleTimeSharingResponse.class; break;
                case TYPE_KLINE: stream = new KLineStream(); dataType = KLineResponse.class; break;
                case TYPE_TICK: stream = new TickStream(); dataType = TickResponse.class; break;
                case TYPE_TICK_PRO: stream = new TickProStream(); dataType = TickProResponse.class; break;
                default:
                    // Unknown type: it is reported through dataError and the packet keeps no
                    // stream.
                    dataError("unknown push type " + mType, "QuotePush");
                    return;
            }
            // A "level" in the body overrides the level the packet was built with.
            stream.setQuoteLevel(body.has("level") ? body.get("level").getAsInt() : mQuoteLevel);
            // The data is wrapped with code 0 so that applyResponse takes its success branch and
            // the stream reads it with its usual onResponse.
            stream.applyResponse(new QuoteHttpResponse<>(0, null, GSON.fromJson(body.get("data"), dataType)));
            // Marked as a push so that QuoteManager.onStreamPacket offers it to every watch
            // instead of matching it to a subscription answer.
            stream.setSource(DomainModelStream.SOURCE_PUSH);
            // Assigned last, so a failure in any earlier step leaves getStream without a
            // half-filled stream.
            mStream = stream;
        } catch (RuntimeException e) {
            // Any parse failure is logged and the result is set to -1115.
            parserFailed(e.toString(), "QuotePush", "push");
            this.mResult = -1115;
        }
    }

    public int getType() {
        // The type read from the body; it stays 0 if parsing failed before the type was read.
        return mType;
    }

    @Override
    public DomainModelStream getStream() {
        return mStream;
    }

    @Override
    public boolean isPush() {
        return true;
    }

    @Override
    public String toString() {
        return "QuotePushInPacket=>" + super.toString();
    }
}
