package com.yx.quote.conduct.packet;

import com.squareup.wire.Message;
import com.yx.quote.conduct.common.SubscribeQuoteCounter;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;

import java.util.List;

import quote.proto.api.common.model.QuoteSubscribe;

/**
 * Subscribes (command 1) or unsubscribes (command 2) a stream's keys. Only the keys that change
 * on the server go out: on subscribe those no other stream holds yet, on unsubscribe those no
 * stream holds any more. The header flag asks for level-2 pushes.
 */
public class QuoteSubscribeOutPacket extends BaseOutPacket {

    public static final int MODE_SUBSCRIBE = 1;
    public static final int MODE_UNSUBSCRIBE = 2;

    private final SubscribableStream mStream;
    private final List<String> mKeys;

    public QuoteSubscribeOutPacket(SubscribableStream stream, int mode, SubscribeQuoteCounter counter, boolean level2) {
        mStream = stream;
        mCommand = mode;
        mFlag = level2 ? 1 : 0;
        mKeys = mode == MODE_SUBSCRIBE
                ? counter.add(stream.getPushType(), stream.getSubscribeKeys())
                : counter.remove(stream.getPushType(), stream.getSubscribeKeys());
    }

    /** Whether anything has to be sent. */
    public boolean isValid() {
        return !mKeys.isEmpty();
    }

    @Override
    protected Message buildRequest() {
        QuoteSubscribe.Builder builder = new QuoteSubscribe.Builder();
        builder.type = mStream.getPushType();
        builder.keys = mKeys;
        builder.level = mStream.getQuoteLevel();
        return builder.build();
    }

    @Override
    public DomainModelStream getStream() {
        return mStream;
    }

    @Override
    public String toString() {
        return "QuoteSubscribeOutPacket=>" + super.toString();
    }
}
